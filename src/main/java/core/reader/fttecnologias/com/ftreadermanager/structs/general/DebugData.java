/*
 * Holds a mutable set of transaction and reader-configuration values. Each value has a plain
 * getter and setter with no validation, so whatever a caller stores comes back unchanged. No
 * method reads or combines another field. The useDebugData flag does not gate the other accessors,
 * so any value can be read or written whatever the flag holds. A new instance starts with empty
 * strings, an id of -1, every check-support flag false and signature support true.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

public class DebugData {

    /**
     * Starts false and changes only through setUseDebugData; nothing in this class consults it.
     */
    private boolean useDebugData = false;
    /**
     * Defaults to -1, but setId accepts any int, including -1 itself. So a stored -1 cannot show
     * whether the id was never set or was set to -1 on purpose.
     */
    private int id = -1;
    private String accountType = "";
    /**
     * Amounts are kept as text with no parsing, digit-count or sign check, so the caller decides
     * the formatting and the reader of the value must handle it.
     */
    private String amountAuthNumeric = "";
    private String amountOtherNumeric = "";
    /**
     * The before and after balances are independent strings. Nothing checks that they relate to
     * each other or to the amounts above.
     */
    private String balanceBeforeAc = "";
    private String balanceAfterAc = "";
    private String merchantCustomData = "";
    private String transactionCategoryCode = "";
    private String transactionCurrencyCode = "";
    /**
     * The exponent is stored as a string like every other field here, so any numeric use needs the
     * consumer to parse it.
     */
    private String transactionCurrencyExponent = "";
    /**
     * Date and time are separate free-form strings. No format is enforced, and setting one does
     * not touch the other.
     */
    private String transactionDate = "";
    private String transactionTime = "";
    private String transactionType = "";
    /**
     * Each check-support flag starts false, so every check stays off until its setter turns it on.
     */
    private boolean statusCheckSupport = false;
    private boolean zeroAmountAllowedCheckSupport = false;
    private boolean readerContactlessTransactionLimitCheckSupport = false;
    private boolean readerFloorLimitCheckSupport = false;
    private boolean readerCVMReqLimitCheckSupport = false;
    /**
     * The only boolean that defaults to true, so signature support is on unless a caller clears
     * it.
     */
    private boolean signatureSupported = true;
    private String dataSetName = "";
    private String dekdetName = "";
    private String terminalCountryCode = "";

    /**
     * Unlike the other boolean accessors it has no is prefix, so JavaBeans-style introspection
     * does not pair it with setUseDebugData as one property.
     */
    public boolean useDebugData() {
        return useDebugData;
    }

    public void setUseDebugData(boolean useDebugData) {
        this.useDebugData = useDebugData;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Like every String setter here, it stores the reference as given. Null is accepted, and a
     * later getter then returns null instead of the empty-string default.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAmountAuthNumeric() {
        return amountAuthNumeric;
    }

    public void setAmountAuthNumeric(String amountAuthNumeric) {
        this.amountAuthNumeric = amountAuthNumeric;
    }

    public String getAmountOtherNumeric() {
        return amountOtherNumeric;
    }

    public void setAmountOtherNumeric(String amountOtherNumeric) {
        this.amountOtherNumeric = amountOtherNumeric;
    }

    public String getBalanceBeforeAc() {
        return balanceBeforeAc;
    }

    public void setBalanceBeforeAc(String balanceBeforeAc) {
        this.balanceBeforeAc = balanceBeforeAc;
    }

    public String getBalanceAfterAc() {
        return balanceAfterAc;
    }

    public void setBalanceAfterAc(String balanceAfterAc) {
        this.balanceAfterAc = balanceAfterAc;
    }

    public String getMerchantCustomData() {
        return merchantCustomData;
    }

    public void setMerchantCustomData(String merchantCustomData) {
        this.merchantCustomData = merchantCustomData;
    }

    public String getTransactionCategoryCode() {
        return transactionCategoryCode;
    }

    public void setTransactionCategoryCode(String transactionCategoryCode) {
        this.transactionCategoryCode = transactionCategoryCode;
    }

    public String getTransactionCurrencyCode() {
        return transactionCurrencyCode;
    }

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    public String getTransactionCurrencyExponent() {
        return transactionCurrencyExponent;
    }

    public void setTransactionCurrencyExponent(String transactionCurrencyExponent) {
        this.transactionCurrencyExponent = transactionCurrencyExponent;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Returns only the stored flag; no other field influences the result.
     */
    public boolean isStatusCheckSupport() {
        return statusCheckSupport;
    }

    public void setStatusCheckSupport(boolean statusCheckSupport) {
        this.statusCheckSupport = statusCheckSupport;
    }

    public boolean isZeroAmountAllowedCheckSupport() {
        return zeroAmountAllowedCheckSupport;
    }

    public void setZeroAmountAllowedCheckSupport(boolean zeroAmountAllowedCheckSupport) {
        this.zeroAmountAllowedCheckSupport = zeroAmountAllowedCheckSupport;
    }

    public boolean isReaderContactlessTransactionLimitCheckSupport() {
        return readerContactlessTransactionLimitCheckSupport;
    }

    public void setReaderContactlessTransactionLimitCheckSupport(boolean readerContactlessTransactionLimitCheckSupport) {
        this.readerContactlessTransactionLimitCheckSupport = readerContactlessTransactionLimitCheckSupport;
    }

    public boolean isReaderFloorLimitCheckSupport() {
        return readerFloorLimitCheckSupport;
    }

    public void setReaderFloorLimitCheckSupport(boolean readerFloorLimitCheckSupport) {
        this.readerFloorLimitCheckSupport = readerFloorLimitCheckSupport;
    }

    public boolean isReaderCVMReqLimitCheckSupport() {
        return readerCVMReqLimitCheckSupport;
    }

    public void setReaderCVMReqLimitCheckSupport(boolean readerCVMReqLimitCheckSupport) {
        this.readerCVMReqLimitCheckSupport = readerCVMReqLimitCheckSupport;
    }

    public boolean isSignatureSupported() {
        return signatureSupported;
    }

    public void setSignatureSupported(boolean signatureSupported) {
        this.signatureSupported = signatureSupported;
    }

    /**
     * Holds a name as plain text; the class never looks up or verifies it.
     */
    public String getDataSetName() {
        return dataSetName;
    }

    public void setDataSetName(String dataSetName) {
        this.dataSetName = dataSetName;
    }

    public String getDekdetName() {
        return dekdetName;
    }

    public void setDekdetName(String dekdetName) {
        this.dekdetName = dekdetName;
    }

    public String getTerminalCountryCode() {
        return terminalCountryCode;
    }

    /**
     * Stored without a length or character check, so the value read back by getTerminalCountryCode
     * is exactly the string passed in here.
     */
    public void setTerminalCountryCode(String terminalCountryCode) {
        this.terminalCountryCode = terminalCountryCode;
    }
}
