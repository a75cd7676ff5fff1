/*
 * Gates payment, refund, settlement, history, onboarding and device-id requests behind an
 * initialization check and device checks, then forwards each request to the object held in
 * cardResponseHandler. createInstance or an initService overload installs that object from a class
 * returned by the static lookup EncryptedFile$Builder.openFileOutput, and each later forward finds
 * its method on a class returned by the same lookup, by name and exact parameter classes. Outside
 * DEBUG and RELEASE_FOR_DEVELOP builds, most requests are dropped on a root, debug or emulator
 * finding, which goes first to that object and then to the caller's GeneralSecurityException
 * callback. Failures are unwrapped from reflection, logged under ContactlessReaderTAG and rethrown
 * unchecked through rethrow$. The static counters skip and read are stepped modulo 128 throughout,
 * and the parity of each step chooses between branches.
 */
package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ftt.klap.fttcustomutils.BuildConfig;
import com.scottyab.rootbeer.RootBeer;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.util.ActivityCheckerUtility;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onCertificationLog;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.enums.TransactionConfirmationMode;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.AdditionalTransactionInfo;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.HistoryItem;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.InternalValidationResult;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.RapidOnBoardingData;
import core.reader.fttecnologias.com.ftreadermanager.util.Constants;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;
import core.reader.fttecnologias.com.ftreadermanager.util.PrivilegeCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.DebugCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.EmulatorCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.RootCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.TamperDetectionUtility;
import core.reader.fttecnologias.com.pinmanagement.structs.PinDialogStyle;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Queue;

/**
 * Wraps an internal card reader that is created and driven only through reflection. initService
 * must succeed before doTransaction; until then cardResponseHandler is null and transactions
 * are refused.
 */
public class ftContactlessManager {

    // ------------------------------------------------------------------------
    // Private Properties
    // ------------------------------------------------------------------------
    private static int skip = 1;
    /**
     * The only instance, created when the class initializes; getManager hands it out, so every
     * caller shares one reader, one confirmation mode and one transaction tag.
     */
    private static final ftContactlessManager EncryptedFile_2 = new ftContactlessManager();
    // expected app signature digest
    /**
     * Passed to checkIsValidAppSignature as the reference the app signature is checked against.
     * Keep it as it is.
     * This field has the same name as the class used for dispatch below. Java resolves a simple
     * name to the field first, so those calls spell out the full package name to reach the class.
     */
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
    /**
     * Works in a pair with skip as a static step counter: methods add a constant to one of the
     * two, store the sum modulo 128 in the other and branch on the sum's parity. Java starts it at
     * 0, so if skip is still 1 the first getCoreVersion call computes 0 + 5 = 5 and stores 5 in
     * skip.
     */
    private static int read;

    // Internal card manager; stays null until "initService" has been called.
    private onContactlessCardResponse cardResponseHandler;
    /**
     * Holds the transaction tag: setTransactionTAG writes it and getTransactionTAG reads it, and
     * no other shown code touches it.
     */
    private String openFileOutput = "";
    /**
     * Stays AUTOMATIC_CONFIRMATION until one of the _doInternal methods runs for an allowed
     * package. A mode set there stays in place for later calls until another transaction method
     * replaces it.
     * It is logged and handed to the card reader on every transaction, as the twelfth dispatch
     * argument where the transaction methods pass it.
     */
    private TransactionConfirmationMode setKeysetPrefName = TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;

    // ------------------------------------------------------------------------
    // Public Implementation
    // ------------------------------------------------------------------------

    public static ftContactlessManager getManager(){
        // Compares the module compilation type with the text DEBUG and, on a match, reassigns the
        // signature reference before returning. The same singleton comes back in every case, so
        // all callers see one cardResponseHandler and one confirmation mode.
        if (EnvironmentVariablesManager.getModuleCompilationType().equals("DEBUG")){
            EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
        }
        return EncryptedFile_2;
    }




