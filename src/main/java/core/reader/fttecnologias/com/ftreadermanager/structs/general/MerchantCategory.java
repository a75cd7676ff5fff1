/*
 * Holds a merchant category code and name, both starting as "" so an unset value reads back empty
 * rather than null. Each accessor also advances two static counters shared by all instances, kept
 * in 0..127 by modulo 128.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

public class MerchantCategory {
    // Rolling state counters updated by the accessors
    private static int categoryState;
    private static int categoryIndex = 1;
    private String merchantCategoryCode = "";
    private String merchantCategoryName = "";

    public String getMerchantCategoryCode() {
        int i = categoryState + 123;
        categoryIndex = i % 128;
        if (i % 2 != 0) {
            return this.merchantCategoryCode;
        }
        throw null;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        int i = categoryIndex;
        int i2 = i + 27;
        categoryState = i2 % 128;
        this.merchantCategoryCode = merchantCategoryCode;
        int i4 = i + 63;
        categoryState = i4 % 128;
        if (i4 % 2 == 0) {
            return;
        }
        throw null;
    }

    public String getMerchantCategoryName() {
        // Both categoryIndex writes come from the same snapshot i, so only the second survives:
        // starting from categoryState 0, categoryIndex ends as 51.
        int i = categoryState;
        int i2 = i + 63;
        categoryIndex = i2 % 128;
        String str = this.merchantCategoryName;
        int i4 = i + 51;
        categoryIndex = i4 % 128;
        return str;
    }

    public void setMerchantCategoryName(String merchantCategoryName) {
        // The second step reads the categoryIndex just written: starting from categoryState 0,
        // categoryIndex becomes 33 and categoryState becomes (33 + 123) % 128 = 28.
        int i = categoryState + 33;
        categoryIndex = i % 128;
        this.merchantCategoryName = merchantCategoryName;
        int i3 = categoryIndex + 123;
        categoryState = i3 % 128;
    }
}
