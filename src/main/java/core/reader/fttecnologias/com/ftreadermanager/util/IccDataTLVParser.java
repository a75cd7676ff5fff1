/*
 * Parses EMV tag-length-value data given as a hex string, walking it from the front and cutting
 * off one tag, one length byte and its value on each pass. getParsedT55Log turns the field into a
 * readable log block with tag names, getParsedTLV returns a tag-to-value map, and getTagList
 * splits a string of bare tag codes. All three share the same tag-size rule, and each catches its
 * exceptions and returns what it built before the failure.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTags;
import core.reader.fttecnologias.com.ftreadermanager.enums.AIDBrand;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class IccDataTLVParser {
    /**
     * Returns an empty string only if parseT55 throws past its own catch; otherwise its text,
     * including any appended error message, is passed through.
     */
    public static String getParsedT55Log(String t55) {
        String parsedTv = "";

        try {
            parsedTv = parseT55(t55);
        } catch (Exception ignored) {
        }

        return parsedTv;
    }

    private static String parseT55(String t55) {
        StringBuilder sb = new StringBuilder();
        try {
            // Upper-casing makes the 5F/9F prefix checks and the tag lookups independent of input
            // case.
            String t55Data = t55.toUpperCase().trim();
            while (!CustomUtils.isNullOrBlank(t55Data)) {
                // Tags starting with 5F or 9F are two bytes long, all others one byte
                String tag = t55Data.startsWith("5F") || t55Data.startsWith("9F") ? t55Data.substring(0, 4) : t55Data.substring(0, 2);
                String data1 = t55Data.substring(tag.length());
                String lengthStr = data1.substring(0, 2);
                int lengthInt = CustomUtils.hexIntToInt(lengthStr);
                String data2 = data1.substring(2);
                // The length counts bytes, so it is doubled to count hex characters:
                // "9F0206000000001000" gives tag 9F02, length 06 and the 12-character value
                // 000000001000.
                String value = data2.substring(0, lengthInt << 1);
                t55Data = data2.substring(lengthInt << 1);
                // Names come from the Mastercard tag set whatever the card brand.
                String emvTag = EMVTags.findTagByAIDBrand(CustomUtils.hexStringToByteArray(tag), AIDBrand.MASTERCARD).getName();
                sb.append("\n**************************************************");
                sb.append(("\n*|TagName: " + emvTag));
                sb.append("\n*| " + tag + " " + lengthStr + " " + value);
            }

        } catch (Exception e) {
            // Null input or a truncated field lands here, and the message follows the entries
            // already decoded.
            sb.append("Exception parsing t55 field " + e.getMessage());
        }
        return sb.toString();
    }

    public static Map<String, String> getParsedTLV(String data) {
        Map<String, String> map = new Hashtable<>();
        try {
            String dataCopy = data.toUpperCase().trim();
            while (!CustomUtils.isNullOrBlank(dataCopy)) {
                // Tags starting with 5F or 9F are two bytes long, all others one byte
                String tag = dataCopy.startsWith("5F") || dataCopy.startsWith("9F") ? dataCopy.substring(0, 4) : dataCopy.substring(0, 2);
                String content = dataCopy.substring(tag.length());
                String lengthStr = content.substring(0, 2);
                int length = CustomUtils.hexIntToInt(lengthStr);
                String remaining = content.substring(2);
                String value = remaining.substring(0, length << 1);
                dataCopy = remaining.substring(length << 1);
                // A repeated tag keeps only its last value.
                map.put(tag, value);
            }
        } catch (Exception e) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "Exception parsing TLV field " + e.getMessage());
        }
        return map;
    }

    public static List<String> getTagList(String data) {
        List<String> list = new ArrayList<>();
        try {
            String removedData = data.toUpperCase().trim();
            while (!CustomUtils.isNullOrBlank(removedData)) {
                // Reads no length or value, so "9F025F2A82" yields 9F02, 5F2A and 82.
                String tag = removedData.startsWith("5F") || removedData.startsWith("9F") ? removedData.substring(0, 4) : removedData.substring(0, 2);
                removedData = removedData.substring(tag.length());
                list.add(tag);
            }
        } catch (Exception e) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "Exception parsing TLV field " + e.getMessage());
        }
        return list;
    }

}
