/*
 * Holds the result of a transaction-history request: an approval flag, the history data as one
 * string, and the response code, reason text and system trace. Fields are set and read only
 * through unchecked setters and getters and start as false and empty strings, so nothing returns
 * null unless a caller sets null.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class TransactionsHistoryResponse {

    private boolean approved = false;
    private String historyTransactionData = "";
    private String responseCode = "";
    private String reasonText = "";
    private String systemTrace = "";

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public String getHistoryTransactionData() {
        return historyTransactionData;
    }

    public void setHistoryTransactionData(String historyTransactionData) {
        this.historyTransactionData = historyTransactionData;
    }

    public String getResponseCode() {
        return this.responseCode;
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

    public String getSystemTrace() {
        return systemTrace;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }
}
