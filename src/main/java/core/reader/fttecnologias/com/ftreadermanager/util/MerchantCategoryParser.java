/*
 * Splits a delimited merchant-category string into MerchantCategory objects, one per entry, in
 * input order.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.MerchantCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MerchantCategoryParser {

    public static List<MerchantCategory> ParseMerchantCategory(String merchantIdStr) {
        List<MerchantCategory> merchantCategoryList = new ArrayList<>();

        try {
            // Entries are separated by '|', code and name within an entry by '^'
            String[] merchantSplit = merchantIdStr.split("\\|");
            for (String str : Arrays.asList(merchantSplit)) {
                MerchantCategory merchantCategory = new MerchantCategory();
                // "5411^Grocery|5812^Restaurants" yields two entries, with codes 5411 and 5812 and
                // their names.
                List<String> fields = Arrays.asList(str.split("\\^"));
                try {
                    merchantCategory.setMerchantCategoryCode(fields.get(0));
                    merchantCategory.setMerchantCategoryName(fields.get(1));
                } catch (Exception e1) {
                    CustomUtils.printLog('E', "ContactlessReaderTAG", "ParseMultiMerchantData Exception: " + e1.getMessage());
                }
                merchantCategoryList.add(merchantCategory);
            }

        } catch (Exception ignored) {
        }
        return merchantCategoryList;
    }
}
