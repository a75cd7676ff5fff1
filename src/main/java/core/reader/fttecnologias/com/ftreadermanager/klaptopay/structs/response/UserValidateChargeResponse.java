package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response;

import core.reader.fttecnologias.com.customutils.structs.MerchantDetail;

/**
 * Holder for a charge-validation reply, with the same shape as the voucher reply plus terminal,
 * key and merchant fields. The accessors also step this class's own static counters, which all
 * instances share.
 */
public class UserValidateChargeResponse {
    // Rolling counters; their parity keeps the throwing branches below from ever running.
    private static int writeState = 0;
    /**
     * These counters are separate from the voucher reply's. The same rule holds: readState stays
     * odd and writeState even, because each is assigned the other plus a constant, modulo 128.
     */
    private static int readState = 1;
    private String applicationName = "";
    private String userName = "";
    private boolean approved = false;
    private String apiStatus = "";
    private String reasonText = "";
    private String responseCode = "";
    private boolean safetyValidationResult = false;
    private boolean activeTerminal = false;
    private String primaryEncryptionKey = "";
    /**
     * Each response gets its own MerchantDetail, so getMerchantDetail is non-null until a setter
     * passes null.
     */
    private MerchantDetail merchantDetail = new MerchantDetail();

    /**
     * Gets application name.
     *
     * @return the application name
     */
            public String getApplicationName() {
        // Worked example: with readState 1, writeState becomes (1 + 3) % 128 = 4 and then (1 + 9)
        // % 128 = 10. Both values are even, as the rule requires.
        writeState = (readState + 3) % 128;
        int i = (readState + 3) % 2;
        String applicationName = this.applicationName;
        writeState = (readState + 9) % 128;
        int i2 = (readState + 9) % 2;
        return applicationName;
    }

    /**
     * Sets application name.
     *
     * @param applicationName the application name
     */
            public void setApplicationName(String applicationName) {
        writeState = (readState + 1) % 128;
        int i = (readState + 1) % 2;
        this.applicationName = applicationName;
        readState = (writeState + 101) % 128;
        if ((writeState + 101) % 2 == 0) {
            throw null;
        }
    }

    /**
     * Gets user name.
     *
     * @return the user name
     */
            public String getUserName() {
        readState = (writeState + 97) % 128;
        if ((writeState + 97) % 2 == 0) {
            throw null;
        }
        String userName = this.userName;
        writeState = (readState + 75) % 128;
        int i2 = (readState + 75) % 2;
        return userName;
    }

