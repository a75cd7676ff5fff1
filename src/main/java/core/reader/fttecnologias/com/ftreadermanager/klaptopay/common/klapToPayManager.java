package core.reader.fttecnologias.com.ftreadermanager.klaptopay.common;

import android.app.Activity;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.enums.GeneralMessage;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.interfaces.onKlapToPayResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.InternalValidationResult;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;
import core.reader.fttecnologias.com.ftreadermanager.util.PrivilegeCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.DebugCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.EmulatorCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.RootCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.TamperDetectionUtility;
import core.reader.fttecnologias.com.pinmanagement.structs.PinDialogStyle;

import java.util.Queue;

public class klapToPayManager {

    private InternalKlapToPayMessageManager messageManager;
    private static final klapToPayManager INSTANCE = new klapToPayManager();
    // Contadores que alternan la rama de ejecución en cada llamada
    private static int sequence = 1;
    private static int lastSequence = (sequence + 123) % 128;
    private static String expectedSignature = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";


    public static klapToPayManager getManager() {
        sequence = lastSequence +23;
        sequence %=128;

        if (sequence % 2 == 0) {
            boolean isDebug = EnvironmentVariablesManager.getModuleCompilationType().equals("DEBUG");
            int trap = 82 / 0;
            if (!isDebug) {
                return INSTANCE;
            }
        }else{
            if (!EnvironmentVariablesManager.getModuleCompilationType().equals("DEBUG")
            ) {
                return INSTANCE;
            }
        }

        expectedSignature =
            "iZGfdLc6VEiB00fWPNZJWFE8jeE="; //Firma esperada en las compilaciones debug

        int next = sequence +83;
        lastSequence = next %128;


        return INSTANCE;
    }

    public void initService(
            final Activity activity,
            final onKlapToPayResponse klapToPayResponse,
            PinDialogStyle style,
            boolean voucherEnabled, String discount, boolean enableInternalInstallments, long installments, String internalInstallmentInterestRate, String appKey
    ) {


        try {

            boolean isValidAppSignature1 = PrivilegeCheckerUtility.checkIsValidAppSignature(activity, expectedSignature);
            boolean isDeviceRooted = RootCheckerUtility.isDeviceRooted(activity);
            boolean isAppDebuggable = DebugCheckerUtility.isDebuggable(activity);
            boolean isDebuggerConnected = DebugCheckerUtility.detectDebugger();
            boolean isEmulator = EmulatorCheckerUtility.isEmulator();
            TamperDetectionUtility.isAppTampered(activity);
            InternalValidationResult validationResult = new InternalValidationResult();



            if (!EnvironmentVariablesManager.getModuleCompilationType().equals("DEBUG")) {

                sequence = lastSequence+47;
                sequence %= 128;

                validationResult.setDebug(isAppDebuggable);
                validationResult.setDebuggerConnected(isDebuggerConnected);
                validationResult.setEmulator(isEmulator);
                validationResult.setRooted(isDeviceRooted);
                validationResult.setValidSignature(isValidAppSignature1);

            }


            if (messageManager == null) {
                messageManager =
                        new InternalKlapToPayMessageManager(activity, klapToPayResponse, style, voucherEnabled, discount, enableInternalInstallments, installments, internalInstallmentInterestRate, appKey);
            }


        } catch (final Exception e) {

            CustomUtils.printLog(
                    'I',
                    "ContactlessReaderTAG",
                    "initService Exception: " + e.getMessage()
            );

            klapToPayResponse.onGeneralException(
                    GeneralMessage.STATE_COULD_NOT_INIT_MANAGER,
                    "initService Exception: " + e.getMessage()
            );
            return;
        }

        int next = sequence + 55;
        lastSequence = next % 128;
        if (next % 2 != 0) {
            int trap = 10 / 0;
        }


    }

    public boolean isSDKReady() {

        int current = sequence;
        int next = current + 103;
        lastSequence = next % 128;
        if (next % 2 != 0) {

            InternalKlapToPayMessageManager manager = messageManager;
            int trap = 96 / 0;
            if (manager == null) {

                lastSequence = (current + 61) % 128;
                return false;
            }


        } else {
            if (messageManager == null) {

                lastSequence = (current + 61) % 128;
                return false;
            }

        }

        return messageManager.isAppLogonApproved();

    }

    public void getDeviceId(
            Activity activity,
            onKlapToPayResponse klapToPayResponse
    ) {


        sequence = lastSequence + 33;
        sequence %= 128;


        try {

            if (messageManager != null) {
                messageManager.requestDeviceId(activity, klapToPayResponse);

            } else {
                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_MUST_INIT_FIRST,
                        "Must call initService first..."
                );
                return;
            }


        } catch (final Exception e) {

            CustomUtils.printLog(
                    'E',
                    "ContactlessReaderTAG",
                    "getDeviceId Exception: " + e.getMessage()
            );

            klapToPayResponse.onGeneralException(
                    GeneralMessage.STATE_COULD_NOT_INIT_MANAGER,
                    "getDeviceId Exception: " + e.getMessage()
            );
            return;
        }

