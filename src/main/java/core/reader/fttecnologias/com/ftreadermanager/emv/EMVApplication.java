package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.AID;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.BERTLV;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One payment application on the card and what the read learned about it: the FCI from SELECT,
 * the AIP and AFL from GET PROCESSING OPTIONS, the data objects of the records, the counters read
 * with GET DATA and the transaction log. Numbers the card did not give are -1. Data objects the
 * kernel does not use are kept as unprocessed (a tag the tables know) or unknown records.
 */
public class EMVApplication {

    /** Application identifier: the AID selected, then the DF name the card answered. */
    private AID aid;
    /** Application Label (50). */
    private String label;
    /** Application Preferred Name (9F12). */
    private String preferredName;
    /** Processing Options Data Object List (9F38). */
    private DOL pdol;
    /** Language Preference (5F2D). */
    private LanguagePreference languagePreference;
    /** Issuer Code Table Index (9F11), -1 when absent. */
    private int issuerCodeTableIndex = -1;
    /** Application Priority Indicator (87). */
    private ApplicationPriorityIndicator applicationPriorityIndicator;
    /** Log Entry (9F4D): where the transaction log is. */
    private LogEntry logEntry;
    /** Issuer Identification Number (42). */
    private IssuerIdentificationNumber issuerIdentificationNumber;
    /** Issuer Country Code, alpha 3 (5F56). */
    private String issuerCountryCodeAlpha3;
    /** Application Interchange Profile (82). */
    private ApplicationInterchangeProfile applicationInterchangeProfile;
    /** Application File Locator (94); empty until GET PROCESSING OPTIONS answers one. */
    private ApplicationFileLocator applicationFileLocator = new ApplicationFileLocator(new byte[0]);
    /** Cardholder Name (5F20). */
    private String cardholderName;
    /** Track 1 Discretionary Data (9F1F). */
    private byte[] track1DiscretionaryData;
    /** Track 2 Discretionary Data (9F20). */
    private byte[] track2DiscretionaryData;
    /** Track 2 Equivalent Data (57). */
    private Track2EquivalentData track2EquivalentData;
    /** Application PAN (5A). */
    private PAN pan;
    /** PAN Sequence Number (5F34), -1 when absent. */
    private int panSequenceNumber = -1;
    /** Application Usage Control (9F07). */
    private ApplicationUsageControl applicationUsageControl;
    /** CVM List (8E). */
    private CVMList cvmList;
    /** Issuer Action Code - Default (9F0D). */
    private byte[] issuerActionCodeDefault;
    /** Issuer Action Code - Denial (9F0E). */
    private byte[] issuerActionCodeDenial;
    /** Issuer Action Code - Online (9F0F). */
    private byte[] issuerActionCodeOnline;
    /** Issuer Country Code (5F28) as a number, -1 when absent. */
    private int issuerCountryCode = -1;
    /** Application Currency Code (9F42) as a number, -1 when absent. */
    private int applicationCurrencyCode = -1;
    /** Application Currency Exponent (9F44), -1 when absent. */
    private int applicationCurrencyExponent = -1;
    /** Application Version Number of the card (9F08), -1 when absent. */
    private int applicationVersionNumber = -1;
    /** CDOL1 (8C). */
    private DOL cdol1;
    /** CDOL2 (8D). */
    private DOL cdol2;
    /** DDOL (9F49). */
    private DOL ddol;
    /** Lower Consecutive Offline Limit (9F14), -1 when absent. */
    private int lowerConsecutiveOfflineLimit = -1;
    /** Upper Consecutive Offline Limit (9F23), -1 when absent. */
    private int upperConsecutiveOfflineLimit = -1;
    /** Service Code (5F30) as a number, -1 when absent. */
    private int serviceCode = -1;
    /** Static Data Authentication Tag List (9F4A). */
    private StaticDataAuthenticationTagList staticDataAuthenticationTagList;
    /** Issuer Public Key Certificate (90, with 8F, 9F32, 92). */
    private IssuerPublicKeyCertificate issuerPublicKeyCertificate;
    /** Signed Static Application Data (93). */
    private SignedStaticApplicationData signedStaticApplicationData;
    /** ICC Public Key Certificate (9F46, with 9F47, 9F48). */
    private ICCPublicKeyCertificate iccPublicKeyCertificate;
    /** ICC PIN Encipherment Public Key Certificate (9F2D, with 9F2E, 9F2F). */
    private ICCPinEnciphermentPublicKeyCertificate iccPinEnciphermentPublicKeyCertificate;
    /** Application Discretionary Data (9F05). */
    private byte[] discretionaryData;
    /** PIN Try Counter (9F17) from GET DATA; -1 not read, -2 the card refused it. */
    private int pinTryCounter = -1;
    /** Application Transaction Counter (9F36) from GET DATA, -1 when not read. */
    private int atc = -1;
    /** Last Online ATC Register (9F13) from GET DATA, -1 when not read. */
    private int lastOnlineATC = -1;
    /** Application Effective Date (5F25), from the start of that day. */
    private Date effectiveDate;
    /** Application Expiration Date (5F24), to the end of that day. */
    private Date expirationDate;
    private final TransactionStatusInformation transactionStatusInformation = new TransactionStatusInformation();
    private boolean initializedOnICC = false;
    private boolean allAppRecordsInAFLRead = false;
    private boolean transactionLogProcessed = false;
    private LogFormat logFormat;
    private TransactionLog transactionLog;
    private final List<BERTLV> unprocessedRecords = new ArrayList<>();
    private final List<BERTLV> unknownRecords = new ArrayList<>();

