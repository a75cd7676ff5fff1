package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.ftt.klap.fttcustomutils.BuildConfig;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.util.ActivityCheckerUtility;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.enums.TransactionConfirmationMode;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.InternalValidationResult;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;
import core.reader.fttecnologias.com.ftreadermanager.util.PrivilegeCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.DebugCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.EmulatorCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.RootCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.TamperDetectionUtility;
import core.reader.fttecnologias.com.pinmanagement.structs.PinDialogStyle;

/**
 * Wraps an internal card reader that is created and driven only through reflection. initService
 * must succeed before doTransaction; until then openFileInput$2884759d is null and transactions
 * are refused.
 */
public class ftContactlessManager {

    // ------------------------------------------------------------------------
    // Private Properties
    // ------------------------------------------------------------------------
    private static int skip = 1;
    /**
     * Passed to checkIsValidAppSignature as the reference the app signature is checked against.
     * Keep it as it is.
     */
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
    private static int read;
    private onContactlessCardResponse openFileInput$2884759d;
    private String openFileOutput = "";
    /**
     * Starts as AUTOMATIC_CONFIRMATION, and nothing shown here changes it. It is logged and handed
     * to the card reader on every transaction.
     */
    private TransactionConfirmationMode setKeysetPrefName = TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;


    // ------------------------------------------------------------------------
    // Public Implementation
    // ------------------------------------------------------------------------

    public void initService(Activity activity, onContactlessReaderResponse responseCallback, PinDialogStyle dialogStyle, boolean cancelButtonVisible, String title, boolean showConfirmDialog, long readCardTimeoutMillis) {
        // The outer catch passes every Throwable, checked ones included, through rethrow$, because
        // this method declares no throws clause.
        try {
            try {
                // Devices below SDK 30 get STATE_UNSUPPORTED_OS_VERSION and an early return. No
                // reader is created, so openFileInput$2884759d keeps its earlier value.
                if(Build.VERSION.SDK_INT < 30) {
                    String message = "Unsupported Android OS version, current Android SDK version = " + Build.VERSION.SDK_INT + " minimum supported Android SDK version = 30";
                    responseCallback.onGeneralException(GeneralException.STATE_UNSUPPORTED_OS_VERSION, message);
                    CustomUtils.printLog('W', "ContactlessReaderTAG", message);
                    return;
                }

                // Module validations
                boolean isValidAppSignature = PrivilegeCheckerUtility.checkIsValidAppSignature(activity, EncryptedFile$Builder);
                // Every check runs whatever the build type. Only copying the results into
                // securityState depends on the compilation type.
                boolean isRooted = RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebuggable = DebugCheckerUtility.isDebuggable(activity);
                boolean isDebuggerConnected = DebugCheckerUtility.detectDebugger();
                boolean isEmulator = EmulatorCheckerUtility.isEmulator();
                TamperDetectionUtility.isAppTampered(activity);

                // In DEBUG or RELEASE_FOR_DEVELOP builds this object goes to the card reader with
                // its default field values.
                InternalValidationResult securityState = new InternalValidationResult();
                // Validation results are only filled in outside debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)
                        && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    int counter = skip + 65;
                    read = counter % 128;
                    securityState.setDebug(isDebuggable);
                    securityState.setDebuggerConnected(isDebuggerConnected);
                    securityState.setEmulator(isEmulator);
                    securityState.setRooted(isRooted);
                    securityState.setValidSignature(isValidAppSignature);
                    if (counter % 2 != 0) {
                        ((ftContactlessManager) null).super$hashCode();
                        throw null;
                    }
                }

                // Creates the internal card reader through reflection
                onContactlessCardResponse cardResponse;
                try {
                    // Slots must follow the order of the getDeclaredConstructor parameter list.
                    // Primitives are boxed here, and newInstance unboxes each one to the declared
                    // boolean or long type.
                    Object[] objArr = new Object[7];
                    objArr[6] = Long.valueOf(readCardTimeoutMillis);
                    objArr[5] = Boolean.valueOf(showConfirmDialog);
                    objArr[4] = title;
                    objArr[3] = Boolean.valueOf(cancelButtonVisible);
                    objArr[2] = dialogStyle;
                    objArr[1] = responseCallback;
                    objArr[0] = activity;
                    cardResponse = (onContactlessCardResponse) ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(KeyEvent.getMaxKeyCode() >> 16,
                            (char) (24732 - (android.os.Process.myTid() >> 22)),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 66))
                            .getDeclaredConstructor(Activity.class, onContactlessReaderResponse.class, PinDialogStyle.class, boolean.class, String.class, boolean.class, long.class).newInstance(objArr);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown inside the constructor. Rethrowing the
                    // cause lets callers see the reader's own exception. Any Throwable that has a
                    // cause is unwrapped the same way.
                    if (e.getCause() != null) {
                        throw e.getCause();
                    }
                    throw e;
                }

                // Stored before the validation hand-off. If that next call throws, the field
                // already holds a reader, and doTransaction will no longer report
                // INIT_INTERNAL_MANAGER.
                openFileInput$2884759d = cardResponse;

                // Hands the validation result to the internal card reader
                try {
                    // Slot order must match the getMethod signature (Activity,
                    // onContactlessReaderResponse, InternalValidationResult).
                    Object[] objArr2 = new Object[3];
                    objArr2[2] = securityState;
                    objArr2[1] = responseCallback;
                    objArr2[0] = activity;
                    int offset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(offset,
                            (char) (24732 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                            66 - TextUtils.getCapsMode("", 0, 0)))
                            .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, InternalValidationResult.class).invoke(cardResponse, objArr2);
                } catch (Throwable e) {
                    if (e.getCause() != null) {
                        throw e.getCause();
                    }
                    throw e;
                }

