package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.util.Arrays;

/**
 * Transaction Status Information (tag 9B, 2 bytes, EMV Book 3 Annex C6): the functions performed
 * in the transaction. All bits start cleared.
 */
public class TransactionStatusInformation {

    private final byte[] bytes = new byte[2];

    public void reset() {
        Arrays.fill(bytes, (byte) 0);
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    /** Byte 1 bit 4. */
    public void setTerminalRiskManagementWasPerformed(boolean value) {
        bytes[0] = Util.setBit(bytes[0], 4, value);
    }

    @Override
    public String toString() {
        return Util.byteArrayToHexString(bytes);
    }
}
