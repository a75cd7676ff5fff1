/*
 * Sends payment reader commands to a host over HTTPS and turns each reply into a typed response
 * object for a single listener. A public sender builds a TLV string with a new hpte_iso_tlv,
 * stores the matching CommandType, wraps the TLV with buildSoapEnvelope and starts an
 * AsyncTaskSendRequest with this instance as its onApiResponse callback. onCommandReturn cuts the
 * TLV out of the SOAP result element with extractCommandResult, unpacks it into a fresh
 * hpte_iso_tlv and switches on the stored command type to pick one private handler. Each handler
 * treats response code "00" as approval, copies fields into its response type and makes one
 * listener call, reporting code "96" when reading the reply throws. The static guardState and
 * guardIndex counters are stepped along all of these paths, and three handlers branch on their
 * parity.
 */
package core.reader.fttecnologias.com.ftreadermanager.network;

import android.app.Activity;

import core.reader.fttecnologias.com.customutils.interfaces.onApiResponse;
import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;
import core.reader.fttecnologias.com.customutils.util.CurrencyParser;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.customutils.util.MultiMerchantParser;
import core.reader.fttecnologias.com.customutils.util.SignatureLimitsParser;
import core.reader.fttecnologias.com.customutils.webutils.AsyncTaskSendRequest;
import core.reader.fttecnologias.com.customutils.webutils.HttpHelper;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onWsResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.CommandType;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.DebugData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.MerchantCategory;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.AuthorizationRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.ImeiPEKRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.LogonRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.MailVoucherRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.PINPEKRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.RapidOnBoardingRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.RapidOnBoardingResendSMSRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.RapidOnBoardingSendSMSRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.RapidOnBoardingValidateSMSCodeRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.SecurityCheckCountRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.SettlementRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.SignUpUserRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.StoreVoucherDataRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.TransactionAnnulmentRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.TransactionPEKRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.TransactionReversalRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.TransactionsHistoryRequest;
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
import core.reader.fttecnologias.com.ftreadermanager.util.DebugDataParser;
import core.reader.fttecnologias.com.ftreadermanager.util.MerchantCategoryParser;
import core.reader.fttecnologias.com.ftreadermanager.util.hpte_iso_tlv;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Sends each reader command to the payment host as a TLV string inside a SOAP envelope, then turns
 * the TLV reply into a typed response for the listener. An instance keeps only the command type of
 * the last request it sent, and onCommandReturn routes every reply by that value. Issue one
 * request at a time per instance, or a reply may reach the handler of a later command.
 */
public class WebServiceManager implements onApiResponse {
    /* Bookkeeping counters stepped along the request and response paths */
    private static int guardState;
    /**
     * Static like guardState, so every instance steps the same pair of values. The parity rule set
     * up in the block below applies to the pair as a whole, so it still holds when several
     * instances write in any interleaving.
     */
    private static int guardIndex;
    static {
        // Every write to guardState adds an odd constant to guardIndex, and every write to
        // guardIndex adds an odd constant to guardState, both modulo 128. Starting from 0 and 1,
        // guardIndex therefore stays even and guardState stays odd, each within 0..127, in
        // whatever order the writes run. The parity checks in the reversal, security check and SMS
        // code handlers depend on this, so keep every added constant odd. Example: guardIndex 0
        // gives guardState (57 + 0) % 128 = 57, which is odd.
        WebServiceManager.guardIndex = 0;
        WebServiceManager.guardState = 1;
    }

    /**
     * Used only as the value handed to MultiMerchantParser and CurrencyParser while a logon reply
     * is parsed. No other method in this class reads it, so only the logon path depends on it
     * being set.
     */
    private Activity activity;
    private String serviceUrl;
    /**
     * Every handler calls this after its try block, with no null check. A null listener therefore
     * makes that call throw, onCommandReturn swallows the exception, and the reply is lost without
     * any callback or log line.
     */
    private onWsResponse.OnWsResponseMessage listener;
    /**
     * Set once in the constructor, together with contentType, and passed unchanged to every
     * AsyncTaskSendRequest. No method in this class assigns either value again, so every request
     * from one instance uses the same method and content type.
     */
    private HttpHelper.httpMethod httpMethod;
    private HttpHelper.contentType contentType;
    private Certificate certificate; /* For ssl connections */
    /**
     * Null until the first sender gets past its TLV build. It is instance state, so two
     * WebServiceManager objects each route their own replies, while the static counters above are
     * still shared between them.
     */
    private CommandType commandType;

    /**
     * Every request defaults to a TLS 1.2 POST with a text/xml body, which is the content type a
     * SOAP 1.1 envelope is sent with. The certificate is handed unchanged to each
     * AsyncTaskSendRequest for the SSL connection.
     */
    public WebServiceManager(Activity activity, onWsResponse.OnWsResponseMessage listener, Certificate certificate)
    {
        this.httpMethod = HttpHelper.httpMethod.TLS_1_2_POST;
        this.contentType = HttpHelper.contentType.TEXT_XML;
        this.activity = activity;
        this.listener = listener;
        // All commands go to this one endpoint. The command kind travels inside the TLV payload,
        // not in the URL.
        this.serviceUrl = "https://www.payments-host.example:7612/hpmpcService.asmx";
        this.certificate = certificate;
        CustomUtils.printLog('I', "ContactlessReaderTAG", "Request URL: " + this.serviceUrl);
    }

    /**
     * Wraps the TLV in the ftmPos_SendCommand body of a SOAP 1.1 envelope. The TLV sits in a CDATA
     * section, so characters such as < and & in it need no escaping. An empty string is returned
     * only if building the text throws.
     */
    private static String buildSoapEnvelope(String intlv)
    {
        // Starts empty so that the catch path returns an empty string rather than null. The
        // senders pass whatever comes back straight to the request task, with no check of their
        // own.
        String response = "";
        try
        {
            // intlv is inserted verbatim, so it must not contain the sequence ]]>, which would end
            // the CDATA section early. A null intlv does not throw here; string concatenation
            // turns it into the four letters null inside the envelope.
            response = "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n  <soap:Body>\n    <ftmPos_SendCommand xmlns=\"http://payments-host.example/\">\n      <intlv><![CDATA[" + intlv + "]]></intlv>\n    </ftmPos_SendCommand>\n  </soap:Body>\n</soap:Envelope>";
            // Both writes to guardState add an odd constant to guardIndex. The second one, after
            // the try, always runs and replaces the first. With guardIndex 0 the value goes to 55
            // and then to 29, both odd.
            WebServiceManager.guardState = (55 + WebServiceManager.guardIndex) % 128;
        }
        catch (Exception ignored)
        {
        }
        WebServiceManager.guardState = (WebServiceManager.guardIndex + 29) % 128;
        return response;
    }

    /**
     * The TLV is built before commandType is set, so a failed build leaves the previous command
     * type in place. commandType must be set before execute(), because the reply is dispatched on
     * it, here to handleImeiPEKResponse.
     */
    public void ImeiPEKRequest(ImeiPEKRequest imeiPEKRequest)
    {
        try
        {
            // Each request gets its own hpte_iso_tlv, so nothing from an earlier build or reply
            // carries into this one. If the builder throws, none of the lines below run,
            // commandType keeps its old value and no request is started.
            String tlvData = new hpte_iso_tlv().buildSendImeiPEKRequest(imeiPEKRequest);
            this.commandType = CommandType.SEND_IMEI_PEK_REQUEST;
            // Only the command type is written to the log here; the TLV text itself is not logged
            // by any sender.
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            // An exception from this point on leaves commandType already changed although no
            // request went out. A reply still pending for an earlier command would then be routed
            // under this new type. Every sender uses this same order of steps.
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            // execute returns at once, before any reply exists. The reply comes back through
            // onCommandReturn, because this instance is passed to the task as its onApiResponse
            // callback. A new task object is built for every request rather than reused.
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "ImeiPEKRequest Exception: " + ex.getMessage());
            // Rethrown as is after logging. Java accepts this without a throws clause only while
            // the try body throws no checked exception, so only unchecked exceptions reach the
            // caller. The same holds for every sender below except StoreVoucherRequest.
            throw ex;
        }
        // Reached only when the try finished normally, because the catch always rethrows.
        // guardIndex is even, so adding 39 keeps guardState odd; with guardIndex 10 the result is
        // 49.
        WebServiceManager.guardState = (39 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleLogonResponse, which builds the merchant configuration and user
     * details.
     */
    public void LogOnRequest(LogonRequest logonRequest)
    {
        try
        {
            // The logon reply is the one that yields merchant configuration, and its handler is
            // the only one that reads the activity field given to the constructor.
            String tlvData = new hpte_iso_tlv().buildSendLogonRequest(logonRequest);
            this.commandType = CommandType.SEND_LOGON_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "LogOnRequest Exception: " + ex.getMessage());
            throw ex;
        }
        // Example: with guardIndex 50, guardState becomes (29 + 50) % 128 = 79, which is odd as
        // the parity checks in the handlers require.
        WebServiceManager.guardState = (29 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleTransactionAuthorizationResponse and reaches the listener through
     * onWsTransactionAuthorizationResponse.
     */
    public void TransactionAuthorizationRequest(AuthorizationRequest authorizationRequest)
    {
        try
        {
            // Card authorization and ManualTransactionAuthorizationRequest use different builders
            // but end in the same handler and the same listener method. A listener receiving
            // onWsTransactionAuthorizationResponse cannot tell from the callback alone which of
            // the two requests was sent.
            String tlvData = new hpte_iso_tlv().buildMPOSTransactionRequest(authorizationRequest);
            this.commandType = CommandType.SEND_TRANSACTION_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "TransactionAuthorizationRequest Exception: " + ex.getMessage());
            throw ex;
        }
        // The modulo keeps guardState within 0..127 while the odd sum stays odd after wrapping.
        // Example: guardIndex 126 gives (97 + 126) % 128 = 95.
        WebServiceManager.guardState = (97 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleRefundTransactionAuthorizationResponse and reaches
     * onWsRefundTransactionAuthorizationResponse. Build failures are logged under the
     * TransactionAuthorizationRequest label.
     */
    public void RefundTransactionAuthorizationRequest(AuthorizationRequest authorizationRequest)
    {
        try
        {
            // Refund, offline store and card authorization all take an AuthorizationRequest. Only
            // the builder and the stored command type differ, and the command type alone decides
            // which handler and which listener method receive the reply.
            String tlvData = new hpte_iso_tlv().buildMPOSRefundTransactionRequest(authorizationRequest);
            this.commandType = CommandType.SEND_REFUND_TRANSACTION_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "TransactionAuthorizationRequest Exception: " + ex.getMessage());
            throw ex;
        }
        // This sender writes guardIndex instead of guardState. guardState is odd and 121 is odd,
        // so the sum is even and guardIndex stays even. Example: guardState 57 gives (121 + 57) %
        // 128 = 50.
        WebServiceManager.guardIndex = (121 + WebServiceManager.guardState) % 128;
    }

    /**
     * The reply goes to handleOfflineTransactionStoreResponse and reaches
     * onWsOfflineTransactionStoreResponse. Build failures are logged under the
     * TransactionAuthorizationRequest label.
     */
    public void OfflineTransactionStoreRequest(AuthorizationRequest authorizationRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildMPOSOfflineTransactionStoreRequest(authorizationRequest);
            this.commandType = CommandType.SEND_OFFLINE_TRANSACTION_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "TransactionAuthorizationRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardState = (75 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * Manual entry has its own TLV builder and command type, but its reply is handled by the card
     * authorization code and reaches onWsTransactionAuthorizationResponse.
     */
    public void ManualTransactionAuthorizationRequest(AuthorizationRequest authorizationRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildMPOSManualTransactionMessage(authorizationRequest);
            this.commandType = CommandType.SEND_MANUAL_TRANSACTION_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "ManualTransactionAuthorizationRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardState = (35 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleTransactionReversalResponse.
     */
    public void TransactionReversalRequest(TransactionReversalRequest transactionReversalRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildMPOSTransactionReversal(transactionReversalRequest);
            this.commandType = CommandType.SEND_REVERSAL_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "TransactionReversalRequest Exception: " + ex.getMessage());
            throw ex;
        }
        // Odd plus odd again: guardState 79 gives (119 + 79) % 128 = 70, so guardIndex stays even
        // and the reversal handler's parity test keeps choosing the same branch.
        WebServiceManager.guardIndex = (119 + WebServiceManager.guardState) % 128;
    }

    /**
     * Unlike the other senders, this one logs a failure and returns false instead of throwing.
     * True means only that the request was started; the server's answer arrives later through
     * onWsStoreVoucherResponse. It is sent under SEND_SIGNATURE_DATA_REQUEST.
     */
    public boolean StoreVoucherRequest(StoreVoucherDataRequest storeVoucherDataRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildStoreVoucherData(storeVoucherDataRequest);
            this.commandType = CommandType.SEND_SIGNATURE_DATA_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "StoreVoucherRequest Exception: " + ex.getMessage());
            // No request was started when this line runs. commandType may already hold
            // SEND_SIGNATURE_DATA_REQUEST if the failure came after it was set, so false tells the
            // caller only that this method did not finish, not what commandType now holds.
            return false;
        }
        WebServiceManager.guardIndex = (91 + WebServiceManager.guardState) % 128;
        return true;
    }

