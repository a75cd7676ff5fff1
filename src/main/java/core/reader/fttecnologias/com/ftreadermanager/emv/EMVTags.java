/*
 * Keeps a single table of the EMV tags the kernel uses and answers tag lookups by number, with
 * scheme tables taking precedence. Each public constant registers one tag in the shared table
 * while the class initialises, so the table is full before `init` or either lookup runs. Both
 * lookups first ask a scheme table picked from the card's RID or brand and fall back to this table
 * when the scheme table has no match. `get` returns null for a tag that no table knows.
 * `findTagByAIDBrand` builds a placeholder tag in that case.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.emv.system.mastercard.MCTags;
import core.reader.fttecnologias.com.ftreadermanager.emv.system.visa.VISATags;
import core.reader.fttecnologias.com.ftreadermanager.enums.TagValueType;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagImpl;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagTable;

import java.util.Arrays;

/**
 * The EMV data elements the kernel uses, with their public tag numbers and formats (EMV Book 3
 * Annex A, Book 4 Annex A). Loading this class makes each of them known to TLVUtil, so the same
 * tag parsed from card data carries its name and format. Tags whose meaning depends on the
 * payment scheme live in VISATags and MCTags.
 */
public class EMVTags {

    /**
     * Must stay declared above the constants. Static initialisers run in textual order, so any
     * `table.add` placed above this line would run against a null table and fail class
     * initialisation with a `NullPointerException`.
     */
    private static final TagTable table = new TagTable(true);

    /** RIDs (first five AID bytes) whose scheme tags are read from VISATags or MCTags. */
    private static final byte[] RID_VISA = {(byte) 0xA0, 0x00, 0x00, 0x00, 0x03};
    /**
     * Compared with the first five bytes of the application's AID in `get`, so only the RID
     * decides which scheme table is consulted, whatever product bytes follow it.
     */
    private static final byte[] RID_MASTERCARD = {(byte) 0xA0, 0x00, 0x00, 0x00, 0x04};
    /**
     * A Discover RID is routed to VISATags in `get`, alongside Visa, not to a table of its own.
     */
    private static final byte[] RID_DISCOVER = {(byte) 0xA0, 0x00, 0x00, 0x01, 0x52};

