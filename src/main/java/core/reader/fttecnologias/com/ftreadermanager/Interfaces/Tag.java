package core.reader.fttecnologias.com.ftreadermanager.Interfaces;

import core.reader.fttecnologias.com.ftreadermanager.enums.TagValueType;

/**
 * A BER-TLV tag (ISO 7816-4 / EMV Book 3 Annex B). Two tags are equal when their tag bytes are
 * equal, whatever their names, so a tag read from the card finds the table entry with the same
 * number in a map.
 */
public interface Tag {

    /** The tag's encoded bytes, e.g. {0x9F, 0x02}. */
    byte[] getTagBytes();

    /** The tag bytes as lower-case hex, e.g. "9f02"; the key form of the terminal's TLV stores. */
    String getTagHexID();

    String getName();

    String getDescription();

    TagValueType getTagValueType();

    /** True when bit 6 of the first tag byte is set: the value holds further TLVs. */
    boolean isConstructed();
}
