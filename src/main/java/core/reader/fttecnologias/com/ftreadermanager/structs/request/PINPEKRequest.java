/*
 * Holds the values for an ISO 8583 request with message type 0800 and processing code 880000,
 * carrying user, device and key-serial fields. A caller fills it through the setters and reads
 * every field back through the getters. The class does no formatting, padding or validation
 * itself.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.request;

public class PINPEKRequest {

    // Fields ISO 8583
    private String messageType          = "0800";   //-> Longitud = 4
    /**
     * Message type and processing code have no setters, so every instance reports 0800 and 880000;
     * the fixed processing code is what separates it from RapidOnBoardingRequest, which uses
     * 860000.
     */
    private String processingCode       = "880000"; //-> Longitud = 6
    /**
     * Every String field starts as an empty string rather than null, so a getter returns an empty
     * value until its setter runs; a setter stores null if it is given null.
     */
    private String systemTrace          = "";

    private String jackSerial           = "";
    private String userName             = "";
    private String userPassword         = "";
    private String deviceType           = "";
    private String transportKey         = "";
    private String dukptKsn             = "";
    private String imeiKsn              = "";

    public String getMessageType() {
        return messageType;
    }

    public String getProcessingCode() {
        return processingCode;
    }

    public String getSystemTrace() {
        return systemTrace;
    }

    public void setSystemTrace(String systemTrace) {
        this.systemTrace = systemTrace;
    }

    public String getJackSerial() {
        return jackSerial;
    }

    public void setJackSerial(String jackSerial) {
        this.jackSerial = jackSerial;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTransportKey() {
        return transportKey;
    }

    public void setTransportKey(String transportKey) {
        this.transportKey = transportKey;
    }

    public String getDukptKSN() {
        return dukptKsn;
    }

    public void setDukptKSN(String dukptKsn) {
        this.dukptKsn = dukptKsn;
    }

    public String getImeiKSN() {
        return imeiKsn;
    }

    public void setImeiKSN(String imeiKsn) {
        this.imeiKsn = imeiKsn;
    }
}
