/*
 * Holds the details of one transaction confirmation as a mutable bean: the authorization type,
 * amount and currency codes, card data split into several text pieces, tax figures and two flags.
 * The constructor gives every field except systemTrace a neutral starting value. Callers then fill
 * the object through setters and read it back through getters, with no required order between
 * them. No setter checks or converts its input, so each getter returns exactly the last value
 * stored, null included.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import core.reader.fttecnologias.com.ftreadermanager.enums.AuthorizationType;

public class TransactionConfirmation {

    /**
     * Starts as AuthorizationType.NONE, so a confirmation whose type was never set can be told
     * apart by that value.
     */
    private AuthorizationType authorizationType;
    private double transactionAmount;
    private String transactionCurrencyCode;
    /**
     * Kept apart from transactionCurrencyCode, and neither setter derives one code from the other,
     * so each must be set on its own.
     */
    private String transactionCurrencyCode3;
    private int quotas;
    private String cardHolderName;
    private String cardObfPan;
    private String cardPanBIN;
    private String cardPanAdditional;
    private String cardPanTail;
    private String cardAID;
    private String cardLabel;
    private String systemTrace;
    /**
     * Set through setTransactionWithTax, and nothing links it to baseAmount, taxAmount or
     * taxAmountDiscounted, which keep whatever was stored whether this flag is true or false.
     */
    private boolean isTransactionWithTax;
    private double baseAmount;
    private double taxAmount;
    private double taxAmountDiscounted;
    private int extrafinancing;
    private boolean isLoyaltyTransaction;

    /**
     * Strings start empty, numbers start at zero, flags start false and the type starts at
     * AuthorizationType.NONE, so for these fields an unfilled confirmation reads as blank rather
     * than null.
     */
    public TransactionConfirmation() {
        authorizationType = AuthorizationType.NONE;
        transactionAmount = 0d;
        transactionCurrencyCode = "";
        transactionCurrencyCode3 = "";
        quotas = 0;
        cardHolderName = "";
        cardObfPan = "";
        cardPanBIN = "";
        cardPanAdditional = "";
        cardPanTail = "";
        cardAID = "";
        cardLabel = "";
        isTransactionWithTax = false;
        baseAmount = 0d;
        taxAmount = 0d;
        taxAmountDiscounted = 0d;
        extrafinancing = 0;
        isLoyaltyTransaction = false;
    }

    public AuthorizationType getAuthorizationType() {
        return authorizationType;
    }

    public void setAuthorizationType(AuthorizationType authorizationType) {
        this.authorizationType = authorizationType;
    }

    public double getTransactionAmount() {
        return transactionAmount;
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
     * Stores the amount as given, with no rounding, sign check or link to the currency codes.
     */
    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public int getQuotas() {
        return quotas;
    }

    public void setQuotas(int quotas) {
        this.quotas = quotas;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCardObfPan() {
        return cardObfPan;
    }

    public void setCardObfPan(String cardObfPan) {
        this.cardObfPan = cardObfPan;
    }

    public String getCardPanBIN() {
        return cardPanBIN;
    }

    public void setCardPanBIN(String cardPanBIN) {
        this.cardPanBIN = cardPanBIN;
    }

    public String getCardPanAdditional() {
        return cardPanAdditional;
    }

    public void setCardPanAdditional(String cardPanAdditional) {
        this.cardPanAdditional = cardPanAdditional;
    }

    public String getCardPanTail() {
        return cardPanTail;
    }

    public void setCardPanTail(String cardPanTail) {
        this.cardPanTail = cardPanTail;
    }

    public String getCardAID() {
        return cardAID;
    }

    public void setCardAID(String cardAID) {
        this.cardAID = cardAID;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    /**
     * Returns null on a fresh object, because the constructor does not assign systemTrace, while
     * the other text fields start empty.
     */
    public String getSystemTrace() {
        return systemTrace;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

    public boolean isTransactionWithTax() {
        return isTransactionWithTax;
    }

    public void setTransactionWithTax(boolean transactionWithTax) {
        isTransactionWithTax = transactionWithTax;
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

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public double getTaxAmountDiscounted() {
        return taxAmountDiscounted;
    }

    public void setTaxAmountDiscounted(double taxAmountDiscounted) {
        this.taxAmountDiscounted = taxAmountDiscounted;
    }

    public int getExtrafinancing() {
        return extrafinancing;
    }

    public void setExtrafinancing(int extrafinancing) {
        this.extrafinancing = extrafinancing;
    }

    public boolean isLoyaltyTransaction() {
        return isLoyaltyTransaction;
    }

    public void setLoyaltyTransaction(boolean loyaltyTransaction) {
        isLoyaltyTransaction = loyaltyTransaction;
    }
}
