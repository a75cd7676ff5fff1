/*
 * Holds the strings for a card transaction request: application credentials, user and charge
 * identifiers, amount and currency, trace and POS codes, card track and chip data, PIN fields and
 * device details, each starting empty. Each accessor moves the static counters stateA and stateB
 * shared by all instances, adding an odd constant mod 128 so every write flips parity, and many
 * accessors throw on a parity test. A call's result thus hinges on the history of accessor calls
 * across every instance, and each setter stores its value before any test.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request;

public class UserDoTransactionRequest {

private String applicationName = "";
private String applicationPassword = "";
private String userEmail = "";
private String chargeId = "";
private String amountTransaction = "";
private String currencyCodeTransaction = "";
private String systemTraceNumber = "";
private String posEntryMode = "";
private String posConditionCode = "";
private String track2Data = "";
private String iccSystemRelatedData = "";
private String privateData = "";
private String productCodes = "";
private String deviceType = "";
private String globalPosition = "";
private String pinData = "";
private String pinKsn = "";
private String additionalData = "";
private String applicationVersion = "";

public UserDoTransactionRequest() {
}

    public String getApplicationName() {
        int i = stateB + 39;
        stateA = i % 128;
        String str = this.applicationName;
        int i3 = stateA + 57;
        stateB = i3 % 128;
        // i3 is stateB plus 96 mod 128, so it throws when stateB was odd.
        if (i3 % 2 != 0) {
            int hashCode = hashCode();
            throw null;
        }
        return str;
    }

    public void setApplicationName(String applicationName) {
        int i = stateA + 125;
        stateB = i % 128;
        this.applicationName = applicationName;
        int i3 = stateA + 63;
        stateB = i3 % 128;
        // Reads stateA, which the step above left unchanged, so it throws when stateA was even.
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    public String getApplicationPassword() {
        int i = stateB + 115;
        stateA = i % 128;
        // Adding 115 flips parity: an even stateB returns directly, an odd one reaches the
        // division by zero below.
        if (i % 2 != 0) {
            return this.applicationPassword;
        }
        int i2 = 21 / 0;
        return this.applicationPassword;
    }

    public void setApplicationPassword(String applicationPassword) {
        int i = stateB + 101;
        stateA = i % 128;
        this.applicationPassword = applicationPassword;
        int i3 = stateB + 29;
        stateA = i3 % 128;
        // Returns when stateB was even; otherwise the division raises ArithmeticException after
        // the password is stored.
        if (i3 % 2 != 0) {
            return;
        }
        int i4 = 7 / 0;
    }

    public String getUserEmail() {
        int i = stateA + 55;
        stateB = i % 128;
        String str = this.userEmail;
        int i3 = stateB + 107;
        stateA = i3 % 128;
        return str;
    }

    public void setUserEmail(String userEmail) {
        int i = stateA + 89;
        stateB = i % 128;
        int i4 = i % 2;
        this.userEmail = userEmail;
        if (i4 != 0) {
            int hashCode = hashCode();
            throw null;
        }
        int i2 = stateB + 115;
        stateA = i2 % 128;
    }

    public String getChargeId() {
        int i = stateB + 31;
        stateA = i % 128;
        // Returns only when stateB is even, otherwise throws.
        if (i % 2 != 0) {
            return this.chargeId;
        }
        int hashCode = hashCode();
        throw null;
    }

    public void setChargeId(String chargeId) {
        int i = stateA + 61;
        stateB = i % 128;
        this.chargeId = chargeId;
        int i2 = stateB + 45;
        stateA = i2 % 128;
        // i2 keeps stateA's parity because 61 plus 45 is even, so this throws when stateA was
        // even.
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    public String getAmountTransaction() {
        int i = stateB + 125;
        stateA = i % 128;
        String str = this.amountTransaction;
        if (i % 2 == 0) {
            int i4 = 84 / 0;
        }
        int i2 = stateB + 107;
        stateA = i2 % 128;
        return str;
    }

    public void setAmountTransaction(String amountTransaction) {
        int i = stateB + 71;
        stateA = i % 128;
        int i2 = i % 2;
        this.amountTransaction = amountTransaction;
        // Both tests reject only an odd stateB: on the even path i3 is stateB plus 156, also even.
        // From the start, i is 71, stateA becomes 71, and i3 is 156, leaving stateB at 28.
        if (i2 == 0) {
            throw null;
        }
        int i3 = stateA + 85;
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            int hashCode = hashCode();
            throw null;
        }
    }

    public String getCurrencyCodeTransaction() {
        int i = stateB + 43;
        stateA = i % 128;
        String str = this.currencyCodeTransaction;
        // Throws when stateB was odd.
        if (i % 2 == 0) {
            int i2 = 7 / 0;
        }
        return str;
    }

    public void setCurrencyCodeTransaction(String currencyCodeTransaction) {
        int i = stateA + 51;
        stateB = i % 128;
        this.currencyCodeTransaction = currencyCodeTransaction;
        int i2 = stateA + 63;
        stateB = i2 % 128;
        // Throws when stateA was even.
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public String getSystemTraceNumber() {
        int i = stateA + 91;
        stateB = i % 128;
        String str = this.systemTraceNumber;
        int i3 = stateA + 43;
        stateB = i3 % 128;
        return str;
    }

    public void setSystemTraceNumber(String systemTraceNumber) {
        int i = stateB + 69;
        stateA = i % 128;
        this.systemTraceNumber = systemTraceNumber;
        int i3 = stateB + 27;
        stateA = i3 % 128;
    }

    public String getPosEntryMode() {
        int i = stateA + 49;
        stateB = i % 128;
        if (i % 2 != 0) {
            int hashCode = hashCode();
            throw null;
        }
        String str = this.posEntryMode;
        int i2 = stateA + 115;
        stateB = i2 % 128;
        return str;
    }

    public void setPosEntryMode(String posEntryMode) {
        int i = stateA + 17;
        stateB = i % 128;
        int i5 = i % 2;
        this.posEntryMode = posEntryMode;
        // Only an even stateA fails here; for an odd stateA, stateB becomes even and i3 is odd, so
        // the second division never runs.
        if (i5 != 0) {
            int i2 = 23 / 0;
        }
        int i3 = stateB + 75;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 19 / 0;
        }
    }

    public String getPosConditionCode() {
        int i = stateB + 95;
        stateA = i % 128;
        String str = this.posConditionCode;
        int i3 = stateB + 15;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            int hashCode = hashCode();
            throw null;
        }
        return str;
    }

    public void setPosConditionCode(String posConditionCode) {
        int i = stateB + 121;
        stateA = i % 128;
        this.posConditionCode = posConditionCode;
        int i3 = stateB + 87;
        stateA = i3 % 128;
    }

    public String getTrack2Data() {
        int i = stateB + 107;
        stateA = i % 128;
        // Returns when stateB is even, otherwise throws.
        if (i % 2 != 0) {
            return this.track2Data;
        }
        int hashCode = hashCode();
        throw null;
    }

    public void setTrack2Data(String track2Data) {
        int i = stateA + 75;
        stateB = i % 128;
        this.track2Data = track2Data;
        int i2 = stateA + 115;
        stateB = i2 % 128;
        // stateA is unchanged since the method began, so an even stateA throws.
        if (i2 % 2 != 0) {
            int hashCode = hashCode();
            throw null;
        }
    }

    public String getIccSystemRelatedData() {
        int i = stateA + 91;
        stateB = i % 128;
        String str = this.iccSystemRelatedData;
        if (i % 2 != 0) {
            int i2 = 52 / 0;
        }
        return str;
    }

    public void setIccSystemRelatedData(String iccSystemRelatedData) {
        int i = stateA + 23;
        stateB = i % 128;
        int i1 = i % 2;
        this.iccSystemRelatedData = iccSystemRelatedData;
        // An even stateA throws here; an odd one makes i2, stateA plus 5, even, so the method
        // returns.
        if (i1 != 0) {
            int hashCode = hashCode();
            throw null;
        }
        int i2 = stateA + 5;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        int hashCode2 = hashCode();
        throw null;
    }

    public String getPrivateData() {
        int i = stateA + 69;
        stateB = i % 128;
        String str = this.privateData;
        int i3 = stateB + 119;
        stateA = i3 % 128;
        return str;
    }

    public void setPrivateData(String privateData) {
        int i = stateB + 97;
        stateA = i % 128;
        this.privateData = privateData;
        int i2 = stateB + 109;
        stateA = i2 % 128;
    }

    public String getProductCodes() {
        int i = stateB + 83;
        stateA = i % 128;
        String str = this.productCodes;
        int i3 = stateB + 59;
        stateA = i3 % 128;
        // Returns when stateB was even; an odd stateB reaches the division by zero.
        if (i3 % 2 != 0) {
            return str;
        }
        int i4 = 66 / 0;
        return str;
    }

    public void setProductCodes(String productCodes) {
        int i = stateA + 125;
        stateB = i % 128;
        this.productCodes = productCodes;
        int i2 = stateA + 81;
        stateB = i2 % 128;
    }

    public String getDeviceType() {
        int i = stateA + 19;
        stateB = i % 128;
        String str = this.deviceType;
        int i3 = stateA + 101;
        stateB = i3 % 128;
        return str;
    }

    public void setDeviceType(String deviceType) {
        int i = stateB + 7;
        stateA = i % 128;
        // Both branches store the field first; an even stateB returns, an odd one throws
        // NullPointerException.
        if (i % 2 != 0) {
            this.deviceType = deviceType;
            return;
        }
        this.deviceType = deviceType;
        int hashCode = hashCode();
        throw null;
    }

    public String getGlobalPosition() {
        int i = stateA + 1;
        stateB = i % 128;
        String str = this.globalPosition;
        int i3 = stateB + 43;
        stateA = i3 % 128;
        return str;
    }

    public void setGlobalPosition(String globalPosition) {
        int i = stateA + 57;
        stateB = i % 128;
        int i2 = i % 2;
        this.globalPosition = globalPosition;
        if (i2 != 0) {
            int i3 = 26 / 0;
        }
        int i4 = stateA + 83;
        stateB = i4 % 128;
    }

    public String getPinData() {
        int i = stateB + 31;
        stateA = i % 128;
        String str = this.pinData;
        int i3 = stateA + 51;
        stateB = i3 % 128;
        return str;
    }

    public void setPinData(String pinData) {
        int i = stateA + 15;
        stateB = i % 128;
        this.pinData = pinData;
        int i3 = stateB + 9;
        stateA = i3 % 128;
        // i3 is stateA plus 24 mod 128, so an odd stateA returns and an even one throws.
        if (i3 % 2 != 0) {
            return;
        }
        throw null;
    }

    public String getPinKsn() {
        int i = stateB + 25;
        stateA = i % 128;
        int i2 = i % 2;
        String str = this.pinKsn;
        if (i2 == 0) {
            int i5 = 34 / 0;
        }
        int i3 = stateA + 77;
        stateB = i3 % 128;
        return str;
    }

    public void setPinKsn(String pinKsn) {
        int i = stateA + 57;
        stateB = i % 128;
        this.pinKsn = pinKsn;
        int i3 = stateB + 61;
        stateA = i3 % 128;
        // i3 keeps stateA's parity, so an even stateA throws.
        if (i3 % 2 == 0) {
            int i4 = 9 / 0;
        }
    }

    public String getAdditionalData() {
        int i = stateA + 125;
        stateB = i % 128;
        String str = this.additionalData;
        int i3 = stateB + 15;
        stateA = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 93 / 0;
        }
        return str;
    }

    public void setAdditionalData(String additionalData) {
        int i = stateB + 101;
        stateA = i % 128;
        int i1 = i % 2;
        this.additionalData = additionalData;
        // Throws when stateB was odd, after storing.
        if (i1 == 0) {
            int i2 = 29 / 0;
        }
    }

    public String getApplicationVersion() {
        int i = stateA + 25;
        stateB = i % 128;
        int i2 = i % 2;
        String str = this.applicationVersion;
        // Both tests read the same stateA: an even one fails here, and for an odd one i3 is even,
        // so the second division never runs.
        if (i2 != 0) {
            int i5 = 62 / 0;
        }
        int i3 = stateA + 17;
        stateB = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 73 / 0;
        }
        return str;
    }

    public void setApplicationVersion(String applicationVersion) {
        int i = stateB + 69;
        stateA = i % 128;
        this.applicationVersion = applicationVersion;
        int i3 = stateA + 31;
        stateB = i3 % 128;
        // i3 is stateB plus 100 mod 128, so an odd stateB throws.
        if (i3 % 2 != 0) {
            int hashCode = hashCode();
            throw null;
        }
    }

    // Counters that steer the guard branches in the accessors.
    private static int stateA = 1;
    private static int stateB = 0;
}
