/*
 * Holds the string fields of a settlement request. Message type, processing code, entry mode and
 * condition code start with fixed codes, and every other field starts as an empty string. Message
 * type and processing code have no setters. Each accessor also advances two static counters shared
 * by all instances. Most accessors then test the parity of a derived sum and end the call in
 * NullPointerException or ArithmeticException when the test fires, so any call's outcome depends
 * on every earlier accessor call on any instance.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.request;

public class SettlementRequest {
    private String messageType;
    private String processingCode;
    private String systemTrace;
    private String posEntryMode;
    private String posConditionCode;
    private String jackSerial;
    private String userName;
    private String userPassword;
    private String deviceType;
    private String imeiKsn;
    // Counters stepped by every accessor; their parity guards the failure branches.
    private static int primaryCounter = 1;
    /**
     * Every update stores a non-negative sum % 128, so both counters stay within 0 to 127. A test
     * on the unreduced sum has the same parity as the stored value because 128 is even.
     */
    private static int secondaryCounter = 0;

    /**
     * Of the four coded defaults, only posEntryMode and posConditionCode can be replaced later.
     * The other fields begin as empty strings, so a getter returns "" rather than null until its
     * setter runs.
     */
    public SettlementRequest() {
        this.messageType = "0500";
        this.processingCode = "000000";
        this.systemTrace = "";
        this.posEntryMode = "051";
        this.posConditionCode = "00";
        this.jackSerial = "";
        this.userName = "";
        this.userPassword = "";
        this.deviceType = "";
        this.imeiKsn = "";
    }

    public String getSystemTrace() {
        // From the initial state (primary 1, secondary 0), 0 + 31 = 31 goes to primaryCounter.
        // Then 31 + 37 = 68 goes to secondaryCounter, and 68 is even, so the trace is returned.
        int i = secondaryCounter + 31;
        primaryCounter = i % 128;
        String str = this.systemTrace;
        int i3 = primaryCounter + 37;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return str;
    }

    public void setSystemTrace(String str) {
        // The first write to secondaryCounter is replaced at once by the second, so only
        // primaryCounter + 119 is tested. The field is already assigned before an odd sum ends the
        // call in ArithmeticException.
        int i = primaryCounter + 23;
        secondaryCounter = i % 128;
        this.systemTrace = str;
        int i3 = primaryCounter + 119;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 40 / 0;
        }
    }

    public String getJackSerial() {
        // The value is read before the check, but an even secondaryCounter + 121 raises
        // NullPointerException through throw null, so the caller gets nothing back.
        int i = primaryCounter + 59;
        secondaryCounter = i % 128;
        String str = this.jackSerial;
        int i3 = secondaryCounter + 121;
        primaryCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public void setJackSerial(String str) {
        // The parity of secondaryCounter + 39 is taken before the assignment and tested after it.
        // The new serial is therefore stored even when either of the two checks ends the call.
        int i = secondaryCounter + 39;
        primaryCounter = i % 128;
        int i2 = i % 2;
        this.jackSerial = str;
        if (i2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i3 = primaryCounter + 103;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    public String getUserName() {
        int i = secondaryCounter + 65;
        primaryCounter = i % 128;
        String str = this.userName;
        if (i % 2 == 0) {
            int i2 = 99 / 0;
        }
        int i3 = primaryCounter + 5;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 22 / 0;
        }
        return str;
    }

    public void setUserName(String str) {
        // There is no parity check here, so this setter only advances both counters and always
        // completes.
        int i = primaryCounter + 43;
        secondaryCounter = i % 128;
        this.userName = str;
        int i3 = secondaryCounter + 109;
        primaryCounter = i3 % 128;
    }

    public String getUserPassword() {
        int i = secondaryCounter + 13;
        primaryCounter = i % 128;
        String str = this.userPassword;
        int i3 = primaryCounter + 11;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 47 / 0;
        }
        return str;
    }

    public void setUserPassword(String str) {
        int i = primaryCounter + 41;
        secondaryCounter = i % 128;
        int i2 = i % 2;
        this.userPassword = str;
        if (i2 != 0) {
            throw null;
        }
        int i3 = secondaryCounter + 121;
        primaryCounter = i3 % 128;
        if (i3 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public String getDeviceType() {
        int i = secondaryCounter + 123;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return this.deviceType;
    }

    public void setDeviceType(String str) {
        // The field is assigned before the even-parity check, so a throw still leaves the new
        // device type stored.
        int i = secondaryCounter + 95;
        primaryCounter = i % 128;
        int i2 = i % 2;
        this.deviceType = str;
        if (i2 == 0) {
            throw null;
        }
    }

    public String getMessageType() {
        int i = secondaryCounter + 61;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return this.messageType;
    }

    public String getProcessingCode() {
        // Both sums start from primaryCounter and both write secondaryCounter. Only
        // (primaryCounter + 9) % 128 remains, and only that sum is tested.
        int i = primaryCounter + 5;
        secondaryCounter = i % 128;
        String str = this.processingCode;
        int i3 = primaryCounter + 9;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 76 / 0;
        }
        return str;
    }

    public String getPosEntryMode() {
        int i = primaryCounter + 61;
        secondaryCounter = i % 128;
        String str = this.posEntryMode;
        int i3 = primaryCounter + 107;
        secondaryCounter = i3 % 128;
        return str;
    }

    public String getPosConditionCode() {
        int i = secondaryCounter + 109;
        primaryCounter = i % 128;
        String str = this.posConditionCode;
        int i3 = primaryCounter + 89;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return str;
    }

    public void setPosEntryMode(String str) {
        int i = secondaryCounter + 91;
        primaryCounter = i % 128;
        int i2 = i % 2;
        this.posEntryMode = str;
        if (i2 == 0) {
            throw null;
        }
    }

    public void setPosConditionCode(String str) {
        int i = secondaryCounter + 17;
        primaryCounter = i % 128;
        this.posConditionCode = str;
        int i3 = primaryCounter + 33;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public String getImeiKsn() {
        // secondaryCounter is read once into i, so both sums share it. primaryCounter ends as (i +
        // 7) % 128, discarding the i + 25 result, and an even i + 7 ends the call.
        int i = secondaryCounter;
        int i2 = i + 25;
        primaryCounter = i2 % 128;
        String str = this.imeiKsn;
        int i4 = i + 7;
        primaryCounter = i4 % 128;
        if (i4 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return str;
    }

    public void setImeiKsn(String str) {
        // This setter uses the same single read and has no check. primaryCounter ends as (i + 101)
        // % 128, for example 101 when secondaryCounter is 0, and the call always completes.
        int i = secondaryCounter;
        int i2 = i + 61;
        primaryCounter = i2 % 128;
        this.imeiKsn = str;
        int i4 = i + 101;
        primaryCounter = i4 % 128;
    }
}