    public EMVApplication(AID aid) {
        this.aid = aid;
    }

    public AID getAID() {
        return aid;
    }

    public void setAID(AID aid) {
        this.aid = aid;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPreferredName(String preferredName) {
        this.preferredName = preferredName;
    }

    public DOL getPDOL() {
        return pdol;
    }

    public void setPDOL(DOL pdol) {
        this.pdol = pdol;
    }

    public void setLanguagePreference(LanguagePreference languagePreference) {
        this.languagePreference = languagePreference;
    }

    public void setIssuerCodeTableIndex(int issuerCodeTableIndex) {
        this.issuerCodeTableIndex = issuerCodeTableIndex;
    }

    public void setApplicationPriorityIndicator(ApplicationPriorityIndicator applicationPriorityIndicator) {
        this.applicationPriorityIndicator = applicationPriorityIndicator;
    }

    public LogEntry getLogEntry() {
        return logEntry;
    }

    public void setLogEntry(LogEntry logEntry) {
        this.logEntry = logEntry;
    }

    public IssuerIdentificationNumber getIssuerIdentificationNumber() {
        return issuerIdentificationNumber;
    }

    public void setIssuerIdentificationNumber(IssuerIdentificationNumber issuerIdentificationNumber) {
        this.issuerIdentificationNumber = issuerIdentificationNumber;
    }

    public void setIssuerCountryCodeAlpha3(String issuerCountryCodeAlpha3) {
        this.issuerCountryCodeAlpha3 = issuerCountryCodeAlpha3;
    }

    public void setApplicationInterchangeProfile(ApplicationInterchangeProfile applicationInterchangeProfile) {
        this.applicationInterchangeProfile = applicationInterchangeProfile;
    }

    public ApplicationFileLocator getApplicationFileLocator() {
        return applicationFileLocator;
    }

    public void setApplicationFileLocator(ApplicationFileLocator applicationFileLocator) {
        this.applicationFileLocator = applicationFileLocator;
    }

    public void setCardholderName(String cardholderName) {
        this.cardholderName = cardholderName;
    }

    public void setTrack1DiscretionaryData(byte[] track1DiscretionaryData) {
        this.track1DiscretionaryData = track1DiscretionaryData;
    }

    public void setTrack2DiscretionaryData(byte[] track2DiscretionaryData) {
        this.track2DiscretionaryData = track2DiscretionaryData;
    }

    public void setTrack2EquivalentData(Track2EquivalentData track2EquivalentData) {
        this.track2EquivalentData = track2EquivalentData;
    }

    public void setPAN(PAN pan) {
        this.pan = pan;
    }

    public ApplicationUsageControl getApplicationUsageControl() {
        return applicationUsageControl;
    }

    public void setApplicationUsageControl(ApplicationUsageControl applicationUsageControl) {
        this.applicationUsageControl = applicationUsageControl;
    }

    public void setCVMList(CVMList cvmList) {
        this.cvmList = cvmList;
    }

    public void setIssuerActionCodeDefault(byte[] issuerActionCodeDefault) {
        this.issuerActionCodeDefault = issuerActionCodeDefault;
    }

    public void setIssuerActionCodeDenial(byte[] issuerActionCodeDenial) {
        this.issuerActionCodeDenial = issuerActionCodeDenial;
    }

    public void setIssuerActionCodeOnline(byte[] issuerActionCodeOnline) {
        this.issuerActionCodeOnline = issuerActionCodeOnline;
    }

    public int getIssuerCountryCode() {
        return issuerCountryCode;
    }

    public void setIssuerCountryCode(int issuerCountryCode) {
        this.issuerCountryCode = issuerCountryCode;
    }

    public void setApplicationCurrencyCode(int applicationCurrencyCode) {
        this.applicationCurrencyCode = applicationCurrencyCode;
    }

    public void setApplicationCurrencyExponent(int applicationCurrencyExponent) {
        this.applicationCurrencyExponent = applicationCurrencyExponent;
    }

    public int getApplicationVersionNumber() {
        return applicationVersionNumber;
    }

    public void setApplicationVersionNumber(int applicationVersionNumber) {
        this.applicationVersionNumber = applicationVersionNumber;
    }

    public void setCDOL1(DOL cdol1) {
        this.cdol1 = cdol1;
    }

    public void setCDOL2(DOL cdol2) {
        this.cdol2 = cdol2;
    }

    public void setDDOL(DOL ddol) {
        this.ddol = ddol;
    }

    public int getLowerConsecutiveOfflineLimit() {
        return lowerConsecutiveOfflineLimit;
    }

    public void setLowerConsecutiveOfflineLimit(int lowerConsecutiveOfflineLimit) {
        this.lowerConsecutiveOfflineLimit = lowerConsecutiveOfflineLimit;
    }

    public int getUpperConsecutiveOfflineLimit() {
        return upperConsecutiveOfflineLimit;
    }

    public void setUpperConsecutiveOfflineLimit(int upperConsecutiveOfflineLimit) {
        this.upperConsecutiveOfflineLimit = upperConsecutiveOfflineLimit;
    }

    public void setServiceCode(int serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setStaticDataAuthenticationTagList(StaticDataAuthenticationTagList staticDataAuthenticationTagList) {
        this.staticDataAuthenticationTagList = staticDataAuthenticationTagList;
    }

    public IssuerPublicKeyCertificate getIssuerPublicKeyCertificate() {
        return issuerPublicKeyCertificate;
    }

    public void setIssuerPublicKeyCertificate(IssuerPublicKeyCertificate issuerPublicKeyCertificate) {
        this.issuerPublicKeyCertificate = issuerPublicKeyCertificate;
    }

    public SignedStaticApplicationData getSignedStaticApplicationData() {
        return signedStaticApplicationData;
    }

    public void setSignedStaticApplicationData(SignedStaticApplicationData signedStaticApplicationData) {
        this.signedStaticApplicationData = signedStaticApplicationData;
    }

    public ICCPublicKeyCertificate getICCPublicKeyCertificate() {
        return iccPublicKeyCertificate;
    }

    public void setICCPublicKeyCertificate(ICCPublicKeyCertificate iccPublicKeyCertificate) {
        this.iccPublicKeyCertificate = iccPublicKeyCertificate;
    }

    public ICCPinEnciphermentPublicKeyCertificate getICCPinEnciphermentPublicKeyCertificate() {
        return iccPinEnciphermentPublicKeyCertificate;
    }

    public void setICCPinEnciphermentPublicKeyCertificate(ICCPinEnciphermentPublicKeyCertificate iccPinEnciphermentPublicKeyCertificate) {
        this.iccPinEnciphermentPublicKeyCertificate = iccPinEnciphermentPublicKeyCertificate;
    }

    public void setDiscretionaryData(byte[] discretionaryData) {
        this.discretionaryData = discretionaryData;
    }

    public void setPINTryCounter(int pinTryCounter) {
        this.pinTryCounter = pinTryCounter;
    }

    public int getATC() {
        return atc;
    }

    public void setATC(int atc) {
        this.atc = atc;
    }

    public int getLastOnlineATC() {
        return lastOnlineATC;
    }

    public void setLastOnlineATC(int lastOnlineATC) {
        this.lastOnlineATC = lastOnlineATC;
    }

    public void setPANSequenceNumber(byte panSequenceNumber) {
        this.panSequenceNumber = Util.binaryHexCodedDecimalToInt(Util.byteArrayToHexString(new byte[]{panSequenceNumber}));
    }

    /** From the numeric date YYMMDD (5F25); the application is effective from the start of that day. */
    public void setEffectiveDate(byte[] yymmdd) {
        this.effectiveDate = parseDate(yymmdd, false);
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    /** From the numeric date YYMMDD (5F24); the application expires at the end of that day. */
    public void setExpirationDate(byte[] yymmdd) {
        this.expirationDate = parseDate(yymmdd, true);
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public TransactionStatusInformation getTransactionStatusInformation() {
        return transactionStatusInformation;
    }

    /** Set once GET PROCESSING OPTIONS has succeeded for this application. */
    public void setInitializedOnICC() {
        this.initializedOnICC = true;
    }

    public boolean isInitializedOnICC() {
        return initializedOnICC;
    }

    /** Set once every record the AFL lists has been read. */
    public void setAllAppRecordsInAFLRead() {
        this.allAppRecordsInAFLRead = true;
    }

    public boolean isAllAppRecordsInAFLRead() {
        return allAppRecordsInAFLRead;
    }

    public void setTransactionLogProcessed() {
        this.transactionLogProcessed = true;
    }

    public boolean isTransactionLogProcessed() {
        return transactionLogProcessed;
    }

    /** Log Format (9F4F): how the records of the transaction log are cut. */
    public void setLogFormat(LogFormat logFormat) {
        this.logFormat = logFormat;
    }

    /** Adds one record of the card's transaction log, cut by the Log Format set before. */
    public void addTransactionLogRecord(byte[] data) {
        if (logFormat == null) {
            throw new SmartCardException("Log Format must be read before the transaction log records");
        }
        if (transactionLog == null) {
            transactionLog = new TransactionLog(logFormat);
        }
        transactionLog.addRecord(data);
    }

    /** Null until a log record was added. */
    public TransactionLog getTransactionLog() {
        return transactionLog;
    }

    /** A data object the tables know but the kernel does not use. */
    public void addUnprocessedRecord(BERTLV tlv) {
        unprocessedRecords.add(tlv);
    }

    /** A data object no table knows. */
    public void addUnknownRecord(BERTLV tlv) {
        unknownRecords.add(tlv);
    }

    /** YYMMDD numeric to a date; years 50-99 are 19xx and 00-49 20xx (EMV Book 4, 6.7.3). */
    private static Date parseDate(byte[] yymmdd, boolean endOfDay) {
        String digits = Util.byteArrayToHexString(yymmdd);
        if (yymmdd.length != 3 || !digits.matches("[0-9]{6}")) {
            throw new SmartCardException("A date is YYMMDD in 3 bytes: " + digits);
        }
        int year = Integer.parseInt(digits.substring(0, 2));
        int month = Integer.parseInt(digits.substring(2, 4));
        int day = Integer.parseInt(digits.substring(4, 6));
        Calendar calendar = Calendar.getInstance();
        calendar.setLenient(false);
        calendar.clear();
        calendar.set(year < 50 ? 2000 + year : 1900 + year, month - 1, day);
        try {
            calendar.getTime();
        } catch (IllegalArgumentException e) {
            throw new SmartCardException("Not a date: " + digits, e);
        }
        if (endOfDay) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MILLISECOND, -1);
        }
        return calendar.getTime();
    }

    @Override
    public String toString() {
        return "EMV application " + aid + (label == null ? "" : " " + label);
    }
}
