package core.reader.fttecnologias.com.ftreadermanager.emv.system.visa;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.enums.TagValueType;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagTable;

/**
 * Tags of the Visa contactless kernel (EMV Contactless Book C-3) that the kernel reads, with their
 * public numbers. Their meaning is the scheme's: the same number can mean something else for
 * another scheme, so they are found through EMVTags.get for the application being read.
 */
public class VISATags {

    private static final TagTable table = new TagTable(false);

    public static final Tag CARD_AUTHENTICATION_RELATE_DATA = table.add("9F69", TagValueType.BINARY, "Card Authentication Related Data", "b 5-16, card: version, card unpredictable number, CTQ");
    public static final Tag CARD_TRANSACTION_QUALIFIERS     = table.add("9F6C", TagValueType.BINARY, "Card Transaction Qualifiers (CTQ)", "b 2, card");
    public static final Tag CUSTOMER_EXCLUSIVE_DATA         = table.add("9F7C", TagValueType.BINARY, "Customer Exclusive Data", "b up to 32, card");
    public static final Tag FORM_FACTOR_INDICATOR           = table.add("9F6E", TagValueType.BINARY, "Form Factor Indicator", "b 4, card");
    public static final Tag TERMINAL_TRANSACTION_QUALIFIERS = table.add("9F66", TagValueType.BINARY, "Terminal Transaction Qualifiers (TTQ)", "b 4, terminal");
    public static final Tag VISA_LOG_ENTRY                  = table.add("DF60", TagValueType.BINARY, "Visa Log Entry", "b 2, card");

    /** The tag of this table with these bytes, or null. */
    public static Tag find(byte[] tagBytes) {
        return table.find(tagBytes);
    }
}
