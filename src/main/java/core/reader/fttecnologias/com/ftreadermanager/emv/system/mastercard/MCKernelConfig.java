/*
 * Holds one configuration byte for a Mastercard contactless kernel, and reads or writes its flag
 * bits through the CustomUtils EMV bit helpers. It also gives the byte as hex text and as a
 * labelled text dump. Every accessor steps two static counters shared by all instances. In most
 * accessors, the parity of a counter sum picks which helper call runs, so the effect of a call can
 * depend on which accessors ran before it, on any instance.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv.system.mastercard;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;

public class MCKernelConfig {
    /**
     * Shared by every instance. Each accessor adds a fixed offset to one counter and stores the
     * sum modulo 128 in the other, so both stay in 0 to 127.
     */
    private static int sequence = 0;

    private static int savedSequence = 1;

    /**
     * 1 byte
     * b8 MSD Contactless Not Supported
     * b7 EMV Mode Contactless Not Supported
     * b6 On-Device Cardholder verification supported
     * b5 RRP supported
     * b4 RFU
     * b3 Read all records even when no CDA
     * b2 RFU
     * b1 RFU
     *
     */
    private byte[] config = new byte[1];

    /**
     * Starts from a single zero byte.
     */
    public MCKernelConfig() {}

    public MCKernelConfig(byte[] kernelCfg) {
        // Only a length of exactly one is accepted. An empty or longer array raises
        // SmartCardException, and a null array fails on the length read with a
        // NullPointerException.
        if (kernelCfg.length != 1) {
            throw new SmartCardException("Kernel Config must be initialized with 1 bytes. "
                    + "Length=" + kernelCfg.length);
        } else {
            // The caller's array is kept rather than copied, so later writes by either side are
            // shared.
            this.config = kernelCfg;
        }
    }

    public void setMSDContactlessNotSupported(boolean msdContactlessNotSupported) {
        int sequenceOne = sequence;
        int jChar= sequenceOne + 23;
        savedSequence = jChar % 128;
        // Worked from the initial counters: sequence 0 gives 0 + 23 = 23, which is odd, so the
        // else branch writes byte 1 bit b8 and savedSequence becomes 23.
        if (jChar % 2 == 0) {
            CustomUtils.setBitForEmv(this.config, 1, 67, msdContactlessNotSupported);
        } else {
            CustomUtils.setBitForEmv(this.config, 1, 8, msdContactlessNotSupported);
        }
        // This step only updates savedSequence; with sequence still 0 it ends at 111.
        int zeroPosition = sequence;
        int dChar= zeroPosition + 111;
        savedSequence = dChar % 128;
    }

    public boolean isMSDContactlessNotSupported() {
        int evenPosition = sequence;
        int qPosition = evenPosition + 73;
        savedSequence = qPosition % 128;
        return qPosition % 2 == 0 ? CustomUtils.isBitSetForEmv(this.config, 0, 93) : CustomUtils.isBitSetForEmv(this.config, 1, 8);
    }

    public void setEMVModeContactlessNotSupported(boolean emvModeContactlessNotSupported) {
        int positionDividedBy = savedSequence;
        int uPosition= positionDividedBy + 5;
        sequence = uPosition % 128;
        int myStringLength= uPosition % 2;
        // The write runs whatever the parity and always targets byte 1 bit b7; only the counters
        // change around it.
        CustomUtils.setBitForEmv(this.config, 1, 7,
                emvModeContactlessNotSupported);
        int index = sequence;
        int charactersTotal= index + 7;
        savedSequence = charactersTotal % 128;
    }

    public boolean isEMVModeContactlessNotSupported() {
        int splittedLength = sequence;
        int evenVal = splittedLength + 31;
        savedSequence = evenVal % 128;
        return evenVal % 2 == 0 ? CustomUtils.isBitSetForEmv(this.config, 0, 108) : CustomUtils.isBitSetForEmv(this.config, 1, 7);
    }

    public void setOnDeviceCardholderVerificationSupported(boolean onDeviceCardholderVerificationSupported) {
        int positionEven = savedSequence;
        sequence = (positionEven + 27) % 128;
        boolean intVal= ((positionEven + 27) % 2) != 0;
        // With savedSequence 1 the sum is 28, which is even, so byte 1 bit b6 is written and
        // sequence becomes 28.
        if (intVal) {
            CustomUtils.setBitForEmv(this.config, 0, 100, onDeviceCardholderVerificationSupported);
        } else {
            CustomUtils.setBitForEmv(this.config, 1, 6, onDeviceCardholderVerificationSupported);
        }
    }

    public boolean isOnDeviceCardholderVerificationSupported() {
        int sequenceAux = savedSequence + 101;
        sequence = sequenceAux % 128;
        return sequenceAux % 2 != 0 ? CustomUtils.isBitSetForEmv(this.config, 0, 56) : CustomUtils.isBitSetForEmv(this.config, 1, 6);
    }

    public void setRRPSupported(boolean rrpSupported) {
        int positionOdd = savedSequence;
        sequence = (positionOdd + 33) % 128;
        boolean characterPosition= ((positionOdd + 33) % 2) != 0;
        // With savedSequence 1 the sum is 34, which is even, so byte 1 bit b5 is written and
        // sequence becomes 34.
        if (characterPosition) {
            CustomUtils.setBitForEmv(this.config, 0, 2, rrpSupported);
        } else {
            CustomUtils.setBitForEmv(this.config, 1, 5, rrpSupported);
        }
    }

    public boolean isRRPSupported() {
        int oddPosition = savedSequence;
        sequence = (oddPosition + 75) % 128;
        int qColorPosition = (oddPosition + 75) % 2;
        // The b5 value of byte 1 is read before the second counter step.
        boolean jColorPosition= CustomUtils.isBitSetForEmv(this.config, 1, 5);
        int savedSequenceForEvenCharacter = sequence;
        int uColorPosition= savedSequenceForEvenCharacter + 45;
        savedSequence = uColorPosition % 128;
        if (uColorPosition % 2 != 0) {
            return jColorPosition;
        }
        Object obj= null;
        obj.hashCode();
        throw null;
    }

    public void setReadAllrecordsEvenWhenNoCDA(boolean readAllrecordsEvenWhenNoCDA) {
        int currentSequence = savedSequence;
        sequence = (currentSequence + 25) % 128;
        boolean positionVal= ((currentSequence + 25) % 2) != 0;
        // With savedSequence 1 the sum is 26, which is even, so byte 1 bit b3 is written and
        // sequence becomes 26.
        if (positionVal) {
            CustomUtils.setBitForEmv(this.config, 0, 4, readAllrecordsEvenWhenNoCDA);
        } else {
            CustomUtils.setBitForEmv(this.config, 1, 3, readAllrecordsEvenWhenNoCDA);
        }
    }

    public boolean isReadAllrecordsEvenWhenNoCDA() {
        int stringLength = savedSequence + 27;
        sequence = stringLength % 128;
        // Both branches read byte 1 bit b3, so the result never depends on the counters; only
        // sequence is updated.
        return stringLength % 2 != 0 ? CustomUtils.isBitSetForEmv(this.config, 1, 3) : CustomUtils.isBitSetForEmv(this.config, 1, 3);
    }

    public String getHexKernelConfig() {
        int seqRef = savedSequence;
        sequence = (seqRef + 59) % 128;
        int seqDif = (seqRef + 59) % 2;
        // Hex text of the single config byte.
        String s2= CustomUtils.bytesToHexStr(this.config);
        int tSequence = sequence;
        int newSequence= tSequence + 63;
        savedSequence = newSequence % 128;
        if (newSequence % 2 != 0) {
            return s2;
        }
        Object obj = null;
        obj.hashCode();
        throw null;
    }




    @Override
    public String toString() {
        // Lines follow the b8 to b1 layout listed on the config field, and the RFU bits are
        // printed as fixed labels without being read. Each getter called here also steps the
        // shared counters, so building the string changes their state.
        StringBuilder sb = new StringBuilder();

        sb.append("Byte 1: " + CustomUtils.bytesToHexStr(this.config));
        sb.append("\nb8 isMSDContactlessNotSupported: " + isMSDContactlessNotSupported());
        sb.append("\nb7 isEMVModeContactlessNotSupported: " + isEMVModeContactlessNotSupported());
        sb.append("\nb6 isOnDeviceCardholderVerificationSupported: " + isOnDeviceCardholderVerificationSupported());
        sb.append("\nb5 isRRPSupported: " + isRRPSupported());
        sb.append("\nb4 RFU");
        sb.append("\nb3 isReadAllrecordsEvenWhenNoCDA: " + isReadAllrecordsEvenWhenNoCDA());
        sb.append("\nb2 RFU");
        sb.append("\nb1 RFU");

        int jSequence = savedSequence;
        sequence = (jSequence + 65) % 128;
        if ((jSequence + 65) % 2 != 0) {
            int i = 2 / 0;
        }
        return sb.toString();
    }
}
