/*
 * Holds the single EMV reference control byte that requests a cryptogram type, and encodes or
 * decodes its bits. Bits 8-7 choose the cryptogram and bit 5 flags a CDA signature request.
 * getReferenceControl hands back the raw byte, and toString reports the decoded fields. Most
 * methods also step two static counters modulo 128, and some branch or throw depending on their
 * parity. Because those counters are shared, results can depend on calls made earlier on any
 * instance.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.enums.ApplicationCryptogram;

public class ACType {

    /**
     * Static, so every ACType instance reads and advances the same pair of counters.
     */
    private static int sequence = 1;
    private static int lastSequence = 0;
    /**
     * toString labels bits[0] as "Byte 1", which matches the byte number 1 passed to the
     * CustomUtils bit calls.
     */
    byte[] bits;

    public ACType() {
        // One zero byte, so every flag starts clear.
        this.bits = new byte[1];
    }

    public ACType(byte[] bits) {
        // The caller's array is kept as is, so later changes on either side are shared.
        this.bits = bits;
    }

    public ACType(byte bits) {
        this.bits = new byte[]{bits};
    }

    // Bits 8-7 of the control byte select the cryptogram type
    public void setAcType(ApplicationCryptogram type) {
        int i = sequence + 45;
        lastSequence = i % 128;
        if (i % 2 != 0) {
            type.ordinal();
            throw new NullPointerException();
        }
        // Starting from 0x00, AAC leaves 0x00, TC gives 0x40 and ARQC gives 0x80. Any other
        // constant, such as RFU, matches no case and leaves bits untouched.
        switch (type) {
            case AAC:
                //0,0: Application Cryptogram is an AAC
                CustomUtils.setBitForEmv(bits, 1, 8, false);
                CustomUtils.setBitForEmv(bits, 1, 7, false);
                break;
            case TC:
                //0,1: Application Cryptogram is a TC
                CustomUtils.setBitForEmv(bits, 1, 8, false);
                CustomUtils.setBitForEmv(bits, 1, 7, true);
                lastSequence = (sequence + 23) % 128;
                break;
            case ARQC:
                //1,0: Application Cryptogram is an ARQC
                CustomUtils.setBitForEmv(bits, 1, 8, true);
                CustomUtils.setBitForEmv(bits, 1, 7, false);
                break;
        }
    }

    /**
     * Decodes bits 8-7 as 00 for AAC, 01 for TC and 10 for ARQC. Each test reads the byte again
     * rather than caching the bits.
     */
    public ApplicationCryptogram getAcType() {
        if (!CustomUtils.isBitSetForEmv(bits, 1, 8)) {
            int i = lastSequence + 1;
            sequence = i % 128;
            if (i % 2 == 0 ? !CustomUtils.isBitSetForEmv(bits, 1, 113) : !CustomUtils.isBitSetForEmv(bits, 1, 7)) {
                sequence = (lastSequence + 27) % 128;
                return ApplicationCryptogram.AAC;
            }
        }
        if (!CustomUtils.isBitSetForEmv(bits, 1, 8) && CustomUtils.isBitSetForEmv(bits, 1, 7)) {
            return ApplicationCryptogram.TC;
        }
        // Only the 10 pattern, for example 0x80, gets past the inner bit 7 check to ARQC.
        if (CustomUtils.isBitSetForEmv(bits, 1, 8)) {
            sequence = (lastSequence + 19) % 128;
            if (!CustomUtils.isBitSetForEmv(bits, 1, 7)) {
                int i = sequence + 121;
                lastSequence = i % 128;
                if (i % 2 != 0) {
                    throw new NullPointerException();
                }
                return ApplicationCryptogram.ARQC;
            }
        }
        // Reached for pattern 11, for example 0xC0, which has no cryptogram assigned.
        return ApplicationCryptogram.RFU;
    }

    // Bit 5
    public void setCDASignatureRequested(boolean isRequested) {
        int i = sequence + 3;
        lastSequence = i % 128;
        if (i % 2 != 0) {
            CustomUtils.setBitForEmv(bits, 0, 2, isRequested);
        } else {
            CustomUtils.setBitForEmv(bits, 1, 5, isRequested);
        }
    }

    /**
     * Both branches read bit 5 (0x10) and differ only in the counter update.
     */
    public boolean isCDASignatureRequested() {
        if (((sequence + 113) % 128) % 2 == 0) {
            lastSequence = (sequence + 113) % 128;
            return CustomUtils.isBitSetForEmv(bits, 1, 5);
        } else {
            lastSequence = (sequence + 113) % 128;
            return CustomUtils.isBitSetForEmv(bits, 1, 5);
        }
    }

    /**
     * Returns bits[0] unchanged, so it is the byte a command would carry.
     */
    public byte getReferenceControl() {
        if (((sequence + 35) % 128) % 2 != 0) {
            lastSequence = (sequence + 35) % 128;
            byte b = bits[0];
            sequence = (lastSequence + 7) % 128;
            return b;
        } else {
            lastSequence = (sequence + 35) % 128;
            byte b = bits[0];
            sequence = (lastSequence + 7) % 128;
            return b;
        }
    }

    /**
     * Calls getAcType and isCDASignatureRequested, so building the text also advances the shared
     * counters.
     */
    @Override
    public String toString() {
        String string = "Byte 1: " + CustomUtils.byteToHex(bits[0]);
        string += "\nb8-7 ACType: " + getAcType().name();
        string += "\nb6 RFU";
        string += "\nb5 isCDASignatureRequested: " + isCDASignatureRequested();
        string += "\nb4-1 RFU";
        int i = sequence + 73;
        lastSequence = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return string;
    }
}
