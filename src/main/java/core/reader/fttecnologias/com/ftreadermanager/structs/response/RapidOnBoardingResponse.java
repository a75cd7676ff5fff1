/*
 * Carries the outcome of a rapid onboarding request as plain mutable properties, each with one
 * getter and one setter and no other logic. Fields start at false or an empty string, so an unset
 * field reads as that default. A setter given null stores null, since none of them check their
 * argument. Alongside the approved, trace, code and reason fields, it holds an SMS verification
 * flag and terminal and user details, and it shares no state with other instances.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class RapidOnBoardingResponse {
    private boolean approved = false;
    private String systemTrace = "";
    private String responseCode = "";
    private String reasonText = "";
    private String jackSerial = "";
    /**
     * Defaults to false, so the response asks for no SMS code check unless
     * setNeedSmsCodeVerification(true) is called.
     */
    private boolean needSmsCodeVerification = false;
    private String terminalId = "";
    private String cardAcqId = "";
    private String userName = "";
    private String userEmail = "";
    private String userCallerCountryCode = "";
    private String userCallerId = "";

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getSystemTrace() {
        return systemTrace;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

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

    public String getJackSerial() {
        return jackSerial;
    }

    public void setJackSerial(String jackSerial) {
        this.jackSerial = jackSerial;
    }

    /**
     * Named without an is or get prefix, unlike the other accessors. It copies the field into a
     * local and returns that, which gives the same value as reading the field directly.
     */
    public boolean needSmsCodeVerification() {
        boolean needSmsCodeVerification = this.needSmsCodeVerification;
        return needSmsCodeVerification;
    }

    public void setNeedSmsCodeVerification(boolean needSmsCodeVerification) {
        this.needSmsCodeVerification = needSmsCodeVerification;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getCardAcqId() {
        // Uses the same local-copy pattern as needSmsCodeVerification; the returned String is the
        // stored reference, which stays empty until set.
        String cardAcqId = this.cardAcqId;
        return cardAcqId;
    }

    public void setCardAcqId(String cardAcqId) {
        this.cardAcqId = cardAcqId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserCallerCountryCode() {
        return userCallerCountryCode;
    }

    public void setUserCallerCountryCode(String userCallerCountryCode) {
        this.userCallerCountryCode = userCallerCountryCode;
    }

    public String getUserCallerId() {
        return userCallerId;
    }

    public void setUserCallerId(String userCallerId) {
        this.userCallerId = userCallerId;
    }
}
