/*
 * Checks TLVUtil.getNextTLV, BERTLV and TagImpl against the BER-TLV rules. The cases are
 * multi-byte tags, short and long lengths in both reading and encoding, skipping of 00 and FF
 * padding, and constructed templates read through their value stream. Truncated values, the
 * indefinite length form and incomplete tags must be refused, and tags must compare equal by their
 * bytes.
 */
package core.reader.fttecnologias.com.ftreadermanager.iso7816;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import core.reader.fttecnologias.com.ftreadermanager.enums.TagValueType;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

/** The BER-TLV rules (ISO 7816-4, EMV Book 3 Annex B) the kernel reads card answers with. */
public class BerTlvTest {

    private static ByteArrayInputStream stream(String hex) {
        return new ByteArrayInputStream(Util.fromHexString(hex));
    }

    @Test
    public void aTagWhoseLowFiveBitsAreSetGoesOnIntoTheNextByte() {
        // 0x9F has its low five bits set (11111), so the tag goes on into 02. Length 06 then
        // covers six value bytes.
        BERTLV tlv = TLVUtil.getNextTLV(stream("9F0206000000001000"));
        assertEquals("9f02", tlv.getTag().getTagHexID());
        assertEquals(6, tlv.getLength());
        assertEquals("000000001000", Util.byteArrayToHexString(tlv.getValueBytes()));
    }

    @Test
    public void lengthsOver127TakeTheLongFormBothWays() {
        byte[] value = new byte[200];
        Arrays.fill(value, (byte) 0x41);
        byte[] encoded = new BERTLV(new TagImpl("70", TagValueType.BINARY, "", ""), value).toBERTLVByteArray();
        // 200 is more than 127, so the length becomes 81 C8, meaning one length byte follows and
        // 0xC8 = 200. That makes 1 tag byte + 2 length bytes + 200 value bytes = 203.
        assertEquals("7081C8", Util.byteArrayToHexString(Arrays.copyOf(encoded, 3)));
        assertEquals(203, encoded.length);
        assertArrayEquals(value, TLVUtil.getNextTLV(new ByteArrayInputStream(encoded)).getValueBytes());
    }

    @Test
    public void paddingBetweenObjectsIsSkippedAndOnlyPaddingLeftReadsAsTheEnd() {
        // The leading 00 and FF are skipped before 5A. After its 8 value bytes, only 00 00 FF is
        // left, which reads as the end (null) and is consumed entirely.
        ByteArrayInputStream in = stream("00FF5A0841111111111111110000FF");
        assertEquals("5a", TLVUtil.getNextTLV(in).getTag().getTagHexID());
        assertNull(TLVUtil.getNextTLV(in));
        assertEquals(0, in.available());
    }

    @Test
    public void aConstructedTagHoldsTheObjectsOfItsValue() {
        // 0x6F has bit 0x20 set, which marks it as constructed. Its 14-byte value holds 84 with 7
        // bytes and A5 with 3 bytes: 2+7+2+3 = 14.
        BERTLV fci = TLVUtil.getNextTLV(stream("6F0E8407A0000000031010A503500141"));
        assertTrue(fci.getTag().isConstructed());
        ByteArrayInputStream inside = fci.getValueStream();
        BERTLV dfName = TLVUtil.getNextTLV(inside);
        assertFalse(dfName.getTag().isConstructed());
        assertEquals("A0000000031010", Util.byteArrayToHexString(dfName.getValueBytes()));
        BERTLV proprietary = TLVUtil.getNextTLV(inside);
        assertEquals("a5", proprietary.getTag().getTagHexID());
        // Re-encoding A5 gives back exactly the bytes that were read.
        assertEquals("A503500141", Util.byteArrayToHexString(proprietary.toBERTLVByteArray()));
    }

    @Test(expected = SmartCardException.class)
    public void aValueLongerThanTheDataLeftIsRefused() {
        // The length says 08, but only 3 bytes follow.
        TLVUtil.getNextTLV(stream("5A08411111"));
    }

    @Test(expected = SmartCardException.class)
    public void theIndefiniteLengthFormIsRefused() {
        // A length byte of 80 means indefinite length, which is not accepted.
        TLVUtil.getNextTLV(stream("708001020000"));
    }

    @Test
    public void tagsAreEqualByTheirBytesWhateverTheirNames() {
        TagImpl table = new TagImpl("9F66", TagValueType.BINARY, "Terminal Transaction Qualifiers", "");
        BERTLV read = TLVUtil.getNextTLV(stream("9F660426800000"));
        assertEquals(table, read.getTag());
        // Equal tags must also hash alike, so a tag read from the card finds the table's tag in a
        // hash-based collection.
        assertEquals(table.hashCode(), read.getTag().hashCode());
    }

    @Test(expected = SmartCardException.class)
    public void aTagMustBeOneWholeBerTag() {
        // 9F announces a further tag byte, so on its own it is an incomplete tag.
        new TagImpl("9F", TagValueType.BINARY, "", "");
    }
}
