/*
 * Holds the values that describe one card transaction result as mutable fields, each paired with a
 * getter and setter that read or overwrite it with no checks. Every field starts from a non-null
 * default (empty strings, zero numbers, false flags and AuthorizationType.NONE), so a fresh
 * instance read before any setter returns those defaults rather than null. No method derives one
 * field from another, so related values such as the tax flag and the tax amounts agree only if
 * whoever fills the object sets them together. There is no synchronization, and no order of setter
 * calls is required.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general;

import core.reader.fttecnologias.com.ftreadermanager.enums.AuthorizationType;

/**
 * No constructor is declared, so Java supplies the public no-argument one; callers create an
 * instance and then fill it field by field through the setters.
 */
public class KlapToPayVoucherData {

    // ----------------------------------------------------------------------------------
    // Variables
    // ----------------------------------------------------------------------------------
    private String signatureId = "";
    /**
     * transactionApproved and transactionOfflineApproved are independent flags; nothing here stops
     * both from being true or links either to responseCode.
     */
    private boolean transactionApproved = false;
    private boolean signatureNeeded = false;
    private boolean transactionOfflineApproved = false;
    /**
     * Starts at NONE so the getter does not return null, unless setAuthorizationType is later
     * passed null, which is stored as given.
     */
    private AuthorizationType authorizationType = AuthorizationType.NONE;
    private String cardAid = "";
    private String cardLabel = "";
    private String cardholderName = "";
    /**
     * Plain int with no range check; zero is the default and negative values are kept exactly as
     * passed.
     */
    private int quotas = 0;
    private String cardTsi = "";
    private String cardApplicationCryptogram = "";
    private String cardObfPan = "";
    /**
     * Stored exactly as passed, with no currency scaling or rounding applied in this class.
     */
    private double transactionAmount = 0.0;
    private String posEntryMode = "";
    private String authorizationId = "";
    private String cardAcquirerName = "";
    private String cardAcquirerId = "";
    private String terminalId = "";
    private String systemTrace = "";
    private String batchNumber = "";
    private String referenceNumber = "";
    private String transactionDateTime = "";
    private String transactionCurrencyCode = "";
    /**
     * transactionCurrencyCode and transactionCurrencyCode3 are separate strings; setting one
     * leaves the other unchanged.
     */
    private String transactionCurrencyCode3 = "";
    private String responseCode = "";
    private String reasonText = "";
    private String responseCodeDescription = "";
    private String globalPosition = "";
    private String ctq = "";
    /**
     * Not tied to the tax amounts below: setting taxAmount to a non-zero value leaves this flag
     * false until setTransactionWithTax(true) is called.
     */
    private boolean transactionWithTax = false;
    /**
     * baseAmount, taxAmount, taxAmountDiscounted and taxAmountDiscount are never combined here;
     * for example, setting baseAmount to 100.0 and taxAmount to 19.0 leaves transactionAmount at
     * whatever was last set, 0.0 by default.
     */
    private double baseAmount = 0.0;
    private double taxAmount = 0.0;
    private double taxAmountDiscounted = 0.0;
    private double taxAmountDiscount = 0.0;
    /**
     * Plain int defaulting to 0; its own accessors are the only code here that reads or writes it.
     */
    private int extrafinancing = 0;
    private boolean loyaltyTransaction = false;
    private double miscellaneousAmount = 0.0;

    // ----------------------------------------------------------------------------------
    // Getters/Setters
    // ----------------------------------------------------------------------------------
    public String getVoucherSignatureId() {
        return signatureId;
    }

    /**
     * The getter and setter use the name VoucherSignatureId while the field is signatureId, so
     * JavaBeans-style property mapping sees a property called voucherSignatureId, not signatureId.
     */
    public void setVoucherSignatureId(String signatureId) {
        this.signatureId = signatureId;
    }

    public boolean isTransactionApproved() {
        return transactionApproved;
    }

    /**
     * Like every setter here it returns void, so calls cannot be chained and each field must be
     * set in its own statement.
     */
    public void setTransactionApproved(boolean transactionApproved) {
        this.transactionApproved = transactionApproved;
    }

    public boolean isSignatureNeeded() {
        return signatureNeeded;
    }

    public void setSignatureNeeded(boolean signatureNeeded) {
        this.signatureNeeded = signatureNeeded;
    }

    public boolean isTransactionOfflineApproved() {
        return transactionOfflineApproved;
    }

    public void setTransactionOfflineApproved(boolean transactionOfflineApproved) {
        this.transactionOfflineApproved = transactionOfflineApproved;
    }

    public AuthorizationType getAuthorizationType() {
        return authorizationType;
    }

    public void setAuthorizationType(AuthorizationType authorizationType) {
        this.authorizationType = authorizationType;
    }

    /**
     * Accessor names use the upper-case suffix AID while the field is cardAid; JavaBeans naming
     * turns getCardAID into the property cardAID, so name-based mapping must use that spelling.
     */
    public String getCardAID() {
        return cardAid;
    }

