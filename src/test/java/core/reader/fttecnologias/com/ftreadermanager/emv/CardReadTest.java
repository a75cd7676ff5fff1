/*
 * Runs a full contactless read through Android's IsoDep against ContactlessCardStandIn, which
 * Robolectric installs as a shadow, and checks the answers with the kernel's parsing types. Small
 * helpers build command APDUs, split off the two-byte status word and walk nested BER-TLV
 * templates. On one tap, selectFirstApplication, getProcessingOptions and readRecords must run in
 * that order, because each one consumes the parsed output of the one before it. The isoDep field
 * is set by tap and used by every helper. Further tests check the counter and cryptogram across
 * two GPOs, and the status words the card gives for a blocked application, a GPO before any SELECT
 * and a removed card.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import core.reader.fttecnologias.com.ftreadermanager.enums.SW;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.AID;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.BERTLV;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TLVUtil;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagAndLength;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import card.ContactlessCardStandIn;

/**
 * A contactless read through IsoDep against the card stand-in, its answers taken apart with the
 * kernel's TLV, AFL, PAN and track 2 types: PPSE, SELECT of the application, GET PROCESSING
 * OPTIONS with the PDOL filled, READ RECORD of every AFL entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContactlessCardStandIn.class)
public class CardReadTest {

    /**
     * Every test calls tap first, so the helpers only ever use a connected IsoDep.
     */
    private IsoDep isoDep;

    private IsoDep tap(String card) throws Exception {
        Tag tag = ContactlessCardStandIn.tap(card);
        isoDep = IsoDep.get(tag);
        isoDep.connect();
        return isoDep;
    }

    /** Command APDU with Le 00: CLA INS P1 P2 [Lc data] 00. */
    private static byte[] apdu(int cla, int ins, int p1, int p2, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cla);
        out.write(ins);
        out.write(p1);
        out.write(p2);
        // When there is no data, Lc and the data are left out, giving a case-2 command such as
        // READ RECORD's 00 B2 P1 P2 00. Lc is a single byte, so data must be at most 255 bytes.
        if (data.length > 0) {
            out.write(data.length);
            out.write(data, 0, data.length);
        }
        // A short Le of 00 asks the card for up to 256 bytes of response data.
        out.write(0);
        return out.toByteArray();
    }

    private static short sw(byte[] answer) {
        // Every response ends in its status word, so the answer must hold at least two bytes; for
        // example, 90 00 becomes 0x9000.
        return Util.byte2Short(answer[answer.length - 2], answer[answer.length - 1]);
    }

    private static BERTLV data(byte[] answer) {
        // Cuts off the status word and reads only the first top-level object from the bytes before
        // it.
        return TLVUtil.getNextTLV(new ByteArrayInputStream(Arrays.copyOf(answer, answer.length - 2)));
    }

    private static List<BERTLV> inside(BERTLV template) {
        List<BERTLV> list = new ArrayList<>();
        ByteArrayInputStream in = template.getValueStream();
        BERTLV tlv;
        // getNextTLV returns null once the stream holds no more objects, and that ends the loop.
        while ((tlv = TLVUtil.getNextTLV(in)) != null) {
            list.add(tlv);
        }
        return list;
    }

    private static BERTLV find(List<BERTLV> tlvs, String hexID) {
        for (BERTLV tlv : tlvs) {
            if (tlv.getTag().getTagHexID().equals(hexID)) {
                return tlv;
            }
        }
        // Throwing here, instead of returning null, makes a missing tag fail at the lookup and
        // print the tags that were present.
        throw new AssertionError("no " + hexID + " in " + tlvs);
    }

    /** SELECT PPSE, then the first application of its directory; returns the FCI proprietary template. */
    private List<BERTLV> selectFirstApplication() throws Exception {
        // The PPSE name is sent as its ASCII bytes, as the name in SELECT by name (P1 04).
        byte[] ppse = isoDep.transceive(apdu(0x00, 0xA4, 0x04, 0x00, "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(SW.SUCCESS.getSW(), sw(ppse));
        // The path runs through the FCI's A5 template, then its BF0C object; the first child of
        // BF0C is the first directory entry, and tag 4F inside that entry holds the application's
        // AID.
        BERTLV directory = find(inside(find(inside(data(ppse)), "a5")), "bf0c");
        AID aid = new AID(find(inside(inside(directory).get(0)), "4f").getValueBytes());
        byte[] fci = isoDep.transceive(apdu(0x00, 0xA4, 0x04, 0x00, aid.getAIDBytes()));
        assertEquals(SW.SUCCESS.getSW(), sw(fci));
        assertEquals(aid.toString(), Util.byteArrayToHexString(find(inside(data(fci)), "84").getValueBytes()));
        return inside(find(inside(data(fci)), "a5"));
    }

    /** GET PROCESSING OPTIONS with a zero value of each PDOL length; returns the template 77 contents. */
    private List<BERTLV> getProcessingOptions(List<BERTLV> proprietary) throws Exception {
        // The PDOL (9F38) lists tags and lengths only. The command data is tag 83, a one-byte
        // total and that many bytes, all left at zero here. For example, the PDOL in DolTest adds
        // up to 33, which gives 83 21 followed by 33 zero bytes.
        DOL pdol = new DOL(DOL.Type.PDOL, find(proprietary, "9f38").getValueBytes());
        int length = 0;
        for (TagAndLength entry : pdol.getTagAndLengthList()) {
            length += entry.getLength();
        }
        byte[] values = new byte[2 + length];
        values[0] = (byte) 0x83;
        // This one-byte short-form length holds only for totals up to 127.
        values[1] = (byte) length;
        byte[] gpo = isoDep.transceive(apdu(0x80, 0xA8, 0x00, 0x00, values));
        assertEquals(SW.SUCCESS.getSW(), sw(gpo));
        return inside(data(gpo));
    }

    /** READ RECORD of every record the AFL lists; returns every data object read. */
    private List<BERTLV> readRecords(List<BERTLV> gpo) throws Exception {
        List<BERTLV> read = new ArrayList<>();
        for (ApplicationElementaryFile file : new ApplicationFileLocator(find(gpo, "94").getValueBytes()).getApplicationElementaryFiles()) {
            for (int record = file.getStartRecordNumber(); record <= file.getEndRecordNumber(); record++) {
                /**
                 * P1 carries the record number. P2 puts the SFI in bits 8 to 4 and 100 in bits 3
                 * to 1, so SFI 1 gives (1 << 3) | 4 = 0x0C and SFI 2 gives 0x14.
                 */
                byte[] answer = isoDep.transceive(apdu(0x00, 0xB2, record, (file.getSFI().getValue() << 3) | 4, new byte[0]));
                assertEquals(SW.SUCCESS.getSW(), sw(answer));
                BERTLV template = data(answer);
                /**
                 * Each record must come back wrapped in template 70. Its children are collected,
                 * not the template itself.
                 */
                assertEquals("70", Util.byteArrayToHexString(template.getTag().getTagBytes()));
                read.addAll(inside(template));
            }
        }
        return read;
    }

    @Test
    public void theVisaCardsRecordsGiveThePanOfItsTrack2() throws Exception {
        tap("visa");
        List<BERTLV> gpo = getProcessingOptions(selectFirstApplication());
        List<BERTLV> records = readRecords(gpo);
        // For this card, track 2 (57) is found in the GPO answer, while the PAN (5A) comes from a
        // record.
        Track2EquivalentData track2 = new Track2EquivalentData(find(gpo, "57").getValueBytes());
        PAN pan = new PAN(find(records, "5a").getValueBytes());
        // The PAN is track 2's string up to the D separator; for example, 4761739001010119D… gives
        // 4761739001010119.
        assertEquals(track2.toString().substring(0, track2.toString().indexOf('D')), pan.toString());
    }

    @Test
    public void theDiscoverCardsTrack2AndPanComeFromTwoRecords() throws Exception {
        tap("discover");
        List<BERTLV> records = readRecords(getProcessingOptions(selectFirstApplication()));
        // Here both 57 and 5A are looked up among the record data, not in the GPO answer.
        String track2 = new Track2EquivalentData(find(records, "57").getValueBytes()).toString();
        assertEquals(track2.substring(0, track2.indexOf('D')), new PAN(find(records, "5a").getValueBytes()).toString());
    }

    @Test
    public void eachTransactionCountsAndGetsItsOwnCryptogram() throws Exception {
        tap("visa");
        List<BERTLV> proprietary = selectFirstApplication();
        // Both GPOs run on the same selection. The ATC (9F36) must rise by exactly one between
        // them and the cryptogram (9F26) must differ, while 9F27 is checked only on the first.
        List<BERTLV> first = getProcessingOptions(proprietary);
        List<BERTLV> second = getProcessingOptions(proprietary);
        assertEquals(Util.byteArrayToInt(find(first, "9f36").getValueBytes()) + 1, Util.byteArrayToInt(find(second, "9f36").getValueBytes()));
        assertNotEquals(Util.byteArrayToHexString(find(first, "9f26").getValueBytes()), Util.byteArrayToHexString(find(second, "9f26").getValueBytes()));
        assertEquals("80", Util.byteArrayToHexString(find(first, "9f27").getValueBytes()));
    }

    @Test
    public void aBlockedApplicationAnswersSelectedFileInvalidated() throws Exception {
        tap("discover");
        // The block is applied to the card already in the field, with no new tap, before this
        // SELECT of its AID.
        ContactlessCardStandIn.inField().application("A0000001523010").block();
        byte[] answer = isoDep.transceive(apdu(0x00, 0xA4, 0x04, 0x00, Util.fromHexString("A0000001523010")));
        assertEquals(SW.SELECTED_FILE_INVALIDATED.getSW(), sw(answer));
    }

    @Test
    public void getProcessingOptionsBeforeSelectIsNotAllowed() throws Exception {
        tap("visa");
        // No SELECT came before this GPO, so the card refuses it even though 83 00 is a
        // well-formed empty PDOL answer.
        byte[] answer = isoDep.transceive(apdu(0x80, 0xA8, 0x00, 0x00, Util.fromHexString("8300")));
        assertEquals(SW.COMMAND_NOT_ALLOWED_CONDITIONS_OF_USE_NOT_SATISFIED.getSW(), sw(answer));
    }

    @Test(expected = TagLostException.class)
    public void aCardTakenAwayIsLost() throws Exception {
        tap("visa");
        // After removal, the next transceive throws TagLostException instead of returning a status
        // word.
        ContactlessCardStandIn.removeCard();
        isoDep.transceive(apdu(0x00, 0xA4, 0x04, 0x00, "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII)));
    }
}
