package core.reader.fttecnologias.com.ftreadermanager.emv;

/**
 * A class to represent the Issuer Public key Remainder and Exponent.
 */
public class IssuerPublicKey {

    /** Modulus Part. */
    private byte[] modulusPart;

    /** Remainder. */
    private byte[] remainder;

    /** Exponent. */
    private byte[] exponent;

    /**
     * Create an empty IssuerPublicKey object
     *
     * This object will not be valid until all of its attributes are set correctly.
     */
    public IssuerPublicKey() {
        // Empty arrays let getModulus and getKeyLengthInBytes return zero-length results before
        // any setter is called.
        exponent = new byte[0];
        modulusPart = new byte[0];
        remainder = new byte[0];
    }

    /**
     * Set the exponent attribute.
     * @param exponent value for the exponent
     */
    public void setExponent(byte[] exponent) {
        // Setters store the given array itself without copying it.
        this.exponent = exponent;
    }

    /**
     * Set the modulus (only its leftmost digits part, i.e. the modulus contents not
     * containing the remainder).
     * @param modulusPart value for the first part of the modulus
     */
    public void setModulus(byte[] modulusPart) {
        this.modulusPart = modulusPart;
    }

    /**
     * Set the modulus remainder
     * @param remainder value for the remainder
     */
    public void setRemainder(byte[] remainder) {
        this.remainder = remainder;
    }

    /**
     * Get the modulus remainder
     * @return remainder
     */
    public byte[] getRemainder() {
        // This returns the stored array itself, unlike getExponent.
        return remainder;
    }

    /**
     * Get the key length in bytes
     * @return length
     */
    public int getKeyLengthInBytes() {
        return modulusPart.length + remainder.length;
    }

    /**
     * Get the exponent
     * @return exponent
     */
    public byte[] getExponent() {
        // A copy is returned, so callers cannot change the stored exponent.
        byte[] tempExponent = new byte[exponent.length];
        System.arraycopy(exponent, 0, tempExponent, 0, exponent.length);
        return tempExponent;
    }

    /**
     * Get the modulus (concatenation of the modulus part and the remainder)
     * @return modulus
     */
    public byte[] getModulus() {
        // For example, a 100-byte part and a 28-byte remainder give a 128-byte modulus.
        byte[] modulus = new byte[modulusPart.length + remainder.length];
        System.arraycopy(modulusPart, 0, modulus, 0, modulusPart.length );
        System.arraycopy(remainder, 0, modulus, modulusPart.length, remainder.length );
        return modulus;
    }
}
