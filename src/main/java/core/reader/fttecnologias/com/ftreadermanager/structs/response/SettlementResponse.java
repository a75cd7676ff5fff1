/*
 * Holds the outcome of a settlement reply as a plain mutable object. A no-argument constructor
 * gives every field a default, and paired getters and setters read and replace each field with no
 * checks or conversion.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class SettlementResponse {
    private boolean approved;
    private String systemTrace;
    private String responseCode;
    private String reasonText;
    private String jackSerial;


    /**
     * Starts with approved false and each string empty. An instance that is never filled reports
     * not approved, and its getters return empty strings rather than null.
     */
    public SettlementResponse() {
        this.approved = false;
        this.systemTrace = "";
        this.responseCode = "";
        this.reasonText = "";
        this.jackSerial = "";
    }

    public boolean isApproved() {
        boolean z = this.approved;
        return z;
    }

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
}
