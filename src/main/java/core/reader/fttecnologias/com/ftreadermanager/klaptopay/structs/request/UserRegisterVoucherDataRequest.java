/*
 * Holds the eleven text values of a request that registers voucher data for a charge, as a mutable
 * bean with one getter and setter per field. Callers may set the values in any order. No setter
 * checks, trims or links one field to another, so the object keeps exactly what was last set.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request;

public class UserRegisterVoucherDataRequest {
    // #[Fields]
    private String applicationName = "";
    /**
     * Like every field here, this starts as an empty string, so an unset value reads back as ""
     * instead of null.
     */
    private String applicationPassword = "";
    private String userEmail = "";
    /**
     * The charge identifier and the signature fields that follow are independent strings; nothing
     * here ties a signature to a charge or checks that both are present.
     */
    private String chargeId = "";
    private String signatureId = "";
    private String signatureData = "";
    private String signatureComments = "";
    private String cardholderName = "";
    private String applicationId = "";
    private String cardLabel = "";
    private String emvTsi = "";
    // #[Methods]
    public String getApplicationName() {
        return this.applicationName;
    }

    public void setApplicationName(String str) {
        this.applicationName = str;
    }

    public String getApplicationPassword() {
        return this.applicationPassword;
    }

    public void setApplicationPassword(String str) {
        this.applicationPassword = str;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public void setUserEmail(String str) {
        this.userEmail = str;
    }

    public String getChargeId() {
        return this.chargeId;
    }

    public void setChargeId(String str) {
        this.chargeId = str;
    }

    public String getSignatureId() {
        return this.signatureId;
    }

    public void setSignatureId(String str) {
        this.signatureId = str;
    }

    public String getSignatureData() {
        return this.signatureData;
    }

    /**
     * Stores the value as given, with no length limit, check or encoding applied here.
     */
    public void setSignatureData(String str) {
        this.signatureData = str;
    }

    public String getSignatureComments() {
        return this.signatureComments;
    }

    public void setSignatureComments(String str) {
        this.signatureComments = str;
    }

    public String getCardholderName() {
        return this.cardholderName;
    }

    public void setCardholderName(String str) {
        this.cardholderName = str;
    }

    public String getApplicationId() {
        return this.applicationId;
    }

    public void setApplicationId(String str) {
        this.applicationId = str;
    }

    public String getCardLabel() {
        return this.cardLabel;
    }

    public void setCardLabel(String str) {
        this.cardLabel = str;
    }

    public String getEmvTsi() {
        return this.emvTsi;
    }

    public void setEmvTsi(String str) {
        this.emvTsi = str;
    }
}
