package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response;

/**
 * Holder for one voucher-registration reply. Each accessor reads or writes one field and also
 * updates the two static counters, which all instances share.
 */
public class UserRegisterVoucherDataResponse {
    // Rolling counters; their parity keeps the throwing branches below from ever running.
    private static int readState = 1;
    /**
     * readState is only ever given odd values and writeState only even ones. Each is set to the
     * other plus a constant, and the remainder modulo 128 keeps the parity.
     */
    private static int writeState = 0;
    /**
     * Fields start as empty strings and false, so a getter returns null only after its setter was
     * given null. Setters store the argument unchanged.
     */
    private String applicationName = "";
    private String userName = "";
    private boolean approved = false;
    private String apiStatus = "";
    private String reasonText = "";
    private String responseCode = "";

    /**
     * Gets application name.
     *
     * @return the application name
     */
            public String getApplicationName() {
        // Worked example: with writeState 0, readState becomes (0 + 1) % 128 = 1, and writeState
        // then becomes (1 + 105) % 128 = 106. Every guard below tests the opposite parity.
        // Changing one added constant between odd and even would make that accessor throw.
        readState = (writeState + 1) % 128;
        String applicationName = this.applicationName;
        if ((writeState + 1) % 2 == 0) {
            int i = 46 / 0;
        }
        writeState = (readState + 105) % 128;
        if ((readState + 105) % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return applicationName;
    }

    /**
     * Sets application name.
     *
     * @param applicationName the application name
     */
            public void setApplicationName(String applicationName) {
        readState = (writeState + 51) % 128;
        int i = (writeState + 51) % 2;
        // The field is assigned before the counter steps, so a failure there would still leave the
        // new value in place.
        this.applicationName = applicationName;
        writeState = (readState + 99) % 128;
        int i2 = (readState + 99) % 2;
    }

    /**
     * Gets user name.
     *
     * @return the user name
     */
            public String getUserName() {
        writeState = (readState + 3) % 128;
        if ((readState + 3) % 2 != 0) {
            super.hashCode();
            throw null;
        }
        String userName = this.userName;
        readState = (writeState + 81) % 128;
        int i2 = (writeState + 81) % 2;
        return userName;
    }

    /**
     * Sets user name.
     *
     * @param userName the user name
     */
            public void setUserName(String userName) {
        readState = (writeState + 71) % 128;
        int i = (writeState + 71) % 2;
        this.userName = userName;
        writeState = (readState + 91) % 128;
        if ((readState + 91) % 2 != 0) {
            int i2 = 15 / 0;
        }
    }

    /**
     * Is approved boolean.
     *
     * @return the boolean
     */
            public boolean isApproved() {
        readState = (writeState + 53) % 128;
        if ((writeState + 53) % 2 == 0) {
            // throw null raises a NullPointerException. Because writeState is even, writeState +
            // 53 is odd and this branch is skipped.
            throw null;
        }
        boolean z = this.approved;
        return z;
    }

    /**
     * Sets approved.
     *
     * @param approved the approved
     */
            public void setApproved(boolean approved) {
        writeState = (readState + 113) % 128;
        int i = (readState + 113) % 2;
        this.approved = approved;
        if (i != 0) {
            super.hashCode();
            throw null;
        }
        readState = (writeState + 91) % 128;
        int i2 = (writeState + 91) % 2;
    }

    /**
     * Gets api status.
     *
     * @return the api status
     */
            public String getApiStatus() {
        writeState = (readState + 13) % 128;
        String apiStatus = this.apiStatus;
        if ((readState + 13) % 2 != 0) {
            int i = 47 / 0;
        }
        readState = (writeState + 79) % 128;
        int i2 = (writeState + 79) % 2;
        return apiStatus;
    }

    /**
     * Sets api status.
     *
     * @param apiStatus the api status
     */
            public void setApiStatus(String apiStatus) {
        writeState = (readState + 15) % 128;
        int i = (readState + 15) % 2;
        this.apiStatus = apiStatus;
        readState = (writeState + 73) % 128;
        if ((writeState + 73) % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Gets reason text.
     *
     * @return the reason text
     */
            public String getReasonText() {
        readState = (writeState + 83) % 128;
        int i = (writeState + 83) % 2;
        String reasonText = this.reasonText;
        writeState = (readState + 27) % 128;
        int i2 = (readState + 27) % 2;
        return reasonText;
    }

    /**
     * Sets reason text.
     *
     * @param reasonText the reason text
     */
            public void setReasonText(String reasonText) {
        writeState = (readState + 11) % 128;
        int i = (readState + 11) % 2;
        this.reasonText = reasonText;
        readState = (writeState + 113) % 128;
        int i2 = (writeState + 113) % 2;
    }

    /**
     * Gets response code.
     *
     * @return the response code
     */
            public String getResponseCode() {
        readState = (writeState + 39) % 128;
        if ((writeState + 39) % 2 == 0) {
            throw null;
        }
        String responseCode = this.responseCode;
        readState = (writeState + 101) % 128;
        int i2 = (writeState + 101) % 2;
        return responseCode;
    }

    /**
     * Sets response code.
     *
     * @param responseCode the response code
     */
            public void setResponseCode(String responseCode) {
        writeState = (readState + 69) % 128;
        int i = (readState + 69) % 2;
        this.responseCode = responseCode;
        writeState = (readState + 3) % 128;
        int i2 = (readState + 3) % 2;
    }
}
