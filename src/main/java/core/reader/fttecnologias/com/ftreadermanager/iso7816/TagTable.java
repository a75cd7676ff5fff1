package core.reader.fttecnologias.com.ftreadermanager.iso7816;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.enums.TagValueType;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The tags of one tag table (EMVTags, VISATags, MCTags), found again by their bytes. A table made
 * known to TLVUtil gives its names and formats to the tags parsed from card data.
 */
public class TagTable {

    private final Map<String, Tag> tags = new LinkedHashMap<>();
    private final boolean knownToTLVUtil;

    public TagTable(boolean knownToTLVUtil) {
        this.knownToTLVUtil = knownToTLVUtil;
    }

    public Tag add(String hexID, TagValueType type, String name, String description) {
        Tag tag = new TagImpl(hexID, type, name, description);
        tags.put(tag.getTagHexID(), tag);
        if (knownToTLVUtil) {
            TLVUtil.registerKnownTag(tag);
        }
        return tag;
    }

    /** The tag of this table with these bytes, or null. */
    public Tag find(byte[] tagBytes) {
        return tags.get(Util.byteArrayToHexString(tagBytes).toLowerCase(Locale.US));
    }
}
