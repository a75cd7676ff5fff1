package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.enums.TransactionConfirmationMode;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;
import core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility;

/**
 * Entry point for contactless transactions. Each call checks that the manager is initialized, runs
 * the device checks, then hands the work to the card response object through reflection.
 */
public class ftContactlessManager {

    /**
     * The static counters skip and read are shared by all instances and updated without locking.
     * They hold values from 0 to 127 because every update takes the sum modulo 128.
     */
    private static int skip = 1;
    /**
     * This field has the same name as the class used for dispatch below. Java resolves a simple
     * name to the field first, so those calls spell out the full package name to reach the class.
     */
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
    private static int read;
    /**
     * This field stays null until the manager is initialized. While it is null, both transaction
     * methods report INIT_INTERNAL_MANAGER and return without throwing.
     */
    private onContactlessCardResponse openFileInput$2884759d;
    private String openFileOutput = "";
    /**
     * Defaults to automatic confirmation and is passed unchanged as the twelfth dispatch argument.
     */
    private TransactionConfirmationMode setKeysetPrefName =
        TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;

    public void doTransaction(Activity activity, onContactlessReaderResponse response, int transactionType,
            double amount, CurrencyInfo currencyInfo, int firstOption, int secondOption, boolean flag,
            String extraData) {
        try {
            try {
                if (openFileInput$2884759d == null) {
                    response.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER,
                            "Manager is not initialized, first call \"initService\" method");
                    return;
                }
                // With skip at its initial 1, counter is 32 and read becomes 32. An odd counter
                // would throw a NullPointerException before any check result is used.
                int counter = skip + 31;
                read = counter % 128;
                // All four probes and the tamper check run on every call, even in debug builds
                // where their results are ignored. The tamper check's result is discarded.
                boolean deviceRooted = RootCheckerUtility.isDeviceRooted(activity);
                boolean debuggable = DebugCheckerUtility.isDebuggable(activity);
                boolean debuggerAttached = DebugCheckerUtility.detectDebugger();
                boolean emulator = EmulatorCheckerUtility.isEmulator();
                TamperDetectionUtility.isAppTampered(activity);
                if (counter % 2 != 0) {
                    EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG);
                    ((ftContactlessManager) null).super$hashCode();
                    throw null;
                }
                // Security checks apply only outside debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)
                        && !EnvironmentVariablesManager.getModuleCompilationType()
                        .equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    // Starting from read = 32, state is 79, and skip keeps that value for later
                    // calls.
                    int state = (read + 47) % 128;
                    skip = state;
                    // Only one condition is reported, in the order rooted, debug, then emulator,
                    // and each one ends the transaction. The card response is notified first and
                    // the caller second, so if the reflective call throws, the caller's
                    // GeneralSecurityException callback is never reached.
                    if (deviceRooted) {
                        read = (state + 91) % 128;
                        onContactlessCardResponse cardResponse = openFileInput$2884759d;
                        // Dispatches through a class resolved at runtime
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            int first = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                                    (char) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 24731),
                                    66 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class,
                                    GeneralSecurityException.class).invoke(cardResponse, args);
                        } catch (Throwable thrown) {
                            // Method.invoke wraps anything the target throws, so rethrowing the
                            // cause passes the original exception up. A throwable with no cause is
                            // rethrown as it is.
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        return;
                    }
                    // Either a debuggable build flag or an attached debugger counts as the debug
                    // state.
                    if (debuggable || debuggerAttached) {
                        onContactlessCardResponse cardResponse = openFileInput$2884759d;
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            int first = TextUtils.lastIndexOf("", '0', 0) + 1;
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                                    (char) (24732 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                                    66 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1)))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class,
                                    GeneralSecurityException.class).invoke(cardResponse, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }
                    if (emulator) {
                        read = (state + 17) % 128;
                        onContactlessCardResponse cardResponse = openFileInput$2884759d;
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(fraction
                                    > 0.0F ? 1 : fraction == 0.0F ? 0 : -1,
                                    (char) (24731 - TextUtils.lastIndexOf("", '0')), 66 - Color.argb(0, 0, 0, 0)))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class,
                                    GeneralSecurityException.class).invoke(cardResponse, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }
                CustomUtils.printLog('W', "ContactlessReaderTAG",
                        new StringBuilder("Transaction Confirmation Mode: ").append(this.setKeysetPrefName)
                        .toString());
                onContactlessCardResponse cardResponse = openFileInput$2884759d;
                TransactionConfirmationMode confirmationMode = this.setKeysetPrefName;
                try {
                    // The argument order must match the parameter types given to getMethod. The
                    // int, double and boolean values are boxed here and unboxed by invoke. A plain
                    // transaction passes false for the tax flag and 0.0 for both taxes.
                    Object[] args = {activity, response, transactionType, amount, currencyInfo, firstOption, false,
                            0.0, 0.0, secondOption, flag, confirmationMode, extraData};
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(TextUtils.getOffsetBefore("",
                            0), (char) (Color.blue(0) + 24732), (KeyEvent.getMaxKeyCode() >> 16) + 66))
                            .getMethod("setKeysetPrefName", Activity.class, onContactlessReaderResponse.class,
                            int.class, double.class, CurrencyInfo.class, int.class, boolean.class, double.class,
                            double.class, int.class, boolean.class, TransactionConfirmationMode.class, String.class)
                            .invoke(cardResponse, args);
                    // Returning here skips the catch, so a successful dispatch logs nothing.
                    return;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            } catch (Exception e) {
                // Exceptions are logged and then rethrown, and the caller's response receives no
                // callback. Throwables that are not Exceptions bypass this log.
                CustomUtils.printLog('I', "ContactlessReaderTAG",
                        new StringBuilder("doTransaction Exception: ").append(e.getMessage()).toString());
                throw e;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * Same as the eleven-argument overload with extraData set to an empty string. The counter
     * updates before and after the call keep skip between 0 and 127.
     */
    public void doTaxTransaction(Activity activity, onContactlessReaderResponse response, int transactionType,
            double amount, CurrencyInfo currencyInfo, int firstOption, double firstTax, double secondTax,
            int secondOption, boolean flag) {
        skip = (read + 125) % 128;
        doTaxTransaction(activity, response, transactionType, amount, currencyInfo, firstOption, firstTax, secondTax,
                secondOption, flag, "");
        skip = (read + 77) % 128;
    }

    /**
     * Tax variant of doTransaction. It differs in passing true and the two tax values to the
     * dispatched method, and in how the counters advance.
     */
    public void doTaxTransaction(Activity activity, onContactlessReaderResponse response, int transactionType,
            double amount, CurrencyInfo currencyInfo, int firstOption, double firstTax, double secondTax,
            int secondOption, boolean flag, String extraData) {
        try {
            try {
                if (openFileInput$2884759d == null) {
                    response.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER,
                            "Manager is not initialized, first call \"initService\" method");
                    return;
                }
                // As in doTransaction, the probes run before the build type is checked, so they
                // execute in every build.
                boolean deviceRooted = RootCheckerUtility.isDeviceRooted(activity);
                boolean debuggable = DebugCheckerUtility.isDebuggable(activity);
                boolean debuggerAttached = DebugCheckerUtility.detectDebugger();
                boolean emulator = EmulatorCheckerUtility.isEmulator();
                TamperDetectionUtility.isAppTampered(activity);
                // Security checks apply only outside debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)
                        && !EnvironmentVariablesManager.getModuleCompilationType()
                        .equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    // The parity check uses skip as left by earlier calls. With skip at 1, counter
                    // is 68, which is even, so execution continues. After a doTransaction call
                    // that set skip to 79, counter is 146, which is also even.
                    int base = skip;
                    int counter = base + 67;
                    read = counter % 128;
                    if (counter % 2 != 0) {
                        throw null;
                    }
                    if (deviceRooted) {
                        onContactlessCardResponse cardResponse = openFileInput$2884759d;
                        // Dispatches through a class resolved at runtime
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            int first = android.os.Process.myTid() >> 22;
                            float maxVolume = AudioTrack.getMaxVolume();
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 24731),
                                    66 - Color.green(0)))
                                    .getMethod("openFileOutput", Activity.class,
                                    onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponse, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        return;
                    }
                    // When the app is not debuggable, base + 85 is checked again. An odd result
                    // throws before the debug and emulator checks are reached.
                    if (!debuggable) {
                        int next = base + 85;
                        read = next % 128;
                        if (next % 2 != 0) {
                            throw null;
                        }
                    }
                    if (debuggable || debuggerAttached) {
                        onContactlessCardResponse cardResponse = openFileInput$2884759d;
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1
                                    - ExpandableListView.getPackedPositionChild(0L),
                                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 24732),
                                    KeyEvent.keyCodeFromString("") + 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class,
                                    GeneralSecurityException.class).invoke(cardResponse, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }
                    if (emulator) {
                        onContactlessCardResponse cardResponse = openFileInput$2884759d;
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            int first = ViewConfiguration.getDoubleTapTimeout() >> 16;
                            char key = (char) (TextUtils.lastIndexOf("", '0', 0) + 24733);
                            long nanos = SystemClock.elapsedRealtimeNanos();
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                                    key,
                                    (nanos < 0L ? -1 : nanos == 0L ? 0 : 1) + 65))
                                    .getMethod("openFileOutput", Activity.class,
                                    onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponse, args);
                        } catch (Throwable thrown) {
                            Throwable cause = thrown.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw thrown;
                        }
                        response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }
                CustomUtils.printLog('W', "ContactlessReaderTAG",
                        new StringBuilder("Transaction Confirmation Mode: ").append(this.setKeysetPrefName)
                        .toString());
                onContactlessCardResponse cardResponse = openFileInput$2884759d;
                TransactionConfirmationMode confirmationMode = this.setKeysetPrefName;
                try {
                    // These values fill the same thirteen-parameter layout as in doTransaction,
                    // with true as the tax flag and firstTax and secondTax in the two double slots
                    // that follow it.
                    Object[] args = {activity, response, transactionType, amount, currencyInfo, firstOption, true,
                            firstTax, secondTax, secondOption, flag, confirmationMode, extraData};
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getEdgeSlop()
                            >> 16, (char) (-16752484 - Color.rgb(0, 0, 0)),
                            65 - android.os.Process.getGidForName("")))
                            .getMethod("setKeysetPrefName", Activity.class, onContactlessReaderResponse.class,
                            int.class, double.class, CurrencyInfo.class, int.class, boolean.class, double.class,
                            double.class, int.class, boolean.class, TransactionConfirmationMode.class, String.class)
                            .invoke(cardResponse, args);
                    return;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            } catch (Exception e) {
                CustomUtils.printLog('I', "ContactlessReaderTAG",
                        new StringBuilder("doTransaction Exception: ").append(e.getMessage()).toString());
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

}
