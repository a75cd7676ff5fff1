/*
 * Holds one tag's bytes together with its name, value format and description. Both constructors
 * end in the byte-array one, which accepts only bytes forming exactly one BER tag and keeps its
 * own copy. Equality and hashing look at the bytes alone.
 */
package core.reader.fttecnologias.com.ftreadermanager.iso7816;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.enums.TagValueType;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.util.Arrays;
import java.util.Locale;

/**
 * A tag with its name and value format. The bytes must be one well formed BER tag: when the low
 * five bits of the first byte are all set, more bytes follow, each with bit 8 set but the last.
 */
public class TagImpl implements Tag {

    private final byte[] tagBytes;
    private final TagValueType tagValueType;
    private final String name;
    private final String description;

    public TagImpl(String tagHexID, TagValueType tagValueType, String name, String description) {
        this(Util.fromHexString(tagHexID), tagValueType, name, description);
    }

    public TagImpl(byte[] tagBytes, TagValueType tagValueType, String name, String description) {
        if (tagBytes == null || tagBytes.length == 0) {
            throw new SmartCardException("A tag needs at least one byte");
        }
        // The length TLVUtil.tagLength reports must cover the whole array. 9F 02 passes because 9F
        // asks for more bytes and 02, with bit 8 clear, ends the tag. 9F alone gives -1 and 9F 02
        // 03 gives 2, so both throw.
        if (TLVUtil.tagLength(tagBytes, 0) != tagBytes.length) {
            throw new SmartCardException("Not one BER tag: " + Util.byteArrayToHexString(tagBytes));
        }
        this.tagBytes = tagBytes.clone();
        this.tagValueType = tagValueType;
        this.name = name;
        this.description = description;
    }

    @Override
    public byte[] getTagBytes() {
        return tagBytes.clone();
    }

    @Override
    public String getTagHexID() {
        // Lower case matches the keys TLVUtil stores and looks up, so a tag read from card bytes
        // finds its registered counterpart.
        return Util.byteArrayToHexString(tagBytes).toLowerCase(Locale.US);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public TagValueType getTagValueType() {
        return tagValueType;
    }

    @Override
    public boolean isConstructed() {
        // This tests bit 6 of the first byte: FF 81 04 is constructed, while 9F 02 is not.
        return (tagBytes[0] & 0x20) != 0;
    }

    @Override
    public boolean equals(Object o) {
        // Name, format and description are ignored, so a table tag equals the unknown tag TLVUtil
        // builds from the same bytes.
        return o instanceof Tag && Arrays.equals(tagBytes, ((Tag) o).getTagBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(tagBytes);
    }

    @Override
    public String toString() {
        return Util.byteArrayToHexString(tagBytes) + " (" + name + ")";
    }
}
