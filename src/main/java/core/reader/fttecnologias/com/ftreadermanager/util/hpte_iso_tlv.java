/*
 * Encodes and decodes a flat text message format in which each element is a tag, a decimal length
 * and a value, and holds one String field per known tag. Basic elements use numeric tags such as
 * "04" and private elements use two-letter tags such as "UN". The build* methods copy values from
 * a request object into chosen fields and then call pack_tlv, which walks every field in a fixed
 * order and emits the non-empty ones. unpack_Tlv, reached directly or through the String
 * constructor, does the reverse: it splits received text into elements and assigns each recognised
 * tag to its field. Fields stay on the instance between calls, and the two static counters are
 * shared by every instance; many methods rewrite the counters, and their parity picks the branch
 * taken at several sites.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.enums.SpecialProcessClient;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.AuthorizationRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.ImeiPEKRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.LogonRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.MailVoucherRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.PINPEKRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.RapidOnBoardingRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.RapidOnBoardingResendSMSRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.RapidOnBoardingSendSMSRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.RapidOnBoardingValidateSMSCodeRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.SecurityCheckCountRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.SettlementRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.SignUpUserRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.StoreVoucherDataRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.TransactionAnnulmentRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.TransactionPEKRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.TransactionReversalRequest;
import core.reader.fttecnologias.com.ftreadermanager.structs.request.TransactionsHistoryRequest;

/**
 * An instance is used in one of two ways. One way is to start from the no-arg constructor, fill
 * fields directly or through a build* method, and call pack_tlv. The other is to pass received
 * text to the String constructor or to unpack_Tlv and then read the fields. Each basic field packs
 * under the number in its name, so T04 goes out as "04". Each private field packs under the two
 * letters that follow its leading T, so TUN goes out as "UN" and TIN as "IN".
 */
public class hpte_iso_tlv {

    /**
     * Holds the last text given to the String constructor or to unpack_Tlv, or the empty string
     * from the no-arg constructor. pack_tlv returns its output without writing it here, so this
     * field does not follow later edits to the tag fields.
     */
    public String tlvData; //PACKED DATA

    /**
     * Within this class only the no-arg constructor writes this flag, and nothing here reads it.
     * The String constructor leaves it at Java's default of false.
     */
    public boolean makApproved; //default == false

    //    BASIC TAGS
    public String T00_MESSAGE_TYPE; //MESSAGE TYPE
    /**
     * pack_tlv writes the basic fields in the order they are declared here, each under the
     * two-digit number in its name. unpack_Tlv accepts them in any order and assigns whichever
     * tags it finds.
     */
    public String T02_PRIMARY_ACCOUNT_NUMBER; //PAN
    public String T03_PROCESSING_CODE; //PROCESSING C
    public String T04_AMOUNT_TRANS; //AMOUNT TRANS
    /**
     * Every build* method fills this field from the request's getSystemTrace getter; the two
     * voucher builders read it from their voucher data or leave it out.
     */
    public String T11_SYSTEM_TRACE_NUMBER; //System trace
    public String T12_TIME_LOCAL_TRANS; //TIME-LOCAL TRANS
    public String T13_DATE_LOCAL_TRANS; //DATELOCAL TRANS
    public String T14_DATE_EXPIRATION; //EXPIRATION DATE
    /**
     * Besides carrying a parsed response, this field is set to "96" by unpack_Tlv whenever parsing
     * throws, so that value also marks text that could not be fully decoded.
     */
    public String T18_MERCHANT_TYPE; //MERCHANT TYPE
    public String T22_POS_ENTRY_MODE; //POS ENTRY MODE
    /**
     * buildMPOSManualTransactionMessage, buildStoreVoucherData and buildSendAnnulment fill this
     * field. pack_tlv emits it under tag 41 through a parity test that currently resolves to 41.
     */
    public String T24_NII; //NII
    public String T25_POS_CONDITION_CODE; //POS CONDITION CODE
    public String T35_TRACK_2_DATA; //TRACK 2 DATA
    public String T37_RETRIEVAL_REF_NO; //RETRIEV REF. NO.
    public String T38_AUTH_ID_RESPONSE; //AUTH ID RESPONSE
    public String T39_RESPONSE_CODE; //RESPONSE CODE
    public String T41_TERMINAL_ID; //TERMINAL-ID
    public String T42_CARD_ACQ_ID; //CARD ACQ ID
    public String T43_CARD_ACQ_NAME; //CARD ACQ NAME
    public String T45_TRACK_1_DATA; //TRACK 1 DATA
    /**
     * This is one of five tags whose length prefix is five digits rather than three; the other
     * four are SD, MD, SG and DP. The wider prefix lets values of up to 99999 characters fit. The
     * builders fill it from two-letter markers, each followed by a two-digit count. For example, 6
     * quotas and 3 extrafinancing with loyalty give "VC06EF03LU".
     */
    public String T48_ADD_DATA_PRIVATE; //Additional data - Private
    public String T49_CURRENCY_CODE; //CURRENCY CODE
    public String T52_PIN_DATA; //PIN DATA
    public String T53_SECURITY_CONTROL_INFO; //Security related control information
    /**
     * The builders that handle card-read transactions fill this field from the card data's
     * getTransactionIccData, or from getIccData for reversals. It uses the ordinary three-digit
     * length prefix, so its value must stay at or below 999 characters to fit.
     */
    public String T54_ADDITIONAL_AMOUNTS; //Additional amounts
    public String T55_ICC_SYS_RELATED_DATA; //ICC SYS RELATED DATA
    /**
     * The transaction, PEK and reversal builders put the request's KSN here: getDukptKSN,
     * getDukptKsn or getKsn, depending on the request type.
     */
    public String T60_PRIVATE_USE; //PRIVATE USE
    /**
     * Most builders put the request's getJackSerial value here. pack_tlv tests this field with
     * CustomUtils.isNullOrBlank, whereas every other field is tested with equals("").
     */
    public String T61_PRODUCT_CODES; //PRODUCT CODES
    public String T62_INVOICE_REF; //INVOICE - REF
    /**
     * buildMPOSManualTransactionMessage stores the sale description here. pack_tlv sends it under
     * tag 63 through the parity test at its emit site.
     */
    public String T63_ADDITIONAL_DATA; //ADDITIONAL DATA
    public String T64_MESSAGE_AUTH_CODE; //MESSAGE AUTH CODE


    //    Private user tags
    public String TUN_USER_NAME; //USER NAME
    public String TUP_USER_PASSWORD; //USER PASSWORD
    /**
     * This tag uses a five-digit length prefix in both pack_tlv and unpack_Tlv.
     * buildStoreVoucherData and buildRapidOnBoarding fill it.
     */
    public String TSD_SIGNATURE_DATA; //SIGNATURE DATA
    public String TCN_CARDHOLDER_NAME; //CARDHOLDER NAME
    public String TRT_REASON_TEXT; //REASON TEXT
    /**
     * buildStoreVoucherData fills this with each address followed by '^', so two addresses "a" and
     * "b" become "a^b^". The other builders that set it copy a single getter's value.
     */
    public String TEM_EMAIL; //EMAIL
    public String TGP_GLOBAL_POSITION; //GLOBAL POSITION
    public String TNP_NEW_PASSWORD; //NEW PASSWORD
    public String TCC_COUNTRY_CODE; //COUNTRY CODE
    public String TCI_CALLER_ID; //CALLER ID
    public String TCZ_CALLER_COUNTRY_CODE_ZONE; //CALLER COUNTRY CODE/ZONE
    public String TMV_MOBILE_VERSION; //MOBILE VERSION
    public String TQD_QUOTAS_DATA; //QUOTAS DATA
    public String TQA_QUOTAS_ACTIVE; //QUOTAS ACTIVE
    public String TAI_APPLICATION_ID;//APPLICATION ID
    public String TCL_CARD_LABEL;//CARD LABEL

    public String TDT_DEVICE_TYPE; //DEVICE TYPE
    public String TRP_REQUEST_PASSWORD; //REQUEST PASSWORD
    /**
     * Every build* method assigns this field from blankValue() rather than from the request.
     */
    public String TMA_MESSAGE_AUTHENTICATION; //MESSAGE AUTHENTICATION
    public String TTC_TERMINAL_CAPABILITIES; //TERMINAL CAPABILITIES
    public String TCB_CAPABILITIES_BELOW_CVM; //CAPABILITIES BELOW CVM
    public String TCA_CAPABILITIES_ABOVE_CVM; //CAPABILITIES ABOVE CVM
    public String TUI_UNIQUE_IDENTIFIER; //UNIQUE IDENTIFIER
    public String TFL_FLOOR_LIMIT; //FLOOR LIMIT

    public String TRS_REQUEST_SIGNATURE; //REQUEST SIGNATURE

    public String TFC_FORCE_CONTACT; //FORCE CONTACT
    public String TSI_STATUS_INFORMATION; //STATUS INFORMATION

    public String TAC_ALLOW_CREATE_USER; //ALLOW CREATE USER
    public String TUF_USER_FIRST_NAME; //USER FIRST NAME
    public String TDO_USER_DOCUMENT_IDENTIFICATION; //DOCUMENT IDENTIFICATION
    public String TUL_USER_LAST_NAME; //USER LAST NAME
    public String TPN_PHONE_NUMBER; //PHONE NUMBER
    public String TPQ_PASSWORD_QUESTION; //PASSWORD QUESTION
    public String TPA_PASSWORD_ANSWER; //PASSWORD ANSWER
    public String TBI_BI_URL; //BI URL
    /**
     * unpack_Tlv keeps the full received value for this tag, because its parity test resolves to
     * substring(0, Longitud).
     */
    public String TUG_USER_GUIDE_URL; //USER GUIDE URL

    public String TCD_TRANSACTION_CRYPTOGRAM_DATA; //TRANSACTION CRYPTOGRAM DATA
    public String TMM_MULTI_MERCHANT; //MULTI MERCHANT
    /**
     * This tag uses the five-digit length prefix in both directions, like T48, SD, SG and DP.
     */
    public String TMD_MULTI_MERCHANT_DETAILS; //MULTI MERCHANT DETAILS
    /**
     * The transaction builders fill this field from String.valueOf(merchant id), and only when
     * that id is greater than zero. Otherwise the field keeps whatever value it already held.
     */
    public String TMI_MULTI_MERCHANT_ID; //MULTI MERCHANT ID
    public String TCS_CURRENCY_CODE_SECONDARY; //CURRENCY CODE SECONDARY
    public String TSC_SIGNATURE_COMMENTS; //SIGNATURE COMMENTS

    public String TBN_BATCH_NUMBER; //BATCH NUMBER
    public String TAM_ALLOW_MANUAL_ENTRY; //ALLOW MANUAL ENTRY
    public String TLR_MPOS_LOG_RESPONSE; //MPOS LOG RESPONSE
    public String TRD_MPOS_LOG_RESPONSE_DETAILS; //MPOS LOG RESPONSE DETAILS
    public String TLC_LOG_COMMAND; //LOG COMMAND
    public String TCR_CVC_REQUIRED; //CVC REQUIRED
    public String TTR_TAX_RATE; //TAX RATE
    public String TRR_RETURN_RATE; //RETURN RATE

    public String TTI_TAX_INCLUDED; //TAX INCLUDED
    /**
     * Like the other amounts, this field is filled through CustomUtils.doubleAmountToIso when tax
     * applies. The sale and manual builders gate it on isTransactionWithTax, while the refund and
     * offline builders gate it on the merchant's applyTaxToTransaction.
     */
    public String TTA_TAX_AMOUNT; //TAX AMOUNT
    public String TTD_TAX_AMOUNT_DISCOUNTED; //TAX AMOUNT DISCOUNTED
    public String TTK_TRANSPORT_KEY; //TRANSPORT KEY
    public String TPE_PRIMARY_ENCRYPTION_KEY; //PRIMARY ENCRYPTION KEY
    public String TPI_PERSONAL_ID; //PERSONAL ID

    public String TSM_SECURITY_MESSAGE; //SECURITY MESSAGE
    public String TAT_ACTIVE_TERMINAL; //ACTIVE TERMINAL

    public String TSA_SAFETYNET_API_KEY; //SAFETYNET API KEY
    public String TSN_SAFETYNET_NONCE; //SAFETYNET NONCE
    /**
     * buildSendLogonRequest fills this field. It is packed with a five-digit length prefix, so a
     * result longer than 999 characters still round-trips through unpack_Tlv.
     */
    public String TSG_SAFETYNET_ONGOING_RESULT; //SAFETYNET ONGOING RESULT
    public String TSV_SAFETYNET_VALIDATION_RESULT; //SAFETYNET VALIDATION RESULT

    public String TDI_DEVICE_IMEI; //DEVICE IMEI
    public String TIK_IMEI_KSN; //IMEI KSN
    public String TRC_REQUEST_CARD_PIN; //REQUEST CARD PIN
    public String TPR_PIN_REQUEST_AMOUNT; //PIN REQUEST AMOUNT
    public String TUD_USE_DEBUG_DATA; //USE DEBUG DATA
    public String TDD_DEBUG_DATA; //DEBUG DATA
    public String TFG_FORCE_GEOLOCATION; //FORCE GEOLOCATION
    public String TCV_CARD_VERIFICATION_VALUE; //CARD VERIFICATION VALUE
    public String TVC_SMS_VERIFICATION_CODE; //SMS VERIFICATION CODE

