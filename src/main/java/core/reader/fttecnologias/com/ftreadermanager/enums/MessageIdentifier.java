package core.reader.fttecnologias.com.ftreadermanager.enums;

/** Message identifiers of a user interface request (EMV contactless Book A, table 9.5). */
public class MessageIdentifier {

    public enum eMessageIdentifier {
        APPROVED(0x03),
        NOT_AUTHORISED(0x07),
        ENTER_PIN(0x09),
        PROCESSING_ERROR(0x0F),
        REMOVE_CARD(0x10),
        WELCOME(0x14),
        PRESENT_CARD(0x15),
        PROCESSING(0x16),
        CARD_READ_OK(0x17),
        INSERT_OR_SWIPE_CARD(0x18),
        PRESENT_ONE_CARD_ONLY(0x19),
        APPROVED_PLEASE_SIGN(0x1A),
        AUTHORISING_PLEASE_WAIT(0x1B),
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD(0x1C),
        PLEASE_INSERT_CARD(0x1D),
        SEE_PHONE(0x20),
        PRESENT_CARD_AGAIN(0x21),
        N_A(0xFF);

        private final int value;

        eMessageIdentifier(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The identifier with the given one-byte hex code; N_A for any other code. */
    public static eMessageIdentifier getMessageIdFormHex(String hex) {
        int value = Integer.parseInt(hex, 16);
        for (eMessageIdentifier id : eMessageIdentifier.values()) {
            if (id.value == value) return id;
        }
        return eMessageIdentifier.N_A;
    }
}
