/*
 * Holds the parameters of a card-present transaction as a mutable bean: authorization type, amount
 * and currency, installment count, tax split, extra financing count and a loyalty flag. Every
 * field starts at a fixed default (NONE, zero, false or a fresh CurrencyInfo), so a new instance
 * can be read before any setter runs. Each setter stores its argument directly and each getter
 * returns the stored value, with no validation, rounding or cross-checks between amounts.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.ftreadermanager.enums.AuthorizationType;

public class PresentCardTransactionData {

    //region Class Declarations

    private AuthorizationType authorizationType = AuthorizationType.NONE;
    private double transactionAmount = 0d;
    /**
     * Each instance creates its own CurrencyInfo. The getter returns this same object, so changes
     * made through it alter this transaction's currency, while setTransactionCurrency replaces the
     * reference rather than copying it.
     */
    private CurrencyInfo transactionCurrency = new CurrencyInfo();
    private int quotas = 0;
    private boolean transactionWithTax = false;
    /**
     * Base, tax and discounted tax amounts are independent doubles. Nothing here keeps base plus
     * tax equal to transactionAmount, so callers must set them consistently.
     */
    private double baseAmount = 0d;
    private double taxAmount = 0d;
    private double taxAmountDiscounted = 0d;
    private int extrafinancing = 0;
    private boolean loyaltyTransaction = false;

    //endregion

    //region Getters n Setters

    public AuthorizationType getAuthorizationType() {
        return authorizationType;
    }

    public void setAuthorizationType(AuthorizationType account) {
        authorizationType = account;
    }

    public double getTransactionAmount() {
        return transactionAmount;
    }

    public CurrencyInfo getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(CurrencyInfo ci) {
        transactionCurrency = ci;
    }

    public void setTransactionAmount(double amount) {
        transactionAmount = amount;
    }

    public int getQuotas() {
        return quotas;
    }

    public void setQuotas(int q) {
        quotas = q;
    }

    public boolean isTransactionWithTax() {
        return transactionWithTax;
    }

    public void setTransactionWithTax(boolean newTwt) {
        transactionWithTax = newTwt;
    }

    public double getBaseAmount() {
        return baseAmount;
    }

    public void setBaseAmount(double newBaseAmount) {
        baseAmount = newBaseAmount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double newTaxAmount) {
        taxAmount = newTaxAmount;
    }

    public double getTaxAmountDiscounted() {
        return taxAmountDiscounted;
    }

    public void setTaxAmountDiscounted(double newTad) {
        taxAmountDiscounted = newTad;
    }

    public int getExtrafinancing() {
        return extrafinancing;
    }

    public void setExtrafinancing(int newExtraF) {
        extrafinancing = newExtraF;
    }

    public boolean isLoyaltyTransaction() {
        return loyaltyTransaction;
    }

    public void setLoyaltyTransaction(boolean loyaltyTransaction) {
        this.loyaltyTransaction = loyaltyTransaction;
    }

    //endregion

}
