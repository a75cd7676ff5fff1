/*
 * Holds one transaction authorization result as plain fields with a getter and setter for each.
 * Each field starts at false, an empty string or 0.0, so a getter on a field that was never set
 * returns that default. Every accessor also advances two static counters, stateSeed and lastState,
 * which all instances share. The parity of the new counter value picks a branch before or after
 * the field is touched. Because the counters carry over from call to call on any instance, whether
 * a call returns or throws depends on the accessor calls made before it.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class TransactionAuthorizationResponse {
    private boolean approved = false;
    private boolean reversed = false;
    private String transactionMessage = "";
    private String terminalId = "";
    private String cardAcquirerId = "";
    private String cardAcquirerName = "";
    private String retrievalReferenceNumber = "";
    private String systemTrace = "";
    private String batchNumber = "";
    private String authorizationId = "";
    private String responseCode = "";
    private String posEntryMode = "";
    private String currencyCode = "";
    private String iccSysRelatedData = "";
    private String reasonText = "";
    private String jackSerial = "";
    private String pan = "";
    private double miscellaneousAmount = 0.0;
    // Rolling counters that decide the opaque branches in every accessor.
    private static int stateSeed = 1;
    /**
     * Starts at 0 by Java default, while stateSeed starts at 1. Both stay in 0..127 because every
     * update takes a non-negative sum modulo 128, and the largest sum, 127 + 125, is far from int
     * overflow.
     */
    private static int lastState;

    public boolean isApproved() {
        // From the initial state, the first call computes 1 + 91 = 92 and stores lastState 92. It
        // then computes 92 + 81 = 173, so stateSeed becomes 45, and the odd 173 takes the return
        // path.
        int stateSeed2 = stateSeed + 91;
        lastState = stateSeed2 % 128;
        boolean z = this.approved;
        int stateSeed3 = lastState + 81;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            return z;
        }
        throw null;
    }

    public void setApproved(boolean z) {
        // The test uses the unreduced sum, but since 128 is even, a sum and its value modulo 128
        // share parity: 174 and 46 pick the same branch.
        int stateSeed2 = stateSeed + 47;
        lastState = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        // The field is written before the parity check, so approved already holds the new value
        // even on the path that then throws NullPointerException.
        this.approved = z;
        if (i != 0) {
            throw null;
        }
    }

    public boolean isReversed() {
        int stateSeed2 = stateSeed + 49;
        lastState = stateSeed2 % 128;
        // This check comes before the read, so on an odd sum the field is not read and only
        // lastState has changed.
        if (stateSeed2 % 2 != 0) {
            super.hashCode();
            throw null;
        }
        boolean z = this.reversed;
        int stateSeed3 = lastState + 51;
        stateSeed = stateSeed3 % 128;
        // This second check runs after the value is captured in z. An even lastState + 51 reaches
        // a division by zero, which raises ArithmeticException, so the value is returned only when
        // that sum is odd.
        if (stateSeed3 % 2 == 0) {
            int i = 4 / 0;
        }
        return z;
    }

    public void setReversed(boolean z) {
        // There is no branch, so the field is stored on every call. Both updates start from the
        // same captured stateSeed, and the second overwrites the first, leaving lastState at
        // (stateSeed + 77) % 128.
        int stateSeed2 = stateSeed;
        int stateSeed3 = stateSeed2 + 23;
        lastState = stateSeed3 % 128;
        this.reversed = z;
        int stateSeed4 = stateSeed2 + 77;
        lastState = stateSeed4 % 128;
    }

    public String getTransactionMessage() {
        // lastState is read once, and stateSeed is written twice from it. Only (lastState + 93) %
        // 128 survives, and the value is returned without a check.
        int i = lastState;
        int stateSeed2 = i + 33;
        stateSeed = stateSeed2 % 128;
        String str = this.transactionMessage;
        int stateSeed3 = i + 93;
        stateSeed = stateSeed3 % 128;
        return str;
    }

    public void setTransactionMessage(String str) {
        int i = lastState;
        int stateSeed2 = i + 115;
        stateSeed = stateSeed2 % 128;
        this.transactionMessage = str;
        int stateSeed3 = i + 119;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 == 0) {
            throw null;
        }
    }

    public String getTerminalID() {
        int stateSeed2 = stateSeed + 25;
        lastState = stateSeed2 % 128;
        String str = this.terminalId;
        int stateSeed3 = lastState + 5;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 == 0) {
            int i2 = 94 / 0;
        }
        return str;
    }

    public void setTerminalID(String str) {
        // The method runs two checks in sequence, the second chained from the stateSeed just
        // written. With lastState 10, the sums are 27 (odd, passes) and then 27 + 121 = 148 (even,
        // passes), so the call returns.
        int stateSeed2 = lastState + 17;
        stateSeed = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.terminalId = str;
        if (i == 0) {
            int i2 = 13 / 0;
        }
        int stateSeed3 = stateSeed + 121;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            throw null;
        }
    }

    public String getCardAcquirerID() {
        int i = lastState;
        int stateSeed2 = i + 107;
        stateSeed = stateSeed2 % 128;
        String str = this.cardAcquirerId;
        int stateSeed3 = i + 59;
        stateSeed = stateSeed3 % 128;
        return str;
    }

    public void setCardAcquirerID(String str) {
        int stateSeed2 = lastState + 63;
        stateSeed = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.cardAcquirerId = str;
        if (i == 0) {
            int i2 = 44 / 0;
        }
        int stateSeed3 = stateSeed + 97;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            int i3 = 76 / 0;
        }
    }

    public String getCardAcquirerName() {
        int stateSeed2 = lastState + 89;
        stateSeed = stateSeed2 % 128;
        // This getter reads lastState and writes stateSeed, the opposite direction to
        // getTerminalID, so calls on different fields feed each other's counters.
        if (stateSeed2 % 2 == 0) {
            super.hashCode();
            throw null;
        }
        String str = this.cardAcquirerName;
        int stateSeed3 = stateSeed + 19;
        lastState = stateSeed3 % 128;
        return str;
    }

    public void setCardAcquirerName(String str) {
        int stateSeed2 = lastState + 37;
        stateSeed = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.cardAcquirerName = str;
        if (i == 0) {
            super.hashCode();
            throw null;
        }
        int stateSeed3 = stateSeed + 105;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            int i2 = 40 / 0;
        }
    }

    public String getRetrievalReferenceNumber() {
        // There is no branch; stateSeed ends at (lastState + 1) % 128, and the first write is
        // overwritten.
        int i = lastState;
        int stateSeed2 = i + 3;
        stateSeed = stateSeed2 % 128;
        String str = this.retrievalReferenceNumber;
        int stateSeed3 = i + 1;
        stateSeed = stateSeed3 % 128;
        return str;
    }

    public void setRetrievalReferenceNumber(String str) {
        int stateSeed2 = lastState + 61;
        stateSeed = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.retrievalReferenceNumber = str;
        if (i == 0) {
            super.hashCode();
            throw null;
        }
        int stateSeed3 = stateSeed + 19;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Both counters are chained in one call. With lastState 20, stateSeed becomes 137 % 128 = 9
     * and lastState becomes 106, and no parity check follows.
     */
    public String getSystemTrace() {
        int stateSeed2 = lastState + 117;
        stateSeed = stateSeed2 % 128;
        String str = this.systemTrace;
        int stateSeed3 = stateSeed + 97;
        lastState = stateSeed3 % 128;
        return str;
    }

    public void setSystemTrace(String str) {
        int stateSeed2 = stateSeed + 125;
        lastState = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.systemTrace = str;
        if (i != 0) {
            throw null;
        }
    }

    public String getBatchNumber() {
        int stateSeed2 = stateSeed + 55;
        lastState = stateSeed2 % 128;
        // With stateSeed 1 the sum is 56, which is even, so the field is returned. This getter
        // never advances stateSeed.
        if (stateSeed2 % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return this.batchNumber;
    }

    public void setBatchNumber(String str) {
        int stateSeed2 = stateSeed + 77;
        lastState = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.batchNumber = str;
        if (i != 0) {
            super.hashCode();
            throw null;
        }
        int stateSeed3 = lastState + 27;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 == 0) {
            throw null;
        }
    }

    public String getAuthorizationID() {
        int stateSeed2 = stateSeed + 31;
        lastState = stateSeed2 % 128;
        // Both paths read the same field. The even path returns it directly, while the odd path
        // reaches a division by zero after the read and raises ArithmeticException.
        if (stateSeed2 % 2 == 0) {
            return this.authorizationId;
        }
        String str = this.authorizationId;
        int i = 11 / 0;
        return str;
    }

    public void setAuthorizationID(String str) {
        int stateSeed2 = lastState + 55;
        stateSeed = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.authorizationId = str;
        if (i == 0) {
            int i2 = 64 / 0;
        }
        int stateSeed3 = stateSeed + 49;
        lastState = stateSeed3 % 128;
    }

    public String getResponseCode() {
        int stateSeed2 = stateSeed + 115;
        lastState = stateSeed2 % 128;
        // With stateSeed 0 the sum is 115, which is odd, and the call throws. With stateSeed 1 the
        // sum is 116, which is even, so responseCode is returned.
        if (stateSeed2 % 2 != 0) {
            throw null;
        }
        return this.responseCode;
    }

    public void setResponseCode(String str) {
        int i = lastState;
        int stateSeed2 = i + 13;
        stateSeed = stateSeed2 % 128;
        this.responseCode = str;
        int stateSeed3 = i + 73;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 == 0) {
            throw null;
        }
    }

    public String getPosEntryMode() {
        int stateSeed2 = lastState + 83;
        stateSeed = stateSeed2 % 128;
        String str = this.posEntryMode;
        int stateSeed3 = stateSeed + 105;
        lastState = stateSeed3 % 128;
        // The check uses the chained second sum. For lastState 0, stateSeed becomes 83, and 83 +
        // 105 = 188 is even, so posEntryMode is returned and lastState becomes 60.
        if (stateSeed3 % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return str;
    }

    public void setPosEntryMode(String str) {
        // Both updates start from the captured stateSeed, so the first write to lastState is lost,
        // and only stateSeed + 99 decides the branch.
        int i = stateSeed;
        int stateSeed2 = i + 83;
        lastState = stateSeed2 % 128;
        this.posEntryMode = str;
        int stateSeed3 = i + 99;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    public String getCurrencyCode() {
        int stateSeed2 = stateSeed + 51;
        lastState = stateSeed2 % 128;
        String str = this.currencyCode;
        int stateSeed3 = lastState + 73;
        stateSeed = stateSeed3 % 128;
        return str;
    }

    public void setCurrencyCode(String str) {
        int stateSeed2 = lastState + 119;
        stateSeed = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.currencyCode = str;
        // There is one check, made after the store. An odd lastState + 119 lets the setter return,
        // and lastState itself is left unchanged.
        if (i == 0) {
            super.hashCode();
            throw null;
        }
    }

    public String getIccSysRelatedData() {
        int stateSeed2 = lastState + 55;
        stateSeed = stateSeed2 % 128;
        String str = this.iccSysRelatedData;
        int stateSeed3 = stateSeed + 101;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            int i2 = 38 / 0;
        }
        return str;
    }

    public void setIccSysRelatedData(String str) {
        int stateSeed2 = lastState + 89;
        stateSeed = stateSeed2 % 128;
        this.iccSysRelatedData = str;
        int stateSeed3 = stateSeed + 27;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            int i2 = 80 / 0;
        }
    }

    public String getReasonText() {
        int stateSeed2 = stateSeed + 59;
        lastState = stateSeed2 % 128;
        // An even stateSeed + 59 returns the field directly; an odd sum reads it and then divides
        // by zero.
        if (stateSeed2 % 2 == 0) {
            return this.reasonText;
        }
        String str = this.reasonText;
        int i = 97 / 0;
        return str;
    }

    public void setReasonText(String str) {
        int stateSeed2 = lastState + 69;
        stateSeed = stateSeed2 % 128;
        this.reasonText = str;
        int stateSeed3 = stateSeed + 67;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            throw null;
        }
    }

    public String getJackSerial() {
        int stateSeed2 = lastState + 87;
        stateSeed = stateSeed2 % 128;
        // The check runs before any read, so jackSerial is returned only when lastState + 87 is
        // odd.
        if (stateSeed2 % 2 == 0) {
            throw null;
        }
        return this.jackSerial;
    }

    public void setJackSerial(String str) {
        int i = lastState;
        int stateSeed2 = i + 43;
        stateSeed = stateSeed2 % 128;
        int i2 = stateSeed2 % 2;
        this.jackSerial = str;
        if (i2 == 0) {
            throw null;
        }
        // This update starts from the lastState captured at entry, not from the stateSeed just
        // written, so stateSeed ends at (lastState + 113) % 128.
        int i3 = i + 113;
        stateSeed = i3 % 128;
    }

    public String getPan() {
        // There is no branch; lastState is written twice from the captured stateSeed and ends at
        // (stateSeed + 5) % 128.
        int i = stateSeed;
        int stateSeed2 = i + 43;
        lastState = stateSeed2 % 128;
        String str = this.pan;
        int stateSeed3 = i + 5;
        lastState = stateSeed3 % 128;
        return str;
    }

    public void setPan(String str) {
        int i = lastState;
        int stateSeed2 = i + 97;
        stateSeed = stateSeed2 % 128;
        this.pan = str;
        int stateSeed3 = i + 79;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 == 0) {
            throw null;
        }
    }

    public double getMiscellaneousAmount() {
        int i = lastState;
        int stateSeed2 = i + 13;
        stateSeed = stateSeed2 % 128;
        // The check precedes the read. With lastState 0 the sum is 13, which is odd, so the amount
        // is read and stateSeed ends at 115.
        if (stateSeed2 % 2 == 0) {
            super.hashCode();
            throw null;
        }
        double d = this.miscellaneousAmount;
        int stateSeed3 = i + 115;
        stateSeed = stateSeed3 % 128;
        return d;
    }

    public void setMiscellaneousAmount(double d) {
        int stateSeed2 = lastState + 67;
        stateSeed = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.miscellaneousAmount = d;
        // The double is stored as given, with no range check, before the parity test decides
        // whether the setter returns.
        if (i == 0) {
            throw null;
        }
        int stateSeed3 = stateSeed + 107;
        lastState = stateSeed3 % 128;
    }
}
