/*
 * Computes sales tax (IVA) figures and delivers them through an onTaxCalcResponse listener, one
 * callback per figure, instead of returning them. One path starts from an amount and percentages,
 * a second from a base and tax amount entered by hand, and a third returns a base amount directly.
 * The callback paths catch any exception and pass its message to onExceptionReturn, and callbacks
 * sent before the failure stay delivered.
 */
package core.reader.fttecnologias.com.customutils.util;

import core.reader.fttecnologias.com.customutils.interfaces.onTaxCalcResponse;

public class TaxCalcUtil {
    public static void calculateTaxAndDiscount(onTaxCalcResponse taxCalcResponse, boolean applyIVA, double amount, double ivaPctg, double ivaDisctountPctg, boolean isInclusiveIVA) {
        try {
            if (applyIVA) {
                double dIvaPctg = ivaPctg / 100.00;
                double dIvaDiscountPctg = ivaDisctountPctg / 100.00;
                double iva = 0, ivaDiscount = 0, baseAmount = 0, ivaDiscounted = 0, total = 0;
                // When the amount already includes tax, the base is solved from amount = base * (1
                // + p - d*p), with p and d as fractions. For example, amount 106 with 12% tax and
                // a 50% discount gives 10600/(100+12-6) = 100, tax 12, discount 6 and total 106.
                if (isInclusiveIVA) {
                    baseAmount = (amount * 100) / (100 + (dIvaPctg * 100) - (dIvaDiscountPctg * (100 * dIvaPctg)));
                    iva = dIvaPctg * baseAmount;
                    ivaDiscount = dIvaDiscountPctg * iva;
                } else {
                    baseAmount = amount;
                    iva = dIvaPctg * baseAmount;
                    ivaDiscount = dIvaDiscountPctg * iva;
                }
                // Only the tax left after the discount goes into the total, so with no discount
                // the total is base plus the full tax.
                ivaDiscounted = iva - ivaDiscount;
                total = baseAmount + ivaDiscounted;
                taxCalcResponse.baseAmountReturn(baseAmount);
                taxCalcResponse.taxAmountReturn(iva);
                taxCalcResponse.taxDiscountAmountReturn(ivaDiscount);
                taxCalcResponse.taxDiscountedAmountReturn(ivaDiscounted);
                taxCalcResponse.totalAmountReturn(total);
            } else {
                // With tax off, every tax figure is 0 and both base and total equal the input
                // amount.
                taxCalcResponse.baseAmountReturn(amount);
                taxCalcResponse.taxAmountReturn(0);
                taxCalcResponse.taxDiscountAmountReturn(0);
                taxCalcResponse.taxDiscountedAmountReturn(0);
                taxCalcResponse.totalAmountReturn(amount);
            }
        } catch (Exception e) {
            taxCalcResponse.onExceptionReturn(e.getMessage());
        }
    }
    public static void calculateTotalsFromCustomTaxEntry(onTaxCalcResponse taxCalcResponse, double totalAmount, double ivaDisctountPctg, double baseAmountValue, double saleAmount, double taxAmount) {
        try {
            double baseAmount = baseAmountValue;
            // Tax must be strictly below 30% of the sale amount. A sale of 100 gives a limit of
            // 30, so a tax of 30 is rejected with a message and no amount callbacks are made.
            double tempBaseAmount = saleAmount * .3;
            if(!(taxAmount < tempBaseAmount)){
                taxCalcResponse.onAdditionalMessageReturn("ISV no puede ser mayor al 30% del monto de la venta");
                return;
            }
            // None of these branches calls taxAmountReturn. A zero or negative tax with a positive
            // base makes the total equal the base.
            if (baseAmount > 0 && taxAmount <= 0) {
                double total = baseAmount;
                taxCalcResponse.baseAmountReturn(baseAmount);
                taxCalcResponse.taxDiscountAmountReturn(0);
                taxCalcResponse.taxDiscountedAmountReturn(0);
                taxCalcResponse.totalAmountReturn(total);
            } else if (taxAmount > 0 && baseAmount > 0) {
                // For example, base 100, tax 12 and a 50% discount give a tax discount of 6,
                // discounted tax 6 and total 106.
                double dIvaDiscountPctg = ivaDisctountPctg / 100;
                double ivaDiscount = dIvaDiscountPctg * taxAmount;
                double ivaDiscountedValue = taxAmount - ivaDiscount;
                double total = baseAmount + ivaDiscountedValue;

                taxCalcResponse.baseAmountReturn(baseAmount);
                taxCalcResponse.taxDiscountAmountReturn(ivaDiscount);
                taxCalcResponse.taxDiscountedAmountReturn(ivaDiscountedValue);
                taxCalcResponse.totalAmountReturn(total);
            } else if (baseAmount <= 0) {
                taxCalcResponse.baseAmountReturn(0);
                taxCalcResponse.taxDiscountAmountReturn(0);
                taxCalcResponse.taxDiscountedAmountReturn(0);
                taxCalcResponse.totalAmountReturn(0);
            }
        } catch (Exception e) {
            taxCalcResponse.onExceptionReturn(e.getMessage());
        }
    }
    public static double getBaseAmountFromIvaAmount(double totalAmount, double taxPercentage){
        double baseAmount = 0.00;

        // With the discount fixed at 0, the formula reduces to total*100/(100+taxPercentage); for
        // example, 115 at 15% gives 100.
        double IVA_DISCOUNT_PERCENTAGE = 0;

        // I need to split the total amount given in the shape of base amount and tax amount from base amount given to get to the total amount.
        double dBaseAmount = totalAmount;
        double iva = taxPercentage / 100;
        baseAmount = (dBaseAmount * 100) / (100 + (iva * 100) - (IVA_DISCOUNT_PERCENTAGE * (100 * iva)));

        return baseAmount;
    }
}
