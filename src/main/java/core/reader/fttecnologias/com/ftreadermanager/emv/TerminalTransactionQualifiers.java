package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * Terminal Transaction Qualifiers (tag 9F66, 4 bytes, EMV Contactless Book C-3): what the reader
 * supports and requires for this transaction. Byte 1 bit 3 is online PIN supported and bit 2
 * signature supported; byte 2 bit 7 is CVM required.
 */
public class TerminalTransactionQualifiers {

    private final byte[] bytes;

    public TerminalTransactionQualifiers(byte[] bytes) {
        if (bytes.length != 4) {
            throw new SmartCardException("TTQ must be 4 bytes. Length=" + bytes.length);
        }
        this.bytes = bytes.clone();
    }

    public boolean onlinePINsupported() {
        return Util.isBitSet(bytes[0], 3);
    }

    public boolean signatureSupported() {
        return Util.isBitSet(bytes[0], 2);
    }

    public boolean cvmRequired() {
        return Util.isBitSet(bytes[1], 7);
    }

    @Override
    public String toString() {
        return Util.byteArrayToHexString(bytes);
    }
}
