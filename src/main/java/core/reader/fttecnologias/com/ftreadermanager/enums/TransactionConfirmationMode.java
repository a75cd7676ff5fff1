package core.reader.fttecnologias.com.ftreadermanager.enums;

/** Whether a transaction is confirmed without asking the user. */
public enum TransactionConfirmationMode {
    AUTOMATIC_CONFIRMATION
}
