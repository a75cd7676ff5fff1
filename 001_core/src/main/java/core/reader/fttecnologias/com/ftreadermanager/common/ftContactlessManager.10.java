package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;

/**
 * Entry point for merchant rapid-onboarding SMS requests. Each request goes to the card handler
 * held in openFileInput$2884759d, which must be set before any call.
 */
public class ftContactlessManager {
    private static int skip = 1;
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
    private static int read;
    private onContactlessCardResponse openFileInput$2884759d;
    private String openFileOutput = "";

    /**
     * Asks for the onboarding SMS to be sent. An uninitialized manager or a failed device check is
     * reported through callback, and then the request is not sent.
     */
    public void sendMerchantRapidOnBoardSendSMS(Activity activity_, onContactlessReaderResponse callback, String token, String memberId) {
        try {
            try {
                // skip and read only change by modulo 128, so they stay in 0 to 127. With read at
                // 0 this gives 95, which is odd, so the first branch below is not taken.
                int counter = read + 95;
                skip = counter % 128;
                if (counter % 2 == 0) {
                    // Fails on purpose with a NullPointerException
                    ((ftContactlessManager) null).super$hashCode();
                    throw null;
                }
                // Without a handler no reflective call can be made, so the caller is told to run
                // initService first and nothing else happens.
                if (openFileInput$2884759d == null) {
                    callback.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }
                // Every probe runs before the build type is known, so each call pays for all of
                // them even on builds that skip the checks.
                boolean isDevRooted = core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility.isDeviceRooted(activity_);
                boolean isDebuggable = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.isDebuggable(activity_);
                boolean isDebuggerConnected = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility.isAppTampered(activity_);

                // Security checks are skipped for DEBUG and RELEASE_FOR_DEVELOP builds
                boolean checkSecurity = false;
                // checkSecurity stays false unless the build is neither DEBUG nor
                // RELEASE_FOR_DEVELOP.
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)) {
                    int counter2 = read + 65;
                    skip = counter2 % 128;
                    if (counter2 % 2 != 0) {
                        checkSecurity = !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                    } else {
                        boolean releaseForDevelop = EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                        // Fails on purpose with an ArithmeticException
                        int divisionResult = 30 / 0;
                        checkSecurity = !releaseForDevelop;
                    }
                }

                if (checkSecurity) {
                    // The order sets which state is reported when several apply: root first, then
                    // debugging, then emulator. Only the first match is reported.
                    if (isDevRooted) {
                        // The card handler's method is resolved by name on a dynamically provided class
                        try {
                            Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Color.green(0),
                                    (char) (TextUtils.getOffsetAfter("", 0) + 24732),
                                    TextUtils.indexOf("", '0') + 67))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, arguments);
                        } catch (Throwable invocationError) {
                            // Reflection wraps the handler's own exception. Rethrowing the cause
                            // lets the real error reach the caller. If there is no cause, the
                            // wrapper itself is thrown.
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        // The callback hears the state both through the handler above and directly
                        // here. The return keeps the SMS request from going out.
                        callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        int counter3 = skip + 57;
                        read = counter3 % 128;
                        return;
                    }
                    // An app built as debuggable counts the same as an attached debugger.
                    if (isDebuggable || isDebuggerConnected) {
                        try {
                            Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1 - TextUtils.lastIndexOf("", '0'),
                                    (char) (24731 - android.os.Process.getGidForName("")),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, arguments);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }
                    // Reached only on a device that is neither rooted nor being debugged.
                    if (isEmulator) {
                        int counter3 = read + 3;
                        skip = counter3 % 128;
                        try {
                            Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(AndroidCharacter.getMirror('0') - 48,
                                    (char) (TextUtils.indexOf("", "") + 24732),
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, arguments);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }

                // Reached only when no check applies or when checks are off for this build type.
                // The handler's method is looked up by name with getDeclaredMethod, so that name
                // and the four parameter types must match the handler class exactly.
                try {
                    Object[] arguments = {activity_, callback, token, memberId};
                    int alpha = Color.alpha(0);
                    float minVolume = AudioTrack.getMinVolume();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(alpha,
                            (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 24732),
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 65))
                            .getDeclaredMethod("EncryptedFile$Builder", Activity.class, onContactlessReaderResponse.class, String.class, String.class)
                            .invoke(openFileInput$2884759d, arguments);
                } catch (Throwable invocationError) {
                    // Same unwrapping as for the state calls, so the logged message belongs to the
                    // handler's failure.
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            } catch (Exception message_) {
                // The failure is logged and then rethrown. The log does not replace the exception,
                // so the caller still sees it.
                CustomUtils.printLog('I', "ContactlessReaderTAG", new StringBuilder("sendMerchantRapidOnBoardSendSMS Exception: ").append(message_.getMessage()).toString());
                throw message_;
            }
        } catch (Throwable undeclared) {
            // Every throwable from the block above, checked ones included, leaves through here.
            // That is why the method declares no throws clause.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Asks for the onboarding SMS to be sent again. The init check and device checks are the same
     * as in sendMerchantRapidOnBoardSendSMS, but a different handler method is called.
     */
    public void sendMerchantRapidOnBoardResendSMS(Activity activity_, onContactlessReaderResponse callback, String token, String memberId) {
        try {
            try {
                // Same precondition as the send path: without a handler the caller is pointed to
                // initService and nothing is sent.
                if (openFileInput$2884759d == null) {
                    callback.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    int counter = read + 31;
                    skip = counter % 128;
                    return;
                }
                boolean isDevRooted = core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility.isDeviceRooted(activity_);
                boolean isDebuggable = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.isDebuggable(activity_);
                boolean isDebuggerConnected = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility.isAppTampered(activity_);

                // Security checks are skipped for DEBUG and RELEASE_FOR_DEVELOP builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)) {
                    int counter = read + 15;
                    skip = counter % 128;
                    // Nesting the two build-type tests gives the same rule as checkSecurity in the
                    // send path: checks run only when the build is neither DEBUG nor
                    // RELEASE_FOR_DEVELOP.
                    if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                        // Root is checked before debugging and emulator, so it wins when more than
                        // one applies.
                        if (isDevRooted) {
                            // The card handler's method is resolved by name on a dynamically provided class
                            try {
                                Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                                ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getTapTimeout() >> 16,
                                        (char) (View.getDefaultSize(0, 0) + 24732),
                                        Drawable.resolveOpacity(0, 0) + 66))
                                        .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(openFileInput$2884759d, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invocationError;
                            }
                            // The return keeps the resend request from going out on a rooted
                            // device.
                            callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            return;
                        }
                        if (isDebuggable || isDebuggerConnected) {
                            try {
                                Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                                ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(MotionEvent.axisFromString("") + 1,
                                        (char) ((android.os.Process.myTid() >> 22) + 24732),
                                        Drawable.resolveOpacity(0, 0) + 66))
                                        .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(openFileInput$2884759d, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invocationError;
                            }
                            callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            return;
                        }
                        // Reached only when the device is neither rooted nor being debugged.
                        if (isEmulator) {
                            int counter2 = read + 19;
                            skip = counter2 % 128;
                            try {
                                Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                                ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Drawable.resolveOpacity(0, 0),
                                        (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 24732),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 66))
                                        .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(openFileInput$2884759d, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invocationError;
                            }
                            callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            return;
                        }
                    }
                }

                // The handler method is found by the name setKeysetPrefName. Renaming it on the
                // handler class would break this lookup at run time, not at compile time.
                try {
                    Object[] arguments = {activity_, callback, token, memberId};
                    ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                            (char) (24732 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                            Color.red(0) + 66))
                            .getDeclaredMethod("setKeysetPrefName", Activity.class, onContactlessReaderResponse.class, String.class, String.class)
                            .invoke(openFileInput$2884759d, arguments);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            } catch (Exception message) {
                // The log is tagged with the method name so send and resend failures can be told
                // apart.
                CustomUtils.printLog('I', "ContactlessReaderTAG", new StringBuilder("sendMerchantRapidOnBoardResendSMS Exception: ").append(message.getMessage()).toString());
                throw message;
            }
            // Runs only after a successful resend. Early returns and exceptions skip it.
            int counter = skip + 59;
            read = counter % 128;
            if (counter % 2 != 0) {
                // Fails on purpose with a NullPointerException
                ((ftContactlessManager) null).super$hashCode();
                throw null;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }
}
