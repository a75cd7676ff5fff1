/*
 * Carries the result of a transaction-history request: an approval flag, a response code, reason
 * text, a trace value and a list of history items. A new object starts unapproved, with empty
 * strings and an empty list.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransactionsHistory implements Serializable {

    private boolean approved;
    private List<HistoryItem> historyTransactionList;
    private String responseCode;
    private String reasonText;
    private String systemTrace;

    public TransactionsHistory() {
        approved = false;
        historyTransactionList = new ArrayList<>();
        responseCode = "";
        reasonText = "";
        systemTrace = "";
    }

    public boolean isApproved() {
        return approved;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    /**
     * Returns the stored list itself, so items a caller adds or removes change this object.
     */
    public List<HistoryItem> getHistoryTransactionList() {
        return historyTransactionList;
    }

    /**
     * Replaces the list reference as given, and passing null makes the getter return null. Java
     * serialization of this object also needs the list and its items to be serializable.
     */
    public void setHistoryTransactionList(List<HistoryItem> historyTransactionList) {
        this.historyTransactionList = historyTransactionList;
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

    public String getSystemTrace() {
        return systemTrace;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

}