    /**
     * Sets user name.
     *
     * @param userName the user name
     */
            public void setUserName(String userName) {
        writeState = (readState + 89) % 128;
        int i = (readState + 89) % 2;
        this.userName = userName;
        // i is (readState + 89) % 2. Since readState is odd, the sum is even and i is 0, so the
        // division by zero is never reached.
        if (i != 0) {
            int i2 = 18 / 0;
        }
        readState = (writeState + 125) % 128;
        if ((writeState + 125) % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Is approved boolean.
     *
     * @return the boolean
     */
            public boolean isApproved() {
        writeState = (readState + 75) % 128;
        int i = (readState + 75) % 2;
        boolean z = this.approved;
        writeState = (readState + 73) % 128;
        int i2 = (readState + 73) % 2;
        return z;
    }

    /**
     * Sets approved.
     *
     * @param approved the approved
     */
            public void setApproved(boolean approved) {
        writeState = (readState + 105) % 128;
        int i = (readState + 105) % 2;
        this.approved = approved;
        readState = (writeState + 21) % 128;
        if ((writeState + 21) % 2 == 0) {
            throw null;
        }
    }

    /**
     * Gets api status.
     *
     * @return the api status
     */
            public String getApiStatus() {
        readState = (writeState + 111) % 128;
        int i = (writeState + 111) % 2;
        String str = this.apiStatus;
        writeState = (readState + 29) % 128;
        if ((readState + 29) % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Sets api status.
     *
     * @param apiStatus the api status
     */
            public void setApiStatus(String apiStatus) {
        writeState = (readState + 115) % 128;
        int i = (readState + 115) % 2;
        this.apiStatus = apiStatus;
        readState = (writeState + 45) % 128;
        int i2 = (writeState + 45) % 2;
    }

    /**
     * Gets reason text.
     *
     * @return the reason text
     */
            public String getReasonText() {
        writeState = (readState + 33) % 128;
        if ((readState + 33) % 2 == 0) {
            // This is the only path that returns. readState is odd, so readState + 33 is even. If
            // the parity rule were broken, the method would throw a NullPointerException instead
            // of returning.
            return this.reasonText;
        }
        super.hashCode();
        throw null;
    }

    /**
     * Sets reason text.
     *
     * @param reasonText the reason text
     */
            public void setReasonText(String reasonText) {
        writeState = (readState + 71) % 128;
        int i = (readState + 71) % 2;
        this.reasonText = reasonText;
        if (i != 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Gets response code.
     *
     * @return the response code
     */
    public String getResponseCode() {
        writeState = (readState + 15) % 128;
        if ((readState + 15) % 2 == 0) {
            // As in getReasonText, the value is returned only because readState + 15 is even.
            // Otherwise the method throws.
            return this.responseCode;
        }
        throw null;
    }

    /**
     * Sets response code.
     *
     * @param responseCode the response code
     */
            public void setResponseCode(String responseCode) {
        writeState = (readState + 51) % 128;
        int i = (readState + 51) % 2;
        this.responseCode = responseCode;
        writeState = (readState + 11) % 128;
        if ((readState + 11) % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Gets safety validation result.
     *
     * @return the safety validation result
     */
            public boolean getSafetyValidationResult() {
        readState = (writeState + 69) % 128;
        int i = (writeState + 69) % 2;
        boolean z = this.safetyValidationResult;
        writeState = (readState + 35) % 128;
        int i2 = (readState + 35) % 2;
        return z;
    }

    /**
     * Sets safety validation result.
     *
     * @param safetyValidationResult the safety validation result
     */
            public void setSafetyValidationResult(boolean safetyValidationResult) {
        readState = (writeState + 97) % 128;
        int i = (writeState + 97) % 2;
        // The field is written before either check, so if a branch below ever threw, the new value
        // would already be stored.
        this.safetyValidationResult = safetyValidationResult;
        // i is (writeState + 97) % 2, which is 1 because writeState is even, so this throw is
        // skipped.
        if (i == 0) {
            throw null;
        }
        readState = (writeState + 33) % 128;
        if ((writeState + 33) % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Gets active terminal.
     *
     * @return the active terminal
     */
            public boolean getActiveTerminal() {
        writeState = (readState + 9) % 128;
        int i = (readState + 9) % 2;
        boolean z = this.activeTerminal;
        writeState = (readState + 83) % 128;
        if ((readState + 83) % 2 != 0) {
            int i2 = 36 / 0;
        }
        return z;
    }

    /**
     * Sets active terminal.
     *
     * @param activeTerminal the active terminal
     */
            public void setActiveTerminal(boolean activeTerminal) {
        writeState = (readState + 15) % 128;
        int i = (readState + 15) % 2;
        this.activeTerminal = activeTerminal;
        writeState = (readState + 31) % 128;
        int i2 = (readState + 31) % 2;
    }

    /**
     * Gets primary encryption key.
     *
     * @return the primary encryption key
     */
            public String getPrimaryEncryptionKey() {
        writeState = (readState + 105) % 128;
        int i = (readState + 105) % 2;
        // The key is kept as a plain String with an empty default. This class does not check or
        // transform it.
        String str = this.primaryEncryptionKey;
        writeState = (readState + 29) % 128;
        if ((readState + 29) % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return str;
    }

    /**
     * Sets primary encryption key.
     *
     * @param primaryEncryptionKey the primary encryption key
     */
            public void setPrimaryEncryptionKey(String primaryEncryptionKey) {
        writeState = (readState + 89) % 128;
        int i = (readState + 89) % 2;
        this.primaryEncryptionKey = primaryEncryptionKey;
        if (i != 0) {
            int i2 = 53 / 0;
        }
        writeState = (readState + 63) % 128;
        if ((readState + 63) % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Gets merchant detail.
     *
     * @return the merchant detail
     */
            public MerchantDetail getMerchantDetail() {
        readState = (writeState + 37) % 128;
        if ((writeState + 37) % 2 == 0) {
            super.hashCode();
            throw null;
        }
        // Returns the held object itself, not a copy, so changes made through it show in this
        // response.
        MerchantDetail merchantDetail = this.merchantDetail;
        return merchantDetail;
    }

    /**
     * Sets merchant detail.
     *
     * @param merchantDetail the merchant detail
     */
            public void setMerchantDetail(MerchantDetail merchantDetail) {
        readState = (writeState + 67) % 128;
        int i = (writeState + 67) % 2;
        // Stores the given reference as is, null included. Later reads return that same object.
        this.merchantDetail = merchantDetail;
        writeState = (readState + 3) % 128;
        int i2 = (readState + 3) % 2;
    }
}
