/*
 * Carries a logon reply: approval, terminal and user details, merchant lists, encrypted BDK, debug
 * data and ROB settings, preset by the constructor to false, empty strings or empty lists. Each
 * accessor advances the static counters cursor and seed modulo 128. Many accessors throw
 * NullPointerException or ArithmeticException depending on whether a counter is odd or even at
 * call time. Setters store their value before any check, so a setter that throws has still changed
 * the field. The counters are class-wide, so each outcome depends on earlier calls across all
 * instances.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.response;

import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.DebugData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.MerchantCategory;

import java.util.ArrayList;
import java.util.List;

public class LogonResponse implements Cloneable {
    // Rolling counters advanced on every accessor call
    private static int cursor = 0;
    private static int seed = 1;
    private boolean activeTerminal;
    private boolean allowCreateUser;
    private boolean allowRob;
    private boolean approved;
    private String dashboardUrl;
    private DebugData debugData;
    private String encryptedBdk;
    private List<MerchantDetail> merchantDetailList;
    private boolean multiMerchantMpos;
    private String reasonText;
    private String responseCode;
    private boolean robPhoneConfirmed;
    private boolean robSmsSent;
    private String robCallerId;
    private String robCallerIdCountryCode;
    private List<MerchantCategory> robSupportedMerchantCategoryList;
    private boolean safetyNetDeviceCompatible;
    private String systemTrace;
    private String userEmail;
    private String userFirstName;

    public LogonResponse() {
        this.approved = false;
        this.multiMerchantMpos = false;
        this.merchantDetailList = new ArrayList();
        this.allowCreateUser = false;
        this.userFirstName = "";
        this.userEmail = "";
        this.dashboardUrl = "";
        this.responseCode = "";
        this.reasonText = "";
        this.systemTrace = "";
        this.encryptedBdk = "";
        this.activeTerminal = false;
        this.safetyNetDeviceCompatible = false;
        this.debugData = new DebugData();
        this.allowRob = false;
        this.robSmsSent = false;
        this.robPhoneConfirmed = false;
        this.robCallerId = "";
        this.robCallerIdCountryCode = "";
        this.robSupportedMerchantCategoryList = new ArrayList();
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares the lists and the DebugData with the
     * original. The net check is cursor+102, so the copy is returned for an even cursor and an odd
     * cursor throws.
     */
    public Object clone() throws CloneNotSupportedException {
        int i = cursor;
        int i2 = (i + 45) % 128;
        seed = i2;
        boolean z = i2 % 2 != 0;
        Object clone = super.clone();
        int i3 = (seed + 57) % 128;
        cursor = i3;
        if (i3 % 2 == 0) {
            return clone;
        }
        super.hashCode();
        throw null;
    }

    /**
     * seed is set to cursor+83 and then cursor to seed+19, a net step of 102. An odd cursor
     * therefore gives an odd result, and 58/0 throws.
     */
    public boolean isApproved() {
        int i = (cursor + 83) % 128;
        seed = i;
        boolean z = i % 2 != 0;
        boolean z2 = this.approved;
        int i2 = (i + 19) % 128;
        cursor = i2;
        if (i2 % 2 != 0) {
            int i3 = 58 / 0;
        }
        return z2;
    }

    /**
     * Never throws; seed ends at (seed+152)%128, which is seed advanced by 24.
     */
    public void setApproved(boolean approved2) {
        int i = (seed + 119) % 128;
        cursor = i;
        boolean z = i % 2 == 0;
        this.approved = approved2;
        int i2 = (i + 33) % 128;
        seed = i2;
    }

    /**
     * Throws for an even seed; for an odd seed the second sum is odd, so the flag is returned.
     */
    public boolean isMultiMerchantMpos() {
        int i = (seed + 91) % 128;
        cursor = i;
        if (i % 2 != 0) {
            super.hashCode();
            throw null;
        }
        boolean z = this.multiMerchantMpos;
        int i2 = (i + 61) % 128;
        seed = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
        return z;
    }

    public void setMultiMerchantMpos(boolean multiMerchantMpos2) {
        int i = (cursor + 105) % 128;
        seed = i;
        boolean z = i % 2 != 0;
        this.multiMerchantMpos = multiMerchantMpos2;
        int i2 = (i + 101) % 128;
        cursor = i2;
    }

    /**
     * Throws for an odd cursor. It returns the stored list itself, so a caller's changes to it
     * show up in this object.
     */
    public List<MerchantDetail> getMerchantDetailList() {
        int i = (cursor + 47) % 128;
        seed = i;
        if (i % 2 == 0) {
            super.hashCode();
            throw null;
        }
        List<MerchantDetail> list = this.merchantDetailList;
        int i2 = (i + 87) % 128;
        cursor = i2;
        boolean z = i2 % 2 != 0;
        return list;
    }

    /**
     * Throws after storing when cursor is odd, because cursor+29 is then even.
     */
    public void setMerchantDetailList(List<MerchantDetail> merchantDetailList2) {
        int i = (cursor + 29) % 128;
        seed = i;
        boolean z = i % 2 != 0;
        this.merchantDetailList = merchantDetailList2;
        if (!z) {
            throw null;
        }
        int i2 = (i + 7) % 128;
        cursor = i2;
    }

    /**
     * Only the first check can fire: an odd cursor throws, while an even cursor makes the second
     * sum even, which passes.
     */
    public boolean isAllowCreateUser() {
        int i = (cursor + 23) % 128;
        seed = i;
        if (i % 2 == 0) {
            throw null;
        }
        boolean z = this.allowCreateUser;
        int i2 = (i + 65) % 128;
        cursor = i2;
        if (i2 % 2 != 0) {
            throw null;
        }
        return z;
    }

    /**
     * Throws after storing when seed is even.
     */
    public void setAllowCreateUser(boolean allowCreateUser2) {
        int i = (seed + 93) % 128;
        cursor = i;
        boolean z = i % 2 != 0;
        this.allowCreateUser = allowCreateUser2;
        if (z) {
            throw null;
        }
    }

    /**
     * Returns for an odd seed (seed 1 gives 100) and throws for an even one.
     */
    public String getUserFirstName() {
        int i = (seed + 99) % 128;
        cursor = i;
        if (i % 2 == 0) {
            return this.userFirstName;
        }
        throw null;
    }

    public void setUserFirstName(String userFirstName2) {
        int i = seed;
        int i2 = (i + 95) % 128;
        cursor = i2;
        boolean z = i2 % 2 != 0;
        this.userFirstName = userFirstName2;
        int i3 = (i2 + 15) % 128;
        seed = i3;
    }

    /**
     * Throws for an even seed; otherwise cursor ends at (seed+35)%128.
     */
    public String getUserEmail() {
        int i = seed;
        int i2 = (i + 73) % 128;
        cursor = i2;
        if (i2 % 2 != 0) {
            super.hashCode();
            throw null;
        }
        String str = this.userEmail;
        int i3 = (i + 35) % 128;
        cursor = i3;
        return str;
    }

    /**
     * seed becomes (cursor+3)%128, which is even when cursor is odd, so an odd cursor throws after
     * storing.
     */
    public void setUserEmail(String userEmail2) {
        int i = cursor;
        int i2 = (i + 95) % 128;
        seed = i2;
        boolean z = i2 % 2 == 0;
        this.userEmail = userEmail2;
        int i3 = (i + 3) % 128;
        seed = i3;
        if (i3 % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Returns for an odd seed and moves seed by 64 in total, so seed stays odd and repeated calls
     * keep returning.
     */
    public String getDashboardURL() {
        int i = (seed + 59) % 128;
        cursor = i;
        if (i % 2 != 0) {
            super.hashCode();
            throw null;
        }
        String str = this.dashboardUrl;
        int i2 = (i + 5) % 128;
        seed = i2;
        return str;
    }

    public void setDashboardURL(String dashboardURL) {
        int i = seed;
        int i2 = (i + 61) % 128;
        cursor = i2;
        boolean z = i2 % 2 == 0;
        this.dashboardUrl = dashboardURL;
        int i3 = (i + 123) % 128;
        cursor = i3;
    }

    /**
     * Throws for an even seed after reading the text, because cursor becomes seed+39, which is
     * then odd.
     */
    public String getReasonText() {
        int i = seed;
        int i2 = (i + 41) % 128;
        cursor = i2;
        boolean z = i2 % 2 != 0;
        String str = this.reasonText;
        int i3 = (i + 39) % 128;
        cursor = i3;
        if (i3 % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Returns for an even cursor and throws for an odd one.
     */
    public String getResponseCode() {
        int i = (cursor + 93) % 128;
        seed = i;
        if (i % 2 != 0) {
            return this.responseCode;
        }
        throw null;
    }

    /**
     * Throws after storing when seed is even; otherwise cursor ends at (seed+21)%128.
     */
    public void setResponseCode(String responseCode2) {
        int i = seed;
        int i2 = (i + 69) % 128;
        cursor = i2;
        boolean z = i2 % 2 != 0;
        this.responseCode = responseCode2;
        if (z) {
            throw null;
        }
        int i3 = (i + 21) % 128;
        cursor = i3;
    }

    /**
     * Only the first check can fire: an even seed throws, while an odd seed makes the second sum
     * odd, which passes.
     */
    public void setReasonText(String reasonText2) {
        int i = (seed + 19) % 128;
        cursor = i;
        boolean z = i % 2 != 0;
        this.reasonText = reasonText2;
        if (z) {
            super.hashCode();
            throw null;
        }
        int i2 = (i + 107) % 128;
        seed = i2;
        if (i2 % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Throws for an odd cursor; otherwise cursor moves by 74, so it stays even.
     */
    public String getSystemTrace() {
        int i = (cursor + 17) % 128;
        seed = i;
        if (i % 2 == 0) {
            throw null;
        }
        String str = this.systemTrace;
        int i2 = (i + 57) % 128;
        cursor = i2;
        return str;
    }

    /**
     * An odd cursor makes cursor+21 even, and 26/0 throws ArithmeticException. An even cursor
     * gives seed cursor+19, which is odd, so the second check passes.
     */
    public void setSystemTrace(String systemTrace2) {
        int i = cursor;
        int i2 = (i + 21) % 128;
        seed = i2;
        boolean z = i2 % 2 == 0;
        this.systemTrace = systemTrace2;
        if (z) {
            int i3 = 26 / 0;
        }
        int i4 = (i + 19) % 128;
        seed = i4;
        if (i4 % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * seed ends at seed+38, so an even seed stays even and 51/0 throws.
     */
    public String getEncryptedBDK() {
        int i = (seed + 37) % 128;
        cursor = i;
        boolean z = i % 2 != 0;
        String str = this.encryptedBdk;
        int i2 = (i + 1) % 128;
        seed = i2;
        if (i2 % 2 == 0) {
            int i3 = 51 / 0;
        }
        return str;
    }

    /**
     * The final cursor is the old cursor plus 118, which keeps its parity, so an odd cursor throws
     * after storing.
     */
    public void setEncryptedBDK(String encryptedBDK) {
        int i = (cursor + 105) % 128;
        seed = i;
        boolean z = i % 2 != 0;
        this.encryptedBdk = encryptedBDK;
        int i2 = (i + 13) % 128;
        cursor = i2;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Throws for an odd cursor; otherwise it reads the flag and sets seed to (cursor+3)%128.
     */
    public boolean isActiveTerminal() {
        int i = cursor;
        int i2 = (i + 69) % 128;
        seed = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
        boolean z = this.activeTerminal;
        int i3 = i + 3;
        seed = i3 % 128;
        return z;
    }

    /**
     * Throws after storing when cursor is odd, because cursor+69 is then even.
     */
    public void setActiveTerminal(boolean activeTerminal2) {
        int i = cursor;
        int i2 = (i + 69) % 128;
        seed = i2;
        boolean z = i2 % 2 != 0;
        this.activeTerminal = activeTerminal2;
        if (!z) {
            super.hashCode();
            throw null;
        }
        int i3 = i + 3;
        seed = i3 % 128;
    }

    /**
     * Never throws; seed advances by 6 overall (113+21=134, and 134 mod 128 is 6).
     */
    public boolean isSafetyNetDeviceCompatible() {
        int i = (seed + 113) % 128;
        cursor = i;
        boolean z = i % 2 != 0;
        boolean z2 = this.safetyNetDeviceCompatible;
        int i2 = (i + 21) % 128;
        seed = i2;
        return z2;
    }

    /**
     * Throws after storing when cursor is odd.
     */
    public void setSafetyNetDeviceCompatible(boolean safetyNetDeviceCompatible2) {
        int i = (cursor + 17) % 128;
        seed = i;
        boolean z = i % 2 != 0;
        this.safetyNetDeviceCompatible = safetyNetDeviceCompatible2;
        if (!z) {
            throw null;
        }
        int i2 = (i + 125) % 128;
        cursor = i2;
    }

    /**
     * Returns for an odd seed, where seed+71 is even; an even seed throws.
     */
    public DebugData getDebugData() {
        int i = seed;
        int i2 = (i + 91) % 128;
        cursor = i2;
        boolean z = i2 % 2 != 0;
        DebugData debugData2 = this.debugData;
        int i3 = (i + 71) % 128;
        cursor = i3;
        if (i3 % 2 == 0) {
            return debugData2;
        }
        super.hashCode();
        throw null;
    }

    /**
     * An even seed throws at the first check. For an odd seed, seed+105 is even, so the division
     * is skipped.
     */
    public void setDebugData(DebugData debugData2) {
        int i = seed;
        int i2 = (i + 15) % 128;
        cursor = i2;
        boolean z = i2 % 2 != 0;
        this.debugData = debugData2;
        if (z) {
            throw null;
        }
        int i3 = (i + 105) % 128;
        cursor = i3;
        if (i3 % 2 != 0) {
            int i4 = 70 / 0;
        }
    }

    /**
     * Throws for an even seed; for an odd seed the second sum is odd, so the flag is returned.
     */
    public boolean allowROB() {
        int i = (seed + 83) % 128;
        cursor = i;
        if (i % 2 != 0) {
            super.hashCode();
            throw null;
        }
        boolean z2 = this.allowRob;
        int i3 = (i + 67) % 128;
        seed = i3;
        if (i3 % 2 != 0) {
            return z2;
        }
        throw null;
    }

    /**
     * An odd cursor reaches 36/0 and throws ArithmeticException. An even cursor passes, since
     * cursor+118 is even.
     */
    public void setAllowROB(boolean allowROB) {
        int i = (cursor + 37) % 128;
        seed = i;
        boolean z = i % 2 == 0;
        this.allowRob = allowROB;
        if (!z) {
            int i2 = (i + 81) % 128;
            cursor = i2;
            if (i2 % 2 != 0) {
                throw null;
            }
            return;
        }
        int i3 = 36 / 0;
    }

    /**
     * Returns for an even cursor and throws for an odd one.
     */
    public boolean getROBSmsSent() {
        int i = (cursor + 35) % 128;
        seed = i;
        boolean z = i % 2 != 0;
        if (z) {
            return this.robSmsSent;
        }
        throw null;
    }

    /**
     * Throws after storing when seed is even; for an odd seed the later sum is odd and nothing
     * else throws.
     */
    public void setROBSmsSent(boolean robOtpOptionSent) {
        int i = (seed + 87) % 128;
        cursor = i;
        boolean z = i % 2 != 0;
        this.robSmsSent = robOtpOptionSent;
        if (z) {
            throw null;
        }
        int i2 = (i + 125) % 128;
        seed = i2;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Throws for an even seed; otherwise cursor ends at (seed+37)%128.
     */
    public boolean getROBPhoneConfirmed() {
        int i = seed;
        int i2 = (i + 83) % 128;
        cursor = i2;
        if (i2 % 2 != 0) {
            super.hashCode();
            throw null;
        }
        boolean z2 = this.robPhoneConfirmed;
        int i3 = (i + 37) % 128;
        cursor = i3;
        return z2;
    }

    /**
     * The final cursor is the old cursor plus 6, so an odd cursor throws after storing.
     */
    public void setRobPhoneConfirmed(boolean confirmed) {
        int i = (cursor + 3) % 128;
        seed = i;
        boolean z = i % 2 == 0;
        this.robPhoneConfirmed = confirmed;
        int i2 = (i + 3) % 128;
        cursor = i2;
        if (i2 % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * seed becomes cursor+105, which is even for an odd cursor, so 0/0 throws ArithmeticException.
     */
    public String getROBCallerId() {
        int i = cursor;
        int i2 = (i + 117) % 128;
        seed = i2;
        boolean z = i2 % 2 != 0;
        String str = this.robCallerId;
        int i3 = (i + 105) % 128;
        seed = i3;
        if (i3 % 2 == 0) {
            int i4 = 0 / 0;
        }
        return str;
    }

    /**
     * Never throws; cursor ends at (seed+39)%128.
     */
    public void setRobCallerId(String robCallerId2) {
        int i = seed;
        int i2 = (i + 15) % 128;
        cursor = i2;
        boolean z = i2 % 2 != 0;
        this.robCallerId = robCallerId2;
        int i3 = (i + 39) % 128;
        cursor = i3;
    }

    /**
     * Returns for an odd seed, since seed+83 is then even; an even seed throws.
     */
    public String getROBCallerIdCountryCode() {
        int i = seed;
        int i2 = (i + 63) % 128;
        cursor = i2;
        boolean z = i2 % 2 != 0;
        String str = this.robCallerIdCountryCode;
        int i3 = (i + 83) % 128;
        cursor = i3;
        if (i3 % 2 == 0) {
            return str;
        }
        super.hashCode();
        throw null;
    }

    public void setRobCallerIdCountryCode(String robCallerIdCountryCode2) {
        int i = (seed + 95) % 128;
        cursor = i;
        boolean z = i % 2 != 0;
        this.robCallerIdCountryCode = robCallerIdCountryCode2;
        int i2 = (i + 125) % 128;
        seed = i2;
    }

    /**
     * Returns the stored list itself for an odd seed; an even seed throws.
     */
    public List<MerchantCategory> getRobSupportedMerchantCategoryList() {
        int i = seed;
        int i2 = (i + 55) % 128;
        cursor = i2;
        boolean z = i2 % 2 != 0;
        List<MerchantCategory> list = this.robSupportedMerchantCategoryList;
        int i3 = (i + 7) % 128;
        cursor = i3;
        if (i3 % 2 == 0) {
            return list;
        }
        throw null;
    }

    /**
     * Never throws; cursor ends at the old cursor plus 44, modulo 128.
     */
    public void setRobSupportedMerchantCategoryList(List<MerchantCategory> robSupportedMerchantCategoryList2) {
        int i = (cursor + 113) % 128;
        seed = i;
        boolean z = i % 2 != 0;
        this.robSupportedMerchantCategoryList = robSupportedMerchantCategoryList2;
        int i2 = (i + 59) % 128;
        cursor = i2;
    }
}
