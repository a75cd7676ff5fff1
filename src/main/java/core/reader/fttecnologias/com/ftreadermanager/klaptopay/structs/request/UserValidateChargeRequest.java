/*
 * Holds the nine text values of a request that validates a charge, as a mutable bean with one
 * getter and setter per field. Every field starts as an empty string, and each setter replaces it
 * with the value passed in, null included, without checking it.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request;

public class UserValidateChargeRequest {
    // #[Fields]
    private String applicationName = "";
    private String applicationPassword = "";
    private String userEmail = "";
    /**
     * Nothing here checks that the charge identifier is filled in, so a request whose setter was
     * never called carries "" for it.
     */
    private String chargeId = "";
    private String applicationVersion = "";
    private String applicationDeviceManufacturer = "";
    private String applicationSafetyResult = "";
    /**
     * The transaction and transport-key values are kept as plain strings only; this class neither
     * parses nor formats them.
     */
    private String applicationTransactionKsn = "";
    private String applicationTransportKey = "";
    // #[Methods]
    public String getApplicationName() {
        return this.applicationName;
    }

    public void setApplicationName(String str) {
        this.applicationName = str;
    }

    public String getApplicationPassword() {
        return this.applicationPassword;
    }

    public void setApplicationPassword(String str) {
        this.applicationPassword = str;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public void setUserEmail(String str) {
        this.userEmail = str;
    }

    public String getChargeId() {
        return this.chargeId;
    }

    public void setChargeId(String str) {
        this.chargeId = str;
    }

    public String getApplicationVersion() {
        return this.applicationVersion;
    }

    public void setApplicationVersion(String str) {
        this.applicationVersion = str;
    }

    public String getApplicationDeviceManufacturer() {
        return this.applicationDeviceManufacturer;
    }

    public void setApplicationDeviceManufacturer(String str) {
        this.applicationDeviceManufacturer = str;
    }

    public String getApplicationSafetyResult() {
        return this.applicationSafetyResult;
    }

    public void setApplicationSafetyResult(String str) {
        this.applicationSafetyResult = str;
    }

    public String getApplicationTransactionKsn() {
        return this.applicationTransactionKsn;
    }

    public void setApplicationTransactionKsn(String str) {
        this.applicationTransactionKsn = str;
    }

    public String getApplicationTransportKey() {
        return this.applicationTransportKey;
    }

    /**
     * As with the other setters, a later call overwrites the earlier value, so one instance reused
     * across requests keeps the last value set.
     */
    public void setApplicationTransportKey(String str) {
        this.applicationTransportKey = str;
    }
}
