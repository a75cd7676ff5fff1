/*
 * Decides from the merchant's per-tag signature limits whether a card payment needs a signature,
 * and returns the raw limit string for a tag.
 */
package core.reader.fttecnologias.com.customutils.util;

import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;

public class cvmUtility {
    public static boolean isSignatureNeeded(MerchantDetail merchantDetail, double amount, String tagValue) {
        boolean signatureNeeded = false;
        double signatureAmountLimit = 0.0;
        try {
            // A tag with no configured limit gets a limit of 0, so any positive amount needs a
            // signature.
            signatureAmountLimit = merchantDetail.getSignatureLimits().containsKey(tagValue)?CustomUtils.isoAmountToDouble(merchantDetail.getSignatureLimits().get(tagValue)):0.0;
            CustomUtils.printLog('I', "ContactlessReaderTAG", "Signature Amount Limit: "+signatureAmountLimit);
            // The limit itself is allowed: with a limit of 50.0, an amount of 50 needs no
            // signature, while 50.01 does.
            if(amount <= signatureAmountLimit){
                signatureNeeded = false;
            } else {
                signatureNeeded = true;
            }
        } catch (Exception e) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "isSignatureNeeded Exception: " + e.getMessage());
            // Any failure, such as a null merchant detail, falls back to requiring a signature.
            signatureNeeded = true;
        }
        return signatureNeeded;
    }
    public static String getSignatureIsoAmount(MerchantDetail merchantDetail, double amount, String tagValue) {
        // The default string is returned both for an unknown tag and when the lookup throws.
        String signatureAmountLimit = "000000000000";
        try {
            signatureAmountLimit = merchantDetail.getSignatureLimits().containsKey(tagValue)?merchantDetail.getSignatureLimits().get(tagValue):"000000000000";
            CustomUtils.printLog('I', "ContactlessReaderTAG", "Signature Amount Limit: "+signatureAmountLimit);
        } catch (Exception e) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "isSignatureNeeded Exception: " + e.getMessage());
        }
        return signatureAmountLimit;
    }
}
