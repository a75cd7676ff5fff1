package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.enums.MessageIdentifier;
import core.reader.fttecnologias.com.ftreadermanager.enums.Status;

/**
 * One row of a Mastercard phone message table (data object DF8131): when the POS cardholder
 * interaction information masked with PCIIMask equals PCIIValue, the reader shows the message with
 * this status.
 */
public class PhoneMessageTableRow {
    private String rawRow;
    private String pciiMask;
    private String pciiValue;
    private MessageIdentifier.eMessageIdentifier messageIdentifier;
    private Status.eStatus status;

    public void setRawRow(String rawRow) {
        this.rawRow = rawRow;
    }

    public void setPCIIMask(String pciiMask) {
        this.pciiMask = pciiMask;
    }

    public void setPCIIValue(String pciiValue) {
        this.pciiValue = pciiValue;
    }

    public void setMessageIdentifier(MessageIdentifier.eMessageIdentifier messageIdentifier) {
        this.messageIdentifier = messageIdentifier;
    }

    public void setStatus(Status.eStatus status) {
        this.status = status;
    }
}
