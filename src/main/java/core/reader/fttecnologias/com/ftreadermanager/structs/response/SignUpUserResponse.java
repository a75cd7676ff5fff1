/*
 * Carries the reply to a user sign-up as a mutable holder. The shared approval, trace, response
 * code, reason and jackSerial fields sit beside the user name, email and password. The constructor
 * sets defaults, and each setter stores its argument as given. Whatever a caller passes, including
 * null, is what the matching getter later returns.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class SignUpUserResponse {
    private boolean approved;
    private String systemTrace;
    private String responseCode;
    private String reasonText;
    private String jackSerial;
    private String userName;
    private String userEmail;
    private String userPassword;

    /**
     * Each of the eight fields gets a non-null start value, false or empty, so a getter called
     * before its setter never returns null.
     */
    public SignUpUserResponse() {
        this.approved = false;
        this.systemTrace = "";
        this.responseCode = "";
        this.reasonText = "";
        this.jackSerial = "";
        this.userName = "";
        this.userEmail = "";
        this.userPassword = "";
    }

    public boolean isApproved() {
        boolean z = this.approved;
        return z;
    }

    /**
     * Nothing in this class ties approved to responseCode. Each setter must be called on its own,
     * and the caller keeps the two consistent.
     */
    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getSystemTrace() {
        String str = this.systemTrace;
        return str;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

    public String getResponseCode() {
        String str = this.responseCode;
        return str;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getReasonText() {
        String str = this.reasonText;
        return str;
    }

    public void setReasonText(String reasonText) {
        this.reasonText = reasonText;
    }

    public String getJackSerial() {
        String str = this.jackSerial;
        return str;
    }

    public void setJackSerial(String jackSerial) {
        this.jackSerial = jackSerial;
    }

    public String getUserName() {
        String str = this.userName;
        return str;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        String str = this.userEmail;
        return str;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPassword() {
        String str = this.userPassword;
        return str;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
