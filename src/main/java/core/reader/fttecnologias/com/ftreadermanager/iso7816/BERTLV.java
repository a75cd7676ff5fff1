package core.reader.fttecnologias.com.ftreadermanager.iso7816;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * One BER-TLV data object: a tag and its value. The length is always the value's length, and
 * toBERTLVByteArray encodes it in the shortest BER form (1 byte up to 127, then 81 xx, 82 xx xx,
 * 83 xx xx xx).
 */
public class BERTLV {

    private final Tag tag;
    private final byte[] value;

    public BERTLV(Tag tag, byte[] value) {
        if (tag == null) {
            throw new SmartCardException("A TLV needs a tag");
        }
        this.tag = tag;
        this.value = value == null ? new byte[0] : value.clone();
    }

    public Tag getTag() {
        return tag;
    }

    /** Length of the value in bytes. */
    public int getLength() {
        return value.length;
    }

    public byte[] getValueBytes() {
        return value.clone();
    }

    /** A new stream over the value; for a constructed tag, the nested TLVs are read from it. */
    public ByteArrayInputStream getValueStream() {
        return new ByteArrayInputStream(value);
    }

    /** Tag, length and value encoded again, e.g. tag 9F02 with 6 value bytes gives 9F 02 06 .. */
    public byte[] toBERTLVByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] tagBytes = tag.getTagBytes();
        out.write(tagBytes, 0, tagBytes.length);
        int length = value.length;
        if (length > 0xFFFF) {
            out.write(0x83);
            out.write(length >>> 16);
            out.write(length >>> 8);
        } else if (length > 0xFF) {
            out.write(0x82);
            out.write(length >>> 8);
        } else if (length > 0x7F) {
            out.write(0x81);
        }
        out.write(length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return tag + " " + Util.byteArrayToHexString(value);
    }
}
