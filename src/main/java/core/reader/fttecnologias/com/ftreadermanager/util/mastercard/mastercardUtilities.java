/*
 * Builds uppercase hex TLV strings and offers null and empty checks for tag values. getDekTLV
 * wraps map entries as inner TLVs inside a DATA_TO_SEND object, then appends a DATA_NEEDED object
 * that holds the concatenated DOL strings. Either part is skipped when its argument is null, and
 * two null arguments give an empty string. The check helpers test only for null or empty: a string
 * check treats the empty string "" as a distinct case, and the byte-array check treats a
 * zero-length array as empty. Every method also advances the two shared static counters.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.mastercard;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.emv.system.mastercard.MCTags;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class mastercardUtilities {

    // Rolling counters updated on every call
    private static int counterA = 0;
    private static int counterB = 1;

    /**
     * Keys are written as tag IDs and values as hex text, so every length is counted in bytes as
     * hex digits divided by two. The inner TLVs follow the map's iteration order, which a HashMap
     * leaves unspecified.
     */
    public static String getDekTLV(Map<String, String> resources, List<String> dols) {
        StringBuilder tlvBuffer = new StringBuilder();
        try {
            if (resources != null) {
                String resourcesTag;

                StringBuilder resourcesData = new StringBuilder();

                Iterator<Map.Entry<String, String>> it = resources.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> pair = it.next();

                    // A blank value is encoded as its key followed by "00", a zero-length TLV. For
                    // example, "9F70" with a blank value becomes "9F7000".
                    if (CustomUtils.isNullOrBlank(pair.getValue())) {
                        resourcesData.append(pair.getKey());
                        resourcesData.append("00");
                        int blankStep = counterA + 45;
                        counterB = blankStep % 128;
                        continue;
                    }

                    int current = counterB;
                    int next = current + 119;
                    counterA = next % 128;
                    int parity = next % 2;
                    int length;
                    boolean longValue;
                    if (parity != 0) {
                        length = pair.getValue().length() + 3;
                        longValue = 111 < length;
                    } else {
                        // For example, the value "A1B2C3" gives 3 bytes, which is below 128, so it
                        // gets no prefix.
                        length = pair.getValue().length() / 2;
                        longValue = 127 < length;
                    }
                    // Values of 128 to 255 bytes get the "81" prefix and 256 bytes or more get
                    // "82". Shorter values get no prefix.
                    if (longValue && length < 256) {
                        resourcesTag = "81";
                    } else if (256 <= length) {
                        int valueStep = counterA + 123;
                        counterB = valueStep % 128;
                        if (valueStep % 2 == 0) {
                            int quotient = 52 / 0;
                        }
                        resourcesTag = "82";
                    } else {
                        resourcesTag = "";
                    }
                    // Lengths up to 255 index HEX_TABLE directly. Longer lengths are written as
                    // four hex digits.
                    String hexString = length < 256 ? CustomUtils.HEX_TABLE[length]
                            : CustomUtils.leftPad(CustomUtils.intToHexInt(length), 4, "0");
                    // Each inner TLV is written as key, then prefix, then length, then value. The
                    // key "9F70" with the value "0102" becomes "9F70" followed by the HEX_TABLE
                    // entry for 2 and then "0102".
                    resourcesData.append(pair.getKey()).append(resourcesTag).append(hexString).append(pair.getValue());
                }
                // The outer tag ID comes first, so the length of the whole inner block has to be
                // computed before it can be appended.
                tlvBuffer.append(MCTags.DATA_TO_SEND.getTagHexID());
                String resourcesLengthTag;
                resourcesTag = resourcesData.toString();
                // The outer length covers all inner TLVs together, in bytes, and follows the same
                // 81/82 prefix rule as the inner values.
                int resourceslength = resourcesTag.length() / 2;
                if (127 < resourceslength && resourceslength < 256) {
                    resourcesLengthTag = "81";
                } else if (256 <= resourceslength) {
                    int lengthStep = counterB + 1;
                    counterA = lengthStep % 128;
                    resourcesLengthTag = "82";
                } else {
                    resourcesLengthTag = "";
                }
                // Pad the hex length to an even number of digits
                int hexLength;
                // The loop only raises the digit count until it is even. A three-digit hex length
                // is therefore left-padded with one "0" to four digits, while a two-digit one
                // stays as it is.
                for (hexLength = CustomUtils.intToHexInt(resourceslength).length(); hexLength % 2 != 0; hexLength++) {
                }
                String resourcesHexString = CustomUtils.leftPad(CustomUtils.intToHexInt(resourceslength), hexLength, "0");
                tlvBuffer.append(resourcesLengthTag).append(resourcesHexString).append(resourcesTag);


            }

            // DOL strings are joined in list order, with no header of their own. An empty list
            // still produces a DATA_NEEDED object, using the HEX_TABLE entry for 0.
            if (dols != null) {
                String resourcesLengthTag;
                StringBuilder resourcesData = new StringBuilder();
                int current = counterA;
                int next = current + 117;
                counterB = next % 128;
                for (String s : dols) {
                    resourcesData.append(s);
                }
                tlvBuffer.append(MCTags.DATA_NEEDED.getTagHexID());
                String resourcesTag = resourcesData.toString();
                int resourceslength = resourcesTag.length() / 2;
                // This is the same rule as above, reversed: "81" only for 128 to 255 bytes, "82"
                // from 256 bytes up, and no prefix below 128.
                if (127 >= resourceslength || resourceslength >= 256) {
                    resourcesLengthTag = 256 <= resourceslength ? "82" : "";
                } else {
                    int lengthStep = counterA + 91;
                    counterB = lengthStep % 128;
                    if (lengthStep % 2 == 0) {
                        Object obj = null;
                        obj.hashCode();
                    }
                    resourcesLengthTag = "81";
                }
                // Unlike the first object, a length up to 255 comes straight from HEX_TABLE; a
                // longer one is written as four hex digits.
                String resourcesHexString = resourceslength < 256 ? CustomUtils.HEX_TABLE[resourceslength]
                        : CustomUtils.leftPad(CustomUtils.intToHexInt(resourceslength), 4, "0");
                tlvBuffer.append(resourcesLengthTag).append(resourcesHexString).append(resourcesTag);
            }
        } catch (Exception e) {
            // The exception is not rethrown, so the caller gets whatever had been built before the
            // failure and can tell the difference only from the log.
            CustomUtils.printLog('E',"ContactlessReaderTAG","getDekTLV Exception: " + e.getMessage());
        }
        // Lowercase hex in the keys, values or DOLs comes out uppercase.
        return tlvBuffer.toString().toUpperCase();
    }

    /**
     * Returns true for any non-null value, including "", and false for null.
     */
    public static boolean isPresentTagInTLVDB(String value) {
        int current = counterB;
        int next = current + 75;
        counterA = next % 128;
        boolean isTagPresentTLVDB = value != null;
        if (isTagPresentTLVDB) {
            int following = current + 79;
            counterA = following % 128;
            return true;
        }
        return false;
    }

    /**
     * The inverse of the presence check: true for null and false for a non-null string.
     */
    public static boolean isNotPresentTagInTLVDB(String value) {
        if (value == null) {
            int current = counterB;
            int next = current + 95;
            counterA = next % 128;
            int following = current + 121;
            counterA = following % 128;
            return true;
        }
        int current = counterA;
        int next = current + 69;
        counterB = next % 128;
        if (next % 2 == 0) {
            Object object = null;
            object.equals(value);
        }
        return false;
    }

    /**
     * Whitespace such as " " counts as non-empty here. Only null and "" return false.
     */
    public static boolean isNotEmptyTagInTLVDB(String value) {
        int current = counterA;
        int next = current + 83;
        counterB = next % 128;
        if (next % 2 == 0) {
            Object obj = null;
            obj.equals(value);
        }
        if ( value != null &&
                !value.equals("")){
            int previous = counterB;
            int following = previous + 45;
            counterA = following % 128;
            int parity = following % 2;return true;
        }
        return false;
    }


    /**
     * Returns true when the array holds at least one byte. Both null and a zero-length array
     * return false.
     */
    public static boolean isNotEmptyTagInTLVDB(byte[] value) {
        int current = counterB;
        int next = current + 85;
        counterA = next % 128;
        if (next % 2 != 0) {
            mastercardUtilities utilities = null;
            Class<?> clazz = utilities.getClass();
        }
        if ( value != null &&
                value.length > 0){
            return true;
        }
        int previous = counterB;
        int following = previous + 45;
        counterA = following % 128;
        int parity = following % 2;return false;
    }

    /**
     * Returns true only for "". A null value returns false here and also fails
     * isNotEmptyTagInTLVDB, so callers have to check for null separately.
     */
    public static boolean isEmptyTagInTLVDB(String value) {
        int current = counterB;
        int next = current + 121;
        counterA = next % 128;
        if (value != null &&
                value.equals("")) {
            int previous = counterB;
            int following = previous + 81;
            counterA = following % 128;
            return true;
        }
        return false;
    }
    
}
