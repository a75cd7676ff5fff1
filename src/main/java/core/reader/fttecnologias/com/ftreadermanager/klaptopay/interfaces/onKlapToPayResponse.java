/*
 * Callbacks through which the caller hears every outcome: SDK setup, the device id, the logged-on
 * check and log-out, sign-up and log-in results, then for a charge its rejection or failure, NFC
 * being off, the authorization being sent, a cancel by the user, the Visa branding delay, the
 * finished voucher and the result of storing it.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.interfaces;

import core.reader.fttecnologias.com.ftreadermanager.klaptopay.enums.GeneralMessage;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general.KlapToPayVoucherData;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.SignUpResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.UserLogInResponse;

/**
 * The caller's side of klapToPayManager: every result of its entry points, and of the charge
 * flow they start, arrives here.
 */
public interface onKlapToPayResponse {
    void onGeneralException(GeneralMessage state, String message);

    void onProcessing(String message);

    void onSDKInitializedComplete();

    void onDeviceIdResponse(String deviceId);

    void onUserLoggedOnValidation(boolean isLoggedOn, String userName, String userEmail);

    void onUserLoggedOutResult();

    void onSignUpResult(SignUpResponse response);

    void onUserLogInResult(UserLogInResponse response);

    void onChargeRequestRejected(String message);

    /**
     * Besides the message, passes the API status and the response code on as separate strings, for
     * the caller to show or log.
     */
    void onCouldNotProcessCharge(String message, String apiStatus, String responseCode);

    void onNFCStateOff();

    void onSendingTransactionAuthorization();

    void onTransactionCancelledByUser(String message);

    void onShowVisaSensoryBranding(long brandingDelay);

    void onTransactionFinished(KlapToPayVoucherData voucherData);

    void onVoucherStoreResult(boolean approved, String reasonText, String apiStatus, String responseCode);
}
