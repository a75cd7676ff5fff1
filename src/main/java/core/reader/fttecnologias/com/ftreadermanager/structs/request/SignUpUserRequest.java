/*
 * Carries the fields of a sign-up request: trace, jack serial, user name, last name, email, phone,
 * a question and its answer, device type and imeiKsn. Message type and processing code are set
 * once by the constructor and have no setters. Every accessor also steps two static counters
 * shared by all instances. Most accessors then test the parity of a derived sum and end in
 * NullPointerException or ArithmeticException instead of completing, so results depend on every
 * earlier accessor call on any instance.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.request;

public class SignUpUserRequest {
    private String messageType;
    private String processingCode;
    private String systemTrace;
    private String jackSerial;
    private String userName;
    private String userLastName;
    private String userEmail;
    private String userPhone;
    private String userQuestion;
    private String userAnswer;
    private String deviceType;
    private String imeiKsn;
    // Counters stepped by every accessor; their parity guards the failure branches.
    private static int primaryCounter = 1;
    private static int secondaryCounter = 0;

    /**
     * All twelve fields start non-null. messageType and processingCode keep these codes for the
     * life of the object.
     */
    public SignUpUserRequest() {
        this.messageType = "0800";
        this.processingCode = "970000";
        this.systemTrace = "";
        this.jackSerial = "";
        this.userName = "";
        this.userLastName = "";
        this.userEmail = "";
        this.userPhone = "";
        this.userQuestion = "";
        this.userAnswer = "";
        this.deviceType = "";
        this.imeiKsn = "";
    }

    public String getMessageType() {
        // Both sums come from secondaryCounter, which this getter never writes. From the initial
        // state, 0 + 29 = 29 and 0 + 101 = 101 are both odd, so the message type is returned and
        // primaryCounter ends at 101.
        int i = secondaryCounter + 29;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        String str = this.messageType;
        int i2 = secondaryCounter + 101;
        primaryCounter = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return str;
    }

    public String getProcessingCode() {
        int i = secondaryCounter + 7;
        primaryCounter = i % 128;
        String str = this.processingCode;
        int i3 = secondaryCounter + 71;
        primaryCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public String getSystemTrace() {
        // Worked from the initial state: 1 + 113 = 114 is stored in secondaryCounter, then 114 +
        // 47 = 161 leaves primaryCounter at 33. Because 161 is odd, the throw is skipped and the
        // trace is returned.
        int i = primaryCounter + 113;
        secondaryCounter = i % 128;
        String str = this.systemTrace;
        int i3 = secondaryCounter + 47;
        primaryCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public void setSystemTrace(String str) {
        // The parity of primaryCounter + 93 is taken first but tested after the assignment. The
        // trace is therefore stored even if an odd sum then raises ArithmeticException.
        int i = primaryCounter + 93;
        secondaryCounter = i % 128;
        int i2 = i % 2;
        this.systemTrace = str;
        if (i2 != 0) {
            int i3 = 92 / 0;
        }
        int i4 = primaryCounter + 111;
        secondaryCounter = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    public String getJackSerial() {
        // This getter has no check and only changes secondaryCounter, which ends as
        // (primaryCounter + 13) % 128.
        int i = primaryCounter + 1;
        secondaryCounter = i % 128;
        String str = this.jackSerial;
        int i3 = primaryCounter + 13;
        secondaryCounter = i3 % 128;
        return str;
    }

    public void setJackSerial(String str) {
        int i = secondaryCounter + 113;
        primaryCounter = i % 128;
        int i2 = i % 2;
        this.jackSerial = str;
        if (i2 == 0) {
            int i3 = 67 / 0;
        }
    }

    public String getUserName() {
        int i = secondaryCounter + 103;
        primaryCounter = i % 128;
        String str = this.userName;
        int i3 = primaryCounter + 57;
        secondaryCounter = i3 % 128;
        return str;
    }

    public void setUserName(String str) {
        // There is no check here. Both sums read secondaryCounter, which is unchanged in between,
        // and primaryCounter ends as (secondaryCounter + 121) % 128.
        int i = secondaryCounter + 39;
        primaryCounter = i % 128;
        this.userName = str;
        int i3 = secondaryCounter + 121;
        primaryCounter = i3 % 128;
    }

    public String getUserLastName() {
        int i = primaryCounter + 121;
        secondaryCounter = i % 128;
        String str = this.userLastName;
        int i3 = primaryCounter + 99;
        secondaryCounter = i3 % 128;
        return str;
    }

    public void setUserLastName(String str) {
        // Two checks follow, both by null dereference. An even secondaryCounter + 83 fires after
        // the field is set, and then an odd primaryCounter + 119 fires.
        int i = secondaryCounter + 83;
        primaryCounter = i % 128;
        int i2 = i % 2;
        this.userLastName = str;
        if (i2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i3 = primaryCounter + 119;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public String getUserEmail() {
        int i = primaryCounter + 67;
        secondaryCounter = i % 128;
        String str = this.userEmail;
        int i3 = primaryCounter + 117;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return str;
    }

    public void setUserEmail(String str) {
        int i = primaryCounter + 89;
        secondaryCounter = i % 128;
        int i2 = i % 2;
        this.userEmail = str;
        if (i2 != 0) {
            int i3 = 77 / 0;
        }
    }

    public String getUserPhone() {
        int i = secondaryCounter + 49;
        primaryCounter = i % 128;
        String str = this.userPhone;
        int i3 = primaryCounter + 83;
        secondaryCounter = i3 % 128;
        return str;
    }

    public void setUserPhone(String str) {
        int i = secondaryCounter + 81;
        primaryCounter = i % 128;
        int i2 = i % 2;
        this.userPhone = str;
        if (i2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i3 = primaryCounter + 55;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    public String getUserQuestion() {
        // Here the first check comes before the field is read. Both sums read secondaryCounter,
        // which this getter never changes.
        int i = secondaryCounter + 7;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        String str = this.userQuestion;
        int i2 = secondaryCounter + 115;
        primaryCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public void setUserQuestion(String str) {
        // The first sum is stored and then replaced, so only secondaryCounter + 101 is tested. An
        // even value ends the call in ArithmeticException after the question is already stored.
        int i = secondaryCounter + 65;
        primaryCounter = i % 128;
        this.userQuestion = str;
        int i3 = secondaryCounter + 101;
        primaryCounter = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 2 / 0;
        }
    }

    public String getUserAnswer() {
        int i = secondaryCounter + 25;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        String str = this.userAnswer;
        int i2 = primaryCounter + 49;
        secondaryCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return str;
    }

    public void setUserAnswer(String str) {
        // primaryCounter is read once into i, and secondaryCounter ends as (i + 95) % 128. From
        // the initial 1 that gives 96, which is even, so the answer is set and the call completes.
        int i = primaryCounter;
        int i2 = i + 63;
        secondaryCounter = i2 % 128;
        this.userAnswer = str;
        int i4 = i + 95;
        secondaryCounter = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
    }

    public String getDeviceType() {
        int i = secondaryCounter + 1;
        primaryCounter = i % 128;
        String str = this.deviceType;
        int i3 = secondaryCounter + 87;
        primaryCounter = i3 % 128;
        return str;
    }

    public void setDeviceType(String str) {
        // An odd primaryCounter + 87 ends the call after the field is set. Otherwise
        // primaryCounter becomes (secondaryCounter + 85) % 128, using the value just written.
        int i = primaryCounter + 87;
        secondaryCounter = i % 128;
        int i2 = i % 2;
        this.deviceType = str;
        if (i2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        int i3 = secondaryCounter + 85;
        primaryCounter = i3 % 128;
    }

    public String getImeiKsn() {
        // The check comes before the read. From primaryCounter 1, 1 + 121 = 122 is even and
        // passes, and secondaryCounter then ends as 1 + 89 = 90.
        int i = primaryCounter + 121;
        secondaryCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        String str = this.imeiKsn;
        int i2 = primaryCounter + 89;
        secondaryCounter = i2 % 128;
        return str;
    }

    public void setImeiKsn(String str) {
        // secondaryCounter is set from primaryCounter + 55 and then feeds the tested sum, so the
        // counters chain. From 1 this gives 56, then 83, which is odd, so the call completes.
        int i = primaryCounter + 55;
        secondaryCounter = i % 128;
        this.imeiKsn = str;
        int i3 = secondaryCounter + 27;
        primaryCounter = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }
}
