/*
 * A mutable holder for one card-track record: a byte array for the account, an int length, an int
 * pvki and several strings, each behind a getter and setter. Every accessor also advances the two
 * static counters shared by all instances. The parity of those counters decides whether a call
 * ends in an ArithmeticException from an integer divide by zero or a NullPointerException from
 * throw null. Because each call changes what the next call reads, the order of accessor calls
 * across all instances decides which of them throw.
 */
package core.reader.fttecnologias.com.customutils.structs;

public class Track2Data {
    // Call-state counters updated by every accessor; some states deliberately raise an exception.
    private static int stateCounter = 1;
    /**
     * Both counters stay in 0 to 127 because every write is a non-negative sum reduced mod 128,
     * and since 128 is even that reduction keeps the sum's parity, which every throw check below
     * relies on.
     */
    private static int lastState = 0;
    private byte[] primaryAccount = new byte[]{};
    private int primaryAccountLength = 0;
    private String expirationDate = "";
    private String serviceCode = "";
    private int pvki = 0;
    private String pvv = "";
    private String discretionaryData = "";
    private String clean = "";

    /**
     * Throws when lastState is odd, since odd plus 15 is even; from the initial lastState of 0 the
     * sum is 15, so the first call returns. The stored array reference itself is returned, so
     * callers share it.
     */
    public byte[] getT2_bPrimaryAccount() {
        int state = lastState + 15;
        stateCounter = state % 128;
        state = state % 2;
        if (state == 0) {
            byte trap = 11;
            byte zero = 0;
            trap /= zero;
            return this.primaryAccount;
        } else {
            return this.primaryAccount;
        }
    }

    public void setT2_bPrimaryAccount(byte[] primaryAccount) {
        int state = lastState + 37;
        stateCounter = state % 128;
        state = state % 2;
        // A null argument throws NullPointerException here, before the field is assigned, so the
        // old array is kept.
        byte[] unused = new byte[primaryAccount.length];
        this.primaryAccount = primaryAccount;
        state = lastState + 71;
        stateCounter = state % 128;
        state = state % 2;
    }

    /**
     * Never throws; it only sets stateCounter from lastState.
     */
    public int getT2_primaryAccountLength() {
        int state = lastState + 77;
        stateCounter = state % 128;
        state = state % 2;
        int length = this.primaryAccountLength;
        int next = lastState + 49;
        stateCounter = next % 128;
        next = next % 2;
        return length;
    }

