package core.reader.fttecnologias.com.ftreadermanager.enums;

/**
 * ISO 7816-4 status words (SW1 SW2) that the kernel tells apart in card answers. getSW gives the
 * same signed short as CardResponse.getSW, so the two compare with ==.
 */
public enum SW {

    /** 90 00: normal processing. */
    SUCCESS(0x9000),
    /** 62 83: warning, the selected file is invalidated (a blocked application answers this to SELECT). */
    SELECTED_FILE_INVALIDATED(0x6283),
    /** 69 85: command not allowed, conditions of use not satisfied. */
    COMMAND_NOT_ALLOWED_CONDITIONS_OF_USE_NOT_SATISFIED(0x6985),
    /** 69 86: command not allowed, no current EF. */
    COMMAND_NOT_ALLOWED_NO_CURRENT_EF(0x6986);

    private final short sw;

    SW(int sw) {
        this.sw = (short) sw;
    }

    public short getSW() {
        return sw;
    }
}
