/*
 * Declares the callback contract for web-service replies: one method per kind of request, each
 * receiving that request's typed response object. A listener implementing the nested interface
 * gets the response that matches the request it sent. Three methods share
 * TransactionAuthorizationResponse, so the method invoked, not the argument type, tells the plain,
 * offline-store and refund cases apart.
 */
package core.reader.fttecnologias.com.ftreadermanager.Interfaces;

import core.reader.fttecnologias.com.ftreadermanager.structs.response.ImeiPEKResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.LogonResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.PINPEKResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.RapidOnBoardingResendSMSResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.RapidOnBoardingResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.RapidOnBoardingSendSMSResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.RapidOnBoardingValidateSMSCodeResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.SecurityCheckCountResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.SendMailVoucherResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.SettlementResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.SignUpUserResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.StoreVoucherResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.TransactionAnnulmentResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.TransactionAuthorizationResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.TransactionPEKResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.TransactionReversalResponse;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.TransactionsHistoryResponse;

/**
 * The outer class holds no state or methods of its own, so implementers name the interface as
 * onWsResponse.OnWsResponseMessage.
 */
public class onWsResponse {

    /**
     * Each method must be implemented by any listener, even when its request type is never sent;
     * an empty body is enough for the unused ones.
     */
    public interface OnWsResponseMessage {

        void onWsLogOnResponse(LogonResponse logonResponse);

        void onWsTransactionAuthorizationResponse(TransactionAuthorizationResponse transactionAuthorizationResponse);

        /**
         * Takes the same response type as the authorization and refund callbacks, so the data
         * handled here must not be assumed to come from an online approval.
         */
        void onWsOfflineTransactionStoreResponse(TransactionAuthorizationResponse transactionAuthorizationResponse);

        void onWsStoreVoucherResponse(StoreVoucherResponse storeVoucherResponse);

        void onWsSendMailVoucherResponse(SendMailVoucherResponse sendMailVoucherResponse);

        void onWsHistoryTransactionsResponse(TransactionsHistoryResponse transactionsHistoryResponse);

        void onWsSettlementResponse(SettlementResponse settlementResponse);

        void onWsSignUpUserResponse(SignUpUserResponse signUpUserResponse);

        void onWsRapidOnBoardingResponse(RapidOnBoardingResponse rapidOnBoardingResponse);

        void onWsRefundTransactionAuthorizationResponse(TransactionAuthorizationResponse transactionAuthorizationResponse);

        void onWsTransactionAnnulmentResponse(TransactionAnnulmentResponse transactionAnnulmentResponse);

        void onWsTransactionReversalResponse(TransactionReversalResponse transactionVoidResponse);

        /**
         * The PIN, IMEI and transaction PEK replies each have their own callback and response
         * type, so each one is handled separately.
         */
        void onWsPINPEKResponse(PINPEKResponse pinPEKResponse);

        void onWsImeiPEKResponse(ImeiPEKResponse imeiPEKResponse);

        void onWsTransactionPEKResponse(TransactionPEKResponse transactionPEKResponse);

        /**
         * Sending, resending and validating the SMS code are three separate callbacks with
         * distinct response types, and each is delivered on its own.
         */
        void onWsRapidOnBoardingSendSMSResponse(RapidOnBoardingSendSMSResponse rapidOnBoardingSendSMSResponse);

        void onWsRapidOnBoardingResendSMSResponse(RapidOnBoardingResendSMSResponse rapidOnBoardingResendSMSResponse);

        void onWsRapidOnBoardingValidateSMSCodeResponse(RapidOnBoardingValidateSMSCodeResponse rapidOnBoardingValidateSMSCodeResponse);

        void onWsSecurityCheckCountResponse(SecurityCheckCountResponse securityCheckCountResponse);

    }

}
