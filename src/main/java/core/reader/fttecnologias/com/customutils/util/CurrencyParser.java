/*
 * Maps currency codes to CurrencyInfo objects using a string-array resource whose rows hold
 * pipe-separated fields: code, description and a second code. parseCurrencyData scans every row
 * for each requested code, and getCurrencyInfo calls it for a single code.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.content.Context;

import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.ftreadermanager.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public  class CurrencyParser {
    public static List<CurrencyInfo> parseCurrencyData(Context context, List<String> currencyCodeList) {
        List<CurrencyInfo> arrCurrencyInfo = new ArrayList<>();

        try {
            // Results follow the order of currencyCodeList, and a code listed twice is added
            // twice; any exception stops the scan and returns what was collected so far.
            for (String code : currencyCodeList) {
                for (String rowData : Arrays.asList(context.getResources().getStringArray(R.array.currency_data))) {
                    CurrencyInfo currencyInfo = new CurrencyInfo();
                    String currencyCode = rowData.split("\\|")[0];
                    if (currencyCode.trim().equals(code)) {
                        currencyInfo.setCurrencyCode(currencyCode);
                        currencyInfo.setCurrencyDescription(rowData.split("\\|")[1]);
                        currencyInfo.setCurrencyCode3(rowData.split("\\|")[2]);
                        arrCurrencyInfo.add(currencyInfo);
                    }
                }
            }
        } catch (Exception ex) {
        }
        return arrCurrencyInfo;
    }
    public static CurrencyInfo getCurrencyInfo(Context context, String currencyCode) {
        CurrencyInfo currencyInfo = new CurrencyInfo();
        try {
            List<CurrencyInfo> arrCurrencyInfo = parseCurrencyData(context, Arrays.asList(currencyCode));
            // When nothing matches, get(0) throws and the empty CurrencyInfo created above is
            // returned.
            currencyInfo = arrCurrencyInfo.get(0);
        } catch (Exception ex) {
        }
        return currencyInfo;
    }
}
