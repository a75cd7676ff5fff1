/*
 * Drives klapToPayManager through its public entry points against PaymentHosts, which serves
 * stubs/payments/data.json. Each listener callback is recorded as a string in events, or in the
 * signUp, logIn and voucher fields, so that tests can assert what arrived and in what order.
 * Before each test the key store is installed, the hosts are started and an activity is built;
 * after each test the hosts are stopped. Asynchronous results are waited for with idle. The flows
 * covered are initialization with a device id; sign-up, login and logout; a pushed charge paid by
 * a tapped card with its voucher sent; and decryption of a two-block PEK.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import core.reader.fttecnologias.com.customutils.util.CryptoUtility;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.R;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.common.klapToPayManager;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.enums.GeneralMessage;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.interfaces.onKlapToPayResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.pushnotification.PushNotificationService;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general.KlapToPayVoucherData;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.SignUpResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.UserLogInResponse;
import core.reader.fttecnologias.com.pinmanagement.structs.PinDialogStyle;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import card.ContactlessCardStandIn;
import keystore.AndroidKeyStoreStandIn;
import payments.PaymentHosts;

/** klapToPayManager from its entry points against the payment hosts stand-in (stubs/payments/data.json). */
@RunWith(RobolectricTestRunner.class)
public class KlapToPayManagerTest {
    private PaymentHosts hosts;
    private Activity activity;
    /**
     * State in this manager carries over between tests; only messageManager is reset, by init and
     * by the payment test.
     */
    private final klapToPayManager manager = klapToPayManager.getManager();
    /**
     * Callbacks append here in call order. Tests clear the list before a step so that they compare
     * only that step's events.
     */
    private final List<String> events = new ArrayList<>();
    private SignUpResponse signUp;
    private UserLogInResponse logIn;
    private KlapToPayVoucherData voucher;

    /**
     * Most callbacks append a short string. onCouldNotProcessCharge keeps only the API status and
     * onShowVisaSensoryBranding keeps only "branding", so assertions cannot see the other
     * arguments.
     */
    private final onKlapToPayResponse listener = new onKlapToPayResponse() {
        public void onGeneralException(GeneralMessage state, String message) { events.add(state + ": " + message); }
        public void onProcessing(String message) { events.add(message); }
        public void onSDKInitializedComplete() { events.add("initialized"); }
        public void onDeviceIdResponse(String deviceId) { events.add("id " + deviceId); }
        public void onUserLoggedOnValidation(boolean isLoggedOn, String userName, String userEmail) { events.add("logged on " + isLoggedOn + " " + userEmail); }
        public void onUserLoggedOutResult() { events.add("logged out"); }
        public void onSignUpResult(SignUpResponse response) { signUp = response; }
        public void onUserLogInResult(UserLogInResponse response) { logIn = response; }
        public void onChargeRequestRejected(String message) { events.add("rejected " + message); }
        public void onCouldNotProcessCharge(String message, String apiStatus, String responseCode) { events.add("not processed " + apiStatus); }
        public void onNFCStateOff() { events.add("nfc off"); }
        public void onSendingTransactionAuthorization() { events.add("sending authorization"); }
        public void onTransactionCancelledByUser(String message) { events.add(message); }
        public void onShowVisaSensoryBranding(long brandingDelay) { events.add("branding"); }
        public void onTransactionFinished(KlapToPayVoucherData voucherData) { voucher = voucherData; events.add("finished"); }
        public void onVoucherStoreResult(boolean approved, String reasonText, String apiStatus, String responseCode) { events.add("voucher " + approved); }
    };

    @Before
    public void start() throws Exception {
        // The key store and the hosts must both be in place before any test calls initService.
        AndroidKeyStoreStandIn.install();
        hosts = PaymentHosts.start(Paths.get("stubs/payments/data.json"));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        hosts.stop();
    }

