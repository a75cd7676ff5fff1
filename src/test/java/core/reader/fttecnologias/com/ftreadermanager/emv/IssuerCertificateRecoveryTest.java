/*
 * Builds an issuer public key certificate inside the test and signs it with a freshly generated CA
 * RSA key. It then checks that IssuerPublicKeyCertificate.validate recovers the whole issuer
 * modulus, and refuses a wrong remainder, issuer identifier, expiry or signature. keys runs before
 * each test, so each test gets a new CA pair, but the issuer modulus always comes from the same
 * seeded Random. certificate produces the signed bytes. read sets the CA index, the signed bytes,
 * the exponent and the remainder before validate is called.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * Issuer public key recovery (EMV Book 2, 5.3): the certificate is signed here, as an issuer's CA
 * would, with a 1024-bit CA key; the issuer key is 128 bytes, so 92 of them travel in the
 * certificate and 36 in the remainder.
 */
public class IssuerCertificateRecoveryTest {

    private static final String PAN = "4761739001010119";
    private static final Date TODAY = new GregorianCalendar(2026, Calendar.MARCH, 9).getTime();

    private CAPublicKey caKey;
    private RSAPrivateKey caPrivate;
    private byte[] issuerModulus;
    private final byte[] issuerExponent = {0x03};

    @Before
    public void keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        java.security.KeyPair pair = generator.generateKeyPair();
        RSAPublicKey pub = (RSAPublicKey) pair.getPublic();
        caPrivate = (RSAPrivateKey) pair.getPrivate();
        // The CA key is stored under index 0x92, the same index read sets on the certificate. The
        // modulus is reduced to exactly 128 unsigned bytes.
        caKey = new CAPublicKey(Util.fromHexString("A000000003"), 0x92, pub.getPublicExponent().toByteArray(), unsigned(pub.getModulus(), 128));
        issuerModulus = new byte[128];
        new Random(7).nextBytes(issuerModulus);
        // Setting the top bit makes the modulus a full 1024 bits with no leading zero byte.
        issuerModulus[0] |= (byte) 0x80;
    }

    private static byte[] unsigned(BigInteger value, int length) {
        // toByteArray is two's complement, so a 1024-bit value with its top bit set comes out as
        // 129 bytes with a leading 00. Keeping the last length bytes drops that sign byte.
        byte[] raw = value.toByteArray();
        return Arrays.copyOfRange(raw, raw.length - length, raw.length);
    }

    /** Header, fields, leftmost key bytes, SHA-1 hash and trailer, signed with the CA's private key. */
    private byte[] certificate(String issuerIdentifier, String expiryMMYY) throws Exception {
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        // The fields are format 02, issuer identifier (4 bytes), expiry MMYY (2), serial number
        // (3), hash and key algorithm indicators 01 01, then the key length and exponent length.
        // That is 14 bytes before the key.
        fields.write(0x02);
        fields.write(Util.fromHexString(issuerIdentifier));
        fields.write(Util.fromHexString(expiryMMYY));
        fields.write(Util.fromHexString("00A1B2"));
        fields.write(new byte[] {0x01, 0x01, (byte) issuerModulus.length, (byte) issuerExponent.length});
        // Header 6A, 14 field bytes, a 20-byte SHA-1 and trailer BC take 36 of the 128 bytes,
        // which leaves 92 for the key. The other 36 key bytes travel as the remainder.
        fields.write(issuerModulus, 0, 92);
        // The hash covers the fields, then the remainder and the exponent, so any change to the
        // remainder changes the hash.
        ByteArrayOutputStream hashed = new ByteArrayOutputStream();
        hashed.write(fields.toByteArray());
        hashed.write(issuerModulus, 92, 36);
        hashed.write(issuerExponent);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        plain.write(0x6A);
        plain.write(fields.toByteArray());
        plain.write(Util.calculateSHA1(hashed.toByteArray()));
        plain.write(0xBC);
        // This is raw RSA with the private exponent and no padding. The plain text begins with 6A,
        // below the 80 or higher that leads a 1024-bit modulus, so it is smaller than the modulus
        // and survives modPow.
        return unsigned(new BigInteger(1, plain.toByteArray()).modPow(caPrivate.getPrivateExponent(), caPrivate.getModulus()), 128);
    }

    private IssuerPublicKeyCertificate read(byte[] signed) {
        IssuerPublicKeyCertificate cert = new IssuerPublicKeyCertificate();
        cert.setCAPublicKeyIndex(0x92);
        cert.setSignedBytes(signed);
        // The exponent and remainder are given to the issuer key object before validate, which
        // checks them against the hash.
        cert.getIssuerPublicKey().setExponent(issuerExponent);
        cert.getIssuerPublicKey().setRemainder(Arrays.copyOfRange(issuerModulus, 92, 128));
        return cert;
    }

    @Test
    public void theRecoveredKeyIsTheCertifiedPartFollowedByTheRemainder() throws Exception {
        IssuerPublicKeyCertificate cert = read(certificate("476173FF", "1230"));
        // The date is the fixed TODAY, so the expiry checks do not depend on the clock.
        assertTrue(cert.validate(caKey, PAN, null, TODAY));
        // The expected modulus is the 92 certified bytes followed by the 36 remainder bytes, which
        // is the full 128-byte key.
        assertArrayEquals(issuerModulus, cert.getIssuerPublicKey().getModulus());
    }

    @Test(expected = SignedDataException.class)
    public void aRemainderThatIsNotTheCertifiedOneFailsTheHash() throws Exception {
        IssuerPublicKeyCertificate cert = read(certificate("476173FF", "1230"));
        // 36 zero bytes replace the certified remainder after read, and the test expects
        // SignedDataException instead of a SmartCardException.
        cert.getIssuerPublicKey().setRemainder(new byte[36]);
        cert.validate(caKey, PAN, null, TODAY);
    }

    @Test(expected = SmartCardException.class)
    public void aCertificateForAnotherIssuerIdentifierIsRefused() throws Exception {
        // 601100FF does not match the first digits of PAN 476173…; the trailing F marks unused
        // digits.
        read(certificate("601100FF", "1230")).validate(caKey, PAN, null, TODAY);
    }

    @Test(expected = SmartCardException.class)
    public void anExpiredCertificateIsRefused() throws Exception {
        // 0226, read as MMYY, is already past relative to TODAY.
        read(certificate("476173FF", "0226")).validate(caKey, PAN, null, TODAY);
    }

    @Test(expected = SmartCardException.class)
    public void aCertificateNotSignedByThisCaKeyHasNoHeader() throws Exception {
        byte[] signed = certificate("476173FF", "1230");
        // One bit of the signed bytes is flipped after signing, and the test expects validate to
        // throw SmartCardException.
        signed[40] ^= 0x01;
        read(signed).validate(caKey, PAN, null, TODAY);
    }
}
