/*
 * Stores eight string values for a security session, each read and written through a getter and
 * setter, and all start as empty strings. Every accessor also recomputes the two static counters
 * from each other modulo 128. Because the counters are static, their values depend on the order of
 * accessor calls across all instances. Several accessors throw an exception when an intermediate
 * counter has the parity their guard tests.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

public class SecurityImeiPekData {
    // Control-flow counters; the guarded branches only run if their parity is broken
    private static int callCounter = 1, sequence;

    private String securityTransportKey;
    private String ksn;
    private String safetyNetApiKey;
    private String pek;
    private String nonce;
    private String imei;
    private String eKlapSerial;
    private String sessionIdentifier;

    /**
     * Every field starts as "" rather than null, so a getter called before its setter returns an
     * empty string.
     */
    public SecurityImeiPekData() {
        securityTransportKey = "";
        ksn = "";
        safetyNetApiKey = "";
        pek = "";
        nonce = "";
        imei = "";
        eKlapSerial = "";
        sessionIdentifier = "";
    }

    public String getSecurityTransportKey() {
        // With sequence 0, next is 27 (odd, so the division is skipped), callCounter becomes 27
        // and sequence becomes 70.
        int next = sequence + 27;
        int value = next % 128;
        callCounter = value;
        String result = securityTransportKey;
        if (next % 2 == 0) {
            int trap = 6 / 0;
        }
        value += 43;
        sequence = value % 128;
        return result;
    }

    public void setSecurityTransportKey(String securityTransportKey) {
        // Both counter writes come from the sequence read on entry, so the first write is
        // overwritten; sequence 70 leaves callCounter at 115.
        int base = sequence;
        callCounter = (base + 99) % 128;
        this.securityTransportKey = securityTransportKey;
        callCounter = (base + 45) % 128;
    }

    public String getKsn() {
        // With callCounter 1, sequence becomes 124 and callCounter becomes (124 + 37) % 128 = 33.
        int next = (callCounter + 123) % 128;
        sequence = next;
        String result = ksn;
        callCounter = (next + 37) % 128;
        return result;
    }

    public void setKsn(String ksn) {
        int base = callCounter;
        // The field is assigned before the parity test, so it keeps the new value even when throw
        // null raises a NullPointerException for an odd next.
        int next = base + 49;
        sequence = next % 128;
        this.ksn = ksn;
        if (next % 2 != 0) {
            throw null;
        }
        sequence = (base + 47) % 128;
    }

    public String getSafetyNetApiKey() {
        int base = callCounter;
        sequence = (base + 85) % 128;
        String result = safetyNetApiKey;
        // With callCounter 33, after is 66, which is even, so the value is returned.
        int after = base + 33;
        sequence = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return result;
    }

    public void setSafetyNetApiKey(String safetyNetApiKey) {
        int next = callCounter + 43;
        sequence = next % 128;
        this.safetyNetApiKey = safetyNetApiKey;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public String getPEK() {
        int base = sequence;
        callCounter = (base + 113) % 128;
        String result = pek;
        // This getter throws when after is even; sequence 70 gives 81, so the field is returned
        // and callCounter ends at 81.
        int after = base + 11;
        callCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    public void setPEK(String pek) {
        int base = sequence;
        callCounter = (base + 7) % 128;
        this.pek = pek;
        callCounter = (base + 19) % 128;
    }

    public String getNonce() {
        // Only callCounter is written here, and its first value is replaced by the second.
        int base = sequence;
        callCounter = (base + 25) % 128;
        String result = nonce;
        callCounter = (base + 13) % 128;
        return result;
    }

    public void setNonce(String nonce) {
        int next = callCounter + 21;
        sequence = next % 128;
        this.nonce = nonce;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the imei field; with callCounter 1, sequence becomes 80 and callCounter 109.
     */
    public String geteIMEI() {
        int next = (callCounter + 79) % 128;
        sequence = next;
        String result = imei;
        callCounter = (next + 29) % 128;
        return result;
    }

    public void seteIMEI(String imei) {
        int next = (callCounter + 103) % 128;
        sequence = next;
        this.imei = imei;
        callCounter = (next + 91) % 128;
    }

    public String geteKlapSerial() {
        // The parity test runs before the field is read.
        int next = callCounter + 11;
        sequence = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return eKlapSerial;
    }

    public void seteKlapSerial(String eKlapSerial) {
        int next = (sequence + 113) % 128;
        callCounter = next;
        this.eKlapSerial = eKlapSerial;
        sequence = (next + 115) % 128;
    }

    public String getSessionIdentifier() {
        int next = callCounter + 15;
        sequence = next % 128;
        String result = sessionIdentifier;
        if (next % 2 != 0) {
            int trap = 53 / 0;
        }
        return result;
    }

    public void setSessionIdentifier(String sessionIdentifier) {
        // With sequence 0, next is 125, which is odd, so the assignment stands and no exception is
        // raised.
        int next = sequence + 125;
        callCounter = next % 128;
        this.sessionIdentifier = sessionIdentifier;
        if (next % 2 == 0) {
            int trap = 54 / 0;
        }
    }
}