    private void idle() throws InterruptedException {
        // The main looper's queue is run 40 times with 25 ms pauses, about a second in all, so
        // work posted from other threads has time to arrive and run.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** A fresh start of the app: the singleton has no message manager until initService makes one. */
    private void init(String applicationPassword) throws InterruptedException {
        // Without this, a message manager left by an earlier test would be reused.
        ReflectionHelpers.setField(manager, "messageManager", null);
        manager.initService(activity, listener, new PinDialogStyle(), false, "", false, 0, "ACME-VENTAS", applicationPassword);
        idle();
    }

    @Test
    public void initServiceLogsTheApplicationOnAndKeepsOneDeviceId() throws Exception {
        init("wrong-password");
        // A wrong application password comes back from the host as INVALID_APPLICATION and is
        // reported through onGeneralException, so isSDKReady stays false.
        assertTrue(events.toString(), events.contains("STATE_COULD_NOT_INIT_MANAGER: Invalid WA Response, ApiStatus: INVALID_APPLICATION"));
        assertFalse(manager.isSDKReady());

        events.clear();
        init("ventas-2026");
        assertTrue(events.toString(), events.contains("initialized"));
        assertTrue(manager.isSDKReady());
        events.clear();
        // Both calls answer at once, with no idle in between, and must give the same 36-character
        // id of hex digits and dashes. The id is therefore kept, not made anew on each call.
        manager.getDeviceId(activity, listener);
        manager.getDeviceId(activity, listener);
        assertEquals(2, events.size());
        assertEquals(events.get(0), events.get(1));
        assertTrue(events.get(0).matches("id [0-9a-f-]{36}"));
    }

    @Test
    public void aUserSignsUpLogsInAndOut() throws Exception {
        init("ventas-2026");
        manager.userSignUp(activity, listener, "luis@acme.example", "Luis", "Paz", "Clave-1", "60009999");
        idle();
        assertTrue(signUp.isApproved());

        // With a wrong password the login is not approved. isUserLoggedIn then answers through
        // exactly one callback, and it does so at once, since the count is taken without idle.
        manager.userLogin(activity, listener, "caja1@acme.example", "otra-clave");
        idle();
        assertFalse(logIn.isApproved());
        events.clear();
        manager.isUserLoggedIn(activity, listener);
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("logged on false"));

        manager.userLogin(activity, listener, "caja1@acme.example", "Caja-2026");
        idle();
        assertTrue(logIn.isApproved());
        events.clear();
        manager.isUserLoggedIn(activity, listener);
        // All three calls answer at once, in call order. After logout the stored e-mail is still
        // reported, together with false.
        manager.userLogOut(activity, listener);
        manager.isUserLoggedIn(activity, listener);
        assertEquals(Arrays.asList("logged on true caja1@acme.example", "logged out", "logged on false caja1@acme.example"), events);
    }

    /** Hands a charge to PushNotificationService as Firebase delivers it. */
    private void push(String chargeId) {
        // The charge's fields travel as message data. The last four are the values that the charge
        // dialog later shows.
        RemoteMessage message = new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("chargeId", chargeId).addData("nonceId", "bm9uY2UtMQ==")
                .addData("safetynetApiKey", "stand-in-attestation-key").addData("merchantName", "ACME VENTAS CENTRAL")
                .addData("chargeDescription", "Factura 1001").addData("chargeCurrency", "USD").addData("chargeAmount", "25.50")
                .build();
        // Each data pair is copied into an extra of a RECEIVE intent, the form in which
        // handleIntent takes a Firebase message.
        Intent delivery = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (Map.Entry<String, String> data : message.getData().entrySet()) {
            delivery.putExtra(data.getKey(), data.getValue());
        }
        Robolectric.setupService(PushNotificationService.class).handleIntent(delivery);
    }

