/*
 * Translates a transaction response code into a readable message by looking up an Android string
 * resource through the given Context. Each recognized two-character code has its own resource, and
 * any other code gets a shared fallback message.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import android.content.Context;

import core.reader.fttecnologias.com.ftreadermanager.R;

public class ResponseCodeMessageManager
{
    /**
     * Matching is exact and case-sensitive on the whole string, so "5" or " 05" does not match
     * "05" and gets the default message. A Java string switch calls hashCode on its argument, so a
     * null responseCode throws NullPointerException instead of reaching the default branch.
     */
    public static String getResponseMessage(Context context, String responseCode)
    {
        String responseMessage;
        // Only the listed codes have their own resources. Codes between them, such as "02" or
        // "06", are not handled and get the default message.
        switch (responseCode) {
            case "00":
                // Each lookup uses the Context's current locale configuration, so the same code
                // can give different text in each language.
                responseMessage = context.getString(R.string.response_code_00);
                break;
            case "01":
                responseMessage = context.getString(R.string.response_code_01);
                break;
            case "03":
                responseMessage = context.getString(R.string.response_code_03);
                break;
            case "04":
                responseMessage = context.getString(R.string.response_code_04);
                break;
            case "05":
                responseMessage = context.getString(R.string.response_code_05);
                break;
            case"07":
                responseMessage = context.getString(R.string.response_code_07);
                break;
            case"12":
                responseMessage = context.getString(R.string.response_code_12);
                break;
            case "13":
                responseMessage = context.getString(R.string.response_code_13);
                break;
            case "14":
                responseMessage = context.getString(R.string.response_code_14);
                break;
            case"43":
                responseMessage = context.getString(R.string.response_code_43);
                break;
            case "45":
                responseMessage = context.getString(R.string.response_code_45);
                break;
            case "46":
                responseMessage = context.getString(R.string.response_code_46);
                break;
            case "48":
                responseMessage = context.getString(R.string.response_code_48);
                break;
            case"51":
                responseMessage = context.getString(R.string.response_code_51);
                break;
            case "54":
                responseMessage = context.getString(R.string.response_code_54);
                break;
            case "56":
                responseMessage = context.getString(R.string.response_code_56);
                break;
            case"57":
                responseMessage = context.getString(R.string.response_code_57);
                break;
            case "61":
                responseMessage = context.getString(R.string.response_code_61);
                break;
            case "76":
                responseMessage = context.getString(R.string.response_code_76);
                break;
            case "91":
                responseMessage = context.getString(R.string.response_code_91);
                break;
            case "96":
                responseMessage = context.getString(R.string.response_code_96);
                break;
            // Catches every unrecognized code, including an empty string, so any non-null input
            // returns a message.
            default:
                responseMessage = context.getString(R.string.response_code_default);
                break;
        }
        return responseMessage;
    }
}