    /**
     * Each entry gives the tag number in hex, the value type used to read its value, the name, and
     * a short note on format, length and source. Format notes follow the EMV letters: b binary, n
     * BCD numeric, cn compressed numeric, an/ans text, a alphabetic.
     */
    public static final Tag ADDITIONAL_TERMINAL_CAPABILITIES     = table.add("9F40", TagValueType.BINARY, "Additional Terminal Capabilities", "b 5, terminal");
    public static final Tag AID_TERMINAL                         = table.add("9F06", TagValueType.BINARY, "Application Identifier (AID) - terminal", "b 5-16, terminal");
    /**
     * n 12 is twelve BCD digits in six bytes, which is why a DOL entry 9F02 06 asks for this
     * amount in 6 bytes.
     */
    public static final Tag AMOUNT_AUTHORISED_NUMERIC            = table.add("9F02", TagValueType.NUMERIC, "Amount, Authorised (Numeric)", "n 12, terminal");
    public static final Tag AMOUNT_OTHER_NUMERIC                 = table.add("9F03", TagValueType.NUMERIC, "Amount, Other (Numeric)", "n 12, terminal");
    public static final Tag APPLICATION_CURRENCY_CODE            = table.add("9F42", TagValueType.NUMERIC, "Application Currency Code", "n 3, card");
    /**
     * Each 4-byte entry names an SFI and a first and last record, which is what the READ RECORD
     * commands built by EMVAPDUCommands.readRecord walk through.
     */
    public static final Tag APPLICATION_FILE_LOCATOR             = table.add("94", TagValueType.BINARY, "Application File Locator (AFL)", "var, 4-byte entries, card");
    public static final Tag APPLICATION_INTERCHANGE_PROFILE      = table.add("82", TagValueType.BINARY, "Application Interchange Profile", "b 2, card");
    public static final Tag APPLICATION_LABEL                    = table.add("50", TagValueType.TEXT, "Application Label", "ans 1-16, card");
    public static final Tag APPLICATION_PRIORITY_INDICATOR       = table.add("87", TagValueType.BINARY, "Application Priority Indicator", "b 1, card");
    public static final Tag APP_CRYPTOGRAM                       = table.add("9F26", TagValueType.BINARY, "Application Cryptogram", "b 8, card");
    public static final Tag APP_CURRENCY_EXPONENT                = table.add("9F44", TagValueType.NUMERIC, "Application Currency Exponent", "n 1, card");
    public static final Tag APP_DISCRETIONARY_DATA               = table.add("9F05", TagValueType.BINARY, "Application Discretionary Data", "b 1-32, card");
    /**
     * The three YYMMDD bytes of this tag and 5F24 are the input EMVApplication.parseDate checks
     * against six decimal digits.
     */
    public static final Tag APP_EFFECTIVE_DATE                   = table.add("5F25", TagValueType.NUMERIC, "Application Effective Date", "n 6 YYMMDD, card");
    public static final Tag APP_EXPIRATION_DATE                  = table.add("5F24", TagValueType.NUMERIC, "Application Expiration Date", "n 6 YYMMDD, card");
    public static final Tag APP_PREFERRED_NAME                   = table.add("9F12", TagValueType.TEXT, "Application Preferred Name", "ans 1-16, card");
    /**
     * The same two tag bytes are the P1 and P2 that
     * EMVAPDUCommands.getApplicationTransactionCounter sends in GET DATA.
     */
    public static final Tag APP_TRANSACTION_COUNTER              = table.add("9F36", TagValueType.BINARY, "Application Transaction Counter (ATC)", "b 2, card");
    public static final Tag APP_USAGE_CONTROL                    = table.add("9F07", TagValueType.BINARY, "Application Usage Control", "b 2, card");
    public static final Tag APP_VERSION_NUMBER_CARD              = table.add("9F08", TagValueType.BINARY, "Application Version Number - card", "b 2, card");
    public static final Tag APP_VERSION_NUMBER_TERMINAL          = table.add("9F09", TagValueType.BINARY, "Application Version Number - terminal", "b 2, terminal");
    public static final Tag CARDHOLDER_NAME                      = table.add("5F20", TagValueType.TEXT, "Cardholder Name", "ans 2-26, card");
    /**
     * The index here, together with the application's RID, selects the matching CAPublicKey.
     */
    public static final Tag CA_PUBLIC_KEY_INDEX_CARD             = table.add("8F", TagValueType.BINARY, "Certification Authority Public Key Index - card", "b 1, card");
    /**
     * CDOL1 and CDOL2 are parsed into DOL objects of types CDOL1 and CDOL2, each listing tags and
     * lengths from this table.
     */
    public static final Tag CDOL1                                = table.add("8C", TagValueType.BINARY, "Card Risk Management Data Object List 1 (CDOL1)", "b up to 252, card");
    public static final Tag CDOL2                                = table.add("8D", TagValueType.BINARY, "Card Risk Management Data Object List 2 (CDOL2)", "b up to 252, card");
    public static final Tag CRYPTOGRAM_INFORMATION_DATA          = table.add("9F27", TagValueType.BINARY, "Cryptogram Information Data", "b 1, card");
    /**
     * The minimum of 10 bytes is the 8 bytes of amounts X and Y plus one 2-byte CV Rule, the
     * layout CVMList reads.
     */
    public static final Tag CVM_LIST                             = table.add("8E", TagValueType.BINARY, "Cardholder Verification Method (CVM) List", "b 10-252, card");
    public static final Tag CVM_RESULTS                          = table.add("9F34", TagValueType.BINARY, "Cardholder Verification Method (CVM) Results", "b 3, terminal");
    /**
     * The DDOL is parsed into a DOL of type DDOL for INTERNAL AUTHENTICATE.
     */
    public static final Tag DDOL                                 = table.add("9F49", TagValueType.BINARY, "Dynamic Data Authentication Data Object List (DDOL)", "b up to 252, card");
    public static final Tag DEDICATED_FILE_NAME                  = table.add("84", TagValueType.BINARY, "Dedicated File (DF) Name", "b 5-16, card");
    public static final Tag FCI_ISSUER_DISCRETIONARY_DATA        = table.add("BF0C", TagValueType.BINARY, "File Control Information (FCI) Issuer Discretionary Data", "template, card");
    public static final Tag FCI_PROPRIETARY_TEMPLATE             = table.add("A5", TagValueType.BINARY, "File Control Information (FCI) Proprietary Template", "template, card");
    public static final Tag FCI_TEMPLATE                         = table.add("6F", TagValueType.BINARY, "File Control Information (FCI) Template", "template, card");
    /**
     * The three ICC PIN encipherment tags form one group: certificate, exponent and remainder. The
     * ICC and issuer key groups below follow the same pattern.
     */
    public static final Tag ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_CERT = table.add("9F2D", TagValueType.BINARY, "ICC PIN Encipherment Public Key Certificate", "b, card");
    public static final Tag ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_EXP  = table.add("9F2E", TagValueType.BINARY, "ICC PIN Encipherment Public Key Exponent", "b 1 or 3, card");
    public static final Tag ICC_PIN_ENCIPHERMENT_PUBLIC_KEY_REM  = table.add("9F2F", TagValueType.BINARY, "ICC PIN Encipherment Public Key Remainder", "b, card");
    public static final Tag ICC_PUBLIC_KEY_CERT                  = table.add("9F46", TagValueType.BINARY, "ICC Public Key Certificate", "b, card");
    public static final Tag ICC_PUBLIC_KEY_EXP                   = table.add("9F47", TagValueType.BINARY, "ICC Public Key Exponent", "b 1 or 3, card");
    public static final Tag ICC_PUBLIC_KEY_REMAINDER             = table.add("9F48", TagValueType.BINARY, "ICC Public Key Remainder", "b, card");
    public static final Tag INTERFACE_DEVICE_SERIAL_NUMBER       = table.add("9F1E", TagValueType.TEXT, "Interface Device (IFD) Serial Number", "an 8, terminal");
    public static final Tag ISSUER_ACTION_CODE_DEFAULT           = table.add("9F0D", TagValueType.BINARY, "Issuer Action Code - Default", "b 5, card");
    public static final Tag ISSUER_ACTION_CODE_DENIAL            = table.add("9F0E", TagValueType.BINARY, "Issuer Action Code - Denial", "b 5, card");
    public static final Tag ISSUER_ACTION_CODE_ONLINE            = table.add("9F0F", TagValueType.BINARY, "Issuer Action Code - Online", "b 5, card");
    public static final Tag ISSUER_APPLICATION_DATA              = table.add("9F10", TagValueType.BINARY, "Issuer Application Data", "b up to 32, card");
    public static final Tag ISSUER_CODE_TABLE_INDEX              = table.add("9F11", TagValueType.NUMERIC, "Issuer Code Table Index", "n 2, card");
    public static final Tag ISSUER_COUNTRY_CODE                  = table.add("5F28", TagValueType.NUMERIC, "Issuer Country Code", "n 3, card");
    public static final Tag ISSUER_COUNTRY_CODE_ALPHA3           = table.add("5F56", TagValueType.TEXT, "Issuer Country Code (alpha3 format)", "a 3, card");
    /**
     * n 6 means six BCD digits in three bytes.
     */
    public static final Tag ISSUER_IDENTIFICATION_NUMBER         = table.add("42", TagValueType.NUMERIC, "Issuer Identification Number (IIN)", "n 6, card");
    public static final Tag ISSUER_PUBLIC_KEY_CERT               = table.add("90", TagValueType.BINARY, "Issuer Public Key Certificate", "b, card");
    public static final Tag ISSUER_PUBLIC_KEY_EXP                = table.add("9F32", TagValueType.BINARY, "Issuer Public Key Exponent", "b 1 or 3, card");
    public static final Tag ISSUER_PUBLIC_KEY_REMAINDER          = table.add("92", TagValueType.BINARY, "Issuer Public Key Remainder", "b, card");
    public static final Tag LANGUAGE_PREFERENCE                  = table.add("5F2D", TagValueType.TEXT, "Language Preference", "an 2-8, card");
    public static final Tag LOG_ENTRY                            = table.add("9F4D", TagValueType.BINARY, "Log Entry", "b 2, card");
    public static final Tag LOWER_CONSEC_OFFLINE_LIMIT           = table.add("9F14", TagValueType.BINARY, "Lower Consecutive Offline Limit", "b 1, card");
    public static final Tag MERCHANT_NAME_AND_LOCATION           = table.add("9F4E", TagValueType.TEXT, "Merchant Name and Location", "ans, terminal");
    /**
     * Compressed numeric packs two digits per byte, left-justified and padded with F nibbles, so a
     * PAN shorter than the tag length ends in F.
     */
    public static final Tag PAN                                  = table.add("5A", TagValueType.COMPRESSED_NUMERIC, "Application Primary Account Number (PAN)", "cn up to 19, card");
    /**
     * Two BCD digits in one byte. EMVApplication.setPANSequenceNumber reads the byte as a hex
     * string and converts it to a number, so 0x01 gives 1.
     */
    public static final Tag PAN_SEQUENCE_NUMBER                  = table.add("5F34", TagValueType.NUMERIC, "Application Primary Account Number (PAN) Sequence Number", "n 2, card");
    public static final Tag PAYMENT_ACCOUNT_REFERENCE            = table.add("9F24", TagValueType.TEXT, "Payment Account Reference (PAR)", "an 29, card");
    /**
     * When present in the FCI, its tag list decides what data goes after 83 in GET PROCESSING
     * OPTIONS. Without it the command carries 83 00.
     */
    public static final Tag PDOL                                 = table.add("9F38", TagValueType.BINARY, "Processing Options Data Object List (PDOL)", "b, card");
    public static final Tag POINT_OF_SERVICE_ENTRY_MODE          = table.add("9F39", TagValueType.NUMERIC, "Point-of-Service (POS) Entry Mode", "n 2, terminal");
    /**
     * A READ RECORD answer is wrapped in this template, and the data objects of the record sit
     * inside it.
     */
    public static final Tag RECORD_TEMPLATE                      = table.add("70", TagValueType.BINARY, "READ RECORD Response Message Template", "template, card");
    /**
     * Format 1 of a GET PROCESSING OPTIONS answer is a plain concatenation: AIP (2 bytes), then
     * AFL entries, with no inner tags.
     */
    public static final Tag RESPONSE_MESSAGE_TEMPLATE_1          = table.add("80", TagValueType.BINARY, "Response Message Template Format 1", "b, card");
    /**
     * Format 2 wraps the same answer in tagged objects such as 82 and 94.
     */
    public static final Tag RESPONSE_MESSAGE_TEMPLATE_2          = table.add("77", TagValueType.BINARY, "Response Message Template Format 2", "template, card");
    public static final Tag SDA_TAG_LIST                         = table.add("9F4A", TagValueType.BINARY, "Static Data Authentication Tag List", "tag list, card");
    public static final Tag SERVICE_CODE                         = table.add("5F30", TagValueType.NUMERIC, "Service Code", "n 3, card");
    public static final Tag SIGNED_STATIC_APP_DATA               = table.add("93", TagValueType.BINARY, "Signed Static Application Data", "b, card");
    public static final Tag TERMINAL_CAPABILITIES                = table.add("9F33", TagValueType.BINARY, "Terminal Capabilities", "b 3, terminal");
    public static final Tag TERMINAL_COUNTRY_CODE                = table.add("9F1A", TagValueType.NUMERIC, "Terminal Country Code", "n 3, terminal");
    /**
     * The description here is longer than the usual format note and also says how the value is
     * used.
     */
    public static final Tag TERMINAL_ENTRY_CAPABILITY            = table.add("9F6D", TagValueType.BINARY, "Terminal Entry Capability", "b 1, terminal; the reader's entry capability reported with the card data");
    public static final Tag TERMINAL_FLOOR_LIMIT                 = table.add("9F1B", TagValueType.BINARY, "Terminal Floor Limit", "b 4, terminal");
    public static final Tag TERMINAL_TYPE                        = table.add("9F35", TagValueType.NUMERIC, "Terminal Type", "n 2, terminal");
    public static final Tag TERMINAL_VERIFICATION_RESULTS        = table.add("95", TagValueType.BINARY, "Terminal Verification Results", "b 5, terminal");
    public static final Tag TRACK1_DISCRETIONARY_DATA            = table.add("9F1F", TagValueType.TEXT, "Track 1 Discretionary Data", "ans, card");
    public static final Tag TRACK2_DATA                          = table.add("9F6B", TagValueType.BINARY, "Track 2 Data", "b up to 19, card");
    public static final Tag TRACK2_DISCRETIONARY_DATA            = table.add("9F20", TagValueType.COMPRESSED_NUMERIC, "Track 2 Discretionary Data", "cn, card");
    /**
     * Same layout as magnetic track 2: PAN, separator, expiry, service code and discretionary
     * data, in nibbles.
     */
    public static final Tag TRACK_2_EQV_DATA                     = table.add("57", TagValueType.BINARY, "Track 2 Equivalent Data", "b up to 19, card");
    public static final Tag TRANSACTION_CURRENCY_CODE            = table.add("5F2A", TagValueType.NUMERIC, "Transaction Currency Code", "n 3, terminal");
    public static final Tag TRANSACTION_CURRENCY_EXP             = table.add("5F36", TagValueType.NUMERIC, "Transaction Currency Exponent", "n 1, terminal");
    public static final Tag TRANSACTION_DATE                     = table.add("9A", TagValueType.NUMERIC, "Transaction Date", "n 6 YYMMDD, terminal");
    public static final Tag TRANSACTION_SEQUENCE_COUNTER         = table.add("9F41", TagValueType.NUMERIC, "Transaction Sequence Counter", "n 4-8, terminal");
    public static final Tag TRANSACTION_STATUS_INFORMATION       = table.add("9B", TagValueType.BINARY, "Transaction Status Information", "b 2, terminal");
    public static final Tag TRANSACTION_TIME                     = table.add("9F21", TagValueType.NUMERIC, "Transaction Time", "n 6 HHMMSS, terminal");
    public static final Tag TRANSACTION_TYPE                     = table.add("9C", TagValueType.NUMERIC, "Transaction Type", "n 2, terminal");
    public static final Tag UNPREDICTABLE_NUMBER                 = table.add("9F37", TagValueType.BINARY, "Unpredictable Number", "b 4, terminal");
    /**
     * Last constant. Any tag added later must also go below the table field so it is registered
     * during class initialisation.
     */
    public static final Tag UPPER_CONSEC_OFFLINE_LIMIT           = table.add("9F23", TagValueType.BINARY, "Upper Consecutive Offline Limit", "b 1, card");

