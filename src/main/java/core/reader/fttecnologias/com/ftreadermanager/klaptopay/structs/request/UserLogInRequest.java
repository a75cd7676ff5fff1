/*
 * Holds the five text values of a user log-in request as a mutable bean: callers fill it through
 * the setters and read each value back through the matching getter.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request;

public class UserLogInRequest {
    // #[Fields]
    private String applicationName = "";
    /**
     * Each field starts as an empty string, so a getter returns "" rather than null until its
     * setter runs; the setters store whatever they receive, null included.
     */
    private String userEmail = "";
    private String userPassword = "";
    private String applicationSerial = "";
    private String userPushTokenId = "";
    // #[Methods]
    public String getApplicationName() {
        return this.applicationName;
    }

    public void setApplicationName(String str) {
        this.applicationName = str;
    }

    public String getUserEmail() {
        return this.userEmail;
    }

    public void setUserEmail(String str) {
        this.userEmail = str;
    }

    public String getUserPassword() {
        return this.userPassword;
    }

    public void setUserPassword(String str) {
        this.userPassword = str;
    }

    public String getApplicationSerial() {
        return this.applicationSerial;
    }

    public void setApplicationSerial(String str) {
        this.applicationSerial = str;
    }

    public String getUserPushTokenId() {
        return this.userPushTokenId;
    }

    public void setUserPushTokenId(String str) {
        this.userPushTokenId = str;
    }
}