    /**
     * The field is assigned first, so the new length is kept even when the call then throws. From
     * the initial stateCounter of 1: 1 + 69 = 70, even, so the else branch runs; 70 + 91 = 161 is
     * odd, stateCounter becomes 33 and nothing throws.
     */
    public void setT2_primaryAccountLength(int primaryAccountLength) {
        int state = stateCounter + 69;
        lastState = state % 128;
        state = state % 2;
        this.primaryAccountLength = primaryAccountLength;
        if (state != 0) {
            throw null;
        } else {
            int next = lastState + 91;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                int trap = 93;
                int zero = 0;
                trap /= zero;
            }

        }
    }

    public String getT2_expirationDate() {
        int state = stateCounter + 109;
        lastState = state % 128;
        state = state % 2;
        String expirationDate = this.expirationDate;
        int next = lastState + 93;
        stateCounter = next % 128;
        next = next % 2;
        // next has the parity of stateCounter + 202, so this throws exactly when stateCounter was
        // even on entry.
        if (next == 0) {
            next = 75;
            int zero = 0;
            next /= zero;
            return expirationDate;
        } else {
            return expirationDate;
        }
    }

    public void setT2_expirationDate(String expirationDate) {
        int state = stateCounter + 61;
        lastState = state % 128;
        state = state % 2;
        this.expirationDate = expirationDate;
        // Throws after storing the date when stateCounter was even on entry.
        if (state != 0) {
            int trap = 96;
            int zero = 0;
            trap /= zero;
        }

        state = lastState + 47;
        stateCounter = state % 128;
        state = state % 2;
    }

    public String getT2_serviceCode() {
        int state = stateCounter + 99;
        lastState = state % 128;
        state = state % 2;
        String serviceCode = this.serviceCode;
        state = lastState + 1;
        stateCounter = state % 128;
        state = state % 2;
        // lastState + 1 has the parity of stateCounter + 100, so this throws when stateCounter was
        // even on entry, after the value was read.
        if (state == 0) {
            throw null;
        } else {
            return serviceCode;
        }
    }

    public void setT2_serviceCode(String serviceCode) {
        int state = lastState + 65;
        stateCounter = state % 128;
        state = state % 2;
        this.serviceCode = serviceCode;
        state = lastState + 19;
        stateCounter = state % 128;
        state = state % 2;
        // lastState is not changed in this method, so this throws when lastState is odd, after the
        // new code is stored.
        if (state == 0) {
            throw null;
        }
    }

    public int getT2_pvki() {
        int base = stateCounter;
        int state = base + 115;
        lastState = state % 128;
        // Throws before reading the field when stateCounter is even.
        if (state % 2 != 0) {
            throw null;
        } else {
            int pvki = this.pvki;
            state = base + 71;
            lastState = state % 128;
            state = state % 2;
            return pvki;
        }
    }

    public void setT2_pvki(int pvki) {
        int state = lastState + 35;
        stateCounter = state % 128;
        state = state % 2;
        this.pvki = pvki;
        state = lastState + 109;
        stateCounter = state % 128;
        state = state % 2;
    }

    public String getT2_pvv() {
        String pvv;
        int state = lastState + 45;
        stateCounter = state % 128;
        state = state % 2;
        if (state == 0) {
            pvv = this.pvv;
            int trap = 94;
            int zero = 0;
            trap /= zero;
        } else {
            pvv = this.pvv;
        }

        state = stateCounter + 59;
        lastState = state % 128;
        // stateCounter + 59 has the parity of lastState + 104, so once the first check passes
        // (lastState even) this one never fires; the getter throws exactly when lastState is odd.
        if (state % 2 != 0) {
            state = 59;
            int zero = 0;
            state /= zero;
        }

        return pvv;
    }

    public void setT2_pvv(String pvv) {
        int state = lastState + 115;
        stateCounter = state % 128;
        state = state % 2;
        this.pvv = pvv;
        // Stores the value, then throws when lastState is odd.
        if (state == 0) {
            throw null;
        }
    }

    public String getT2_discretionaryData() {
        int state = lastState + 43;
        stateCounter = state % 128;
        state = state % 2;
        String discretionaryData = this.discretionaryData;
        int next = lastState + 87;
        stateCounter = next % 128;
        next = next % 2;
        return discretionaryData;
    }

    public void setT2_discretionaryData(String discretionaryData) {
        int state = stateCounter + 99;
        lastState = state % 128;
        state = state % 2;
        this.discretionaryData = discretionaryData;
        // Throws after storing when stateCounter was even on entry.
        if (state != 0) {
            state = 65;
            int zero = 0;
            state /= zero;
        }

    }

    public String getT2_clean() {
        String clean;
        int state = stateCounter + 47;
        lastState = state % 128;
        state = state % 2;
        if (state != 0) {
            clean = this.clean;
            int trap = 38;
            int zero = 0;
            trap /= zero;
        } else {
            clean = this.clean;
        }

        state = lastState + 59;
        stateCounter = state % 128;
        // If the first check passed, lastState is even and lastState + 59 is odd, so the getter
        // throws only when stateCounter is even.
        if (state % 2 == 0) {
            throw null;
        }
        return clean;
    }

    public void setT2_clean(String clean) {
        int base = lastState;
        int state = base + 87;
        stateCounter = state % 128;
        state = state % 2;
        this.clean = clean;
        if (state == 0) {
            int trap = 88;
            int zero = 0;
            trap /= zero;
        }

        state = base + 97;
        stateCounter = state % 128;
        // base + 97 has the same parity as base + 87, so this agrees with the first check: the
        // setter throws exactly when lastState was odd on entry, after storing.
        if (state % 2 == 0) {
            int trap = 51;
            int zero = 0;
            trap /= zero;
        }
    }
}
