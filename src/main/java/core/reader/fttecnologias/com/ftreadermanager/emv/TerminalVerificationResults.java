package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.util.Arrays;

/**
 * Terminal Verification Results (tag 95, 5 bytes, EMV Book 3 Annex C5): the terminal's record of
 * the checks that failed during the transaction. All bits start cleared.
 */
public class TerminalVerificationResults {

    private final byte[] bytes = new byte[5];

    public void reset() {
        Arrays.fill(bytes, (byte) 0);
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    /** Byte 2 bit 8. */
    public void setICCAndTerminalHaveDifferentApplicationVersions(boolean value) {
        set(2, 8, value);
    }

    /** Byte 2 bit 7. */
    public void setExpiredApplication(boolean value) {
        set(2, 7, value);
    }

    /** Byte 2 bit 6. */
    public void setApplicationNotYetEffective(boolean value) {
        set(2, 6, value);
    }

    /** Byte 2 bit 5. */
    public void setRequestedServiceNotAllowedForCardProduct(boolean value) {
        set(2, 5, value);
    }

    /** Byte 2 bit 4. */
    public void setNewCard(boolean value) {
        set(2, 4, value);
    }

    /** Byte 4 bit 8. */
    public void setTransactionExceedsFloorLimit(boolean value) {
        set(4, 8, value);
    }

    /** Byte 4 bit 7. */
    public void setLowerConsecutiveOfflineLimitExceeded(boolean value) {
        set(4, 7, value);
    }

    /** Byte 4 bit 6. */
    public void setUpperConsecutiveOfflineLimitExceeded(boolean value) {
        set(4, 6, value);
    }

    private void set(int byteNumber, int bit, boolean value) {
        bytes[byteNumber - 1] = Util.setBit(bytes[byteNumber - 1], bit, value);
    }

    @Override
    public String toString() {
        return Util.byteArrayToHexString(bytes);
    }
}
