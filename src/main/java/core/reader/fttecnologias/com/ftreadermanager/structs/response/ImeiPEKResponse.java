/*
 * Holds the fields of a PEK reply, preset by the constructor to false or empty strings. Every
 * accessor also moves the static counters cursor and seed, which stay within 0..127. Several
 * accessors throw when the counter they read is odd, or when it is even. Because both counters are
 * shared by the whole class, whether a call returns or throws depends on the calls made before it
 * on any instance.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

public class ImeiPEKResponse {
    // Rolling counters advanced on every accessor call
    private static int cursor = 1;
    private static int seed;
    private boolean approved;
    private String ksn;
    private String reasonText;
    private String responseCode;
    private String safetyNetApiKey;
    private String safetyNetNonce;
    private String sessionIdentifier;
    private String systemTrace;
    private String encryptedPek;

    public ImeiPEKResponse() {
        this.approved = false;
        this.responseCode = "";
        this.reasonText = "";
        this.systemTrace = "";
        this.encryptedPek = "";
        this.ksn = "";
        this.safetyNetApiKey = "";
        this.safetyNetNonce = "";
        this.sessionIdentifier = "";
    }

    /**
     * Returns the flag only for an even seed; an odd seed makes the sum even, and throw null
     * raises NullPointerException.
     */
    public boolean isApproved() {
        int i = seed + 119;
        cursor = i % 128;
        if (i % 2 != 0) {
            return this.approved;
        }
        super.hashCode();
        throw null;
    }

    /**
     * Never throws and leaves seed at (cursor+7)%128; for example cursor 1 gives seed 8, so a
     * following getEncryptedPEK sees 105, which is odd, and succeeds.
     */
    public void setApproved(boolean approved2) {
        int i = cursor;
        int i2 = i + 51;
        seed = i2 % 128;
        boolean z = true;
        if (i2 % 2 == 0) {
            z = false;
        }
        this.approved = approved2;
        int i3 = i + 7;
        seed = i3 % 128;
    }

    /**
     * Returns for an odd cursor: cursor 1 gives 22 and then 55, so both checks pass. An even
     * cursor fails the first check and throws.
     */
    public String getReasonText() {
        int i = cursor + 21;
        int i2 = i % 128;
        seed = i2;
        if (i % 2 != 0) {
            throw null;
        }
        String str = this.reasonText;
        int i3 = i2 + 33;
        cursor = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return str;
    }

    /**
     * Returns for an odd cursor, where cursor+31 is even; an even cursor throws.
     */
    public String getResponseCode() {
        int i = cursor + 31;
        seed = i % 128;
        if (i % 2 == 0) {
            return this.responseCode;
        }
        throw null;
    }

    public void setResponseCode(String responseCode2) {
        int i = seed;
        int i2 = i + 73;
        cursor = i2 % 128;
        boolean z = i2 % 2 != 0;
        this.responseCode = responseCode2;
        int i3 = i + 35;
        cursor = i3 % 128;
    }

    /**
     * The text is stored before any check, so the field changes even when the call throws. An odd
     * seed throws, while an even seed passes both checks.
     */
    public void setReasonText(String reasonText2) {
        int i = seed + 85;
        cursor = i % 128;
        boolean z = i % 2 != 0;
        this.reasonText = reasonText2;
        if (z) {
            int i2 = seed + 117;
            cursor = i2 % 128;
            if (i2 % 2 == 0) {
                super.hashCode();
                throw null;
            }
            return;
        }
        super.hashCode();
        throw null;
    }

    public String getSystemTrace() {
        int i = cursor;
        int i2 = i + 45;
        seed = i2 % 128;
        String str = this.systemTrace;
        int i3 = i + 11;
        seed = i3 % 128;
        return str;
    }

    /**
     * Stores first, then throws when cursor is even, because cursor+111 is odd in that case.
     */
    public void setSystemTrace(String systemTrace2) {
        int i = cursor;
        int i2 = i + 27;
        seed = i2 % 128;
        boolean z = i2 % 2 == 0;
        this.systemTrace = systemTrace2;
        int i3 = i + 111;
        seed = i3 % 128;
        if (i3 % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    public String getEncryptedPEK() {
        int i = seed + 97;
        cursor = i % 128;
        if (i % 2 != 0) {
            return this.encryptedPek;
        }
        super.hashCode();
        throw null;
    }

    /**
     * Throws after storing when cursor is even and returns normally when cursor is odd.
     */
    public void setEncryptedPEK(String encryptedPEK) {
        int i = cursor + 111;
        seed = i % 128;
        boolean z = i % 2 != 0;
        this.encryptedPek = encryptedPEK;
        if (!z) {
            return;
        }
        throw null;
    }

    public String getKsn() {
        int i = seed;
        int i2 = i + 49;
        cursor = i2 % 128;
        if (i2 % 2 != 0) {
            String str = this.ksn;
            int i3 = i + 25;
            cursor = i3 % 128;
            return str;
        }
        throw null;
    }

    /**
     * Stores the KSN and returns only for an even seed, leaving cursor at (seed+49)%128; an odd
     * seed throws.
     */
    public void setKsn(String ksn2) {
        int i = seed;
        int i2 = i + 7;
        cursor = i2 % 128;
        boolean z = i2 % 2 != 0;
        this.ksn = ksn2;
        if (z) {
            int i3 = i + 49;
            cursor = i3 % 128;
            return;
        }
        throw null;
    }

    /**
     * Never throws; the second step adds 89 to the seed just written rather than to the old
     * cursor.
     */
    public String getSafetyNetApiKey() {
        int i = cursor;
        int i2 = i + 55;
        seed = i2 % 128;
        boolean z = i2 % 2 != 0;
        String str = this.safetyNetApiKey;
        int i3 = seed + 89;
        cursor = i3 % 128;
        return str;
    }

    /**
     * With an even cursor, cursor+111 is odd and 70/0 raises ArithmeticException after the key has
     * been stored.
     */
    public void setSafetyNetApiKey(String safetyNetApiKey2) {
        int i = cursor;
        int i2 = i + 111;
        seed = i2 % 128;
        boolean z = i2 % 2 != 0;
        this.safetyNetApiKey = safetyNetApiKey2;
        if (z) {
            int i3 = 70 / 0;
        }
        int i4 = i + 27;
        seed = i4 % 128;
    }

    /**
     * Returns for an even seed; an odd seed throws.
     */
    public String getSafetyNetNonce() {
        int i = seed + 1;
        cursor = i % 128;
        if (i % 2 != 0) {
            return this.safetyNetNonce;
        }
        super.hashCode();
        throw null;
    }

    /**
     * With an even cursor, seed becomes (cursor+59)%128, which is odd, so 0/0 raises
     * ArithmeticException after storing.
     */
    public void setSafetyNetNonce(String safetyNetNonce2) {
        int i = cursor;
        int i2 = i + 87;
        seed = i2 % 128;
        boolean z = i2 % 2 != 0;
        this.safetyNetNonce = safetyNetNonce2;
        int i3 = i + 59;
        seed = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 0 / 0;
        }
    }

    /**
     * Returns for an odd cursor and throws for an even one.
     */
    public String getSessionIdentifier() {
        int i = cursor + 55;
        seed = i % 128;
        if (i % 2 == 0) {
            return this.sessionIdentifier;
        }
        super.hashCode();
        throw null;
    }

    public void setSessionIdentifier(String sessionIdentifier2) {
        int i = seed;
        int i2 = i + 55;
        cursor = i2 % 128;
        boolean z = i2 % 2 != 0;
        this.sessionIdentifier = sessionIdentifier2;
        int i3 = i + 3;
        cursor = i3 % 128;
    }
}
