package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TLVUtil;

import java.util.List;

/**
 * Static Data Authentication Tag List (tag 9F4A, EMV Book 3 10.3): tags, without lengths, whose
 * values are added to the static data to be authenticated. EMV allows only the AIP (82) in it.
 */
public class StaticDataAuthenticationTagList {

    private final List<Tag> tags;

    public StaticDataAuthenticationTagList(byte[] data) {
        this.tags = TLVUtil.parseTagList(data);
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
