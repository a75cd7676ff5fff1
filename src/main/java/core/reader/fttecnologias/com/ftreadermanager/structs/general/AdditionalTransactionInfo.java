/*
 * Holds extra transaction details set by callers: the installment plan identity, its quotas and
 * original amount, a government-plan flag, a special-process client marker and the final amount.
 * It is a plain mutable holder with no validation or conversion, and each setter stores its
 * argument as given.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import core.reader.fttecnologias.com.ftreadermanager.enums.SpecialProcessClient;

public class AdditionalTransactionInfo {

    /**
     * With these defaults no getter returns null until a setter is handed null: the text fields
     * start empty, the amounts at zero, the flag false and the marker NONE.
     */
    private String installmentPlanId = "";
    /**
     * Quotas are kept as text, so no numeric check happens here.
     */
    private String installmentPlanQuotas = "";
    private double installmentOriginalAmount = 0.00d;
    private boolean installmentIsGovernmentPlan = false;
    private SpecialProcessClient specialProcessClient = SpecialProcessClient.NONE;
    private double finalTransactionAmountValue = 0.00d;

    public String getInstallmentPlanId() {
        return installmentPlanId;
    }

    public void setInstallmentPlanId(String installmentPlanId) {
        this.installmentPlanId = installmentPlanId;
    }

    public String getInstallmentPlanQuotas() {
        return installmentPlanQuotas;
    }

    public void setInstallmentPlanQuotas(String installmentPlanQuotas) {
        this.installmentPlanQuotas = installmentPlanQuotas;
    }

    public double getInstallmentOriginalAmount() {
        return installmentOriginalAmount;
    }

    public void setInstallmentOriginalAmount(double installmentOriginalAmount) {
        this.installmentOriginalAmount = installmentOriginalAmount;
    }

    public boolean getInstallmentIsGovernmentPlan() {
        return installmentIsGovernmentPlan;
    }

    public void setInstallmentIsGovernmentPlan(boolean planIsGovernmentPlan) {
        this.installmentIsGovernmentPlan = planIsGovernmentPlan;
    }

    public SpecialProcessClient getSpecialProcessClient() {
        return specialProcessClient;
    }

    public void setSpecialProcessClient(SpecialProcessClient specialProcessClient) {
        this.specialProcessClient = specialProcessClient;
    }

    public double getFinalTransactionAmountValue() {
        return finalTransactionAmountValue;
    }

    /**
     * Writes the same field that getFinalTransactionAmountValue reads, despite the different name.
     */
    public void setFinalTransactionAuthorizationAmountValue(double finalTransactionAuthorizationAmount) {
        this.finalTransactionAmountValue = finalTransactionAuthorizationAmount;
    }
}
