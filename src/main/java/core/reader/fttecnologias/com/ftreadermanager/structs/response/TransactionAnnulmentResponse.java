/*
 * Holds the reply to a transaction annulment as a mutable object. It adds pan, a transaction
 * message, an authorization ID and a retrieval reference number to the common five result fields.
 * The constructor gives all nine fields a default, and the getters and setters move values in and
 * out without validation or formatting. Callers fill it field by field and later read the same
 * values back.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class TransactionAnnulmentResponse {
    private boolean approved;
    private String systemTrace;
    private String responseCode;
    private String reasonText;
    private String jackSerial;
    private String pan;
    private String transactionMessage;
    private String authorizationID;
    private String retrievalReferenceNumber;


    /**
     * The assignments run in a different order from the field declarations, but this has no effect
     * because each line sets a separate field. All nine end up non-null, with approved false.
     */
    public TransactionAnnulmentResponse() {
        this.approved = false;
        this.transactionMessage = "";
        this.retrievalReferenceNumber = "";
        this.systemTrace = "";
        this.authorizationID = "";
        this.responseCode = "";
        this.reasonText = "";
        this.jackSerial = "";
        this.pan = "";
    }

    public boolean isApproved() {
        boolean z = this.approved;
        return z;
    }

    /**
     * The flag is independent of responseCode and authorizationID; setting one never updates the
     * others.
     */
    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getTransactionMessage() {
        String str = this.transactionMessage;
        return str;
    }

    public void setTransactionMessage(String transactionMessage) {
        this.transactionMessage = transactionMessage;
    }

    public String getRetrievalReferenceNumber() {
        String str = this.retrievalReferenceNumber;
        return str;
    }

    public void setRetrievalReferenceNumber(String retrievalReferenceNumber) {
        this.retrievalReferenceNumber = retrievalReferenceNumber;
    }

    public String getSystemTrace() {
        String str = this.systemTrace;
        return str;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

    public String getAuthorizationID() {
        String str = this.authorizationID;
        return str;
    }

    public void setAuthorizationID(String authorizationID) {
        this.authorizationID = authorizationID;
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

    public String getPan() {
        String str = this.pan;
        return str;
    }

    /**
     * pan is stored verbatim, so its format is whatever the caller supplied.
     */
    public void setPan(String pan) {
        this.pan = pan;
    }
}
