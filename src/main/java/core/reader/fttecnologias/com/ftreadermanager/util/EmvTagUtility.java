/*
 * Decides whether an EMV tag, given as hex text, is on the allow list for Visa or for Mastercard,
 * using one chain of case-insensitive comparisons against the tag constants for each scheme.
 * Branches are checked top to bottom and the first match decides; a tag that no branch lists gives
 * false. The two lists share most tags. The Visa list also accepts issuer application data, floor
 * limit, POS entry mode, account reference, mobile support indicator, application label, issuer
 * country code and transaction time, while the Mastercard list rejects issuer application data
 * outright.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import static core.reader.fttecnologias.com.ftreadermanager.emv.EMVTags.*;

import core.reader.fttecnologias.com.ftreadermanager.emv.system.mastercard.MCTags;
import core.reader.fttecnologias.com.ftreadermanager.emv.system.visa.VISATags;

public class EmvTagUtility {

    /**
     * Both the input and each constant's hex ID are upper-cased, so lower- and upper-case
     * spellings of a tag match alike. A null tag throws NullPointerException at the first
     * comparison, and nothing here catches it.
     */
    public static boolean isTagInWhiteListForVisa(String tag){
        // Stays false unless a listed branch matches, which is the answer for any unknown tag.
        boolean condition = false;

        if(tag.toUpperCase().equals(TRANSACTION_CURRENCY_CODE.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(PAN_SEQUENCE_NUMBER.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(APPLICATION_INTERCHANGE_PROFILE.getTagHexID().toUpperCase()) ||
                tag.toUpperCase().equals(TERMINAL_VERIFICATION_RESULTS.getTagHexID().toUpperCase()) ||
                tag.toUpperCase().equals(TRANSACTION_DATE.getTagHexID().toUpperCase()) ||
                tag.toUpperCase().equals(TRANSACTION_TYPE.getTagHexID().toUpperCase())){
            // Four tags share one branch, and grouping them changes nothing because each gives
            // true.
            condition = true;
        } else if(tag.toUpperCase().equals(AMOUNT_AUTHORISED_NUMERIC.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(AMOUNT_OTHER_NUMERIC.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(APP_VERSION_NUMBER_CARD.getTagHexID().toUpperCase())){
            // Returns at once instead of leaving condition false; the result is the same, but no
            // later branch is tried.
            return false;
        } else if(tag.toUpperCase().equals(APP_VERSION_NUMBER_TERMINAL.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(ISSUER_APPLICATION_DATA.getTagHexID().toUpperCase())){
            // Accepted for Visa, whereas the Mastercard check refuses this same tag explicitly.
            condition = true;
        } else if(tag.toUpperCase().equals(TERMINAL_COUNTRY_CODE.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(TERMINAL_FLOOR_LIMIT.getTagHexID().toUpperCase())){
            // Floor limit appears only in the Visa list.
            condition = true;
        } else if(tag.toUpperCase().equals(APP_CRYPTOGRAM.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(CRYPTOGRAM_INFORMATION_DATA.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(TERMINAL_CAPABILITIES.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(CVM_RESULTS.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(TERMINAL_TYPE.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(APP_TRANSACTION_COUNTER.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(UNPREDICTABLE_NUMBER.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(INTERFACE_DEVICE_SERIAL_NUMBER.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(DEDICATED_FILE_NAME.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(TRANSACTION_SEQUENCE_COUNTER.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(POINT_OF_SERVICE_ENTRY_MODE.getTagHexID().toUpperCase())){
            // From here down, POS entry mode, account reference, mobile support indicator,
            // application label, issuer country code and transaction time are Visa-only. Customer
            // exclusive data, form factor indicator and third-party data are accepted by both
            // checks.
            condition = true;
        } else if(tag.toUpperCase().equals(VISATags.CUSTOMER_EXCLUSIVE_DATA.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(PAYMENT_ACCOUNT_REFERENCE.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(MCTags.MOBILE_SUPPORT_INDICATOR.getTagHexID().toUpperCase())){
            // A Mastercard tag constant, yet it is listed only on the Visa side;
            // isTagInWhiteListForMC does not accept it.
            condition = true;
        } else if(tag.toUpperCase().equals(VISATags.FORM_FACTOR_INDICATOR.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(MCTags.THIRD_PARTY_DATA.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(APPLICATION_LABEL.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(ISSUER_COUNTRY_CODE.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(TRANSACTION_TIME.getTagHexID().toUpperCase())){
            condition = true;
        }

        return condition;
    }

    /**
     * Follows the same pattern as the Visa check over a shorter list, with the same case handling
     * and the same throw on a null tag.
     */
    public static boolean isTagInWhiteListForMC(String tag){
        boolean condition = false;

        if(tag.toUpperCase().equals(TRANSACTION_CURRENCY_CODE.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(PAN_SEQUENCE_NUMBER.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(APPLICATION_INTERCHANGE_PROFILE.getTagHexID().toUpperCase()) ||
                tag.toUpperCase().equals(TERMINAL_VERIFICATION_RESULTS.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(TRANSACTION_DATE.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(TRANSACTION_TYPE.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(AMOUNT_AUTHORISED_NUMERIC.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(AMOUNT_OTHER_NUMERIC.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(APP_VERSION_NUMBER_CARD.getTagHexID().toUpperCase())){
            // Card application version is refused explicitly by both schemes.
            return false;
        } else if(tag.toUpperCase().equals(APP_VERSION_NUMBER_TERMINAL.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(ISSUER_APPLICATION_DATA.getTagHexID().toUpperCase())){
            // Refused explicitly, the reverse of the Visa check, so this tag ends the chain with
            // false.
            return false;
        } else if(tag.toUpperCase().equals(TERMINAL_COUNTRY_CODE.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(APP_CRYPTOGRAM.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(CRYPTOGRAM_INFORMATION_DATA.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(TERMINAL_CAPABILITIES.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(CVM_RESULTS.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(TERMINAL_TYPE.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(APP_TRANSACTION_COUNTER.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(UNPREDICTABLE_NUMBER.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(INTERFACE_DEVICE_SERIAL_NUMBER.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(DEDICATED_FILE_NAME.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(TRANSACTION_SEQUENCE_COUNTER.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(VISATags.CUSTOMER_EXCLUSIVE_DATA.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(VISATags.FORM_FACTOR_INDICATOR.getTagHexID().toUpperCase())){
            condition = true;
        } else if(tag.toUpperCase().equals(MCTags.THIRD_PARTY_DATA.getTagHexID().toUpperCase())){
            condition = true;
        }

        // Tags that only the Visa check lists, such as transaction time or application label,
        // reach this point still false.
        return condition;
    }

}
