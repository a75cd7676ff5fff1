/*
 * Holds a terminal's settings: a list of merchant details, user name and email, dashboard address,
 * several yes/no flags, a debug record, and caller-id values with a list of merchant categories.
 * Each value has a getter and setter. Each accessor recomputes two static counters modulo 128, so
 * the counters are shared by every instance and depend on call order. Some accessors throw an
 * exception when an intermediate counter has the parity their guard tests. The setters store the
 * object passed in, so lists and the debug record are shared with the caller rather than copied.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;

import java.util.ArrayList;
import java.util.List;

public class TerminalData {
    // Control-flow counters; the guarded branches only run if their parity is broken
    private static int sequence=1, callCounter;

    private List<MerchantDetail> mPosParameters;
    private boolean allowCreateUser = false;
    private String mPosUserName;
    private String mPosUserEmail;
    private String dashboardUrl;
    private boolean activeTerminal = false;
    private DebugData debugData;
    private boolean allowROB = false;
    private boolean robSmsSent = false;
    private boolean robPhoneConfirmed = false;
    private String robCallerId;
    private String robCallerIdCountryCode = "";
    private List<MerchantCategory> robSupportedMerchantCategoryList;

    /**
     * The defaults are non-null: empty ArrayLists, empty strings and a new DebugData, so a getter
     * called before its setter never returns null.
     */
    public TerminalData() {
        mPosParameters = new ArrayList<>();
        allowCreateUser = false;
        mPosUserName = "";
        mPosUserEmail = "";
        dashboardUrl = "";
        activeTerminal = false;
        debugData = new DebugData();
        allowROB = false;
        robSmsSent = false;
        robPhoneConfirmed = false;
        robCallerId = "";
        robCallerIdCountryCode = "";
        robSupportedMerchantCategoryList = new ArrayList<>();
    }

    public List<MerchantDetail> getmPosParameters() {
        // With sequence 1, callCounter becomes 124 and then 36; only the second value remains.
        int base = sequence;
        callCounter = (base + 123) % 128;
        List<MerchantDetail> result = mPosParameters;
        callCounter = (base + 35) % 128;
        return result;
    }

    public void setmPosParameters(List<MerchantDetail> mPosParameters) {
        // The list is stored before the parity test; with sequence 1, next is 24 and after is 63,
        // which is odd, so no exception is thrown and sequence ends at 63.
        int next = (sequence + 23) % 128;
        callCounter = next;
        this.mPosParameters = mPosParameters;
        int after = next + 39;
        sequence = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    public boolean isAllowCreateUser() {
        // With callCounter 0, sequence becomes 33 and callCounter becomes (33 + 87) % 128 = 120.
        int next = (callCounter + 33) % 128;
        sequence = next;
        boolean result = allowCreateUser;
        callCounter = (next + 87) % 128;
        return result;
    }

    public void setAllowCreateUser(boolean allowCreateUser) {
        int base = callCounter;
        sequence = (base + 105) % 128;
        this.allowCreateUser = allowCreateUser;
        sequence = (base + 107) % 128;
    }

    public String getmPosUserName() {
        // The parity test runs before the field is read; callCounter 0 gives 91, which is odd, so
        // the name is returned.
        int next = callCounter + 91;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return mPosUserName;
    }

    public void setmPosUserName(String mPosUserName) {
        int next = (sequence + 25) % 128;
        callCounter = next;
        this.mPosUserName = mPosUserName;
        sequence = (next + 17) % 128;
    }

    public String getmPosUserEmail() {
        // Same shape as the user-name getter; callCounter 0 gives 93, which is odd, so the email
        // is returned.
        int next = callCounter + 93;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return mPosUserEmail;
    }

    public void setmPosUserEmail(String mPosUserEmail) {
        int base = callCounter;
        sequence = (base + 53) % 128;
        this.mPosUserEmail = mPosUserEmail;
        // The email is already assigned when the ArithmeticException is raised for an even after.
        int after = base + 59;
        sequence = after % 128;
        if (after % 2 == 0) {
            int trap = 82 / 0;
        }
    }

    public String getDashboardUrl() {
        int base = callCounter;
        sequence = (base + 95) % 128;
        String result = dashboardUrl;
        int after = base + 87;
        sequence = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    public void setDashboardUrl(String dashboardUrl) {
        int base = sequence;
        // The last counter write runs only when no exception is raised; with sequence 1, next is
        // 54 (even), so callCounter ends at 108.
        int next = base + 53;
        callCounter = next % 128;
        this.dashboardUrl = dashboardUrl;
        if (next % 2 != 0) {
            throw null;
        }
        callCounter = (base + 107) % 128;
    }

    public boolean isActiveTerminal() {
        // Both writes go to sequence from the same base, so only (base + 95) % 128 survives.
        int base = callCounter;
        sequence = (base + 47) % 128;
        boolean result = activeTerminal;
        sequence = (base + 95) % 128;
        return result;
    }

    public void setActiveTerminal(boolean activeTerminal) {
        int base = callCounter;
        sequence = (base + 73) % 128;
        this.activeTerminal = activeTerminal;
        // With callCounter 0, after is 1, which is odd, so the flag is set without an exception.
        int after = base + 1;
        sequence = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    public DebugData getDebugData() {
        int base = callCounter;
        sequence = (base + 121) % 128;
        DebugData result = debugData;
        int after = base + 55;
        sequence = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    public void setDebugData(DebugData debugData) {
        // With sequence 1, next is 24 (even), so callCounter becomes 24 and sequence becomes 69.
        int next = sequence + 23;
        int value = next % 128;
        callCounter = value;
        this.debugData = debugData;
        if (next % 2 != 0) {
            throw null;
        }
        sequence = (value + 45) % 128;
    }

    /**
     * Boolean getter with no is or get prefix; with sequence 1, callCounter becomes 8 and sequence
     * 69.
     */
    public boolean allowROB() {
        int next = (sequence + 7) % 128;
        callCounter = next;
        boolean result = allowROB;
        sequence = (next + 61) % 128;
        return result;
    }

    public void setAllowROB(boolean allowROB) {
        // The flag is assigned before the test, so it is stored even when an even next throws.
        int next = callCounter + 17;
        sequence = next % 128;
        this.allowROB = allowROB;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public boolean getROBSmsSent() {
        // With callCounter 0, sequence becomes 81 and callCounter becomes 204 % 128 = 76.
        int next = (callCounter + 81) % 128;
        sequence = next;
        boolean result = robSmsSent;
        callCounter = (next + 123) % 128;
        return result;
    }

    public void setRobSmsSent(boolean robSmsSent) {
        int next = sequence + 31;
        callCounter = next % 128;
        this.robSmsSent = robSmsSent;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public boolean getROBPhoneConfirmed() {
        // With sequence 1, callCounter becomes 74 and after is 93, which is odd, so the flag is
        // returned.
        int next = (sequence + 73) % 128;
        callCounter = next;
        boolean result = robPhoneConfirmed;
        int after = next + 19;
        sequence = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    public void setRobPhoneConfirmed(boolean robPhoneConfirmed) {
        int next = sequence + 113;
        callCounter = next % 128;
        this.robPhoneConfirmed = robPhoneConfirmed;
        if (next % 2 != 0) {
            int trap = 85 / 0;
        }
    }

    public String getROBCallerId() {
        // This getter throws when after is odd, so with sequence 1 (after 74) it returns normally.
        int base = sequence;
        callCounter = (base + 55) % 128;
        String result = robCallerId;
        int after = base + 73;
        callCounter = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return result;
    }

    public void setRobCallerId(String robCallerId) {
        int base = callCounter;
        sequence = (base + 39) % 128;
        this.robCallerId = robCallerId;
        sequence = (base + 53) % 128;
    }

    public String getROBCallerIdCountryCode() {
        // Two parity tests surround the read, and both look for an even value; with callCounter 0,
        // next is 29 and after is 75, both odd, so the code is returned and sequence ends at 75.
        int base = callCounter;
        int next = base + 29;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        String result = robCallerIdCountryCode;
        int after = base + 75;
        sequence = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return result;
    }

    public void setRobCallerIdCountryCode(String robCallerIdCountryCode) {
        // With callCounter 0, sequence becomes 35 and callCounter becomes 126.
        int next = (callCounter + 35) % 128;
        sequence = next;
        this.robCallerIdCountryCode = robCallerIdCountryCode;
        callCounter = (next + 91) % 128;
    }

    public List<MerchantCategory> getRobSupportedMerchantCategoryList() {
        // Returns the stored list itself; with sequence 1, after is 120, which is even, so no
        // division runs.
        int base = sequence;
        callCounter = (base + 73) % 128;
        List<MerchantCategory> result = robSupportedMerchantCategoryList;
        int after = base + 119;
        callCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 28 / 0;
        }
        return result;
    }

    public void setRobSupportedMerchantCategoryList(List<MerchantCategory> robSupportedMerchantCategoryList) {
        // With sequence 1, next is 62 (even), so the list is stored and callCounter ends at 78.
        int base = sequence;
        int next = base + 61;
        callCounter = next % 128;
        this.robSupportedMerchantCategoryList = robSupportedMerchantCategoryList;
        if (next % 2 != 0) {
            int trap = 63 / 0;
        }
        callCounter = (base + 77) % 128;
    }
}
