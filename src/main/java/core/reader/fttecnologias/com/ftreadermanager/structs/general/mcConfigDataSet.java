/*
 * Holds a set of string configuration values, named for terminal and kernel settings, plus one
 * string-to-string map, each exposed through get and set methods that store or return the field
 * without validation or conversion. Every accessor, on any instance, also advances the two static
 * counters sequenceId and sequenceNo by adding an odd constant modulo 128. Each throw, null
 * dereference or division by zero sits behind a parity test that these counters never pass. Every
 * write keeps sequenceId even and sequenceNo odd, so callers need no particular call order. The
 * map can be replaced whole or filled entry by entry, and in the second case it is created on
 * first use.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import java.util.Hashtable;
import java.util.Map;

/**
 * No constructor is declared, so every field starts null and any getter called before its setter
 * returns null; this includes getTlvDataBase until setOtherDataObjects or setTlvDataBaseItem has
 * run.
 */
public class mcConfigDataSet {
    private String acquirerId;
    private String additionalTerminalCapabilities;
    private String appVersionNumberTerminal;
    private String balanceReadBeforeGenAc;
    private String balanceReadAfterGenAc;
    private String cardDataInputCapability;
    private String cvmCapabilityCvmRequired;
    private String cvmCapabilityNoCvmRequired;
    private String defaultUdol;
    private String dsAcType;
    private String dsInputCard;
    private String dsInputTerminal;
    private String dsOdsInfo;
    private String dsOdsInfoForReader;
    private String dsOdsTerm;
    private String dsRequestedOperatorId;
    private String dsvnTerm;
    private String holdTimeValue;
    private String interfaceDeviceSerialNumber;
    private String kernelConfig;
    private String kernelId;
    private String magStripeAppVersionNumber;
    private String magStripeCvmCapabilityCvmRequired;
    private String magStripeCvmCapabilityNoCvmRequired;
    private String maxLifetimeTornTransactionLogRecord;
    private String maxNumberTornTransactionLogRecords;
    private String maxRrpGracePeriod;
    private String merchantCategoryCode;
    private String merchantId;
    private String merchantNameAndLocation;
    private String messageHoldTime;
    private String mobileSupportIndicator;
    private String minRrpGracePeriod;
    private String proceedToFirstWriteFlag;
    private String readerContactlessFloorLimit;
    private String readerCtlNoOnDeviceCvm;
    private String readerCtlOnDeviceCvm;
    private String readerCvmRequiredLimit;
    private String rrpAccuracyThreshold;
    private String securityCapability;
    private String tagsToRead;
    private String tagsToWriteAfterGenAc;
    private String tagsToWriteBeforeGenAc;
    private String terminalActionCodesDefault;
    private String terminalActionCodesDenail;
    private String terminalActionCodesOnline;
    private String terminalCapabilities;
    private String terminalCountryCode;
    private String terminalExpectedTransmissionTimeForRrpcApdu;
    private String terminalExpectedTransmissionTimeForRrpRapdu;
    private String terminalId;
    private String terminalRiskManagement;
    private String terminalType;
    private String timeOutValue;
    /**
     * Extra tag data keyed by string. It holds the caller's map as passed to setOtherDataObjects,
     * or a Hashtable built by setTlvDataBaseItem when the field is still null.
     */
    private Map<String, String> tlvDataBase;
    // Step counters advanced by every accessor; sequenceId stays even and sequenceNo odd,
    // which keeps the fault branches unreachable.
    private static int sequenceId;
    /**
     * Both counters are static, so calls on all instances share and advance this one pair. Each
     * update is a sum of values no larger than 127 and 125, reduced modulo 128, so both stay in 0
     * to 127 and never overflow.
     */
    private static int sequenceNo = 1;


