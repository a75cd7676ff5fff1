/*
 * Holds the application credentials, serial and version and the user's account details for a
 * sign-up request, each as a string that starts empty. Every accessor reads one static counter,
 * adds an odd constant and stores the result modulo 128 in the other, so both counters stay within
 * 0 to 127 and each write flips parity. Most accessors then test a parity and end in
 * NullPointerException or ArithmeticException instead of returning, so a call's outcome depends on
 * every earlier accessor call on any instance.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request;

public class SignUpRequest {

    private String applicationName = "";
    private String applicationPassword = "";
    private String userEmail = "";
    private String userFirstName = "";
    private String userLastName = "";
    private String userPassword = "";
    private String userCallerId = "";
    private String applicationSerial = "";
    private String userPushTokenId = "";
    private String applicationVersion = "";

    public SignUpRequest() {
    }

    public String getApplicationName() {
        int i = stateA + 121;
        stateB = i % 128;
        // Returns only when stateA is odd, since adding 121 flips parity; with the starting stateA
        // of 1, i is 122 and the field is returned.
        if (i % 2 == 0) {
            return this.applicationName;
        }
        int hashCode = hashCode();
        throw null;
    }

    public void setApplicationName(String applicationName) {
        int i = stateA + 113;
        stateB = i % 128;
        this.applicationName = applicationName;
        int i3 = stateA + 11;
        stateB = i3 % 128;
    }

    public String getApplicationPassword() {
        int i = stateB + 27;
        stateA = i % 128;
        String str = this.applicationPassword;
        int i3 = stateA + 59;
        stateB = i3 % 128;
        // i3 is stateB plus 27 plus 59 reduced mod 128, which keeps stateB's parity, so this
        // throws when stateB was odd; from stateB 0, i is 27 and i3 is 86, which returns.
        if (i3 % 2 != 0) {
            int hashCode = hashCode();
            throw null;
        }
        return str;
    }

    public void setApplicationPassword(String applicationPassword) {
        int i = stateB + 85;
        stateA = i % 128;
        int i2 = i % 2;
        // The field is stored before the parity test, so an ArithmeticException from the division
        // below still leaves the new value set; the same holds for every setter here.
        this.applicationPassword = applicationPassword;
        if (i2 == 0) {
            int i5 = 53 / 0;
        }
        int i3 = stateA + 57;
        stateB = i3 % 128;
    }

    public String getUserEmail() {
        int i = stateB + 11;
        stateA = i % 128;
        String str = this.userEmail;
        int i3 = stateB + 67;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            int hashCode = hashCode();
            throw null;
        }
        return str;
    }

    public void setUserEmail(String userEmail) {
        int i = stateA + 51;
        stateB = i % 128;
        int i4 = i % 2;
        this.userEmail = userEmail;
        // Throws when stateA was even; the email is already stored.
        if (i4 != 0) {
            int hashCode = hashCode();
            throw null;
        }
        int i2 = stateB + 35;
        stateA = i2 % 128;
    }

    public String getUserFirstName() {
        int i = stateA + 61;
        stateB = i % 128;
        String str = this.userFirstName;
        int i3 = stateB + 117;
        stateA = i3 % 128;
        // stateB now has the opposite parity of stateA and adding 117 flips it back, so this
        // throws when stateA was even.
        if (i3 % 2 == 0) {
            int hashCode = hashCode();
            throw null;
        }
        return str;
    }

    public void setUserFirstName(String userFirstName) {
        int i = stateB + 57;
        stateA = i % 128;
        int i2 = i % 2;
        this.userFirstName = userFirstName;
        if (i2 == 0) {
            int hashCode = hashCode();
            throw null;
        }
    }

    public String getUserLastName() {
        int i = stateB + 15;
        stateA = i % 128;
        int i2 = i % 2;
        String str = this.userLastName;
        // Divides by zero, raising ArithmeticException, when stateB was odd.
        if (i2 == 0) {
            int i3 = 48 / 0;
        }
        return str;
    }

    public void setUserLastName(String userLastName) {
        int i = stateA + 105;
        stateB = i % 128;
        int i2 = i % 2;
        this.userLastName = userLastName;
        if (i2 != 0) {
            int i5 = 37 / 0;
        }
        int i3 = stateA + 73;
        stateB = i3 % 128;
    }

    public String getUserPassword() {
        int i = stateB + 95;
        stateA = i % 128;
        // Throws before the field is read when stateB is odd.
        if (i % 2 == 0) {
            throw null;
        }
        String str = this.userPassword;
        return str;
    }

    public void setUserPassword(String userPassword) {
        int i = stateA + 45;
        stateB = i % 128;
        this.userPassword = userPassword;
        int i3 = stateB + 45;
        stateA = i3 % 128;
    }

    public String getUserCallerId() {
        int i = stateB + 107;
        stateA = i % 128;
        String str = this.userCallerId;
        int i3 = stateA + 101;
        stateB = i3 % 128;
        // 107 plus 101 is even, so i3 keeps stateB's parity and this throws when stateB was odd.
        if (i3 % 2 != 0) {
            int hashCode = hashCode();
            throw null;
        }
        return str;
    }

    public void setUserCallerId(String userCallerId) {
        int i = stateA + 19;
        stateB = i % 128;
        int i2 = i % 2;
        this.userCallerId = userCallerId;
        if (i2 != 0) {
            int i5 = 7 / 0;
        }
        int i3 = stateB + 71;
        stateA = i3 % 128;
    }

    public String getApplicationSerial() {
        int i = stateA + 15;
        stateB = i % 128;
        String str = this.applicationSerial;
        int i3 = stateB + 79;
        stateA = i3 % 128;
        return str;
    }

    public void setApplicationSerial(String applicationSerial) {
        int i = stateA + 23;
        stateB = i % 128;
        int i3 = i % 2;
        this.applicationSerial = applicationSerial;
        // Throws when stateA was even; unlike most setters, no second counter step follows.
        if (i3 != 0) {
            int i2 = 52 / 0;
        }
    }

    public String getUserPushTokenId() {
        int i = stateA + 119;
        stateB = i % 128;
        String str = this.userPushTokenId;
        int i3 = stateB + 67;
        stateA = i3 % 128;
        // i3 keeps stateA's parity, so this throws when stateA was even.
        if (i3 % 2 == 0) {
            int hashCode = hashCode();
            throw null;
        }
        return str;
    }

    public void setUserPushTokenId(String userPushTokenId) {
        int i = stateA + 71;
        stateB = i % 128;
        this.userPushTokenId = userPushTokenId;
        int i3 = stateB + 49;
        stateA = i3 % 128;
    }

    public String getApplicationVersion() {
        int i = stateB + 33;
        stateA = i % 128;
        // Both tests read the same stateB, which this method never writes: an odd stateB throws
        // here, while an even one makes i2 odd so the second test returns; from stateB 0, i is 33
        // and i2 is 115.
        if (i % 2 == 0) {
            int hashCode = hashCode();
            throw null;
        }
        String str = this.applicationVersion;
        int i2 = stateB + 115;
        stateA = i2 % 128;
        if (i2 % 2 != 0) {
            return str;
        }
        super.hashCode();
        throw null;
    }

    public void setApplicationVersion(String applicationVersion) {
        int i = stateB + 5;
        stateA = i % 128;
        this.applicationVersion = applicationVersion;
        int i3 = stateA + 121;
        stateB = i3 % 128;
        // i3 is stateB plus 126 mod 128, so this throws when stateB was odd.
        if (i3 % 2 != 0) {
            int hashCode = hashCode();
            throw null;
        }
    }

    // Counters that steer the guard branches in the accessors.
    private static int stateA = 1;
    private static int stateB = 0;
}
