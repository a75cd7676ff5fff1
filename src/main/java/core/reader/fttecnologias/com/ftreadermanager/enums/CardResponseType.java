package core.reader.fttecnologias.com.ftreadermanager.enums;

/**
 * Outcomes of a card read that the kernel reports besides the card data, and the reader states
 * that InternalKlapToPayMessageManager logs.
 */
public enum CardResponseType {
    READING_CARD_ERROR,
    OFFLINE_DECLINED,
    RESTART_TRANSACTION,
    SELECT_NEXT_AID,
    TRANSACTION_CANCELLED_BY_USER,
    USER_CAN_REMOVE_CARD,
    VISA_REFER_CARD_HOLDER_TO_PAYMENT_DEVICE,
    WAVE_CONTACTLESS_CARD,
    CARD_READER_TIMEOUT,
    INSERT_CARD,
    CARD_CONTACTLESS_READING,
    CARD_CONTACTED_READING,
    REMOVE_CARD,
    BEEP_CORRECT,
    BEEP_ERROR,
    CARD_BLOCKED,
    CARD_DETECTED,
    CARD_WAIT_TIMEOUT,
    INSERT_OR_SWIPE_CARD,
    SWIPE_CARD,
    REMOVE_CARD_FIRST,
    REMOVED_CARD,
    DCC_OPTIONS,
    FALLBACK_TO_CONTACT
}
