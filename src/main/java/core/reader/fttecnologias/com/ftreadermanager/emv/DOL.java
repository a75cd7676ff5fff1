package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.TLVUtil;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagAndLength;

import java.util.Collections;
import java.util.List;

/**
 * A Data Object List sent by the card (EMV Book 3, 5.4): the tags and lengths of the terminal
 * data it wants in a command. EMVTerminal.constructDOLResponse fills it.
 */
public class DOL {

    /** Which command the list is for. */
    public enum Type {
        /** Processing Options DOL (9F38), for GET PROCESSING OPTIONS. */
        PDOL,
        /** Card Risk Management DOL 1 (8C), for the first GENERATE AC. */
        CDOL1,
        /** Card Risk Management DOL 2 (8D), for the second GENERATE AC. */
        CDOL2,
        /** Dynamic Data Authentication DOL (9F49), for INTERNAL AUTHENTICATE. */
        DDOL
    }

    private final Type type;
    private final List<TagAndLength> tagAndLengthList;

    /**
     * @param data the list as the card sends it, e.g. 9F 66 04 9F 02 06 asks for the TTQ in 4 bytes
     *             and the amount in 6
     */
    public DOL(Type type, byte[] data) {
        this.type = type;
        this.tagAndLengthList = Collections.unmodifiableList(TLVUtil.parseTagAndLength(data));
    }

    /** The entries in the card's order, which is the order of the values in the answer. */
    public List<TagAndLength> getTagAndLengthList() {
        return tagAndLengthList;
    }

    @Override
    public String toString() {
        return type + " " + tagAndLengthList;
    }
}
