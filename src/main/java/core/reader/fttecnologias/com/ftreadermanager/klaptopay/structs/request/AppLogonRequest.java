/*
 * Carries the application name and password for a logon request as two strings that start empty.
 * Each accessor also steps the static counters stateA and stateB, which every instance shares, and
 * two accessors throw NullPointerException on a parity test, so whether a call returns depends on
 * earlier calls.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request;

public class AppLogonRequest {

    private String applicationName = "";
    private String applicationPassword = "";

    public String getApplicationName() {
        int i = stateB + 85;
        stateA = i % 128;
        String str = this.applicationName;
        int i3 = stateB + 37;
        stateA = i3 % 128;
        return str;
    }

    public void setApplicationName(String applicationName) {
        int i = stateA + 49;
        stateB = i % 128;
        this.applicationName = applicationName;
        int i3 = stateA + 49;
        stateB = i3 % 128;
        // i3 is stateA plus 49, so this throws when stateA was even; from the starting stateA of
        // 1, i3 is 50 and the setter returns with the name stored.
        if (i3 % 2 != 0) {
            int hashCode = hashCode();
            throw null;
        }
    }

    public String getApplicationPassword() {
        int i = stateB + 101;
        stateA = i % 128;
        // Throws before the read when stateB is odd; from the starting stateB of 0, i is 101 and
        // the password is returned.
        if (i % 2 == 0) {
            throw null;
        }
        String str = this.applicationPassword;
        return str;
    }

    public void setApplicationPassword(String applicationPassword) {
        int i = stateA + 101;
        stateB = i % 128;
        this.applicationPassword = applicationPassword;
        int i3 = stateA + 43;
        stateB = i3 % 128;
    }

    // Counters that steer the guard branches in the accessors.
    private static int stateA = 1;
    private static int stateB = 0;
}
