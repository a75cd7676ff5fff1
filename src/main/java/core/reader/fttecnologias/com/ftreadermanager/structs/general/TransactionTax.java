/*
 * Groups four amounts for a taxed transaction, each starting at zero and each set independently.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

public class TransactionTax {

    private double baseAmount;
    private double taxAmount;
    private double discountAmount;
    private double totalAmount;

    public TransactionTax() {
        baseAmount = 0d;
        taxAmount = 0d;
        discountAmount = 0d;
        totalAmount = 0d;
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

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    /**
     * totalAmount is stored as given and is not computed from the base, tax and discount amounts,
     * so callers must keep the four values consistent themselves.
     */
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