    /**
     * Loads the table. Its work is done by class initialisation: after this call every tag above
     * is known to TLVUtil.
     */
    public static void init() {
    }

    /**
     * The known tag with the same number for this application: the scheme's own table first (by
     * the RID of the application's AID: Visa, and Discover whose contactless kernel uses the same
     * qualifier tags, read VISATags; Mastercard reads MCTags), then the EMV table. Null when
     * neither knows it.
     */
    public static Tag get(EMVApplication application, Tag tag) {
        // Lookup uses only the tag bytes. The name and value type of the `Tag` passed in are
        // ignored, and the returned tag comes from a table.
        byte[] tagBytes = tag.getTagBytes();
        Tag found = null;
        // A null application or a null AID skips the scheme tables, so only this table is
        // searched.
        if (application != null && application.getAID() != null) {
            // `Arrays.copyOf` pads a short AID with zero bytes, for example A0 00 00 00 becomes A0
            // 00 00 00 00. That equals no RID, so only this table is searched.
            byte[] rid = Arrays.copyOf(application.getAID().getAIDBytes(), 5);
            // For an AID such as A0 00 00 00 03 10 10 the first five bytes equal RID_VISA, so
            // VISATags is asked first.
            if (Arrays.equals(rid, RID_VISA) || Arrays.equals(rid, RID_DISCOVER)) {
                found = VISATags.find(tagBytes);
            } else if (Arrays.equals(rid, RID_MASTERCARD)) {
                // Any other RID matches neither branch, leaves `found` null and falls through to
                // the EMV table.
                found = MCTags.find(tagBytes);
            }
        }
        // A scheme table entry wins over an EMV entry with the same bytes. Null comes back when
        // neither table knows the tag, so callers must check for null.
        return found != null ? found : table.find(tagBytes);
    }

