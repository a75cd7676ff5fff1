package core.reader.fttecnologias.com.ftreadermanager.Interfaces;

import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.MerchantCategory;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.PresentCardTransactionData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.TerminalData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.TransactionConfirmation;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.TransactionVoucherData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.TransactionsHistory;

import java.util.List;

/**
 * Every method must be implemented, because the interface declares no default bodies. Callbacks
 * that are not needed can be left empty.
 */
public interface onContactlessReaderResponse {

    //region Remote Services
    /*

        This is the general interface to interact with the Reader
        It has all the methods where the client will receive the response
        from the reader SDK.
        All the methods of this Interface have to be implemented.
        If you don't need the implementation of some method, just let the method
        with empty body.
     */

    //region General Parameters

    /**
     * When the library starts the process that needs
     * to do a communication with the host.
     */
    void onConnectingService();

    /**
     * When the communication with the host finalizes
     * @param terminalData Data of the Terminal of
     *                     the commerce
     */
    void onServiceConnected(TerminalData terminalData);

    //endregion

    //region POS Interactions

    /**
     * When the POS is asking for a PIN and is waiting
     * for enter the Pin to continue the transaction.
     */
    void onUserCardPinRequest();
    /**
     * When the transaction goes to authorize
     */
    void onSendingTransactionAuthorization();
    /**
     * When the transaction goes to authorize a refund
     */
    void onSendingRefundTransactionAuthorization();
    /**
     * When the service could not be connected
     */
    void onCouldNotConnectService(String errorMessage);
    /**
     * When a general exception occurs
     */
    void onGeneralException(GeneralException exceptionType, String exceptionMessage);
    /**
     * When device's NFC state is OFF.
     */
    void onNFCStateOff();
    /**
     * When the OS or the device is not compatible
     */
    void onOSOrDeviceNotCompatible(String errorMessage);
    /**
     * When Reader has a Security exception.
     */
    void GeneralSecurityException(GeneralSecurityException generalSecurityException);

    /**
     * When the user cancels the PIN process.
     */
    void onUserCardPinCanceled();
    /**
     * When the card has to be presented to the reader.
     */
    void onPresentCardRequest(PresentCardTransactionData presentCardTransactionData);

    /**
     * While the card data is being read.
     */
    void onReadingCardData();
    /**
     * When the transaction confirmation is sent.
     */
    void onSendTransactionConfirmation(TransactionConfirmation confirmationObj);
    /**
     * When an offline authorized transaction is being stored.
     */
    void onStoringOfflineAuthorizedTransaction();
    /**
     * When the voucher has been sent.
     */
    void onVoucherSent();

    /**
     * When the transaction finishes, with the voucher data.
     */
    void onTransactionFinished(TransactionVoucherData finishedTransactionData);

    /**
     * When the transaction is cancelled.
     */
    void onTransactionCancelled();
    //endregion

    //region History

    /**
     * Returns the history information of the POS from the
     * client.
     */
    void onHistoryTransactionsResponse(TransactionsHistory transactionsHistory);

    //endregion

    //region RapidOnBoarding

    /**
     * Response of RapidOnBoarding Process
     * @param resultCode ResultCode number
     * @param resultPhrase ResultPhrase describes the
     *                     resultCode
     * @param resultData ResultData that describes
     *                   phraseResult
     * @param result Result of the Request if it succedded
     *               or not
     */
    void onSignUpUserResponse(boolean result, String resultCode, String resultPhrase, String resultData, String userIdRapidOnBoarding);
    /**
     * Reports the result flag together with the code, phrase and data, the same shape as
     * onAnnulmentResponse.
     */
    void onROBSendSMSResponse(boolean result, String resultCode, String resultPhrase, String resultData);
    /**
     * Unlike the send callback, this one carries only the result flag and phrase, with no code or
     * data.
     */
    void onROBResendSMSResponse(boolean result, String resultPhrase);
    /**
     * Besides the validation result, this delivers the phone numbers and the merchant category
     * list. Implementations should not assume that list is non-empty.
     */
    void onROBValidateSMSCodeResponse(boolean result, String resultCode, boolean isValidPhone, String cellphoneNumber, String additionalCelNumbers, List<MerchantCategory> merchantCategories);
    /**
     * Carries only the exception text, with no result code.
     */
    void onROBDataException(String exceptionData);
    /**
     * Here the flag is named error, not result. It should not be read with the same sense as the
     * result flag of the other callbacks.
     */
    void onROBResponse(boolean error, String resultData);

    //endregion

    //region Sign, Annulment, etc

    /**
     * Response of the annulment process
     * @param resultCode ResultCode number
     * @param resultPhrase ResultPhrase describes the
     *                     resultCode
     * @param resultData ResultData that describes
     *                   phraseResult
     */
    void onAnnulmentResponse(boolean result, String resultCode, String resultPhrase, String resultData);
    /**
     * Response of the settlement process
     * @param batchNumber Number of the settled batch
     */
    void onSettlementResponse(boolean result, String batchNumber);
    //endregion

    void onShowVisaSensoryBranding(long dontShowSensoryLabelAgain);

    //region Others

    void onGPSNeeded();
    /**
     * Takes no arguments, so it signals only that a command is in progress.
     */
    void onProcessingCommand();
    /**
     * Separate from onDeviceIdResponse, so implementations can tell a newly issued id apart from
     * an existing one.
     */
    void onNewDeviceIdResponse(String newDeviceId);
    void onDeviceIdResponse(String deviceId);
    //endregion

    //endregion
}