                if (BuildConfig.SAVE_LOG) {
                    int counter = skip + 35;
                    read = counter % 128;
                    if (counter % 2 == 0) {
                        // The permission is requested only when it is not already granted. Android
                        // reports the outcome to the activity's onRequestPermissionsResult with
                        // request code 123.
                        if (!ActivityCheckerUtility.checkPermissionsGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            ActivityCheckerUtility.requestAppPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                        }
                    } else {
                        ActivityCheckerUtility.checkPermissionsGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                        throw null;
                    }
                }
            } catch (Exception e2) {
                // Logs, then rethrows so the caller still gets the failure. A null message logs as
                // "initService Exception: null", because StringBuilder appends null as that text.
                CustomUtils.printLog('I', "ContactlessReaderTAG", new StringBuilder("initService Exception: ").append(e2.getMessage()).toString());
                throw e2;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Does nothing when initService never created a reader. The field is not cleared afterwards,
     * so doTransaction still passes its initialization check after a stop.
     */
    public void stopService() {
        try {
            onContactlessCardResponse cardResponse = this.openFileInput$2884759d;
            if (cardResponse != null) {
                int counter = skip + 69;
                read = counter % 128;
                // Stops the internal card reader through reflection
                if (counter % 2 != 0) {
                    try {
                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getDoubleTapTimeout() >> 16,
                                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 24732),
                                TextUtils.getOffsetBefore("", 0) + 66)).getMethod("setKeysetPrefName", null)
                                .invoke(cardResponse, null);
                    } catch (Throwable th) {
                        if (th.getCause() != null) {
                            throw th.getCause();
                        }
                        throw th;
                    }
                    throw null;
                }
                // Calls the reader's no-argument setKeysetPrefName. Reflective failures are
                // unwrapped as in initService.
                try {
                    int blue = Color.blue(0);
                    char key = (char) (24732 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                    long uptimeMillis = SystemClock.uptimeMillis();
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(blue,
                            key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 65))
                            .getDeclaredMethod("setKeysetPrefName", null).invoke(cardResponse, null);
                } catch (Throwable th2) {
                    if (th2.getCause() != null) {
                        throw th2.getCause();
                    }
                    throw th2;
                }
            }
            int counter = read + 103;
            skip = counter % 128;
            if (counter % 2 == 0) {
                int quotient = 80 / 0;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Forwards to the six-argument overload with an empty message. Parameter order here is amount,
     * currencyInfo, readMode.
     */
    public void doTransaction(Activity activity, onContactlessReaderResponse responseCallback, double amount, CurrencyInfo currencyInfo, int readMode) {
        int i = skip + 1;
        read = i % 128;
        if (i % 2 != 0) {
            doTransaction(activity, responseCallback, amount, currencyInfo, readMode, "");
            ((ftContactlessManager) null).super$hashCode();
            throw null;
        }
        doTransaction(activity, responseCallback, amount, currencyInfo, readMode, "");
    }

    public void doTransaction(Activity activity, onContactlessReaderResponse onContactlessReaderResponse, double amount, CurrencyInfo currencyInfo, int readMode, String message) {
        try {
            try {
                // An uninitialized manager is reported through the callback, and the method
                // returns without throwing.
                if (this.openFileInput$2884759d == null) {
                    onContactlessReaderResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }
                // These checks use the security2 utilities, which are separate from the security1
                // ones used in initService, so both sets must be kept consistent.
                boolean isRooted = core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebuggable = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.isDebuggable(activity);
                boolean isDebuggerConnected = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility.isAppTampered(activity);
                // Security checks are skipped in debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)
                        && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    int i3 = skip + 97;
                    read = i3 % 128;
                    if (i3 % 2 != 0) {
                        ((ftContactlessManager) null).super$hashCode();
                        throw null;
                    }
                    // Notifies the internal card reader of the security state
                    if (isRooted) {
                        // The card reader is notified first and the caller second. If the
                        // reflective call throws, the caller never receives
                        // GeneralSecurityException.
                        onContactlessCardResponse onContactlessCardResponse = this.openFileInput$2884759d;
                        GeneralSecurityException generalSecurityException = GeneralSecurityException.STATE_DEVICE_IS_ROOTED;
                        try {
                            Object[] objArr = {activity, onContactlessReaderResponse, generalSecurityException};
                            int offset = ImageFormat.getBitsPerPixel(0) + 1;
                            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(offset,
                                    (char) (24732 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1)),
                                    (android.os.Process.myPid() >> 22) + 66))
                                    .getDeclaredMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(onContactlessCardResponse, objArr);
                        } catch (Throwable th) {
                            if (th.getCause() != null) {
                                throw th.getCause();
                            }
                            throw th;
                        }
                        // The return below stops the transaction after the caller is told the
                        // device is rooted.
                        onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        return;
                    }
                    if (isDebuggable || isDebuggerConnected) {
                        onContactlessCardResponse onContactlessCardResponse = this.openFileInput$2884759d;
                        GeneralSecurityException generalSecurityException = GeneralSecurityException.STATE_DEVICE_IS_DEBUG;
                        try {
                            Object[] objArr = {activity, onContactlessReaderResponse, generalSecurityException};
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(KeyEvent.getMaxKeyCode() >> 16,
                                    (char) (24732 - Color.argb(0, 0, 0, 0)),
                                    66 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(onContactlessCardResponse, objArr);
                        } catch (Throwable th) {
                            if (th.getCause() != null) {
                                throw th.getCause();
                            }
                            throw th;
                        }
                        // The caller receives STATE_DEVICE_IS_DEBUG, whether the cause is a
                        // debuggable build or a debugger attached at runtime.
                        onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }
                    if (isEmulator) {
                        onContactlessCardResponse onContactlessCardResponse = this.openFileInput$2884759d;
                        GeneralSecurityException generalSecurityException = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                        try {
                            Object[] objArr = {activity, onContactlessReaderResponse, generalSecurityException};
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                    (char) (KeyEvent.getDeadChar(0, 0) + 24732),
                                    (ViewConfiguration.getTouchSlop() >> 8) + 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(onContactlessCardResponse, objArr);
                        } catch (Throwable th) {
                            if (th.getCause() != null) {
                                throw th.getCause();
                            }
                            throw th;
                        }
                        // The caller receives STATE_DEVICE_IS_EMULATOR, and the transaction does
                        // not start.
                        onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }
                // Logged at warning level so the active mode shows up in the logs of every
                // transaction.
                CustomUtils.printLog('W', "ContactlessReaderTAG", "Transaction Confirmation Mode: " + this.setKeysetPrefName);
                onContactlessCardResponse onContactlessCardResponse = this.openFileInput$2884759d;
                TransactionConfirmationMode confirmationMode = this.setKeysetPrefName;
                // Starts the transaction on the internal card reader
                try {
                    // Slots follow the 13-parameter getDeclaredMethod list exactly. readMode goes
                    // at index 2 as an int and amount at index 3 as a double. Indexes 5 to 10 are
                    // fixed defaults: int 0, false, 0.0, 0.0, int 0, false. Each boxed literal
                    // must unbox to its declared primitive, or invoke rejects the arguments.
                    Object[] objArr = new Object[13];
                    objArr[12] = message;
                    objArr[11] = confirmationMode;
                    objArr[10] = false;
                    objArr[9] = 0;
                    objArr[8] = 0.0d;
                    objArr[7] = 0.0d;
                    objArr[6] = false;
                    objArr[5] = 0;
                    objArr[4] = currencyInfo;
                    objArr[3] = amount;
                    objArr[2] = readMode;
                    objArr[1] = onContactlessReaderResponse;
                    objArr[0] = activity;
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Gravity.getAbsoluteGravity(0, 0),
                            (char) (Color.blue(0) + 24732),
                            65 - TextUtils.indexOf("", '0', 0)))
                            .getDeclaredMethod("setKeysetPrefName", Activity.class, onContactlessReaderResponse.class, int.class, double.class,
                                    CurrencyInfo.class, int.class, boolean.class, double.class, double.class, int.class, boolean.class,
                                    TransactionConfirmationMode.class, String.class)
                            .invoke(onContactlessCardResponse, objArr);
                } catch (Throwable th) {
                    // Unwraps the reflective wrapper so the reader's own exception reaches the
                    // catch below.
                    if (th.getCause() != null) {
                        throw th.getCause();
                    }
                    throw th;
                }
            } catch (java.lang.Exception e) {
                // Logs, then rethrows so the outer catch passes it on through rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", new StringBuilder("doTransaction Exception: ").append(e.getMessage()).toString());
                throw e;
            }
            int i4 = skip + 99;
            read = i4 % 128;
            if (i4 % 2 != 0) {
                ((ftContactlessManager) null).super$hashCode();
                throw null;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Parameter order differs from the five-argument overload: readMode comes before amount.
     * Forwards with an empty message.
     */
    public void doTransaction(Activity activity, onContactlessReaderResponse onContactlessReaderResponse, int readMode, double amount, CurrencyInfo currencyInfo, int merchantCategoryCode, int tipAmount, boolean allowSurcharge) {
        int i4 = read + 53;
        skip = i4 % 128;
        int i5 = i4 % 2;
        doTransaction(activity, onContactlessReaderResponse, readMode, amount, currencyInfo, merchantCategoryCode, tipAmount, allowSurcharge, "");
        if (i5 == 0) {
            throw null;
        }
        int i6 = read + 15;
        skip = i6 % 128;
        int i7 = i6 % 2;
    }
}
