package core.reader.fttecnologias.com.ftreadermanager.enums;

/** Reader status of a user interface request (EMV contactless Book A, table 9.6). */
public class Status {

    public enum eStatus {
        NOT_READY(0x00),
        IDLE(0x01),
        READY_TO_READ(0x02),
        PROCESSING(0x03),
        CARD_READ_SUCCESSFULLY(0x04),
        PROCESSING_ERROR(0x05),
        N_A(0xFF);

        private final int value;

        eStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** The status with the given one-byte hex code; N_A for any other code. */
    public static eStatus geteStatusFormHex(String hex) {
        int value = Integer.parseInt(hex, 16);
        for (eStatus status : eStatus.values()) {
            if (status.value == value) return status;
        }
        return eStatus.N_A;
    }
}