    public String TAR_ALLOW_ROB; //ALLOW ROB
    public String TSS_ROB_SMS_SENT; //ROB SMS SENT
    public String TPC_ROB_PHONE_CONFIRMED_SMS; //ROB PHONE CONFIRMED SMS
    public String TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST; //ROB SUPPORTED MERCHANT CATEGORY LIST
    /**
     * buildRapidOnBoarding fills this field. It is one of the five tags packed and parsed with a
     * five-digit length prefix.
     */
    public String TDP_USER_DOCUMENT_PHOTO; //USER DOCUMENT PHOTO
    public String TAP_APPLICATION_PACKAGE; //APPLICATION PACKAGE
    public String TDM_DEVICE_MANUFACTURER; //DEVICE MANUFACTURER

    public String TSL_SIGNATURE_LIMITS; //SIGNATURE LIMITS
    public String TAS_ALLOW_SETTLEMENT; //ALLOW SETTLEMENT
    public String TAF_APPLICATION_FRANCHISE_ID; //APPLICATIONFRANCHISE ID
    public String TRA_ALLOW_REFUND_TRANSACTION; //ALLOW REFUND TRANSACTION
    public String TEA_EXTRAFINANCING_ACTIVE; //EXTRAFINANCING ACTIVE
    public String TED_EXTRAFINANCING_DATA; //EXTRAFINANCING DATA
    public String TAL_ALLOW_LOYALTY; //ALLOW LOYALTY

    public String TMS_MISCELLANEOUS_AMOUNT; //MISCELLANEOUS AMOUNT
    public String TPK_MPOS_PIN_KSN; //MPOS PIN KSN

    //    Naranjax fields
    public String TIP_NARANJAX_INSTALLMENT_PLAN_ID; //INSTALLMENT PLAN ID
    /**
     * buildMPOSTransactionRequest fills this field for both NARANJA_X and TOTALNET requests. It is
     * the only one of these installment fields that the TOTALNET branch sets.
     */
    public String TIQ_NARANJAX_INSTALLMENT_PLAN_QUOTAS; //INSTALLMENT PLAN QUOTAS
    public String TOA_NARANJAX_INSTALLMENT_ORIGINAL_AMOUNT; //INSTALLMENT ORIGINAL AMOUNT
    /**
     * buildMPOSTransactionRequest sets this to "1" or "0" from getInstallmentIsGovernmentPlan, and
     * only for NARANJA_X requests.
     */
    public String TIG_NARANJAX_INSTALLMENT_IS_GOVERMENT_PLAN; //INSTALLMENT IS GOVERNMENT PLAN
    public String TIN_INDI; //INDI

    // Call counters: counterOne stays odd and counterTwo even, so the guarded throws are never reached
    private static int counterOne = 1;
    /**
     * This counter starts at Java's default of 0, so it begins even. Being static, both counters
     * are shared by every instance and every thread using this class.
     */
    private static int counterTwo;

    /**
     * The method returns its local literal unchanged; the lines in between only rewrite
     * counterOne. With counterTwo at 0, captureOne is 67 and captureThree is 33, so counterOne
     * ends at 33. The even test before the throw then fails.
     */
    private static String blankValue() {
        String blank = "";
        int captureOne = counterTwo + (16 + 51);
        counterOne = captureOne % 128;
        int captureThree = counterTwo + (43 - 10);
        counterOne = captureThree % 128;
        if (captureThree % 2 == 0) {
            throw null;
        }
        return blank;
    }

    /**
     * This constructor stores the text and parses it straight away. Any parse failure is caught
     * inside unpack_Tlv and does not propagate. Only fields whose tags occur in the text are
     * assigned, and the rest stay null because only the no-arg constructor sets defaults. pack_tlv
     * calls equals on those fields, so packing such an instance throws NullPointerException at the
     * first absent field other than T61.
     */
    public hpte_iso_tlv(String tlvData) {
        this.tlvData = tlvData;
        unpack_Tlv(tlvData);
    }

    /**
     * This constructor sets every tag field to the empty string, so pack_tlv can call equals on
     * each one. Any field a builder does not touch is then left out of the packed output.
     */
    public hpte_iso_tlv() {
        this.tlvData = "";
        this.makApproved = false;

        this.T00_MESSAGE_TYPE = "";
        this.T02_PRIMARY_ACCOUNT_NUMBER = "";
        this.T03_PROCESSING_CODE = "";
        this.T04_AMOUNT_TRANS = "";
        this.T11_SYSTEM_TRACE_NUMBER = "";
        this.T12_TIME_LOCAL_TRANS = "";
        this.T13_DATE_LOCAL_TRANS = "";
        this.T14_DATE_EXPIRATION = "";
        this.T18_MERCHANT_TYPE = "";
        this.T22_POS_ENTRY_MODE = "";
        this.T24_NII = "";
        this.T25_POS_CONDITION_CODE = "";
        this.T35_TRACK_2_DATA = "";
        this.T37_RETRIEVAL_REF_NO = "";
        this.T38_AUTH_ID_RESPONSE = "";
        this.T39_RESPONSE_CODE = "";
        this.T41_TERMINAL_ID = "";
        this.T42_CARD_ACQ_ID = "";
        this.T43_CARD_ACQ_NAME = "";
        this.T45_TRACK_1_DATA = "";
        this.T48_ADD_DATA_PRIVATE = "";
        this.T49_CURRENCY_CODE = "";
        this.T52_PIN_DATA = "";
        this.T53_SECURITY_CONTROL_INFO = "";
        this.T54_ADDITIONAL_AMOUNTS = "";
        this.T55_ICC_SYS_RELATED_DATA = "";
        this.T60_PRIVATE_USE = "";
        this.T61_PRODUCT_CODES = "";
        this.T62_INVOICE_REF = "";
        this.T63_ADDITIONAL_DATA = "";
        this.T64_MESSAGE_AUTH_CODE = "";

        this.TUN_USER_NAME = "";
        this.TUP_USER_PASSWORD = "";
        this.TSD_SIGNATURE_DATA = "";
        this.TCN_CARDHOLDER_NAME = "";
        this.TRT_REASON_TEXT = "";
        this.TEM_EMAIL = "";
        this.TGP_GLOBAL_POSITION = "";
        this.TNP_NEW_PASSWORD = "";
        this.TCC_COUNTRY_CODE = "";
        this.TCI_CALLER_ID = "";
        this.TCZ_CALLER_COUNTRY_CODE_ZONE = "";
        this.TMV_MOBILE_VERSION = "";
        this.TQD_QUOTAS_DATA = "";
        this.TQA_QUOTAS_ACTIVE = "";
        this.TAI_APPLICATION_ID= "";
        this.TCL_CARD_LABEL= "";

        this.TDT_DEVICE_TYPE = "";
        this.TRP_REQUEST_PASSWORD = "";
        this.TMA_MESSAGE_AUTHENTICATION = "";
        this.TTC_TERMINAL_CAPABILITIES = "";
        this.TCB_CAPABILITIES_BELOW_CVM = "";
        this.TCA_CAPABILITIES_ABOVE_CVM = "";
        this.TUI_UNIQUE_IDENTIFIER = "";
        this.TFL_FLOOR_LIMIT = "";

        this.TRS_REQUEST_SIGNATURE = "";

        this.TFC_FORCE_CONTACT = "";
        this.TSI_STATUS_INFORMATION = "";

        this.TAC_ALLOW_CREATE_USER = "";
        this.TUF_USER_FIRST_NAME = "";
        this.TDO_USER_DOCUMENT_IDENTIFICATION = "";
        this.TUL_USER_LAST_NAME = "";
        this.TPN_PHONE_NUMBER = "";
        this.TPQ_PASSWORD_QUESTION = "";
        this.TPA_PASSWORD_ANSWER = "";
        this.TBI_BI_URL = "";
        this.TUG_USER_GUIDE_URL = "";

        this.TCD_TRANSACTION_CRYPTOGRAM_DATA = "";
        this.TMM_MULTI_MERCHANT = "";
        this.TMD_MULTI_MERCHANT_DETAILS = "";
        this.TMI_MULTI_MERCHANT_ID = "";
        this.TCS_CURRENCY_CODE_SECONDARY = "";
        this.TSC_SIGNATURE_COMMENTS = "";

        this.TBN_BATCH_NUMBER = "";
        this.TAM_ALLOW_MANUAL_ENTRY = "";
        this.TLR_MPOS_LOG_RESPONSE = "";
        this.TRD_MPOS_LOG_RESPONSE_DETAILS = "";
        this.TLC_LOG_COMMAND = "";
        this.TCR_CVC_REQUIRED = "";
        this.TTR_TAX_RATE = "";
        this.TRR_RETURN_RATE = "";

        this.TTI_TAX_INCLUDED = "";
        this.TTA_TAX_AMOUNT = "";
        this.TTD_TAX_AMOUNT_DISCOUNTED = "";
        this.TTK_TRANSPORT_KEY = "";
        this.TPE_PRIMARY_ENCRYPTION_KEY = "";
        this.TPI_PERSONAL_ID = "";

        this.TSM_SECURITY_MESSAGE = "";
        this.TAT_ACTIVE_TERMINAL = "";

        this.TSA_SAFETYNET_API_KEY = "";
        this.TSN_SAFETYNET_NONCE = "";
        this.TSG_SAFETYNET_ONGOING_RESULT = "";
        this.TSV_SAFETYNET_VALIDATION_RESULT = "";

        this.TDI_DEVICE_IMEI = "";
        this.TIK_IMEI_KSN = "";
        this.TRC_REQUEST_CARD_PIN = "";
        this.TPR_PIN_REQUEST_AMOUNT = "";
        this.TUD_USE_DEBUG_DATA = "";
        this.TDD_DEBUG_DATA = "";
        this.TFG_FORCE_GEOLOCATION = "";
        this.TCV_CARD_VERIFICATION_VALUE = "";
        this.TVC_SMS_VERIFICATION_CODE = "";

        this.TAR_ALLOW_ROB = "";
        this.TSS_ROB_SMS_SENT = "";
        this.TPC_ROB_PHONE_CONFIRMED_SMS = "";
        this.TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST = "";
        this.TDP_USER_DOCUMENT_PHOTO = "";
        this.TAP_APPLICATION_PACKAGE = "";
        this.TDM_DEVICE_MANUFACTURER = "";

        this.TSL_SIGNATURE_LIMITS = "";
        this.TAS_ALLOW_SETTLEMENT = "";
        this.TAF_APPLICATION_FRANCHISE_ID = "";
        this.TRA_ALLOW_REFUND_TRANSACTION = "";
        this.TEA_EXTRAFINANCING_ACTIVE = "";
        this.TED_EXTRAFINANCING_DATA = "";
        this.TAL_ALLOW_LOYALTY = "";

        this.TMS_MISCELLANEOUS_AMOUNT = "";
        this.TPK_MPOS_PIN_KSN = "";

        this.TIP_NARANJAX_INSTALLMENT_PLAN_ID = "";
        this.TIQ_NARANJAX_INSTALLMENT_PLAN_QUOTAS = "";
        this.TOA_NARANJAX_INSTALLMENT_ORIGINAL_AMOUNT = "";
        this.TIG_NARANJAX_INSTALLMENT_IS_GOVERMENT_PLAN = "";
        this.TIN_INDI = "";
    }

    /**
     * Encodes one element as the tag, then the value's length in decimal, then the value. The tag
     * is padded to two characters and the length to three digits, so tag "UN" with value "abc"
     * gives "UN003abc". The length counts Java chars. A value of 1000 characters or more needs a
     * longer prefix than the three digits unpack_Tlv reads for this layout. A null value throws
     * NullPointerException at value.length().
     */
    public String packTLVField(String code, String value) {
        String packed = "";

        // Two-letter codes already fill the width, so padding only changes a code shorter than two
        // characters.
        packed += CustomUtils.leftPad(code, (1 + 1), '0');
        packed += CustomUtils.leftPad(String.valueOf(value.length()), (2 + 1), '0');
        packed += value;
        // Because counterTwo is even, capture is odd; for example 0 + 107 = 107. counterOne
        // becomes 107, and the case 0 branch is not entered.
        int capture = counterTwo + 107;
        counterOne = capture % 128;
        switch (capture % 2) {
            case 0:
                super.hashCode();
                throw null;
        }

        return packed;
    }

    /**
     * This overload uses the same layout with a caller-chosen width for the length. pack_tlv
     * passes 5 for SD, DP, MD and SG so that their prefixes match the five digits unpack_Tlv reads
     * for those tags. For example, "SD" with a 1234-character value starts "SD01234".
     */
    public String packTLVField(String code, String value, int pad) {
        String packed = "";

        packed += CustomUtils.leftPad(code, (1 + 1), '0');
        packed += CustomUtils.leftPad(String.valueOf(value.length()), pad, '0');
        packed += value;
        // An odd counterOne plus 19 is even, for example 1 + 19 = 20, so counterTwo stays even.
        int capture = counterOne + 19;
        counterTwo = capture % 128;

        return packed;
    }

    /**
     * This is the numeric-tag form used for the basic fields. String.valueOf(4) gives "4", which
     * is padded to "04". So T04 holding "000000001000" packs as "04012000000001000", and tag 0
     * becomes "00".
     */
    public String packTLVField(int code, String value) {
        String packed = "";

        packed += CustomUtils.leftPad(String.valueOf(code), (1 + 1), '0');
        packed += CustomUtils.leftPad(String.valueOf(value.length()), (2 + 1), '0');
        packed += value;
        // An odd counterOne plus 61 is even, so counterTwo keeps its even parity after every
        // numeric element.
        int capture = counterOne + 61;
        counterTwo = capture % 128;

        return packed;
    }