    /**
     * The reply goes to handleSendMailVoucherResponse.
     */
    public void SendMailVoucher(MailVoucherRequest mailVoucherRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildSendMailVoucher(mailVoucherRequest);
            this.commandType = CommandType.SEND_MAIL_VOUCHER_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "SendMailVoucher Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardIndex = (51 + WebServiceManager.guardState) % 128;
    }

    /**
     * The reply goes to handleTransactionsHistoryResponse, which passes the history data through
     * as an unparsed string.
     */
    public void RetrieveHistoryTransactions(TransactionsHistoryRequest transactionsHistoryRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildSendTransactionsHistoryRequest(transactionsHistoryRequest);
            this.commandType = CommandType.SEND_TRANSACTION_HISTORY_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "RetrieveHistoryTransactions Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardState = (1 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleTransactionAnnulmentResponse.
     */
    public void TransactionAnnulmentRequest(TransactionAnnulmentRequest transactionAnnulmentRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildSendAnnulment(transactionAnnulmentRequest);
            this.commandType = CommandType.SEND_ANNULMENT_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "TransactionAnnulmentRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardState = (21 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleSettlementResponse.
     */
    public void SettlementRequest(SettlementRequest settlementRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildSendSettlement(settlementRequest);
            this.commandType = CommandType.SEND_SETTLEMENT_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "SettlementRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardState = (9 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleSignUpUserResponse, which also carries the user password when the
     * sign-up is approved.
     */
    public void SignUpUserRequest(SignUpUserRequest signUpUserRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildSendSignUpUser(signUpUserRequest);
            this.commandType = CommandType.SEND_SIGN_UP_USER_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "SignUpUserRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardState = (43 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleTransactionPEKResponse.
     */
    public void TransactionPEKRequest(TransactionPEKRequest transactionPEKRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildSendTransactionPEKRequest(transactionPEKRequest);
            this.commandType = CommandType.SEND_TRANSACTION_PEK_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "TransactionPEKRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardState = (45 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handlePINPEKResponse.
     */
    public void PINPEKRequest(PINPEKRequest pinpekRequest)
    {
        try
        {
            // The transaction key and PIN key senders share a reply layout. Their handlers read
            // the same fields in the same way and differ only in the response type and the
            // listener method they call.
            String tlvData = new hpte_iso_tlv().buildSendPINPEKRequest(pinpekRequest);
            this.commandType = CommandType.SEND_PIN_PEK_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "PINPEKRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardState = (3 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleSecurityCheckCountResponse.
     */
    public void SecurityCheckCountRequest(SecurityCheckCountRequest securityCheckCountRequest)
    {
        try
        {
            String tlvData = new hpte_iso_tlv().buildSecurityCheckCountRequest(securityCheckCountRequest);
            this.commandType = CommandType.SEND_SECURITY_CHECK_COUNT_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncTaskSendRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncTaskSendRequest.execute(new String[0]);
        }
        catch (Exception ex)
        {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "SecurityCheckCountRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardIndex = (47 + WebServiceManager.guardState) % 128;
    }

    /**
     * The reply goes to handleRapidOnBoardingResponse.
     */
    public void RapidOnBoardingRequest(RapidOnBoardingRequest rapidOnBoardingRequest) {
        try {
            String tlvData = new hpte_iso_tlv().buildRapidOnBoarding(rapidOnBoardingRequest);
            this.commandType = CommandType.SEND_RAPID_ON_BOARDING_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncRequest.execute(new String[0]);
        } catch (Exception ex) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "RapidOnBoardingRequest Exception: " + ex.getMessage());
            throw ex;
        }
        // Example of the wrap: guardState 127 gives (1 + 127) % 128 = 0, which is the value
        // guardIndex starts with, and still even.
        WebServiceManager.guardIndex = (1 + WebServiceManager.guardState) % 128;
    }

    /**
     * The reply goes to handleRapidOnBoardingSendSMSResponse.
     */
    public void RapidOnBoardingSendSMSRequest(RapidOnBoardingSendSMSRequest rapidOnBoardingSendSMSRequest) {
        try {
            String tlvData = new hpte_iso_tlv().buildRapidOnBoardingSendSMS(rapidOnBoardingSendSMSRequest);
            this.commandType = CommandType.SEND_RAPID_ON_BOARDING_SEND_SMS_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncRequest.execute(new String[0]);
        } catch (Exception ex) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "RapidOnBoardingSendSMSRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardState = (43 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleRapidOnBoardingResendSMSResponse. Build failures are logged under
     * the RapidOnBoardingValidateSMSCodeRequest label.
     */
    public void RapidOnBoardingResendSMSRequest(RapidOnBoardingResendSMSRequest rapidOnBoardingResendSMSRequest) {
        try {
            String tlvData = new hpte_iso_tlv().buildRapidOnBoardingResendSMS(rapidOnBoardingResendSMSRequest);
            this.commandType = CommandType.SEND_RAPID_ON_BOARDING_RESEND_SMS_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncRequest.execute(new String[0]);
        } catch (Exception ex) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "RapidOnBoardingValidateSMSCodeRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardState = (15 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * The reply goes to handleRapidOnBoardingValidateSMSCodeResponse.
     */
    public void RapidOnBoardingValidateSMSCodeRequest(RapidOnBoardingValidateSMSCodeRequest rapidOnBoardingValidateSMSCodeRequest) {
        try {
            String tlvData = new hpte_iso_tlv().buildRapidOnBoardingValidateSMSCode(rapidOnBoardingValidateSMSCodeRequest);
            this.commandType = CommandType.SEND_RAPID_ON_BOARDING_VALIDATE_SMS_REQUEST;
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Request");
            String soapEnvelope = buildSoapEnvelope(tlvData);
            AsyncTaskSendRequest asyncRequest = new AsyncTaskSendRequest(this, this.serviceUrl, this.httpMethod, this.contentType, soapEnvelope, certificate);
            asyncRequest.execute(new String[0]);
        } catch (Exception ex) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "RapidOnBoardingValidateSMSCodeRequest Exception: " + ex.getMessage());
            throw ex;
        }
        WebServiceManager.guardIndex = (101 + WebServiceManager.guardState) % 128;
    }

    /**
     * Returns the text between the first ftmPos_SendCommandResult opening and closing tags, with
     * the five predefined XML entities turned back into characters. Missing tags give an empty
     * string. So does a null rawResponse, because the NullPointerException is caught here.
     * onCommandReturn treats an empty result as an unreachable host.
     */
    private static String extractCommandResult(String rawResponse) {
        // Starts empty so every failure path, including a null rawResponse, returns an empty
        // string rather than null. onCommandReturn relies on that when it calls length() on the
        // result before any other check.
        String extractedResult = "";
        try {
            String openingTag = "<ftmPos_SendCommandResult>";
            String closingTag = "</ftmPos_SendCommandResult>";
            // indexOf finds the first occurrence of each tag. With more than one result element in
            // the reply, the text is cut from the first opening tag to the first closing tag.
            int startIndex = rawResponse.indexOf(openingTag);
            int endIndex = rawResponse.indexOf(closingTag);
            // A closing tag that sits before the end of the opening tag makes substring throw, and
            // the catch then leaves the result empty. Example: opening tag at 40 and closing tag
            // at 5 give substring(66, 5), which throws, so the reply is later reported as an
            // unreachable host.
            if (startIndex >= 0 && endIndex > 1) {
                WebServiceManager.guardIndex = (3 + WebServiceManager.guardState) % 128;
                // 26 is the length of the opening tag, so the cut starts just after it. Example:
                // in "<ftmPos_SendCommandResult>ABC</ftmPos_SendCommandResult>" the opening tag is
                // at 0 and the closing tag at 29, giving "ABC".
                extractedResult = rawResponse.substring(startIndex + 26, endIndex);
                WebServiceManager.guardState = (11 + WebServiceManager.guardIndex) % 128;
            }
            // The result comes back entity-escaped inside the SOAP body. These replacements
            // restore the raw TLV characters before unpack_Tlv reads them.
            if (extractedResult.contains("&lt;")) {
                WebServiceManager.guardState = (115 + WebServiceManager.guardIndex) % 128;
                extractedResult = extractedResult.replace("&lt;", "<");
            }
            if (extractedResult.contains("&gt;")) {
                extractedResult = extractedResult.replace("&gt;", ">");
            }
            if (extractedResult.contains("&quot;")) {
                extractedResult = extractedResult.replace("&quot;", "\"");
            }
            if (extractedResult.contains("&apos;")) {
                WebServiceManager.guardIndex = (99 + WebServiceManager.guardState) % 128;
                extractedResult = extractedResult.replace("&apos;", "'");
            }
            // Decoding &amp; last keeps escaped entity text literal. Example: &amp;lt; is not
            // matched by the earlier steps, since no ampersand is followed directly by lt;, and
            // ends as &lt;. Decoding &amp; first would turn it into &lt; and then into <.
            if (extractedResult.contains("&amp;")) {
                extractedResult = extractedResult.replace("&amp;", "&");
            }
        } catch (Exception ignored) {

        }
        WebServiceManager.guardIndex = (43 + WebServiceManager.guardState) % 128;
        return extractedResult;
    }

    /**
     * Receives the raw SOAP reply for the last request sent from this instance and dispatches it
     * on commandType. Every exception is swallowed here, so a failure at this level means the
     * listener gets no callback at all. A null commandType makes the enum switch throw
     * NullPointerException, which is swallowed the same way.
     */
    @Override
    public void onCommandReturn(String rawResponse) {
        try {
            // command is never null, because extractCommandResult returns an empty string on every
            // failure path, so the length() call in the log line below cannot throw.
            String command = extractCommandResult(rawResponse);
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.commandType + " Response TLV length: " + command.length());
            // A fresh object per reply means fields that unpack_Tlv does not fill keep their
            // initial values rather than values left over from an earlier reply on this instance.
            hpte_iso_tlv tlvData = new hpte_iso_tlv();
            // A blank result becomes response code "91" with reason "UNREACHABLE HOST". The
            // handlers then report a non-approved response instead of unpacking nothing.
            if (!CustomUtils.isBlank(command)) {
                WebServiceManager.guardIndex = (109 + WebServiceManager.guardState) % 128;
                // Runs only for non-blank text. If unpack_Tlv throws, the outer catch swallows the
                // exception and the listener gets no callback for this reply, not even a "96"
                // response.
                tlvData.unpack_Tlv(command);
            } else {
                // Only the response code and reason text are filled on this path. The handlers
                // read other fields too, and any that are null make the handler's own catch report
                // code "96" in place of "91".
                tlvData.T39_RESPONSE_CODE = "91";
                tlvData.TRT_REASON_TEXT = "UNREACHABLE HOST";
            }

            // The switch runs after unpacking, so a reply is fully parsed even when its command
            // type has no case below and is then dropped by the default branch.
            switch (this.commandType) {
                case SEND_IMEI_PEK_REQUEST: {
                    this.handleImeiPEKResponse(tlvData);
                    WebServiceManager.guardIndex = (91 + WebServiceManager.guardState) % 128;
                    return;
                }
                case SEND_LOGON_REQUEST: {
                    this.handleLogonResponse(tlvData);
                    return;
                }
                case SEND_TRANSACTION_PEK_REQUEST: {
                    this.handleTransactionPEKResponse(tlvData);
                    return;
                }
                case SEND_PIN_PEK_REQUEST: {
                    this.handlePINPEKResponse(tlvData);
                    return;
                }
                case SEND_TRANSACTION_REQUEST: {
                    this.handleTransactionAuthorizationResponse(tlvData);
                    WebServiceManager.guardIndex = (71 + WebServiceManager.guardState) % 128;
                    return;
                }
                case SEND_REFUND_TRANSACTION_REQUEST: {
                    this.handleRefundTransactionAuthorizationResponse(tlvData);
                    return;
                }
                case SEND_OFFLINE_TRANSACTION_REQUEST: {
                    this.handleOfflineTransactionStoreResponse(tlvData);
                    return;
                }
                // Manual transactions share the authorization handler and its listener callback.
                case SEND_MANUAL_TRANSACTION_REQUEST: {
                    this.handleTransactionAuthorizationResponse(tlvData);
                    return;
                }
                case SEND_REVERSAL_REQUEST: {
                    this.handleTransactionReversalResponse(tlvData);
                    return;
                }
                // The store voucher command is stored as SEND_SIGNATURE_DATA_REQUEST, so its reply
                // is found under this case rather than under a voucher-named one.
                case SEND_SIGNATURE_DATA_REQUEST: {
                    this.handleStoreVoucherResponse(tlvData);
                    return;
                }
                case SEND_MAIL_VOUCHER_REQUEST: {
                    this.handleSendMailVoucherResponse(tlvData);
                    return;
                }
                case SEND_TRANSACTION_HISTORY_REQUEST: {
                    this.handleTransactionsHistoryResponse(tlvData);
                    return;
                }
                case SEND_ANNULMENT_REQUEST: {
                    this.handleTransactionAnnulmentResponse(tlvData);
                    return;
                }
                case SEND_SETTLEMENT_REQUEST: {
                    this.handleSettlementResponse(tlvData);
                    return;
                }
                case SEND_SIGN_UP_USER_REQUEST: {
                    this.handleSignUpUserResponse(tlvData);
                    return;
                }
                case SEND_SECURITY_CHECK_COUNT_REQUEST: {
                    this.handleSecurityCheckCountResponse(tlvData);
                    return;
                }
                case SEND_RAPID_ON_BOARDING_REQUEST: {
                    this.handleRapidOnBoardingResponse(tlvData);
                    WebServiceManager.guardIndex = (117 + WebServiceManager.guardState) % 128;
                    return;
                }
                case SEND_RAPID_ON_BOARDING_SEND_SMS_REQUEST: {
                    this.handleRapidOnBoardingSendSMSResponse(tlvData);
                    return;
                }
                case SEND_RAPID_ON_BOARDING_RESEND_SMS_REQUEST: {
                    this.handleRapidOnBoardingResendSMSResponse(tlvData);
                    return;
                }
                case SEND_RAPID_ON_BOARDING_VALIDATE_SMS_REQUEST: {
                    this.handleRapidOnBoardingValidateSMSCodeResponse(tlvData);
                    return;
                }
                // A command type without a case here produces no listener callback.
                default:
                    return;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Approval means response code "00" only. The key, KSN, nonce and session identifier are
     * copied whatever the code. Any exception, for example a null response code, turns the
     * response into code "96" with reason "96 - MposException". As in every handler below, the
     * listener is called exactly once either way.
     */
    private void handleImeiPEKResponse(hpte_iso_tlv tlv) {
        ImeiPEKResponse response;
        boolean approved;

        // Created before the try so the catch can still fill it. The listener therefore receives a
        // non-null response object whether parsing succeeds or fails.
        response = new ImeiPEKResponse();

        try {
            approved = tlv.T39_RESPONSE_CODE.equals("00");
            if (approved) {
                WebServiceManager.guardIndex = (71 + WebServiceManager.guardState) % 128;
                // The second write replaces the first, so an approval leaves guardIndex at (99 +
                // guardState) % 128. Example: guardState 57 gives 28, which is even.
                WebServiceManager.guardIndex = (99 + WebServiceManager.guardState) % 128;
            }

            String responseCode = tlv.T39_RESPONSE_CODE;
            response.setApproved(approved);
            response.setResponseCode(responseCode);
            response.setReasonText(tlv.TRT_REASON_TEXT);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            response.setEncryptedPEK(tlv.TPE_PRIMARY_ENCRYPTION_KEY);
            response.setKsn(tlv.TIK_IMEI_KSN);
            response.setSafetyNetApiKey(tlv.TSA_SAFETYNET_API_KEY);
            response.setSafetyNetNonce(tlv.TSN_SAFETYNET_NONCE);
            response.setSessionIdentifier(tlv.TUI_UNIQUE_IDENTIFIER);
        } catch (Exception ignored) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        // Called after the try, so an exception thrown by the listener is not turned into code
        // "96". It propagates to onCommandReturn, which swallows it. Every handler below calls its
        // listener method in this same position.
        this.listener.onWsImeiPEKResponse(response);
    }

    /**
     * Builds the logon result. An approved reply from an active terminal yields merchant
     * configuration. An approved reply from an inactive terminal yields the rapid on-boarding
     * (ROB) flags instead.
     */
    private void handleLogonResponse(hpte_iso_tlv tlv) {
        String responseCode;
        // Set only for an approved reply, so a declined logon reports the device as not
        // SafetyNet-compatible, whatever the host sent in that field.
        boolean safetyNetValid = false;
        DebugData debugData;
        boolean activeTerminal;
        boolean allowCreateUser;
        boolean multiMerchant;
        // The three ROB flags start false. Only the inactive-terminal branch can set them true;
        // both active-terminal paths below assign false to them explicitly.
        boolean allowROB = false;
        boolean robSmsSent = false;
        boolean robPhoneConfirmed = false;
        String robCallerId;
        // Unlike robCallerId, which both terminal branches assign, the country code is set only in
        // the inactive-terminal branch. On every other path it stays the empty string given here.
        String robCallerCountryCode = "";
        List<MerchantCategory> robSupportedMerchantCategoryList;
        boolean approved;
        String userFirstName;
        String userEmail;

        // These starting values are what a declined logon reports: no merchants, no user and no
        // ROB data. For a decline only the code, reason, trace, key and dashboard URL come from
        // the reply.
        LogonResponse response = new LogonResponse();
        List<MerchantDetail> merchantDetailList = new ArrayList<>();
        List<String> currencyInfoList = new ArrayList<>();
        debugData = new DebugData();
        userFirstName = "";
        userEmail = "";
        activeTerminal = false;
        multiMerchant = false;
        allowCreateUser = false;
        robCallerId = "";
        robSupportedMerchantCategoryList = new ArrayList<>();

        try {
            // A null response code throws here before any other field is read, and the catch at
            // the end reports code "96" with none of the data prepared above.
            approved = tlv.T39_RESPONSE_CODE.equals("00");
            if (approved) {
                // TAC "1" means the user still has to be created. Only the flag is set, and the
                // name and email stay empty.
                if (!tlv.TAC_ALLOW_CREATE_USER.equals("1")) {
                    userFirstName = tlv.TUN_USER_NAME;
                    userEmail = tlv.TEM_EMAIL;
                } else {
                    WebServiceManager.guardState = (77 + WebServiceManager.guardIndex) % 128;
                    allowCreateUser = true;
                }

                // TAT and TSV are compared with equals, so on an approved reply a null value in
                // either throws and the whole logon becomes code "96". A declined reply never
                // reads them.
                activeTerminal = tlv.TAT_ACTIVE_TERMINAL.equals("1");
                safetyNetValid = tlv.TSV_SAFETYNET_VALIDATION_RESULT.equals("1");
                // Debug data is parsed only when its flag is "1" and the data is present.
                // Otherwise the empty DebugData created above is sent.
                if (tlv.TUD_USE_DEBUG_DATA.equals("1") && !CustomUtils.isNullOrBlank(tlv.TDD_DEBUG_DATA))
                    debugData = DebugDataParser.ParseDebugData(tlv.TDD_DEBUG_DATA);

                if (activeTerminal) {
                    // For multi-merchant terminals the merchant list comes entirely from TMD. None
                    // of the defaults below are applied on this path, and the dashboard URL is
                    // passed on exactly as received.
                    if (tlv.TMM_MULTI_MERCHANT.equals("1")) {
                        robPhoneConfirmed = false;
                        allowROB = false;
                        robSmsSent = false;
                        multiMerchant = true;
                        // The parser gets the raw TMD text and the activity, and its list replaces
                        // the empty one created above. currencyInfoList is not filled on this
                        // path.
                        merchantDetailList = MultiMerchantParser.ParseMultiMerchantData(this.activity, tlv.TMD_MULTI_MERCHANT_DETAILS);
                    } else {
                        // Fill in defaults for fields the server left blank
                        if (CustomUtils.isBlank(tlv.TMI_MULTI_MERCHANT_ID))
                            tlv.TMI_MULTI_MERCHANT_ID = "0";
                        // The defaults are written back into tlv, so every later read in this
                        // method, including the dashboard URL, sees the filled-in value. A blank
                        // PIN request amount becomes twelve zeros.
                        if (CustomUtils.isBlank(tlv.T43_CARD_ACQ_NAME)) {
                            WebServiceManager.guardIndex = (119 + WebServiceManager.guardState) % 128;
                            tlv.T43_CARD_ACQ_NAME = "NOVAPAY";
                        }

                        // The country and currency defaults are the same numeric code, kept as
                        // text. The country code goes to MerchantDetail directly, while the
                        // currency code goes through CurrencyParser below.
                        if (CustomUtils.isBlank(tlv.TCC_COUNTRY_CODE))
                            tlv.TCC_COUNTRY_CODE = "188";
                        if (CustomUtils.isBlank(tlv.T49_CURRENCY_CODE))
                            tlv.T49_CURRENCY_CODE = "188";
                        // The three capability defaults are hex strings handed to MerchantDetail
                        // unchanged; nothing in this method parses or checks them.
                        if (CustomUtils.isBlank(tlv.TTC_TERMINAL_CAPABILITIES)) {
                            WebServiceManager.guardState = (63 + WebServiceManager.guardIndex) % 128;
                            tlv.TTC_TERMINAL_CAPABILITIES = "E0B8C8";
                        }
                        if (CustomUtils.isBlank(tlv.TCB_CAPABILITIES_BELOW_CVM))
                            tlv.TCB_CAPABILITIES_BELOW_CVM = "E00808";
                        if (CustomUtils.isBlank(tlv.TCA_CAPABILITIES_ABOVE_CVM))
                            tlv.TCA_CAPABILITIES_ABOVE_CVM = "E06008";
                        // Twelve digits, the same width as the PIN request amount default further
                        // down. Both are passed on as text and never converted to numbers in this
                        // method.
                        if (CustomUtils.isBlank(tlv.TFC_FORCE_CONTACT))
                            tlv.TFC_FORCE_CONTACT = "000050000000";
                        if (CustomUtils.isBlank(tlv.TRS_REQUEST_SIGNATURE))
                            tlv.TRS_REQUEST_SIGNATURE = "0";
                        if (CustomUtils.isBlank(tlv.TFL_FLOOR_LIMIT)) {
                            WebServiceManager.guardState = (11 + WebServiceManager.guardIndex) % 128;
                            tlv.TFL_FLOOR_LIMIT = "0";
                        }
                        if (CustomUtils.isBlank(tlv.TAC_ALLOW_CREATE_USER))
                            tlv.TAC_ALLOW_CREATE_USER = "0";
                        if (CustomUtils.isBlank(tlv.TBI_BI_URL))
                            tlv.TBI_BI_URL = "";
                        if (CustomUtils.isBlank(tlv.TUG_USER_GUIDE_URL)) {
                            WebServiceManager.guardIndex = (77 + WebServiceManager.guardState) % 128;
                            tlv.TUG_USER_GUIDE_URL = "";
                        }

                        // Without these defaults, Double.parseDouble below would throw on empty or
                        // whitespace-only text and turn the whole logon into code "96".
                        if (CustomUtils.isBlank(tlv.TTR_TAX_RATE))
                            tlv.TTR_TAX_RATE = "0";
                        if (CustomUtils.isBlank(tlv.TRR_RETURN_RATE))
                            tlv.TRR_RETURN_RATE = "0";
                        // Quota and extrafinancing data default to empty and their active flags to
                        // "0". Neither list is set on the merchant unless the host sent both the
                        // data and a "1" flag.
                        if (CustomUtils.isBlank(tlv.TQA_QUOTAS_ACTIVE))
                            tlv.TQA_QUOTAS_ACTIVE = "0";
                        if (CustomUtils.isBlank(tlv.TQD_QUOTAS_DATA)) {
                            WebServiceManager.guardIndex = (19 + WebServiceManager.guardState) % 128;
                            tlv.TQD_QUOTAS_DATA = "";
                        }

                        if (CustomUtils.isBlank(tlv.TEA_EXTRAFINANCING_ACTIVE))
                            tlv.TEA_EXTRAFINANCING_ACTIVE = "0";
                        if (CustomUtils.isBlank(tlv.TED_EXTRAFINANCING_DATA))
                            tlv.TED_EXTRAFINANCING_DATA = "";
                        if (CustomUtils.isBlank(tlv.TAL_ALLOW_LOYALTY))
                            tlv.TAL_ALLOW_LOYALTY = "0";
                        if (CustomUtils.isBlank(tlv.TAM_ALLOW_MANUAL_ENTRY))
                            tlv.TAM_ALLOW_MANUAL_ENTRY = "0";
                        if (CustomUtils.isBlank(tlv.TCR_CVC_REQUIRED))
                            tlv.TCR_CVC_REQUIRED = "0";
                        if (CustomUtils.isBlank(tlv.TTI_TAX_INCLUDED))
                            tlv.TTI_TAX_INCLUDED = "0";
                        if (CustomUtils.isBlank(tlv.TPR_PIN_REQUEST_AMOUNT)) {
                            WebServiceManager.guardState = (53 + WebServiceManager.guardIndex) % 128;
                            tlv.TPR_PIN_REQUEST_AMOUNT = "000000000000";
                        }
                        if (CustomUtils.isBlank(tlv.TRC_REQUEST_CARD_PIN))
                            tlv.TRC_REQUEST_CARD_PIN = "0";
                        if (CustomUtils.isBlank(tlv.TFG_FORCE_GEOLOCATION)) {
                            WebServiceManager.guardState = (47 + WebServiceManager.guardIndex) % 128;
                            tlv.TFG_FORCE_GEOLOCATION = "0";
                        }
                        if (CustomUtils.isBlank(tlv.TAS_ALLOW_SETTLEMENT))
                            tlv.TAS_ALLOW_SETTLEMENT = "0";
                        if (CustomUtils.isBlank(tlv.TRA_ALLOW_REFUND_TRANSACTION))
                            tlv.TRA_ALLOW_REFUND_TRANSACTION = "0";

                        // A new MerchantDetail is built from the defaulted tlv fields on every
                        // single-merchant logon, so no setting carries over from an earlier logon
                        // reply.
                        MerchantDetail merchantDetail = new MerchantDetail();
                        // Integer.valueOf throws on a non-numeric merchant id. The
                        // NumberFormatException turns the whole logon into code "96". The default
                        // "0" gives id 0.
                        merchantDetail.setId(Integer.valueOf(tlv.TMI_MULTI_MERCHANT_ID));
                        // Terminal and acquirer ids get no default and are copied exactly as
                        // received, null included.
                        merchantDetail.setTerminalId(tlv.T41_TERMINAL_ID);
                        merchantDetail.setCardAcqId(tlv.T42_CARD_ACQ_ID);
                        merchantDetail.setDescription(tlv.T43_CARD_ACQ_NAME);
                        merchantDetail.setCountryCode(tlv.TCC_COUNTRY_CODE);
                        // After the default above the primary currency code is never blank. The
                        // list therefore always holds the primary code, followed by the secondary
                        // one when present.
                        if (!CustomUtils.isBlank(tlv.T49_CURRENCY_CODE)) {
                            currencyInfoList.add(tlv.T49_CURRENCY_CODE);
                        }
                        if (!CustomUtils.isBlank(tlv.TCS_CURRENCY_CODE_SECONDARY)) {
                            currencyInfoList.add(tlv.TCS_CURRENCY_CODE_SECONDARY);
                        }
                        if (currencyInfoList.size() > 0) {
                            // CurrencyParser receives the codes in list order, primary first,
                            // together with the activity. If it throws, the catch turns the whole
                            // logon into "96".
                            merchantDetail.setCurrencyInfoList(CurrencyParser.parseCurrencyData(this.activity, currencyInfoList));
                        }
                        merchantDetail.setTerminalCapabilities(tlv.TTC_TERMINAL_CAPABILITIES);
                        merchantDetail.setTerminalCapabilitiesBelowCVM(tlv.TCB_CAPABILITIES_BELOW_CVM);
                        merchantDetail.setTerminalCapabilitiesAboveCVM(tlv.TCA_CAPABILITIES_ABOVE_CVM);
                        merchantDetail.setRequestSignatureAmount(tlv.TRS_REQUEST_SIGNATURE);
                        // Floor limit, signature amount and force-contact amount are passed as the
                        // strings received or defaulted, not as numbers.
                        merchantDetail.setFloorLimit(tlv.TFL_FLOOR_LIMIT);
                        merchantDetail.setForceContactAmount(tlv.TFC_FORCE_CONTACT);
                        // Quota data is split on commas only when quotas are active. Example:
                        // "3,6,12" gives ["3", "6", "12"]. The blank default leaves quotas unset.
                        if (!CustomUtils.isBlank(tlv.TQD_QUOTAS_DATA) && tlv.TQA_QUOTAS_ACTIVE.equals("1")) {
                            merchantDetail.setQuotasData(Arrays.asList(tlv.TQD_QUOTAS_DATA.split(",")));
                        }
                        if (!CustomUtils.isBlank(tlv.TAM_ALLOW_MANUAL_ENTRY)) {
                            WebServiceManager.guardState = (47 + WebServiceManager.guardIndex) % 128;
                            if (tlv.TAM_ALLOW_MANUAL_ENTRY.equals("1")) {
                                merchantDetail.setAllowManualEntry(true);
                            }
                        }
                        // These flag setters are only ever called with true. Any value other than
                        // "1", including the "0" default, skips the call, so the flag keeps
                        // whatever a new MerchantDetail starts with.
                        if (tlv.TCR_CVC_REQUIRED.equals("1")) {
                            merchantDetail.setRequestCVC(true);
                        }
                        // Double.parseDouble throws on non-numeric text, which turns the whole
                        // logon into code "96". A tax rate of "13" gives 13.0; being above zero,
                        // it switches tax on for transactions. The default "0" leaves tax off.
                        merchantDetail.setTaxRate(Double.parseDouble(tlv.TTR_TAX_RATE));
                        // The return rate is parsed the same way but is never compared with zero,
                        // so it switches nothing on by itself. A non-numeric value still turns the
                        // logon into "96".
                        merchantDetail.setTaxReturnRate(Double.parseDouble(tlv.TRR_RETURN_RATE));
                        if (merchantDetail.getTaxRate() > 0.0) {
                            merchantDetail.setApplyTaxToTransaction(true);
                        }
                        // Tax-included does not depend on the tax rate. With rate "0" and this
                        // flag "1", tax stays off for transactions but the amount is still marked
                        // as including tax.
                        if (!CustomUtils.isBlank(tlv.TTI_TAX_INCLUDED) && tlv.TTI_TAX_INCLUDED.equals("1")) {
                            WebServiceManager.guardIndex = (25 + WebServiceManager.guardState) % 128;
                            merchantDetail.setTaxAmountIncluded(true);
                        }
                        if (tlv.TRC_REQUEST_CARD_PIN.equals("1")) {
                            merchantDetail.setRequestCardPIN(true);
                        }
                        // Kept as the text received or the twelve-zero default; no numeric
                        // conversion happens here.
                        merchantDetail.setRequestPINAmount(tlv.TPR_PIN_REQUEST_AMOUNT);
                        if (tlv.TFG_FORCE_GEOLOCATION.equals("1")) {
                            merchantDetail.setForceGeolocation(true);
                        }
                        // Signature limits get no default, so a null or blank value leaves them
                        // unset.
                        if (!CustomUtils.isNullOrBlank(tlv.TSL_SIGNATURE_LIMITS)) {
                            // ParseMposSignatureLimits gets the raw text. If it throws, the catch
                            // turns the whole logon into "96" rather than leaving just the limits
                            // unset.
                            merchantDetail.setSignatureLimits(SignatureLimitsParser.ParseMposSignatureLimits(tlv.TSL_SIGNATURE_LIMITS));
                        }
                        if (tlv.TAS_ALLOW_SETTLEMENT.equals("1")) {
                            merchantDetail.setAllowSettlement(true);
                        }
                        if (tlv.TRA_ALLOW_REFUND_TRANSACTION.equals("1")) {
                            merchantDetail.setAllowRefund(true);
                        }
                        // Extrafinancing data is split on commas only when the active flag is "1",
                        // in the same way as the quota data.
                        if (!CustomUtils.isBlank(tlv.TED_EXTRAFINANCING_DATA) && tlv.TEA_EXTRAFINANCING_ACTIVE.equals("1")) {
                            merchantDetail.setExtrafinancingData(Arrays.asList(tlv.TED_EXTRAFINANCING_DATA.split(",")));
                        }
                        if (tlv.TAL_ALLOW_LOYALTY.equals("1")) {
                            merchantDetail.setAllowLoyalty(true);
                        }
                        // TIN is copied as received, with no default and no check.
                        merchantDetail.setIndi(tlv.TIN_INDI);

                        // The single-merchant path always produces a list of exactly one entry,
                        // with the multi-merchant and ROB flags all false.
                        merchantDetailList.add(merchantDetail);
                        multiMerchant = false;
                        robPhoneConfirmed = false;
                        allowROB = false;
                        robSmsSent = false;
                    }
                    // ROB caller data is reported empty for every active terminal, whether it took
                    // the single-merchant or the multi-merchant path.
                    robCallerId = "";
                } else {
                    // These ROB fields get no defaults. A null flag makes equals throw, and the
                    // response becomes code "96". A flag counts as set only when it is exactly
                    // "1".
                    allowROB = tlv.TAR_ALLOW_ROB.equals("1");
                    robSmsSent = tlv.TSS_ROB_SMS_SENT.equals("1");
                    robPhoneConfirmed = tlv.TPC_ROB_PHONE_CONFIRMED_SMS.equals("1");
                    // Caller id and country code are copied without a check, so a null reaches the
                    // response unchanged instead of failing the logon.
                    robCallerId = tlv.TCI_CALLER_ID;
                    robCallerCountryCode = tlv.TCZ_CALLER_COUNTRY_CODE_ZONE;
                    // A blank category list leaves the empty list created above.
                    if (!CustomUtils.isBlank(tlv.TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST)) {
                        // The parser receives the raw category text, and its result replaces the
                        // empty list created at the top.
                        robSupportedMerchantCategoryList = MerchantCategoryParser.ParseMerchantCategory(tlv.TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST);
                    }
                    multiMerchant = false;
                }
            }
            // The fields below are copied for declines as well as approvals. The key in field TPE
            // is reported as the encrypted BDK.
            responseCode = tlv.T39_RESPONSE_CODE;
            response.setApproved(approved);
            response.setMultiMerchantMpos(multiMerchant);
            response.setMerchantDetailList(merchantDetailList);
            response.setAllowCreateUser(allowCreateUser);
            response.setUserFirstName(userFirstName);
            response.setUserEmail(userEmail);
            // On the single-merchant path this may be the blank default written above; on the
            // other paths the field is copied as received.
            response.setDashboardURL(tlv.TBI_BI_URL);
            response.setResponseCode(responseCode);
            response.setReasonText(tlv.TRT_REASON_TEXT);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            response.setEncryptedBDK(tlv.TPE_PRIMARY_ENCRYPTION_KEY);
            response.setActiveTerminal(activeTerminal);
            response.setSafetyNetDeviceCompatible(safetyNetValid);
            response.setDebugData(debugData);
            response.setAllowROB(allowROB);
            response.setROBSmsSent(robSmsSent);
            response.setRobPhoneConfirmed(robPhoneConfirmed);
            response.setRobCallerId(robCallerId);
            response.setRobCallerIdCountryCode(robCallerCountryCode);
            response.setRobSupportedMerchantCategoryList(robSupportedMerchantCategoryList);
        } catch (Exception ignored) {
            // Every response setter in the try comes after the parsing, so when parsing throws the
            // listener gets only these three values. The merchant list, user data and flags
            // prepared above are never attached.
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsLogOnResponse(response);
    }

    /**
     * Same approval and create-user rules as the logon. Key data is copied regardless of the
     * response code.
     */
    private void handleTransactionPEKResponse(hpte_iso_tlv tlv)
    {
        TransactionPEKResponse response = new TransactionPEKResponse();
        try
        {
            String userFirstName = "";
            String userEmail = "";
            boolean approved = false;
            boolean allowCreateUser = false;
            // A null response code throws here and yields "96". Any code other than "00" leaves
            // approved false but still runs the copies below, so declines carry the host's code,
            // reason and key fields.
            if (tlv.T39_RESPONSE_CODE.equals("00"))
            {
                WebServiceManager.guardState = (59 + WebServiceManager.guardIndex) % 128;
                approved = true;
                // TAC is read only on approval, so a null TAC fails an approved reply with "96"
                // while a declined reply never reads it.
                if (!tlv.TAC_ALLOW_CREATE_USER.equals("1"))
                {
                    userFirstName = tlv.TUN_USER_NAME;
                    userEmail = tlv.TEM_EMAIL;
                } else {
                    WebServiceManager.guardIndex = (71 + WebServiceManager.guardState) % 128;
                    allowCreateUser = true;
                }
            }
            response.setApproved(approved);
            response.setAllowCreateUser(allowCreateUser);
            response.setUserFirstName(userFirstName);
            response.setUserEmail(userEmail);
            // For a decline the host's own code and reason are reported, together with the trace,
            // key and KSN fields.
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setReasonText(tlv.TRT_REASON_TEXT);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            response.setEncryptedPEK(tlv.TPE_PRIMARY_ENCRYPTION_KEY);
            // The KSN for this reply comes from field 60, not from TIK as in the IMEI reply.
            response.setKsn(tlv.T60_PRIVATE_USE);
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsTransactionPEKResponse(response);
    }

    /**
     * Mirrors handleTransactionPEKResponse, with the KSN also taken from field 60.
     */
    private void handlePINPEKResponse(hpte_iso_tlv tlv)
    {
        PINPEKResponse response = new PINPEKResponse();
        try
        {
            String userFirstName = "";
            String userEmail = "";
            boolean approved = false;
            boolean allowCreateUser = false;
            // Same decision as the transaction key handler: only "00" approves, and only an
            // approved reply reads TAC.
            if (tlv.T39_RESPONSE_CODE.equals("00"))
            {
                approved = true;
                if (!tlv.TAC_ALLOW_CREATE_USER.equals("1"))
                {
                    userFirstName = tlv.TUN_USER_NAME;
                    userEmail = tlv.TEM_EMAIL;
                    WebServiceManager.guardIndex = (9 + WebServiceManager.guardState) % 128;
                } else {
                    WebServiceManager.guardState = (99 + WebServiceManager.guardIndex) % 128;
                    allowCreateUser = true;
                }
            }
            response.setApproved(approved);
            response.setAllowCreateUser(allowCreateUser);
            response.setUserFirstName(userFirstName);
            response.setUserEmail(userEmail);
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setReasonText(tlv.TRT_REASON_TEXT);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            response.setEncryptedPEK(tlv.TPE_PRIMARY_ENCRYPTION_KEY);
            // Field 60 supplies the KSN here as well; TIK is not read by this handler.
            response.setKsn(tlv.T60_PRIVATE_USE);
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        // Apart from the response type, this callback is the only difference from the transaction
        // key handler's output.
        this.listener.onWsPINPEKResponse(response);
    }

    /**
     * Maps an authorization reply. Only approvals carry the trace, terminal and acquirer ids, RRN,
     * auth id, ICC data, PAN and batch number.
     */
    private void handleTransactionAuthorizationResponse(hpte_iso_tlv tlv) {
        TransactionAuthorizationResponse response = new TransactionAuthorizationResponse();

        try {
            // Set before branching so both outcomes carry the host's code. The catch below
            // overwrites it with "96".
            response.setResponseCode(tlv.T39_RESPONSE_CODE);

            // "No description" with a lower-case d, while the voucher-style handlers use "No
            // Description". A listener comparing reason text must match the case used by the
            // handler that produced it.
            String reason = "No description";
            // Filled only on approval; a decline never calls setJackSerial on this response.
            String jackSerial = "";

            // A decline sets only the code, approved = false and the reason.
            if (!tlv.T39_RESPONSE_CODE.equals("00")) {
                response.setApproved(false);

                // Any "22" anywhere in field 63 triggers this branch, but the cut always drops the
                // first two characters. Example: "22INSUFFICIENT FUNDS" gives "INSUFFICIENT
                // FUNDS". Without "22", a non-empty reason text is used, else "No description".
                if (tlv.T63_ADDITIONAL_DATA.contains("22")) {
                    // A text containing "22" has at least two characters, so substring(2) cannot
                    // throw here. A null field 63 throws at contains instead and yields "96".
                    reason = tlv.T63_ADDITIONAL_DATA.substring(2);
                    WebServiceManager.guardState = (41 + WebServiceManager.guardIndex) % 128;
                } else if (!tlv.TRT_REASON_TEXT.equals("")) {
                    WebServiceManager.guardIndex = (31 + WebServiceManager.guardState) % 128;
                    // A null reason text makes the equals test above throw, turning the decline
                    // into code "96". Whitespace-only text is not equal to the empty string and is
                    // passed on as the reason.
                    reason = tlv.TRT_REASON_TEXT;
                }

                response.setReasonText(reason);
            } else {
                WebServiceManager.guardState = (89 + WebServiceManager.guardIndex) % 128;
                // On approval field 63 also becomes the reason, with the same "22" rule. If field
                // 63 is blank the reason stays "No description".
                if (tlv.T63_ADDITIONAL_DATA.contains("22")) {
                    WebServiceManager.guardIndex = (35 + WebServiceManager.guardState) % 128;
                    reason = tlv.T63_ADDITIONAL_DATA.substring(2);
                } else if (!CustomUtils.isBlank(tlv.T63_ADDITIONAL_DATA)) {
                    WebServiceManager.guardState = (109 + WebServiceManager.guardIndex) % 128;
                    // Blankness is tested with isBlank on this side, unlike the equals test
                    // against the empty string on the decline side.
                    reason = tlv.T63_ADDITIONAL_DATA;
                }

                // The jack serial sits between the "%%MS" marker and the next "%%"
                try {
                    // Example: "ABC%%MS12345%%END" gives "12345". The marker is found on an
                    // upper-cased copy, and that prefix is then removed from the original text.
                    // Without a closing "%%", indexOf returns -1 and substring throws. That
                    // exception is swallowed and the serial stays empty.
                    if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS")) {
                        String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                        String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                        // Trace for "ABC%%MS12345%%END": the marker is at 3, so the prefix is the
                        // first 7 characters "ABC%%MS". Removing it leaves "12345%%END", whose
                        // first "%%" is at 5, giving "12345".
                        jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                    }
                } catch (Exception ignored) {
                }

                response.setApproved(true);
                // These ids and the retrieval reference are set only on approval; a declined
                // response leaves them at their initial values.
                response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
                response.setTerminalID(tlv.T41_TERMINAL_ID);
                response.setCardAcquirerID(tlv.T42_CARD_ACQ_ID);
                response.setRetrievalReferenceNumber(tlv.T37_RETRIEVAL_REF_NO);
                response.setAuthorizationID(tlv.T38_AUTH_ID_RESPONSE);
                response.setIccSysRelatedData(tlv.T55_ICC_SYS_RELATED_DATA);
                // Every approved authorization carries this fixed Spanish message, whatever the
                // host sent.
                response.setTransactionMessage("TRANSACCI\u00d3N APROBADA");
                // The PAN is passed on exactly as the host returned it; this method neither masks
                // nor reformats it.
                response.setPan(tlv.T02_PRIMARY_ACCOUNT_NUMBER);
                response.setPosEntryMode(tlv.T22_POS_ENTRY_MODE);
                response.setCurrencyCode(tlv.T49_CURRENCY_CODE);
                response.setBatchNumber(tlv.TBN_BATCH_NUMBER);
                // The reason worked out from field 63 above is attached here, next to the fixed
                // approval message.
                response.setReasonText(reason);
                response.setJackSerial(jackSerial);
                // A bad miscellaneous amount is only logged; the transaction still reports
                // approved.
                try {
                    // Set last and in its own try, so when the conversion fails every other
                    // approved field is already in place.
                    response.setMiscellaneousAmount(CustomUtils.isoAmountToDouble(tlv.TMS_MISCELLANEOUS_AMOUNT));
                } catch (Exception ex) {
                    CustomUtils.printLog('E', "ContactlessReaderTAG", "Getting Miscellaneous Amount Exception: " + ex.getMessage());
                }
            }
        } catch (Exception ex) {
            // Overwrites the code set at the top, so the listener sees "96" rather than the host's
            // code. Fields already set in the approval branch before a failure remain on the
            // response.
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsTransactionAuthorizationResponse(response);
    }

    /**
     * Same rules as the authorization handler, except that no miscellaneous amount is read. The
     * result goes to the refund callback.
     */
    private void handleRefundTransactionAuthorizationResponse(hpte_iso_tlv tlv)
    {
        TransactionAuthorizationResponse response = new TransactionAuthorizationResponse();
        try
        {
            String reason = "No description";
            String jackSerial = "";
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            if (!tlv.T39_RESPONSE_CODE.equals("00"))
            {
                // As in the card handler, the decline path sets no jack serial, ids or PAN.
                response.setApproved(false);
                if (tlv.T63_ADDITIONAL_DATA.contains("22"))
                {
                    reason = tlv.T63_ADDITIONAL_DATA.substring(2);
                    WebServiceManager.guardState = (37 + WebServiceManager.guardIndex) % 128;
                } else {
                    // Same equals test against the empty string as the card handler: a null reason
                    // text throws into the "96" catch, and whitespace-only text is used as the
                    // reason.
                    if (!tlv.TRT_REASON_TEXT.equals(""))
                        reason = tlv.TRT_REASON_TEXT;
                }
                response.setReasonText(reason);
            } else {
                WebServiceManager.guardIndex = (25 + WebServiceManager.guardState) % 128;
                if (tlv.T63_ADDITIONAL_DATA.contains("22"))
                {
                    reason = tlv.T63_ADDITIONAL_DATA.substring(2);
                    WebServiceManager.guardIndex = (95 + WebServiceManager.guardState) % 128;
                } else if (!CustomUtils.isBlank(tlv.T63_ADDITIONAL_DATA)) {
                    reason = tlv.T63_ADDITIONAL_DATA;
                }
                try
                {
                    if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS"))
                    {
                        String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                        String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                        jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                    }
                } catch (Exception ignored) {
                }
                response.setApproved(true);
                response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
                response.setTerminalID(tlv.T41_TERMINAL_ID);
                response.setCardAcquirerID(tlv.T42_CARD_ACQ_ID);
                response.setRetrievalReferenceNumber(tlv.T37_RETRIEVAL_REF_NO);
                response.setAuthorizationID(tlv.T38_AUTH_ID_RESPONSE);
                response.setIccSysRelatedData(tlv.T55_ICC_SYS_RELATED_DATA);
                response.setTransactionMessage("TRANSACCI\u00d3N APROBADA");
                response.setPan(tlv.T02_PRIMARY_ACCOUNT_NUMBER);
                response.setPosEntryMode(tlv.T22_POS_ENTRY_MODE);
                response.setCurrencyCode(tlv.T49_CURRENCY_CODE);
                response.setBatchNumber(tlv.TBN_BATCH_NUMBER);
                response.setReasonText(reason);
                response.setJackSerial(jackSerial);
            }
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        // Same response type as card authorization, sent to a different listener method.
        this.listener.onWsRefundTransactionAuthorizationResponse(response);
    }

    /**
     * Same rules as the authorization handler, except that no miscellaneous amount is read. The
     * result goes to the offline store callback.
     */
    private void handleOfflineTransactionStoreResponse(hpte_iso_tlv tlv)
    {
        TransactionAuthorizationResponse response = new TransactionAuthorizationResponse();
        try
        {
            String reason = "No description";
            String jackSerial = "";
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            if (!tlv.T39_RESPONSE_CODE.equals("00"))
            {
                response.setApproved(false);
                if (tlv.T63_ADDITIONAL_DATA.contains("22"))
                {
                    WebServiceManager.guardState = (103 + WebServiceManager.guardIndex) % 128;
                    reason = tlv.T63_ADDITIONAL_DATA.substring(2);
                } else {
                    if (!tlv.TRT_REASON_TEXT.equals(""))
                        reason = tlv.TRT_REASON_TEXT;
                }
                response.setReasonText(reason);
            } else {
                if (tlv.T63_ADDITIONAL_DATA.contains("22"))
                {
                    reason = tlv.T63_ADDITIONAL_DATA.substring(2);
                } else if (!CustomUtils.isBlank(tlv.T63_ADDITIONAL_DATA)) {
                    WebServiceManager.guardState = (23 + WebServiceManager.guardIndex) % 128;
                    reason = tlv.T63_ADDITIONAL_DATA;
                }
                try
                {
                    if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS"))
                    {
                        String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                        String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                        jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                        WebServiceManager.guardState = (63 + WebServiceManager.guardIndex) % 128;
                    }
                } catch (Exception ignored) {
                }
                response.setApproved(true);
                response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
                response.setTerminalID(tlv.T41_TERMINAL_ID);
                response.setCardAcquirerID(tlv.T42_CARD_ACQ_ID);
                response.setRetrievalReferenceNumber(tlv.T37_RETRIEVAL_REF_NO);
                response.setAuthorizationID(tlv.T38_AUTH_ID_RESPONSE);
                response.setIccSysRelatedData(tlv.T55_ICC_SYS_RELATED_DATA);
                response.setTransactionMessage("TRANSACCI\u00d3N APROBADA");
                response.setPan(tlv.T02_PRIMARY_ACCOUNT_NUMBER);
                response.setPosEntryMode(tlv.T22_POS_ENTRY_MODE);
                response.setCurrencyCode(tlv.T49_CURRENCY_CODE);
                response.setBatchNumber(tlv.TBN_BATCH_NUMBER);
                response.setReasonText(reason);
                response.setJackSerial(jackSerial);
                WebServiceManager.guardState = (57 + WebServiceManager.guardIndex) % 128;
            }
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        // Refund and offline replies are TransactionAuthorizationResponse objects too, so the
        // listener method called is what tells the three flows apart.
        this.listener.onWsOfflineTransactionStoreResponse(response);
    }

    /**
     * The reason comes from field 63 whatever the outcome. When field 63 is blank and has no "22",
     * the reason is "No description".
     */
    private void handleTransactionReversalResponse(hpte_iso_tlv tlv)
    {
        TransactionReversalResponse response = new TransactionReversalResponse();
        try
        {
            // A null field 63 throws at contains below and yields "96".
            String reason = tlv.T63_ADDITIONAL_DATA;
            if (reason.contains("22"))
            {
                // guardIndex is always even, so guardState here is 57 plus an even number and
                // always odd. That sends every reason containing "22" to the substring(2) branch.
                // Example: guardIndex 0 gives 57, parity 1, and "22REVERSED" becomes "REVERSED".
                WebServiceManager.guardState = (57 + WebServiceManager.guardIndex) % 128;
                int parity = WebServiceManager.guardState % 2;
                if (parity == 0) {
                    reason = reason.substring(5);
                } else {
                    reason = reason.substring(2);
                }
            } else {
                // Non-blank text without "22" is passed on whole; for example "TIMEOUT" stays
                // "TIMEOUT".
                if (CustomUtils.isBlank(reason))
                    reason = "No description";
            }
            // Unlike the authorization handlers, the serial is read for both outcomes and is also
            // set on a declined response.
            String jackSerial = "";
            try
            {
                if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS"))
                {
                    String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                    String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                    jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                }
            } catch (Exception ignored) {
            }
            // The host's code is set for both outcomes; the catch replaces it with "96".
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setJackSerial(jackSerial);
            response.setReasonText(reason);
            // Only approved reversals carry the RRN, trace, auth id and PAN. The message is
            // "APPROVED" or "NOT APPROVED".
            if (tlv.T39_RESPONSE_CODE.equals("00"))
            {
                WebServiceManager.guardState = (79 + WebServiceManager.guardIndex) % 128;
                response.setApproved(true);
                response.setTransactionMessage("APPROVED");
                response.setRetrievalReferenceNumber(tlv.T37_RETRIEVAL_REF_NO);
                response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
                response.setAuthorizationID(tlv.T38_AUTH_ID_RESPONSE);
                response.setPan(tlv.T02_PRIMARY_ACCOUNT_NUMBER);
                // Replaces the write a few lines up, so an approved reversal leaves guardState at
                // (67 + guardIndex) % 128, still odd.
                WebServiceManager.guardState = (67 + WebServiceManager.guardIndex) % 128;
            } else {
                // A decline sets only approval and message here; code, serial and reason were
                // already set above.
                response.setApproved(false);
                response.setTransactionMessage("NOT APPROVED");
            }
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsTransactionReversalResponse(response);
    }

    /**
     * The reason is the host's reason text or "No Description", with no "22" handling. The trace
     * and jack serial are copied for both outcomes.
     */
    private void handleStoreVoucherResponse(hpte_iso_tlv tlv)
    {
        StoreVoucherResponse response = new StoreVoucherResponse();
        // Declared outside the try but set only inside it; the catch path never reports a serial.
        String jackSerial = "";
        try
        {
            // Capital D, unlike the authorization handlers' "No description". After this step
            // reason holds either the host's non-blank text or this default.
            String reason = "No Description";
            if (!CustomUtils.isBlank(tlv.TRT_REASON_TEXT))
            {
                reason = tlv.TRT_REASON_TEXT;
            }
            try
            {
                if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS"))
                {
                    WebServiceManager.guardIndex = (11 + WebServiceManager.guardState) % 128;
                    String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                    String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                    jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                }
            } catch (Exception ignored) {
            }
            // Code, serial and trace are set for both outcomes before the approval check.
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setJackSerial(jackSerial);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            if (!tlv.T39_RESPONSE_CODE.equals("00"))
            {
                response.setApproved(false);
                if (!CustomUtils.isBlank(reason))
                {
                    response.setReasonText(reason);
                } else {
                    response.setReasonText("NO APROBADA");
                }
            } else {
                response.setApproved(true);
                if (!CustomUtils.isBlank(reason))
                {
                    response.setReasonText(reason);
                } else {
                    response.setReasonText("APROBADA");
                    WebServiceManager.guardIndex = (79 + WebServiceManager.guardState) % 128;
                }
            }
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsStoreVoucherResponse(response);
    }

    /**
     * Same reason, serial and trace rules as handleStoreVoucherResponse; the result goes to the
     * mail voucher callback.
     */
    private void handleSendMailVoucherResponse(hpte_iso_tlv tlv)
    {
        SendMailVoucherResponse response = new SendMailVoucherResponse();
        String jackSerial = "";
        try
        {
            String reason = "No Description";
            if (!CustomUtils.isBlank(tlv.TRT_REASON_TEXT))
            {
                WebServiceManager.guardState = (93 + WebServiceManager.guardIndex) % 128;
                reason = tlv.TRT_REASON_TEXT;
            }
            try
            {
                if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS"))
                {
                    WebServiceManager.guardIndex = (31 + WebServiceManager.guardState) % 128;
                    String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                    String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                    jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                } else {
                    WebServiceManager.guardState = (67 + WebServiceManager.guardIndex) % 128;
                }
            } catch (Exception ignored) {
            }
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setJackSerial(jackSerial);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            // Same checks as the store voucher handler with the blank test written the other way
            // round; the reason chosen is the same.
            if (!tlv.T39_RESPONSE_CODE.equals("00"))
            {
                response.setApproved(false);
                if (CustomUtils.isBlank(reason))
                {
                    response.setReasonText("NO APROBADA");
                } else {
                    response.setReasonText(reason);
                }
            } else {
                response.setApproved(true);
                if (CustomUtils.isBlank(reason))
                {
                    response.setReasonText("APROBADA");
                } else {
                    WebServiceManager.guardIndex = (115 + WebServiceManager.guardState) % 128;
                    response.setReasonText(reason);
                }
            }
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsSendMailVoucherResponse(response);
    }

    /**
     * approved starts true and is cleared for any code other than "00". The history data from
     * field 48 is passed on only for "00"; otherwise it is an empty string.
     */
    private void handleTransactionsHistoryResponse(hpte_iso_tlv tlv)
    {
        // The only handler whose local approval starts as true. The else below clears it for any
        // code other than "00", and the catch clears it as well.
        boolean approved = true;
        TransactionsHistoryResponse response = new TransactionsHistoryResponse();

        try {
            // Read into locals first; a null field 63 throws at contains below and yields "96".
            String systemTrace = tlv.T11_SYSTEM_TRACE_NUMBER;
            String responseCode = tlv.T39_RESPONSE_CODE;
            String additionalData = tlv.T63_ADDITIONAL_DATA;

            String reason;
            // A "22" anywhere in field 63 drops its first two characters. Otherwise the reason
            // text is used, or "No description" when it is empty.
            if (!additionalData.contains("22")) {
                // A null reason text throws in equals and yields "96".
                reason = tlv.TRT_REASON_TEXT.equals("") ? "No description" : tlv.TRT_REASON_TEXT;
            } else {
                WebServiceManager.guardState = (105 + WebServiceManager.guardIndex) % 128;
                reason = additionalData.substring(2);
            }

            String historyData = "";
            if (tlv.T39_RESPONSE_CODE.equals("00")) {
                WebServiceManager.guardState = (95 + WebServiceManager.guardIndex) % 128;
                // Field 48 is passed on as received; this method does not split or parse it.
                historyData = tlv.T48_ADD_DATA_PRIVATE;
            } else {
                approved = false;
            }
            // All five values are set after the decisions above, so a throw anywhere earlier
            // leaves only the three catch values on the response.
            response.setSystemTrace(systemTrace);
            response.setApproved(approved);
            response.setReasonText(reason);
            response.setResponseCode(responseCode);
            response.setHistoryTransactionData(historyData);
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }
        this.listener.onWsHistoryTransactionsResponse(response);
    }

    /**
     * Like the reversal handler, but here a reason containing "22" always loses exactly its first
     * two characters.
     */
    private void handleTransactionAnnulmentResponse(hpte_iso_tlv tlv)
    {
        TransactionAnnulmentResponse response = new TransactionAnnulmentResponse();
        String jackSerial = "";
        try {
            // A null field 63 throws at contains and yields "96".
            String reason = tlv.T63_ADDITIONAL_DATA;
            if (reason.contains("22"))
            {
                reason = reason.substring(2);
                WebServiceManager.guardIndex = (53 + WebServiceManager.guardState) % 128;
            } else if (CustomUtils.isBlank(reason)) {
                // As in the reversal handler, a blank value becomes "No description", and other
                // text without "22" is passed on whole.
                reason = "No description";
            } else {
                WebServiceManager.guardState = (51 + WebServiceManager.guardIndex) % 128;
            }
            // The serial is read for both outcomes, as in the reversal handler.
            try
            {
                if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS"))
                {
                    String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                    String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                    jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                }
            } catch (Exception ignored) {
            }
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setJackSerial(jackSerial);
            response.setReasonText(reason);
            if (!tlv.T39_RESPONSE_CODE.equals("00"))
            {
                response.setApproved(false);
                response.setTransactionMessage("NOT APPROVED");
            } else {
                response.setApproved(true);
                response.setTransactionMessage("APPROVED");
                response.setRetrievalReferenceNumber(tlv.T37_RETRIEVAL_REF_NO);
                response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
                response.setAuthorizationID(tlv.T38_AUTH_ID_RESPONSE);
                response.setPan(tlv.T02_PRIMARY_ACCOUNT_NUMBER);
                WebServiceManager.guardState = (1 + WebServiceManager.guardIndex) % 128;
            }
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsTransactionAnnulmentResponse(response);
    }

    /**
     * Same reason, serial and trace rules as handleStoreVoucherResponse; the result goes to the
     * settlement callback.
     */
    private void handleSettlementResponse(hpte_iso_tlv tlv)
    {
        SettlementResponse response = new SettlementResponse();
        String jackSerial = "";
        try
        {
            String reason = "No Description";
            if (!CustomUtils.isBlank(tlv.TRT_REASON_TEXT))
            {
                WebServiceManager.guardState = (85 + WebServiceManager.guardIndex) % 128;
                reason = tlv.TRT_REASON_TEXT;
            }
            try
            {
                if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS"))
                {
                    WebServiceManager.guardIndex = (53 + WebServiceManager.guardState) % 128;
                    String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                    String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                    jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                }
            } catch (Exception ignored) {
            }
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setJackSerial(jackSerial);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            // Same outcome rules as the store voucher handler.
            if (!tlv.T39_RESPONSE_CODE.equals("00"))
            {
                response.setApproved(false);
                if (!CustomUtils.isBlank(reason))
                {
                    response.setReasonText(reason);
                } else {
                    response.setReasonText("NO APROBADA");
                }
            } else {
                WebServiceManager.guardIndex = (59 + WebServiceManager.guardState) % 128;
                response.setApproved(true);
                if (!CustomUtils.isBlank(reason))
                {
                    response.setReasonText(reason);
                } else {
                    response.setReasonText("APROBADA");
                }
            }
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsSettlementResponse(response);
        // Runs after the listener returns. If the listener throws, this write is skipped and the
        // exception reaches the catch in onCommandReturn.
        WebServiceManager.guardIndex = (117 + WebServiceManager.guardState) % 128;
    }

    /**
     * When field 61 has no "%%MS" marker but is not blank, the whole field becomes the jack
     * serial. The name and email are copied for both outcomes. The password is copied only on
     * approval.
     */
    private void handleSignUpUserResponse(hpte_iso_tlv tlv)
    {
        SignUpUserResponse response = new SignUpUserResponse();
        String jackSerial = "";
        try
        {
            // Same reason rule as the voucher handlers: the host's non-blank text, or "No
            // Description".
            String reason;
            if (!CustomUtils.isBlank(tlv.TRT_REASON_TEXT))
            {
                reason = tlv.TRT_REASON_TEXT;
            } else {
                reason = "No Description";
                WebServiceManager.guardIndex = (117 + WebServiceManager.guardState) % 128;
            }
            try
            {
                if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS"))
                {
                    String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                    String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                    jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                } else if (!CustomUtils.isBlank(tlv.T61_PRODUCT_CODES)) {
                    // Example: "98765" without a marker becomes the serial "98765"; with a marker
                    // the cut works as in the other handlers.
                    jackSerial = tlv.T61_PRODUCT_CODES;
                }
            } catch (Exception ignored) {
            }
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setJackSerial(jackSerial);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            response.setUserName(tlv.TUN_USER_NAME);
            response.setUserEmail(tlv.TEM_EMAIL);
            if (!tlv.T39_RESPONSE_CODE.equals("00"))
            {
                response.setApproved(false);
                if (!CustomUtils.isBlank(reason))
                {
                    response.setReasonText(reason);
                } else {
                    response.setReasonText("NO APROBADA");
                }
            } else {
                response.setApproved(true);
                if (CustomUtils.isBlank(reason)) {
                    response.setReasonText("APROBADA");
                    WebServiceManager.guardIndex = (91 + WebServiceManager.guardState) % 128;
                } else {
                    response.setReasonText(reason);
                }
                // Copied only here, so a declined or failed sign-up never carries a password. The
                // value is passed on unchanged.
                response.setUserPassword(tlv.TUP_USER_PASSWORD);
            }
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsSignUpUserResponse(response);
    }

    /**
     * Approval and the active-terminal flag are reported independently. A declined reply can still
     * report an active terminal.
     */
    private void handleSecurityCheckCountResponse(hpte_iso_tlv tlv)
    {
        SecurityCheckCountResponse response = new SecurityCheckCountResponse();
        try
        {
            boolean approved = false;
            boolean activeTerminal = false;
            // A null response code throws here and yields "96".
            if (tlv.T39_RESPONSE_CODE.equals("00")) {
                WebServiceManager.guardIndex = (91 + WebServiceManager.guardState) % 128;
                approved = true;
            }

            String responseCode = tlv.T39_RESPONSE_CODE;
            // A null TAT throws here and turns even an approved reply into "96".
            if (tlv.TAT_ACTIVE_TERMINAL.equals("1"))
            {
                // guardIndex is always even, so guardState here is 97 plus an even number and
                // always odd. activeTerminal is therefore true exactly when the flag is "1".
                // Example: guardIndex 0 gives 97, parity 1, and the terminal is reported active.
                WebServiceManager.guardState = (97 + WebServiceManager.guardIndex) % 128;
                int parity = WebServiceManager.guardState % 2;
                if (parity == 0) {
                    activeTerminal = false;
                } else {
                    activeTerminal = true;
                }
            }
            response.setApproved(approved);
            response.setResponseCode(responseCode);
            // Copied with no default, so empty or null host text reaches the listener as it is.
            response.setReasonText(tlv.TRT_REASON_TEXT);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            // Enum valueOf throws on a null name or one that is not a constant. The catch then
            // overrides the approval, code and reason set above with "96".
            response.setSecurityMessage(GeneralSecurityException.valueOf(tlv.TSM_SECURITY_MESSAGE));
            // Set after the security message, so an invalid message name also leaves
            // activeTerminal unset on the response.
            response.setActiveTerminal(activeTerminal);
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsSecurityCheckCountResponse(response);
        // Runs only after the listener returns normally.
        WebServiceManager.guardState = (59 + WebServiceManager.guardIndex) % 128;
    }

    /**
     * Approval also marks the SMS code as still to be verified. The terminal, acquirer and user
     * fields are copied only on approval. Like the sign-up handler, it uses the whole of field 61
     * as the serial when there is no marker.
     */
    private void handleRapidOnBoardingResponse(hpte_iso_tlv tlv) {
        String jackSerial = "";
        RapidOnBoardingResponse response = new RapidOnBoardingResponse();
        try {
            String reason = "No Description";
            if (!CustomUtils.isBlank(tlv.TRT_REASON_TEXT)) {
                WebServiceManager.guardState = (39 + WebServiceManager.guardIndex) % 128;
                reason = tlv.TRT_REASON_TEXT;
            }

            try {
                if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS")) {
                    WebServiceManager.guardIndex = (41 + WebServiceManager.guardState) % 128;
                    String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                    String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                    jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                } else if (!CustomUtils.isBlank(tlv.T61_PRODUCT_CODES)) {
                    jackSerial = tlv.T61_PRODUCT_CODES;
                    WebServiceManager.guardState = (21 + WebServiceManager.guardIndex) % 128;
                }
            } catch (Exception ignored) {
            }

            // A decline sets only the reason here; approved is never set to true on this path.
            if (!tlv.T39_RESPONSE_CODE.equals("00")) {
                if (!CustomUtils.isBlank(reason)) {
                    WebServiceManager.guardState = (5 + WebServiceManager.guardIndex) % 128;
                    response.setReasonText(reason);
                } else {
                    response.setReasonText("NO APROBADA");
                }
            } else {
                // Both flags are set together. A declined reply leaves the need-SMS-verification
                // flag at the response's initial value.
                response.setApproved(true);
                response.setNeedSmsCodeVerification(true);
                if (CustomUtils.isBlank(reason)) {
                    response.setReasonText("APROBADA");
                } else {
                    WebServiceManager.guardIndex = (73 + WebServiceManager.guardState) % 128;
                    response.setReasonText(reason);
                }
                // Terminal, acquirer and user data are copied only on approval.
                response.setTerminalId(tlv.T41_TERMINAL_ID);
                response.setCardAcqId(tlv.T42_CARD_ACQ_ID);
                response.setUserEmail(tlv.TEM_EMAIL);
                response.setUserName(tlv.TUN_USER_NAME);
                response.setUserCallerCountryCode(tlv.TCZ_CALLER_COUNTRY_CODE_ZONE);
                response.setUserCallerId(tlv.TCI_CALLER_ID);
            }

            // Set after the branch, so code, serial and trace reach both outcomes. On the catch
            // path only "96", approved false and its reason are set.
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setJackSerial(jackSerial);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsRapidOnBoardingResponse(response);
    }

    /**
     * The caller id and country code are copied whatever the outcome. A decline does not set
     * approved to true.
     */
    private void handleRapidOnBoardingSendSMSResponse(hpte_iso_tlv tlv) {
        String jackSerial = "";
        RapidOnBoardingSendSMSResponse response = new RapidOnBoardingSendSMSResponse();

        try {
            String reason;
            if (!CustomUtils.isBlank(tlv.TRT_REASON_TEXT)) {
                reason = tlv.TRT_REASON_TEXT;
            } else {
                reason = "No Description";
                WebServiceManager.guardIndex = (119 + WebServiceManager.guardState) % 128;
            }

            try {
                if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS")) {
                    String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                    String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                    jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                } else if (!CustomUtils.isBlank(tlv.T61_PRODUCT_CODES)) {
                    jackSerial = tlv.T61_PRODUCT_CODES;
                } else {
                    WebServiceManager.guardIndex = (109 + WebServiceManager.guardState) % 128;
                }
            } catch (Exception ignored) {
            }

            // The approval branch comes first here, but the result matches the other handlers:
            // "00" approves, and any other code leaves setApproved uncalled.
            if (tlv.T39_RESPONSE_CODE.equals("00")) {
                response.setApproved(true);
                if (CustomUtils.isBlank(reason)) {
                    response.setReasonText("APROBADA");
                } else {
                    response.setReasonText(reason);
                }
            } else {
                if (CustomUtils.isBlank(reason)) {
                    response.setReasonText("NO APROBADA");
                } else {
                    response.setReasonText(reason);
                }
            }

            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setJackSerial(jackSerial);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            // Caller data is copied for both outcomes, without a null check.
            response.setUserCallerCountryCode(tlv.TCZ_CALLER_COUNTRY_CODE_ZONE);
            response.setUserCallerId(tlv.TCI_CALLER_ID);
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsRapidOnBoardingSendSMSResponse(response);
    }

    /**
     * Like the send handler, and it also copies the user email whatever the outcome.
     */
    private void handleRapidOnBoardingResendSMSResponse(hpte_iso_tlv tlv) {
        String jackSerial = "";
        RapidOnBoardingResendSMSResponse response = new RapidOnBoardingResendSMSResponse();

        try {
            String reason;
            if (!CustomUtils.isBlank(tlv.TRT_REASON_TEXT)) {
                reason = tlv.TRT_REASON_TEXT;
            } else {
                reason = "No Description";
            }

            try {
                if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS")) {
                    String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                    String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                    jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                    WebServiceManager.guardIndex = (119 + WebServiceManager.guardState) % 128;
                } else if (!CustomUtils.isBlank(tlv.T61_PRODUCT_CODES)) {
                    jackSerial = tlv.T61_PRODUCT_CODES;
                    WebServiceManager.guardState = (43 + WebServiceManager.guardIndex) % 128;
                }
            } catch (Exception ignored) {
            }

            if (!tlv.T39_RESPONSE_CODE.equals("00")) {
                if (!CustomUtils.isBlank(reason)) {
                    WebServiceManager.guardIndex = (101 + WebServiceManager.guardState) % 128;
                    response.setReasonText(reason);
                } else {
                    response.setReasonText("NO APROBADA");
                }
            } else {
                response.setApproved(true);
                if (CustomUtils.isBlank(reason)) {
                    response.setReasonText("APROBADA");
                } else {
                    WebServiceManager.guardState = (119 + WebServiceManager.guardIndex) % 128;
                    response.setReasonText(reason);
                }
            }

            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setJackSerial(jackSerial);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            response.setUserEmail(tlv.TEM_EMAIL);
            response.setUserCallerCountryCode(tlv.TCZ_CALLER_COUNTRY_CODE_ZONE);
            response.setUserCallerId(tlv.TCI_CALLER_ID);
            // Inside the try after all setters, so it is skipped when anything above throws.
            WebServiceManager.guardState = (27 + WebServiceManager.guardIndex) % 128;
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        this.listener.onWsRapidOnBoardingResendSMSResponse(response);
    }

    /**
     * Merchant categories are parsed only for an approved reply whose ROB flag is "1". Otherwise
     * the empty list created above is sent.
     */
    private void handleRapidOnBoardingValidateSMSCodeResponse(hpte_iso_tlv tlv) {
        String jackSerial = "";
        // Created outside the try; on the catch path it is never attached to the response.
        List<MerchantCategory> merchantCategories = new ArrayList<>();
        RapidOnBoardingValidateSMSCodeResponse response = new RapidOnBoardingValidateSMSCodeResponse();

        try {
            String reason = "No Description";
            if (!CustomUtils.isBlank(tlv.TRT_REASON_TEXT)) {
                WebServiceManager.guardState = (125 + WebServiceManager.guardIndex) % 128;
                reason = tlv.TRT_REASON_TEXT;
            }

            try {
                if (tlv.T61_PRODUCT_CODES.toUpperCase().contains("%%MS")) {
                    String prefix = tlv.T61_PRODUCT_CODES.toUpperCase().substring(0, tlv.T61_PRODUCT_CODES.toUpperCase().indexOf("%%MS") + 4);
                    String remainder = tlv.T61_PRODUCT_CODES.replace(prefix, "");
                    jackSerial = remainder.substring(0, remainder.indexOf("%%"));
                } else if (!CustomUtils.isBlank(tlv.T61_PRODUCT_CODES)) {
                    jackSerial = tlv.T61_PRODUCT_CODES;
                } else {
                    WebServiceManager.guardIndex = (97 + WebServiceManager.guardState) % 128;
                }
            } catch (Exception ignored) {
            }

            if (!tlv.T39_RESPONSE_CODE.equals("00")) {
                if (!CustomUtils.isBlank(reason)) {
                    response.setReasonText(reason);
                } else {
                    response.setReasonText("NO APROBADA");
                    WebServiceManager.guardIndex = (15 + WebServiceManager.guardState) % 128;
                }
            } else {
                WebServiceManager.guardState = (77 + WebServiceManager.guardIndex) % 128;
                response.setApproved(true);
                // Read only on approval; a null TAR throws and turns the approved reply into "96".
                if (tlv.TAR_ALLOW_ROB.equals("1")) {
                    // guardState is always odd, so guardIndex here is 69 plus an odd number and
                    // always even. Every reply with the ROB flag therefore takes the
                    // allowCreateMerchant(true) branch. Example: guardState 77 gives (69 + 77) %
                    // 128 = 18, parity 0.
                    WebServiceManager.guardIndex = (69 + WebServiceManager.guardState) % 128;
                    int parity = WebServiceManager.guardIndex % 2;
                    if (parity != 0) {
                        response.setAllowCreateMerchant(false);
                        // Both parity branches parse the categories the same way and differ only
                        // in the allowCreateMerchant value.
                        if (!CustomUtils.isBlank(tlv.TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST)) {
                            merchantCategories = MerchantCategoryParser.ParseMerchantCategory(tlv.TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST);
                        }
                    } else {
                        response.setAllowCreateMerchant(true);
                        if (!CustomUtils.isBlank(tlv.TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST)) {
                            merchantCategories = MerchantCategoryParser.ParseMerchantCategory(tlv.TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST);
                        }
                    }
                }
                if (CustomUtils.isBlank(reason)) {
                    response.setReasonText("APROBADA");
                } else {
                    response.setReasonText(reason);
                }
            }

            // Set after the branch, so declines also carry code, serial, trace and caller data.
            response.setResponseCode(tlv.T39_RESPONSE_CODE);
            response.setJackSerial(jackSerial);
            response.setSystemTrace(tlv.T11_SYSTEM_TRACE_NUMBER);
            response.setUserCallerCountryCode(tlv.TCZ_CALLER_COUNTRY_CODE_ZONE);
            response.setUserCallerId(tlv.TCI_CALLER_ID);
            // The list is empty unless the reply was approved and its ROB flag was "1" with a
            // non-blank category list.
            response.setRobSupportedMerchantCategoryList(merchantCategories);
        } catch (Exception ex) {
            response.setApproved(false);
            response.setResponseCode("96");
            response.setReasonText("96 - MposException");
        }

        // As in every handler, called once after the try, whatever the outcome.
        this.listener.onWsRapidOnBoardingValidateSMSCodeResponse(response);
    }
}
