package core.reader.fttecnologias.com.ftreadermanager.structs.request;

import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;

/**
 * Data holder for the 0800 message that reports the security state found on the device.
 * Its getters are what hpte_iso_tlv reads to build the TLV message; nothing in the code sets it, so
 * it carries its defaults.
 */
public class SecurityCheckCountRequest {

    // Fields ISO 8583
    private String messageType          = "0800";   //-> Longitud = 4
    private String processingCode       = "930000"; //-> Longitud = 6
    private String systemTrace          = "";
    private String jackSerial = "";
    private String imeiKsn = "";
    private String deviceType = "";
    private String userName = "";
    private String userPassword = "";
    private GeneralSecurityException securityMessage = GeneralSecurityException.NONE;

    public String getMessageType() {
        return messageType;
    }

    public String getProcessingCode() {
        return processingCode;
    }

    public String getSystemTrace() {
        return systemTrace;
    }

    public String getJackSerial() {
        return jackSerial;
    }

    public String getImeiKsn() {
        return imeiKsn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public GeneralSecurityException getSecurityMessage() {
        return securityMessage;
    }
}
