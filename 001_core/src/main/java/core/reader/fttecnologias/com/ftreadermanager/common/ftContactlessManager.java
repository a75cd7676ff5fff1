package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;
import android.os.Build;

import com.ftt.klap.fttcustomutils.BuildConfig;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.util.ActivityCheckerUtility;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.TransactionConfirmationMode;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.AdditionalTransactionInfo;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.InternalValidationResult;
import core.reader.fttecnologias.com.ftreadermanager.util.Constants;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;
import core.reader.fttecnologias.com.ftreadermanager.util.PrivilegeCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.DebugCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.EmulatorCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.RootCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.TamperDetectionUtility;
import core.reader.fttecnologias.com.pinmanagement.structs.PinDialogStyle;

public class ftContactlessManager {
    private static int skip = 1;
    /**
     * The single shared instance. Every caller of getManager works on this object, so the handler
     * built in createInstance and the confirmation mode set by the transaction methods are shared
     * by all callers.
     */
    private static final ftContactlessManager EncryptedFile_2 = new ftContactlessManager();
    // expected app signature digest
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
    private static int read;

    private onContactlessCardResponse openFileInput$2884759d;
    private String openFileOutput = "";
    /**
     * Stays AUTOMATIC_CONFIRMATION until one of the _doInternal methods runs for an allowed
     * package. A mode set there stays in place for later calls until another transaction method
     * replaces it.
     */
    private TransactionConfirmationMode setKeysetPrefName = TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;

    /**
     * Always returns the same instance, whatever the build type.
     */
    public static ftContactlessManager getManager(){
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
                // On API levels below 30 the caller gets STATE_UNSUPPORTED_OS_VERSION and the
                // method returns, so no handler is built.
                if (Build.VERSION.SDK_INT >= 30){
                    //Android OS version must be at least Android 11 = API 30

                }else{
                    //Unsupported Android OS version
                    String errorMessage = "Unsupported Android OS version, current Android SDK version = " + Build.VERSION.SDK_INT +
                            " minimum supported Android SDK version = 30";
                    // The callback must be non-null. Otherwise this throws before the log line,
                    // and the exception leaves through the catch blocks below.
                    mOnContactlessReactServiceResponse.onGeneralException(GeneralException.STATE_UNSUPPORTED_OS_VERSION,
                            errorMessage);
                    CustomUtils.printLog('W', "ContactlessReaderTAG", errorMessage);

                    return;
                }

                // The package name is upper-cased before the lookup, so entries in the allowed
                // list only match if they are upper case.
                String packageName = CustomUtils.getApplicationPackage(mActivity);
                //check if the package is allowed for special mode
                if (!Constants.getAllowedPackagesForSpecialMode().contains(packageName.toUpperCase())){
                    // The package is NOT allowed for special mode
                    // Must call first "initService"
                    String errorMessage = "Must call \"initService\"";
                    // Packages outside the list only get INIT_INTERNAL_MANAGER. Any handler built
                    // by an earlier call is kept as it was.
                    mOnContactlessReactServiceResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, errorMessage);
                    return;
                }else{
                    CustomUtils.printLog('I', "ContactlessReaderTAG", "Package allowed for specialMode");
                }

