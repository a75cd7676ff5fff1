package core.reader.fttecnologias.com.ftreadermanager.structs.request;

/**
 * Data holder for the 0800 message that sends the SMS code the user typed for validation.
 * Its getters are what hpte_iso_tlv reads to build the TLV message; nothing in the code sets it, so
 * it carries its defaults.
 */
public class RapidOnBoardingValidateSMSCodeRequest extends RapidOnBoardingSendSMSRequest {

    private String confirmationCode = "";

    public RapidOnBoardingValidateSMSCodeRequest() {
        super("863000");
    }

    public String getConfirmationCode() {
        return confirmationCode;
    }
}
