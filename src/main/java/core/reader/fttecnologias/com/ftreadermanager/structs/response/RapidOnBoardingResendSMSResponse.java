/*
 * Carries the outcome of resending the rapid onboarding SMS as plain mutable properties, each with
 * one getter and one setter and no other logic. Fields start at false or an empty string, so an
 * unset field reads as that default. A setter given null stores null, because none of them check
 * their argument.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class RapidOnBoardingResendSMSResponse {
    /**
     * Defaults to false, so only an explicit setApproved(true) makes the response read as
     * approved.
     */
    private boolean approved = false;
    private String systemTrace = "";
    private String responseCode = "";
    private String reasonText = "";
    /**
     * jackSerial, userEmail and the two caller fields below start empty and are returned exactly
     * as last set.
     */
    private String jackSerial = "";
    private String userEmail = "";
    private String userCallerId = "";
    private String userCallerCountryCode = "";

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

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserCallerId() {
        return userCallerId;
    }

    public void setUserCallerId(String userCallerId) {
        this.userCallerId = userCallerId;
    }

    public String getUserCallerCountryCode() {
        return userCallerCountryCode;
    }

    public void setUserCallerCountryCode(String userCallerCountryCode) {
        this.userCallerCountryCode = userCallerCountryCode;
    }
}
