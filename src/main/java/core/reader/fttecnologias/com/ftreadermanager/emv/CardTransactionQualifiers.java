/*
 * Reads and writes named flag bits in a byte array of card transaction qualifiers, with the
 * getters and setters delegating to Util.isBitSet and Util.setBit. Seven flags sit in the first
 * byte at bits 8 down to 2, and two more sit in the second byte at bits 8 and 7. The setters store
 * the byte returned by Util.setBit back into the array. getBytes hands out a copy, but the
 * constructor keeps the caller's array, so edits show up in that array.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.util.Arrays;

public class CardTransactionQualifiers {
    /**
     * Index 0 must exist for every accessor, and index 1 for the last two pairs. A shorter array
     * makes those calls throw ArrayIndexOutOfBoundsException.
     */
    private byte[] bits;

    public CardTransactionQualifiers(byte[] bits) {
        this.bits = bits;
    }

    public CardTransactionQualifiers() {
        // Four zero bytes, so all flags start false. No accessor here touches the last two bytes.
        this.bits = new byte[4];
    }

    public boolean onlinePINRequired() {
        return Util.isBitSet(bits[0], 8);
    }


    public boolean signatureRequired() {
        return Util.isBitSet(bits[0], 7);
    }


    public boolean goOnlineIfODAFailsAndReaderIsOnlineCapable() {
        return Util.isBitSet(bits[0], 6);
    }


    public boolean switchInterfaceIfODAFailsAndReaderSupportsVIS() {
        return Util.isBitSet(bits[0], 5);
    }


    public boolean goOnlineIfApplicationExpired() {
        return Util.isBitSet(bits[0], 4);
    }


    public boolean switchInterfaceForCashTransactions() {
        return Util.isBitSet(bits[0], 3);
    }


    public boolean switchInterfaceForCashbackTransactions() {
        return Util.isBitSet(bits[0], 2);
    }


    public boolean consumerDeviceCVMPerformed() {
        return Util.isBitSet(bits[1], 8);
    }


    public boolean cardAupportsIssuerUpdateProcessingAtPOS() {
        return Util.isBitSet(bits[1], 7);
    }


    public void setOnlinePINRequired(boolean truth) {
        this.bits[0] = Util.setBit(bits[0], 8, truth);
    }


    public void setSignatureRequired(boolean truth) {
        this.bits[0] = Util.setBit(bits[0], 7, truth);
    }


    public void setGoOnlineIfODAFailsAndReaderIsOnlineCapable(boolean truth) {
        this.bits[0] = Util.setBit(bits[0], 6, truth);
    }


    public void setSwitchInterfaceIfODAFailsAndReaderSupportsVIS(boolean truth) {
        this.bits[0] = Util.setBit(bits[0], 5, truth);
    }


    public void setGoOnlineIfApplicationExpired(boolean truth) {
        this.bits[0] = Util.setBit(bits[0], 4, truth);
    }


    public void setSwitchInterfaceForCashTransactions(boolean truth) {
        this.bits[0] = Util.setBit(bits[0], 3, truth);
    }


    public void setSwitchInterfaceForCashbackTransactions(boolean truth) {
        this.bits[0] = Util.setBit(bits[0], 2, truth);
    }


    public void setConsumerDeviceCVMPerformed(boolean truth) {
        this.bits[1] = Util.setBit(bits[1], 8, truth);
    }


    public void setCardAupportsIssuerUpdateProcessingAtPOS(boolean truth) {
        this.bits[1] = Util.setBit(bits[1], 7, truth);
    }



    public byte[] getBytes() {
        return Arrays.copyOf(this.bits, this.bits.length);
    }

    /**
     * Passes an empty array, which getBytes copies to an empty array. No flag accessor is called,
     * and toString is Object's default because the class does not override it.
     */
    public static void main(String[] args) {
        CardTransactionQualifiers qualifiers = new CardTransactionQualifiers(new byte[]{});
        CustomUtils.printLog('I',"ContactlessReaderTAG", Util.byteArrayToHexString(qualifiers.getBytes()));
        CustomUtils.printLog('I',"ContactlessReaderTAG", qualifiers.toString());
    }
}
