/*
 * Calls VisaCore.processVisaCard and DiscoverCore.processCard directly with an IsoDep connected to
 * a tag from ContactlessCardStandIn, which is installed as a shadow. tap() initializes EMVTags and
 * connects, card() builds a SmartCard holding one application for the given AID, and the Recorder
 * collects reading states and the completed CardData. Tests assert on the state sequence and the
 * fields of that data, or on null data when the application is blocked or the card is removed.
 */
package core.reader.fttecnologias.com.ftreadermanager.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import core.reader.fttecnologias.com.customutils.enums.DUKPTAlgorithm;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVApplication;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTags;
import core.reader.fttecnologias.com.ftreadermanager.enums.CardResponseType;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.AID;
import core.reader.fttecnologias.com.ftreadermanager.smartcard.SmartCard;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardAID;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import card.ContactlessCardStandIn;

/** A contactless read through VisaCore and DiscoverCore's public entry points, against the card stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContactlessCardStandIn.class)
public class CardCoresTest {
    // a double-length DUKPT transaction key (hex)
    private static final String PEK = "0123456789ABCDEFFEDCBA9876543210";

    /**
     * Keeps reading states in order and only the last completed CardData, ignoring the other
     * callbacks; CardCommandManagerTest subclasses it to capture the interface status.
     */
    static class Recorder implements onContactlessCardResponse {
        final List<CardResponseType> states = new ArrayList<>();
        CardData data;

        public void onDeviceReadingCardResponse(CardResponseType response) { states.add(response); }
        public void onDeviceReadingCardCompleteResponse(CardData cardData) { data = cardData; }
        public void onContactlessInterfaceStatusResponse(boolean status) { }
        public void onDeviceApplicationSelectionResponse(List<CardAID> aidAppList) { }
        public void onLogResponse(String log) { }
    }

    private static IsoDep tap(String card) throws Exception {
        // Runs before any core is called, since every test obtains its IsoDep here first.
        EMVTags.init();
        Tag tag = ContactlessCardStandIn.tap(card);
        IsoDep isoDep = IsoDep.get(tag);
        // Opened here so the cores receive an IsoDep that is already connected and can exchange
        // commands at once.
        isoDep.connect();
        return isoDep;
    }

    private static SmartCard card(String aid) {
        SmartCard smartCard = new SmartCard();
        // The AID hex is converted with hexStringToByteArray, and this single application is the
        // one the test expects the core to report as selected.
        smartCard.addEMVApplication(new EMVApplication(new AID(CustomUtils.hexStringToByteArray(aid))));
        return smartCard;
    }

    @Test
    public void aVisaCardIsReadThroughVisaCore() throws Exception {
        Recorder r = new Recorder();
        new VisaCore(r).processVisaCard(tap("visa"), PEK, card("A0000000031010"), DUKPTAlgorithm.THREE_DES);
        // Calling the core directly reports only USER_CAN_REMOVE_CARD; the WAVE_CONTACTLESS_CARD
        // seen in CardCommandManagerTest is not part of this path.
        assertEquals("[USER_CAN_REMOVE_CARD]", r.states.toString());
        // The masked PAN keeps its first six and last four digits.
        assertEquals("476173******0119", r.data.getCardObfPan());
        assertEquals("2812", r.data.getCardExpirationDate());
        assertEquals("A0000000031010", r.data.getSelectedAID());
        assertEquals("VISA TEST/CARD", r.data.getCardHolderName().trim());
        assertEquals(16, r.data.getApplicationCryptogram().length());
        // the track is sent DUKPT-encrypted, never in clear
        assertTrue(r.data.getDukptEncryptedTrack().length() >= 32 && !r.data.getDukptEncryptedTrack().contains("4761739001010119"));
    }

    @Test
    public void aDiscoverCardIsReadThroughDiscoverCore() throws Exception {
        Recorder r = new Recorder();
        new DiscoverCore(r).processCard(tap("discover"), PEK, card("A0000001523010"), DUKPTAlgorithm.THREE_DES);
        assertEquals("[USER_CAN_REMOVE_CARD]", r.states.toString());
        assertEquals("601100******9424", r.data.getCardObfPan());
        assertEquals("2912", r.data.getCardExpirationDate());
        assertEquals("A0000001523010", r.data.getSelectedAID());
    }

    @Test
    public void aBlockedApplicationOrALostCardEndsTheRead() throws Exception {
        IsoDep isoDep = tap("visa");
        // Blocking the application after connecting lets the tap succeed but makes the read fail,
        // so VisaCore reports READING_CARD_ERROR and never delivers data.
        ContactlessCardStandIn.inField().application("A0000000031010").block();
        Recorder blocked = new Recorder();
        new VisaCore(blocked).processVisaCard(isoDep, PEK, card("A0000000031010"), DUKPTAlgorithm.THREE_DES);
        assertNull(blocked.data);
        assertTrue(blocked.states.contains(CardResponseType.READING_CARD_ERROR));

        isoDep = tap("discover");
        // Here the card is removed after the connection is open, and the core delivers no data and
        // reports no other state.
        ContactlessCardStandIn.removeCard();
        Recorder lost = new Recorder();
        new DiscoverCore(lost).processCard(isoDep, PEK, card("A0000001523010"), DUKPTAlgorithm.THREE_DES);
        assertNull(lost.data);
        // a card taken away mid-read asks for the transaction to start again
        assertEquals("[RESTART_TRANSACTION]", lost.states.toString());
    }
}
