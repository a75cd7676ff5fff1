package core.reader.fttecnologias.com.ftreadermanager.structs.request;

/**
 * Data holder for the 0800 message that asks the host to send the on-boarding SMS code again.
 * Its getters are what hpte_iso_tlv reads to build the TLV message; nothing in the code sets it, so
 * it carries its defaults.
 */
public class RapidOnBoardingResendSMSRequest extends RapidOnBoardingSendSMSRequest {

    public RapidOnBoardingResendSMSRequest() {
        super("862000");
    }
}
