/*
 * Holds the three result bytes of a cardholder verification step as separate fields. They are set
 * at construction or through setCVMResults, and reset zeroes them. The first two bytes are read
 * through CVRule to describe the method and the condition, and toString joins the hex of each byte
 * with those descriptions.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;

public class CVMResults {

    private byte byte1, byte2, byte3;

    public CVMResults() {
        this((byte)0x00, (byte)0x00, (byte)0x00);
    }

    /**
     * Requires exactly three bytes. The values are copied into fields, so the caller's array is
     * not kept.
     */
    public CVMResults(byte[] abyte) {
        if (abyte.length != 3)
            throw new SmartCardException("CVMResults must be initialized with 3 bytes. Length=" + abyte.length);
        else {
            byte1 = abyte[0];
            byte2 = abyte[1];
            byte3 = abyte[2];
        }
    }

    public CVMResults(byte byte1, byte byte2, byte byte3) {
        this.byte1 = byte1;
        this.byte2 = byte2;
        this.byte3 = byte3;
    }

    public void setCVMResults(byte byte1, byte byte2, byte byte3) {
        this.byte1 = byte1;
        this.byte2 = byte2;
        this.byte3 = byte3;
    }

    public void reset() {
        this.byte1 = 0x00;
        this.byte2 = 0x00;
        this.byte3 = 0x00;
    }

    /**
     * Builds a new array on each call, so changes to the returned array do not reach this object.
     */
    public byte[] getBytes() {
        return new byte[]{byte1, byte2, byte3};
    }

    /**
     * Only byte1 and byte2 go into the CVRule. The two four-byte arrays are zero-filled, and byte3
     * is not used.
     */
    public CVRule getCardholderVerificationMethod() {
        return new CVRule(byte1, byte2, new byte[4], new byte[4]);
    }

    public String getConditionCodeDescription() {
        return new CVRule(this.byte1, this.byte2, new byte[4], new byte[4]).getConditionCodeDescription();
    }

    @Override
    public String toString() {
        String str = "";
        str += ("CVMResult byte1: " + CustomUtils.byteToHex(byte1));
        str += ("\n CVM: " + getCardholderVerificationMethod().skip.getDescription());
        str += ("\n CVMResult byte2: " + CustomUtils.byteToHex(byte2));
        str += ("\n Condition Description: " + getConditionCodeDescription());
        str += ("\n CVMResult byte3: " + CustomUtils.byteToHex(byte3));
        return str;
    }

    public static void main(String[] args) {
        CustomUtils.printLog('I',"ContactlessReaderTAG", new CVMResults((byte) 0x68, (byte)0x00, (byte)0x00).toString());
    }
}
