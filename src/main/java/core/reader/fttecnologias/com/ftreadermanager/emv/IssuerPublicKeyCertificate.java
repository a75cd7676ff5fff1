package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Issuer Public Key Certificate (tag 90, EMV Book 2 5.3), signed by the payment system's CA key
 * named by tag 8F. validate recovers it with RSA and, when it checks out, gives the issuer public
 * key its modulus; the exponent (9F32) and remainder (92) read from the card must be set on
 * getIssuerPublicKey() before, as they are part of the hash.
 */
public class IssuerPublicKeyCertificate {

    private final IssuerPublicKey issuerPublicKey = new IssuerPublicKey();
    private int caPublicKeyIndex = -1;
    private byte[] signedBytes = new byte[0];
    private boolean validated = false;
    private boolean valid = false;

    public IssuerPublicKeyCertificate() {
    }

    /** The index (tag 8F) of the CA key that signed this certificate. */
    public void setCAPublicKeyIndex(int caPublicKeyIndex) {
        this.caPublicKeyIndex = caPublicKeyIndex;
    }

    public void setSignedBytes(byte[] signedBytes) {
        this.signedBytes = signedBytes.clone();
    }

    public IssuerPublicKey getIssuerPublicKey() {
        return issuerPublicKey;
    }

    /**
     * Recovers and checks the certificate once; later calls return the first result. The
     * recovered data must be: header 6A, format 02, the issuer identifier (leftmost 3 to 8 PAN
     * digits, F padded), the expiry date MMYY, the serial number, hash and key algorithm
     * indicators 01 (SHA-1, RSA), the key and exponent lengths, the leftmost key bytes, the SHA-1
     * hash of everything from the format up to the key bytes followed by the remainder and the
     * exponent, and trailer BC. A certificate that is cut wrong, fails its hash, names another
     * PAN, has expired at referenceDate or, when certificateSerial is given, has another serial
     * number throws SmartCardException (SignedDataException for the hash).
     *
     * @param caKey             the CA public key named by the card's index
     * @param panValue          the application PAN, as digits
     * @param certificateSerial the serial number the certificate must have, as hex; null or empty
     *                          to accept any
     * @param referenceDate     the date the certificate must not have expired at
     * @return true once the certificate has been recovered and checked
     */
    public boolean validate(CAPublicKey caKey, String panValue, String certificateSerial, Date referenceDate) {
        if (validated) {
            return valid;
        }
        // Set first, so a certificate that threw is not checked again and stays invalid.
        validated = true;

        byte[] modulus = caKey.getModulus();
        if (signedBytes.length != modulus.length) {
            throw new SmartCardException("Issuer Public Key Certificate has " + signedBytes.length + " bytes, the CA key modulus " + modulus.length);
        }
        byte[] recovered = Util.performRSA(signedBytes, caKey.getExponent(), modulus);
        ByteArrayInputStream in = new ByteArrayInputStream(recovered);

        if (in.read() != 0x6A) {
            throw new SmartCardException("Recovered data header is not 6A");
        }
        int format = in.read();
        if (format != 0x02) {
            throw new SmartCardException("Certificate format is not 02: " + format);
        }
        byte[] issuerIdentifier = read(in, 4);
        byte[] expiryDate = read(in, 2);
        byte[] serialNumber = read(in, 3);
        int hashAlgorithm = in.read();
        int pkAlgorithm = in.read();
        int keyLength = in.read();
        int exponentLength = in.read();
        byte[] keyPart = read(in, modulus.length - 36);
        byte[] hash = read(in, 20);
        if (in.read() != 0xBC) {
            throw new SmartCardException("Recovered data trailer is not BC");
        }
        if (hashAlgorithm != 0x01) {
            throw new SmartCardException("Hash algorithm not recognised: " + hashAlgorithm);
        }

        byte[] remainder = issuerPublicKey.getRemainder();
        byte[] exponent = issuerPublicKey.getExponent();
        ByteArrayOutputStream hashInput = new ByteArrayOutputStream();
        hashInput.write(format);
        hashInput.write(issuerIdentifier, 0, issuerIdentifier.length);
        hashInput.write(expiryDate, 0, expiryDate.length);
        hashInput.write(serialNumber, 0, serialNumber.length);
        hashInput.write(hashAlgorithm);
        hashInput.write(pkAlgorithm);
        hashInput.write(keyLength);
        hashInput.write(exponentLength);
        hashInput.write(keyPart, 0, keyPart.length);
        hashInput.write(remainder, 0, remainder.length);
        hashInput.write(exponent, 0, exponent.length);
        try {
            if (!Arrays.equals(Util.calculateSHA1(hashInput.toByteArray()), hash)) {
                throw new SignedDataException("Issuer Public Key Certificate hash is not valid");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new SignedDataException("SHA-1 hash algorithm not available", e);
        }

        String identifier = Util.byteArrayToHexString(issuerIdentifier).replace("F", "");
        String pan = panValue.toUpperCase().replace("F", "");
        if (identifier.length() < 3 || !pan.startsWith(identifier)) {
            throw new SmartCardException("Issuer identifier " + identifier + " does not lead the PAN");
        }
        if (!referenceDate.before(endOfMonth(expiryDate))) {
            throw new SmartCardException("Issuer Public Key Certificate expired: " + Util.byteArrayToHexString(expiryDate));
        }
        if (certificateSerial != null && !certificateSerial.isEmpty()
                && !certificateSerial.equalsIgnoreCase(Util.byteArrayToHexString(serialNumber))) {
            throw new SmartCardException("Certificate serial number is " + Util.byteArrayToHexString(serialNumber) + ", not " + certificateSerial);
        }
        if (pkAlgorithm != 0x01) {
            throw new SmartCardException("Issuer public key algorithm not recognised: " + pkAlgorithm);
        }
        if (keyLength <= keyPart.length ? remainder.length != 0 : keyPart.length + remainder.length != keyLength) {
            throw new SmartCardException("Issuer public key remainder does not complete a " + keyLength + "-byte key");
        }
        issuerPublicKey.setModulus(keyLength <= keyPart.length ? Arrays.copyOf(keyPart, keyLength) : keyPart);
        valid = true;
        return valid;
    }

    private static byte[] read(ByteArrayInputStream in, int count) {
        byte[] bytes = new byte[count];
        in.read(bytes, 0, count);
        return bytes;
    }

    /** The first moment after the month an MMYY date names; years 50-99 are 19xx, 00-49 20xx. */
    private static Date endOfMonth(byte[] mmyy) {
        String digits = Util.byteArrayToHexString(mmyy);
        int month = Util.binaryHexCodedDecimalToInt(digits.substring(0, 2));
        int year = Util.binaryHexCodedDecimalToInt(digits.substring(2, 4));
        if (month < 1 || month > 12) {
            throw new SmartCardException("Certificate expiry month is not valid: " + digits);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year < 50 ? 2000 + year : 1900 + year, month - 1, 1);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    @Override
    public String toString() {
        return "Issuer Public Key Certificate, CA key index " + caPublicKeyIndex + ", " + signedBytes.length + " bytes"
                + (validated ? (valid ? ", valid" : ", not valid") : "");
    }
}
