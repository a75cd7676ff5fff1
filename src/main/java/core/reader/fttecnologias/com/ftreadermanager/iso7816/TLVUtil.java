package core.reader.fttecnologias.com.ftreadermanager.iso7816;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.enums.TagValueType;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads BER-TLV data objects (ISO 7816-4, EMV Book 3 Annex B) and Data Object Lists. A tag read
 * from the card is given the name and format of the known tag with the same number; the tag
 * tables make theirs known through registerKnownTag when they load (EMVTags.init loads them).
 */
public class TLVUtil {

    private static final Map<String, Tag> knownTags = new ConcurrentHashMap<>();

    public static void registerKnownTag(Tag tag) {
        knownTags.put(tag.getTagHexID(), tag);
    }

    /**
     * Reads the next data object. The '00' and 'FF' bytes EMV allows before and between objects
     * are skipped; when only those are left, they are consumed and null is returned. A tag or
     * length cut short, a length over three bytes or indefinite, or a value longer than what is
     * left throws SmartCardException. Every call consumes at least one byte of a non-empty
     * stream.
     */
    public static BERTLV getNextTLV(ByteArrayInputStream stream) {
        int first;
        do {
            first = stream.read();
            if (first == -1) {
                return null;
            }
        } while (first == 0x00 || first == 0xFF);

        Tag tag = readTag(first, stream);
        int length = readLength(stream);
        if (length > stream.available()) {
            throw new SmartCardException("Value of " + tag.getTagHexID() + " is " + length + " bytes but only " + stream.available() + " are left");
        }
        byte[] value = new byte[length];
        stream.read(value, 0, length);
        return new BERTLV(tag, value);
    }

    /**
     * Parses a Data Object List: tags each followed by the length wanted, with no values. For
     * example 9F 66 04 9F 02 06 gives the TTQ with 4 bytes and the amount with 6.
     */
    public static List<TagAndLength> parseTagAndLength(byte[] dol) {
        List<TagAndLength> list = new ArrayList<>();
        if (dol == null) {
            return list;
        }
        ByteArrayInputStream stream = new ByteArrayInputStream(dol);
        int first;
        while ((first = stream.read()) != -1) {
            Tag tag = readTag(first, stream);
            list.add(new TagAndLength(tag, readLength(stream)));
        }
        return list;
    }

    /**
     * Parses a list of tags with no lengths or values, such as the Static Data Authentication Tag
     * List: 82 9F 36 gives the AIP and the ATC.
     */
    public static List<Tag> parseTagList(byte[] tags) {
        List<Tag> list = new ArrayList<>();
        ByteArrayInputStream stream = new ByteArrayInputStream(tags);
        int first;
        while ((first = stream.read()) != -1) {
            list.add(readTag(first, stream));
        }
        return list;
    }

    /**
     * Number of bytes of the tag that starts at offset, or -1 when the bytes end inside it.
     */
    static int tagLength(byte[] bytes, int offset) {
        int i = offset;
        if ((bytes[i] & 0x1F) == 0x1F) {
            do {
                i++;
                if (i >= bytes.length) {
                    return -1;
                }
            } while ((bytes[i] & 0x80) != 0);
        }
        return i - offset + 1;
    }

    private static Tag readTag(int first, ByteArrayInputStream stream) {
        byte[] buffer = new byte[8];
        int count = 0;
        buffer[count++] = (byte) first;
        if ((first & 0x1F) == 0x1F) {
            int next;
            do {
                next = stream.read();
                if (next == -1) {
                    throw new SmartCardException("Tag cut short: " + Util.byteArrayToHexString(Arrays.copyOf(buffer, count)));
                }
                if (count == buffer.length) {
                    throw new SmartCardException("Tag longer than " + buffer.length + " bytes");
                }
                buffer[count++] = (byte) next;
            } while ((next & 0x80) != 0);
        }
        byte[] tagBytes = Arrays.copyOf(buffer, count);
        Tag known = knownTags.get(Util.byteArrayToHexString(tagBytes).toLowerCase(Locale.US));
        return known != null ? known : new TagImpl(tagBytes, TagValueType.BINARY, "[UNKNOWN TAG]", "");
    }

    private static int readLength(ByteArrayInputStream stream) {
        int first = stream.read();
        if (first == -1) {
            throw new SmartCardException("Length missing");
        }
        if (first < 0x80) {
            return first;
        }
        int count = first & 0x7F;
        if (count == 0 || count > 3) {
            throw new SmartCardException("Unsupported length byte " + Integer.toHexString(first));
        }
        int length = 0;
        for (int i = 0; i < count; i++) {
            int next = stream.read();
            if (next == -1) {
                throw new SmartCardException("Length cut short");
            }
            length = (length << 8) | next;
        }
        return length;
    }
}