                // The argument types and their order must match the handler's constructor exactly,
                // or getDeclaredConstructor throws NoSuchMethodException. startService resolves
                // the class with the same arguments and calls its method on this instance, so both
                // calls must resolve the same class.
                try {
                    // loads the card response implementation class and builds it
                    openFileInput$2884759d = (onContactlessCardResponse) ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0,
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
                    // A reflective call wraps the handler's own exception, so the cause is thrown
                    // to show the caller the real failure. When there is no cause, the exception
                    // itself is rethrown.
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }


            } catch (Exception e) {
                // Only Exception is logged here. Errors skip the log and go straight to the outer
                // catch.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "createSIngleSingleInstance Exception: "+e.getMessage());
                throw e;
            }
        } catch (Throwable undeclared) {
            // The method declares no checked exceptions, so every Throwable, checked ones
            // included, goes through rethrow$ here.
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

                // All checks run in every build type. Only the copying of their results into
                // checkResult depends on the build type.
                boolean isValidAppSignature = PrivilegeCheckerUtility.checkIsValidAppSignature(mActivity, EncryptedFile$Builder);
                boolean isRooted = RootCheckerUtility.isDeviceRooted(mActivity);
                boolean isDebuggable = DebugCheckerUtility.isDebuggable(mActivity);
                boolean isDebuggerConnected = DebugCheckerUtility.detectDebugger();
                boolean isEmulator = EmulatorCheckerUtility.isEmulator();
                TamperDetectionUtility.isAppTampered(mActivity);

                // In DEBUG and RELEASE_FOR_DEVELOP builds this object reaches the handler exactly
                // as constructed, with no check results set.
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

                // The call is made on the handler built by createInstance, so createInstance must
                // have succeeded first. If the field is still null, Method.invoke throws
                // NullPointerException, which has no cause and is rethrown as is.
                try {
                    ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0,
                            (char) 24732,
                            66))
                            .getDeclaredMethod("openFileOutput",
                                    Activity.class,
                                    onContactlessReaderResponse.class,
                                    InternalValidationResult.class)
                            .invoke(openFileInput$2884759d,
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


                // The storage permission is only requested when logs are saved and the permission
                // is missing. This runs after the check results have been handed to the handler.
                if(BuildConfig.SAVE_LOG  &&
                        !ActivityCheckerUtility.checkPermissionsGranted(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ActivityCheckerUtility.requestAppPermissions(mActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                            123);
                }
            } catch (Exception e) {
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
            // This shorthand passes useServer false, a single space as the PIN service URL, no PIN
            // bypass and a PIN timeout of 0.
            initService(mActivity,
                    mOnContactlessReactServiceResponse,
                    pinDialogStyle,
                    false,
                    " ",
                    false,
                    0);

        } catch (Exception e) {
            CustomUtils.printLog('I', "ContactlessReaderTAG", "initService Exception: "+e.getMessage());
            // The exception is logged here and then rethrown unchanged to the caller.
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
            // Same as the three-argument form, except that allowsBypassPIN and pinTimeout come
            // from the caller.
            initService(mActivity,
                    mOnContactlessReactServiceResponse,
                    pinDialogStyle,
                    false,
                    " ",
                    allowsBypassPIN,
                    pinTimeout);

        } catch (Exception e) {
            CustomUtils.printLog('I', "ContactlessReaderTAG", "initService Exception: "+e.getMessage());
            throw e;
        }

    }

    /**
     * Only packages in the allowed list may choose the confirmation mode. All others are forced to
     * AUTOMATIC_CONFIRMATION, whatever they pass.
     */
    public void _doInternalTransaction(Activity mActivity,
                                       onContactlessReaderResponse mOnContactlessReactServiceResponse,
                                       double amount,
                                       CurrencyInfo currencyInfo,
                                       int trxTypeInternal, TransactionConfirmationMode confirmationMode){

        // The same upper-cased lookup as in createInstance, so a package not in the list cannot
        // override the mode.
        String packageName = CustomUtils.getApplicationPackage(mActivity);
        if (!Constants.getAllowedPackagesForSpecialMode().contains(packageName.toUpperCase())) {
            this.setKeysetPrefName = TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;
        }else{
            this.setKeysetPrefName = confirmationMode;
        }



        // The mode is stored before doTransaction runs, so it is already in place for that
        // transaction.
        doTransaction(mActivity,
                mOnContactlessReactServiceResponse,
                amount,
                currencyInfo,
                trxTypeInternal);
    }

    /**
     * Same confirmation-mode rule as the shorter overload, for callers that also pass the
     * exponent, country code and PIN forcing.
     */
    public void _doInternalTransaction(Activity mActivity,
                                       onContactlessReaderResponse mOnContactlessReactServiceResponse,
                                       int exponentBase10,
                                       double amount,
                                       CurrencyInfo currencyInfo,
                                       int countryCode,
                                       int trxTypeInternal,
                                       boolean forcePinUsage,TransactionConfirmationMode confirmationMode){

        String packageName = CustomUtils.getApplicationPackage(mActivity);
        if (!Constants.getAllowedPackagesForSpecialMode().contains(packageName.toUpperCase())) {
            this.setKeysetPrefName = TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;
        }else{
            this.setKeysetPrefName = confirmationMode;
        }


        doTransaction(mActivity,
                mOnContactlessReactServiceResponse,
                exponentBase10,
                amount,
                currencyInfo,
                countryCode,
                trxTypeInternal,
                forcePinUsage);
    }

    /**
     * Same confirmation-mode rule as the other _doInternal methods. Tax and tip amounts are passed
     * on to doTaxTransaction unchanged.
     */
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
        if (!Constants.getAllowedPackagesForSpecialMode().contains(packageName.toUpperCase())) {
            this.setKeysetPrefName = TransactionConfirmationMode.AUTOMATIC_CONFIRMATION;
        }else{
            this.setKeysetPrefName = confirmationMode;
        }



        // The mode is stored before doTaxTransaction runs, so that transaction sees it.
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

    /**
     * Passes the approval result and additional info on in the same order they were received.
     */
    public void transactionConfirmation(Activity mActivity,
                                        onContactlessReaderResponse mOnContactlessReactServiceResponse,
                                        boolean isApproved,
                                        AdditionalTransactionInfo additionalTransactionInfo){
        EncryptedFile$Builder(mActivity,
                mOnContactlessReactServiceResponse,
                isApproved,
                additionalTransactionInfo);
    }
}
