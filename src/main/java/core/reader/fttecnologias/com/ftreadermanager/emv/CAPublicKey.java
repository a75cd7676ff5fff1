package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * A Certification Authority public key (EMV Book 2, 5.1): the key of the payment system, named by
 * its RID and index (tag 8F on the card), that recovers the issuer public key certificate.
 */
public class CAPublicKey {

    private final byte[] rid;
    private final int index;
    private final byte[] exponent;
    private final byte[] modulus;

    public CAPublicKey(byte[] rid, int index, byte[] exponent, byte[] modulus) {
        this.rid = rid.clone();
        this.index = index;
        this.exponent = exponent.clone();
        this.modulus = modulus.clone();
    }

    public byte[] getExponent() {
        return exponent.clone();
    }

    public byte[] getModulus() {
        return modulus.clone();
    }

    @Override
    public String toString() {
        return "CA public key " + Util.byteArrayToHexString(rid) + " index " + index + ", " + modulus.length + " bytes";
    }
}
