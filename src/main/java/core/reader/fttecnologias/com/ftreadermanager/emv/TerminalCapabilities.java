package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * Terminal Capabilities (tag 9F33, 3 bytes, EMV Book 4 Annex A2): card data input, CVM and
 * security capabilities. The CVM byte (byte 2) is a CVMCapability.
 */
public class TerminalCapabilities {

    private final byte[] bytes;
    private final CVMCapability cvmCapability;

    public TerminalCapabilities(byte[] bytes) {
        if (bytes.length != 3) {
            throw new SmartCardException("Terminal Capabilities must be 3 bytes. Length=" + bytes.length);
        }
        this.bytes = bytes.clone();
        this.cvmCapability = new CVMCapability(new byte[]{bytes[1]});
    }

    /** Byte 2 bit 7. */
    public boolean isEncipheredPinForOnlineVerification() {
        return cvmCapability.isEncipheredPinForOnlineVerification();
    }

    @Override
    public String toString() {
        return Util.byteArrayToHexString(bytes);
    }
}
