/*
 * Carries the result of a transaction reversal as a mutable holder: one approval flag and eight
 * strings, each read and written through a plain getter and setter pair with no checks or
 * conversion. Every string starts empty and the flag starts false, so an unfilled instance reads
 * as not approved with blank details rather than nulls.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class TransactionReversalResponse {

    /**
     * Stays false until setApproved is called, so a caller that reads only this flag treats a
     * response that was never filled as a decline.
     */
    private boolean approved = false;
    private String transactionMessage = "";
    private String retrievalReferenceNumber = "";
    private String systemTrace = "";
    private String authorizationId = "";
    private String responseCode = "";
    private String reasonText = "";
    private String jackSerial = "";
    private String pan = "";

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getTransactionMessage() {
        return transactionMessage;
    }

    public void setTransactionMessage(String transactionMessage) {
        this.transactionMessage = transactionMessage;
    }

    public String getRetrievalReferenceNumber() {
        return retrievalReferenceNumber;
    }

    public void setRetrievalReferenceNumber(String retrievalReferenceNumber) {
        this.retrievalReferenceNumber = retrievalReferenceNumber;
    }

    public String getSystemTrace() {
        return systemTrace;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

    /**
     * The accessors spell ID in capitals, so bean-style tools that go by accessors see the
     * property as authorizationID, while the field is authorizationId.
     */
    public String getAuthorizationID() {
        return authorizationId;
    }

    public void setAuthorizationID(String authorizationId) {
        this.authorizationId = authorizationId;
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

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }
}
