/*
 * Carries the outcome of a PIN/PEK request as plain mutable properties, each with one getter and
 * one setter and no other logic. Every field starts at false or an empty string, so reading a
 * field whose setter was never called gives that default rather than null. No setter checks its
 * argument, so passing null stores null and later getters return it. Instances share no state and
 * need no particular call order.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class PINPEKResponse {
    /**
     * Starts false, so an instance that is never marked approved reads as not approved.
     */
    private boolean approved = false;
    private boolean allowCreateUser = false;
    private String userFirstName = "";
    private String userEmail = "";
    private String responseCode = "";
    private String reasonText = "";
    private String systemTrace = "";
    /**
     * Read and written through getEncryptedPEK and setEncryptedPEK, whose upper-case spelling
     * differs from this field's name, so code that looks up accessors by the field name will not
     * find them.
     */
    private String encryptedPek = "";
    private String ksn = "";
    private String safetyNetApiKey = "";
    private String safetyNetNonce = "";

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public boolean isAllowCreateUser() {
        return allowCreateUser;
    }

    public void setAllowCreateUser(boolean allowCreateUser) {
        this.allowCreateUser = allowCreateUser;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getReasonText() {
        return reasonText;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public String getSystemTrace() {
        return systemTrace;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

    public String getEncryptedPEK() {
        return encryptedPek;
    }

    public void setEncryptedPEK(String encryptedPek) {
        this.encryptedPek = encryptedPek;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getSafetyNetApiKey() {
        return safetyNetApiKey;
    }

    public void setSafetyNetApiKey(String safetyNetApiKey) {
        this.safetyNetApiKey = safetyNetApiKey;
    }

    public String getSafetyNetNonce() {
        return safetyNetNonce;
    }

    public void setSafetyNetNonce(String safetyNetNonce) {
        this.safetyNetNonce = safetyNetNonce;
    }
}
