/*
 * Runs CardCommandManager.startReadingCardData on a Robolectric activity whose package manager
 * reports NFC, with ContactlessCardStandIn installed as a shadow to answer tags dispatched through
 * the shadow NfcAdapter. start() sets the adapter state, initializes NfcAdapterUtils and begins a
 * read of 12.5 in currency 840. Tests then dispatch a tag and inspect the shared recorder, whose
 * states, data and the nfcStatus field receive the callbacks. The recorder is CardCoresTest's,
 * overridden only to capture the interface status.
 */
package core.reader.fttecnologias.com.ftreadermanager.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import core.reader.fttecnologias.com.customutils.enums.DUKPTAlgorithm;
import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;
import core.reader.fttecnologias.com.ftreadermanager.enums.CardResponseType;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.DebugData;
import core.reader.fttecnologias.com.ftreadermanager.terminal.NfcAdapterUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import card.ContactlessCardStandIn;

/** CardCommandManager's read from the tap to the card data: reader mode on the Activity, the card stand-in in the field. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContactlessCardStandIn.class)
public class CardCommandManagerTest {
    /**
     * Same key value as CardCoresTest, passed along with DUKPTAlgorithm.THREE_DES.
     */
    private static final String PEK = "0123456789ABCDEFFEDCBA9876543210";

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private NfcAdapter adapter;
    private final CardCoresTest.Recorder r = new CardCoresTest.Recorder() {
        @Override public void onContactlessInterfaceStatusResponse(boolean status) { nfcStatus = status; }
    };
    /**
     * Stays null until the interface status callback fires, so null means it was never called.
     */
    private Boolean nfcStatus;

    @Before
    public void nfcPhone() {
        // getDefaultAdapter returns null without the NFC feature, so the feature must be declared
        // before the adapter is fetched.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        adapter = NfcAdapter.getDefaultAdapter(activity);
    }

    private void start(boolean nfcOn) {
        // Set before initAdapter so NfcAdapterUtils sees this state when the read starts.
        shadowOf(adapter).setEnabled(nfcOn);
        NfcAdapterUtils utils = new NfcAdapterUtils();
        utils.initAdapter(activity);
        CurrencyInfo currency = new CurrencyInfo();
        currency.setCurrencyCode("840");
        // 12.5 reaches the card as 1250 cents, as the 9F02 check below shows.
        new CardCommandManager().startReadingCardData(activity, r, 12.5, currency, new MerchantDetail(), PEK,
                new DebugData(), utils, DUKPTAlgorithm.THREE_DES);
    }

    @Test
    public void aTappedCardIsReadByItsBrandsCore() throws Exception {
        start(true);
        shadowOf(adapter).dispatchTagDiscovered(ContactlessCardStandIn.tap("visa"));
        // A successful read reports the tap prompt and then that the card may be removed, with
        // nothing in between.
        assertEquals("[WAVE_CONTACTLESS_CARD, USER_CAN_REMOVE_CARD]", r.states.toString());
        assertEquals("476173******0119", r.data.getCardObfPan());
        assertEquals("A0000000031010", r.data.getSelectedAID());
        // the amount in cents and the currency code go to the card as 9F02 and 5F2A
        assertTrue(r.data.getTransactionIccData().contains("5F2A020840")
                && r.data.getTransactionIccData().contains("9F0206000000001250"));

        // a non-Visa AID goes to DiscoverCore
        r.data = null;
        // The same manager takes a second tap without a restart; clearing data first proves the
        // new values come from this read.
        shadowOf(adapter).dispatchTagDiscovered(ContactlessCardStandIn.tap("discover"));
        assertEquals("A0000001523010", r.data.getSelectedAID());
        assertEquals("601100******9424", r.data.getCardObfPan());
    }

    @Test
    public void nfcOffOrACardLostBeforeThePpseIsReported() throws Exception {
        start(false);
        // With NFC off the status callback reports false, reader mode is never enabled and no
        // reading states are emitted.
        assertEquals(Boolean.FALSE, nfcStatus);
        assertFalse(shadowOf(adapter).isInReaderMode());
        assertEquals("[]", r.states.toString());

        start(true);
        android.nfc.Tag tag = ContactlessCardStandIn.tap("visa");
        // Taking the card away after the tag exists makes the read fail, ending in
        // READING_CARD_ERROR with no card data.
        ContactlessCardStandIn.removeCard();
        shadowOf(adapter).dispatchTagDiscovered(tag);
        assertNull(r.data);
        assertEquals("[WAVE_CONTACTLESS_CARD, READING_CARD_ERROR]", r.states.toString());
    }
}
