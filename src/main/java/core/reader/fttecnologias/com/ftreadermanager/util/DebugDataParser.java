/*
 * Turns one caret-separated string into a DebugData by position. Fields 0 to 21 fill the id,
 * amounts, balances, transaction details, six yes/no support flags, two set names and the terminal
 * country code, and parsing stops quietly at the first bad or missing field.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.DebugData;

import java.util.Arrays;
import java.util.List;

public class DebugDataParser {
    public static DebugData ParseDebugData(String data) {
        DebugData debugData = new DebugData();
        try {
            // The caret is escaped because split takes a regex; split also drops trailing empty
            // fields, which shortens the list.
            String[] splitted = data.split("\\^");
            List<String> dataList = Arrays.asList(splitted);
            try {
                // Set first, so a string that fails part way still comes back with the flag on and
                // the fields read so far.
                debugData.setUseDebugData(true);
                debugData.setId(Integer.valueOf(dataList.get(0)));
                debugData.setAccountType(dataList.get(1));
                debugData.setAmountAuthNumeric(dataList.get(2));
                debugData.setAmountOtherNumeric(dataList.get(3));
                debugData.setBalanceBeforeAc(dataList.get(4));
                debugData.setBalanceAfterAc(dataList.get(5));
                debugData.setMerchantCustomData(dataList.get(6));
                debugData.setTransactionCategoryCode(dataList.get(7));
                debugData.setTransactionCurrencyCode(dataList.get(8));
                debugData.setTransactionCurrencyExponent(dataList.get(9));
                debugData.setTransactionDate(dataList.get(10));
                debugData.setTransactionTime(dataList.get(11));
                debugData.setTransactionType(dataList.get(12));

                // Only the exact text "1" gives true; "0", "true" or a blank give false.
                debugData.setStatusCheckSupport(dataList.get(13).equals("1"));
                debugData.setZeroAmountAllowedCheckSupport(dataList.get(14).equals("1"));
                debugData.setReaderContactlessTransactionLimitCheckSupport(dataList.get(15).equals("1"));
                debugData.setReaderFloorLimitCheckSupport(dataList.get(16).equals("1"));
                debugData.setReaderCVMReqLimitCheckSupport(dataList.get(17).equals("1"));
                debugData.setSignatureSupported(dataList.get(18).equals("1"));

                debugData.setDataSetName(dataList.get(19));
                debugData.setDekdetName(dataList.get(20));

                debugData.setTerminalCountryCode(dataList.get(21));

            } catch (Exception ex) {
                // A list shorter than 22 parts or a non-numeric id ends up here, and the partly
                // filled object is still returned.
                CustomUtils.printLog('E', "ContactlessReaderTAG","ParseDebugData Exception: " + ex.getMessage());
            }
        } catch (Exception e) {
        }
        // A null input fails at split and is caught silently, returning a DebugData with nothing
        // set.
        return debugData;
    }
}