    public void setCardAID(String cardAid) {
        this.cardAid = cardAid;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public int getQuotas() {
        return quotas;
    }

    public void setQuotas(int quotas) {
        this.quotas = quotas;
    }

    public String getCardTSI() {
        return cardTsi;
    }

    /**
     * Stores the string as given; no length or format check is made.
     */
    public void setCardTSI(String cardTsi) {
        this.cardTsi = cardTsi;
    }

    public String getCardApplicationCryptogram() {
        return cardApplicationCryptogram;
    }

    public void setCardApplicationCryptogram(String cardApplicationCryptogram) {
        this.cardApplicationCryptogram = cardApplicationCryptogram;
    }

    /**
     * As with getCardAID, the accessor spelling ObfPAN gives the bean property cardObfPAN, which
     * differs from the field name cardObfPan.
     */
    public String getCardObfPAN() {
        return cardObfPan;
    }

    public void setCardObfPAN(String cardObfPan) {
        this.cardObfPan = cardObfPan;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getPosEntryMode() {
        return posEntryMode;
    }

    public void setPosEntryMode(String posEntryMode) {
        this.posEntryMode = posEntryMode;
    }

    public String getAuthorizationId() {
        return authorizationId;
    }

    public void setAuthorizationId(String authorizationId) {
        this.authorizationId = authorizationId;
    }

    public String getCardAcquirerName() {
        return cardAcquirerName;
    }

    public void setCardAcquirerName(String cardAcquirerName) {
        this.cardAcquirerName = cardAcquirerName;
    }

    public String getCardAcquirerId() {
        return cardAcquirerId;
    }

    public void setCardAcquirerId(String cardAcquirerId) {
        this.cardAcquirerId = cardAcquirerId;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getSystemTrace() {
        return systemTrace;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getTransactionDateTime() {
        return transactionDateTime;
    }

    public void setTransactionDateTime(String transactionDateTime) {
        this.transactionDateTime = transactionDateTime;
    }

    public String getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    public String getTransactionCurrencyCode3() {
        return transactionCurrencyCode3;
    }

    public void setTransactionCurrencyCode3(String transactionCurrencyCode3) {
        this.transactionCurrencyCode3 = transactionCurrencyCode3;
    }

    /**
     * responseCode, reasonText and responseCodeDescription are filled separately; setting the code
     * does not look up or change either text field.
     */
    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getReasonText() {
        return reasonText;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public String getResponseCodeDescription() {
        return responseCodeDescription;
    }

    public void setResponseCodeDescription(String responseCodeDescription) {
        this.responseCodeDescription = responseCodeDescription;
    }

    public String getGlobalPosition() {
        return globalPosition;
    }

    public void setGlobalPosition(String globalPosition) {
        this.globalPosition = globalPosition;
    }

    /**
     * The accessor pair is named CTQ while the field is ctq; JavaBeans naming keeps an all-capital
     * name as is, so the property appears as CTQ.
     */
    public String getCTQ() {
        return ctq;
    }

    public void setCTQ(String ctq) {
        this.ctq = ctq;
    }

    public boolean isTransactionWithTax() {
        return transactionWithTax;
    }

    public void setTransactionWithTax(boolean transactionWithTax) {
        this.transactionWithTax = transactionWithTax;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(double baseAmount) {
        this.baseAmount = baseAmount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    /**
     * Overwrites only taxAmount; transactionWithTax and the discount fields keep their previous
     * values.
     */
    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getTaxAmountDiscounted() {
        return taxAmountDiscounted;
    }

    public void setTaxAmountDiscounted(double taxAmountDiscounted) {
        this.taxAmountDiscounted = taxAmountDiscounted;
    }

    public double getTaxAmountDiscount() {
        return taxAmountDiscount;
    }

    public void setTaxAmountDiscount(double taxAmountDiscount) {
        this.taxAmountDiscount = taxAmountDiscount;
    }

    public int getExtrafinancing() {
        return extrafinancing;
    }

    /**
     * Accepts any int, including negative values, without validation.
     */
    public void setExtrafinancing(int extrafinancing) {
        this.extrafinancing = extrafinancing;
    }

    public boolean isLoyaltyTransaction() {
        return loyaltyTransaction;
    }

    /**
     * Independent boolean defaulting to false; no other field is read or changed when it is set.
     */
    public void setLoyaltyTransaction(boolean loyaltyTransaction) {
        this.loyaltyTransaction = loyaltyTransaction;
    }

    public double getMiscellaneousAmount() {
        return miscellaneousAmount;
    }

    /**
     * Last of the setters; like the other amount setters it stores the double unchanged, so
     * negative values are kept as given.
     */
    public void setMiscellaneousAmount(double miscellaneousAmount) {
        this.miscellaneousAmount = miscellaneousAmount;
    }
}
