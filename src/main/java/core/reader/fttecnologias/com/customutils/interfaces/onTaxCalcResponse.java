package core.reader.fttecnologias.com.customutils.interfaces;

/**
 * Receives the amounts of a TaxCalcUtil calculation, one callback each, or its message or error.
 */
public interface onTaxCalcResponse {
    void baseAmountReturn(double baseAmount);

    void taxAmountReturn(double taxAmount);

    void taxDiscountAmountReturn(double taxDiscountAmount);

    void taxDiscountedAmountReturn(double taxDiscountedAmount);

    void totalAmountReturn(double totalAmount);

    void onAdditionalMessageReturn(String message);

    void onExceptionReturn(String message);
}