        int next = sequence + 119;
        lastSequence = next % 128;
        if (next % 2 != 0) {
            int trap = 64 / 0;
        }

    }

    public void validatePendingNotification(
            final Activity activity,
            onKlapToPayResponse klapToPayResponse
    ) {

        int current = sequence;
        lastSequence = (current + 91) % 128;

        try {

            if (messageManager != null) {

                lastSequence = (current + 83) % 128;
                messageManager.validatePendingNotification(activity, klapToPayResponse);

            } else {
                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_MUST_INIT_FIRST,
                        "Must call initService first..."
                );
                sequence = (lastSequence + 61) % 128;
            }

        } catch (final Exception e) {

            CustomUtils.printLog(
                    'E',
                    "ContactlessReaderTAG",
                    "validatePendingNotification Exception: " + e.getMessage()
            );

            klapToPayResponse.onGeneralException(
                    GeneralMessage.STATE_COULD_NOT_INIT_MANAGER,
                    "validatePendingNotification Exception: " + e.getMessage()
            );
        }

    }

    public void onAppStop(
            final Activity activity,
            onKlapToPayResponse klapToPayResponse
    ) {

        try {
            sequence = lastSequence + 115;
            sequence %= 128;
            if (sequence % 2 == 0) {
                CustomUtils.printLog(
                        '\u0001',
                        "ContactlessReaderTAG",
                        "onAppStop"
                );

                if (messageManager != null) {

                    messageManager.onAppStop();

                } else {
                    klapToPayResponse.onGeneralException(
                            GeneralMessage.STATE_MUST_INIT_FIRST,
                            "Must call initService first..."
                    );
                    return;
                }


            } else {
                CustomUtils.printLog(
                        'I',
                        "ContactlessReaderTAG",
                        "onAppStop"
                );

                if (messageManager != null) {

                    messageManager.onAppStop();

                } else {
                    klapToPayResponse.onGeneralException(
                            GeneralMessage.STATE_MUST_INIT_FIRST,
                            "Must call initService first..."
                    );
                    return;
                }
            }


        } catch (final Exception e) {

            CustomUtils.printLog(
                    'E',
                    "ContactlessReaderTAG",
                    "onAppStop Exception: " + e.getMessage()
            );

            klapToPayResponse.onGeneralException(
                    GeneralMessage.STATE_COULD_NOT_INIT_MANAGER,
                    "onAppStop Exception: " + e.getMessage()
            );
            return;
        }

        int next = sequence + 123;
        lastSequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }

    }

    public void isUserLoggedIn(
            final Activity activity,
            onKlapToPayResponse klapToPayResponse
    ) {

        int next = sequence + 9;
        lastSequence = next % 128;
        if (next % 2 == 0) {

            try {
                if (messageManager != null) {
                    messageManager.validateUserLoggedIn(activity, klapToPayResponse);
                } else {
                    klapToPayResponse.onGeneralException(
                            GeneralMessage.STATE_MUST_INIT_FIRST,
                            "Must call initService first..."
                    );
                    return;
                }
            } catch (final Exception e) {

                CustomUtils.printLog(
                        'E',
                        "ContactlessReaderTAG",
                        "isUserLoggedOn Exception: " + e.getMessage()
                );

                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_COULD_NOT_VALIDATE_USER_LOGGED_IN,
                        "isUserLoggedOn Exception: " + e.getMessage()
                );
                return;
            }
            sequence = (lastSequence + 71) % 128;


        } else {
            try {

                throw null;

            } catch (final Exception e) {

                CustomUtils.printLog(
                        'E',
                        "ContactlessReaderTAG",
                        "isUserLoggedOn Exception: " + e.getMessage()
                );

                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_COULD_NOT_VALIDATE_USER_LOGGED_IN,
                        "isUserLoggedOn Exception: " + e.getMessage()
                );
            }
        }

    }

    public void userSignUp(
            final Activity activity,
            onKlapToPayResponse klapToPayResponse,
            String mobileNumber,
            String countryId,
            String  bearerToken,
            String cloudUserName,
            String cloudPassword
            ){

        int next = sequence + 57;
        lastSequence = next % 128;
        if (next % 2 == 0) {

            boolean initialized = messageManager != null;
            try{

                if(initialized){
                    messageManager.sendSignUpRequest(activity,klapToPayResponse,mobileNumber, countryId, bearerToken,cloudUserName,cloudPassword
                    );

                } else {
                    klapToPayResponse.onGeneralException(
                            GeneralMessage.STATE_MUST_INIT_FIRST,
                            "Must call initService first..."
                    );
                }

            }catch (final Exception e) {

                CustomUtils.printLog(
                        'E',
                        "ContactlessReaderTAG",
                        "userSignUp Exception: " + e.getMessage()
                );

                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_EXCEPTION_SENDING_SIGN_UP_REQUEST,
                        "userSignUp Exception: " + e.getMessage()
                );
                return;
            }

            if (initialized) {
                int after = lastSequence + 53;
                sequence = after % 128;
                if (after % 2 == 0) {
                    int trap = 6 / 0;
                }
            } else {
                int after = sequence + 19;
                lastSequence = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
            }

        } else {
            try{

                int trap = 75 / 0;

            }catch (final Exception e) {

                CustomUtils.printLog(
                        'E',
                        "ContactlessReaderTAG",
                        "userSignUp Exception: " + e.getMessage()
                );

                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_EXCEPTION_SENDING_SIGN_UP_REQUEST,
                        "userSignUp Exception: " + e.getMessage()
                );
            }

        }


    }

    public void userLogin(
            final Activity activity,
            onKlapToPayResponse klapToPayResponse,
            String mo,
            String po
    ) {


        try{

            if(messageManager != null){
                int next = sequence + 49;
                lastSequence = next % 128;

                messageManager.sendLogInRequest(activity,klapToPayResponse,mo, po
                );
                if (next % 2 != 0) {
                    int trap = 97 / 0;
                }
                sequence = (lastSequence + 51) % 128;

            } else {
                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_MUST_INIT_FIRST,
                        "Must call initService first..."
                );
            }

        }catch (final Exception e) {


            klapToPayResponse.onGeneralException(
                    GeneralMessage.STATE_EXCEPTION_SENDING_LOG_IN_REQUEST,
                    "userLogin Exception: " + e.getMessage()
            );

            CustomUtils.printLog(
                    'E',
                    "ContactlessReaderTAG",
                    "userLogin Exception: " + e.getMessage()
            );
        }


    }

    public void userLogOut(
            final Activity activity,
            onKlapToPayResponse klapToPayResponse
    ) {

        sequence = lastSequence+89 ;
        sequence %=128;
        if (sequence % 2 != 0) {
            try{

                if(messageManager != null){
                    messageManager.userLogOut(activity,klapToPayResponse );

                } else {
                    klapToPayResponse.onGeneralException(
                            GeneralMessage.STATE_MUST_INIT_FIRST,
                            "Must call initService first..."
                    );
                    lastSequence = (sequence + 51) % 128;
                }

            }catch (final Exception e) {

                CustomUtils.printLog(
                        'E',
                        "ContactlessReaderTAG",
                        "userLogOut Exception: " + e.getMessage()
                );

                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_EXCEPTION_SENDING_LOG_OUT_REQUEST,
                        "userLogOut Exception: " + e.getMessage()
                );
            }


        } else {
            try{

                throw null;

            }catch (final Exception e) {

                CustomUtils.printLog(
                        'E',
                        "ContactlessReaderTAG",
                        "userLogOut Exception: " + e.getMessage()
                );

                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_EXCEPTION_SENDING_LOG_OUT_REQUEST,
                        "userLogOut Exception: " + e.getMessage()
                );
            }

        }

    }

    public void userPayChargeRequest(
            final Activity activity,
            onKlapToPayResponse klapToPayResponse,
            String body

    ) {
        try{

            if(messageManager != null){
                int next = sequence + 27;
                lastSequence = next % 128;
                if (next % 2 != 0) {

                    messageManager.userPayChargeRequest(activity,klapToPayResponse, body
                    );
                    throw null;

                } else {
                    messageManager.userPayChargeRequest(activity,klapToPayResponse, body
                    );
                    lastSequence = (sequence + 13) % 128;

                }

            } else {
                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_MUST_INIT_FIRST,
                        "Must call initService first..."
                );
            }

        }catch (final Exception e) {

            CustomUtils.printLog(
                    'E',
                    "ContactlessReaderTAG",
                    "userPayChargeRequest Exception: " + e.getMessage()
            );

            klapToPayResponse.onGeneralException(
                    GeneralMessage.STATE_EXCEPTION_SENDING_PAY_CHARGE_REQUEST,
                    "userPayChargeRequest Exception: " + e.getMessage()
            );
        }

    }

    public void userSendVoucherData(
            final Activity activity,
            onKlapToPayResponse klapToPayResponse,
            String text,
            Queue<String> replyIssuer,
            String adjustable


    ) {


        sequence = lastSequence+11;
        sequence %=128;


        try{

            if(messageManager != null){

                sequence = lastSequence+47;
                sequence %=128;
                messageManager.sendVoucherData(activity,klapToPayResponse, text, replyIssuer,  adjustable
                );

            } else {
                klapToPayResponse.onGeneralException(
                        GeneralMessage.STATE_MUST_INIT_FIRST,
                        "Must call initService first..."
                );
            }

        }catch (final Exception e) {

            CustomUtils.printLog(
                    'E',
                    "ContactlessReaderTAG",
                    "userSendVoucherData Exception: " + e.getMessage()
            );

            klapToPayResponse.onGeneralException(
                    GeneralMessage.STATE_EXCEPTION_SENDING_VOUCHER_DATA,
                    "userSendVoucherData Exception: " + e.getMessage()
            );
        }

    }

}
