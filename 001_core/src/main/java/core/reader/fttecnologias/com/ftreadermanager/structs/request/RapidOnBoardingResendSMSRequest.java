package core.reader.fttecnologias.com.ftreadermanager.structs.request;

/**
 * Data holder for the 0800 message that asks the host to send the on-boarding SMS code again.
 * Its getters are what hpte_iso_tlv reads to build the TLV message; nothing in the code sets it, so
 * it carries its defaults.
 */
public class RapidOnBoardingResendSMSRequest {

    // Fields ISO 8583
    private String messageType          = "0800";   //-> Longitud = 4
    private String processingCode       = "862000"; //-> Longitud = 6
    private String systemTrace          = "";
    private String jackSerial = "";
    private String imeiKsn = "";
    private String deviceType = "";
    private String userCallerCountryCode = "";
    private String userCallerId = "";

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

    public String getUserCallerCountryCode() {
        return userCallerCountryCode;
    }

    public String getUserCallerId() {
        return userCallerId;
    }
}
