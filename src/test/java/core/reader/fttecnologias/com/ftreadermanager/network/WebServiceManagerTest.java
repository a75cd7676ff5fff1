package core.reader.fttecnologias.com.ftreadermanager.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onWsResponse;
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

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.PaymentHosts;

/**
 * Each request of WebServiceManager posted over TLS to the payment host stand-in (stubs/payments,
 * fixed port 7612 as in the code's URL), its answer arriving parsed at the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceManagerTest {
    private static final String TRANSPORT_KEY = "00112233445566778899AABBCCDDEEFF";
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private PaymentHosts hosts;
    private WebServiceManager manager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new WebServiceManager(activity, new Answers(), null);
    }

    @After
    public void stopHosts() {
        if (hosts != null) {
            hosts.stop();
        }
    }

    private void startHosts() throws Exception {
        hosts = PaymentHosts.start(Paths.get("stubs/payments/data.json"));
    }

    /** Runs the request and waits, draining the main looper, for the one answer it brings. */
    @SuppressWarnings("unchecked")
    private <T> T send(Runnable request) throws InterruptedException {
        answer.set(null);
        request.run();
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("no answer reached the listener", answer.get() != null);
        return (T) answer.get();
    }

    @Test
    public void keyRequestsAndLogonAreAnsweredWithKeysAndTheMerchant() throws Exception {
        startHosts();
        ImeiPEKRequest imei = new ImeiPEKRequest();
        imei.setSystemTrace("000101");
        imei.setDeviceType("ANDROID");
        imei.setTransportKey(TRANSPORT_KEY);
        ImeiPEKResponse imeiAnswer = send(() -> manager.ImeiPEKRequest(imei));
        assertTrue(imeiAnswer.isApproved());
        assertEquals("000101", imeiAnswer.getSystemTrace());
        assertEquals(32, imeiAnswer.getEncryptedPEK().length());
        assertEquals("FFFFFFF000B00114000000", imeiAnswer.getKsn());

        TransactionPEKRequest transactionKey = new TransactionPEKRequest();
        transactionKey.setSystemTrace("000102");
        transactionKey.setTransportKey(TRANSPORT_KEY);
        transactionKey.setDukptKSN("FFFF9876543210E00001");
        TransactionPEKResponse transactionAnswer = send(() -> manager.TransactionPEKRequest(transactionKey));
        assertTrue(transactionAnswer.isApproved());
        assertEquals(imeiAnswer.getEncryptedPEK(), transactionAnswer.getEncryptedPEK());
        assertEquals("FFFF9876543210E00001", transactionAnswer.getKsn());

        PINPEKRequest pinKey = new PINPEKRequest();
        pinKey.setSystemTrace("000103");
        pinKey.setTransportKey(TRANSPORT_KEY);
        pinKey.setDukptKSN("FFFF9876543210E00002");
        PINPEKResponse pinAnswer = send(() -> manager.PINPEKRequest(pinKey));
        assertTrue(pinAnswer.isApproved());
        assertEquals("000103", pinAnswer.getSystemTrace());
        assertEquals("FFFF9876543210E00002", pinAnswer.getKsn());

        LogonRequest logon = new LogonRequest();
        logon.setSystemTrace("000104");
        logon.setUserName("caja1@acme.example");
        logon.setUserPassword("Caja-2026");
        logon.setDeviceType("ANDROID");
        LogonResponse logonAnswer = send(() -> manager.LogOnRequest(logon));
        assertTrue(logonAnswer.isApproved());
        assertEquals("000104", logonAnswer.getSystemTrace());
        assertEquals("Ana", logonAnswer.getUserFirstName());
        assertTrue(logonAnswer.isActiveTerminal());
        MerchantDetail merchant = logonAnswer.getMerchantDetailList().get(0);
        assertEquals("T0000001", merchant.getTerminalId());
        assertEquals("000000101010101", merchant.getCardAcqId());
        assertEquals(7.0, merchant.getTaxRate(), 0.0);

        logon.setUserPassword("wrong");
        LogonResponse refused = send(() -> manager.LogOnRequest(logon));
        assertFalse(refused.isApproved());
        assertEquals("55", refused.getResponseCode());
    }

    @Test
    public void reversalAndAnnulmentOfAnUnknownSaleAreDeclined() throws Exception {
        // The sale, refund, offline and manual requests need an AuthorizationRequest, whose
        // constructor reads a code table behind a hidden class name that this build does not
        // decode, so none can be built; with no sale on the host these find no original.
        startHosts();
        TransactionReversalRequest reversal = new TransactionReversalRequest();
        reversal.setSystemTrace("000201");
        reversal.setAmountTransaction("000000002550");
        reversal.setPosEntryMode("071");
        TransactionReversalResponse reversed = send(() -> manager.TransactionReversalRequest(reversal));
        assertFalse(reversed.isApproved());
        assertEquals("25", reversed.getResponseCode());
        assertEquals("TRANSACCION ORIGINAL NO ENCONTRADA", reversed.getReasonText());
        assertEquals("NOT APPROVED", reversed.getTransactionMessage());

        TransactionAnnulmentRequest annulment = new TransactionAnnulmentRequest();
        annulment.setSystemTrace("000202");
        annulment.setRetrievalRefNo("261000000099");
        annulment.setTerminalId("T0000001");
        annulment.setCardAcqId("000000101010101");
        TransactionAnnulmentResponse annulled = send(() -> manager.TransactionAnnulmentRequest(annulment));
        assertFalse(annulled.isApproved());
        assertEquals("25", annulled.getResponseCode());
        assertEquals("TRANSACCION ORIGINAL NO ENCONTRADA", annulled.getReasonText());
    }

    @Test
    public void voucherMailHistoryAndSettlementAreApproved() throws Exception {
        startHosts();
        StoreVoucherDataRequest voucher = new StoreVoucherDataRequest();
        voucher.getTransactionVoucherData().setSystemTrace("000301");
        voucher.getTransactionVoucherData().setTransactionAmount(25.50);
        voucher.getTransactionVoucherData().setReferenceNumber("261000000001");
        voucher.setSignatureData("89504E47");
        StoreVoucherResponse stored = send(() -> assertTrue(manager.StoreVoucherRequest(voucher)));
        assertTrue(stored.isApproved());
        assertEquals("000301", stored.getSystemTrace());

        MailVoucherRequest mail = new MailVoucherRequest();
        mail.setSystemTrace("000302");
        mail.setRetrievalRefNo("261000000001");
        mail.setUserEmail("caja1@acme.example");
        SendMailVoucherResponse mailed = send(() -> manager.SendMailVoucher(mail));
        assertTrue(mailed.isApproved());
        assertEquals("000302", mailed.getSystemTrace());

        TransactionsHistoryRequest history = new TransactionsHistoryRequest();
        history.setSystemTrace("000303");
        history.setUserName("caja1@acme.example");
        TransactionsHistoryResponse listed = send(() -> manager.RetrieveHistoryTransactions(history));
        assertTrue(listed.isApproved());
        assertEquals("[]", listed.getHistoryTransactionData());

        SettlementRequest settlement = new SettlementRequest();
        settlement.setSystemTrace("000304");
        SettlementResponse settled = send(() -> manager.SettlementRequest(settlement));
        assertTrue(settled.isApproved());
        assertEquals("000304", settled.getSystemTrace());
        assertEquals("LOTE CERRADO 0 TRX 0.00", settled.getReasonText());
    }

    @Test
    public void signUpAndRapidOnBoardingAreApprovedAndTheTracelessRequestsRefused() throws Exception {
        startHosts();
        SignUpUserRequest signUp = new SignUpUserRequest();
        signUp.setSystemTrace("000401");
        signUp.setUserName("Luis");
        signUp.setUserEmail("caja2@acme.example");
        SignUpUserResponse signedUp = send(() -> manager.SignUpUserRequest(signUp));
        assertTrue(signedUp.isApproved());
        assertEquals("Luis", signedUp.getUserName());
        assertEquals("caja2@acme.example", signedUp.getUserEmail());
        SignUpUserResponse again = send(() -> manager.SignUpUserRequest(signUp));
        assertFalse(again.isApproved());
        assertEquals("94", again.getResponseCode());

        RapidOnBoardingRequest onBoarding = new RapidOnBoardingRequest();
        onBoarding.setSystemTrace("000402");
        onBoarding.setUserName("Luis");
        onBoarding.setUserEmail("caja2@acme.example");
        RapidOnBoardingResponse onBoarded = send(() -> manager.RapidOnBoardingRequest(onBoarding));
        assertTrue(onBoarded.isApproved());
        assertEquals("000402", onBoarded.getSystemTrace());
        assertEquals("T0000001", onBoarded.getTerminalId());
        assertEquals("000000101010101", onBoarded.getCardAcqId());

        // These structs have no setters, so they go out without a system trace; the host answers "30".
        RapidOnBoardingSendSMSResponse sms = send(() -> manager.RapidOnBoardingSendSMSRequest(new RapidOnBoardingSendSMSRequest()));
        assertFalse(sms.isApproved());
        assertEquals("30", sms.getResponseCode());
        RapidOnBoardingResendSMSResponse resent = send(() -> manager.RapidOnBoardingResendSMSRequest(new RapidOnBoardingResendSMSRequest()));
        assertEquals("30", resent.getResponseCode());
        RapidOnBoardingValidateSMSCodeResponse validated = send(() -> manager.RapidOnBoardingValidateSMSCodeRequest(new RapidOnBoardingValidateSMSCodeRequest()));
        assertEquals("30", validated.getResponseCode());
        // The "30" reply carries no security message, and GeneralSecurityException.valueOf("")
        // turns the answer into the handler's "96".
        SecurityCheckCountResponse checked = send(() -> manager.SecurityCheckCountRequest(new SecurityCheckCountRequest()));
        assertFalse(checked.isApproved());
        assertEquals("96", checked.getResponseCode());
    }

    @Test
    public void requestToAHostThatIsDownReachesItsListenerAsUnreachable() throws Exception {
        LogonRequest logon = new LogonRequest();
        logon.setSystemTrace("000501");
        LogonResponse logonAnswer = send(() -> manager.LogOnRequest(logon));
        assertFalse(logonAnswer.isApproved());
        assertEquals("91", logonAnswer.getResponseCode());
        assertEquals("UNREACHABLE HOST", logonAnswer.getReasonText());
    }

    /** Keeps whichever response arrives. */
    private class Answers implements onWsResponse.OnWsResponseMessage {
        public void onWsLogOnResponse(LogonResponse r) { answer.set(r); }
        public void onWsTransactionAuthorizationResponse(TransactionAuthorizationResponse r) { answer.set(r); }
        public void onWsOfflineTransactionStoreResponse(TransactionAuthorizationResponse r) { answer.set(r); }
        public void onWsStoreVoucherResponse(StoreVoucherResponse r) { answer.set(r); }
        public void onWsSendMailVoucherResponse(SendMailVoucherResponse r) { answer.set(r); }
        public void onWsHistoryTransactionsResponse(TransactionsHistoryResponse r) { answer.set(r); }
        public void onWsSettlementResponse(SettlementResponse r) { answer.set(r); }
        public void onWsSignUpUserResponse(SignUpUserResponse r) { answer.set(r); }
        public void onWsRapidOnBoardingResponse(RapidOnBoardingResponse r) { answer.set(r); }
        public void onWsRefundTransactionAuthorizationResponse(TransactionAuthorizationResponse r) { answer.set(r); }
        public void onWsTransactionAnnulmentResponse(TransactionAnnulmentResponse r) { answer.set(r); }
        public void onWsTransactionReversalResponse(TransactionReversalResponse r) { answer.set(r); }
        public void onWsPINPEKResponse(PINPEKResponse r) { answer.set(r); }
        public void onWsImeiPEKResponse(ImeiPEKResponse r) { answer.set(r); }
        public void onWsTransactionPEKResponse(TransactionPEKResponse r) { answer.set(r); }
        public void onWsRapidOnBoardingSendSMSResponse(RapidOnBoardingSendSMSResponse r) { answer.set(r); }
        public void onWsRapidOnBoardingResendSMSResponse(RapidOnBoardingResendSMSResponse r) { answer.set(r); }
        public void onWsRapidOnBoardingValidateSMSCodeResponse(RapidOnBoardingValidateSMSCodeResponse r) { answer.set(r); }
        public void onWsSecurityCheckCountResponse(SecurityCheckCountResponse r) { answer.set(r); }
    }
}