    /** On a Huawei phone with HMS Core, a pushed charge is attested, validated, paid with a tapped card and its voucher stored. */
    @Test
    @Config(shadows = ContactlessCardStandIn.class)
    public void aPushedChargeIsPaidWithATappedCardAndItsVoucherStored() throws Exception {
        // The manufacturer, the NFC feature and an enabled adapter are all set before initService
        // reads the device state.
        ShadowBuild.setManufacturer("HUAWEI");
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        shadowOf(adapter).setEnabled(true);
        // This is the same reset that init does, done inline because this initService call takes
        // different arguments.
        ReflectionHelpers.setField(manager, "messageManager", null);
        manager.initService(activity, listener, new PinDialogStyle(), true, "safety-detect-app", true, 0, "ACME-VENTAS", "ventas-2026");
        idle();
        manager.userLogin(activity, listener, "caja1@acme.example", "Caja-2026");
        idle();
        // The charge is pushed after onAppStop; validatePendingNotification then shows its dialog,
        // and the assertions read the fields shown there.
        manager.onAppStop(activity, listener);
        push("CH-1001");

        manager.validatePendingNotification(activity, listener);
        idle();
        Dialog charge = ShadowDialog.getLatestDialog();
        assertEquals("25.50", ((TextView) charge.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("USD", ((TextView) charge.findViewById(R.id.tvCurrency)).getText().toString());
        assertEquals("ACME VENTAS CENTRAL", ((TextView) charge.findViewById(R.id.tvMerchantName)).getText().toString());
        assertEquals("Factura 1001", ((TextView) charge.findViewById(R.id.tvChargeDescription)).getText().toString());

        events.clear();
        manager.userPayChargeRequest(activity, listener, "CH-1001");
        idle();
        // Before a card is tapped, paying yields only these two messages and leaves the adapter in
        // reader mode, waiting for a tag.
        assertEquals(Arrays.asList("Processing Charge, please wait...", "Validating Security Data..."), events);
        assertTrue(shadowOf(adapter).isInReaderMode());
        // The tapped card reaches the reader-mode callback, and the confirmation dialog shows the
        // PAN masked to its first six and last four digits, so 4761739001010119 becomes
        // 476173******0119.
        shadowOf(adapter).dispatchTagDiscovered(ContactlessCardStandIn.tap("visa"));
        idle();
        Dialog confirmation = ShadowDialog.getLatestDialog();
        assertEquals("476173******0119", ((TextView) confirmation.findViewById(R.id.tvCardObfPan)).getText().toString());
        // Authorization starts only after Accept. The events from index 2 on, after the two
        // processing messages, must be exactly these three.
        confirmation.findViewById(R.id.btnAccept).performClick();
        idle();
        assertEquals(Arrays.asList("sending authorization", "branding", "finished"), events.subList(2, events.size()));
        // The pushed amount 25.50 comes back as 25.5, together with a six-digit authorization id.
        assertEquals(25.5, voucher.getTransactionAmount(), 0);
        assertEquals("476173******0119", voucher.getCardObfPAN());
        assertTrue(voucher.getAuthorizationId(), voucher.getAuthorizationId().matches("\\d{6}"));

        events.clear();
        // The voucher goes out after the charge has finished and must come back approved.
        manager.userSendVoucherData(activity, listener, "signature", new LinkedList<>(), "");
        idle();
        assertEquals(Arrays.asList("Sending voucher data, please wait...", "voucher true"), events);

        // a charge the host does not hold, and one already taken
        push("CH-9999");
        // validatePendingNotification is not idled, and its output is cleared. The first pay
        // reaches the host, which answers CHARGE_NOT_FOUND. The second pay, called without idle,
        // is refused at once with STATE_INVALID_CHARGE.
        manager.validatePendingNotification(activity, listener);
        events.clear();
        manager.userPayChargeRequest(activity, listener, "CH-9999");
        idle();
        manager.userPayChargeRequest(activity, listener, "CH-9999");
        assertEquals(Arrays.asList("Processing Charge, please wait...", "Validating Security Data...", "not processed CHARGE_NOT_FOUND",
                "STATE_INVALID_CHARGE: Charge not found with the provided ID"), events);
    }

    /** A charge's PEK comes under the transport key as AES/CBC with a zero IV; one of two blocks decrypts whole. */
    @Test
    public void aTwoBlockPekIsDecryptedWithItsTransportKey() {
        String transportKey = "00112233445566778899AABBCCDDEEFF";
        String pek = "0123456789ABCDEFFEDCBA98765432100123456789ABCDEFFEDCBA9876543210";
        // A 16-byte key, a 16-byte zero IV and a 32-byte PEK, which is two AES blocks.
        String encrypted = CustomUtils.bytesToHexStr(CryptoUtility.AESEncrypt(CustomUtils.hexStringToByteArray(transportKey),
                new byte[16], CustomUtils.hexStringToByteArray(pek), 0));
        // On decryption the key is passed as hex and the IV as "0". toUpperCase makes the
        // comparison ignore the case of the hex letters.
        assertEquals(pek, CryptoUtility.AESDecrypt(transportKey, "0", encrypted, 0).toUpperCase());
    }
}
