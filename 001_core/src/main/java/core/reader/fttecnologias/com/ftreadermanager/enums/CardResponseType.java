package core.reader.fttecnologias.com.ftreadermanager.enums;

/** Outcomes of a card read that the kernel reports besides the card data. */
public enum CardResponseType {
    READING_CARD_ERROR,
    OFFLINE_DECLINED,
    RESTART_TRANSACTION,
    SELECT_NEXT_AID,
    TRANSACTION_CANCELLED_BY_USER,
    USER_CAN_REMOVE_CARD,
    VISA_REFER_CARD_HOLDER_TO_PAYMENT_DEVICE,
    WAVE_CONTACTLESS_CARD
}
