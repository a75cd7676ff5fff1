/*
 * Holds one PEK transaction response as plain fields, each defaulting to false or an empty string,
 * with a getter and setter per field. Every accessor advances this class's own static stateSeed
 * and lastState, which are separate from TransactionAuthorizationResponse's counters but shared by
 * all instances here. The parity of the updated counters decides whether a call returns normally.
 * As a result, the outcome of any accessor depends on the calls made before it.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class TransactionPEKResponse {

    private boolean approved = false;
    private boolean allowCreateUser = false;
    private String userFirstName = "";
    private String userEmail = "";
    private String responseCode = "";
    private String reasonText = "";
    private String systemTrace = "";
    private String encryptedPEK = "";
    private String ksn = "";
    private String safetyNetApiKey = "";
    private String safetyNetNonce = "";
    // Rolling counters that decide the opaque branches in every accessor.
    private static int stateSeed = 1;
    /**
     * Starts at 0 by default. Like stateSeed, it stays in 0..127 because every update is a
     * non-negative sum modulo 128.
     */
    private static int lastState;

    public boolean isApproved() {
        // From the initial state, 1 + 55 = 56 becomes lastState, and 56 + 39 = 95 is odd, so z is
        // returned and stateSeed becomes 95. An even second sum instead reaches a division by
        // zero.
        int stateSeed2 = stateSeed + 55;
        lastState = stateSeed2 % 128;
        boolean z = this.approved;
        int stateSeed3 = lastState + 39;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            return z;
        }
        int i2 = 32 / 0;
        return z;
    }

    public void setApproved(boolean z) {
        int stateSeed2 = lastState + 81;
        stateSeed = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.approved = z;
        if (i == 0) {
            throw null;
        }
    }

    public boolean isAllowCreateUser() {
        int stateSeed2 = stateSeed + 117;
        lastState = stateSeed2 % 128;
        // Both checks must pass. From the initial state, 1 + 117 = 118 is even, and 118 + 73 = 191
        // is odd, so z is returned with stateSeed 63.
        if (stateSeed2 % 2 != 0) {
            throw null;
        }
        boolean z = this.allowCreateUser;
        int stateSeed3 = lastState + 73;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            return z;
        }
        super.hashCode();
        throw null;
    }

    public void setAllowCreateUser(boolean z) {
        int stateSeed2 = lastState + 69;
        stateSeed = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.allowCreateUser = z;
        if (i == 0) {
            super.hashCode();
            throw null;
        }
    }

    public String getUserFirstName() {
        // There is no branch; stateSeed ends at (lastState + 99) % 128.
        int i = lastState;
        int stateSeed2 = i + 79;
        stateSeed = stateSeed2 % 128;
        String str = this.userFirstName;
        int stateSeed3 = i + 99;
        stateSeed = stateSeed3 % 128;
        return str;
    }

    public void setUserFirstName(String str) {
        // The second sum starts from the reduced value i. For example, 1 + 121 = 122 and then 122
        // + 95 = 217, which is odd, so the setter returns with stateSeed 89.
        int stateSeed2 = stateSeed + 121;
        int i = stateSeed2 % 128;
        lastState = i;
        this.userFirstName = str;
        int i3 = i + 95;
        stateSeed = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    public String getUserEmail() {
        int stateSeed2 = stateSeed + 121;
        int i = stateSeed2 % 128;
        lastState = i;
        if (stateSeed2 % 2 != 0) {
            throw null;
        }
        String str = this.userEmail;
        int i2 = i + 43;
        stateSeed = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public void setUserEmail(String str) {
        // There is no branch, so userEmail is stored on every call.
        int stateSeed2 = stateSeed + 23;
        int i = stateSeed2 % 128;
        lastState = i;
        this.userEmail = str;
        int i3 = i + 19;
        stateSeed = i3 % 128;
    }

    public String getReasonText() {
        int stateSeed2 = stateSeed + 75;
        lastState = stateSeed2 % 128;
        if (stateSeed2 % 2 == 0) {
            return this.reasonText;
        }
        String str = this.reasonText;
        int i = 4 / 0;
        return str;
    }

    public String getResponseCode() {
        // Since 95 is odd, the value is returned exactly when lastState is even.
        int i = lastState;
        int stateSeed2 = i + 35;
        stateSeed = stateSeed2 % 128;
        String str = this.responseCode;
        int stateSeed3 = i + 95;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 == 0) {
            super.hashCode();
            throw null;
        }
        return str;
    }

    public void setResponseCode(String str) {
        int i = lastState;
        int stateSeed2 = i + 89;
        stateSeed = stateSeed2 % 128;
        // Both sums start from the captured lastState, and 89 and 81 are both odd. The setter
        // therefore completes exactly when lastState is even, and responseCode is stored either
        // way.
        int i2 = stateSeed2 % 2;
        this.responseCode = str;
        if (i2 == 0) {
            super.hashCode();
            throw null;
        }
        int stateSeed3 = i + 81;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    public void setReasonText(String str) {
        int stateSeed2 = stateSeed + 19;
        lastState = stateSeed2 % 128;
        // The setter completes only when stateSeed is odd, making the sum even. The field is
        // already stored when the check runs.
        int i = stateSeed2 % 2;
        this.reasonText = str;
        if (i != 0) {
            super.hashCode();
            throw null;
        }
    }

    public String getSystemTrace() {
        // There is no branch. Both counters are chained, so lastState ends at (stateSeed + 45) %
        // 128 using the stateSeed just written.
        int stateSeed2 = lastState + 77;
        stateSeed = stateSeed2 % 128;
        String str = this.systemTrace;
        int stateSeed3 = stateSeed + 45;
        lastState = stateSeed3 % 128;
        return str;
    }

    public void setSystemTrace(String str) {
        int stateSeed2 = stateSeed + 105;
        int i = stateSeed2 % 128;
        lastState = i;
        this.systemTrace = str;
        int i3 = i + 95;
        stateSeed = i3 % 128;
        if (i3 % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    public String getEncryptedPEK() {
        // Since 9 is odd, encryptedPEK is returned only when lastState is odd.
        int stateSeed2 = lastState + 9;
        stateSeed = stateSeed2 % 128;
        if (stateSeed2 % 2 == 0) {
            super.hashCode();
            throw null;
        }
        return this.encryptedPEK;
    }

    public void setEncryptedPEK(String str) {
        // An even lastState + 95 reaches a division by zero after the store, raising
        // ArithmeticException.
        int stateSeed2 = lastState + 95;
        stateSeed = stateSeed2 % 128;
        int i = stateSeed2 % 2;
        this.encryptedPEK = str;
        if (i == 0) {
            int i2 = 10 / 0;
        }
    }

    public String getKsn() {
        // lastState is written twice from the captured stateSeed. The value is returned only when
        // stateSeed is even, making stateSeed + 97 odd.
        int i = stateSeed;
        int stateSeed2 = i + 77;
        lastState = stateSeed2 % 128;
        String str = this.ksn;
        int stateSeed3 = i + 97;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return str;
    }

    public void setKsn(String str) {
        // The setter completes only when stateSeed is even; ksn is stored before the check.
        int i = stateSeed;
        int stateSeed2 = i + 99;
        lastState = stateSeed2 % 128;
        this.ksn = str;
        int stateSeed3 = i + 9;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    public String getSafetyNetApiKey() {
        // There is no branch; lastState ends at (stateSeed + 91) % 128, and stateSeed ends 101
        // past it.
        int stateSeed2 = stateSeed + 91;
        int i = stateSeed2 % 128;
        lastState = i;
        String str = this.safetyNetApiKey;
        int i3 = i + 101;
        stateSeed = i3 % 128;
        return str;
    }

    public void setSafetyNetApiKey(String str) {
        // Since 128 is even, i has the parity of lastState + 103, so i + 55 has the parity of
        // lastState. The setter therefore completes only when lastState is odd.
        int stateSeed2 = lastState + 103;
        int i = stateSeed2 % 128;
        stateSeed = i;
        this.safetyNetApiKey = str;
        int i3 = i + 55;
        lastState = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    public String getSafetyNetNonce() {
        // The value is returned only when stateSeed is even, making stateSeed + 75 odd.
        int i = stateSeed;
        int stateSeed2 = i + 85;
        lastState = stateSeed2 % 128;
        String str = this.safetyNetNonce;
        int stateSeed3 = i + 75;
        lastState = stateSeed3 % 128;
        if (stateSeed3 % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return str;
    }

    public void setSafetyNetNonce(String str) {
        // Since 77 is odd, the setter completes only when lastState is even, and safetyNetNonce is
        // stored either way.
        int i = lastState;
        int stateSeed2 = i + 113;
        stateSeed = stateSeed2 % 128;
        this.safetyNetNonce = str;
        int stateSeed3 = i + 77;
        stateSeed = stateSeed3 % 128;
        if (stateSeed3 % 2 == 0) {
            throw null;
        }
    }
}
