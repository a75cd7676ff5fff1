/*
 * Collects eleven optional hex-encoded data elements recorded for a card transaction and renders
 * them as a tag list. Callers fill the fields through the setters and read them back through the
 * getters. toString walks the fields in a fixed order. For each value that
 * mastercardUtilities.isPresentTagInTLVDB accepts, it writes a line with the tag's hex ID from
 * MCTags or EMVTags, the value's byte count and the value itself. Every accessor, and two of the
 * toString branches, also advance two static counters shared by all instances, each kept in the
 * range 0 to 127 by taking modulo 128.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTags;
import core.reader.fttecnologias.com.ftreadermanager.emv.system.mastercard.MCTags;
import core.reader.fttecnologias.com.ftreadermanager.util.mastercard.mastercardUtilities;

public class DiscretionaryDataLog {
    // Rolling state counters updated by the accessors
    private static int closeState;
    /**
     * Starts at 1, while closeState starts at Java's default of 0. Each update adds a positive
     * constant to a value already in 0..127 and then takes modulo 128, so neither counter can go
     * negative or overflow.
     */
    private static int channelState = 1;
    /**
     * Each data field holds its value as a hex string of two characters per byte, which the length
     * halving in toString relies on; all start as null until their setter runs.
     */
    private String applicationCapabilitiesInformation = null;
    private String applicationCurrencyCode = null;
    private String balanceReadAfterGenAC = null;
    private String balanceReadBeforeGenAC = null;
    private String dsSummary3 = null;
    private String dsSummaryStatus = null;
    private String errorIndication = null;
    private String postGenACPutDataStatus = null;
    private String preGenACPutDataStatus = null;
    private String thirdPartyData = null;
    private String tornRecord = null;

    public String getApplicationCapabilitiesInformation() {
        // Worked example from the initial state (channelState 1, closeState 0): closeState becomes
        // (1 + 99) % 128 = 100, then channelState becomes (100 + 45) % 128 = 17, and the stored
        // value is returned unchanged.
        int i = channelState + 99;
        closeState = i % 128;
        String str = this.applicationCapabilitiesInformation;
        int i3 = closeState + 45;
        channelState = i3 % 128;
        return str;
    }

    public void setApplicationCapabilitiesInformation(String applicationCapabilitiesInformation) {
        int i = channelState;
        int i2 = i + 5;
        closeState = i2 % 128;
        int i3 = i2 % 2;
        this.applicationCapabilitiesInformation = applicationCapabilitiesInformation;
        if (i3 == 0) {
            return;
        }
        Object[] objArr = null;
        int length = objArr.length;
    }

    public String getApplicationCurrencyCode() {
        // Both steps read closeState, so the first write to channelState is overwritten before
        // anything reads it: with closeState at 100, channelState ends as (100 + 83) % 128 = 55.
        int i = closeState + 57;
        channelState = i % 128;
        String str = this.applicationCurrencyCode;
        int i3 = closeState + 83;
        channelState = i3 % 128;
        return str;
    }

    public void setApplicationCurrencyCode(String applicationCurrencyCode) {
        int i = channelState;
        // Both closeState updates derive from the same snapshot i of channelState, so only the
        // second one survives: with channelState at 17, closeState ends as (17 + 89) % 128 = 106.
        int i2 = i + 53;
        closeState = i2 % 128;
        this.applicationCurrencyCode = applicationCurrencyCode;
        int i4 = i + 89;
        closeState = i4 % 128;
    }

    public String getBalanceReadAfterGenAC() {
        int i = channelState + 35;
        closeState = i % 128;
        String str = this.balanceReadAfterGenAC;
        int i3 = closeState + 39;
        channelState = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 92 / 0;
        }
        return str;
    }

    public void setBalanceReadAfterGenAC(String balanceReadAfterGenAC) {
        int i = closeState;
        int i2 = i + 121;
        channelState = i2 % 128;
        this.balanceReadAfterGenAC = balanceReadAfterGenAC;
        int i4 = i + 115;
        channelState = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    public String getBalanceReadBeforeGenAC() {
        int i = channelState + 119;
        closeState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        String str = this.balanceReadBeforeGenAC;
        int i2 = closeState + 63;
        channelState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return str;
    }

    public void setBalanceReadBeforeGenAC(String balanceReadBeforeGenAC) {
        int i = channelState;
        int i2 = i + 27;
        closeState = i2 % 128;
        this.balanceReadBeforeGenAC = balanceReadBeforeGenAC;
        int i4 = i + 95;
        closeState = i4 % 128;
        if (i4 % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    public String getDSSummary3() {
        int i = channelState + 65;
        closeState = i % 128;
        if (i % 2 != 0) {
            String str = this.dsSummary3;
            Object[] objArr = null;
            int length = objArr.length;
            return str;
        }
        String str2 = this.dsSummary3;
        int i2 = closeState + 63;
        channelState = i2 % 128;
        if (i2 % 2 != 0) {
            return str2;
        }
        super.hashCode();
        throw null;
    }

    public void setDSSummary3(String dSSummary3) {
        int i = closeState + 35;
        channelState = i % 128;
        int i2 = i % 2;
        this.dsSummary3 = dSSummary3;
        if (i2 != 0) {
            return;
        }
        Object[] objArr = null;
        int length = objArr.length;
    }

    public String getDSSummaryStatus() {
        int i = closeState + 115;
        channelState = i % 128;
        if (i % 2 == 0) {
            this.dsSummaryStatus.hashCode();
            throw null;
        }
        String str = this.dsSummaryStatus;
        int i2 = channelState + 11;
        closeState = i2 % 128;
        return str;
    }

    public void setDSSummaryStatus(String dSSummaryStatus) {
        // i is not reduced before the second update, so closeState ends as (closeState + 73 + 91)
        // % 128. Starting from closeState 0, channelState is set to 73 and closeState ends as 164
        // % 128 = 36.
        int i = closeState + 73;
        channelState = i % 128;
        this.dsSummaryStatus = dSSummaryStatus;
        int i3 = i + 91;
        closeState = i3 % 128;
    }

    public String getErrorIndication() {
        // The second step reads the channelState just written: starting from closeState 0,
        // channelState becomes 13 and closeState becomes (13 + 19) % 128 = 32.
        int i = closeState + 13;
        channelState = i % 128;
        String str = this.errorIndication;
        int i3 = channelState + 19;
        closeState = i3 % 128;
        return str;
    }

    public void setErrorIndication(String errorIndication) {
        int i = closeState + 75;
        channelState = i % 128;
        this.errorIndication = errorIndication;
        int i3 = channelState + 45;
        closeState = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 88 / 0;
        }
    }

    public String getPostGenACPutDataStatus() {
        int i = channelState + 125;
        closeState = i % 128;
        String str = this.postGenACPutDataStatus;
        int i3 = closeState + 103;
        channelState = i3 % 128;
        return str;
    }

    public void setPostGenACPutDataStatus(String postGenACPutDataStatus) {
        // The updates chain through each other: starting from channelState 1, closeState becomes
        // 28 and then channelState becomes (28 + 9) % 128 = 37.
        int i = channelState + 27;
        closeState = i % 128;
        this.postGenACPutDataStatus = postGenACPutDataStatus;
        int i3 = closeState + 9;
        channelState = i3 % 128;
    }

    public String getPreGenACPutDataStatus() {
        int i = channelState + 49;
        closeState = i % 128;
        String str = this.preGenACPutDataStatus;
        int i3 = closeState + 29;
        channelState = i3 % 128;
        return str;
    }

    public void setPreGenACPutDataStatus(String preGenACPutDataStatus) {
        int i = channelState + 41;
        closeState = i % 128;
        this.preGenACPutDataStatus = preGenACPutDataStatus;
        int i3 = closeState + 17;
        channelState = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        throw null;
    }

    public String getThirdPartyData() {
        int i = channelState;
        int i2 = i + 119;
        closeState = i2 % 128;
        int i3 = i2 % 2;
        String str = this.thirdPartyData;
        if (i3 != 0) {
            int i6 = 38 / 0;
        }
        int i4 = i + 67;
        closeState = i4 % 128;
        return str;
    }

    public void setThirdPartyData(String thirdPartyData) {
        int i = channelState;
        int i2 = i + 55;
        closeState = i2 % 128;
        this.thirdPartyData = thirdPartyData;
        int i4 = closeState + 119;
        channelState = i4 % 128;
        if (i4 % 2 != 0) {
            return;
        }
        super.hashCode();
        throw null;
    }

    public String getTornRecord() {
        // Like setApplicationCurrencyCode, both writes come from one snapshot of channelState, so
        // closeState ends as (channelState + 59) % 128 and channelState itself is left untouched.
        int i = channelState;
        int i2 = i + 71;
        closeState = i2 % 128;
        String str = this.tornRecord;
        int i4 = i + 59;
        closeState = i4 % 128;
        return str;
    }

    public void setTornRecord(String tornRecord) {
        int i = channelState;
        int i2 = i + 51;
        closeState = i2 % 128;
        this.tornRecord = tornRecord;
        int i4 = i + 61;
        closeState = i4 % 128;
    }

    public String toString() {
        // Each emitted field adds a line that begins with a newline, so a non-empty result starts
        // with a newline and has no trailing one. The order of the blocks below fixes the order of
        // the lines.
        StringBuilder sb = new StringBuilder();
        // Application Capabilities Information (MasterCard)
        if (mastercardUtilities.isPresentTagInTLVDB(this.applicationCapabilitiesInformation)) {
            // The byte count is half the hex length: 8 characters give 4, and an odd count such as
            // 5 is cut to 2 by integer division.
            int length = applicationCapabilitiesInformation.length() / 2;
            String hexID = MCTags.APPLICATION_CAPABILITIES_INFORMATION.getTagHexID();
            String strLength = String.valueOf(length);

            // Line layout is a space, the tag hex ID, a space, the byte count passed to
            // CustomUtils.leftPad with width 2 and pad character "0", a space, then the raw value.
            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + applicationCapabilitiesInformation);
            // The counters move only in this block and the currency block, and only when that
            // field is emitted.
            int i = channelState + 83;
            closeState = i % 128;
        }
        // Application Currency Code
        if (mastercardUtilities.isPresentTagInTLVDB(this.applicationCurrencyCode)) {
            int length = applicationCurrencyCode.length() / 2;
            // This is the one field whose tag comes from the general EMVTags set instead of
            // MCTags.
            String hexID = EMVTags.APPLICATION_CURRENCY_CODE.getTagHexID();
            String strLength = String.valueOf(length);

            // Example: the value "0840" has 4 characters, so the count string "2" goes to leftPad
            // before the value is appended.
            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + applicationCurrencyCode);
            int i = channelState + 37;
            closeState = i % 128;
        }
        // Balance Read After GenAC (MasterCard)
        if (mastercardUtilities.isPresentTagInTLVDB(this.balanceReadAfterGenAC)) {
            // This block and every one after it follow the same pattern without touching the
            // shared counters.
            int length = balanceReadAfterGenAC.length() / 2;
            String hexID = MCTags.BALANCE_READ_AFTER_GEN_AC.getTagHexID();
            String strLength = String.valueOf(length);

            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + balanceReadAfterGenAC);
        }
        // Balance Read Before GenAC (MasterCard)
        if (mastercardUtilities.isPresentTagInTLVDB(this.balanceReadBeforeGenAC)) {
            int length = balanceReadBeforeGenAC.length() / 2;
            String hexID = MCTags.BALANCE_READ_BEFORE_GEN_AC.getTagHexID();
            String strLength = String.valueOf(length);

            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + balanceReadBeforeGenAC);
        }
        // DS Summary 3 (MasterCard)
        if (mastercardUtilities.isPresentTagInTLVDB(this.dsSummary3)) {
            int length = dsSummary3.length() / 2;
            String hexID = MCTags.DS_SUMMARY_3.getTagHexID();
            String strLength = String.valueOf(length);

            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + dsSummary3);
        }
        // DS Summary Status (MasterCard)
        if (mastercardUtilities.isPresentTagInTLVDB(this.dsSummaryStatus)) {
            int length = dsSummaryStatus.length() / 2;
            String hexID = MCTags.DS_SUMMARY_STATUS.getTagHexID();
            String strLength = String.valueOf(length);

            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + dsSummaryStatus);
        }
        // Error Indication (MasterCard)
        if (mastercardUtilities.isPresentTagInTLVDB(this.errorIndication)) {
            int length = errorIndication.length() / 2;
            String hexID = MCTags.ERROR_INDICATION.getTagHexID();
            String strLength = String.valueOf(length);

            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + errorIndication);
        }
        // Post Gen AC PutData Status (MasterCard)
        if (mastercardUtilities.isPresentTagInTLVDB(this.postGenACPutDataStatus)) {
            int length = postGenACPutDataStatus.length() / 2;
            String hexID = MCTags.POST_GEN_AC_PUT_DATA_STATUS.getTagHexID();
            String strLength = String.valueOf(length);

            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + postGenACPutDataStatus);
        }
        // Pre Gen AC PutData Status (MasterCard)
        if (mastercardUtilities.isPresentTagInTLVDB(this.preGenACPutDataStatus)) {
            int length = preGenACPutDataStatus.length() / 2;
            String hexID = MCTags.PRE_GEN_AC_PUT_DATA_STATUS.getTagHexID();
            String strLength = String.valueOf(length);

            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + preGenACPutDataStatus);
        }
        // Third Party Data (MasterCard)
        if (mastercardUtilities.isPresentTagInTLVDB(this.thirdPartyData)) {
            int length = thirdPartyData.length() / 2;
            String hexID = MCTags.THIRD_PARTY_DATA.getTagHexID();
            String strLength = String.valueOf(length);

            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + thirdPartyData);
        }
        // Torn Record (MasterCard)
        if (mastercardUtilities.isPresentTagInTLVDB(this.tornRecord)) {
            // This is the last block. A new field needs its own block here as well as an accessor
            // pair, or it is stored but never printed.
            int length = tornRecord.length() / 2;
            String hexID = MCTags.TORN_RECORD.getTagHexID();
            String strLength = String.valueOf(length);

            sb.append("\n" + " " + hexID + " " + CustomUtils.leftPad(strLength, 2, "0") + " " + tornRecord);
        }

        // If no field passed its presence check, the builder is empty and the method returns "";
        // otherwise it returns the built text.
        return !CustomUtils.isNullOrBlank(sb.toString()) ? sb.toString() : "";
    }
}
