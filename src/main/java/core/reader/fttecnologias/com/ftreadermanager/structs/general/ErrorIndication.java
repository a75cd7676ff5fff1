/*
 * Holds one error indication as three error levels, a status word and a message identifier. Each
 * field starts at its no-error or N_A value and changes only through its setter; no shown code
 * reads the fields back.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.general;

import core.reader.fttecnologias.com.ftreadermanager.enums.MessageIdentifier;

/** Error indication of a contactless outcome (EMV contactless Book C-2, data object DF8115). */
public class ErrorIndication {

    /** Level 1 (communication) errors. */
    public enum ErrorIndicationL1 { OK, TIME_OUT_ERROR, TRANSMISSION_ERROR, PROTOCOL_ERROR }

    /** Level 2 (kernel) errors. */
    public enum ErrorIndicationL2 { OK, CARD_DATA_MISSING, CAM_FAILED, STATUS_BYTES, PARSING_ERROR, MAX_LIMIT_EXCEEDED, CARD_DATA_ERROR, MAGSTRIPE_NOT_SUPPORTED, NO_PPSE, PPSE_FAULT, EMPTY_CANDIDATE_LIST, IDS_READ_ERROR, IDS_WRITE_ERROR, IDS_DATA_ERROR, IDS_NO_MATCHING_AC, TERMINAL_DATA_ERROR }

    /** Level 3 (terminal) errors. */
    public enum ErrorIndicationL3 { OK, TIME_OUT, STOP, AMOUNT_NOT_PRESENT }

    /**
     * OK at every level by default, so a set that recorded no error needs no setter calls.
     */
    private ErrorIndicationL1 l1 = ErrorIndicationL1.OK;
    private ErrorIndicationL2 l2 = ErrorIndicationL2.OK;
    private ErrorIndicationL3 l3 = ErrorIndicationL3.OK;
    /**
     * The status word kept as a hex string; its default is four zero digits.
     */
    private String sw12 = "0000";
    /**
     * Stays N_A until a message identifier is set.
     */
    private MessageIdentifier.eMessageIdentifier messageIdentifier = MessageIdentifier.eMessageIdentifier.N_A;

    public void setL1(ErrorIndicationL1 l1) {
        this.l1 = l1;
    }

    public void setL2(ErrorIndicationL2 l2) {
        this.l2 = l2;
    }

    public void setL3(ErrorIndicationL3 l3) {
        this.l3 = l3;
    }

    public void setSW12(String sw12) {
        this.sw12 = sw12;
    }

    public void setMessageIdentifier(MessageIdentifier.eMessageIdentifier messageIdentifier) {
        this.messageIdentifier = messageIdentifier;
    }
}