    /**
     * From the starting state 0 and 1, the first call sets sequenceNo to 121 and then sequenceId
     * to (121 + 83) % 128 = 76. The sum 204 is even, so the division branch is skipped and the
     * field comes back unchanged.
     */
    public String getAcquirerId() {
        int step = sequenceId + 121;
        int next = sequenceNo = step % 128;
        String value = this.acquirerId;
        int after = next + 83;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            int fault = 83 / 0;
        }
        return value;
    }

    /**
     * An odd sequenceNo plus 107 gives an even sequenceId, and adding 27 gives an odd sum. The
     * zero-parity test therefore fails, and the argument, null included, stays stored.
     */
    public void setAcquirerId(String acquirerId2) {
        int step = sequenceNo + 107;
        int next = sequenceId = step % 128;
        this.acquirerId = acquirerId2;
        int after = next + 27;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    /**
     * Both writes to sequenceId come from one read of sequenceNo, so the second replaces the
     * first. With sequenceNo at 121, sequenceId ends at (121 + 35) % 128 = 28.
     */
    public String getAdditionalTerminalCapabilities() {
        int no = sequenceNo;
        int step = no + 107;
        sequenceId = step % 128;
        String value = this.additionalTerminalCapabilities;
        int after = no + 35;
        sequenceId = after % 128;
        return value;
    }

    /**
     * Both writes to sequenceNo come from one read of sequenceId, and the final sum is odd, so the
     * throw is not taken. With sequenceId 28, sequenceNo becomes (28 + 63) = 91.
     */
    public void setAdditionalTerminalCapabilities(String additionalTerminalCapabilities2) {
        int id = sequenceId;
        int step = id + 9;
        sequenceNo = step % 128;
        this.additionalTerminalCapabilities = additionalTerminalCapabilities2;
        int after = id + 63;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    /**
     * The read is chained: sequenceNo becomes sequenceId + 97, and sequenceId becomes that value
     * plus 21. An odd value plus an odd value keeps sequenceId even.
     */
    public String getAppVersionNumberTerminal() {
        int step = sequenceId + 97;
        int next = sequenceNo = step % 128;
        String value = this.appVersionNumberTerminal;
        int after = next + 21;
        sequenceId = after % 128;
        return value;
    }

    /**
     * The guard after the store looks for an odd sum. An odd sequenceNo plus 113 is always even,
     * so the branch below is not entered and the assignment stands.
     */
    public void setAppVersionNumberTerminal(String appVersionNumberTerminal2) {
        int step = sequenceId + 95;
        int next = sequenceNo = step % 128;
        this.appVersionNumberTerminal = appVersionNumberTerminal2;
        int after = next + 113;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
    }

    /**
     * The field is read between two writes of sequenceNo that both use one snapshot of sequenceId;
     * the second, sequenceId + 49, is the one that remains.
     */
    public String getBalanceReadBeforeGenAC() {
        int id = sequenceId;
        int step = id + 87;
        sequenceNo = step % 128;
        String value = this.balanceReadBeforeGenAc;
        int after = id + 49;
        sequenceNo = after % 128;
        return value;
    }

    /**
     * Parity is taken from the unreduced sum, which has the same parity as the reduced one because
     * 128 is even. An even sequenceId plus 83 is odd, so the zero test fails after the field is
     * stored.
     */
    public void setBalanceReadBeforeGenAC(String balanceReadBeforeConfig) {
        int step = sequenceId + 83;
        sequenceNo = step % 128;
        int parity = step % 2;
        this.balanceReadBeforeGenAc = balanceReadBeforeConfig;
        if (parity == 0) {
            int fault = 53 / 0;
        }
    }

    /**
     * Example: sequenceNo 91 gives sequenceId (91 + 43) % 128 = 6, then (91 + 77) % 128 = 40. The
     * result is even, so the odd-sum guard is skipped and the stored value is returned.
     */
    public String getBalanceReadAfterGenAC() {
        int no = sequenceNo;
        int step = no + 43;
        sequenceId = step % 128;
        String value = this.balanceReadAfterGenAc;
        int after = no + 77;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * Only sequenceId changes here, to sequenceNo + 57, which is even. The guard on odd parity
     * therefore does nothing, and sequenceNo keeps its prior value.
     */
    public void setBalanceReadAfterGenAC(String balanceReadAfterGenAc2) {
        int step = sequenceNo + 57;
        sequenceId = step % 128;
        int parity = step % 2;
        this.balanceReadAfterGenAc = balanceReadAfterGenAc2;
        if (parity != 0) {
            int fault = 60 / 0;
        }
    }

    /**
     * The guard runs before the read here. An even sequenceId plus 31 is odd, so the throw is
     * passed, and sequenceNo is then set to sequenceId + 117 before the field is returned.
     */
    public String getCardDataInputCapability() {
        int id = sequenceId;
        int step = id + 31;
        sequenceNo = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        String value = this.cardDataInputCapability;
        id += 117;
        sequenceNo = id % 128;
        return value;
    }

    /**
     * The field is stored first, then the second sum from the same sequenceNo snapshot is checked.
     * Odd plus 31 is even, so the throw is skipped.
     */
    public void setCardDataInputCapability(String cardDataInputCapability2) {
        int no = sequenceNo;
        int step = no + 41;
        sequenceId = step % 128;
        this.cardDataInputCapability = cardDataInputCapability2;
        int after = no + 31;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Both branches read the same field, and only the branch for an odd sum divides. sequenceNo +
     * 11 is even, so the else branch supplies the value on every call.
     */
    public String getCvmCapabilityCvmRequired() {
        int no = sequenceNo;
        int step = no + 11;
        sequenceId = step % 128;
        String value;
        if (step % 2 != 0) {
            value = this.cvmCapabilityCvmRequired;
            int fault = 58 / 0;
        } else {
            value = this.cvmCapabilityCvmRequired;
        }
        no += 39;
        sequenceId = no % 128;
        return value;
    }

    /**
     * Two guards follow the store, on sequenceNo + 71 and sequenceNo + 83. Both sums are even, so
     * neither the division nor the throw runs and the method returns normally.
     */
    public void setCvmCapabilityCvmRequired(String cvmCapabilityCvmRequired2) {
        int no = sequenceNo;
        int step = no + 71;
        sequenceId = step % 128;
        int parity = step % 2;
        this.cvmCapabilityCvmRequired = cvmCapabilityCvmRequired2;
        if (parity != 0) {
            int fault = 25 / 0;
        }
        no += 83;
        sequenceId = no % 128;
        if (no % 2 != 0) {
            throw null;
        }
    }

    /**
     * With sequenceNo 91, sequenceId becomes 100 and sequenceNo becomes (100 + 123) % 128 = 95.
     * That is odd, so the even-sum guard does not fire.
     */
    public String getCvmCapabilityNoCvmRequired() {
        int step = sequenceNo + 9;
        int next = sequenceId = step % 128;
        String value = this.cvmCapabilityNoCvmRequired;
        int after = next + 123;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            int fault = 42 / 0;
        }
        return value;
    }

    public void setCvmCapabilityNoCvmRequired(String cvmCapabilityNoCvmRequired2) {
        int step = sequenceNo + 65;
        int next = sequenceId = step % 128;
        this.cvmCapabilityNoCvmRequired = cvmCapabilityNoCvmRequired2;
        int after = next + 39;
        sequenceNo = after % 128;
    }

    /**
     * The read is chained: sequenceNo takes sequenceId + 115 and sequenceId takes that plus 95, so
     * each keeps its parity.
     */
    public String getDefaultUdol() {
        int step = sequenceId + 115;
        int next = sequenceNo = step % 128;
        String value = this.defaultUdol;
        int after = next + 95;
        sequenceId = after % 128;
        return value;
    }

    /**
     * sequenceId takes sequenceNo + 81, then sequenceNo takes that plus 7. An even value plus 7 is
     * odd, so the zero-parity throw is never taken.
     */
    public void setDefaultUdol(String defaultUdol2) {
        int step = sequenceNo + 81;
        int next = sequenceId = step % 128;
        this.defaultUdol = defaultUdol2;
        int after = next + 7;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    /**
     * sequenceNo + 23 gives an even sequenceId, and adding 105 gives an odd sequenceNo, so the
     * division for an even sum is passed.
     */
    public String getDsACType() {
        int step = sequenceNo + 23;
        int next = sequenceId = step % 128;
        String value = this.dsAcType;
        int after = next + 105;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            int fault = 88 / 0;
        }
        return value;
    }

    /**
     * Only sequenceId moves, to sequenceNo + 111, an even value. The division guarded by odd
     * parity is therefore skipped once the field is stored.
     */
    public void setDsACType(String dsAcType2) {
        int step = sequenceNo + 111;
        sequenceId = step % 128;
        int parity = step % 2;
        this.dsAcType = dsAcType2;
        if (parity != 0) {
            int fault = 77 / 0;
        }
    }

    /**
     * The update is chained with no guard: sequenceId becomes sequenceNo + 75, then sequenceNo
     * becomes that plus 51.
     */
    public String getDsInputCard() {
        int step = sequenceNo + 75;
        int next = sequenceId = step % 128;
        String value = this.dsInputCard;
        int after = next + 51;
        sequenceNo = after % 128;
        return value;
    }

    public void setDsInputCard(String dsInputCard2) {
        int step = sequenceNo + 69;
        int next = sequenceId = step % 128;
        this.dsInputCard = dsInputCard2;
        int after = next + 71;
        sequenceNo = after % 128;
    }

    /**
     * Only sequenceNo is written, and sequenceId keeps its value. sequenceId + 81 is odd, so the
     * even-parity branch and its division are not taken.
     */
    public String getDsInputTerminal() {
        int step = sequenceId + 81;
        sequenceNo = step % 128;
        String value;
        if (step % 2 == 0) {
            value = this.dsInputTerminal;
            int fault = 8 / 0;
        } else {
            value = this.dsInputTerminal;
        }
        return value;
    }

    /**
     * sequenceNo becomes sequenceId + 25, which is odd, and sequenceId becomes that plus 85, which
     * is even. The odd-sum throw is therefore skipped after the store.
     */
    public void setDsInputTerminal(String dsInputTerminal2) {
        int step = sequenceId + 25;
        int next = sequenceNo = step % 128;
        this.dsInputTerminal = dsInputTerminal2;
        int after = next + 85;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Two separate guards test the odd sequenceNo plus 81 and plus 77, and both sums are even. The
     * value read in the else branch is returned, and the second write to sequenceId replaces the
     * first.
     */
    public String getDsODSInfo() {
        int no = sequenceNo;
        int step = no + 81;
        sequenceId = step % 128;
        String value;
        if (step % 2 != 0) {
            value = this.dsOdsInfo;
            int fault = 77 / 0;
        } else {
            value = this.dsOdsInfo;
        }
        no += 77;
        sequenceId = no % 128;
        if (no % 2 != 0) {
            int noFault = 61 / 0;
        }
        return value;
    }

    public void setDsODSInfo(String dsOdsInfo2) {
        int step = sequenceId + 17;
        int next = sequenceNo = step % 128;
        this.dsOdsInfo = dsOdsInfo2;
        int after = next + 43;
        sequenceId = after % 128;
    }

    /**
     * Both writes to sequenceNo use one read of sequenceId, and sequenceId + 73 is odd, so the
     * division for an even sum is skipped.
     */
    public String getDsODSInfoForReader() {
        int id = sequenceId;
        int step = id + 41;
        sequenceNo = step % 128;
        String value = this.dsOdsInfoForReader;
        int after = id + 73;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            int fault = 55 / 0;
        }
        return value;
    }

    /**
     * The store comes before the parity check, and sequenceNo + 37 is even, so the check passes.
     * sequenceNo is then set from the new sequenceId plus 7, which keeps it odd.
     */
    public void setDsODSInfoForReader(String dsOdsInfoForReader2) {
        int step = sequenceNo + 37;
        int next = step % 128;
        sequenceId = next;
        int parity = step % 2;
        this.dsOdsInfoForReader = dsOdsInfoForReader2;
        if (parity != 0) {
            throw null;
        }
        next += 7;
        sequenceNo = next % 128;
    }

    /**
     * sequenceNo + 31 is even, so the throw for an odd sum is passed, and sequenceId keeps the
     * later of its two writes.
     */
    public String getDsODSTerm() {
        int no = sequenceNo;
        int step = no + 73;
        sequenceId = step % 128;
        String value = this.dsOdsTerm;
        int after = no + 31;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Both sums start from one read of sequenceId, and the odd result of adding 3 avoids the
     * division for an even sum.
     */
    public void setDsODSTerm(String dsOdsTerm2) {
        int id = sequenceId;
        int step = id + 109;
        sequenceNo = step % 128;
        this.dsOdsTerm = dsOdsTerm2;
        int after = id + 3;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            int fault = 79 / 0;
        }
    }

    /**
     * sequenceId becomes sequenceNo + 107, which is even, so the else branch returns the field and
     * the branch that divides is not entered.
     */
    public String getDsRequestedOperatorId() {
        int step = sequenceNo + 107;
        sequenceId = step % 128;
        String value;
        if (step % 2 != 0) {
            value = this.dsRequestedOperatorId;
            int fault = 86 / 0;
        } else {
            value = this.dsRequestedOperatorId;
        }
        return value;
    }

    /**
     * The store happens first. sequenceNo + 25 is even, so the odd-sum throw does not run.
     */
    public void setDsRequestedOperatorId(String dsRequestedOperatorId2) {
        int no = sequenceNo;
        int step = no + 55;
        sequenceId = step % 128;
        this.dsRequestedOperatorId = dsRequestedOperatorId2;
        int after = no + 25;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * sequenceNo + 11 is even, so the odd-sum branch that dereferences a null cast is not entered.
     */
    public String getDSVNTerm() {
        int no = sequenceNo;
        int step = no + 65;
        sequenceId = step % 128;
        String value = this.dsvnTerm;
        int after = no + 11;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * sequenceNo becomes sequenceId + 9, which is odd, and sequenceId becomes that plus 89, which
     * is even. The odd test fails after the store.
     */
    public void setDSVNTerm(String dsvnTerm2) {
        int step = sequenceId + 9;
        int next = sequenceNo = step % 128;
        this.dsvnTerm = dsvnTerm2;
        int after = next + 89;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
    }

    /**
     * sequenceNo takes sequenceId + 121, and sequenceId takes that plus 17, which is even, so the
     * field is returned without the throw.
     */
    public String getHoldTimeValue() {
        int step = sequenceId + 121;
        int next = sequenceNo = step % 128;
        String value = this.holdTimeValue;
        int after = next + 17;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return value;
    }

    /**
     * Only sequenceId changes, to sequenceNo + 11, which is even, so the division after the store
     * is skipped.
     */
    public void setHoldTimeValue(String holdTimeValue2) {
        int step = sequenceNo + 11;
        sequenceId = step % 128;
        int parity = step % 2;
        this.holdTimeValue = holdTimeValue2;
        if (parity != 0) {
            int fault = 82 / 0;
        }
    }

    /**
     * The second write, sequenceNo + 11, fixes sequenceId as an even value, so the odd-sum throw
     * is passed.
     */
    public String getMaxRRPGracePeriod() {
        int no = sequenceNo;
        int step = no + 21;
        sequenceId = step % 128;
        String value = this.maxRrpGracePeriod;
        int after = no + 11;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return value;
    }

    public void setMaxRRPGracePeriod(String maxRrpGracePeriod2) {
        int step = sequenceId + 21;
        int next = sequenceNo = step % 128;
        this.maxRrpGracePeriod = maxRrpGracePeriod2;
        int after = next + 103;
        sequenceId = after % 128;
    }

    /**
     * The guard comes before the read and tests sequenceNo + 105, which is even. After the read,
     * sequenceNo becomes the new sequenceId plus 59. Example: sequenceNo 95 gives sequenceId 72,
     * then sequenceNo 3.
     */
    public String getMinRRPGracePeriod() {
        int step = sequenceNo + 105;
        int next = step % 128;
        sequenceId = next;
        if (step % 2 != 0) {
            throw null;
        }
        String value = this.minRrpGracePeriod;
        next += 59;
        sequenceNo = next % 128;
        return value;
    }

    public void setMinRRPGracePeriod(String minRrpGracePeriod2) {
        int step = sequenceNo + 33;
        int next = sequenceId = step % 128;
        this.minRrpGracePeriod = minRrpGracePeriod2;
        int after = next + 35;
        sequenceNo = after % 128;
    }

    /**
     * This has no guard: both writes to sequenceId use one read of sequenceNo, and only the
     * second, sequenceNo + 75, remains.
     */
    public String getInterfaceDeviceSerialNumber() {
        int no = sequenceNo;
        int step = no + 85;
        sequenceId = step % 128;
        String value = this.interfaceDeviceSerialNumber;
        int after = no + 75;
        sequenceId = after % 128;
        return value;
    }

    public void setInterfaceDeviceSerialNumber(String interfaceDeviceSerialNumber2) {
        int id = sequenceId;
        int step = id + 57;
        sequenceNo = step % 128;
        this.interfaceDeviceSerialNumber = interfaceDeviceSerialNumber2;
        int after = id + 33;
        sequenceNo = after % 128;
    }

    /**
     * sequenceId takes sequenceNo + 113, and sequenceNo takes that plus 31, which is odd, so the
     * even-sum branch is skipped.
     */
    public String getKernelConfig() {
        int step = sequenceNo + 113;
        int next = sequenceId = step % 128;
        String value = this.kernelConfig;
        int after = next + 31;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        return value;
    }

    /**
     * Only sequenceId moves, to sequenceNo + 101, which is even, so the throw for odd parity does
     * not run after the store.
     */
    public void setKernelConfig(String kernelConfig2) {
        int step = sequenceNo + 101;
        sequenceId = step % 128;
        int parity = step % 2;
        this.kernelConfig = kernelConfig2;
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * sequenceNo ends at sequenceId + 35, which is odd, so the division for an even sum is
     * skipped.
     */
    public String getKernelId() {
        int id = sequenceId;
        int step = id + 95;
        sequenceNo = step % 128;
        String value = this.kernelId;
        int after = id + 35;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            int fault = 38 / 0;
        }
        return value;
    }

    /**
     * Both guards follow the store and test odd sums, sequenceId + 113 and sequenceId + 33, so the
     * even-parity tests fail. sequenceNo ends at sequenceId + 33 modulo 128.
     */
    public void setKernelId(String kernelId2) {
        int id = sequenceId;
        int step = id + 113;
        sequenceNo = step % 128;
        int parity = step % 2;
        this.kernelId = kernelId2;
        if (parity == 0) {
            int fault = 23 / 0;
        }
        id += 33;
        sequenceNo = id % 128;
        if (id % 2 == 0) {
            throw null;
        }
    }

    /**
     * The chained update adds 81 and then 1, so sequenceId stays even and sequenceNo odd.
     */
    public String getMagStripeAppVersionNumber() {
        int step = sequenceNo + 81;
        int next = sequenceId = step % 128;
        String value = this.magStripeAppVersionNumber;
        int after = next + 1;
        sequenceNo = after % 128;
        return value;
    }

    public void setMagStripeAppVersionNumber(String magStripeAppVersionNumber2) {
        int id = sequenceId;
        int step = id + 21;
        sequenceNo = step % 128;
        this.magStripeAppVersionNumber = magStripeAppVersionNumber2;
        int after = id + 69;
        sequenceNo = after % 128;
    }

    /**
     * This has no guard: sequenceNo is written twice from one read of sequenceId and keeps
     * sequenceId + 5.
     */
    public String getMagStripeCVMCapabilityCVMRequired() {
        int id = sequenceId;
        int step = id + 75;
        sequenceNo = step % 128;
        String value = this.magStripeCvmCapabilityCvmRequired;
        int after = id + 5;
        sequenceNo = after % 128;
        return value;
    }

    public void setMagStripeCVMCapabilityCVMRequired(String magStripeCvmCapabilityCvmRequired2) {
        int step = sequenceNo + 15;
        int next = sequenceId = step % 128;
        this.magStripeCvmCapabilityCvmRequired = magStripeCvmCapabilityCvmRequired2;
        int after = next + 47;
        sequenceNo = after % 128;
    }

    public String getMagStripeCVMCapabilityNoCVMRequired() {
        int no = sequenceNo;
        int step = no + 81;
        sequenceId = step % 128;
        String value = this.magStripeCvmCapabilityNoCvmRequired;
        int after = no + 23;
        sequenceId = after % 128;
        return value;
    }

    /**
     * With sequenceId 72, sequenceNo becomes 73, whose odd parity skips the throw. sequenceId then
     * becomes (73 + 101) % 128 = 46, which is even and skips the division.
     */
    public void setMagStripeCVMCapabilityNoCVMRequired(String magStripeCvmCapabilityNoCvmRequired2) {
        int step = sequenceId + 1;
        int next = step % 128;
        sequenceNo = next;
        int parity = step % 2;
        this.magStripeCvmCapabilityNoCvmRequired = magStripeCvmCapabilityNoCvmRequired2;
        if (parity == 0) {
            throw null;
        }
        next += 101;
        sequenceId = next % 128;
        if (next % 2 != 0) {
            int fault = 65 / 0;
        }
    }

    /**
     * The method returns right after a single guard. Only sequenceId changes, and sequenceNo + 51
     * is even, so the throw is passed.
     */
    public String getMaxLifetimeTornTransactionLogRecord() {
        int step = sequenceNo + 51;
        sequenceId = step % 128;
        if (step % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        return this.maxLifetimeTornTransactionLogRecord;
    }

    public void setMaxLifetimeTornTransactionLogRecord(String maxLifetimeTornTransactionLogRecord2) {
        int no = sequenceNo;
        int step = no + 25;
        sequenceId = step % 128;
        this.maxLifetimeTornTransactionLogRecord = maxLifetimeTornTransactionLogRecord2;
        int after = no + 63;
        sequenceId = after % 128;
    }

    /**
     * The guard precedes the read. An even sequenceId plus 89 is odd, so the field is returned
     * after sequenceNo is reset to sequenceId + 77.
     */
    public String getMaxNumberTornTransactionLogRecords() {
        int id = sequenceId;
        int step = id + 89;
        sequenceNo = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        String value = this.maxNumberTornTransactionLogRecords;
        id += 77;
        sequenceNo = id % 128;
        return value;
    }

    /**
     * sequenceNo + 43 is even, so the division for an odd sum after the store does not run.
     */
    public void setMaxNumberTornTransactionLogRecords(String maxNumberTornTransactionLogRecords2) {
        int no = sequenceNo;
        int step = no + 125;
        sequenceId = step % 128;
        this.maxNumberTornTransactionLogRecords = maxNumberTornTransactionLogRecords2;
        int after = no + 43;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            int fault = 94 / 0;
        }
    }

    /**
     * Both writes compute the same value, sequenceId + 109, so sequenceNo receives it twice.
     */
    public String getMerchantCategoryCode() {
        int id = sequenceId;
        int step = id + 109;
        sequenceNo = step % 128;
        String value = this.merchantCategoryCode;
        int after = id + 109;
        sequenceNo = after % 128;
        return value;
    }

    /**
     * sequenceId takes sequenceNo + 61, and sequenceNo takes that plus 99, which is odd, so the
     * even-sum division is skipped.
     */
    public void setMerchantCategoryCode(String merchantCategoryCode2) {
        int step = sequenceNo + 61;
        int next = sequenceId = step % 128;
        this.merchantCategoryCode = merchantCategoryCode2;
        int after = next + 99;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            int fault = 41 / 0;
        }
    }

    /**
     * Only sequenceId changes. sequenceNo + 59 is even, so the field is returned directly.
     */
    public String getMerchantId() {
        int step = sequenceNo + 59;
        sequenceId = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.merchantId;
    }

    public void setMerchantId(String merchantId2) {
        int step = sequenceNo + 1;
        int next = sequenceId = step % 128;
        this.merchantId = merchantId2;
        int after = next + 53;
        sequenceNo = after % 128;
    }

    /**
     * sequenceNo becomes sequenceId + 105, and sequenceId becomes that plus 63, which is even, so
     * the odd-sum division is passed.
     */
    public String getMerchantNameAndLocation() {
        int step = sequenceId + 105;
        int next = sequenceNo = step % 128;
        String value = this.merchantNameAndLocation;
        int after = next + 63;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            int fault = 4 / 0;
        }
        return value;
    }

    /**
     * sequenceNo + 27 is even, so the parity check after the store passes. sequenceId is then
     * replaced with sequenceNo + 123, also even.
     */
    public void setMerchantNameAndLocation(String merchantNameAndLocation2) {
        int no = sequenceNo;
        int step = no + 27;
        sequenceId = step % 128;
        int parity = step % 2;
        this.merchantNameAndLocation = merchantNameAndLocation2;
        if (parity != 0) {
            throw null;
        }
        no += 123;
        sequenceId = no % 128;
    }

    /**
     * Both guards test sequenceId plus odd constants, 107 and 29, which give odd sums. Their
     * even-parity tests fail, and the field is returned.
     */
    public String getMessageHoldTime() {
        int id = sequenceId;
        int step = id + 107;
        sequenceNo = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        String value = this.messageHoldTime;
        id += 29;
        sequenceNo = id % 128;
        if (id % 2 == 0) {
            int fault = 39 / 0;
        }
        return value;
    }

    /**
     * The store happens first. sequenceId + 117 is odd, so the even-sum branch with the null
     * dereference is skipped.
     */
    public void setMessageHoldTime(String messageHoldTime2) {
        int id = sequenceId;
        int step = id + 21;
        sequenceNo = step % 128;
        this.messageHoldTime = messageHoldTime2;
        int after = id + 117;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
    }

    public String getMobileSupportIndicator() {
        int step = sequenceNo + 115;
        int next = sequenceId = step % 128;
        String value = this.mobileSupportIndicator;
        int after = next + 35;
        sequenceNo = after % 128;
        return value;
    }

    /**
     * sequenceNo + 21 is even, so the check after the store passes. sequenceId is then overwritten
     * with sequenceNo + 105.
     */
    public void setMobileSupportIndicator(String mobileSupportIndicator2) {
        int no = sequenceNo;
        int step = no + 21;
        sequenceId = step % 128;
        int parity = step % 2;
        this.mobileSupportIndicator = mobileSupportIndicator2;
        if (parity != 0) {
            throw null;
        }
        no += 105;
        sequenceId = no % 128;
    }

    public String getReaderContactlessFloorLimit() {
        int id = sequenceId;
        int step = id + 17;
        sequenceNo = step % 128;
        String value = this.readerContactlessFloorLimit;
        int after = id + 91;
        sequenceNo = after % 128;
        return value;
    }

    /**
     * With sequenceId 98, sequenceNo becomes 53 and passes the first guard. sequenceId becomes (53
     * + 109) % 128 = 34, which is even, so the second throw is skipped as well.
     */
    public void setReaderContactlessFloorLimit(String readerContactlessFloorLimit2) {
        int step = sequenceId + 83;
        int next = step % 128;
        sequenceNo = next;
        int parity = step % 2;
        this.readerContactlessFloorLimit = readerContactlessFloorLimit2;
        if (parity == 0) {
            int fault = 98 / 0;
        }
        next += 109;
        sequenceId = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * With sequenceNo 53, sequenceId becomes 34 from the even sum 162, so the first guard is
     * passed. sequenceNo becomes 67, which is odd, so the second is passed too.
     */
    public String getReaderCTLNoOnDeviceCVM() {
        int step = sequenceNo + 109;
        int next = step % 128;
        sequenceId = next;
        if (step % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        String value = this.readerCtlNoOnDeviceCvm;
        next += 33;
        sequenceNo = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * sequenceNo takes sequenceId + 97, and sequenceId takes that plus 41, which is even, so the
     * odd-sum division does not run.
     */
    public void setReaderCTLNoOnDeviceCVM(String readerCtlNoOnDeviceCvm2) {
        int step = sequenceId + 97;
        int next = sequenceNo = step % 128;
        this.readerCtlNoOnDeviceCvm = readerCtlNoOnDeviceCvm2;
        int after = next + 41;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            int fault = 52 / 0;
        }
    }

    public String getReaderCTLOnDeviceCVM() {
        int step = sequenceNo + 93;
        int next = sequenceId = step % 128;
        String value = this.readerCtlOnDeviceCvm;
        int after = next + 35;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            int fault = 70 / 0;
        }
        return value;
    }

    /**
     * The store happens first. sequenceNo + 25 is even, so the branch for odd parity is skipped.
     */
    public void setReaderCTLOnDeviceCVM(String readerCtlOnDeviceCvm2) {
        int no = sequenceNo;
        int step = no + 65;
        sequenceId = step % 128;
        this.readerCtlOnDeviceCvm = readerCtlOnDeviceCvm2;
        int after = no + 25;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
    }

    /**
     * Only sequenceNo changes. sequenceId + 55 is odd, so the even-parity throw is passed before
     * the return.
     */
    public String getReaderCVMRequiredLimit() {
        int step = sequenceId + 55;
        sequenceNo = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this.readerCvmRequiredLimit;
    }

    public void setReaderCVMRequiredLimit(String readerCvmRequiredLimit2) {
        int no = sequenceNo;
        int step = no + 105;
        sequenceId = step % 128;
        this.readerCvmRequiredLimit = readerCvmRequiredLimit2;
        int after = no + 7;
        sequenceId = after % 128;
    }

    /**
     * sequenceNo + 59 is even, so the null-dereference branch is skipped and the field is
     * returned.
     */
    public String getRRPAccuracyThreshold() {
        int step = sequenceNo + 59;
        sequenceId = step % 128;
        if (step % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        return this.rrpAccuracyThreshold;
    }

    /**
     * Both guards test the odd sequenceNo plus odd constants, 11 and 43, which give even sums, so
     * neither branch runs after the store.
     */
    public void setRRPAccuracyThreshold(String rrpAccuracyThreshold2) {
        int no = sequenceNo;
        int step = no + 11;
        sequenceId = step % 128;
        int parity = step % 2;
        this.rrpAccuracyThreshold = rrpAccuracyThreshold2;
        if (parity != 0) {
            int fault = 52 / 0;
        }
        no += 43;
        sequenceId = no % 128;
        if (no % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
    }

    /**
     * sequenceNo ends at sequenceId + 9, which is odd, so the even-sum division is skipped.
     */
    public String getProceedToFirstWriteFlag() {
        int id = sequenceId;
        int step = id + 113;
        sequenceNo = step % 128;
        String value = this.proceedToFirstWriteFlag;
        int after = id + 9;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            int fault = 57 / 0;
        }
        return value;
    }

    /**
     * The update is chained, and sequenceNo ends odd, so the zero-parity throw after the store is
     * never taken.
     */
    public void setProceedToFirstWriteFlag(String proceedToFirstWriteFlag2) {
        int step = sequenceNo + 43;
        int next = sequenceId = step % 128;
        this.proceedToFirstWriteFlag = proceedToFirstWriteFlag2;
        int after = next + 27;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    /**
     * sequenceNo + 65 is even, so the branch for an odd sum is not entered before the return.
     */
    public String getSecurityCapability() {
        int step = sequenceNo + 65;
        sequenceId = step % 128;
        if (step % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        return this.securityCapability;
    }

    /**
     * sequenceNo + 119 is even, so the check after the store passes. sequenceId is then
     * overwritten with sequenceNo + 57.
     */
    public void setSecurityCapability(String securityCapability2) {
        int no = sequenceNo;
        int step = no + 119;
        sequenceId = step % 128;
        int parity = step % 2;
        this.securityCapability = securityCapability2;
        if (parity != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        no += 57;
        sequenceId = no % 128;
    }

    /**
     * sequenceId + 91 is odd, so the even-parity branch is skipped and the field is returned.
     */
    public String getTagsToRead() {
        int step = sequenceId + 91;
        sequenceNo = step % 128;
        if (step % 2 == 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        return this.tagsToRead;
    }

    public void setTagsToRead(String tagsToRead2) {
        int step = sequenceId + 49;
        int next = sequenceNo = step % 128;
        this.tagsToRead = tagsToRead2;
        int after = next + 61;
        sequenceId = after % 128;
    }

    /**
     * The field is read in either branch, but sequenceId + 51 is odd, so the division is skipped.
     * With sequenceId 46, sequenceNo becomes 97, and sequenceId becomes 98 after the increment.
     */
    public String getTagsToWriteAfterGenAC() {
        int step = sequenceId + 51;
        int next = step % 128;
        sequenceNo = next;
        String value;
        if (step % 2 == 0) {
            value = this.tagsToWriteAfterGenAc;
            int fault = 44 / 0;
        } else {
            value = this.tagsToWriteAfterGenAc;
        }
        next++;
        sequenceId = next % 128;
        return value;
    }

    /**
     * Only sequenceNo changes, to sequenceId + 21, which is odd, so the even-parity branch after
     * the store does not run.
     */
    public void setTagsToWriteAfterGenAC(String tagsToWriteAfterGenAc2) {
        int step = sequenceId + 21;
        sequenceNo = step % 128;
        int parity = step % 2;
        this.tagsToWriteAfterGenAc = tagsToWriteAfterGenAc2;
        if (parity == 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
    }

    /**
     * sequenceNo + 13 is even, so the throw for odd parity is passed.
     */
    public String getTagsToWriteBeforeGenAC() {
        int step = sequenceNo + 13;
        sequenceId = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return this.tagsToWriteBeforeGenAc;
    }

    /**
     * sequenceId + 3 is odd, so the division for even parity after the store is skipped.
     */
    public void setTagsToWriteBeforeGenAC(String tagsToWriteBeforeGenAc2) {
        int step = sequenceId + 3;
        sequenceNo = step % 128;
        int parity = step % 2;
        this.tagsToWriteBeforeGenAc = tagsToWriteBeforeGenAc2;
        if (parity == 0) {
            int fault = 27 / 0;
        }
    }

    /**
     * sequenceId takes sequenceNo + 35, and sequenceNo takes that plus 57, which is odd, so the
     * zero-parity throw is not taken.
     */
    public String getTerminalActionCodesDefault() {
        int step = sequenceNo + 35;
        int next = sequenceId = step % 128;
        String value = this.terminalActionCodesDefault;
        int after = next + 57;
        sequenceNo = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return value;
    }

    /**
     * Only sequenceId moves, to sequenceNo + 77, which is even, so the throw after the store does
     * not run.
     */
    public void setTerminalActionCodesDefault(String terminalActionCodesDefault2) {
        int step = sequenceNo + 77;
        sequenceId = step % 128;
        int parity = step % 2;
        this.terminalActionCodesDefault = terminalActionCodesDefault2;
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * sequenceNo + 7 is even, so the else branch supplies the value and the branch that divides is
     * skipped.
     */
    public String getTerminalActionCodesDenail() {
        int step = sequenceNo + 7;
        sequenceId = step % 128;
        String value;
        if (step % 2 != 0) {
            value = this.terminalActionCodesDenail;
            int fault = 65 / 0;
        } else {
            value = this.terminalActionCodesDenail;
        }
        return value;
    }

    public void setTerminalActionCodesDenail(String terminalActionCodesDenail2) {
        int id = sequenceId;
        int step = id + 25;
        sequenceNo = step % 128;
        this.terminalActionCodesDenail = terminalActionCodesDenail2;
        int after = id + 113;
        sequenceNo = after % 128;
    }

    /**
     * This has no guard. Adding 13 and then 39 keeps sequenceId even and sequenceNo odd.
     */
    public String getTerminalActionCodesOnline() {
        int step = sequenceNo + 13;
        int next = sequenceId = step % 128;
        String value = this.terminalActionCodesOnline;
        int after = next + 39;
        sequenceNo = after % 128;
        return value;
    }

    /**
     * The chained update adds 61 twice, first to produce the odd sequenceNo and then the even
     * sequenceId.
     */
    public void setTerminalActionCodesOnline(String terminalActionCodesOnline2) {
        int step = sequenceId + 61;
        int next = sequenceNo = step % 128;
        this.terminalActionCodesOnline = terminalActionCodesOnline2;
        int after = next + 61;
        sequenceId = after % 128;
    }

    /**
     * sequenceId + 5 is odd, so the value comes from the else branch.
     */
    public String getTerminalCapabilities() {
        int step = sequenceId + 5;
        sequenceNo = step % 128;
        String value;
        if (step % 2 == 0) {
            value = this.terminalCapabilities;
            int fault = 50 / 0;
        } else {
            value = this.terminalCapabilities;
        }
        return value;
    }

    /**
     * sequenceId + 105 is odd, so the even-parity branch after the store is not entered.
     */
    public void setTerminalCapabilities(String terminalCapabilities2) {
        int step = sequenceId + 105;
        sequenceNo = step % 128;
        int parity = step % 2;
        this.terminalCapabilities = terminalCapabilities2;
        if (parity == 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
    }

    /**
     * sequenceId + 93 is odd, so the even test fails and the field is returned.
     */
    public String getTerminalCountryCode() {
        int step = sequenceId + 93;
        sequenceNo = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return this.terminalCountryCode;
    }

    public void setTerminalCountryCode(String terminalCountryCode2) {
        int no = sequenceNo;
        int step = no + 77;
        sequenceId = step % 128;
        this.terminalCountryCode = terminalCountryCode2;
        int after = no + 85;
        sequenceId = after % 128;
    }

    /**
     * sequenceNo + 17 is even, so the odd-sum branch and its division are skipped.
     */
    public String getTerminalExpectedTransmissionTimeForRRPCAPDU() {
        int step = sequenceNo + 17;
        sequenceId = step % 128;
        String value;
        if (step % 2 != 0) {
            value = this.terminalExpectedTransmissionTimeForRrpcApdu;
            int fault = 20 / 0;
        } else {
            value = this.terminalExpectedTransmissionTimeForRrpcApdu;
        }
        return value;
    }

    /**
     * sequenceNo + 107 is even, so the check after the store passes.
     */
    public void setTerminalExpectedTransmissionTimeForRRPCAPDU(String terminalExpectedTransmissionTimeForRrpcApdu2) {
        int step = sequenceNo + 107;
        sequenceId = step % 128;
        int parity = step % 2;
        this.terminalExpectedTransmissionTimeForRrpcApdu = terminalExpectedTransmissionTimeForRrpcApdu2;
        if (parity != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
    }

    /**
     * With sequenceNo 3, sequenceId becomes 108 from the even sum, so the division is skipped.
     * sequenceNo then becomes (108 + 53) % 128 = 33.
     */
    public String getTerminalExpectedTransmissionTimeForRRPRAPDU() {
        int step = sequenceNo + 105;
        int next = step % 128;
        sequenceId = next;
        String value;
        if (step % 2 != 0) {
            value = this.terminalExpectedTransmissionTimeForRrpRapdu;
            int fault = 39 / 0;
        } else {
            value = this.terminalExpectedTransmissionTimeForRrpRapdu;
        }
        next += 53;
        sequenceNo = next % 128;
        return value;
    }

    /**
     * sequenceNo + 59 is even, so the throw for odd parity after the store does not run.
     */
    public void setTerminalExpectedTransmissionTimeForRRPRAPDU(String terminalExpectedTransmissionTimeForRrpRapdu2) {
        int step = sequenceNo + 59;
        sequenceId = step % 128;
        int parity = step % 2;
        this.terminalExpectedTransmissionTimeForRrpRapdu = terminalExpectedTransmissionTimeForRrpRapdu2;
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * With sequenceNo 33, sequenceId becomes (33 + 105) % 128 = 10 from the even sum 138, so the
     * throw is passed. sequenceNo becomes 79, which is odd, so the later division is skipped.
     */
    public String getTerminalId() {
        int step = sequenceNo + 105;
        int next = step % 128;
        sequenceId = next;
        if (step % 2 != 0) {
            throw null;
        }
        String value = this.terminalId;
        next += 69;
        sequenceNo = next % 128;
        if (next % 2 == 0) {
            int fault = 5 / 0;
        }
        return value;
    }

    /**
     * sequenceNo + 75 is even, so the division after the store is not taken.
     */
    public void setTerminalId(String terminalId2) {
        int step = sequenceNo + 75;
        sequenceId = step % 128;
        int parity = step % 2;
        this.terminalId = terminalId2;
        if (parity != 0) {
            int fault = 48 / 0;
        }
    }

    /**
     * With sequenceNo 79, the sum 116 is even, so the first branch is skipped. sequenceId then
     * becomes 102, which is even, so the division is skipped too.
     */
    public String getTerminalRiskManagement() {
        int no = sequenceNo;
        int step = no + 37;
        sequenceId = step % 128;
        if (step % 2 != 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        String value = this.terminalRiskManagement;
        no += 23;
        sequenceId = no % 128;
        if (no % 2 != 0) {
            int fault = 90 / 0;
        }
        return value;
    }

    /**
     * This has no guard: both writes to sequenceId use one read of sequenceNo, and sequenceNo + 61
     * is the value that remains.
     */
    public void setTerminalRiskManagement(String terminalRiskManagement2) {
        int no = sequenceNo;
        int step = no + 1;
        sequenceId = step % 128;
        this.terminalRiskManagement = terminalRiskManagement2;
        int after = no + 61;
        sequenceId = after % 128;
    }

    public String getTerminalType() {
        int step = sequenceNo + 107;
        int next = sequenceId = step % 128;
        String value = this.terminalType;
        int after = next + 15;
        sequenceNo = after % 128;
        return value;
    }

    public void setTerminalType(String terminalType2) {
        int id = sequenceId;
        int step = id + 41;
        sequenceNo = step % 128;
        this.terminalType = terminalType2;
        int after = id + 93;
        sequenceNo = after % 128;
    }

    /**
     * sequenceId + 95 is odd, so the field comes from the else branch.
     */
    public String getTimeOutValue() {
        int step = sequenceId + 95;
        sequenceNo = step % 128;
        String value;
        if (step % 2 == 0) {
            value = this.timeOutValue;
            int fault = 92 / 0;
        } else {
            value = this.timeOutValue;
        }
        return value;
    }

    /**
     * With sequenceNo 79, sequenceId becomes 98, whose even parity skips the division. sequenceNo
     * then becomes (98 + 69) % 128 = 39.
     */
    public void setTimeOutValue(String timeOutValue2) {
        int step = sequenceNo + 19;
        int next = step % 128;
        sequenceId = next;
        int parity = step % 2;
        this.timeOutValue = timeOutValue2;
        if (parity != 0) {
            int fault = 93 / 0;
        }
        next += 69;
        sequenceNo = next % 128;
    }

    /**
     * Returns the stored map reference itself, so changes made through it show up in this object.
     * The result is null if neither map setter has run.
     */
    public Map<String, String> getTlvDataBase() {
        int no = sequenceNo;
        int step = no + 107;
        sequenceId = step % 128;
        Map<String, String> value = this.tlvDataBase;
        int after = no + 99;
        sequenceId = after % 128;
        return value;
    }

    /**
     * Stores the caller's map itself, so later changes by the caller are seen here and later
     * setTlvDataBaseItem calls write into that same map. Passing null clears the field, so the
     * next item call builds a new Hashtable.
     */
    public void setOtherDataObjects(Map<String, String> otherDataObjects) {
        int id = sequenceId;
        int step = id + 65;
        sequenceNo = step % 128;
        this.tlvDataBase = otherDataObjects;
        int after = id + 27;
        sequenceNo = after % 128;
    }

    /**
     * The parity guard runs before any map work. An even sequenceId plus 43 is odd, so execution
     * reaches the insert.
     */
    public void setTlvDataBaseItem(String key, String value) {
        int step = sequenceId + 43;
        sequenceNo = step % 128;
        if (step % 2 == 0) {
            ((mcConfigDataSet) null).superHashCode();
            throw null;
        }
        // The map is created only on the first insert. A Hashtable throws NullPointerException for
        // a null key or value, but that applies only when this branch built the map, not to a map
        // given through setOtherDataObjects.
        if (this.tlvDataBase == null) {
            this.tlvDataBase = new Hashtable<>();
        }
        // Map.put replaces any value already held under an equal key, so a repeated key keeps only
        // the latest value.
        this.tlvDataBase.put(key, value);
        // sequenceNo is read again here rather than taken from a saved value. The odd sequenceNo
        // plus 99 is even, so the closing throw is skipped and the new entry stays in the map.
        int after = sequenceNo + 99;
        sequenceId = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns Object's hash code. The class overrides neither hashCode nor equals, so this equals
     * hashCode() on the same instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