    /**
     * The known tag with these bytes for a card brand: the brand's table first (the brand is the
     * constant of the caller's brand enum, told apart by its name: MASTERCARD, VISA or DISCOVER),
     * then the EMV table. A tag neither knows comes back named "[UNKNOWN TAG]", never null.
     */
    public static Tag findTagByAIDBrand(byte[] tagBytes, Enum<?> brand) {
        // Same order of lookup as `get`, but the scheme is chosen by an enum constant's name, so
        // any brand enum can be passed.
        Tag found = null;
        // A null brand becomes the empty string, which matches no branch, so only this table is
        // searched.
        String brandName = brand == null ? "" : brand.name();
        // The name comparison is exact and case-sensitive: only constants named exactly
        // MASTERCARD, VISA or DISCOVER reach a scheme table.
        if (brandName.equals("MASTERCARD")) {
            found = MCTags.find(tagBytes);
        } else if (brandName.equals("VISA") || brandName.equals("DISCOVER")) {
            found = VISATags.find(tagBytes);
        }
        // Also reached when the scheme table has no entry for these bytes, so scheme tables need
        // not repeat EMV tags.
        if (found == null) {
            found = table.find(tagBytes);
        }
        // The placeholder is a new `TagImpl` with these bytes, binary type and an empty
        // description, built on every call, so the result is never null.
        return found != null ? found : new TagImpl(tagBytes, TagValueType.BINARY, "[UNKNOWN TAG]", "");
    }
}