    /**
     * This is the numeric-tag form with a custom length width; pack_tlv uses it only for tag 48,
     * with width 5. A T48 value of "VC03" therefore packs as "4800004VC03", matching the
     * five-digit read in unpack_Tlv.
     */
    public String packTLVField(int code, String value, int pad) {
        String packed = "";

        packed += CustomUtils.leftPad(String.valueOf(code), (1 + 1), '0');
        packed += CustomUtils.leftPad(String.valueOf(value.length()), pad, '0');
        packed += value;
        // An odd counterOne plus 1 is even, so capture % 2 is 0 and the method returns normally.
        // This overload depends on counterOne being odd when it is called.
        int capture = counterOne + 1;
        counterTwo = capture % 128;
        if (capture % 2 != 0) {
            throw null;
        }

        return packed;
    }

    /**
     * Concatenates the encoded form of every non-empty field in the order the fields are declared:
     * basic tags by number, then the private tags. The output order therefore does not depend on
     * the order in which fields were set. An instance holding only T00 "0200" and T39 "00" packs
     * as "0000402003900200". A null field throws NullPointerException at its equals test, except
     * T61.
     */
    public String pack_tlv() {
        StringBuilder builder = new StringBuilder();

        if (!this.T00_MESSAGE_TYPE.equals("")) {
            builder.append(packTLVField(0, this.T00_MESSAGE_TYPE));
        }

        if (!this.T02_PRIMARY_ACCOUNT_NUMBER.equals("")) {
            builder.append(packTLVField(2, this.T02_PRIMARY_ACCOUNT_NUMBER));
        }

        if (!this.T03_PROCESSING_CODE.equals("")) {
            builder.append(packTLVField(3, this.T03_PROCESSING_CODE));
        }

        if (!this.T04_AMOUNT_TRANS.equals("")) {
            builder.append(packTLVField(4, this.T04_AMOUNT_TRANS));
        }

        if (!this.T11_SYSTEM_TRACE_NUMBER.equals("")) {
            builder.append(packTLVField(11, this.T11_SYSTEM_TRACE_NUMBER));
        }

        if (!this.T12_TIME_LOCAL_TRANS.equals("")) {
            builder.append(packTLVField(12, this.T12_TIME_LOCAL_TRANS));
        }

        if (!this.T13_DATE_LOCAL_TRANS.equals("")) {
            builder.append(packTLVField(13, this.T13_DATE_LOCAL_TRANS));
        }

        if (!this.T14_DATE_EXPIRATION.equals("")) {
            builder.append(packTLVField(14, this.T14_DATE_EXPIRATION));
        }

        if (!this.T18_MERCHANT_TYPE.equals("")) {
            builder.append(packTLVField(18, this.T18_MERCHANT_TYPE));
        }

        if (!this.T22_POS_ENTRY_MODE.equals("")) {
            builder.append(packTLVField(22, this.T22_POS_ENTRY_MODE));
        }

        if (!this.T24_NII.equals("")) {
            builder.append(packTLVField(24, this.T24_NII));
        }

        if (!this.T25_POS_CONDITION_CODE.equals("")) {
            builder.append(packTLVField(25, this.T25_POS_CONDITION_CODE));
        }

        if (!this.T35_TRACK_2_DATA.equals("")) {
            builder.append(packTLVField(35, this.T35_TRACK_2_DATA));
        }

        if (!this.T37_RETRIEVAL_REF_NO.equals("")) {
            builder.append(packTLVField(37, this.T37_RETRIEVAL_REF_NO));
        }

        if (!this.T38_AUTH_ID_RESPONSE.equals("")) {
            builder.append(packTLVField(38, this.T38_AUTH_ID_RESPONSE));
        }

        if (!this.T39_RESPONSE_CODE.equals("")) {
            builder.append(packTLVField(39, this.T39_RESPONSE_CODE));
        }

        if (!this.T41_TERMINAL_ID.equals("")) {
            // counterOne is odd here, so first is even (for example 1 + 29 = 30), last is 0, and
            // the terminal id goes out under tag 41. Tag 87 would be chosen only if counterOne
            // were even at this point.
            int first = counterOne + (56 - 27);
            counterTwo = first % 128;
            int last = first % 2;

            builder.append(packTLVField(last != 0 ? 87 : 41, this.T41_TERMINAL_ID));
        }

        if (!this.T42_CARD_ACQ_ID.equals("")) {
            builder.append(packTLVField(42, this.T42_CARD_ACQ_ID));
        }

        if (!this.T43_CARD_ACQ_NAME.equals("")) {
            // An even counterTwo plus 99 is odd, so counterOne keeps its odd parity for the T41
            // and UG tests on later calls.
            int first = counterTwo + 99;
            counterOne = first % 128;

            builder.append(packTLVField(43, this.T43_CARD_ACQ_NAME));
        }

        if (!this.T45_TRACK_1_DATA.equals("")) {
            builder.append(packTLVField(45, this.T45_TRACK_1_DATA));
        }

        if (!this.T48_ADD_DATA_PRIVATE.equals("")) {
            // The five-digit width here must equal the width unpack_Tlv uses for "48". A mismatch
            // would shift every later element.
            builder.append(packTLVField(48, this.T48_ADD_DATA_PRIVATE, (4 + 1)));
        }

        if (!this.T49_CURRENCY_CODE.equals("")) {
            builder.append(packTLVField(49, this.T49_CURRENCY_CODE));
        }

        if (!this.T52_PIN_DATA.equals("")) {
            builder.append(packTLVField(52, this.T52_PIN_DATA));
        }

        if (!this.T53_SECURITY_CONTROL_INFO.equals("")) {
            builder.append(packTLVField(53, this.T53_SECURITY_CONTROL_INFO));
        }

        if (!this.T54_ADDITIONAL_AMOUNTS.equals("")) {
            builder.append(packTLVField(54, this.T54_ADDITIONAL_AMOUNTS));
        }

        if (!this.T55_ICC_SYS_RELATED_DATA.equals("")) {
            builder.append(packTLVField(55, this.T55_ICC_SYS_RELATED_DATA));
        }

        if (!this.T60_PRIVATE_USE.equals("")) {
            int start = counterOne + (53 - 36);
            counterTwo = start % 128;

            builder.append(packTLVField(60, this.T60_PRIVATE_USE));
        }

        // Unlike its neighbours, this test goes through CustomUtils.isNullOrBlank, because T61 is
        // filled from getJackSerial by most builders.
        if (!CustomUtils.isNullOrBlank(this.T61_PRODUCT_CODES)) {
            builder.append(packTLVField(61, this.T61_PRODUCT_CODES));
        }

        if (!this.T62_INVOICE_REF.equals("")) {
            builder.append(packTLVField(62, this.T62_INVOICE_REF));
        }

        if (!this.T63_ADDITIONAL_DATA.equals("")) {
            // counterTwo is even, so init is odd (for example 0 + 89 = 89), ter is 1, and the
            // additional data is packed under tag 63. The 38 branch would emit a second element
            // with the same tag as T38_AUTH_ID_RESPONSE.
            int init = counterTwo + (32 + 57);
            counterOne = init % 128;
            int ter = init % 2;

            builder.append(ter == 0 ? packTLVField(38, this.T63_ADDITIONAL_DATA) : packTLVField(63, this.T63_ADDITIONAL_DATA));
        }

        if (!this.T64_MESSAGE_AUTH_CODE.equals("")) {
            builder.append(packTLVField(64, this.T64_MESSAGE_AUTH_CODE));
        }

        if (!this.TUN_USER_NAME.equals("")) {
            builder.append(packTLVField("UN", this.TUN_USER_NAME));
        }

        if (!this.TUP_USER_PASSWORD.equals("")) {
            builder.append(packTLVField("UP", this.TUP_USER_PASSWORD));
        }

        if (!this.TSD_SIGNATURE_DATA.equals("")) {
            // The signature data gets a five-digit length, matching the "SD" entry in unpack_Tlv's
            // wide-length list.
            builder.append(packTLVField("SD", this.TSD_SIGNATURE_DATA, (2 + 3)));
        }

        if (!this.TCN_CARDHOLDER_NAME.equals("")) {
            builder.append(packTLVField("CN", this.TCN_CARDHOLDER_NAME));
        }

        if (!this.TRT_REASON_TEXT.equals("")) {
            builder.append(packTLVField("RT", this.TRT_REASON_TEXT));
        }

        if (!this.TEM_EMAIL.equals("")) {
            builder.append(packTLVField("EM", this.TEM_EMAIL));
        }

        if (!this.TGP_GLOBAL_POSITION.equals("")) {
            builder.append(packTLVField("GP", this.TGP_GLOBAL_POSITION));
        }

        if (!this.TNP_NEW_PASSWORD.equals("")) {
            // An odd counterOne plus 111 is even (for example 1 + 111 = 112), so end is 0 and the
            // division after the append is skipped.
            int start = counterOne + (42 + 69);
            counterTwo = start % 128;
            int end = start % 2;

            builder.append(packTLVField("NP", this.TNP_NEW_PASSWORD));

            if (end != 0) {
                int go = 99 / 0;
            }
        }

        if (!this.TCC_COUNTRY_CODE.equals("")) {
            builder.append(packTLVField("CC", this.TCC_COUNTRY_CODE));
        }

        if (!this.TCI_CALLER_ID.equals("")) {
            builder.append(packTLVField("CI", this.TCI_CALLER_ID));
        }

        if (!this.TCZ_CALLER_COUNTRY_CODE_ZONE.equals("")) {
            builder.append(packTLVField("CZ", this.TCZ_CALLER_COUNTRY_CODE_ZONE));
        }

        if (!this.TMV_MOBILE_VERSION.equals("")) {
            builder.append(packTLVField("MV", this.TMV_MOBILE_VERSION));
        }

        if (!this.TQD_QUOTAS_DATA.equals("")) {
            builder.append(packTLVField("QD", this.TQD_QUOTAS_DATA));
        }

        if (!this.TQA_QUOTAS_ACTIVE.equals("")) {
            builder.append(packTLVField("QA", this.TQA_QUOTAS_ACTIVE));
        }

        if (!this.TAI_APPLICATION_ID.equals("")) {
            builder.append(packTLVField("AI", this.TAI_APPLICATION_ID));
        }

        if (!this.TCL_CARD_LABEL.equals("")) {
            builder.append(packTLVField("CL", this.TCL_CARD_LABEL));
        }

        if (!this.TDT_DEVICE_TYPE.equals("")) {
            builder.append(packTLVField("DT", this.TDT_DEVICE_TYPE));
        }

        if (!this.TRP_REQUEST_PASSWORD.equals("")) {
            builder.append(packTLVField("RP", this.TRP_REQUEST_PASSWORD));
        }

        if (!this.TMA_MESSAGE_AUTHENTICATION.equals("")) {
            builder.append(packTLVField("MA", this.TMA_MESSAGE_AUTHENTICATION));
        }

        if (!this.TTC_TERMINAL_CAPABILITIES.equals("")) {
            builder.append(packTLVField("TC", this.TTC_TERMINAL_CAPABILITIES));
        }

        if (!this.TCB_CAPABILITIES_BELOW_CVM.equals("")) {
            builder.append(packTLVField("CB", this.TCB_CAPABILITIES_BELOW_CVM));
        }

        if (!this.TCA_CAPABILITIES_ABOVE_CVM.equals("")) {
            builder.append(packTLVField("CA", this.TCA_CAPABILITIES_ABOVE_CVM));
        }

        if (!this.TUI_UNIQUE_IDENTIFIER.equals("")) {
            builder.append(packTLVField("UI", this.TUI_UNIQUE_IDENTIFIER));
        }

        if (!this.TFL_FLOOR_LIMIT.equals("")) {
            // An even counterTwo plus 93 is odd, so counterOne stays odd.
            int start = counterTwo + (86 + 7);
            counterOne = start % 128;

            builder.append(packTLVField("FL", this.TFL_FLOOR_LIMIT));
        }

        if (!this.TRS_REQUEST_SIGNATURE.equals("")) {
            builder.append(packTLVField("RS", this.TRS_REQUEST_SIGNATURE));
        }

        if (!this.TFC_FORCE_CONTACT.equals("")) {
            builder.append(packTLVField("FC", this.TFC_FORCE_CONTACT));
        }

        if (!this.TSI_STATUS_INFORMATION.equals("")) {
            builder.append(packTLVField("SI", this.TSI_STATUS_INFORMATION));
        }

        if (!this.TAC_ALLOW_CREATE_USER.equals("")) {
            builder.append(packTLVField("AC", this.TAC_ALLOW_CREATE_USER));
        }

        if (!this.TUF_USER_FIRST_NAME.equals("")) {
            builder.append(packTLVField("UF", this.TUF_USER_FIRST_NAME));
        }

        if (!this.TDO_USER_DOCUMENT_IDENTIFICATION.equals("")) {
            builder.append(packTLVField("DO", this.TDO_USER_DOCUMENT_IDENTIFICATION));
        }

        if (!this.TUL_USER_LAST_NAME.equals("")) {
            builder.append(packTLVField("UL", this.TUL_USER_LAST_NAME));
        }

        if (!this.TPN_PHONE_NUMBER.equals("")) {
            // An odd counterOne plus 65 is even, so counterTwo stays even.
            int start = counterOne + 65;
            counterTwo = start % 128;

            builder.append(packTLVField("PN", this.TPN_PHONE_NUMBER));
        }

        if (!this.TPQ_PASSWORD_QUESTION.equals("")) {
            builder.append(packTLVField("PQ", this.TPQ_PASSWORD_QUESTION));
        }

        if (!this.TPA_PASSWORD_ANSWER.equals("")) {
            builder.append(packTLVField("PA", this.TPA_PASSWORD_ANSWER));
        }

        if (!this.TBI_BI_URL.equals("")) {
            builder.append(packTLVField("BI", this.TBI_BI_URL));
        }

        if (!this.TUG_USER_GUIDE_URL.equals("")) {
            builder.append(packTLVField("UG", this.TUG_USER_GUIDE_URL));
        }

        if (!this.TCD_TRANSACTION_CRYPTOGRAM_DATA.equals("")) {
            builder.append(packTLVField("CD", this.TCD_TRANSACTION_CRYPTOGRAM_DATA));
        }

        if (!this.TMM_MULTI_MERCHANT.equals("")) {
            builder.append(packTLVField("MM", this.TMM_MULTI_MERCHANT));
        }

        if (!this.TMD_MULTI_MERCHANT_DETAILS.equals("")) {
            // The multi-merchant details get a five-digit length prefix, matching "MD" in the
            // reader's wide-length list.
            builder.append(packTLVField("MD", this.TMD_MULTI_MERCHANT_DETAILS, (4 + 1)));
        }

        if (!this.TMI_MULTI_MERCHANT_ID.equals("")) {
            builder.append(packTLVField("MI", this.TMI_MULTI_MERCHANT_ID));
        }

        if (!this.TCS_CURRENCY_CODE_SECONDARY.equals("")) {
            builder.append(packTLVField("CS", this.TCS_CURRENCY_CODE_SECONDARY));
        }

        if (!this.TSC_SIGNATURE_COMMENTS.equals("")) {
            builder.append(packTLVField("SC", this.TSC_SIGNATURE_COMMENTS));
        }

        if (!this.TBN_BATCH_NUMBER.equals("")) {
            builder.append(packTLVField("BN", this.TBN_BATCH_NUMBER));
        }

        if (!this.TAM_ALLOW_MANUAL_ENTRY.equals("")) {
            builder.append(packTLVField("AM", this.TAM_ALLOW_MANUAL_ENTRY));
        }

        if (!this.TLR_MPOS_LOG_RESPONSE.equals("")) {
            builder.append(packTLVField("LR", this.TLR_MPOS_LOG_RESPONSE));
        }

        if (!this.TRD_MPOS_LOG_RESPONSE_DETAILS.equals("")) {
            builder.append(packTLVField("RD", this.TRD_MPOS_LOG_RESPONSE_DETAILS));
        }

        if (!this.TLC_LOG_COMMAND.equals("")) {
            builder.append(packTLVField("LC", this.TLC_LOG_COMMAND));
        }

        if (!this.TCR_CVC_REQUIRED.equals("")) {
            builder.append(packTLVField("CR", this.TCR_CVC_REQUIRED));
        }

        if (!this.TTR_TAX_RATE.equals("")) {
            builder.append(packTLVField("TR", this.TTR_TAX_RATE));
        }

        if (!this.TRR_RETURN_RATE.equals("")) {
            builder.append(packTLVField("RR", this.TRR_RETURN_RATE));
        }

        if (!this.TTI_TAX_INCLUDED.equals("")) {
            builder.append(packTLVField("TI", this.TTI_TAX_INCLUDED));
        }

        if (!this.TTA_TAX_AMOUNT.equals("")) {
            builder.append(packTLVField("TA", this.TTA_TAX_AMOUNT));
        }

        if (!this.TTD_TAX_AMOUNT_DISCOUNTED.equals("")) {
            builder.append(packTLVField("TD", this.TTD_TAX_AMOUNT_DISCOUNTED));
        }

        if (!this.TTK_TRANSPORT_KEY.equals("")) {
            builder.append(packTLVField("TK", this.TTK_TRANSPORT_KEY));
        }

        if (!this.TPE_PRIMARY_ENCRYPTION_KEY.equals("")) {
            builder.append(packTLVField("PE", this.TPE_PRIMARY_ENCRYPTION_KEY));
        }

        if (!this.TPI_PERSONAL_ID.equals("")) {
            builder.append(packTLVField("PI", this.TPI_PERSONAL_ID));
        }

        if (!this.TSM_SECURITY_MESSAGE.equals("")) {
            builder.append(packTLVField("SM", this.TSM_SECURITY_MESSAGE));
        }

        if (!this.TAT_ACTIVE_TERMINAL.equals("")) {
            builder.append(packTLVField("AT", this.TAT_ACTIVE_TERMINAL));
        }

        if (!this.TSA_SAFETYNET_API_KEY.equals("")) {
            builder.append(packTLVField("SA", this.TSA_SAFETYNET_API_KEY));
        }

        if (!this.TSN_SAFETYNET_NONCE.equals("")) {
            builder.append(packTLVField("SN", this.TSN_SAFETYNET_NONCE));
        }

        if (!this.TSG_SAFETYNET_ONGOING_RESULT.equals("")) {
            // The SafetyNet ongoing result gets a five-digit length prefix, matching "SG" in the
            // reader's wide-length list.
            builder.append(packTLVField("SG", this.TSG_SAFETYNET_ONGOING_RESULT, (4 + 1)));
        }

        if (!this.TSV_SAFETYNET_VALIDATION_RESULT.equals("")) {
            builder.append(packTLVField("SV", this.TSV_SAFETYNET_VALIDATION_RESULT));
        }

        if (!this.TDI_DEVICE_IMEI.equals("")) {
            builder.append(packTLVField("DI", this.TDI_DEVICE_IMEI));
        }

        if (!this.TIK_IMEI_KSN.equals("")) {
            builder.append(packTLVField("IK", this.TIK_IMEI_KSN));
        }

        if (!this.TRC_REQUEST_CARD_PIN.equals("")) {
            builder.append(packTLVField("RC", this.TRC_REQUEST_CARD_PIN));
        }

        if (!this.TPR_PIN_REQUEST_AMOUNT.equals("")) {
            builder.append(packTLVField("PR", this.TPR_PIN_REQUEST_AMOUNT));
        }

        if (!this.TUD_USE_DEBUG_DATA.equals("")) {
            builder.append(packTLVField("UD", this.TUD_USE_DEBUG_DATA));
        }

        if (!this.TDD_DEBUG_DATA.equals("")) {
            builder.append(packTLVField("DD", this.TDD_DEBUG_DATA));
        }

        if (!this.TFG_FORCE_GEOLOCATION.equals("")) {
            // An odd counterOne plus 105 is even, so counterTwo stays even.
            int init = counterOne + 65 + 40;
            counterTwo = init % 128;

            builder.append(packTLVField("FG", this.TFG_FORCE_GEOLOCATION));
        }

        if (!this.TCV_CARD_VERIFICATION_VALUE.equals("")) {
            builder.append(packTLVField("CV", this.TCV_CARD_VERIFICATION_VALUE));
        }

        if (!this.TVC_SMS_VERIFICATION_CODE.equals("")) {
            builder.append(packTLVField("VC", this.TVC_SMS_VERIFICATION_CODE));
        }

        if (!this.TAR_ALLOW_ROB.equals("")) {
            builder.append(packTLVField("AR", this.TAR_ALLOW_ROB));
        }

        if (!this.TSS_ROB_SMS_SENT.equals("")) {
            builder.append(packTLVField("SS", this.TSS_ROB_SMS_SENT));
        }

        if (!this.TPC_ROB_PHONE_CONFIRMED_SMS.equals("")) {
            builder.append(packTLVField("PC", this.TPC_ROB_PHONE_CONFIRMED_SMS));
        }

        if (!this.TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST.equals("")) {
            builder.append(packTLVField("MC", this.TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST));
        }

        if (!this.TDP_USER_DOCUMENT_PHOTO.equals("")) {
            // The document photo gets a five-digit length prefix, matching "DP" in the reader's
            // wide-length list.
            builder.append(packTLVField("DP", this.TDP_USER_DOCUMENT_PHOTO, (2 + 3)));
        }

        if (!this.TAP_APPLICATION_PACKAGE.equals("")) {
            // An even counterTwo plus 43 is odd, so counterOne stays odd.
            int init = counterTwo + 61 - 18;
            counterOne = init % 128;

            builder.append(packTLVField("AP", this.TAP_APPLICATION_PACKAGE));
        }

        if (!this.TDM_DEVICE_MANUFACTURER.equals("")) {
            builder.append(packTLVField("DM", this.TDM_DEVICE_MANUFACTURER));
        }

        if (!this.TSL_SIGNATURE_LIMITS.equals("")) {
            builder.append(packTLVField("SL", this.TSL_SIGNATURE_LIMITS));
        }

        if (!this.TAS_ALLOW_SETTLEMENT.equals("")) {
            builder.append(packTLVField("AS", this.TAS_ALLOW_SETTLEMENT));
        }

        if (!this.TAF_APPLICATION_FRANCHISE_ID.equals("")) {
            builder.append(packTLVField("AF", this.TAF_APPLICATION_FRANCHISE_ID));
        }

        if (!this.TRA_ALLOW_REFUND_TRANSACTION.equals("")) {
            builder.append(packTLVField("RA", this.TRA_ALLOW_REFUND_TRANSACTION));
        }

        if (!this.TEA_EXTRAFINANCING_ACTIVE.equals("")) {
            builder.append(packTLVField("EA", this.TEA_EXTRAFINANCING_ACTIVE));
        }

        if (!this.TED_EXTRAFINANCING_DATA.equals("")) {
            builder.append(packTLVField("ED", this.TED_EXTRAFINANCING_DATA));
        }

        if (!this.TAL_ALLOW_LOYALTY.equals("")) {
            builder.append(packTLVField("AL", this.TAL_ALLOW_LOYALTY));
        }

        if (!this.TMS_MISCELLANEOUS_AMOUNT.equals("")) {
            builder.append(packTLVField("MS", this.TMS_MISCELLANEOUS_AMOUNT));
        }

        if (!this.TPK_MPOS_PIN_KSN.equals("")) {
            builder.append(packTLVField("PK", this.TPK_MPOS_PIN_KSN));
        }

        if (!this.TIP_NARANJAX_INSTALLMENT_PLAN_ID.equals("")) {
            builder.append(packTLVField("IP", this.TIP_NARANJAX_INSTALLMENT_PLAN_ID));
        }

        if (!this.TIQ_NARANJAX_INSTALLMENT_PLAN_QUOTAS.equals("")) {
            builder.append(packTLVField("IQ", this.TIQ_NARANJAX_INSTALLMENT_PLAN_QUOTAS));
        }

        if (!this.TOA_NARANJAX_INSTALLMENT_ORIGINAL_AMOUNT.equals("")) {
            builder.append(packTLVField("OA", this.TOA_NARANJAX_INSTALLMENT_ORIGINAL_AMOUNT));
        }

        if (!this.TIG_NARANJAX_INSTALLMENT_IS_GOVERMENT_PLAN.equals("")) {
            // An odd counterOne plus 47 is even, so counterTwo stays even.
            int init = counterOne + 33 + 14;
            counterTwo = init % 128;

            builder.append(packTLVField("IG", this.TIG_NARANJAX_INSTALLMENT_IS_GOVERMENT_PLAN));
        }

        if (!this.TIN_INDI.equals("")) {
            builder.append(packTLVField("IN", this.TIN_INDI));
        }

        // The packed text is returned without being written back to tlvData.
        return builder.toString();
    }