    /**
     * @param mActivity Involved activity
     * @param mOnContactlessReactServiceResponse An instance of the class that receives the callbacks.
     * @param pinDialogStyle internal PIN screen appearance
     * @param pinServiceURL URL passed on to the card response handler
     * @param pinTimeout maximum time for PIN call
     */
    public void createInstance(Activity mActivity,
                               onContactlessReaderResponse mOnContactlessReactServiceResponse,
                               PinDialogStyle pinDialogStyle,
                               boolean useServer,
                               String pinServiceURL,
                               boolean allowsBypassPIN,
                               long pinTimeout){

        try {
            try {
                // Below API 30 the callback gets STATE_UNSUPPORTED_OS_VERSION with a message that
                // names the current SDK level, the same text is logged as a warning, and no reader
                // is built; a device on SDK 29, for example, stops here.
                if (Build.VERSION.SDK_INT >= 30){
                    //Android OS version must be at least Android 11 = API 30

                }else{
                    //Unsupported Android OS version
                    String errorMessage = "Unsupported Android OS version, current Android SDK version = " + Build.VERSION.SDK_INT +
                            " minimum supported Android SDK version = 30";
                    mOnContactlessReactServiceResponse.onGeneralException(GeneralException.STATE_UNSUPPORTED_OS_VERSION,
                            errorMessage);
                    CustomUtils.printLog('W', "ContactlessReaderTAG", errorMessage);

                    return;
                }

                // The package name is upper-cased before the membership test, so the allowed list
                // is matched against names such as COM.EXAMPLE.POS for com.example.pos. Packages
                // not on the list get INIT_INTERNAL_MANAGER and must go through initService
                // instead.
                String packageName = CustomUtils.getApplicationPackage(mActivity);
                //check if the package is allowed for special mode
                if (!Constants.getAllowedPackagesForSpecialMode().contains(packageName.toUpperCase())){
                    // The package is NOT allowed for special mode
                    // Must call first "initService"
                    String errorMessage = "Must call \"initService\"";
                    // Returning here leaves cardResponseHandler exactly as it was, so a reader
                    // installed by an earlier initService call stays in use.
                    mOnContactlessReactServiceResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, errorMessage);
                    return;
                }else{
                    CustomUtils.printLog('I', "ContactlessReaderTAG", "Package allowed for specialMode");
                }

                // Builds the reader through its seven-parameter constructor with this method's
                // arguments in declared order. getDeclaredConstructor matches exact parameter
                // classes, so boolean.class and long.class must stay primitive for the lookup to
                // succeed. Unlike initService, no device checks run and no validation result is
                // passed to the new reader.
                try {
                    // loads the card response implementation class and builds it
                    cardResponseHandler = (onContactlessCardResponse) ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0,
                            (char) 24732,
                            66))
                            .getDeclaredConstructor(
                                    Activity.class,
                                    onContactlessReaderResponse.class,
                                    PinDialogStyle.class,
                                    boolean.class,
                                    String.class,
                                    boolean.class,
                                    long.class
                            )
                            .newInstance(mActivity,
                                    mOnContactlessReactServiceResponse,
                                    pinDialogStyle,
                                    useServer,
                                    pinServiceURL,
                                    allowsBypassPIN,
                                    pinTimeout);
                } catch (Throwable e) {
                    // rethrow the cause of a failed reflective call
                    Throwable cause = e.getCause();
                    // Reflection wraps a constructor's own exception in InvocationTargetException;
                    // getCause recovers it, so callers see the reader's exception itself, while a
                    // failure without a cause is rethrown as it is.
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }


            } catch (Exception e) {
                // The failure is logged under the createSIngleSingleInstance text, so search the
                // log for that spelling. Throwables that are not Exceptions, such as an Error
                // unwrapped from the reader, bypass this log and reach rethrow$ directly.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "createSIngleSingleInstance Exception: "+e.getMessage());
                throw e;
            }
        } catch (Throwable undeclared) {
            // rethrow$ throws the Throwable itself, so checked exceptions from the reader reach
            // the caller undeclared; the throw keyword in front only marks the statement as one
            // that never completes.
            throw rethrow$(undeclared);
        }


    }
    /** Runs the device and app integrity checks and passes their result to the card response handler.
     *
     * @param mActivity Involved activity
     * @param mOnContactlessReactServiceResponse An instance of the class that receives the callbacks.
     */
    public void startService(Activity mActivity,
                             onContactlessReaderResponse mOnContactlessReactServiceResponse){


        try {
            try {
                if (Build.VERSION.SDK_INT >= 30){
                    //Android OS version must be at least Android 11 = API 30

                }else{
                    //Unsupported Android OS version
                    String errorMessage = "Unsupported Android OS version, current Android SDK version = " + Build.VERSION.SDK_INT +
                            " minimum supported Android SDK version = 30";
                    mOnContactlessReactServiceResponse.onGeneralException(GeneralException.STATE_UNSUPPORTED_OS_VERSION,
                            errorMessage);
                    CustomUtils.printLog('W', "ContactlessReaderTAG", errorMessage);

                    return;
                }

                // Same upper-case allow-list gate as createInstance. startService never builds a
                // reader; it relies on one installed by an earlier createInstance or initService
                // call.
                String packageName = CustomUtils.getApplicationPackage(mActivity);
                //check if the package is allowed for special mode
                if (!Constants.getAllowedPackagesForSpecialMode().contains(packageName.toUpperCase())){
                    // The package is NOT allowed for special mode
                    // Must call first "initService"
                    String errorMessage = "Must call \"initService\"";
                    mOnContactlessReactServiceResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, errorMessage);
                    return;
                }else{
                    CustomUtils.printLog('I', "ContactlessReaderTAG", "Package allowed for specialMode");
                }

                // The detectors from the security1 package run whenever the two gates above pass,
                // whatever the build type; only whether their results are copied into the result
                // object depends on the build type.
                boolean isValidAppSignature = PrivilegeCheckerUtility.checkIsValidAppSignature(mActivity, EncryptedFile$Builder);
                boolean isRooted = RootCheckerUtility.isDeviceRooted(mActivity);
                boolean isDebuggable = DebugCheckerUtility.isDebuggable(mActivity);
                boolean isDebuggerConnected = DebugCheckerUtility.detectDebugger();
                boolean isEmulator = EmulatorCheckerUtility.isEmulator();
                TamperDetectionUtility.isAppTampered(mActivity);

                // In DEBUG and RELEASE_FOR_DEVELOP builds the result object is handed over with
                // none of its setters called, so the reader sees whatever
                // InternalValidationResult's constructor leaves in place.
                InternalValidationResult checkResult = new InternalValidationResult();

                // the check results are only reported outside debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) &&
                        !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)){
                    checkResult.setDebug(isDebuggable);
                    checkResult.setDebuggerConnected(isDebuggerConnected);
                    checkResult.setEmulator(isEmulator);
                    checkResult.setRooted(isRooted);
                    checkResult.setValidSignature(isValidAppSignature);
                }

                // Calls the reader's three-parameter openFileOutput that takes the validation
                // result. getDeclaredMethod finds only methods declared on the looked-up class
                // itself, non-public ones included, while getMethod, used by initService for the
                // same signature, finds public ones, inherited ones included; switching one form
                // for the other changes which methods can be reached.
                try {
                    ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0,
                            (char) 24732,
                            66))
                            .getDeclaredMethod("openFileOutput",
                                    Activity.class,
                                    onContactlessReaderResponse.class,
                                    InternalValidationResult.class)
                            .invoke(cardResponseHandler,
                                    mActivity,
                                    mOnContactlessReactServiceResponse,
                                    checkResult);
                } catch (Throwable e) {
                    // rethrow the cause of a failed reflective call
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }


                // When storage logging is compiled in and WRITE_EXTERNAL_STORAGE has not been
                // granted, the permission is requested with request code 123; the answer arrives
                // later, outside this method.
                if(BuildConfig.SAVE_LOG  &&
                        !ActivityCheckerUtility.checkPermissionsGranted(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ActivityCheckerUtility.requestAppPermissions(mActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                            123);
                }
            } catch (Exception e) {
                // Logged with the initService text although this is startService, so a search for
                // startService in the log finds nothing.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "initService Exception: "+e.getMessage());
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }

    }
    /**Prepares the reader to be used to do financial transactions.
     *
     * @param mActivity Involved activity
     * @param mOnContactlessReactServiceResponse An instance of the class that receives the callbacks.
     * @param pinDialogStyle internal PIN screen appearance
     */
    public void initService(Activity mActivity,
                            onContactlessReaderResponse mOnContactlessReactServiceResponse,
                            PinDialogStyle pinDialogStyle){

        try {
            // Fills the four remaining slots with false, a one-space string, false and 0, then
            // runs the seven-parameter overload; those values land in the constructor positions
            // createInstance fills with useServer, pinServiceURL, allowsBypassPIN and pinTimeout.
            initService(mActivity,
                    mOnContactlessReactServiceResponse,
                    pinDialogStyle,
                    false,
                    " ",
                    false,
                    0);

        } catch (Exception e) {
            // The seven-parameter overload has already logged an Exception under the same text, so
            // one failure produces two identical log lines before it leaves.
            CustomUtils.printLog('I', "ContactlessReaderTAG", "initService Exception: "+e.getMessage());
            throw e;
        }

    }
    /**Prepares the reader to be used to do financial transactions.
     *
     * @param mActivity Involved activity
     * @param mOnContactlessReactServiceResponse An instance of the class that receives the callbacks.
     * @param pinDialogStyle internal PIN screen appearance
     * @param allowsBypassPIN Determine if the PIN bypass is allowed or not
     * @param pinTimeout maximum time for PIN call
     */
    public void initService(Activity mActivity,
                            onContactlessReaderResponse mOnContactlessReactServiceResponse,
                            PinDialogStyle pinDialogStyle,
                            boolean allowsBypassPIN,
                            long pinTimeout){

        try {
            // Passes allowsBypassPIN and pinTimeout into the sixth and seventh slots, which the
            // seven-parameter overload names showConfirmDialog and readCardTimeoutMillis, and
            // fixes the fourth and fifth slots at false and a one-space string.
            initService(mActivity,
                    mOnContactlessReactServiceResponse,
                    pinDialogStyle,
                    false,
                    " ",
                    allowsBypassPIN,
                    pinTimeout);

        } catch (Exception e) {
            // As in the three-parameter form, an Exception is logged here a second time after the
            // inner overload's own log line.
            CustomUtils.printLog('I', "ContactlessReaderTAG", "initService Exception: "+e.getMessage());
            throw e;
        }

    }



    // ------------------------------------------------------------------------
    // Public Implementation
    // ------------------------------------------------------------------------

    public void initService(Activity activity, onContactlessReaderResponse responseCallback, PinDialogStyle dialogStyle, boolean cancelButtonVisible, String title, boolean showConfirmDialog, long readCardTimeoutMillis) {
        try {
            try {
                // Devices below SDK 30 get STATE_UNSUPPORTED_OS_VERSION and an early return. No
                // reader is created, so cardResponseHandler keeps its earlier value.
                if(Build.VERSION.SDK_INT < 30) {
                    String message = "Unsupported Android OS version, current Android SDK version = " + Build.VERSION.SDK_INT + " minimum supported Android SDK version = 30";
                    responseCallback.onGeneralException(GeneralException.STATE_UNSUPPORTED_OS_VERSION, message);
                    CustomUtils.printLog('W', "ContactlessReaderTAG", message);
                    return;
                }

                // Module validations
                boolean isValidAppSignature = PrivilegeCheckerUtility.checkIsValidAppSignature(activity, EncryptedFile$Builder);
                // Each of these detectors runs on every call that passes the SDK test, before the
                // build type is consulted; the results are copied into the result object only
                // outside DEBUG and RELEASE_FOR_DEVELOP.
                boolean isRooted = RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebuggable = DebugCheckerUtility.isDebuggable(activity);
                boolean isDebuggerConnected = DebugCheckerUtility.detectDebugger();
                boolean isEmulator = EmulatorCheckerUtility.isEmulator();
                TamperDetectionUtility.isAppTampered(activity);

                InternalValidationResult securityState = new InternalValidationResult();
                // Validation results are only filled in outside debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)
                        && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    // Steps the shared counter: read becomes (skip + 65) modulo 128, and the
                    // parity of skip + 65 decides whether the setters' path continues. If skip is
                    // 1 the sum is 66, read becomes 66, and the even sum carries on to the
                    // setters.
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
                    // The seven-element array must follow the constructor's parameter order listed
                    // below; readCardTimeoutMillis is boxed to Long and both booleans to Boolean,
                    // and newInstance unboxes them again to long and boolean.
                    Object[] objArr = new Object[7];
                    objArr[6] = Long.valueOf(readCardTimeoutMillis);
                    objArr[5] = Boolean.valueOf(showConfirmDialog);
                    objArr[4] = title;
                    objArr[3] = Boolean.valueOf(cancelButtonVisible);
                    objArr[2] = dialogStyle;
                    objArr[1] = responseCallback;
                    objArr[0] = activity;
                    // The three lookup arguments reduce to 0, 24732 and 66, the values other call
                    // sites pass literally: the maximum key code and the edge slop are small, so
                    // shifting them right by 16 gives 0, and a thread id stays below 2^22, so
                    // shifting it right by 22 also gives 0.
                    cardResponse = (onContactlessCardResponse) ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(KeyEvent.getMaxKeyCode() >> 16,
                            (char) (24732 - (android.os.Process.myTid() >> 22)),
                            (ViewConfiguration.getEdgeSlop() >> 16) + 66))
                            .getDeclaredConstructor(Activity.class, onContactlessReaderResponse.class, PinDialogStyle.class, boolean.class, String.class, boolean.class, long.class).newInstance(objArr);
                } catch (Throwable e) {
                    if (e.getCause() != null) {
                        throw e.getCause();
                    }
                    throw e;
                }

                // The field is set only after the constructor returns, but before the validation
                // result is handed over, so a failure in the next step still leaves this reader
                // installed for later calls.
                cardResponseHandler = cardResponse;

                // Hands the validation result to the internal card reader
                try {
                    // Here the reader's three-parameter openFileOutput is found with getMethod, so
                    // it must be public, whereas startService looks up the same signature with
                    // getDeclaredMethod.
                    Object[] objArr2 = new Object[3];
                    objArr2[2] = securityState;
                    objArr2[1] = responseCallback;
                    objArr2[0] = activity;
                    // TextUtils.lastIndexOf on an empty string finds nothing and returns -1, so
                    // offset is -1 - (-1) = 0; convertQuartSecToDecDegrees(0) is 0.0, so the key
                    // stays 24732; getCapsMode on an empty string with no requested modes is 0,
                    // leaving 66.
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

                // Storage logging only: read becomes (skip + 35) modulo 128, and if skip is 1 the
                // sum is 36, so the even path checks WRITE_EXTERNAL_STORAGE and requests it with
                // code 123 when it is missing.
                if (BuildConfig.SAVE_LOG) {
                    int counter = skip + 35;
                    read = counter % 128;
                    if (counter % 2 == 0) {
                        if (!ActivityCheckerUtility.checkPermissionsGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            ActivityCheckerUtility.requestAppPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                        }
                    } else {
                        ActivityCheckerUtility.checkPermissionsGranted(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
                        throw null;
                    }
                }
            } catch (Exception e2) {
                // Only Exceptions are logged here; an Error or checked Throwable unwrapped from
                // the reader skips the log and goes straight to rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", new StringBuilder("initService Exception: ").append(e2.getMessage()).toString());
                throw e2;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void _doInternalTransaction(Activity mActivity,
                                       onContactlessReaderResponse mOnContactlessReactServiceResponse,
                                       double amount,
                                       CurrencyInfo currencyInfo,
                                       int trxTypeInternal, TransactionConfirmationMode confirmationMode){

        // Callers outside the allowed package list get AUTOMATIC_CONFIRMATION whatever they pass;
        // the package name is upper-cased before the test, as in createInstance.
        String packageName = CustomUtils.getApplicationPackage(mActivity);
        if (!Constants.getAllowedPackagesForSpecialMode().contains(packageName.toUpperCase())) {
            this.setKeysetPrefName = TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;
        }else{
            this.setKeysetPrefName = confirmationMode;
        }



        // Runs the five-parameter doTransaction, which passes trxTypeInternal on as readMode into
        // slot 2 of the reader's thirteen-argument call, with amount in slot 3, currencyInfo in
        // slot 4 and the mode stored above in slot 11.
        doTransaction(mActivity,
                mOnContactlessReactServiceResponse,
                amount,
                currencyInfo,
                trxTypeInternal);
    }

    public void _doInternalTransaction(Activity mActivity,
                                       onContactlessReaderResponse mOnContactlessReactServiceResponse,
                                       int exponentBase10,
                                       double amount,
                                       CurrencyInfo currencyInfo,
                                       int countryCode,
                                       int trxTypeInternal,
                                       boolean forcePinUsage,TransactionConfirmationMode confirmationMode){

        String packageName = CustomUtils.getApplicationPackage(mActivity);
        // Same package gate as the six-parameter form; an allowed package that passes a null
        // confirmationMode has null stored and later sent to the reader in slot 11.
        if (!Constants.getAllowedPackagesForSpecialMode().contains(packageName.toUpperCase())) {
            this.setKeysetPrefName = TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;
        }else{
            this.setKeysetPrefName = confirmationMode;
        }


        // Goes through the eight-parameter doTransaction, whose parameter names differ from these:
        // exponentBase10 arrives as readMode in slot 2, countryCode as merchantCategoryCode in
        // slot 5, trxTypeInternal as tipAmount in slot 9 and forcePinUsage as allowSurcharge in
        // slot 10 of the reader's call.
        doTransaction(mActivity,
                mOnContactlessReactServiceResponse,
                exponentBase10,
                amount,
                currencyInfo,
                countryCode,
                trxTypeInternal,
                forcePinUsage);
    }

    public void _doInternalTaxTransaction(Activity mActivity,
                                          onContactlessReaderResponse mOnContactlessReactServiceResponse,
                                          int exponentBase10,
                                          double amount,
                                          CurrencyInfo currencyInfo,
                                          int countryCode,
                                          double taxAmount,
                                          double tipAmount,
                                          int trxTypeInternal,
                                          boolean forcePinUsage,TransactionConfirmationMode confirmationMode){

        String packageName = CustomUtils.getApplicationPackage(mActivity);
        // The tax variant applies the same upper-cased package gate before storing the
        // confirmation mode.
        if (!Constants.getAllowedPackagesForSpecialMode().contains(packageName.toUpperCase())) {
            this.setKeysetPrefName = TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;
        }else{
            this.setKeysetPrefName = confirmationMode;
        }



        // Reaches the eleven-parameter doTaxTransaction through the ten-parameter one:
        // exponentBase10 lands in slot 2, countryCode in slot 5, taxAmount and tipAmount in slots
        // 7 and 8, trxTypeInternal in slot 9 and forcePinUsage in slot 10, with slot 6 set to
        // true.
        doTaxTransaction(mActivity,
                mOnContactlessReactServiceResponse,
                exponentBase10,
                amount,
                currencyInfo,
                countryCode,
                taxAmount, tipAmount,
                trxTypeInternal,
                forcePinUsage);
    }

    public void transactionConfirmation(Activity mActivity,
                                        onContactlessReaderResponse mOnContactlessReactServiceResponse,
                                        boolean isApproved,
                                        AdditionalTransactionInfo additionalTransactionInfo){
        // Delegates to the private four-parameter EncryptedFile$Builder method, which gates on
        // initialization and device state and then passes isApproved and the extra info to the
        // reader's openFileInput.
        EncryptedFile$Builder(mActivity,
                mOnContactlessReactServiceResponse,
                isApproved,
                additionalTransactionInfo);
    }

    public void stopService() {
        try {
            // With no reader installed nothing is sent and no callback is made; only the counter
            // step after this block runs.
            onContactlessCardResponse cardResponse = this.cardResponseHandler;
            if (cardResponse != null) {
                // If skip is 1 the sum is 70 and read becomes 70; the even sum skips the getMethod
                // attempt and goes to the getDeclaredMethod call below.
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
                // Calls the reader's setKeysetPrefName that takes no parameters; a null
                // parameter-type array counts as empty for getDeclaredMethod, and a null argument
                // array counts as empty for invoke.
                try {
                    // Color.blue(0) is 0; the drawing-cache size is below 2^24, so the key stays
                    // 24732; SystemClock.uptimeMillis is positive once the device has booted, so
                    // its sign term is 1 and the last argument is 1 + 65 = 66.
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
            // Advances skip to (read + 103) modulo 128; with read at 70 the sum is 173, skip
            // becomes 45, and the odd sum lets the method end normally.
            int counter = read + 103;
            skip = counter % 128;
            if (counter % 2 == 0) {
                int quotient = 80 / 0;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void doTransaction(Activity activity, onContactlessReaderResponse responseCallback, double amount, CurrencyInfo currencyInfo, int readMode) {
        // Steps read to (skip + 1) modulo 128; both branches forward to the six-parameter form
        // with an empty message, which the reader receives in slot 12.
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
                // A missing reader is reported through onGeneralException and the call ends before
                // any detector runs or any log line is written.
                if (this.cardResponseHandler == null) {
                    onContactlessReaderResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }
                // The transaction path uses the detectors from the security2 package, not the
                // security1 ones initService and startService use.
                boolean isRooted = core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebuggable = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.isDebuggable(activity);
                boolean isDebuggerConnected = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility.isAppTampered(activity);
                // Security checks are skipped in debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)
                        && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    // In checked builds read becomes (skip + 97) modulo 128 and the sum's parity
                    // decides whether the checks run; if skip is 1 the sum is 98, an even value,
                    // and they run.
                    int i3 = skip + 97;
                    read = i3 % 128;
                    if (i3 % 2 != 0) {
                        ((ftContactlessManager) null).super$hashCode();
                        throw null;
                    }
                    // Notifies the internal card reader of the security state
                    if (isRooted) {
                        // Rooted outranks every other finding: the reader gets
                        // STATE_DEVICE_IS_ROOTED first, then the caller's callback, and the
                        // transaction is never started. If the reader call throws, the callback is
                        // not reached.
                        onContactlessCardResponse onContactlessCardResponse = this.cardResponseHandler;
                        GeneralSecurityException generalSecurityException = GeneralSecurityException.STATE_DEVICE_IS_ROOTED;
                        try {
                            Object[] objArr = {activity, onContactlessReaderResponse, generalSecurityException};
                            // ImageFormat.getBitsPerPixel(0) is -1 for the unknown format, so
                            // offset is 0; the degrees sign term is 0, keeping 24732; a process id
                            // stays below 2^22, so shifting it right by 22 gives 0 and the last
                            // argument is 66.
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
                        onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        return;
                    }
                    // A debuggable app and an attached debugger give the same
                    // STATE_DEVICE_IS_DEBUG report; this branch runs only when the device was not
                    // found rooted.
                    if (isDebuggable || isDebuggerConnected) {
                        onContactlessCardResponse onContactlessCardResponse = this.cardResponseHandler;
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
                        onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }
                    // The emulator report comes last, so a rooted or debug device is never
                    // reported as an emulator even when the emulator detector also matched.
                    if (isEmulator) {
                        onContactlessCardResponse onContactlessCardResponse = this.cardResponseHandler;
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
                        onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }
                // From here every build type runs the same way: the confirmation mode is logged as
                // a warning and then passed in slot 11.
                CustomUtils.printLog('W', "ContactlessReaderTAG", "Transaction Confirmation Mode: " + this.setKeysetPrefName);
                onContactlessCardResponse onContactlessCardResponse = this.cardResponseHandler;
                TransactionConfirmationMode confirmationMode = this.setKeysetPrefName;
                // Starts the transaction on the internal card reader
                try {
                    // The thirteen slots match the reader's setKeysetPrefName parameter list below
                    // by position. Slots 5 to 10 hold fixed values on this path, 0, false, 0.0,
                    // 0.0, 0 and false, where the tax path puts true in slot 6 and its two tax
                    // figures in slots 7 and 8.
                    Object[] objArr = new Object[13];
                    objArr[12] = message;
                    objArr[11] = confirmationMode;
                    objArr[10] = false;
                    // Literal 0 and 0.0d autobox to Integer and Double, matching int.class and
                    // double.class; invoke unboxes them and allows widening, but a Long placed in
                    // an int slot would be rejected with IllegalArgumentException.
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
                    // Method.invoke wraps the reader's own exception; getCause rethrows that
                    // exception itself, so callers and the log see the reader's message rather
                    // than the wrapper's.
                    if (th.getCause() != null) {
                        throw th.getCause();
                    }
                    throw th;
                }
            } catch (java.lang.Exception e) {
                // Logged with the doTransaction text; an Error unwrapped from the reader bypasses
                // this log and reaches rethrow$ directly.
                CustomUtils.printLog('I', "ContactlessReaderTAG", new StringBuilder("doTransaction Exception: ").append(e.getMessage()).toString());
                throw e;
            }
            // After a successful dispatch read is stepped to (skip + 99) modulo 128; if skip is 1
            // that is 100, and the even sum lets the method return normally.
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

    public void doTransaction(Activity activity, onContactlessReaderResponse onContactlessReaderResponse, int readMode, double amount, CurrencyInfo currencyInfo, int merchantCategoryCode, int tipAmount, boolean allowSurcharge) {
        // Steps skip from read: with read at 0 the sum is 53, skip becomes 53 and i5 is 1, so
        // after forwarding with an empty extraData the method steps skip again to (read + 15)
        // modulo 128.
        int i4 = read + 53;
        skip = i4 % 128;
        int i5 = i4 % 2;
        // Forwards all eight arguments in order and adds an empty extraData, so
        // merchantCategoryCode, tipAmount and allowSurcharge end up in slots 5, 9 and 10 of the
        // reader's call.
        doTransaction(activity, onContactlessReaderResponse, readMode, amount, currencyInfo, merchantCategoryCode, tipAmount, allowSurcharge, "");
        if (i5 == 0) {
            throw null;
        }
        int i6 = read + 15;
        skip = i6 % 128;
    }

    public void doTransaction(Activity activity, onContactlessReaderResponse response, int transactionType,
            double amount, CurrencyInfo currencyInfo, int firstOption, int secondOption, boolean flag,
            String extraData) {
        try {
            try {
                if (cardResponseHandler == null) {
                    response.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER,
                            "Manager is not initialized, first call \"initService\" method");
                    return;
                }
                // read is stepped to (skip + 31) modulo 128 after the init check and before the
                // detectors; if skip is 1 the sum is 32, and the even sum goes on to the
                // build-type test.
                int counter = skip + 31;
                read = counter % 128;
                boolean deviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility.isDeviceRooted(activity);
                boolean debuggable = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.isDebuggable(activity);
                boolean debuggerAttached = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.detectDebugger();
                boolean emulator = core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility.isAppTampered(activity);
                if (counter % 2 != 0) {
                    EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG);
                    ((ftContactlessManager) null).super$hashCode();
                    throw null;
                }
                // Security checks apply only outside debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)
                        && !EnvironmentVariablesManager.getModuleCompilationType()
                        .equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    // state is (read + 47) modulo 128 and is stored in skip; the root and emulator
                    // branches step read again from it. With read at 32, state is 79.
                    int state = (read + 47) % 128;
                    skip = state;
                    // Rooted is tested first; the reader gets STATE_DEVICE_IS_ROOTED before the
                    // callback does, and the transaction is not dispatched.
                    if (deviceRooted) {
                        read = (state + 91) % 128;
                        onContactlessCardResponse cardResponse = cardResponseHandler;
                        // Dispatches through a class resolved at runtime
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            int first = ViewConfiguration.getMaximumFlingVelocity() >> 16;
                            // The global-action key timeout is positive, so its sign term is 1 and
                            // the key is 24731 + 1 = 24732; the fling velocity and double-tap
                            // timeout are small, so shifting them right by 16 gives 0 and the
                            // other two arguments are 0 and 66.
                            long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                                    (char) ((keyTimeout < 0L ? -1 : keyTimeout == 0L ? 0 : 1) + 24731),
                                    66 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class,
                                    GeneralSecurityException.class).invoke(cardResponse, args);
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
                    // Either debug signal alone is enough; only a device that is neither rooted
                    // nor debug reaches the emulator test.
                    if (debuggable || debuggerAttached) {
                        onContactlessCardResponse cardResponse = cardResponseHandler;
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            // lastIndexOf on an empty string is -1, so first is 0; the degrees and
                            // the fraction computed from zero inputs are 0.0, so both sign terms
                            // are 0 and the lookup gets 0, 24732 and 66.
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
                    // The emulator branch also steps read to (state + 17) modulo 128 before the
                    // report; with state 79 that is 96.
                    if (emulator) {
                        read = (state + 17) % 128;
                        onContactlessCardResponse cardResponse = cardResponseHandler;
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            // complexToFraction of zero inputs is 0.0, so the first argument is 0;
                            // lastIndexOf on an empty string is -1, making the key 24731 + 1 =
                            // 24732; Color.argb(0, 0, 0, 0) is 0, leaving 66.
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
                // Reached by every build that passes the checks, including DEBUG and
                // RELEASE_FOR_DEVELOP where the checks are skipped; the mode logged here is the
                // one sent in slot 11.
                CustomUtils.printLog('W', "ContactlessReaderTAG",
                        new StringBuilder("Transaction Confirmation Mode: ").append(this.setKeysetPrefName)
                        .toString());
                onContactlessCardResponse cardResponse = cardResponseHandler;
                TransactionConfirmationMode confirmationMode = this.setKeysetPrefName;
                try {
                    // Slot 6 is false and slots 7 and 8 are 0.0 on this non-tax path; firstOption,
                    // secondOption and flag fill slots 5, 9 and 10, and extraData slot 12.
                    Object[] args = {activity, response, transactionType, amount, currencyInfo, firstOption, false,
                            0.0, 0.0, secondOption, flag, confirmationMode, extraData};
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(TextUtils.getOffsetBefore("",
                            0), (char) (Color.blue(0) + 24732), (KeyEvent.getMaxKeyCode() >> 16) + 66))
                            .getMethod("setKeysetPrefName", Activity.class, onContactlessReaderResponse.class,
                            int.class, double.class, CurrencyInfo.class, int.class, boolean.class, double.class,
                            double.class, int.class, boolean.class, TransactionConfirmationMode.class, String.class)
                            .invoke(cardResponse, args);
                    // A successful dispatch returns at once, so this overload has no counter step
                    // after the reader call, unlike the six-parameter form.
                    return;
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            } catch (Exception e) {
                // The nine-parameter path logs under the same doTransaction text as the
                // six-parameter one, so the log line alone does not show which overload failed.
                CustomUtils.printLog('I', "ContactlessReaderTAG",
                        new StringBuilder("doTransaction Exception: ").append(e.getMessage()).toString());
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public void doTaxTransaction(Activity activity, onContactlessReaderResponse response, int transactionType,
            double amount, CurrencyInfo currencyInfo, int firstOption, double firstTax, double secondTax,
            int secondOption, boolean flag) {
        // Steps skip from read before and after forwarding; the forwarded call adds an empty
        // extraData and passes every other argument in order.
        skip = (read + 125) % 128;
        doTaxTransaction(activity, response, transactionType, amount, currencyInfo, firstOption, firstTax, secondTax,
                secondOption, flag, "");
        skip = (read + 77) % 128;
    }

    public void doTaxTransaction(Activity activity, onContactlessReaderResponse response, int transactionType,
            double amount, CurrencyInfo currencyInfo, int firstOption, double firstTax, double secondTax,
            int secondOption, boolean flag, String extraData) {
        try {
            try {
                if (cardResponseHandler == null) {
                    response.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER,
                            "Manager is not initialized, first call \"initService\" method");
                    return;
                }
                boolean deviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility.isDeviceRooted(activity);
                boolean debuggable = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.isDebuggable(activity);
                boolean debuggerAttached = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.detectDebugger();
                boolean emulator = core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility.isAppTampered(activity);
                // Security checks apply only outside debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)
                        && !EnvironmentVariablesManager.getModuleCompilationType()
                        .equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    // base keeps skip's value so the debug step below can reuse it; read becomes
                    // (base + 67) modulo 128, and if skip is 1 the sum is 68, an even value that
                    // continues into the checks.
                    int base = skip;
                    int counter = base + 67;
                    read = counter % 128;
                    if (counter % 2 != 0) {
                        throw null;
                    }
                    // A rooted device is reported to the reader and then to the callback, and the
                    // tax transaction is never sent.
                    if (deviceRooted) {
                        onContactlessCardResponse cardResponse = cardResponseHandler;
                        // Dispatches through a class resolved at runtime
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            int first = android.os.Process.myTid() >> 22;
                            // AudioTrack.getMaxVolume returns 1.0, so its sign term is 1 and the
                            // key is 24731 + 1 = 24732; Color.green(0) is 0 and a thread id
                            // shifted right by 22 is 0, so the lookup gets 0, 24732 and 66.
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
                    // For a non-debuggable app read is stepped to (base + 85) modulo 128 before
                    // the debug test; with base 1 that is 86, an even value, so the debugger test
                    // still follows.
                    if (!debuggable) {
                        int next = base + 85;
                        read = next % 128;
                        if (next % 2 != 0) {
                            throw null;
                        }
                    }
                    // A debuggable app or an attached debugger is reported as
                    // STATE_DEVICE_IS_DEBUG and stops the tax transaction.
                    if (debuggable || debuggerAttached) {
                        onContactlessCardResponse cardResponse = cardResponseHandler;
                        try {
                            // getPackedPositionChild(0L) returns -1 because 0 packs a group
                            // position, so the first argument is -1 - (-1) = 0; keyCodeFromString
                            // on an empty name returns KEYCODE_UNKNOWN, 0, so the last argument is
                            // 66.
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
                        onContactlessCardResponse cardResponse = cardResponseHandler;
                        try {
                            Object[] args = {activity, response, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            int first = ViewConfiguration.getDoubleTapTimeout() >> 16;
                            // lastIndexOf on an empty string is -1, so the key is 24733 - 1 =
                            // 24732; elapsedRealtimeNanos is positive after boot, so the last
                            // argument is 1 + 65 = 66.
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
                onContactlessCardResponse cardResponse = cardResponseHandler;
                // The lookup below gets 0, 24732 and 66: Color.rgb(0, 0, 0) is -16777216, so
                // -16752484 minus it is 24732, and getGidForName on an empty name returns -1, so
                // 65 - (-1) is 66.
                TransactionConfirmationMode confirmationMode = this.setKeysetPrefName;
                try {
                    // Same thirteen-slot layout as doTransaction, but slot 6 is true and slots 7
                    // and 8 carry firstTax and secondTax; for example amount 100.0 with firstTax
                    // 16.0 and secondTax 10.0 puts those three values in slots 3, 7 and 8.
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
                // Tax failures are logged with the doTransaction text, not doTaxTransaction, so
                // both transaction families share one log prefix.
                CustomUtils.printLog('I', "ContactlessReaderTAG",
                        new StringBuilder("doTransaction Exception: ").append(e.getMessage()).toString());
                throw e;
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Starts manual contactless transactions. Both entry points need cardResponseHandler set
     * first, because it is the receiver of every reflective call below.
     */
    public void doManualTransaction(
            final Activity activity,
            final onContactlessReaderResponse onContactlessReaderResponse,
            final double transactionAmount,
            final CurrencyInfo currency,
            final int transactionType,
            final String orderId,
            final String comment,
            final String merchantId,
            final String terminalId)
    {

        try {
            try {

                if (cardResponseHandler == null) {

                    onContactlessReaderResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER,
                            "Manager is not initialized, first call \"initService\" method");
                    return;

                } else {
                    // The manual path mixes detector packages: root, debuggable, debugger and
                    // tamper checks come from security3, while the emulator check comes from
                    // security4.
                    boolean isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security3.RootCheckerUtility.isDeviceRooted(activity);
                    boolean isDevelopmentModeEnabled = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.isDebuggable(activity);
                    boolean isDebuggerConnected = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.detectDebugger();
                    boolean isDeviceEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.TamperDetectionUtility.isAppTampered(activity);

                    if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) ) {
                        //ONLY WHEN COMPILATION TYPE IS EQUALS TO DEBUG THE MANAGER DOESN'T EXECUTE SECURITY VALIDATIONS
                    }
                    else if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                        //ONLY WHEN COMPILATION TYPE IS EQUALS TO RELEASE_FOR_DEVELOP THE MANAGER DOESN'T EXECUTE SECURITY VALIDATIONS
                    }
                    else {
                        //FOR ANY OTHER COMPILATION TYPE THE MANAGER EXECUTES SECURITY VALIDATIONS
                        if (isDeviceRooted) {

                            try {
                                // getMethod finds only a public openFileOutput taking a
                                // GeneralSecurityException; the same name is looked up elsewhere
                                // with other parameter lists, and the class literals alone choose
                                // among them.
                                Method openFileOutputMethodHook = ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                // The varargs form of invoke builds the argument array from these
                                // three values in order, so no explicit array is needed here.
                                openFileOutputMethodHook.invoke(cardResponseHandler, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            } catch (Throwable t) {
                                // Surface the exception raised inside the invoked method
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);

                            return;
                        }
                        else if (isDevelopmentModeEnabled) {

                            try {
                                // A debuggable app is tested on its own before the debugger; both
                                // report STATE_DEVICE_IS_DEBUG, so the split only changes which
                                // detector triggers the report.
                                Method openFileOutputMethodHook = ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(cardResponseHandler, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                            return;
                        }
                        else if (isDebuggerConnected) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(cardResponseHandler, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                            return;
                        }
                        else if (isDeviceEmulator) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                // Emulator is the last of the four tests, reached only by a device
                                // that is neither rooted, debuggable nor under a debugger.
                                openFileOutputMethodHook.invoke(cardResponseHandler, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);

                            return;
                        }
                    }

                    try {
                        // The manual sale uses getDeclaredMethod on a twelve-parameter
                        // openFileOutput: four Strings after the currency, then a boolean and two
                        // doubles. The tail false, 0.0, 0.0 marks the non-tax form;
                        // doManualTaxTransaction passes true, the tax and the tip there.
                        Method openFileOutputMethodHook = ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getDeclaredMethod(
                                "openFileOutput",
                                Activity.class,
                                onContactlessReaderResponse.class,
                                int.class,
                                double.class,
                                CurrencyInfo.class,
                                String.class,
                                String.class,
                                String.class,
                                String.class,
                                boolean.class,
                                double.class,
                                double.class);

                        // Primitive arguments box on the way into invoke and are unboxed into the
                        // int and double parameters; orderId, comment, merchantId and terminalId
                        // fill the four String slots in that order, and since all four are Strings
                        // a swap here would not be caught by the lookup.
                        openFileOutputMethodHook.invoke(cardResponseHandler,
                                activity,
                                onContactlessReaderResponse,
                                transactionType,
                                transactionAmount,
                                currency,
                                orderId,
                                comment,
                                merchantId,
                                terminalId,
                                false,
                                0.0,
                                0.0);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
            }
            catch (Exception ex) {
                // Logged with the doManualTransaction text before the exception leaves through
                // rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "doManualTransaction Exception: " + ex.getMessage());
                throw ex;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void doManualTaxTransaction(
            final Activity activity,
            final onContactlessReaderResponse onContactlessReaderResponse,
            final double transactionAmount,
            final CurrencyInfo currency,
            final int transactionType,
            final String orderId,
            final String comment,
            final String merchantId,
            final String terminalId,
            final double transactionTax,
            final double transactionTip)
    {

        try {
            try {

                if (cardResponseHandler == null) {

                    onContactlessReaderResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER,
                            "Manager is not initialized, first call \"initService\" method");
                    return;

                } else {
                    // Same detector mix as doManualTransaction: security3 for root, debug and
                    // tamper, security4 for the emulator.
                    boolean isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security3.RootCheckerUtility.isDeviceRooted(activity);
                    boolean isDevelopmentModeEnabled = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.isDebuggable(activity);
                    boolean isDebuggerConnected = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.detectDebugger();
                    boolean isDeviceEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.TamperDetectionUtility.isAppTampered(activity);

                    if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) ) {
                        //ONLY WHEN COMPILATION TYPE IS EQUALS TO DEBUG THE MANAGER DOESN'T EXECUTE SECURITY VALIDATIONS
                    }
                    else if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                        //ONLY WHEN COMPILATION TYPE IS EQUALS TO RELEASE_FOR_DEVELOP THE MANAGER DOESN'T EXECUTE SECURITY VALIDATIONS
                    }
                    else {
                        //FOR ANY OTHER COMPILATION TYPE THE MANAGER EXECUTES SECURITY VALIDATIONS

                        if (isDeviceRooted) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(cardResponseHandler, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            } catch (Throwable t) {
                                // Surface the exception raised inside the invoked method
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);

                            return;
                        }
                        else if (isDevelopmentModeEnabled) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(cardResponseHandler, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                            return;
                        }
                        else if (isDebuggerConnected) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(cardResponseHandler, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                            return;
                        }
                        else if (isDeviceEmulator) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(cardResponseHandler, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);

                            return;
                        }
                    }

                    try {
                        // This lookup uses getMethod, so the twelve-parameter openFileOutput must
                        // be public for the tax form, while the plain manual form only needs it
                        // declared on the class.
                        Method openFileOutputMethodHook = ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                "openFileOutput",
                                Activity.class,
                                onContactlessReaderResponse.class,
                                int.class,
                                double.class,
                                CurrencyInfo.class,
                                String.class,
                                String.class,
                                String.class,
                                String.class,
                                boolean.class,
                                double.class,
                                double.class);

                        // true in the boolean slot is followed by transactionTax and
                        // transactionTip in the two double slots, for example 16.0 and 5.0 for a
                        // sale with those tax and tip amounts.
                        openFileOutputMethodHook.invoke(cardResponseHandler,
                                activity,
                                onContactlessReaderResponse,
                                transactionType,
                                transactionAmount,
                                currency,
                                orderId,
                                comment,
                                merchantId,
                                terminalId,
                                true,
                                transactionTax,
                                transactionTip);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
            }
            catch (Exception ex) {
                // Logged with the doManualTaxTransaction text, which sets it apart from the plain
                // manual path.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "doManualTaxTransaction Exception: " + ex.getMessage());
                throw ex;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Gates two flows on the object held in cardResponseHandler: first the init check, then the
     * device checks, then a reflective call into that object. Every failure is logged under
     * ContactlessReaderTAG and rethrown.
     */
    public void stopTransaction(Activity parentActivity, onContactlessReaderResponse contactlessReaderResponse) {
        try {
            // Internal state counters shared across the class
            int state = skip + 69;
            // read becomes (skip + 69) modulo 128 on entry, before the init check; if skip is 1
            // that is 70.
            read = state % 128;
            Exception failure;
            // The labeled block collects any Exception into failure and breaks out to the shared
            // log-and-rethrow at its end; each return inside the block leaves without logging.
            failed: {
                boolean isDeviceRooted;
                boolean isDebug;
                boolean debuggerDetected;
                boolean isEmulator;
                boolean checksEnforced;
                try {
                    if (cardResponseHandler == null) {
                        String generalExceptionMessage = "Manager is not initialized, first call " + "\"initService\" method";
                        contactlessReaderResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, generalExceptionMessage);
                        return;
                    }

                    // stopTransaction uses the security4 detectors for all four checks.
                    isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility.isDeviceRooted(parentActivity);
                    isDebug = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.isDebuggable(parentActivity);
                    debuggerDetected = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.detectDebugger();
                    isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility.isAppTampered(parentActivity);

                    // Security checks are skipped in debug and develop builds
                    checksEnforced = !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }

                // skip becomes (read + 19) modulo 128; with read at 70 the sum is 89, an odd value
                // that passes on to the device checks, and nextSkip keeps 89 for the emulator
                // step.
                if (checksEnforced) {
                    int nextState = read + 19;
                    int nextSkip = nextState % 128;
                    skip = nextSkip;
                    if (nextState % 2 == 0) {
                        try {
                            ((ftContactlessManager) null).super$hashCode();
                            throw null;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }

                    // In checked builds a rooted device never reaches the stop request below; only
                    // the report to the reader and the callback is made.
                    if (isDeviceRooted) {
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            try {
                                // The handler method is resolved reflectively on the card response
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1 - MotionEvent.axisFromString(""), (char) (24732 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), TextUtils.getOffsetAfter("", 0) + 66)).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            return;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }

                    if (isDebug || debuggerDetected) {
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            try {
                                // The scroll-bar fade duration is small, so shifting it right by
                                // 16 gives 0; keyCodeFromString on an empty name is 0, so the key
                                // is 24732; AudioTrack.getMinVolume is 0.0, so its sign term is 0
                                // and the last argument is 66.
                                int firstArgument = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                char secondArgument = (char) (KeyEvent.keyCodeFromString("") + 24732);
                                float minVolume = AudioTrack.getMinVolume();
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(firstArgument, secondArgument, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 66)).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }

                        // After the debug report skip is stepped from read; with read at 70 the
                        // sum is 107, skip becomes 107, and the odd sum leads to the return
                        // without sending the stop request.
                        int debugState = read + 37;
                        skip = debugState % 128;
                        if (debugState % 2 == 0) {
                            int unused = 94 / 0;
                        }
                        return;
                    }

                    // The emulator branch continues from nextSkip: with nextSkip 89 the sum is 100
                    // and read becomes 100.
                    if (isEmulator) {
                        nextSkip += 11;
                        read = nextSkip % 128;
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            try {
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(android.os.Process.myPid() >> 22, (char) ((android.os.Process.myTid() >> 22) + 24732), 66 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            return;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }
                }

                // With no finding, or in DEBUG and RELEASE_FOR_DEVELOP builds, the reader's
                // declared two-parameter EncryptedFile method receives the activity and callback.
                try {
                    // View.getDefaultSize(0, 0) returns the size 0 and Color.alpha(0) is 0, so the
                    // lookup below gets 0, 24732 and 66.
                    Object[] arguments = {parentActivity, contactlessReaderResponse};
                    try {
                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(View.getDefaultSize(0, 0), (char) (View.getDefaultSize(0, 0) + 24732), Color.alpha(0) + 66)).getDeclaredMethod("EncryptedFile", Activity.class, onContactlessReaderResponse.class).invoke(cardResponseHandler, arguments);
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw invocationError;
                    }
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }

                // A completed stop steps skip to (read + 85) modulo 128; with read at 70 the sum
                // is 155, skip becomes 27, and the odd sum returns normally.
                int finalState = read + 85;
                skip = finalState % 128;
                if (finalState % 2 == 0) {
                    int unused = 35 / 0;
                }
                return;
            }

            // Only Exceptions caught inside the block reach this log, written with the
            // stopTransaction text.
            CustomUtils.printLog('I', "ContactlessReaderTAG", "stopTransaction Exception: " + failure.getMessage());
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Same gate as stopTransaction, with the same security4 detectors, and it passes the two
     * transaction arguments on. Its failures are logged as sendTransactionConfirmation, so search
     * the log for that text, not this method's name.
     */
    private void EncryptedFile$Builder(Activity parentActivity, onContactlessReaderResponse contactlessReaderResponse, boolean hasBit64Support, AdditionalTransactionInfo additionalTransactionInfo) {
        try {
            Exception failure;
            failed: {
                boolean isDeviceRooted;
                boolean isDebug;
                boolean debuggerDetected;
                boolean isEmulator;
                boolean checksEnforced;
                try {
                    if (cardResponseHandler == null) {
                        String generalExceptionMessage = "Manager is not initialized, first call " + "\"initService\" method";
                        contactlessReaderResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, generalExceptionMessage);
                        return;
                    }

                    isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility.isDeviceRooted(parentActivity);
                    isDebug = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.isDebuggable(parentActivity);
                    debuggerDetected = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.detectDebugger();
                    isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility.isAppTampered(parentActivity);

                    // Security checks are skipped in debug and develop builds
                    checksEnforced = !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }

                if (checksEnforced) {
                    // skip becomes (read + 107) modulo 128; state keeps read so the emulator step
                    // can add 3 to it. With read at 0, skip becomes 107.
                    int state = read;
                    int nextState = state + 107;
                    skip = nextState % 128;

                    // A rooted device blocks the confirmation: the reader and then the callback
                    // hear STATE_DEVICE_IS_ROOTED, and the approval result is never sent.
                    if (isDeviceRooted) {
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            try {
                                // The window touch slop is small, so shifting it right by 8 gives
                                // 0; thread CPU time is at least 0, which is above -1, so the sign
                                // term is 1 and the key is 24732; complexToFloat(0) is 0.0,
                                // leaving 66.
                                int firstArgument = ViewConfiguration.getWindowTouchSlop() >> 8;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                float complexToFloat = TypedValue.complexToFloat(0);
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(firstArgument, (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 24731), (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 66)).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            return;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }

                    // A debug finding also blocks the confirmation: the reader hears
                    // STATE_DEVICE_IS_DEBUG and isApproved is never passed on.
                    if (isDebug || debuggerDetected) {
                        try {
                            // KeyEvent.getDeadChar(0, 0) and View.getDefaultSize(0, 0) are both 0,
                            // and the edge slop shifted right by 16 is 0, so the lookup gets 0,
                            // 24732 and 66.
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            try {
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(KeyEvent.getDeadChar(0, 0), (char) (View.getDefaultSize(0, 0) + 24732), 66 - (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            return;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }

                    if (isEmulator) {
                        // skip becomes (state + 3) modulo 128, with state the read value saved
                        // above.
                        int emulatorState = state + 3;
                        skip = emulatorState % 128;
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            try {
                                // The zoom-controls timeout is positive, so its sign term minus 1
                                // is 0; getOffsetAfter on an empty string at 0 is 0 and
                                // getPackedPositionGroup(0L) is 0, giving 0, 24732 and 66.
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1, (char) (TextUtils.getOffsetAfter("", 0) + 24732), ExpandableListView.getPackedPositionGroup(0L) + 66)).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            return;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }
                }

                try {
                    // hasBit64Support carries transactionConfirmation's isApproved into the
                    // boolean slot of the reader's declared openFileInput; the slot order is
                    // activity, callback, boolean, extra info.
                    Object[] arguments = {parentActivity, contactlessReaderResponse, hasBit64Support, additionalTransactionInfo};
                    // indexOf on an empty string is -1, so the lookup arguments below are -1 + 1 =
                    // 0, 24731 - (-1) = 24732 and -1 + 67 = 66.
                    try {
                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(TextUtils.indexOf("", '0') + 1, (char) (24731 - TextUtils.lastIndexOf("", '0', 0)), TextUtils.indexOf("", '0', 0) + 67)).getDeclaredMethod("openFileInput", Activity.class, onContactlessReaderResponse.class, boolean.class, AdditionalTransactionInfo.class).invoke(cardResponseHandler, arguments);
                        return;
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw invocationError;
                    }
                } catch (Exception e) {
                    failure = e;
                }
            }

            CustomUtils.printLog('I', "ContactlessReaderTAG", "sendTransactionConfirmation Exception: " + failure.getMessage());
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    // Refund and voucher flows: run the device and environment checks, then
    // dispatch to the card handler, whose class is resolved at runtime and
    // therefore reached by reflection.
    public void doRefundTransaction(Activity activity, final onContactlessReaderResponse readerResponse, double amount, CurrencyInfo currencyInfo, String UUID, int paymentID) {
        try {
            try {
                if (cardResponseHandler == null) {
                    readerResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                // Refunds use the security2 detectors, the same package as doTransaction.
                boolean isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebugCompile = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.isDebuggable(activity);
                boolean isDebuggerDetected = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility.isAppTampered(activity);


                // Four separate tests run in a fixed order, rooted, debuggable, debugger,
                // emulator, and the first hit is reported to the reader and then to the callback
                // before returning.
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {

                    if (isDeviceRooted) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        return;
                    }

                    if (isDebugCompile) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isDebuggerDetected) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isEmulator) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }

                // The refund reaches the reader's declared six-parameter EncryptedFile with
                // amount, currency, the UUID string and paymentID in that order; UUID here is a
                // String parameter, not java.util.UUID.
                try {
                    ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                            .getDeclaredMethod("EncryptedFile", Activity.class, onContactlessReaderResponse.class, double.class, CurrencyInfo.class, String.class, int.class)
                            .invoke(cardResponseHandler, activity, readerResponse, amount, currencyInfo, UUID, paymentID);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }

            } catch (Exception exception) {
                // Logged with the doRefundTransaction text, then rethrown unchecked through
                // rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "doRefundTransaction Exception: " + exception.getMessage());
                throw exception;
            }
        } catch (Throwable undeclared) {
            // Rethrow checked exceptions without declaring them
            throw rethrow$(undeclared);
        }


    }


    public void sendVoucherData(final Activity activity, final onContactlessReaderResponse readerResponse, String code, Queue<String> purchaseBasket, String billNumber) {
        try {
            try {
                if (cardResponseHandler == null) {
                    readerResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                // Vouchers use the unqualified detector imports from security1, the same classes
                // initService and startService use, not the security2 set of doRefundTransaction.
                boolean isDeviceRooted = RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebugCompile = DebugCheckerUtility.isDebuggable(activity);
                boolean isDebuggerDetected = DebugCheckerUtility.detectDebugger();
                boolean isEmulator = EmulatorCheckerUtility.isEmulator();
                TamperDetectionUtility.isAppTampered(activity);


                // Same order of tests as the refund path: rooted, then debuggable, then debugger,
                // then emulator.
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    if (isDeviceRooted) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        return;
                    }

                    if (isDebugCompile) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isDebuggerDetected) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isEmulator) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }
                // getDeclaredMethod matches Queue.class exactly, so the reader's parameter must be
                // declared as Queue; any Queue implementation can still be passed as
                // purchaseBasket.
                try {
                    ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                            .getDeclaredMethod("EncryptedFile", Activity.class, onContactlessReaderResponse.class, String.class, Queue.class, String.class)
                            .invoke(cardResponseHandler, activity, readerResponse, code, purchaseBasket, billNumber);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }

            } catch (Exception exception) {
                // Logged with the sendVoucherData text before leaving through rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "sendVoucherData Exception: " + exception.getMessage());
                throw exception;
            }
        } catch (Throwable undeclared) {
            // Rethrow checked exceptions without declaring them
            throw rethrow$(undeclared);
        }

    }

    /**
     * Entry point for history and annulment requests. Each public method checks initialization, runs
     * device security checks according to the build type, and then forwards the request by reflection
     * to the object held in cardResponseHandler.
     */
    /**
     * Method for get the transaction history
     *
     * @param activity The current app activity
     * @param callback The callback for receive ftContactlesssManager responses
     */
    public void getHistoryTransactions(Activity activity, onContactlessReaderResponse callback) {
        try {
            try {
                if (cardResponseHandler == null) {
                    callback.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                // read becomes (skip + 99) modulo 128, and the parity of the sum decides whether
                // the detector results are kept; if skip is 1 the sum is 100, an even value, so
                // they are stored.
                int counter = skip + 99;
                read = counter % 128;

                boolean deviceRooted;
                boolean debuggable;
                boolean debuggerAttached;
                boolean emulator;
                boolean runChecks;
                if (counter % 2 == 0) {
                    deviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility.isDeviceRooted(activity);
                    debuggable = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.isDebuggable(activity);
                    debuggerAttached = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.detectDebugger();
                    emulator = core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility.isAppTampered(activity);
                    // Security checks are skipped for debug and develop builds
                    runChecks = !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)
                            && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                } else {
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility.isDeviceRooted(activity);
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.isDebuggable(activity);
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.detectDebugger();
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility.isAppTampered(activity);
                    EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG);
                    throw null;
                }

                if (runChecks) {
                    // localCounter keeps skip for the debug step below; read becomes (localCounter
                    // + 25) modulo 128, and if skip is 1 the sum is 26, an even value, so the
                    // checks go on.
                    int localCounter = skip;
                    int check = localCounter + 25;
                    read = check % 128;
                    if (check % 2 != 0) {
                        int unused = 58 / 0;
                    }
                    // A rooted device is reported first and ends the call before any debug or
                    // emulator test.
                    if (deviceRooted) {
                        GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_ROOTED;
                        try {
                            Object[] args = {activity, callback, code};
                            // AudioTrack.getMinVolume is 0.0, so the first argument is 0;
                            // getTrimmedLength of an empty string is 0, giving 24732; the
                            // long-press timeout is small, so shifting it right by 16 gives 0 and
                            // the last argument is 66.
                            float minVolume = AudioTrack.getMinVolume();
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                                    (char) (TextUtils.getTrimmedLength("") + 24732),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }

                        callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);

                        return;
                    }

                    // debugDetected starts true and is cleared only when the app is neither
                    // debuggable nor under a debugger and no emulator was found; a debuggable app
                    // skips the inner block entirely and is reported as debug.
                    boolean debugDetected = true;
                    if (!debuggable) {
                        localCounter += 11;
                        int next = localCounter % 128;
                        read = next;
                        if (!debuggerAttached) {
                            // An emulator reaching this point moves skip to (next + 79) modulo
                            // 128, and both parity branches send STATE_DEVICE_IS_EMULATOR to the
                            // reader and then to the callback.
                            if (emulator) {
                                next += 79;
                                skip = next % 128;
                                if (next % 2 != 0) {
                                    GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                                    try {
                                        Object[] args = {activity, callback, code};
                                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                                (char) (KeyEvent.keyCodeFromString("") + 24732),
                                                66 - (android.os.Process.myTid() >> 22)))
                                                .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                                .invoke(cardResponseHandler, args);
                                    } catch (Throwable th) {
                                        Throwable cause = th.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw th;
                                    }

                                    callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);

                                    return;
                                }
                                GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                                try {
                                    Object[] args = {activity, callback, code};
                                    // Color.rgb(0, 0, 0) is -16777216, so adding 16777216 gives 0;
                                    // the packed position for group 0 is 0, so its sign term is 0
                                    // and the key is 24732; resolveSizeAndState(0, 0, 0) is 0, so
                                    // the last argument is 66.
                                    int first = Color.rgb(0, 0, 0) + 16777216;
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                                            (char) (24732 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                            View.resolveSizeAndState(0, 0, 0) + 66))
                                            .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                            .invoke(cardResponseHandler, args);
                                } catch (Throwable th) {
                                    Throwable cause = th.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw th;
                                }

                                callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);

                                ((ftContactlessManager) null).super$hashCode();
                                throw null;
                            }
                            debugDetected = false;
                        }
                    }

                    // Reached for a debuggable app, or one under a debugger, when the device is
                    // not rooted; STATE_DEVICE_IS_DEBUG goes to the reader and then to the
                    // callback.
                    if (debugDetected) {
                        GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_DEBUG;
                        try {
                            // Drawable.resolveOpacity(0, 0) and KeyEvent.normalizeMetaState(0) are
                            // both 0, and the edge slop shifted right by 16 is 0, so the lookup
                            // receives 0, 24732 and 66.
                            Object[] args = {activity, callback, code};
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Drawable.resolveOpacity(0, 0),
                                    (char) (24732 - KeyEvent.normalizeMetaState(0)),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }

                        callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                        return;
                    }
                }

                try {
                    // The history request goes to the reader's declared two-parameter
                    // EncryptedFile$Builder method with only the activity and callback; the
                    // history itself arrives on the callback.
                    Object[] args = {activity, callback};
                    // The pressed-state duration is small, so shifting it right by 16 gives 0;
                    // process CPU time and elapsed realtime are both positive on a running device,
                    // so each sign term is 1, giving 24731 + 1 = 24732 and 65 + 1 = 66.
                    int first = ViewConfiguration.getPressedStateDuration() >> 16;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 24731),
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 65))
                            .getDeclaredMethod("EncryptedFile$Builder", Activity.class, onContactlessReaderResponse.class)
                            .invoke(cardResponseHandler, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } catch (Exception e) {
                // Logged with the getHistoryTransactions text before leaving through rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "getHistoryTransactions Exception: " + e.getMessage());
                throw e;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Method for send transaction annulments
     *
     * @param activity The current app activity
     * @param callback The callback for receive ftContactlesssManager responses
     * @param item     The {@link HistoryItem} to be annulled
     */
    public void sendTransactionAnnulment(Activity activity, onContactlessReaderResponse callback, HistoryItem item) {
        try {
            try {
                if (cardResponseHandler == null) {
                    callback.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                // Security checks are skipped for debug and develop builds
                checks:
                {
                    // Only DEBUG skips everything at once; RELEASE_FOR_DEVELOP is tested later,
                    // inside the even-counter path.
                    if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)) {
                        break checks;
                    }

                    // read becomes (skip + 75) modulo 128; if skip is 1 the sum is 76, an even
                    // value, so the inline checks below run.
                    int counter = skip + 75;
                    read = counter % 128;

                    emulatorFound:
                    {
                        if (counter % 2 == 0) {
                            if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                                break checks;
                            }
                            // Checks are done inline rather than through a detector class:
                            // Debug.isDebuggerConnected, or bit 2 of ApplicationInfo.flags, which
                            // is FLAG_DEBUGGABLE. Debug is tested first here, so a rooted
                            // debuggable app is reported as debug, while the other gated methods
                            // report rooted first.
                            if (Debug.isDebuggerConnected() || (activity.getApplicationContext().getApplicationInfo().flags & 2) != 0) {
                                GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_DEBUG;
                                try {
                                    Object[] args = {activity, callback, code};
                                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(View.resolveSizeAndState(0, 0, 0),
                                            (char) (24732 - View.getDefaultSize(0, 0)),
                                            TextUtils.lastIndexOf("", '0', 0) + 67))
                                            .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                            .invoke(cardResponseHandler, args);
                                } catch (Throwable th) {
                                    Throwable cause = th.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw th;
                                }

                                callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                                return;
                            }
                            // A fingerprint starting with generic is the first emulator signal and
                            // jumps past the remaining tests to the emulator report after the
                            // emulatorFound block.
                            if (Build.FINGERPRINT.startsWith("generic")) {
                                break emulatorFound;
                            }
                        } else {
                            EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                            throw null;
                        }

                        // Each emulator test steps the shared counters before it runs; the tests
                        // stop at the first match, so later ones run only on devices that passed
                        // the earlier ones.
                        counter = skip + 37;
                        read = counter % 128;
                        if (Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk")
                                || Build.MODEL.contains("Emulator")) {
                            break emulatorFound;
                        }

                        counter = read + 13;
                        skip = counter % 128;
                        if (Build.MODEL.contains("Android SDK built for x86")) {
                            break emulatorFound;
                        }

                        counter = read + 111;
                        skip = counter % 128;
                        // Model and manufacturer strings are matched by substring, so any value
                        // that merely contains the listed text counts as an emulator signal.
                        if (Build.MANUFACTURER.contains("Genymotion")) {
                            break emulatorFound;
                        }

                        counter = skip + 33;
                        read = counter % 128;
                        // genericBrand is read before the parity test; both the brand and the
                        // device name must start with generic for this signal to count.
                        boolean genericBrand = Build.BRAND.startsWith("generic");
                        if (counter % 2 != 0) {
                            int unused = 3 / 0;
                        }
                        if (genericBrand && Build.DEVICE.startsWith("generic")) {
                            break emulatorFound;
                        }

                        // The constant-first equals gives false rather than an exception if
                        // Build.PRODUCT is null.
                        if ("google_sdk".equals(Build.PRODUCT)) {
                            break emulatorFound;
                        }

                        // Reached only when no emulator signal matched. The loop does not stop at
                        // the first hit, so all ten su locations are tested, and each hit steps
                        // skip again.
                        boolean rooted = false;
                        for (String path : new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"}) {
                            if (new File(path).exists()) {
                                counter = read + 109;
                                skip = counter % 128;
                                rooted = true;
                            }
                        }

                        // Build.TAGS may be null, hence the guard; a tags string containing
                        // test-keys counts as a root signal on its own.
                        String tags = Build.TAGS;
                        boolean testKeys = tags != null && tags.contains("test-keys");

                        Process process = null;

                        // Runs which su through Runtime.exec and reads the first output line;
                        // failures land in the empty catch below, so this step never stops the
                        // annulment by itself.
                        try {
                            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            in.readLine();

                            if (process != null) {
                                counter = read + 19;
                                skip = counter % 128;
                            }
                        } catch (Throwable th4) {
                            // The lookup result is ignored, only the process is released below
                        }
                        // A started process is destroyed whether or not reading succeeded, so the
                        // child is not left running after the check.
                        if (process != null) {
                            process.destroy();
                        }

                        // RootBeer gives the third root signal; any one of a found su file,
                        // test-keys or RootBeer's verdict reports STATE_DEVICE_IS_ROOTED.
                        RootBeer rootBeer = new RootBeer(activity);
                        if (rooted || testKeys || rootBeer.isRooted()) {
                            GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_ROOTED;
                            try {
                                Object[] args = {activity, callback, code};
                                // complexToFraction of zero inputs is 0.0, so first is 0;
                                // View.resolveSize(0, 0) is 0, so second is 24732; the
                                // global-action key timeout is positive, so the last argument is
                                // 67 - 1 = 66.
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int first = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                                char second = (char) (24732 - View.resolveSize(0, 0));
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                                        second,
                                        67 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                        .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(cardResponseHandler, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }

                            callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);

                            return;
                        }
                        // A device with no root signal leaves the checks and goes on to the
                        // annulment request.
                        break checks;
                    }

                    // Every emulator match arrives here through break emulatorFound; the reader
                    // and then the callback get STATE_DEVICE_IS_EMULATOR and the annulment is not
                    // sent.
                    GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                    try {
                        Object[] args = {activity, callback, code};
                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Color.alpha(0),
                                (char) (24732 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                Color.green(0) + 66))
                                .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                .invoke(cardResponseHandler, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }

                    callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);

                    return;
                }

                try {
                    // The HistoryItem is passed as given to the reader's declared three-parameter
                    // EncryptedFile method; this method does not test it for null.
                    Object[] args = {activity, callback, item};
                    // The minimum fling velocity shifted right by 16 is 0; getMinVolume is 0.0 so
                    // the key is 24732; the packed position for group 0 is 0, so the last argument
                    // is 66.
                    int first = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                    float minVolume = AudioTrack.getMinVolume();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                            (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 24732),
                            66 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                            .getDeclaredMethod("EncryptedFile", Activity.class, onContactlessReaderResponse.class, HistoryItem.class)
                            .invoke(cardResponseHandler, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } catch (Exception e) {
                // Logged with the sendTransactionAnnulment text before leaving through rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "sendTransactionAnnulment Exception: " + e.getMessage());
                throw e;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Sends a settlement command through the initialized manager, after the device security checks.
     *
     * @param activity Activity that is instantiating.
     * @param readerListener Interface that will reply the response to you; it gets
     * {@code onGeneralException(GeneralException, String)} when the manager is not initialized and
     * {@code GeneralSecurityException(GeneralSecurityException)} when the device fails the security checks.
     */
    public void sendSettlement(Activity activity, final onContactlessReaderResponse readerListener) {
        try {
            try {
                if (cardResponseHandler == null) {
                    readerListener.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                // skip becomes (read + 121) modulo 128 before any detector runs; with read at 0
                // the sum is 121, an odd value, so the detectors below run once with their results
                // kept.
                int checkCounter = read + 121;
                skip = checkCounter % 128;
                if (checkCounter % 2 == 0) {
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.RootCheckerUtility.isDeviceRooted(activity);
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.isDebuggable(activity);
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.detectDebugger();
                    core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.TamperDetectionUtility.isAppTampered(activity);
                    EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG);
                    throw null;
                }

                // Settlement mixes security3 for root, debug and tamper with security4 for the
                // emulator, like the manual transaction methods.
                boolean isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security3.RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebuggable = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.isDebuggable(activity);
                boolean detectDebugger = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security3.TamperDetectionUtility.isAppTampered(activity);

                // Security checks only apply outside development builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    // skip becomes (read + 21) modulo 128 on entry to the checks, overwriting the
                    // value stored above.
                    int rootCounter = read + 21;
                    skip = rootCounter % 128;

                    if (isDeviceRooted) {
                        // Forward the failed security state to the internal manager
                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            // uptimeMillis is positive, so the key is 24731 + 1 = 24732; the
                            // zoom-controls timeout is positive, so the last argument is 67 - 1 =
                            // 66; a process id shifted right by 22 is 0.
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(android.os.Process.myPid() >> 22,
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 24731),
                                    67 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        return;
                    }

                    // For a non-debuggable app skip is stepped to (read + 81) modulo 128 before
                    // the debug test.
                    if (!isDebuggable) {
                        int debugCounter = read + 81;
                        skip = debugCounter % 128;
                        if (debugCounter % 2 == 0) {
                            int division = 53 / 0;
                        }
                    }

                    if (isDebuggable || detectDebugger) {
                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            // -16777216 minus Color.rgb(0, 0, 0) is 0; positive process CPU time
                            // gives a sign term of 1 and a key of 24732; the tap timeout shifted
                            // right by 16 is 0, leaving 66.
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-16777216 - Color.rgb(0, 0, 0),
                                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 24731),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 66);
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isEmulator) {
                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            // 1 minus the sign of the positive elapsed realtime is 0;
                            // getPackedPositionChild(0L) is -1, so the key is 24733 - 1 = 24732; a
                            // small scroll-bar size shifted right by 8 leaves 66.
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 24733),
                                    66 - (ViewConfiguration.getScrollBarSize() >> 8));
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }

                try {
                    // The settlement request uses the declared two-parameter openFileOutput, a
                    // different overload from the three-parameter one used for security reports,
                    // told apart only by the parameter classes listed.
                    Object[] args = {activity, readerListener};
                    // getMinVolume is 0.0, so its sign term is 0 and the last argument is 66;
                    // Gravity.getAbsoluteGravity(0, 0) is 0 and a thread id shifted right by 22 is
                    // 0.
                    float minVolume = AudioTrack.getMinVolume();
                    Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Gravity.getAbsoluteGravity(0, 0),
                            (char) (24732 - (android.os.Process.myTid() >> 22)),
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 66);
                    managerClass.getDeclaredMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class)
                            .invoke(cardResponseHandler, args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            } catch (Exception ex) {
                // Logged with the sendSettlement text before leaving through rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "sendSettlement Exception: " + ex.getMessage());
                throw ex;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends the user sign up data through the initialized manager, after the device security checks.
     *
     * @param activity Activity that is instantiating.
     * @param readerListener Interface that will reply the response to you; it gets
     * {@code onGeneralException(GeneralException, String)} when the manager is not initialized and
     * {@code GeneralSecurityException(GeneralSecurityException)} when the device fails the security checks.
     */
    public void sendUserSignUp(Activity activity, final onContactlessReaderResponse readerListener, int urlType, String smartCardManufacturerName,
                                               String keysetPrefName, String paymentAPPCAllbackKey, String ftTerminalAutovalKey, String paymentAPPAllbackValue, String ftTerminalAutovalValue) {

        try {
            try {
                // Here the counter is stepped before the init check: read becomes (skip + 21)
                // modulo 128, and if skip is 1 the sum is 22, an even value that lets the method
                // continue.
                int checkCounter = skip + 21;
                read = checkCounter % 128;
                if (checkCounter % 2 != 0) {
                    throw null;
                }

                if (cardResponseHandler == null) {
                    readerListener.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                // Sign-up uses the security4 detectors for all four checks.
                boolean isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebuggable = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.isDebuggable(activity);
                boolean detectDebugger = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility.isAppTampered(activity);

                // Security checks only apply outside development builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {

                    if (isDeviceRooted) {
                        // skip becomes (read + 111) modulo 128; both parity branches report
                        // STATE_DEVICE_IS_ROOTED to the reader and then to the callback.
                        int rootCounter = read + 111;
                        skip = rootCounter % 128;
                        if (rootCounter % 2 != 0) {
                            // Forward the failed security state to the internal manager
                            try {
                                Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                                // Positive process CPU time gives sign 1, so the last argument is
                                // 1 + 65 = 66; resolveSizeAndState(0, 0, 0) and getOffsetBefore on
                                // an empty string are both 0.
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(View.resolveSizeAndState(0, 0, 0),
                                        (char) (TextUtils.getOffsetBefore("", 0) + 24732),
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 65);
                                managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(cardResponseHandler, args);
                            } catch (Throwable ex) {
                                Throwable cause = ex.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw ex;
                            }
                            readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            return;
                        }

                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (char) (View.MeasureSpec.getMode(0) + 24732),
                                    66 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        ((ftContactlessManager) null).super$hashCode();
                        throw null;
                    }

                    if (!isDebuggable) {
                        // For a non-debuggable app read becomes (skip + 91) modulo 128 before the
                        // debug test.
                        int debugCounter = skip + 91;
                        read = debugCounter % 128;
                        if (debugCounter % 2 != 0) {
                            ((ftContactlessManager) null).super$hashCode();
                            throw null;
                        }
                    }

                    if (isDebuggable || detectDebugger) {
                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            // uptimeMillis is positive, so the key is 24733 - 1 = 24732, and
                            // makeMeasureSpec(0, 0) is 0, so the last argument is 66.
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                    (char) (24733 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    66 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isEmulator) {
                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Gravity.getAbsoluteGravity(0, 0),
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 24731),
                                    ExpandableListView.getPackedPositionGroup(0L) + 66);
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }

                try {
                    // urlType fills the int slot and the six Strings follow in signature order;
                    // since the lookup lists six String.class literals, a reordering here would
                    // not be caught and would silently change what the reader receives.
                    Object[] args = {activity, readerListener, urlType, smartCardManufacturerName,
                            keysetPrefName, paymentAPPCAllbackKey, ftTerminalAutovalKey, paymentAPPAllbackValue, ftTerminalAutovalValue};
                    // getScrollFriction returns a positive constant, so its sign term is 1 and the
                    // last argument is 67 - 1 = 66; indexOf on an empty string plus 1 is 0.
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(TextUtils.indexOf("", '0', 0, 0) + 1,
                            (char) (24732 - KeyEvent.getDeadChar(0, 0)),
                            67 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    managerClass.getDeclaredMethod("setKeysetPrefName", Activity.class, onContactlessReaderResponse.class, int.class,
                            String.class, String.class, String.class, String.class, String.class, String.class)
                            .invoke(cardResponseHandler, args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            } catch (Exception ex) {
                // Logged with the sendUserSignUp text before leaving through rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "sendUserSignUp Exception: " + ex.getMessage());
                throw ex;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public void sendMerchantRapidOnBoard(final Activity activity, final onContactlessReaderResponse response, final RapidOnBoardingData data) {
        try {
            // read becomes (skip + 39) modulo 128 on entry; if skip is 1 the sum is 40, an even
            // value, so the full path inside the forward block runs.
            int step = skip + 39;
            read = step % 128;
            Throwable error;
            // Three nested labels steer control: failure collects an error for the shared log,
            // forward skips to the onboarding request, and rooted jumps to the root report placed
            // after its block.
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
                            if (cardResponseHandler == null) {
                                response.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                                return;
                            }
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
                        rooted:
                        {
                            try {
                                // RELEASE_FOR_DEVELOP is tested only after DEBUG and also skips
                                // all device checks.
                                if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                                    break forward;
                                }
                                // A rooted device leaves the rooted block so the root report after
                                // its end runs; the debug and emulator results are not examined.
                                if (deviceRooted) {
                                    break rooted;
                                }
                                if (debuggable || detectDebugger) {
                                    onContactlessCardResponse cardResponse = cardResponseHandler;
                                    GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_DEBUG;
                                    try {
                                        Object[] args = {activity, response, state};
                                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getKeyRepeatTimeout() >> 16,
                                                (char) (24732 - Color.alpha(0)),
                                                66 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)))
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
                                // A device with neither a debug nor an emulator finding goes
                                // straight to the onboarding request.
                                if (!emulator) {
                                    break forward;
                                }
                            } catch (Exception ex) {
                                error = ex;
                                break failure;
                            }
                            // Only an emulator reaches this point; read becomes (skip + 67) modulo
                            // 128 before the report.
                            int step2 = skip + 67;
                            read = step2 % 128;
                            try {
                                onContactlessCardResponse cardResponse = cardResponseHandler;
                                GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                                try {
                                    Object[] args = {activity, response, state};
                                    // PointF.length(0, 0) is 0.0, so the first argument is 0;
                                    // -16752484 minus Color.rgb(0, 0, 0), which is -16777216,
                                    // gives 24732; a thread id shifted right by 22 is 0, leaving
                                    // 66.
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
                        // The root report steps skip to (read + 17) modulo 128 first.
                        int step2 = read + 17;
                        skip = step2 % 128;
                        try {
                            onContactlessCardResponse cardResponse = cardResponseHandler;
                            GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_ROOTED;
                            try {
                                Object[] args = {activity, response, state};
                                // Thread CPU time is at least 0, above -1, so its sign term is 1
                                // and the first argument is 1 - 1 = 0; complexToFloat(0) is 0.0,
                                // keeping the key at 24732; keyCodeFromString on an empty name is
                                // 0, giving 66.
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
                            response.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            return;
                        } catch (Exception ex) {
                            error = ex;
                            break failure;
                        }
                    }
                    try {
                        onContactlessCardResponse cardResponse = cardResponseHandler;
                        // MeasureSpec.getMode(0) is 0, getBitsPerPixel(0) is -1 so the key is
                        // 24731 + 1 = 24732, and getOffsetBefore on an empty string is 0, leaving
                        // 66.
                        try {
                            // The onboarding data object is forwarded as given to the reader's
                            // declared three-parameter openFileOutput; the RapidOnBoardingData
                            // class literal tells it apart from the security-report overload.
                            Object[] args = {activity, response, data};
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(View.MeasureSpec.getMode(0),
                                    (char) (24731 - ImageFormat.getBitsPerPixel(0)),
                                    66 - TextUtils.getOffsetBefore("", 0)))
                                    .getDeclaredMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, RapidOnBoardingData.class)
                                    .invoke(cardResponse, args);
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
            // Errors from either branch are logged with the sendMerchantRapidOnBoard text and
            // rethrown.
            CustomUtils.printLog('I', "ContactlessReaderTAG", "sendMerchantRapidOnBoard Exception: " + error.getMessage());
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public void sendMerchantRapidOnBoardingValidateSMSCode(final Activity activity, final onContactlessReaderResponse response, final String first, final String second, final String third) {
        try {
            Throwable error;
            failure:
            {
                // forward leads to the SMS-code validation request; DEBUG builds jump there as
                // soon as the detectors have run.
                forward:
                {
                    boolean deviceRooted;
                    boolean debuggable;
                    boolean detectDebugger;
                    boolean emulator;
                    try {
                        if (cardResponseHandler == null) {
                            response.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                            return;
                        }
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
                    // read becomes (skip + 5) modulo 128 and the parity of the sum picks the path;
                    // if skip is 1 the sum is 6, an even value, which runs the device checks.
                    int step = skip + 5;
                    read = step % 128;
                    int parity = step % 2;
                    emulatorFound:
                    {
                        try {
                            if (parity == 0) {
                                // Inside the even path a RELEASE_FOR_DEVELOP build skips every
                                // check and falls through to break forward.
                                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                                    if (deviceRooted) {
                                        onContactlessCardResponse cardResponse = cardResponseHandler;
                                        GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_ROOTED;
                                        try {
                                            Object[] args = {activity, response, state};
                                            long uptimeMillis = SystemClock.uptimeMillis();
                                            // Positive uptime gives sign 1, so the first argument
                                            // is 0; a small touch slop shifted right by 8 is 0,
                                            // keeping the key at 24732; zero degrees keep the last
                                            // argument at 66.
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
                                    if (debuggable || detectDebugger) {
                                        onContactlessCardResponse cardResponse = cardResponseHandler;
                                        GeneralSecurityException state = GeneralSecurityException.STATE_DEVICE_IS_DEBUG;
                                        try {
                                            Object[] args = {activity, response, state};
                                            float length = PointF.length(0.0F, 0.0F);
                                            // PointF.length(0, 0) is 0.0, so the first argument is
                                            // 0; the positive global-action timeout makes the key
                                            // 24733 - 1 = 24732; thread priorities run from -20 to
                                            // 19, so priority + 20 is below 64 and shifting it
                                            // right by 6 gives 0, leaving 66.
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
                                    // An emulator leaves the emulatorFound block so the emulator
                                    // report after it runs.
                                    if (emulator) {
                                        break emulatorFound;
                                    }
                                }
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
                    // The emulator report steps skip to (read + 57) modulo 128; both parity
                    // branches send STATE_DEVICE_IS_EMULATOR to the reader and then to the
                    // callback.
                    int step1 = read + 57;
                    skip = step1 % 128;
                    int parity1 = step1 % 2;
                    try {
                        if (parity1 != 0) {
                            onContactlessCardResponse cardResponse = cardResponseHandler;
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
                        onContactlessCardResponse cardResponse = cardResponseHandler;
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
                try {
                    onContactlessCardResponse cardResponse = cardResponseHandler;
                    try {
                        // The three Strings go in order into the reader's declared openFileInput
                        // taking three String parameters; since all three share one type, the
                        // lookup cannot detect them being passed in the wrong order.
                        Object[] args = {activity, response, first, second, third};
                        // Positive elapsed realtime makes the first argument 1 - 1 = 0;
                        // getPackedPositionGroup(0L) is 0, so the key is 24732; getMaxVolume is
                        // 1.0, so the last argument is 67 - 1 = 66.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int firstKey = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1;
                        char secondKey = (char) (24732 - ExpandableListView.getPackedPositionGroup(0L));
                        float maxVolume = AudioTrack.getMaxVolume();
                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(firstKey,
                                secondKey, 67 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                .getDeclaredMethod("openFileInput", Activity.class, onContactlessReaderResponse.class, String.class, String.class, String.class)
                                .invoke(cardResponse, args);
                    } catch (Throwable invokeError) {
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
                // After a successful request read becomes (skip + 93) modulo 128.
                int step = skip + 93;
                read = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return;
            }
            // Logged with the sendMerchantRapidOnBoardingValidateSMSCode text before leaving
            // through rethrow$.
            CustomUtils.printLog('I', "ContactlessReaderTAG", "sendMerchantRapidOnBoardingValidateSMSCode Exception: " + error.getMessage());
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Entry point for merchant rapid-onboarding SMS requests. Each request goes to the card handler
     * held in cardResponseHandler, which must be set before any call.
     */
    public void sendMerchantRapidOnBoardSendSMS(Activity activity_, onContactlessReaderResponse callback, String token, String memberId) {
        try {
            try {
                // Steps skip before the init check: (read + 95) modulo 128; with read at 0 the sum
                // is 95, an odd value, and the method goes on.
                int counter = read + 95;
                skip = counter % 128;
                if (counter % 2 == 0) {
                    // Fails on purpose with a NullPointerException
                    ((ftContactlessManager) null).super$hashCode();
                    throw null;
                }
                if (cardResponseHandler == null) {
                    callback.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }
                boolean isDevRooted = core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility.isDeviceRooted(activity_);
                boolean isDebuggable = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.isDebuggable(activity_);
                boolean isDebuggerConnected = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility.isAppTampered(activity_);

                // Security checks are skipped for DEBUG and RELEASE_FOR_DEVELOP builds
                boolean checkSecurity = false;
                // checkSecurity stays false in DEBUG builds; otherwise it becomes true unless the
                // build is RELEASE_FOR_DEVELOP, and skip is stepped to (read + 65) modulo 128 on
                // the way.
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
                    if (isDevRooted) {
                        // The card handler's method is resolved by name on a dynamically provided class
                        try {
                            // Color.green(0) is 0; getOffsetAfter on an empty string at 0 is 0, so
                            // the key is 24732; indexOf on an empty string is -1, so the last
                            // argument is 66.
                            Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Color.green(0),
                                    (char) (TextUtils.getOffsetAfter("", 0) + 24732),
                                    TextUtils.indexOf("", '0') + 67))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, arguments);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        // After the root report read is stepped to (skip + 57) modulo 128 before
                        // returning.
                        int counter3 = skip + 57;
                        read = counter3 % 128;
                        return;
                    }
                    if (isDebuggable || isDebuggerConnected) {
                        try {
                            // lastIndexOf on an empty string is -1, so the first argument is 0;
                            // getGidForName on an empty name is -1, so the key is 24731 + 1 =
                            // 24732.
                            Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1 - TextUtils.lastIndexOf("", '0'),
                                    (char) (24731 - android.os.Process.getGidForName("")),
                                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, arguments);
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
                    if (isEmulator) {
                        int counter3 = read + 3;
                        skip = counter3 % 128;
                        try {
                            // AndroidCharacter.getMirror('0') returns '0' unchanged, and '0' is
                            // 48, so the first argument is 0; indexOf of an empty string in an
                            // empty string is 0, keeping the key at 24732.
                            Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(AndroidCharacter.getMirror('0') - 48,
                                    (char) (TextUtils.indexOf("", "") + 24732),
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(cardResponseHandler, arguments);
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

                try {
                    // Sends token and memberId, in that order, to the reader's declared
                    // EncryptedFile$Builder method taking two Strings; as both are Strings, a swap
                    // would not be caught by the lookup.
                    Object[] arguments = {activity_, callback, token, memberId};
                    // Color.alpha(0) is 0; getMinVolume is 0.0, so the key is 24732;
                    // getScrollFriction is positive, so the last argument is 1 + 65 = 66.
                    int alpha = Color.alpha(0);
                    float minVolume = AudioTrack.getMinVolume();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(alpha,
                            (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 24732),
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 65))
                            .getDeclaredMethod("EncryptedFile$Builder", Activity.class, onContactlessReaderResponse.class, String.class, String.class)
                            .invoke(cardResponseHandler, arguments);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            } catch (Exception message_) {
                // Logged with the sendMerchantRapidOnBoardSendSMS text before leaving through
                // rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", new StringBuilder("sendMerchantRapidOnBoardSendSMS Exception: ").append(message_.getMessage()).toString());
                throw message_;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public void sendMerchantRapidOnBoardResendSMS(Activity activity_, onContactlessReaderResponse callback, String token, String memberId) {
        try {
            try {
                if (cardResponseHandler == null) {
                    callback.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    // Even a missing reader steps skip to (read + 31) modulo 128 before returning.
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
                    // Outside DEBUG, skip becomes (read + 15) modulo 128 before the
                    // RELEASE_FOR_DEVELOP test.
                    int counter = read + 15;
                    skip = counter % 128;
                    if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                        if (isDevRooted) {
                            // The card handler's method is resolved by name on a dynamically provided class
                            try {
                                // The tap timeout shifted right by 16 is 0, and
                                // View.getDefaultSize(0, 0) and Drawable.resolveOpacity(0, 0) are
                                // both 0, so the lookup gets 0, 24732 and 66.
                                Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                                ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getTapTimeout() >> 16,
                                        (char) (View.getDefaultSize(0, 0) + 24732),
                                        Drawable.resolveOpacity(0, 0) + 66))
                                        .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(cardResponseHandler, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw invocationError;
                            }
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
                                        .invoke(cardResponseHandler, arguments);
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
                        if (isEmulator) {
                            // The emulator branch steps skip to (read + 19) modulo 128 before the
                            // report.
                            int counter2 = read + 19;
                            skip = counter2 % 128;
                            try {
                                Object[] arguments = {activity_, callback, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                                ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Drawable.resolveOpacity(0, 0),
                                        (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 24732),
                                        (ViewConfiguration.getEdgeSlop() >> 16) + 66))
                                        .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(cardResponseHandler, arguments);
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

                try {
                    // Resending uses the reader's declared setKeysetPrefName taking two Strings, a
                    // different overload from the thirteen-parameter one the transactions reach
                    // and the one without parameters stopService reaches. The lookup arguments
                    // reduce to 0, 24732 and 66, since lastIndexOf on an empty string plus 1 is 0,
                    // priority + 20 shifted right by 6 is 0, and Color.red(0) is 0.
                    Object[] arguments = {activity_, callback, token, memberId};
                    ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                            (char) (24732 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                            Color.red(0) + 66))
                            .getDeclaredMethod("setKeysetPrefName", Activity.class, onContactlessReaderResponse.class, String.class, String.class)
                            .invoke(cardResponseHandler, arguments);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }
            } catch (Exception message) {
                // Logged with the sendMerchantRapidOnBoardResendSMS text before leaving through
                // rethrow$.
                CustomUtils.printLog('I', "ContactlessReaderTAG", new StringBuilder("sendMerchantRapidOnBoardResendSMS Exception: ").append(message.getMessage()).toString());
                throw message;
            }
            // After a successful resend read becomes (skip + 59) modulo 128.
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

    public void getDeviceId(Activity activity, onContactlessReaderResponse responseListener) {
        try {
            try {
                if (cardResponseHandler == null) {
                    responseListener.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }
                // The device-id request uses the security4 detectors for all four checks.
                boolean deviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility.isDeviceRooted(activity);
                boolean debuggable = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.isDebuggable(activity);
                boolean detectDebugger = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.detectDebugger();
                boolean emulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility.isAppTampered(activity);
                // Device security states are only reported outside debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)) {
                    // Outside DEBUG, read becomes (skip + 53) modulo 128 before the
                    // RELEASE_FOR_DEVELOP test.
                    int i = skip + 53;
                    read = i % 128;
                    if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                        if (deviceRooted) {
                            // skip becomes (read + 123) modulo 128; both parity branches of the
                            // root path send STATE_DEVICE_IS_ROOTED to the reader and then to the
                            // callback.
                            int i2 = read + 123;
                            skip = i2 % 128;
                            if (i2 % 2 != 0) {
                                try {
                                    // Thread CPU time is at least 0, above -1, so the key is 24733
                                    // - 1 = 24732, and the maximum key code shifted right by 16 is
                                    // 0, leaving 66.
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getKeyRepeatDelay() >> 16, (char) (24733 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)), 66 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, activity, responseListener, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                responseListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                                return;
                            }
                            try {
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getMaximumFlingVelocity() >> 16, (char) (24732 - TextUtils.indexOf("", "", 0)), 66 - TextUtils.getOffsetBefore("", 0))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, activity, responseListener, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            responseListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            int unused = 72 / 0;
                            return;
                        }
                        // debuggerFound starts from the debuggable flag and falls back to the
                        // debugger check; only when both are false does an emulator finding lead
                        // to the emulator report, so debug outranks emulator here.
                        boolean debuggerFound = debuggable;
                        if (!debuggerFound) {
                            int counter = read;
                            int i2 = counter + 49;
                            skip = i2 % 128;
                            debuggerFound = detectDebugger;
                            if (!debuggerFound && emulator) {
                                // counter, still holding the read value, is advanced by 55 and
                                // stored in skip modulo 128 before the emulator report.
                                counter += 55;
                                skip = counter % 128;
                                if (counter % 2 != 0) {
                                    try {
                                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1 - TextUtils.lastIndexOf("", '0'), (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 24732), 66 - View.resolveSizeAndState(0, 0, 0))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, activity, responseListener, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    responseListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                                    return;
                                }
                                try {
                                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(View.MeasureSpec.makeMeasureSpec(0, 0), (char) (TextUtils.indexOf("", "", 0, 0) + 24732), 66 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, activity, responseListener, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                responseListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                                throw null;
                            }
                        }
                        // A debug finding, from either flag, reports STATE_DEVICE_IS_DEBUG and
                        // returns without asking the reader for the id.
                        if (debuggerFound) {
                            try {
                                // getMaxVolume is 1.0, so the key is 24733 - 1 = 24732; the
                                // zoom-controls timeout is positive, so the last argument is 67 -
                                // 1 = 66; getPackedPositionGroup(0L) is 0.
                                float maxVolume = AudioTrack.getMaxVolume();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ExpandableListView.getPackedPositionGroup(0L), (char) (24733 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), 67 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(cardResponseHandler, activity, responseListener, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            responseListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            return;
                        }
                    }
                }
                try {
                    // The id is requested through the reader's declared two-parameter
                    // openFileInput and arrives on the callback, since this method returns
                    // nothing. complexToFloat(0) is 0.0, so the key stays 24732.
                    float complexToFloat = TypedValue.complexToFloat(0);
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(TextUtils.indexOf("", "", 0), (char) (24732 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), 66 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getDeclaredMethod("openFileInput", Activity.class, onContactlessReaderResponse.class).invoke(cardResponseHandler, activity, responseListener);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Exception e) {
                // The log text says getJackSerial, not getDeviceId, so search the log for that
                // name.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "getJackSerial Exception: " + e.getMessage());
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public String getCoreVersion() {
        try {
            // skip becomes (read + 5) modulo 128 on every call, even when no reader is installed.
            int i = read + 5;
            skip = i % 128;
            onContactlessCardResponse cardResponse = cardResponseHandler;
            // Without a reader no lookup happens and an empty string comes back, so a blank result
            // can mean no reader has been installed yet.
            if (cardResponse != null) {
                String coreVersion;
                try {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // getMethod with no parameter classes finds the reader's public openFileInput
                    // that takes no arguments, and its result is cast to String; a non-String
                    // result would raise ClassCastException here. Positive elapsed realtime makes
                    // the last argument 67 - 1 = 66.
                    coreVersion = (String) ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1 - ExpandableListView.getPackedPositionChild(0L), (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 24732), 67 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).getMethod("openFileInput").invoke(cardResponse);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A successful read steps read to (skip + 121) modulo 128 before returning the
                // version.
                int i2 = skip + 121;
                read = i2 % 128;
                return coreVersion;
            }
            return "";
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public String[] retrieveLibPermissions() {
        // skip becomes (read + 79) modulo 128, and the sum's parity chooses how the array is
        // built.
        int i = read + 79;
        skip = i % 128;
        String[] permissions;
        // In this branch any exception raised while filling the array is caught and replaced by an
        // empty array.
        if (i % 2 == 0) {
            try {
                permissions = new String[4];
                permissions[1] = "android.permission.INTERNET";
                permissions[1] = "android.permission.ACCESS_COARSE_LOCATION";
                permissions[4] = "android.permission.ACCESS_FINE_LOCATION";
            } catch (Exception e) {
                permissions = new String[0];
            }
        } else {
            // The odd branch lists INTERNET, ACCESS_COARSE_LOCATION and ACCESS_FINE_LOCATION, in
            // that order.
            permissions = new String[]{"android.permission.INTERNET", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        }
        // read becomes (skip + 85) modulo 128 before the array is returned.
        int i1 = skip + 85;
        read = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return permissions;
    }

    private void EncryptedFile$Builder(Activity a) {
        int i = read + 67;
        skip = i % 128;
        // Steps skip from read and asks for the library permissions when the sum is odd or the SDK
        // level is at least 61.
        if (i % 2 != 0 || Build.VERSION.SDK_INT >= 61) {
            // The array from retrieveLibPermissions is passed on unchanged, so whichever form that
            // method builds is the set requested.
            ActivityCheckerUtility.requestAppPermissions(a, retrieveLibPermissions());
            int i1 = read + 119;
            skip = i1 % 128;
        }
    }

    /**
     * Handles a permission result for the host: only READ_PHONE_STATE entries are acted on. A
     * denial, grant value -1, triggers a new request of the library permissions, while any other
     * value reports STATE_ESSENTIAL_PERMISSIONS_OK.
     */
    public void InternalRequestPermissionsResult(Activity activity, onContactlessReaderResponse responseListener, int requestCode, String[] permissions, int[] grantResults) {
        int counter = read;
        int i1 = counter + 39;
        skip = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        // Android delivers empty result arrays when a request is interrupted, and then the loop is
        // skipped entirely; the loop reads grantResults by each permission's index, so the two
        // arrays must line up.
        if (grantResults.length > 0) {
            int i2 = counter + 23;
            skip = i2 % 128;
            int length = permissions.length;
            counter += 83;
            skip = counter % 128;
            // For example, permissions holding a camera permission and READ_PHONE_STATE with
            // grantResults 0 and -1 ignore the first entry and re-request at index 1.
            for (int i = 0; length > i; i++) {
                int i3 = skip + 125;
                read = i3 % 128;
                if (permissions[i].equals("android.permission.READ_PHONE_STATE")) {
                    if (grantResults[i] == -1) {
                        int i4 = skip + 9;
                        read = i4 % 128;
                        EncryptedFile$Builder(activity);
                    } else {
                        // The success state travels on the general exception callback, so a host
                        // must treat STATE_ESSENTIAL_PERMISSIONS_OK arriving there as a grant, not
                        // a failure.
                        responseListener.onGeneralException(GeneralException.STATE_ESSENTIAL_PERMISSIONS_OK, "");
                        int i4 = skip + 63;
                        read = i4 % 128;
                    }
                }
            }
        }
    }

    /**
     * skip becomes (read + 55) modulo 128, and the stored tag is read before the parity test.
     */
    public String getTransactionTAG() {
        int i = read + 55;
        skip = i % 128;
        String transactionTAG = openFileOutput;
        if (i % 2 == 0) {
            int unused = 48 / 0;
        }
        return transactionTAG;
    }

    public void setTransactionTAG(String transactionTAG) {
        int i = read + 53;
        int i1 = i % 128;
        skip = i1;
        // The tag is stored before the parity test, so the new value is in place whichever branch
        // follows; read is then set to (i1 + 17) modulo 128 from the value just stored in skip.
        this.openFileOutput = transactionTAG;
        if (i % 2 == 0) {
            int unused = 5 / 0;
        }
        i1 += 17;
        read = i1 % 128;
    }

    public void setLogCallback(onCertificationLog certificationLog) {
        int i = skip + 85;
        read = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Throws any Throwable without declaring it: T is erased, so the cast to T is not checked at
     * runtime and the original object, checked or not, reaches the caller unchanged. The
     * RuntimeException return type only lets callers write throw rethrow$(x) to end a branch.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity-based hash for this instance.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
