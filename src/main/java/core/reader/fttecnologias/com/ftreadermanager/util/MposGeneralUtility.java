/*
 * Computes base, tax, discount and total for a sale, and picks a merchant from logon data by id.
 * The tax helper fills a TransactionTax, while the lookup helpers scan a MerchantDetail list and
 * return the first entry whose id matches, or null.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.TransactionTax;
import core.reader.fttecnologias.com.ftreadermanager.structs.response.LogonResponse;

import java.util.List;

public class MposGeneralUtility {
    public static TransactionTax calculateTaxAndDiscount(double amount, double taxPercentage, double discountPercentage, boolean isAmountTaxInclusive) {
        // Turns a percentage into a fraction, so 16 becomes 0.16.
        taxPercentage = ((taxPercentage * 100.0d) / 100.0d) / 100.0d;
        discountPercentage = ((discountPercentage * 100.0d) / 100.0d) / 100.0d;
        double baseAmount;
        if (isAmountTaxInclusive) {
            // Remove the discounted tax already contained in the amount
            baseAmount = (100.0d * amount) / (100.0d + (100.0d * taxPercentage) - ((100.0d * taxPercentage) * discountPercentage));
        } else {
            baseAmount = amount;
        }
        double taxAmount = taxPercentage * baseAmount;
        double discountAmount = discountPercentage * taxAmount;
        // For a tax-exclusive amount of 100 with tax 16 and discount 50, the total is 100 + 16 − 8
        // = 108.
        double totalAmount = (taxAmount - discountAmount) + baseAmount;
        TransactionTax transactionTax = new TransactionTax();
        try {
            transactionTax.setBaseAmount(baseAmount);
            transactionTax.setTaxAmount(taxAmount);
            transactionTax.setDiscountAmount(discountAmount);
            transactionTax.setTotalAmount(totalAmount);
        } catch (Exception e) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "calculateTaxAndDiscount Exception: " + e.getMessage());
        }
        return transactionTax;
    }

    public static MerchantDetail getMerchantDetail(List<MerchantDetail> MerchantDetailList, int getFtId) {
        try {
            for (MerchantDetail MerchantDetail : MerchantDetailList) {
                if (MerchantDetail.getId() == getFtId) {
                    return MerchantDetail;
                }
            }
            // No match, or a null list, yields null.
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static MerchantDetail getMerchantDetail(LogonResponse logonResponse, int getFtId) {
        boolean isMultiMerchantMpos;
        try {
            isMultiMerchantMpos = logonResponse.isMultiMerchantMpos();
            if (!isMultiMerchantMpos) {
                // A single-merchant logon ignores the id and returns the sole entry, or null when
                // the list holds zero or several.
                return logonResponse.getMerchantDetailList().size() == 1 ? logonResponse.getMerchantDetailList().get(0) : null;
            }
            try {
                for (MerchantDetail merchantDetail : logonResponse.getMerchantDetailList()) {
                    if (merchantDetail.getId() == getFtId) {
                        return merchantDetail;
                    }
                }
                // A multi-merchant logon with no matching id also yields null.
                return null;
            } catch (Exception e) {
                return null;
            }
        } catch (Exception e2) {
            return null;
        }
    }
}