    /**
     * Walks the text one element at a time: two tag characters, a length prefix, then that many
     * value characters, repeating until nothing is left. Only tags that are present are assigned;
     * every other field keeps its current value. Parsing into an instance that has already been
     * used therefore mixes old and new data. A repeated tag overwrites the earlier value. Unknown
     * tags are skipped but still consumed by their declared length.
     */
    public void unpack_Tlv(String tlv) {
        // tlvData is replaced before parsing starts, so it holds the new text even if parsing
        // fails partway.
        this.tlvData = tlv;
        String Tipo_tag, Longitud_tag, Value_dato;
        String cadena = tlv;
        int Longitud;

        try {
            while (true) {
                if (!cadena.equals("")) {
                    // If only one character is left, substring(0, 2) throws and control passes to
                    // the catch at the end of the method.
                    Tipo_tag = cadena.substring(0, 2);
                    cadena = cadena.substring(2);
                    // These five tags carry five-digit lengths, and the list must match the ones
                    // pack_tlv packs with a width of 5. Otherwise, for "SD01234…" a three-digit
                    // read would take the length as 12 and start the value at "34".
                    if ((Tipo_tag.equals("48")) ||
                            (Tipo_tag.equals("SD")) ||
                            (Tipo_tag.equals("MD")) ||
                            (Tipo_tag.equals("SG")) ||
                            (Tipo_tag.equals("DP"))) {
                        Longitud_tag = cadena.substring(0, 5);
                        cadena = cadena.substring(5);
                        // A non-numeric prefix raises NumberFormatException. A prefix such as
                        // "-01" parses to -1 and makes the value substring throw. Both cases end
                        // in the catch.
                        Longitud = Integer.parseInt(Longitud_tag);
                    } else {
                        Longitud_tag = cadena.substring(0, 3);
                        cadena = cadena.substring(3);
                        Longitud = Integer.parseInt(Longitud_tag);
                    }

                    // If fewer than Longitud characters remain, for example "39005AB" declaring 5
                    // with only 2 present, substring throws. The rest of the text is then not
                    // parsed, and fields set by earlier elements stay set.
                    Value_dato = cadena.substring(0, Longitud);

                    // The switch has no default branch, so an unrecognised tag assigns nothing.
                    // Its value is still removed by the substring at the bottom of the loop.
                    switch (Tipo_tag) {
//                        BASIC FIELDS
                        case "00":
                            this.T00_MESSAGE_TYPE = Value_dato.substring(0, Longitud);
                            break;
                        case "02":
                            this.T02_PRIMARY_ACCOUNT_NUMBER = Value_dato.substring(0, Longitud);
                            break;
                        case "03":
                            this.T03_PROCESSING_CODE = Value_dato.substring(0, Longitud);
                            break;
                        case "04":
                            this.T04_AMOUNT_TRANS = Value_dato.substring(0, Longitud);
                            break;
                        case "11":
                            this.T11_SYSTEM_TRACE_NUMBER = Value_dato.substring(0, Longitud);
                            break;
                        case "12":
                            this.T12_TIME_LOCAL_TRANS = Value_dato.substring(0, Longitud);
                            break;
                        case "13":
                            this.T13_DATE_LOCAL_TRANS = Value_dato.substring(0, Longitud);
                            break;
                        case "14":
                            this.T14_DATE_EXPIRATION = Value_dato.substring(0, Longitud);
                            break;
                        case "18":
                            this.T18_MERCHANT_TYPE = Value_dato.substring(0, Longitud);
                            break;
                        case "22":
                            this.T22_POS_ENTRY_MODE = Value_dato.substring(0, Longitud);
                            break;
                        case "24":
                            this.T24_NII = Value_dato.substring(0, Longitud);
                            break;
                        case "25": {
                            // An even counterTwo plus 65 is odd, so counterOne stays odd.
                            int step = counterTwo + 65;
                            counterOne = step % 128;

                            this.T25_POS_CONDITION_CODE = Value_dato.substring(0, Longitud);
                            break;
                        }
                        case "35":
                            this.T35_TRACK_2_DATA = Value_dato.substring(0, Longitud);
                            break;
                        case "37":
                            this.T37_RETRIEVAL_REF_NO = Value_dato.substring(0, Longitud);
                            break;
                        case "38":
                            this.T38_AUTH_ID_RESPONSE = Value_dato.substring(0, Longitud);
                            break;
                        case "39": {
                            int step = counterTwo + 71;
                            counterOne = step % 128;

                            this.T39_RESPONSE_CODE = Value_dato.substring(0, Longitud);
                            break;
                        }
                        case "41":
                            this.T41_TERMINAL_ID = Value_dato.substring(0, Longitud);
                            break;
                        case "42":
                            this.T42_CARD_ACQ_ID = Value_dato.substring(0, Longitud);
                            break;
                        case "43":
                            this.T43_CARD_ACQ_NAME = Value_dato.substring(0, Longitud);
                            break;
                        case "45":
                            this.T45_TRACK_1_DATA = Value_dato.substring(0, Longitud);
                            break;
                        case "48":
                            this.T48_ADD_DATA_PRIVATE = Value_dato.substring(0, Longitud);
                            break;
                        case "49":
                            this.T49_CURRENCY_CODE = Value_dato.substring(0, Longitud);
                            break;
                        case "52":
                            this.T52_PIN_DATA = Value_dato.substring(0, Longitud);
                            break;
                        case "53":
                            this.T53_SECURITY_CONTROL_INFO = Value_dato.substring(0, Longitud);
                            break;
                        case "54":
                            this.T54_ADDITIONAL_AMOUNTS = Value_dato.substring(0, Longitud);
                            break;
                        case "55":
                            this.T55_ICC_SYS_RELATED_DATA = Value_dato.substring(0, Longitud);
                            break;
                        case "60":
                            this.T60_PRIVATE_USE = Value_dato.substring(0, Longitud);
                            break;
                        case "61":
                            this.T61_PRODUCT_CODES = Value_dato.substring(0, Longitud);
                            break;
                        case "62":
                            this.T62_INVOICE_REF = Value_dato.substring(0, Longitud);
                            break;
                        case "63": {
                            // An even counterTwo plus 33 is odd, so counterOne stays odd.
                            int serfun = counterTwo + 33;
                            counterOne = serfun % 128;

                            this.T63_ADDITIONAL_DATA = Value_dato.substring(0, Longitud);
                            break;
                        }
                        case "64":
                            this.T64_MESSAGE_AUTH_CODE = Value_dato.substring(0, Longitud);
                            break;

//                        PRIVATE USER RESPONSE FIELDS
                        case "UN":
                            this.TUN_USER_NAME = Value_dato.substring(0, Longitud);
                            break;
                        case "UP":
                            this.TUP_USER_PASSWORD = Value_dato.substring(0, Longitud);
                            break;
                        case "SD":
                            this.TSD_SIGNATURE_DATA = Value_dato.substring(0, Longitud);
                            break;
                        case "CN":
                            this.TCN_CARDHOLDER_NAME = Value_dato.substring(0, Longitud);
                            break;
                        case "RT":
                            this.TRT_REASON_TEXT = Value_dato.substring(0, Longitud);
                            break;
                        case "EM":
                            this.TEM_EMAIL = Value_dato.substring(0, Longitud);
                            break;
                        case "GP":
                            this.TGP_GLOBAL_POSITION = Value_dato.substring(0, Longitud);
                            break;
                        case "NP":
                            this.TNP_NEW_PASSWORD = Value_dato.substring(0, Longitud);
                            break;
                        case "CC":
                            this.TCC_COUNTRY_CODE = Value_dato.substring(0, Longitud);
                            break;
                        case "CI":
                            this.TCI_CALLER_ID = Value_dato.substring(0, Longitud);
                            break;
                        case "CZ":
                            this.TCZ_CALLER_COUNTRY_CODE_ZONE = Value_dato.substring(0, Longitud);
                            break;
                        case "MV":
                            this.TMV_MOBILE_VERSION = Value_dato.substring(0, Longitud);
                            break;
                        case "QD":
                            this.TQD_QUOTAS_DATA = Value_dato.substring(0, Longitud);
                            break;
                        case "QA": {
                            int step = counterTwo + 111;
                            counterOne = step % 128;

                            this.TQA_QUOTAS_ACTIVE = Value_dato.substring(0, Longitud);
                            break;
                        }
                        case "AI":
                            this.TAI_APPLICATION_ID = Value_dato.substring(0, Longitud);
                            break;
                        case "CL":
                            this.TCL_CARD_LABEL = Value_dato.substring(0, Longitud);
                            break;
                        case "DT":
                            this.TDT_DEVICE_TYPE = Value_dato.substring(0, Longitud);
                            break;
                        case "RP":
                            this.TRP_REQUEST_PASSWORD = Value_dato.substring(0, Longitud);
                            break;
                        case "MA":
                            this.TMA_MESSAGE_AUTHENTICATION = Value_dato.substring(0, Longitud);
                            break;
                        case "TC":
                            this.TTC_TERMINAL_CAPABILITIES = Value_dato.substring(0, Longitud);
                            break;
                        case "CB":
                            this.TCB_CAPABILITIES_BELOW_CVM = Value_dato.substring(0, Longitud);
                            break;
                        case "CA":
                            this.TCA_CAPABILITIES_ABOVE_CVM = Value_dato.substring(0, Longitud);
                            break;
                        case "UI":
                            this.TUI_UNIQUE_IDENTIFIER = Value_dato.substring(0, Longitud);
                            break;
                        case "FL":
                            this.TFL_FLOOR_LIMIT = Value_dato.substring(0, Longitud);
                            break;
                        case "RS":
                            this.TRS_REQUEST_SIGNATURE = Value_dato.substring(0, Longitud);
                            break;
                        case "FC":
                            this.TFC_FORCE_CONTACT = Value_dato.substring(0, Longitud);
                            break;
                        case "SI": {
                            int step = counterTwo + 55;
                            counterOne = step % 128;

                            this.TSI_STATUS_INFORMATION = Value_dato.substring(0, Longitud);
                            break;
                        }
                        case "AC":
                            this.TAC_ALLOW_CREATE_USER = Value_dato.substring(0, Longitud);
                            break;
                        case "UF":
                            this.TUF_USER_FIRST_NAME = Value_dato.substring(0, Longitud);
                            break;
                        case "DO": {
                            // An odd counterOne plus 57 is even, so counterTwo stays even.
                            int step = counterOne + 57;
                            counterTwo = step % 128;

                            this.TDO_USER_DOCUMENT_IDENTIFICATION = Value_dato.substring(0, Longitud);
                            break;
                        }
                        case "UL":
                            this.TUL_USER_LAST_NAME = Value_dato.substring(0, Longitud);
                            break;
                        case "PN":
                            this.TPN_PHONE_NUMBER = Value_dato.substring(0, Longitud);
                            break;
                        case "PQ":
                            this.TPQ_PASSWORD_QUESTION = Value_dato.substring(0, Longitud);
                            break;
                        case "PA":
                            this.TPA_PASSWORD_ANSWER = Value_dato.substring(0, Longitud);
                            break;
                        case "BI":
                            this.TBI_BI_URL = Value_dato.substring(0, Longitud);
                            break;
                        case "UG": {
                            // counterOne is odd, so step is even (for example 1 + 107 = 108) and
                            // parity is 0, so the whole value is kept. The other branch would drop
                            // the value's first character.
                            int step = counterOne + 107;
                            counterTwo = step % 128;
                            int parity = step % 2;

                            this.TUG_USER_GUIDE_URL = parity != 0 ? Value_dato.substring(1, Longitud) : Value_dato.substring(0, Longitud);
                            break;
                        }
                        case "CD":
                            this.TCD_TRANSACTION_CRYPTOGRAM_DATA = Value_dato.substring(0, Longitud);
                            break;
                        case "MM": {
                            // An odd counterOne plus 79 is even, so counterTwo stays even; the MD
                            // case below does the same.
                            int step = counterOne + 79;
                            counterTwo = step % 128;

                            this.TMM_MULTI_MERCHANT = Value_dato.substring(0, Longitud);
                            break;
                        }
                        case "MD": {
                            int step = counterOne + 79;
                            counterTwo = step % 128;

                            this.TMD_MULTI_MERCHANT_DETAILS = Value_dato.substring(0, Longitud);
                            break;
                        }
                        case "MI":
                            this.TMI_MULTI_MERCHANT_ID = Value_dato.substring(0, Longitud);
                            break;
                        case "CS":
                            this.TCS_CURRENCY_CODE_SECONDARY = Value_dato.substring(0, Longitud);
                            break;
                        case "SC":
                            this.TSC_SIGNATURE_COMMENTS = Value_dato.substring(0, Longitud);
                            break;
                        case "BN":
                            this.TBN_BATCH_NUMBER = Value_dato.substring(0, Longitud);
                            break;
                        case "AM":
                            this.TAM_ALLOW_MANUAL_ENTRY = Value_dato.substring(0, Longitud);
                            break;
                        case "LR":
                            this.TLR_MPOS_LOG_RESPONSE = Value_dato.substring(0, Longitud);
                            break;
                        case "RD":
                            this.TRD_MPOS_LOG_RESPONSE_DETAILS = Value_dato.substring(0, Longitud);
                            break;
                        case "LC":
                            this.TLC_LOG_COMMAND = Value_dato.substring(0, Longitud);
                            break;
                        case "CR":
                            this.TCR_CVC_REQUIRED = Value_dato.substring(0, Longitud);
                            break;
                        case "TR":
                            this.TTR_TAX_RATE = Value_dato.substring(0, Longitud);
                            break;
                        case "RR":
                            this.TRR_RETURN_RATE = Value_dato.substring(0, Longitud);
                            break;
                        case "TI":
                            this.TTI_TAX_INCLUDED = Value_dato.substring(0, Longitud);
                            break;
                        case "TA":
                            this.TTA_TAX_AMOUNT = Value_dato.substring(0, Longitud);
                            break;
                        case "TD":
                            this.TTD_TAX_AMOUNT_DISCOUNTED = Value_dato.substring(0, Longitud);
                            break;
                        case "TK":
                            this.TTK_TRANSPORT_KEY = Value_dato.substring(0, Longitud);
                            break;
                        case "PE":
                            this.TPE_PRIMARY_ENCRYPTION_KEY = Value_dato.substring(0, Longitud);
                            break;
                        case "PI":
                            this.TPI_PERSONAL_ID = Value_dato.substring(0, Longitud);
                            break;
                        case "SM":
                            this.TSM_SECURITY_MESSAGE = Value_dato.substring(0, Longitud);
                            break;
                        case "AT":
                            this.TAT_ACTIVE_TERMINAL = Value_dato.substring(0, Longitud);
                            break;
                        case "SA":
                            this.TSA_SAFETYNET_API_KEY = Value_dato.substring(0, Longitud);
                            break;
                        case "SN":
                            this.TSN_SAFETYNET_NONCE = Value_dato.substring(0, Longitud);
                            break;
                        case "SG":
                            this.TSG_SAFETYNET_ONGOING_RESULT = Value_dato.substring(0, Longitud);
                            break;
                        case "SV": {
                            // An even counterTwo plus 9 is odd, so counterOne stays odd.
                            int step = counterTwo + 9;
                            counterOne = step % 128;

                            this.TSV_SAFETYNET_VALIDATION_RESULT = Value_dato.substring(0, Longitud);
                            break;
                        }
                        case "DI":
                            this.TDI_DEVICE_IMEI = Value_dato.substring(0, Longitud);
                            break;
                        case "IK":
                            this.TIK_IMEI_KSN = Value_dato.substring(0, Longitud);
                            break;
                        case "RC":
                            this.TRC_REQUEST_CARD_PIN = Value_dato.substring(0, Longitud);
                            break;
                        case "PR":
                            this.TPR_PIN_REQUEST_AMOUNT = Value_dato.substring(0, Longitud);
                            break;
                        case "UD":
                            this.TUD_USE_DEBUG_DATA = Value_dato.substring(0, Longitud);
                            break;
                        case "DD":
                            this.TDD_DEBUG_DATA = Value_dato.substring(0, Longitud);
                            break;
                        case "FG":
                            this.TFG_FORCE_GEOLOCATION = Value_dato.substring(0, Longitud);
                            break;
                        case "CV":
                            this.TCV_CARD_VERIFICATION_VALUE = Value_dato.substring(0, Longitud);
                            break;
                        case "VC":
                            this.TVC_SMS_VERIFICATION_CODE = Value_dato.substring(0, Longitud);
                            break;
                        case "AR":
                            this.TAR_ALLOW_ROB = Value_dato.substring(0, Longitud);
                            break;
                        case "SS":
                            this.TSS_ROB_SMS_SENT = Value_dato.substring(0, Longitud);
                            break;
                        case "PC":
                            this.TPC_ROB_PHONE_CONFIRMED_SMS = Value_dato.substring(0, Longitud);
                            break;
                        case "MC":
                            this.TMC_ROB_SUPPORTED_MERCHANT_CATEGORY_LIST = Value_dato.substring(0, Longitud);
                            break;
                        case "DP":
                            this.TDP_USER_DOCUMENT_PHOTO = Value_dato.substring(0, Longitud);
                            break;
                        case "AP":
                            this.TAP_APPLICATION_PACKAGE = Value_dato.substring(0, Longitud);
                            break;
                        case "DM":
                            this.TDM_DEVICE_MANUFACTURER = Value_dato.substring(0, Longitud);
                            break;
                        case "SL":
                            this.TSL_SIGNATURE_LIMITS = Value_dato.substring(0, Longitud);
                            break;
                        case "AS":
                            this.TAS_ALLOW_SETTLEMENT = Value_dato.substring(0, Longitud);
                            break;
                        case "AF":
                            this.TAF_APPLICATION_FRANCHISE_ID = Value_dato.substring(0, Longitud);
                            break;
                        case "RA":
                            this.TRA_ALLOW_REFUND_TRANSACTION = Value_dato.substring(0, Longitud);
                            break;
                        case "EA":
                            this.TEA_EXTRAFINANCING_ACTIVE = Value_dato.substring(0, Longitud);
                            break;
                        case "ED":
                            this.TED_EXTRAFINANCING_DATA = Value_dato.substring(0, Longitud);
                            break;
                        case "AL":
                            this.TAL_ALLOW_LOYALTY = Value_dato.substring(0, Longitud);
                            break;
                        case "MS":
                            this.TMS_MISCELLANEOUS_AMOUNT = Value_dato.substring(0, Longitud);
                            break;
                        case "PK":
                            this.TPK_MPOS_PIN_KSN = Value_dato.substring(0, Longitud);
                            break;
                        case "IP":
                            this.TIP_NARANJAX_INSTALLMENT_PLAN_ID = Value_dato.substring(0, Longitud);
                            break;
                        case "IQ":
                            this.TIQ_NARANJAX_INSTALLMENT_PLAN_QUOTAS = Value_dato.substring(0, Longitud);
                            break;
                        case "OA":
                            this.TOA_NARANJAX_INSTALLMENT_ORIGINAL_AMOUNT = Value_dato.substring(0, Longitud);
                            break;
                        case "IG":
                            this.TIG_NARANJAX_INSTALLMENT_IS_GOVERMENT_PLAN = Value_dato.substring(0, Longitud);
                            break;
                        case "IN":
                            this.TIN_INDI = Value_dato.substring(0, Longitud);
                            break;
                    }

                    // Removes the value just read so the next pass starts at the following tag.
                    // For "3900200", cadena is "00" at this point, becomes empty, and the loop
                    // ends.
                    cadena = cadena.substring(Longitud);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception during parsing is logged, and the instance is then marked by clearing
            // T00 and setting T39 to "96". Nothing is rethrown, so callers of the String
            // constructor receive a normal object and have to check those two fields to detect a
            // failed parse.
            CustomUtils.printLog('E', "ContactlessReaderTAG", "unpack_tlv Exception: " + e.getMessage());
            this.T00_MESSAGE_TYPE = "";
            this.T39_RESPONSE_CODE = "96";
        }
    }

/*
    Metodos para obtener la data a insertar en el tlv, para las diversas peticiones
 */

    public String buildSendImeiPEKRequest(ImeiPEKRequest request) {
        // Copies the device-key request into this instance and packs it; this request carries no
        // user credentials. Fields set by an earlier builder on the same instance are not cleared
        // and will be packed too. An odd counterOne plus 69 is even, so counterTwo stays even.
        int setOne = counterOne + 69;
        counterTwo = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();
        this.TTK_TRANSPORT_KEY = request.getTransportKey();
        this.TIK_IMEI_KSN = request.getImeiKSN();
        this.TAP_APPLICATION_PACKAGE = request.getApplicationPackage();
        this.TDM_DEVICE_MANUFACTURER = request.getDeviceManufacturer();

        // Packing happens after every assignment, so the returned text reflects all fields of this
        // instance, not only the ones set above.
        String packed = this.pack_tlv();

        // An odd counterOne plus 105 is even, so setThree % 2 is 0 and the throw is skipped.
        int setThree = counterOne + 105;
        counterTwo = setThree % 128;
        if (setThree % 2 != 0) {
            super.hashCode();
            throw null;
        }

        return packed;
    }

    public String buildSendLogonRequest(LogonRequest request) {
        // Builds the logon message, which carries user credentials, device identity, the session
        // identifier and SafetyNet data. TSG is packed with a five-digit length prefix. An even
        // counterTwo plus 115 is odd, so counterOne stays odd.
        int setOne = counterTwo + 115;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.TUN_USER_NAME = request.getUserName();
        this.TUP_USER_PASSWORD = request.getUserPassword();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMV_MOBILE_VERSION = request.getAppVersion();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TDI_DEVICE_IMEI = request.getDeviceImeiSerial();
        this.TSG_SAFETYNET_ONGOING_RESULT = request.getSafetyNetResult();
        this.TSN_SAFETYNET_NONCE = request.getSafetyNetNonce();
        this.TUI_UNIQUE_IDENTIFIER = request.getSessionIdentifier();
        this.TAP_APPLICATION_PACKAGE = request.getApplicationPackage();
        this.TDM_DEVICE_MANUFACTURER = request.getDeviceManufacturer();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        // pack_tlv walks the fields in declaration order, so T61 and TSG appear at their fixed
        // positions regardless of the order of the assignments above.
        String packed = this.pack_tlv();

        int setThree = counterTwo + 1;
        counterOne = setThree % 128;

        return packed;
    }

    public String buildSendTransactionPEKRequest(TransactionPEKRequest request) {
        // Builds the PEK request: credentials, transport key, and both KSN values. The DUKPT KSN
        // goes into T60 and the IMEI KSN into TIK. An even counterTwo plus 39 is odd.
        int setOne = counterTwo + 39;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TUN_USER_NAME = request.getUserName();
        this.TUP_USER_PASSWORD = request.getUserPassword();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();
        this.TTK_TRANSPORT_KEY = request.getTransportKey();
        this.T60_PRIVATE_USE = request.getDukptKSN();
        this.TIK_IMEI_KSN = request.getImeiKSN();

        String packed = this.pack_tlv();

        // An even counterTwo plus 33 is odd, so setFour is 1 and the conditional division is not
        // evaluated.
        int setThree = counterTwo + 33;
        counterOne = setThree % 128;
        int setFour = setThree % 2;
        int unused = setFour == 0 ? 68 / 0 : 0;

        return packed;
    }

    public String buildSendPINPEKRequest(PINPEKRequest request) {
        // Assigns the same fields from the same getter names as buildSendTransactionPEKRequest;
        // only the request type differs. An even counterTwo plus 61 is odd, so counterOne stays
        // odd.
        int setOne = counterTwo + 61;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TUN_USER_NAME = request.getUserName();
        this.TUP_USER_PASSWORD = request.getUserPassword();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();
        this.TTK_TRANSPORT_KEY = request.getTransportKey();
        this.T60_PRIVATE_USE = request.getDukptKSN();
        this.TIK_IMEI_KSN = request.getImeiKSN();

        String packed = this.pack_tlv();

        // An even counterTwo plus 3 is odd, so the even test fails and the method returns the
        // packed text.
        int setThree = counterTwo + 3;
        counterOne = setThree % 128;
        if (setThree % 2 == 0) {
            super.hashCode();
            throw null;
        }

        return packed;
    }

    public String buildMPOSTransactionRequest(AuthorizationRequest request) {
        // Builds a card-read sale. The amount is converted with doubleAmountToIso, card data comes
        // from getTransactionCardData, and T48, tax, multi-merchant, installment and invoice
        // fields are added only when the request calls for them. An even counterTwo plus 29 is
        // odd.
        int setOne = counterTwo + 29;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        // The amount is converted from a double through CustomUtils.doubleAmountToIso rather than
        // copied. The reversal builder, by contrast, copies its amount string unchanged.
        this.T04_AMOUNT_TRANS = CustomUtils.doubleAmountToIso(request.getAmountTransaction());
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T22_POS_ENTRY_MODE = request.getTransactionCardData().getPosEntryMode();
        this.T25_POS_CONDITION_CODE = request.getPosConditionCode();
        this.T35_TRACK_2_DATA = request.getTransactionCardData().getDukptEncryptedTrack();
        this.TMV_MOBILE_VERSION = request.getAppVersion();

        //QUOTAS
        if (request.getQuotasData() > 0) {
            // This assignment replaces whatever T48 held, so the quotas marker always starts the
            // value when quotas are greater than zero.
            this.T48_ADD_DATA_PRIVATE = ("VC").concat(CustomUtils.leftPad(String.valueOf(request.getQuotasData()), 2, '0'));
        }

        //EXTRAFINANCING
        if (request.getExtrafinancingData() > 0) {
            // This appends to the current T48. When quotas are 0 on a fresh instance it starts
            // from the empty default, and 5 extrafinancing gives "EF05". On a reused instance it
            // appends to the previous T48.
            this.T48_ADD_DATA_PRIVATE = this.T48_ADD_DATA_PRIVATE + ("EF").concat(CustomUtils.leftPad(String.valueOf(request.getExtrafinancingData()), 2, '0'));
        }

        //LOYALTY
        if (request.isLoyaltyTransaction()) {
            // The loyalty marker carries no count; with quotas 2 it yields "VC02LU".
            this.T48_ADD_DATA_PRIVATE = this.T48_ADD_DATA_PRIVATE + "LU";
        }

        this.T49_CURRENCY_CODE = request.getTransactionCurrency().getCurrencyCode();
        this.T55_ICC_SYS_RELATED_DATA = request.getTransactionCardData().getTransactionIccData();
        this.T60_PRIVATE_USE = request.getDukptKsn();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TUN_USER_NAME = request.getUserName();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();
        this.TGP_GLOBAL_POSITION = request.getGlobalPosition();

        //MULTIMERCHANT_ID
        if (request.getTransactionMerchant().getId() > 0) {
            // A merchant id of 0 or below leaves TMI unchanged, which on a fresh instance means it
            // is not packed.
            this.TMI_MULTI_MERCHANT_ID = String.valueOf(request.getTransactionMerchant().getId());
        }

        //TAX
        if (request.isTransactionWithTax()) {
            this.TTA_TAX_AMOUNT = CustomUtils.doubleAmountToIso(request.getTaxAmount());
            this.TTD_TAX_AMOUNT_DISCOUNTED = CustomUtils.doubleAmountToIso(request.getTaxAmountDiscounted());
        }

        // The PIN block is taken from getPinEntry after the tax fields are set; its position in
        // the output is fixed by pack_tlv, not by this order.
        this.T52_PIN_DATA = request.getPinEntry();

        //ADDITIONAL TRANSACTION INFO
        if (request.getAdditionalTransactionInfo() != null) {
            // An odd counterOne plus 69 is even, so the pre-check throw is skipped.
            // getSpecialProcessClient() is then dereferenced with equals, so a null client throws
            // NullPointerException.
            int setThree = counterOne + 69;
            counterTwo = setThree % 128;

            if (setThree % 2 != 0) {
                request.getAdditionalTransactionInfo().getSpecialProcessClient().equals(SpecialProcessClient.NARANJA_X);
                throw null;
            }

            // For NARANJA_X, the plan id, quota count and original amount are set. The original
            // amount goes through doubleAmountToIso like the main amount.
            if (request.getAdditionalTransactionInfo().getSpecialProcessClient().equals(SpecialProcessClient.NARANJA_X)) {
                this.TIP_NARANJAX_INSTALLMENT_PLAN_ID = request.getAdditionalTransactionInfo().getInstallmentPlanId();
                this.TIQ_NARANJAX_INSTALLMENT_PLAN_QUOTAS = request.getAdditionalTransactionInfo().getInstallmentPlanQuotas();
                this.TOA_NARANJAX_INSTALLMENT_ORIGINAL_AMOUNT = CustomUtils.doubleAmountToIso(request.getAdditionalTransactionInfo().getInstallmentOriginalAmount());
                if (request.getAdditionalTransactionInfo().getInstallmentIsGovernmentPlan()) {
                    // An even counterTwo plus 47 is odd, so the throw is skipped and the
                    // government-plan flag is set to "1" once.
                    int last = counterTwo + 47;
                    counterOne = last % 128;
                    if (last % 2 == 0) {
                        this.TIG_NARANJAX_INSTALLMENT_IS_GOVERMENT_PLAN = "1";
                        throw null;
                    }

                    this.TIG_NARANJAX_INSTALLMENT_IS_GOVERMENT_PLAN = "1";
                } else {
                    this.TIG_NARANJAX_INSTALLMENT_IS_GOVERMENT_PLAN = "0";
                }
            } else if (request.getAdditionalTransactionInfo().getSpecialProcessClient().equals(SpecialProcessClient.TOTALNET)) {
                // TOTALNET requests reuse the installment quota field but set no other installment
                // tag.
                int init = counterOne + 123;
                counterTwo = init % 128;
                this.TIQ_NARANJAX_INSTALLMENT_PLAN_QUOTAS = request.getAdditionalTransactionInfo().getInstallmentPlanQuotas();
            }
        }

        //FORCING INVOICEID
        if (!CustomUtils.isNullOrBlank(request.getTransactionId())) {
            // The invoice reference is filled only when the transaction id passes
            // CustomUtils.isNullOrBlank, so T62 otherwise keeps its current value.
            this.T62_INVOICE_REF = request.getTransactionId();
        }

        String packed = this.pack_tlv();

        // An even counterTwo plus 105 is odd, so counterOne stays odd after the sale is packed.
        int setFour = counterTwo + (42 + 63);
        counterOne = setFour % 128;

        return packed;
    }

    public String buildMPOSRefundTransactionRequest(AuthorizationRequest request) {
        // Builds a refund. Compared with buildMPOSTransactionRequest, it adds the original
        // authorisation number in T38 and writes only the quotas marker into T48. Tax depends on
        // the merchant's applyTaxToTransaction, and no installment or invoice fields are set.
        int setOne = counterTwo + 75;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T04_AMOUNT_TRANS = CustomUtils.doubleAmountToIso(request.getAmountTransaction());

        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T22_POS_ENTRY_MODE = request.getTransactionCardData().getPosEntryMode();
        this.T25_POS_CONDITION_CODE = request.getPosConditionCode();
        this.T35_TRACK_2_DATA = request.getTransactionCardData().getDukptEncryptedTrack();
        this.TMV_MOBILE_VERSION = request.getAppVersion();
        // The original authorisation number travels in T38 so the refund can refer to the approved
        // sale.
        this.T38_AUTH_ID_RESPONSE = request.getAuthNo();

        //QUOTAS DATA
        if (request.getQuotasData() > 0) {
            this.T48_ADD_DATA_PRIVATE = ("VC").concat(CustomUtils.leftPad(String.valueOf(request.getQuotasData()), 2, '0'));
        }

        this.T49_CURRENCY_CODE = request.getTransactionCurrency().getCurrencyCode();
        this.T55_ICC_SYS_RELATED_DATA = request.getTransactionCardData().getTransactionIccData();
        this.T60_PRIVATE_USE = request.getDukptKsn();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TUN_USER_NAME = request.getUserName();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();
        this.TGP_GLOBAL_POSITION = request.getGlobalPosition();

        //MULTIMERCHANT ID
        if (request.getTransactionMerchant().getId() > 0) {
            // An even counterTwo plus 89 is odd, so counterOne stays odd.
            int setThree = counterTwo + 89;
            counterOne = setThree % 128;

            this.TMI_MULTI_MERCHANT_ID = String.valueOf(request.getTransactionMerchant().getId());
        }

        //TAX
        if (request.getTransactionMerchant().applyTaxToTransaction()) {
            this.TTA_TAX_AMOUNT = CustomUtils.doubleAmountToIso(request.getTaxAmount());
            this.TTD_TAX_AMOUNT_DISCOUNTED = CustomUtils.doubleAmountToIso(request.getTaxAmountDiscounted());
            // An odd counterOne plus 19 is even, so counterTwo stays even.
            int setFive = counterOne;
            int setSix = (setFive + (9 + 10)) % 128;
            counterTwo = setSix;
        }

        this.T52_PIN_DATA = request.getPinEntry();


        // This builder returns pack_tlv's result directly, with no counter update afterwards.
        return this.pack_tlv();
    }

    public String buildMPOSOfflineTransactionStoreRequest(AuthorizationRequest request) {
        // Builds the message that stores an offline transaction. It adds the card number in T02
        // and both the retrieval reference (T37) and the authorisation number (T38). This builder
        // reads no counter before it starts assigning.
        this.T00_MESSAGE_TYPE = request.getMessageType();
        // Every '-' is removed from getCardObfPan(), so "ab-cd-ef" becomes "abcdef". The
        // manual-entry builder copies the same getter without this step.
        this.T02_PRIMARY_ACCOUNT_NUMBER = request.getTransactionCardData().getCardObfPan().replace("-", "");
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T04_AMOUNT_TRANS = CustomUtils.doubleAmountToIso(request.getAmountTransaction());
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T22_POS_ENTRY_MODE = request.getTransactionCardData().getPosEntryMode();
        this.T25_POS_CONDITION_CODE = request.getPosConditionCode();
        this.T35_TRACK_2_DATA = request.getTransactionCardData().getDukptEncryptedTrack();
        this.TMV_MOBILE_VERSION = request.getAppVersion();
        this.T37_RETRIEVAL_REF_NO = request.getRRN();
        this.T38_AUTH_ID_RESPONSE = request.getAuthNo();

        //QUOTAS DATA
        if (request.getQuotasData() > 0) {
            this.T48_ADD_DATA_PRIVATE = ("VC").concat(CustomUtils.leftPad(String.valueOf(request.getQuotasData()), 2, '0'));
        }

        this.T49_CURRENCY_CODE = request.getTransactionCurrency().getCurrencyCode();
        this.T55_ICC_SYS_RELATED_DATA = request.getTransactionCardData().getTransactionIccData();
        this.T60_PRIVATE_USE = request.getDukptKsn();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TUN_USER_NAME = request.getUserName();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();
        this.TGP_GLOBAL_POSITION = request.getGlobalPosition();

        //MULTIMERCHANT ID
        if (request.getTransactionMerchant().getId() > 0) {
            // An odd counterOne plus 5 and plus 7 are both even, so counterTwo stays even across
            // this branch.
            int setOne = counterOne + 5;
            counterTwo = setOne % 128;

            this.TMI_MULTI_MERCHANT_ID = String.valueOf(request.getTransactionMerchant().getId());

            int setThree = counterOne + 7;
            counterTwo = setThree % 128;
        }

        //TAX
        if (request.getTransactionMerchant().applyTaxToTransaction()) {
            this.TTA_TAX_AMOUNT = CustomUtils.doubleAmountToIso(request.getTaxAmount());
            this.TTD_TAX_AMOUNT_DISCOUNTED = CustomUtils.doubleAmountToIso(request.getTaxAmountDiscounted());
        }

        this.T52_PIN_DATA = request.getPinEntry();

        return this.pack_tlv();
    }

    public String buildMPOSManualTransactionMessage(AuthorizationRequest request) {
        // Builds a keyed-in transaction. The card number and expiry come from the card data, the
        // sale description goes into T63, and the terminal and acquirer ids come from the
        // merchant. No track, ICC or KSN fields are set. An even counterTwo plus 123 is odd.
        int setOne = counterTwo + 123;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T04_AMOUNT_TRANS = CustomUtils.doubleAmountToIso(request.getAmountTransaction());
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T22_POS_ENTRY_MODE = request.getTransactionCardData().getPosEntryMode();
        this.T25_POS_CONDITION_CODE = request.getPosConditionCode();
        // Unlike the offline builder, this copies getCardObfPan() without removing '-' characters.
        this.T02_PRIMARY_ACCOUNT_NUMBER = request.getTransactionCardData().getCardObfPan();
        this.T14_DATE_EXPIRATION = request.getTransactionCardData().getCardExpirationDate();
        this.T63_ADDITIONAL_DATA = request.getSaleDescription();
        this.TMV_MOBILE_VERSION = request.getAppVersion();
        this.TUN_USER_NAME = request.getUserName();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();
        this.TGP_GLOBAL_POSITION = request.getGlobalPosition();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.T41_TERMINAL_ID = request.getTransactionMerchant().getTerminalId();
        this.T42_CARD_ACQ_ID = request.getTransactionMerchant().getCardAcqId();
        this.T49_CURRENCY_CODE = request.getTransactionCurrency().getCurrencyCode();
        this.TDT_DEVICE_TYPE = request.getDeviceType();

        //TAX
        if (request.isTransactionWithTax()) {
            // An even counterTwo plus 99 is odd, so setFour is 1. The tax fields are assigned
            // before the check, and the throw is skipped.
            int setThree = counterTwo + 99;
            counterOne = setThree % 128;
            int setFour = setThree % 2;

            this.TTA_TAX_AMOUNT = CustomUtils.doubleAmountToIso(request.getTaxAmount());
            this.TTD_TAX_AMOUNT_DISCOUNTED = CustomUtils.doubleAmountToIso(request.getTaxAmountDiscounted());

            if (setFour == 0) {
                super.hashCode();
                throw null;
            }
        }

        return this.pack_tlv();
    }

    public String buildMPOSTransactionReversal(TransactionReversalRequest request) {
        // Builds a reversal from a request whose fields are already strings. The amount, track and
        // ICC data are copied unchanged, and no currency or position is set. An even counterTwo
        // plus 41 is odd.
        int setOne = counterTwo + 41;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        // The amount is taken as the request's string, with no doubleAmountToIso conversion.
        this.T04_AMOUNT_TRANS = request.getAmountTransaction();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T22_POS_ENTRY_MODE = request.getPosEntryMode();
        this.T25_POS_CONDITION_CODE = request.getPosConditionCode();
        this.T35_TRACK_2_DATA = request.getTrack2Data();
        this.TMV_MOBILE_VERSION = request.getAppVersion();

        //QUOTAS DATA
        if (request.getQuotasData() > 0) {
            // Only the quotas marker is written, replacing any earlier T48 value.
            this.T48_ADD_DATA_PRIVATE = ("VC").concat(CustomUtils.leftPad(String.valueOf(request.getQuotasData()), 2, '0'));
        }

        this.T55_ICC_SYS_RELATED_DATA = request.getIccData();
        this.T60_PRIVATE_USE = request.getKsn();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TUN_USER_NAME = request.getUserName();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        String packed = this.pack_tlv();

        // An odd counterOne plus 17 is even, so the conditional division is skipped.
        int setThree = counterOne + 17;
        counterTwo = setThree % 128;

        if (setThree % 2 != 0) {
            int unused = 32 / 0;
        }

        return packed;
    }

    public String buildStoreVoucherData(StoreVoucherDataRequest request) {
        // Builds the voucher storage message from getTransactionVoucherData plus the request's
        // credentials, signature, reason text, emails and position. It touches the counters only
        // inside the quotas and loyalty branches.
        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T02_PRIMARY_ACCOUNT_NUMBER = request.getTransactionVoucherData().getCardObfPAN();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T04_AMOUNT_TRANS = CustomUtils.doubleAmountToIso(request.getTransactionVoucherData().getTransactionAmount());
        this.T11_SYSTEM_TRACE_NUMBER = request.getTransactionVoucherData().getSystemTrace();
        this.T37_RETRIEVAL_REF_NO = request.getTransactionVoucherData().getReferenceNumber();
        this.T41_TERMINAL_ID = request.getTransactionVoucherData().getTerminalId();
        this.T42_CARD_ACQ_ID = request.getTransactionVoucherData().getCardAcquirerId();
        this.T38_AUTH_ID_RESPONSE = request.getTransactionVoucherData().getAuthorizationId();
        this.TUN_USER_NAME = request.getUserName();
        this.TUP_USER_PASSWORD = request.getUserPassword();
        this.TSD_SIGNATURE_DATA = request.getSignatureData();
        this.TCN_CARDHOLDER_NAME = request.getTransactionVoucherData().getCardholderName();
        this.TRT_REASON_TEXT = request.getReasonText();
        this.TGP_GLOBAL_POSITION = request.getGlobalPosition();
        String emails = "";
        // Each address is followed by '^', including the last. A null list from getEmail throws
        // NullPointerException here, before any packing.
        for (String email : request.getEmail()) {
            emails += email + '^';
        }
        this.TEM_EMAIL = emails;
        this.TAI_APPLICATION_ID = request.getTransactionVoucherData().getCardAID();
        this.TCL_CARD_LABEL = request.getTransactionVoucherData().getCardLabel();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        //POS ENTRY MODE
        this.T22_POS_ENTRY_MODE = request.getTransactionVoucherData().getPosEntryMode();

        //QUOTAS
        if (request.getTransactionVoucherData().getQuotas() > 0) {
            // This uses += rather than =, so on a fresh instance it starts from the empty default.
            // A second call on the same instance repeats the markers, for example "VC03VC03".
            // After the String constructor with no tag 48, it would start from "null".
            this.T48_ADD_DATA_PRIVATE += "VC".concat(CustomUtils.leftPad(String.valueOf(request.getTransactionVoucherData().getQuotas()), 2, '0'));
            int setOne = counterTwo + 21;
            counterOne = setOne % 128;
        }

        //EXTRAFINANCING
        if (request.getTransactionVoucherData().getExtrafinancing() > 0) {
            this.T48_ADD_DATA_PRIVATE += "EF".concat(CustomUtils.leftPad(String.valueOf(request.getTransactionVoucherData().getExtrafinancing()), 2, '0'));
        }

        //LOYALTY
        if (request.getTransactionVoucherData().isLoyaltyTransaction()) {
            this.T48_ADD_DATA_PRIVATE += "LU";

            // An odd counterOne plus 35 is even, so counterTwo stays even.
            int setThree = counterOne + 35;
            counterTwo = setThree % 128;
        }

        this.T49_CURRENCY_CODE = request.getTransactionVoucherData().getTransactionCurrencyCode();
        this.TUI_UNIQUE_IDENTIFIER = request.getUniqueIdentifier();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TSI_STATUS_INFORMATION = request.getTransactionVoucherData().getCardTSI();
        this.TCD_TRANSACTION_CRYPTOGRAM_DATA = request.getTransactionVoucherData().getCardApplicationCryptogram();
        this.TSC_SIGNATURE_COMMENTS = request.getSignatureComments();
        this.TBN_BATCH_NUMBER = request.getTransactionVoucherData().getBatchNumber();

        return this.pack_tlv();
    }

    public String buildSendMailVoucher(MailVoucherRequest request) {
        // Builds the voucher-by-email request. The transaction is identified by the retrieval
        // reference and the unique identifier, and a single address comes from getUserEmail. An
        // odd counterOne plus 111 is even.
        int setOne = counterOne + 111;
        counterTwo = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.T37_RETRIEVAL_REF_NO = request.getRetrievalRefNo();
        this.TUN_USER_NAME = request.getUserName();
        this.TUP_USER_PASSWORD = request.getUserPassword();
        this.TEM_EMAIL = request.getUserEmail();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();
        this.TUI_UNIQUE_IDENTIFIER = request.getUniqueIdentifier();

        String packed = this.pack_tlv();

        // An odd counterOne plus 95 is even, so setFour is 0 and the throw is skipped.
        int setThree = counterOne + 95;
        counterTwo = setThree % 128;
        int setFour = setThree % 2;

        if (setFour != 0) {
            super.hashCode();
            throw null;
        }

        return packed;
    }

    public String buildSendTransactionsHistoryRequest(TransactionsHistoryRequest request) {
        // Builds the transaction-history request from credentials and device identity only. An
        // even counterTwo plus 63 is odd.
        int setOne = counterTwo + 63;
        counterOne = setOne % 128;
        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TUN_USER_NAME = request.getUserName();
        this.TUP_USER_PASSWORD = request.getUserPassword();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        String packed = this.pack_tlv();

        // An even counterTwo plus 45 is odd, so counterOne stays odd.
        int setThree = counterTwo + (22 + 23);
        counterOne = setThree % 128;

        return packed;
    }

    public String buildSendAnnulment(TransactionAnnulmentRequest request) {
        // Builds an annulment that identifies the transaction by retrieval reference, terminal and
        // acquirer ids; it sets no amount. An odd counterOne plus 65 is even.
        int setOne = counterOne + 65;
        counterTwo = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T22_POS_ENTRY_MODE = request.getPosEntryMode();
        this.T25_POS_CONDITION_CODE = request.getPosConditionCode();
        this.T37_RETRIEVAL_REF_NO = request.getRetrievalRefNo();
        this.T41_TERMINAL_ID = request.getTerminalId();
        this.T42_CARD_ACQ_ID = request.getCardAcqId();

        //QUOTAS
        if (request.getQuotas() > 0) {
            // Like buildStoreVoucherData, this appends with +=, so T48 is built up from its
            // current value rather than reset.
            this.T48_ADD_DATA_PRIVATE += "VC".concat(CustomUtils.leftPad(String.valueOf(request.getQuotas()), 2, '0'));
        }

        //EXTRAFINANCING
        if (request.getExtrafinancing() > 0) {
            this.T48_ADD_DATA_PRIVATE += "EF".concat(CustomUtils.leftPad(String.valueOf(request.getExtrafinancing()), 2, '0'));
        }

        //LOYALTY
        if (request.isLoyaltyTransaction()) {
            this.T48_ADD_DATA_PRIVATE += "LU";
            // An odd counterOne plus 7 is even, so counterTwo stays even.
            int setThree = counterOne + 7;
            counterTwo = setThree % 128;
        }

        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TUN_USER_NAME = request.getUserName();
        this.TUP_USER_PASSWORD = request.getUserPassword();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        String packed = this.pack_tlv();

        int setFive = counterTwo + 75;
        counterOne = setFive % 128;

        return packed;
    }

    public String buildSendSettlement(SettlementRequest request) {
        // Builds the settlement request, which carries entry mode and condition code besides
        // credentials and device identity. An even counterTwo plus 109 is odd.
        int setOne = counterTwo + 109;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T22_POS_ENTRY_MODE = request.getPosEntryMode();
        this.T25_POS_CONDITION_CODE = request.getPosConditionCode();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TUN_USER_NAME = request.getUserName();
        this.TUP_USER_PASSWORD = request.getUserPassword();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        String packed = this.pack_tlv();

        // An even counterTwo plus 107 is odd, so setFour is 1 and the throw is skipped.
        int setThree = counterTwo + 107;
        counterOne = setThree % 128;
        int setFour = setThree % 2;

        if (setFour == 0) {
            super.hashCode();
            throw null;
        }

        return packed;
    }

    public String buildSendSignUpUser(SignUpUserRequest request) {
        // Builds the sign-up request. The given name goes in TUN and the last name in TUL,
        // together with email, phone, and password question and answer. TUF is not set. An even
        // counterTwo plus 35 is odd.
        int setOne = counterTwo + 35;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TUN_USER_NAME = request.getUserName();
        this.TUL_USER_LAST_NAME = request.getUserLastName();
        this.TEM_EMAIL = request.getUserEmail();
        this.TPN_PHONE_NUMBER = request.getUserPhone();
        this.TPQ_PASSWORD_QUESTION = request.getUserQuestion();
        this.TPA_PASSWORD_ANSWER = request.getUserAnswer();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        String packed = this.pack_tlv();

        // An even counterTwo plus 57 is odd, so setFour is 1 and the throw is skipped.
        int setThree = counterTwo + 57;
        counterOne = setThree % 128;
        int setFour = setThree % 2;

        if (setFour == 0) {
            super.hashCode();
            throw null;
        }

        return packed;
    }

    public String buildSecurityCheckCountRequest(SecurityCheckCountRequest request) {
        // An even counterTwo plus 71 is odd, so counterOne stays odd.
        int setOne = counterTwo + 71;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TUN_USER_NAME = request.getUserName();
        this.TUP_USER_PASSWORD = request.getUserPassword();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        // The security message is converted with toString, so a null getSecurityMessage() throws
        // NullPointerException before packing.
        this.TSM_SECURITY_MESSAGE = request.getSecurityMessage().toString();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        String packed = this.pack_tlv();

        // An even counterTwo plus 75 is odd, so the value tested is 1 and the division is skipped.
        int setThree = counterTwo + 75;
        counterOne = setThree % 128;
        int unused = setThree % 2;

        if (unused == 0) {
            unused = 35 / 0;
        }

        return packed;
    }

    public String buildRapidOnBoarding(RapidOnBoardingRequest request) {
        // Builds the rapid onboarding request. It carries personal details, a document photo and
        // signature, both packed with five-digit lengths, along with card number, expiry,
        // verification value, acquirer name and merchant type. An even counterTwo plus 15 is odd.
        int setOne = counterTwo + 15;
        counterOne = setOne % 128;
        setOne = setOne % 2;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TUN_USER_NAME = request.getUserName();
        this.TUF_USER_FIRST_NAME = request.getUserFirstname();
        this.TUL_USER_LAST_NAME = request.getUserLastName();
        this.TEM_EMAIL = request.getUserEmail();
        this.TCI_CALLER_ID = request.getUserCallerId();
        this.TCZ_CALLER_COUNTRY_CODE_ZONE = request.getUserCallerCountryCode();
        // The document id, verification value and merchant type are converted with String.valueOf,
        // so each field holds the decimal or text form of the getter's result.
        this.TDO_USER_DOCUMENT_IDENTIFICATION = String.valueOf(request.getUserDocId());
        this.TDP_USER_DOCUMENT_PHOTO = request.getUserDocIdPhoto();
        this.TSD_SIGNATURE_DATA = request.getUserSignature();
        this.T02_PRIMARY_ACCOUNT_NUMBER = request.getPAN();
        this.T14_DATE_EXPIRATION = request.getCardExpDate();
        this.TCV_CARD_VERIFICATION_VALUE = String.valueOf(request.getCardCVV());
        this.T43_CARD_ACQ_NAME = request.getAcquirerName();
        this.T18_MERCHANT_TYPE = String.valueOf(request.getMerchantType());
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        String packed = this.pack_tlv();

        // An odd counterOne plus 5 is even, so counterTwo stays even.
        int setThree = counterOne + 5;
        counterTwo = setThree % 128;

        return packed;
    }

    public String buildRapidOnBoardingValidateSMSCode(RapidOnBoardingValidateSMSCodeRequest request) {
        // Builds the SMS code validation request: the caller id and country zone plus the code
        // from getConfirmationCode in TVC. An odd counterOne plus 61 is even.
        int setOne = counterOne + 61;
        counterTwo = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TCZ_CALLER_COUNTRY_CODE_ZONE = request.getUserCallerCountryCode();
        this.TCI_CALLER_ID = request.getUserCallerId();
        this.TVC_SMS_VERIFICATION_CODE = request.getConfirmationCode();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        String packed = this.pack_tlv();

        // An even counterTwo plus 41 is odd, so counterOne stays odd.
        int setThree = counterTwo + 41;
        counterOne = setThree % 128;

        return packed;
    }

    public String buildRapidOnBoardingSendSMS(RapidOnBoardingSendSMSRequest request) {
        // Builds the SMS send request from the caller id and country zone plus device identity. An
        // even counterTwo plus 43 is odd.
        int setOne = counterTwo + 43;
        counterOne = setOne % 128;

        this.T00_MESSAGE_TYPE = request.getMessageType();
        this.T03_PROCESSING_CODE = request.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = request.getSystemTrace();
        this.T61_PRODUCT_CODES = request.getJackSerial();
        this.TIK_IMEI_KSN = request.getImeiKsn();
        this.TDT_DEVICE_TYPE = request.getDeviceType();
        this.TCZ_CALLER_COUNTRY_CODE_ZONE = request.getUserCallerCountryCode();
        this.TCI_CALLER_ID = request.getUserCallerId();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        String packed = this.pack_tlv();

        // An odd counterOne plus 65 is even, so the odd test fails and the packed text is
        // returned.
        int setThree = counterOne + 65;
        counterTwo = setThree % 128;

        if (setThree % 2 != 0) {
            super.hashCode();
            throw null;
        }

        return packed;
    }

    public String buildRapidOnBoardingResendSMS(RapidOnBoardingResendSMSRequest rapidOnBoardingResendSMSRequest) {
        // Assigns the same fields from the same getter names as buildRapidOnBoardingSendSMS; only
        // the request type differs. An odd counterOne plus 123 is even.
        int setOne = counterOne + 123;
        counterTwo = setOne % 128;

        this.T00_MESSAGE_TYPE = rapidOnBoardingResendSMSRequest.getMessageType();
        this.T03_PROCESSING_CODE = rapidOnBoardingResendSMSRequest.getProcessingCode();
        this.T11_SYSTEM_TRACE_NUMBER = rapidOnBoardingResendSMSRequest.getSystemTrace();
        this.T61_PRODUCT_CODES = rapidOnBoardingResendSMSRequest.getJackSerial();
        this.TIK_IMEI_KSN = rapidOnBoardingResendSMSRequest.getImeiKsn();
        this.TDT_DEVICE_TYPE = rapidOnBoardingResendSMSRequest.getDeviceType();
        this.TCZ_CALLER_COUNTRY_CODE_ZONE = rapidOnBoardingResendSMSRequest.getUserCallerCountryCode();
        this.TCI_CALLER_ID = rapidOnBoardingResendSMSRequest.getUserCallerId();
        this.TMA_MESSAGE_AUTHENTICATION = blankValue();

        String packed = this.pack_tlv();

        // An even counterTwo plus 97 is odd, so the even test fails and the packed text is
        // returned.
        int setThree = counterTwo + 97;
        counterOne = setThree % 128;

        if (setThree % 2 == 0) {
            super.hashCode();
            throw null;
        }

        return packed;
    }

}
