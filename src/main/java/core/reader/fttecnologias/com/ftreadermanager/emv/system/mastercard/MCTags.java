/*
 * Defines the Mastercard kernel tags as public constants, each built by adding its number, value
 * format, name and description to one private TagTable while the class initialises. Code can use a
 * constant directly or pass raw tag bytes to find, which searches that same table. Each
 * description gives the format with its length, then who supplies the value: the terminal, the
 * card or the kernel.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv.system.mastercard;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.enums.TagValueType;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagTable;

/**
 * Tags of the Mastercard contactless kernel (EMV Contactless Book C-2) that the kernel and its
 * data exchange use, with their public numbers. Their meaning is the scheme's: the same number
 * can mean something else for another scheme.
 */
public class MCTags {

    /**
     * Static fields initialise in the order written, so this table must stay above the constants;
     * placed after them, it would still be null at the first add and class initialisation would
     * fail.
     */
    private static final TagTable table = new TagTable(false);

    /**
     * The value type follows the description's format code: n gives NUMERIC, an gives TEXT, and b,
     * tag lists and templates give BINARY. Here n 2 is two BCD digits, so one byte.
     */
    public static final Tag ACCOUNT_TYPE                         = table.add("5F57", TagValueType.NUMERIC, "Account Type", "n 2, terminal");
    public static final Tag APPLICATION_CAPABILITIES_INFORMATION = table.add("9F5D", TagValueType.BINARY, "Application Capabilities Information", "b 3, card");
    /**
     * n 12 is twelve BCD digits packed two to a byte, so a balance value is 6 bytes long.
     */
    public static final Tag BALANCE_READ_AFTER_GEN_AC            = table.add("DF8105", TagValueType.NUMERIC, "Balance Read After Gen AC", "n 12, kernel");
    public static final Tag BALANCE_READ_BEFORE_GEN_AC           = table.add("DF8104", TagValueType.NUMERIC, "Balance Read Before Gen AC", "n 12, kernel");
    /**
     * Its value is a bare list of tags with no lengths or values, the form TLVUtil.parseTagList
     * reads.
     */
    public static final Tag DATA_NEEDED                          = table.add("DF8106", TagValueType.BINARY, "Data Needed", "tag list, kernel");
    /**
     * FF 81 04 is one three-byte tag: FF has its low five bits set, so more bytes follow; 81 has
     * bit 8 set, so one more follows; and 04 ends it. Bit 6 of FF marks it as constructed, holding
     * nested TLVs.
     */
    public static final Tag DATA_TO_SEND                         = table.add("FF8104", TagValueType.BINARY, "Data To Send", "template, kernel");
    public static final Tag DS_AC_TYPE                           = table.add("DF8108", TagValueType.BINARY, "DS AC Type", "b 1, terminal");
    /**
     * DF60 here is DS Input (Card), while VISATags uses the same bytes for Visa Log Entry, so the
     * meaning depends on which table the bytes are looked up in.
     */
    public static final Tag DS_INPUT_CARD                        = table.add("DF60", TagValueType.BINARY, "DS Input (Card)", "b 8, terminal");
    public static final Tag DS_INPUT_TERM                        = table.add("DF8109", TagValueType.BINARY, "DS Input (Term)", "b 8, terminal");
    public static final Tag DS_ODS_INFO                          = table.add("DF62", TagValueType.BINARY, "DS ODS Info", "b 1, terminal");
    public static final Tag DS_ODS_INFO_FOR_READER               = table.add("DF810A", TagValueType.BINARY, "DS ODS Info For Reader", "b 1, terminal");
    public static final Tag DS_ODS_TERM                          = table.add("DF63", TagValueType.BINARY, "DS ODS Term", "b up to 160, terminal");
    public static final Tag DS_REQUESTED_OPERATOR_ID             = table.add("9F5C", TagValueType.BINARY, "DS Requested Operator ID", "b 8, terminal");
    public static final Tag DS_SUMMARY_3                         = table.add("DF8102", TagValueType.BINARY, "DS Summary 3", "b 8 or 16, card");
    public static final Tag DS_SUMMARY_STATUS                    = table.add("DF810B", TagValueType.BINARY, "DS Summary Status", "b 1, kernel");
    public static final Tag ERROR_INDICATION                     = table.add("DF8115", TagValueType.BINARY, "Error Indication", "b 6, kernel");
    public static final Tag MERCHANT_CUSTOM_DATA                 = table.add("9F7C", TagValueType.BINARY, "Merchant Custom Data", "b 20, terminal");
    public static final Tag MOBILE_SUPPORT_INDICATOR             = table.add("9F7E", TagValueType.BINARY, "Mobile Support Indicator", "b 1, terminal");
    public static final Tag OFFLINE_ACCUMULATOR_BALANCE          = table.add("9F50", TagValueType.NUMERIC, "Offline Accumulator Balance", "n 12, card");
    public static final Tag POST_GEN_AC_PUT_DATA_STATUS          = table.add("DF810E", TagValueType.BINARY, "Post-Gen AC Put Data Status", "b 1, kernel");
    public static final Tag PRE_GEN_AC_PUT_DATA_STATUS           = table.add("DF810F", TagValueType.BINARY, "Pre-Gen AC Put Data Status", "b 1, kernel");
    public static final Tag PROCEED_TO_WRITE_FIRST_FLAG          = table.add("DF8110", TagValueType.BINARY, "Proceed To First Write Flag", "b 1, terminal");
    /**
     * An envelope of up to 192 bytes needs the two-byte length form: 192 is 0xC0, above 0x7F, so
     * BERTLV.toBERTLVByteArray writes 81 C0 before the value.
     */
    public static final Tag PROTECTED_DATA_ENVELOPE_1            = table.add("9F70", TagValueType.BINARY, "Protected Data Envelope 1", "b up to 192, card");
    public static final Tag PROTECTED_DATA_ENVELOPE_2            = table.add("9F71", TagValueType.BINARY, "Protected Data Envelope 2", "b up to 192, card");
    public static final Tag PROTECTED_DATA_ENVELOPE_3            = table.add("9F72", TagValueType.BINARY, "Protected Data Envelope 3", "b up to 192, card");
    public static final Tag PROTECTED_DATA_ENVELOPE_4            = table.add("9F73", TagValueType.BINARY, "Protected Data Envelope 4", "b up to 192, card");
    public static final Tag PROTECTED_DATA_ENVELOPE_5            = table.add("9F74", TagValueType.BINARY, "Protected Data Envelope 5", "b up to 192, card");
    public static final Tag TAGS_TO_READ                         = table.add("DF8112", TagValueType.BINARY, "Tags To Read", "tag list, terminal");
    public static final Tag TAGS_TO_WRITE_AFTER_GEN_AC           = table.add("FF8103", TagValueType.BINARY, "Tags To Write After Gen AC", "template, terminal");
    public static final Tag TAGS_TO_WRITE_BEFORE_GEN_AC          = table.add("FF8102", TagValueType.BINARY, "Tags To Write Before Gen AC", "template, terminal");
    /**
     * 9F6E clashes the same way: VISATags calls it Form Factor Indicator, while this table calls
     * it Third Party Data.
     */
    public static final Tag THIRD_PARTY_DATA                     = table.add("9F6E", TagValueType.BINARY, "Third Party Data", "b 5-32, card");
    public static final Tag TORN_RECORD                          = table.add("FF8101", TagValueType.BINARY, "Torn Record", "template, kernel");
    public static final Tag TRANSACTION_CATEGORY_CODE            = table.add("9F53", TagValueType.TEXT, "Transaction Category Code", "an 1, terminal");
    public static final Tag UNPROTECTED_DATA_ENVELOPE_1          = table.add("9F75", TagValueType.BINARY, "Unprotected Data Envelope 1", "b up to 192, card");
    public static final Tag UNPROTECTED_DATA_ENVELOPE_2          = table.add("9F76", TagValueType.BINARY, "Unprotected Data Envelope 2", "b up to 192, card");
    public static final Tag UNPROTECTED_DATA_ENVELOPE_3          = table.add("9F77", TagValueType.BINARY, "Unprotected Data Envelope 3", "b up to 192, card");
    public static final Tag UNPROTECTED_DATA_ENVELOPE_4          = table.add("9F78", TagValueType.BINARY, "Unprotected Data Envelope 4", "b up to 192, card");
    public static final Tag UNPROTECTED_DATA_ENVELOPE_5          = table.add("9F79", TagValueType.BINARY, "Unprotected Data Envelope 5", "b up to 192, card");

    /** The tag of this table with these bytes, or null. */
    public static Tag find(byte[] tagBytes) {
        // The lookup goes through this class's own table, so the result carries the Mastercard
        // name and format even for a number another scheme also uses, such as 9F7C.
        return table.find(tagBytes);
    }
}
