/*
 * A mutable record of one outcome, filled field by field through its setters. A new set has every
 * enum field at N_A, every presence flag false, the removal time-out "00", and its own new
 * ErrorIndication and UIRDLog. Only the UIRD can be read back, through getUIRD; every other field
 * is write-only in this class.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

/**
 * Outcome parameter set of a contactless transaction (EMV contactless Book A, 6.2): the outcome,
 * what the reader does next, and the user interface request data. A new set already holds an
 * empty UIRD, so getUIRD never gives null.
 */
public class OutcomeParameterSet {

    /**
     * Each enum here has N_A, the value a new set holds until the matching setter is called.
     */
    public enum OPSStatus { APPROVED, DECLINED, ONLINE_REQUEST, END_APPLICATION, SELECT_NEXT, TRY_ANOTHER_INTERFACE, TRY_AGAIN, N_A }

    public enum OPSStart { A, B, C, D, N_A }

    public enum OPSOnlineResponseData { EMV_DATA, ANY, N_A }

    public enum OPSCVM { NO_CVM, OBTAIN_SIGNATURE, ONLINE_PIN, CONFIRMATION_CODE_VERIFIED, N_A }

    public enum OPSReceipt { YES, N_A }

    public enum OPSAlternativeInterfacePref { CONTACT_CHIP, MAG_STRIPE, N_A }

    /**
     * Has only N_A, because a real field-off request is a hold time, which is why the field below
     * is a String and not this enum.
     */
    public enum OPSFieldOffRequest { N_A }

    private OPSStatus status = OPSStatus.N_A;
    private OPSStart start = OPSStart.N_A;
    private OPSOnlineResponseData onlineResponse = OPSOnlineResponseData.N_A;
    private OPSCVM cvm = OPSCVM.N_A;
    /**
     * These four presence flags start false, meaning absent, until set.
     */
    private boolean uiRequestOnOutcomePresent;
    private boolean uiRequestOnRestartPresent;
    private boolean dataRecordPresent;
    private boolean discretionaryDataPresent;
    private OPSReceipt receipt = OPSReceipt.N_A;
    private OPSAlternativeInterfacePref alternativeInterfacePreference = OPSAlternativeInterfacePref.N_A;
    /**
     * Stored as the enum's name, so the field holds either the text "N_A" or a hold time written
     * as a string.
     */
    private String fieldOffRequest = OPSFieldOffRequest.N_A.name();
    private String removalTimeOut = "00";
    /**
     * A new set gets its own ErrorIndication with every level at OK; setErrorIndicationLog
     * replaces it with the object it is given.
     */
    private ErrorIndication errorIndicationLog = new ErrorIndication();
    /**
     * Created here so that a new set returns an object from getUIRD before any setUIRD call.
     */
    private UIRDLog uird = new UIRDLog();

    public void setStatus(OPSStatus status) {
        this.status = status;
    }

    public void setStart(OPSStart start) {
        this.start = start;
    }

    public void setOnlineResponse(OPSOnlineResponseData onlineResponse) {
        this.onlineResponse = onlineResponse;
    }

    public void setCVM(OPSCVM cvm) {
        this.cvm = cvm;
    }

    public void setUIRequestOnOutcomePresent(boolean present) {
        this.uiRequestOnOutcomePresent = present;
    }

    public void setUIRequestOnRestartPresent(boolean present) {
        this.uiRequestOnRestartPresent = present;
    }

    public void setDataRecordPresent(boolean present) {
        this.dataRecordPresent = present;
    }

    public void setDiscretionaryDataPresent(boolean present) {
        this.discretionaryDataPresent = present;
    }

    public void setReceipt(OPSReceipt receipt) {
        this.receipt = receipt;
    }

    public void setAlternativeInterfacePreference(OPSAlternativeInterfacePref preference) {
        this.alternativeInterfacePreference = preference;
    }

    /** The field-off request: N_A, or the hold time in units of 100 ms. */
    public void setFieldOffRequest(String fieldOffRequest) {
        this.fieldOffRequest = fieldOffRequest;
    }

    public void setRemovalTimeOut(String removalTimeOut) {
        this.removalTimeOut = removalTimeOut;
    }

    public void setErrorIndicationLog(ErrorIndication errorIndicationLog) {
        this.errorIndicationLog = errorIndicationLog;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this set.
     */
    public UIRDLog getUIRD() {
        return uird;
    }

    public void setUIRD(UIRDLog uird) {
        this.uird = uird;
    }
}
