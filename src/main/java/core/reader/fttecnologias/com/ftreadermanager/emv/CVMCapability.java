/*
 * Wraps one byte of cardholder verification capability flags and lets callers set or test five of
 * its bits through CustomUtils.setBitForEmv and isBitSetForEmv, then read the whole byte back as
 * hex. Each setter and getter pair passes byte number 1 and the same bit number, from 8 down to 4.
 * Bits 3 to 1 have no accessor.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;

public class CVMCapability {

    /**
     * Starts as one zero byte, so every flag reads false until it is set.
     */
    private byte[] bytes = new byte[1];

    public CVMCapability() {

    }

    /**
     * Keeps the caller's array rather than a copy, so later setters change that array too. Any
     * length other than 1 throws SmartCardException.
     */
    public CVMCapability(byte[] bytes) {
        if (bytes.length != 1)
            throw new SmartCardException("CVM Capability must be initialized with 1 bytes. Length=" + bytes.length);
        else
            this.bytes = bytes;
    }

    public void setPlaintextPinForIccVerification(boolean truth) {
        CustomUtils.setBitForEmv(this.bytes, 1, 8, truth);
    }

    public boolean isPlaintextPinForIccVerification() {
        return CustomUtils.isBitSetForEmv(this.bytes, 1, 8);
    }


    public void setEncipheredPinForOnlineVerification(boolean truth) {
        CustomUtils.setBitForEmv(this.bytes, 1, 7, truth);
    }

    public boolean isEncipheredPinForOnlineVerification() {
        return CustomUtils.isBitSetForEmv(this.bytes, 1, 7);
    }

    public void setSignaturePaper(boolean truth) {
        CustomUtils.setBitForEmv(this.bytes, 1, 6, truth);
    }

    public boolean isSignaturePaper() {
        return CustomUtils.isBitSetForEmv(this.bytes, 1, 6);
    }

    public void setEncipheredPinForOfflineVerification(boolean truth) {
        CustomUtils.setBitForEmv(this.bytes, 1, 5, truth);
    }

    public boolean isEncipheredPinForOfflineVerification() {
        return CustomUtils.isBitSetForEmv(this.bytes, 1, 5);
    }

    public void setNoCvmRequired(boolean truth) {
        CustomUtils.setBitForEmv(this.bytes, 1, 4, truth);
    }

    public boolean isNoCvmRequired() {
        return CustomUtils.isBitSetForEmv(this.bytes, 1, 4);
    }

    public String getCVMCapability() {
        return CustomUtils.bytesToHexStr(this.bytes);
    }

}
