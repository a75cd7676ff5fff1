package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * Application Usage Control (tag 9F07, EMV Book 3 Annex C2): the issuer's restrictions on where
 * and for what the application may be used. Byte 1 bit 2 allows ATMs and bit 1 every other
 * terminal.
 */
public class ApplicationUsageControl {

    private final byte byte1;
    private final byte byte2;

    public ApplicationUsageControl(byte byte1, byte byte2) {
        this.byte1 = byte1;
        this.byte2 = byte2;
    }

    public boolean validAtATMs() {
        return Util.isBitSet(byte1, 2);
    }

    public boolean validAtTerminalsOtherThanATMs() {
        return Util.isBitSet(byte1, 1);
    }

    @Override
    public String toString() {
        return Util.byteArrayToHexString(new byte[]{byte1, byte2});
    }
}
