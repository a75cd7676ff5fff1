package core.reader.fttecnologias.com.ftreadermanager.iso7816;

import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * Application Identifier (ISO 7816-5): a 5-byte registered application provider identifier (RID)
 * followed by up to 11 bytes of proprietary extension, 5 to 16 bytes in all.
 */
public class AID {

    private final byte[] aid;

    public AID(byte[] aid) {
        if (aid == null || aid.length < 5 || aid.length > 16) {
            throw new SmartCardException("An AID has 5 to 16 bytes. Length=" + (aid == null ? 0 : aid.length));
        }
        this.aid = aid.clone();
    }

    public byte[] getAIDBytes() {
        return aid.clone();
    }

    /** The AID as hex, e.g. "A0000000031010". */
    @Override
    public String toString() {
        return Util.byteArrayToHexString(aid);
    }
}
