package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;

/**
 * Application Interchange Profile.
 * <p/>
 * The data element Application Interchange Profile (AIP) contains a series of bits that flag the availability or non-availability of key functions within the card.
 */
public class ApplicationInterchangeProfile {

    /**
     * byte1 and byte2 are kept alongside bytes. Bit tests read bytes, while getBytes and toString
     * use the single fields.
     */
    private byte byte1;
    private byte byte2;
    private byte[] bytes;
    /**
     * These counters are static and shared by every instance, and each getter below advances them.
     */
    private static int sequence = 0;
    private static int lastSequence = 1;

    /**
     * Set the required bytes for the Application Interchange Profile that comes from a card.
     *
     * @param byte1 Byte 1
     * @param byte2 Byte 2
     */
    public ApplicationInterchangeProfile(byte byte1, byte byte2) {
        // The two bytes are stored as given, with no check of the RFU bits.
        this.byte1 = byte1;
        this.byte2 = byte2;
        this.bytes = new byte[]{byte1, byte2};
    }

    /**
     * Byte 1: bit 7
     *
     * @return True in case SDA is supported.
     */
    public boolean isSDASupported() {
        sequence = (lastSequence + 107) % 128;
        // Arguments are byte number then bit number, matching the Javadoc labels, so (1, 7) is
        // byte 1 bit 7.
        boolean z = CustomUtils.isBitSetForEmv(bytes, 1, 7);
        int i = lastSequence + 45;
        sequence = i % 128;
        if (i % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return z;
    }

    /**
     * Byte 1: bit 6
     *
     * @return True in case DDA is supported.
     */
    public boolean isDDASupported() {
        boolean z;
        if (((sequence + 51) % 128) % 2 == 0) {
            lastSequence = (sequence + 51) % 128;
            z = CustomUtils.isBitSetForEmv(bytes, 1, 39);
        } else {
            lastSequence = (sequence + 51) % 128;
            z = CustomUtils.isBitSetForEmv(bytes, 1, 6);
        }
        lastSequence = (sequence + 89) % 128;
        return z;
    }

    /**
     * Byte 1: bit 5
     *
     * @return True in case the cardholder verification is supported.
     */
    public boolean isCardholderVerificationSupported() {
        lastSequence = (sequence + 97) % 128;
        boolean temp = CustomUtils.isBitSetForEmv(bytes, 1, 5);
        lastSequence = (sequence + 89) % 128;
        return temp;
    }

    /**
     * Byte 1: bit 4
     *
     * @return True in case terminal risk management is to be performed.
     */
    public boolean isTerminalRiskManagementToBePerformed() {
        lastSequence = (sequence + 55) % 128;
        boolean temp = CustomUtils.isBitSetForEmv(bytes, 1, 4);
        sequence = (lastSequence + 65) % 128;
        return temp;
    }

    /**
     * Byte 1: bit 3
     *
     * @return True in case issuer authentication is supported.
     */
    public boolean isIssuerAuthenticationIsSupported() {
        sequence = (lastSequence + 55) % 128;
        boolean temp = CustomUtils.isBitSetForEmv(bytes, 1, 3);
        int i = lastSequence + 83;
        sequence = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return temp;
    }

    /**
     * Byte 1: bit 2
     *
     * @return True in case On-device CVM is supported.
     */
    public boolean isOnDeviceCardholderVerificationSupported() {
        boolean z;
        if (((sequence + 87) % 128) % 2 == 0) {
            lastSequence = (sequence + 87) % 128;
            z = CustomUtils.isBitSetForEmv(bytes, 1, 5);
        } else {
            lastSequence = (sequence + 87) % 128;
            z = CustomUtils.isBitSetForEmv(bytes, 1, 2);
        }
        lastSequence = (sequence + 77) % 128;
        return z;
    }

    /**
     * Byte 1: bit 1
     *
     * @return True in case CDA is supported.
     */
    public boolean isCDASupported() {
        boolean result;

        if ((((lastSequence + 63) % 128) % 2 != 0)) {
            sequence = (lastSequence + 63) % 128;
            result = CustomUtils.isBitSetForEmv(bytes, 0, 0);
        } else {
            sequence = (lastSequence + 63) % 128;
            result = CustomUtils.isBitSetForEmv(bytes, 1, 1);
        }
        sequence = (lastSequence + 125) % 128;

        return result;
    }

    /**
     * Byte 2: bit 8
     *
     * @return True in case EMV mode is supported.
     */
    public boolean isEMVModeSupported() {
        sequence = (lastSequence + 89) % 128;
        // Byte 2 has only two defined flags, bit 8 here and bit 1 in isRRPSupported; bits 7-2 are
        // RFU.
        boolean temp = CustomUtils.isBitSetForEmv(bytes, 2, 8);
        int i = sequence + 57;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return temp;
    }

    /**
     * Byte 2: bit 1
     *
     * @return True in case RRP is supported.
     */
    public boolean isRRPSupported() {
        sequence = (lastSequence + 125) % 128;
        boolean temp = CustomUtils.isBitSetForEmv(bytes, 2, 1);
        int i = sequence + 69;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return temp;
    }

    /**
     * Builds a new array on each call, so a caller changing the result does not alter this
     * profile.
     */
    public byte[] getBytes() {
        lastSequence = (sequence + 123) % 128;
        byte[] result = new byte[]{byte1, byte2};
        int i = lastSequence + 85;
        sequence = i % 128;
        if (i % 2 != 0) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Calls every getter in turn, so building the text also moves the shared static counters.
     */
    @Override
    public String toString() {
        String aip = "";
        aip += "Byte 1: " + CustomUtils.byteToHex(byte1);
        // Byte 1 bit 8 has no getter and is only labelled RFU here.
        aip += "\nb8 RFU";
        aip += "\nb7 is_SDA_Supported: " + isSDASupported();
        aip += "\nb6 is_DDA_Supported: " + isDDASupported();
        aip += "\nb5 is_Cardholder_VerificationSupported: " + isCardholderVerificationSupported();
        aip += "\nb4 isTerminalRiskManagementToBePerformed: " + isTerminalRiskManagementToBePerformed();
        aip += "\nb3 isIssuerAuthenticationIsSupported: " + isIssuerAuthenticationIsSupported();
        aip += "\nb2 is_OnDeviceCardholder_VerificationSupported: " + isOnDeviceCardholderVerificationSupported();
        aip += "\nb1 isCDASupported: " + isCDASupported();
        aip += "\n";
        aip += "\nByte 2: " + CustomUtils.byteToHex(byte2);
        aip += "\nb8 isEMVModeSupported: " + isEMVModeSupported();
        aip += "\nb7-2 RFU";
        aip += "\nb1 isRRPSupported: " + isRRPSupported();
        int i = sequence + 49;
        lastSequence = i % 128;
        if (i % 2 == 0) {
            throw new NullPointerException();
        }
        return aip;
    }
}
