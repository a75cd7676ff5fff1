package core.reader.fttecnologias.com.ftreadermanager.structs.card;

/** The result of one step of a card read (select, processing options, records, contactless data). */
public class ProcessCardDataResult {

    public enum result {
        OK,
        GENERAL_ERROR,
        INVALID_APP_TO_SELECT_OR_NULL,
        MISSING_MANDATORY_DATA,
        BLOCKED_APPLICATION,
        CONTINUE_NEXT_AID_IF_AVAILABLE,
        APP_ALREADY_INITIALIZED_ON_ICC,
        COMMAND_NOT_ALLOWED_CONDITIONS_OF_USE_NOT_SATISFIED,
        RESPONSE_RESTART_TRANSACTION,
        COMMAND_CANCELLED_STOP_CURRENT_TRANSACTION,
        STOP_THE_CURRENT_TRANSACTION,
        REFER_CARDHOLDER_TO_PAYMENT_DEVICE,
        COULD_NOT_VERIFY_CVM,
        CID_AAC
    }

    private result processResult = result.GENERAL_ERROR;
    private boolean canContinueProcess;
    private byte[] sw;

    public result getProcessResult() {
        return processResult;
    }

    public void setProcessResult(result processResult) {
        this.processResult = processResult;
    }

    /** Whether the read goes on to its next step. */
    public boolean canContinueProcess() {
        return canContinueProcess;
    }

    public void setCanContinueProcess(boolean canContinueProcess) {
        this.canContinueProcess = canContinueProcess;
    }

    /** The status word of the card's answer to this step. */
    public void setSW(byte[] sw) {
        this.sw = sw;
    }
}
