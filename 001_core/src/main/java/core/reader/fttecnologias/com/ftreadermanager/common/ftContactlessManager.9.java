package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.RapidOnBoardingData;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;

/**
 * Entry point for contactless reader calls. Each public method first requires the internal card
 * manager to exist, then runs device checks, then forwards the call by reflection to that manager.
 * Problems go back through the caller's response callback, or are logged and rethrown.
 */
public class ftContactlessManager {
    // Internal card manager; stays null until "initService" has been called.
    private onContactlessCardResponse openFileInput$2884759d;
    private String openFileOutput = "";

    /**
     * Both counters are overwritten on every pass with a sum taken modulo 128. Starting from 1 and
     * 0 they stay non-negative and below 128, so the additions never overflow.
     */
    private static int skip = 1;
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
    private static int read;

    /**
     * Sends rapid onboarding data. With the initial skip of 1, step below is 40, so read becomes
     * 40 and the even branch runs. A rooted, debug or emulator finding is reported instead of
     * forwarding the data, and only the first finding counts.
     */
    public void sendMerchantRapidOnBoard(final Activity activity, final onContactlessReaderResponse response, final RapidOnBoardingData data) {
        try {
            int step = skip + 39;
            read = step % 128;
            Throwable error;
            failure:
            {
                if (step % 2 == 0) {
                    forward:
                    {
                        boolean deviceRooted;
                        boolean debuggable;
                        boolean detectDebugger;
                        boolean emulator;
                        try {
                            // Must stay ahead of everything else, because every later path invokes
                            // a method on this manager.
                            if (openFileInput$2884759d == null) {
                                response.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                                return;
                            }
                            // All checks run, and may throw, before the build type is read, so
                            // DEBUG builds still execute them. An exception from any of them is
                            // logged and rethrown rather than reported as a security state.
                            deviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility.isDeviceRooted(activity);
                            debuggable = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.isDebuggable(activity);
                            detectDebugger = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.detectDebugger();
                            emulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                            core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility.isAppTampered(activity);
                            // Debug builds skip the device security checks.
                            if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)) {
                                break forward;
                            }
                        } catch (Exception ex) {
                            error = ex;
                            break failure;
                        }
                        int step1 = skip + 125;
                        read = step1 % 128;
                        int parity1 = step1 % 2;
                        rooted:
                        {
                            try {
                                // RELEASE_FOR_DEVELOP also skips the findings and forwards the
                                // data.
                                if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                                    break forward;
                                }
                                // Precedence is rooted, then debug, then emulator. Reordering
                                // these tests changes which state a device with several findings
                                // reports.
                                if (deviceRooted) {
                                    break rooted;
                                }
                                // Either a debuggable app or an attached debugger counts as the
                                // debug state.
                                if (debuggable || detectDebugger) {
                                    onContactlessCardResponse cardResponse = openFileInput$2884759d;
                                    GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_DEBUG;
                                    try {
                                        // The manager method is found by name and exact parameter
                                        // types at run time. Renaming it or changing its signature
                                        // fails the lookup, and that failure ends up on the
                                        // logging path rather than at compile time.
                                        Object[] args = {activity, response, state};
                                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getKeyRepeatTimeout() >> 16,
                                                (char) (24732 - Color.alpha(0)),
                                                66 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
                                                .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                                .invoke(cardResponse, args);
                                    } catch (Throwable invokeError) {
                                        // Invoke failures from the manager arrive wrapped in an
                                        // exception whose cause is the manager's own error.
                                        // Unwrapping makes the log message and rethrown error that
                                        // original error. A failure with no cause is rethrown as
                                        // is.
                                        Throwable cause = invokeError.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw invokeError;
                                    }
                                    // The caller hears about the state only after the manager call
                                    // returned normally. If that call throws, the caller gets the
                                    // exception path instead of this callback.
                                    response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                                    return;
                                }
                                // No emulator finding means no finding at all, so the data is
                                // forwarded.
                                if (!emulator) {
                                    break forward;
                                }
                            } catch (Exception ex) {
                                error = ex;
                                break failure;
                            }
                            int step2 = skip + 67;
                            read = step2 % 128;
                            int parity2 = step2 % 2;
                            try {
                                onContactlessCardResponse cardResponse = openFileInput$2884759d;
                                GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                                try {
                                    Object[] args = {activity, response, state};
                                    float length = PointF.length(0.0F, 0.0F);
                                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(length > 0.0F ? 1 : length == 0.0F ? 0 : -1,
                                            (char) (-16752484 - Color.rgb(0, 0, 0)),
                                            (android.os.Process.myTid() >> 22) + 66))
                                            .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                            .invoke(cardResponse, args);
                                } catch (Throwable invokeError) {
                                    Throwable cause = invokeError.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw invokeError;
                                }
                                // The emulator state goes first to the manager and then to the
                                // caller, in the same order as the other states.
                                response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            } catch (Exception ex) {
                                error = ex;
                                break failure;
                            }
                            int step3 = read + 47;
                            skip = step3 % 128;
                            if (step3 % 2 == 0) {
                                ((ftContactlessManager) null).super$hashCode();
                                throw null;
                            }
                            return;
                        }
                        int step2 = read + 17;
                        skip = step2 % 128;
                        int parity2 = step2 % 2;
                        try {
                            onContactlessCardResponse cardResponse = openFileInput$2884759d;
                            GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_ROOTED;
                            try {
                                Object[] args = {activity, response, state};
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                float complexToFloat = TypedValue.complexToFloat(0);
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                        (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24732),
                                        66 - KeyEvent.keyCodeFromString("")))
                                        .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(cardResponse, args);
                            } catch (Throwable invokeError) {
                                Throwable cause = invokeError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invokeError;
                            }
                            // Rooted is reported the same way, and nothing is forwarded
                            // afterwards.
                            response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            break failure;
                        }
                    }
                    // Reached when DEBUG or RELEASE_FOR_DEVELOP skipped the checks, or when no
                    // check fired.
                    try {
                        onContactlessCardResponse cardResponse = openFileInput$2884759d;
                        try {
                            // The argument order must match the manager method's parameter order:
                            // activity, response, data.
                            Object[] args = {activity, response, data};
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(View.MeasureSpec.getMode(0),
                                    (char) (24731 - ImageFormat.getBitsPerPixel(0)),
                                    66 - TextUtils.getOffsetBefore("", 0)))
                                    .getDeclaredMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, RapidOnBoardingData.class)
                                    .invoke(cardResponse, args);
                            // A successful forward returns here, so the logging below is reached
                            // only through a failure.
                            return;
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                    } catch (Exception ex) {
                        error = ex;
                    }
                } else {
                    try {
                        try {
                            throw null;
                        } catch (Exception ex) {
                            error = ex;
                        }
                    } catch (Throwable ex) {
                        throw ex;
                    }
                }
            }
            // getMessage may be null, in which case the log text ends in "null". Logging happens
            // before the rethrow, so every failure that reaches this point leaves an 'I' entry
            // under this tag.
            CustomUtils.printLog('I', "ContactlessReaderTAG", "sendMerchantRapidOnBoard Exception: " + error.getMessage());
            throw error;
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves through rethrow$, so the method declares no
            // checked exceptions. An Error thrown from an inner catch skips the Exception handlers
            // and reaches this point without being logged.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Validates the SMS code step of rapid onboarding. It follows the same order as
     * sendMerchantRapidOnBoard: manager null check, device checks, build-type bypass, then rooted,
     * debug and emulator in that precedence. Only then are the three strings forwarded.
     */
    public void sendMerchantRapidOnBoardingValidateSMSCode(final Activity activity, final onContactlessReaderResponse response, final String first, final String second, final String third) {
        try {
            Throwable error;
            failure:
            {
                forward:
                {
                    boolean deviceRooted;
                    boolean debuggable;
                    boolean detectDebugger;
                    boolean emulator;
                    try {
                        // Must stay first: every path below invokes a method on the manager.
                        if (openFileInput$2884759d == null) {
                            response.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                            return;
                        }
                        // As in the onboarding call, these checks run even in DEBUG builds, and an
                        // exception from them is logged and rethrown.
                        deviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility.isDeviceRooted(activity);
                        debuggable = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.isDebuggable(activity);
                        detectDebugger = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.detectDebugger();
                        emulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                        core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility.isAppTampered(activity);
                        // Debug builds skip the device security checks.
                        if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)) {
                            break forward;
                        }
                    } catch (Exception ex) {
                        error = ex;
                        break failure;
                    }
                    // With the initial skip of 1, step is 6, so parity is 0 and the checked branch
                    // below runs. skip is shared with the other method, which may have changed it
                    // first.
                    int step = skip + 5;
                    read = step % 128;
                    int parity = step % 2;
                    emulatorFound:
                    {
                        try {
                            if (parity == 0) {
                                // RELEASE_FOR_DEVELOP skips the findings and goes straight to
                                // forwarding.
                                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                                    // Rooted takes precedence over every other finding.
                                    if (deviceRooted) {
                                        onContactlessCardResponse cardResponse = openFileInput$2884759d;
                                        GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_ROOTED;
                                        try {
                                            Object[] args = {activity, response, state};
                                            long uptimeMillis = SystemClock.uptimeMillis();
                                            int firstKey = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1;
                                            char secondKey = (char) (24732 - (ViewConfiguration.getTouchSlop() >> 8));
                                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(firstKey,
                                                    secondKey,
                                                    66 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)))
                                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                                    .invoke(cardResponse, args);
                                        } catch (Throwable invokeError) {
                                            Throwable cause = invokeError.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw invokeError;
                                        }
                                        response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                                        return;
                                    }
                                    // Either a debuggable app or an attached debugger counts as
                                    // the debug state.
                                    if (debuggable || detectDebugger) {
                                        onContactlessCardResponse cardResponse = openFileInput$2884759d;
                                        GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_DEBUG;
                                        try {
                                            Object[] args = {activity, response, state};
                                            float length = PointF.length(0.0F, 0.0F);
                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(length > 0.0F ? 1 : length == 0.0F ? 0 : -1,
                                                    (char) (24733 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 66))
                                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                                    .invoke(cardResponse, args);
                                        } catch (Throwable invokeError) {
                                            Throwable cause = invokeError.getCause();
                                            if (cause != null) {
                                                throw cause;
                                            }
                                            throw invokeError;
                                        }
                                        response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                                        return;
                                    }
                                    // An emulator finding leaves this block and is reported after
                                    // it.
                                    if (emulator) {
                                        break emulatorFound;
                                    }
                                }
                                // No finding, or a RELEASE_FOR_DEVELOP build: forward the code.
                                break forward;
                            }
                            EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                        } catch (Exception ex) {
                            error = ex;
                            break failure;
                        }
                        try {
                            try {
                                ((ftContactlessManager) null).super$hashCode();
                                throw null;
                            } catch (Exception ex) {
                                error = ex;
                                break failure;
                            }
                        } catch (Throwable ex) {
                            throw ex;
                        }
                    }
                    int step1 = read + 57;
                    skip = step1 % 128;
                    int parity1 = step1 % 2;
                    try {
                        // Both branches report the emulator state to the manager, then to the
                        // caller, and then return. They differ only in the arguments used to look
                        // up the class.
                        if (parity1 != 0) {
                            onContactlessCardResponse cardResponse = openFileInput$2884759d;
                            GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                            try {
                                Object[] args = {activity, response, state};
                                int firstKey = ViewConfiguration.getKeyRepeatTimeout() >> 16;
                                char secondKey = (char) (24732 - KeyEvent.normalizeMetaState(0));
                                long uptimeMillis = SystemClock.uptimeMillis();
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(firstKey,
                                        secondKey, 67 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)))
                                        .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(cardResponse, args);
                            } catch (Throwable invokeError) {
                                Throwable cause = invokeError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invokeError;
                            }
                            response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            return;
                        }
                        onContactlessCardResponse cardResponse = openFileInput$2884759d;
                        GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                        try {
                            Object[] args = {activity, response, state};
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getTouchSlop() >> 8,
                                    (char) (24732 - ExpandableListView.getPackedPositionGroup(0L)),
                                    65 - ExpandableListView.getPackedPositionChild(0L)))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponse, args);
                        } catch (Throwable invokeError) {
                            Throwable cause = invokeError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invokeError;
                        }
                        response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                    } catch (Exception ex) {
                        error = ex;
                        break failure;
                    }
                    try {
                        try {
                            throw null;
                        } catch (Exception ex) {
                            error = ex;
                            break failure;
                        }
                    } catch (Throwable ex) {
                        throw ex;
                    }
                }
                // Reached when DEBUG or RELEASE_FOR_DEVELOP skipped the checks, or when nothing
                // was found.
                try {
                    onContactlessCardResponse cardResponse = openFileInput$2884759d;
                    try {
                        // The strings go to the manager in the order first, second, third. That
                        // order must match the parameter order of the looked-up method.
                        Object[] args = {activity, response, first, second, third};
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int firstKey = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                        char secondKey = (char) (24732 - ExpandableListView.getPackedPositionGroup(0L));
                        float maxVolume = AudioTrack.getMaxVolume();
                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(firstKey,
                                secondKey, 67 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                .getDeclaredMethod("openFileInput", Activity.class, onContactlessReaderResponse.class, String.class, String.class, String.class)
                                .invoke(cardResponse, args);
                    } catch (Throwable invokeError) {
                        // Unwrapping means the manager's own exception is what gets logged and
                        // rethrown.
                        Throwable cause = invokeError.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw invokeError;
                    }
                } catch (Exception ex) {
                    error = ex;
                    break failure;
                }
                int step = skip + 93;
                read = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return;
            }
            // getMessage may be null, in which case the log ends in "null". Every failure reaching
            // this point is logged before it is rethrown.
            CustomUtils.printLog('I', "ContactlessReaderTAG", "sendMerchantRapidOnBoardingValidateSMSCode Exception: " + error.getMessage());
            throw error;
        } catch (Throwable undeclared) {
            // Checked exceptions from the manager also leave through rethrow$. An Error thrown
            // from an inner catch arrives here without being logged.
            throw rethrow$(undeclared);
        }
    }

}
