package core.reader.fttecnologias.com.ftreadermanager.structs.request;

/**
 * Data holder for the 0800 message that asks the host to send the on-boarding SMS code.
 * Its getters are what hpte_iso_tlv reads to build the TLV message; nothing in the code sets it, so
 * it carries its defaults.
 */
public class RapidOnBoardingSendSMSRequest {

    // Fields ISO 8583
    private String messageType          = "0800";   //-> Longitud = 4
    private final String processingCode; //-> Longitud = 6
    private String systemTrace          = "";
    private String jackSerial = "";
    private String imeiKsn = "";
    private String deviceType = "";
    private String userCallerCountryCode = "";
    private String userCallerId = "";

    public RapidOnBoardingSendSMSRequest() {
        this("861000");
    }

    /** The resend and validate requests carry the same fields under their own processing code. */
    protected RapidOnBoardingSendSMSRequest(String processingCode) {
        this.processingCode = processingCode;
    }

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
