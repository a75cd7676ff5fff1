/*
 * Stores the result of a voucher store request in a mutable holder with the same five fields as
 * the settlement reply. These are an approval flag plus trace, response code, reason text and
 * jackSerial strings, each read and written through a getter and setter that pass values through
 * unchanged.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class StoreVoucherResponse {
    private boolean approved;
    private String systemTrace;
    private String responseCode;
    private String reasonText;
    private String jackSerial;


    /**
     * These defaults make an untouched instance read as not approved, with all strings empty
     * rather than null.
     */
    public StoreVoucherResponse() {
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
