package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * A class to represent ICC Public Key Certificate.<br>
 * <br>
 * 
 * In order to use ICCPublicKeyCertificate along with ICCPublicKey, first set the IssuerPublicKeyCertificate
 * into this object, then set all related bytes and validate against data authentication method
 * to obtain the validated data<br>
 * <br>
 */
public class ICCPublicKeyCertificate {

    /** Certificate format. */
    private byte certFormat;

    /** Application Primary Account Number. */
    private byte[] pan = new byte[10];

    /** Certificate Expiration Date. */
    private byte[] expiryDate = new byte[2];

    /** Certificate Serial Number. */
    private byte[] serialNumber = new byte[3];

    /** Hash Algorithm Indicator. */
    private int hashAlgorithm;

    /** ICC Public Key Algorithm Indicator. */
    private int pkAlgorithm;

    /** Signed bytes of the ICC Public Key Certificate. */
    private byte[] signedBytes;

    /** Extra Data. */
    byte[] extraData = new byte[0];

    /** Hash Result. */
    private byte[] hash = new byte[20];

    /** Result Validation. */
    private boolean valid = false;

    /** Check if certificate is validated. */
    private boolean validated = false;

    /** Issuer public key which will be used to validate this certificate. */
    private IssuerPublicKeyCertificate issuerCertificate;

    /** ICC public key which will be obtained from this certificate. */
    private ICCPublicKey iccPublicKey;

    /**
     * Create an ICCPublicKeyCertificate object.<br>
     * <br>
     *
     * Example:
     * <pre>
     * 	ICCPublicKeyCertificate cert = new ICCPublicKeyCertificate(issuerCertificate);
     * </pre>
     * @param issuerCertificate Issuer public key certificate
     */
    public ICCPublicKeyCertificate(IssuerPublicKeyCertificate issuerCertificate) {
		// Only the issuer certificate is kept here; the ICC key starts empty and its modulus is
		// filled in by validate.
		this.issuerCertificate = issuerCertificate;
        iccPublicKey = new ICCPublicKey();
	}

    /**
     * Set the signed bytes to validate against the issuer public key.<br>
     * <br>
     *
     * Example:
     * <pre>
     * 	cert.setSignedBytes(CustomUtils.hexStringToByteArray("70412660..."));
     * </pre>
     * @param signedBytes Certificate signed content.
     */
    public void setSignedBytes(byte[] signedBytes) {
		this.signedBytes = signedBytes;
	}

    /**
     * Get the Issuer public key certificate.<br>
     * <br>
     *
     * Example:
     * <pre>
     * 	IssuerPublicKeyCertificate issuerCertificate = cert.getIssuerPublicKeyCertificate();
     * </pre>
     * @return the Issuer public key certificate instance
     */
    public IssuerPublicKeyCertificate getIssuerPublicKeyCertificate() {
        return issuerCertificate;
    }

    /**
     * Get the ICC Public key.<br>
     * <br>
     *
     * Example:
     * <pre>
     * 	ICCPublicKey iccPublicKey = cert.getICCPublicKey();
     * </pre>
     * @return the ICC Public Key
     */
    public ICCPublicKey getICCPublicKey() {
        return iccPublicKey;
    }

    /**
     * Validate this certificate against the CA public key and provided validation values.<br>
     * <br>
     *
     * @param knownPart Extra data appended to the hash input, as a hexadecimal string
     * @param issuerCert Issuer public key certificate
     * @param caKey Certification Authority public key
     * @param panValue Validation value for pan.
     * @param certificateSerial Validation value for certificate serial. To be provided as a hexadecimal string.
     * @param ccyyCertificateSerial Reference date the certificate expiration date is checked against.
     * @return true if and only if the certificate was successfully validated, false otherwise.
     * @throws IOException in case of I/O errors
     */
    public boolean validate(String knownPart, IssuerPublicKeyCertificate issuerCert, CAPublicKey caKey, String panValue, String certificateSerial, Date ccyyCertificateSerial) throws IOException{
        // This replaces the issuer certificate given to the constructor before delegating.
        issuerCertificate = issuerCert;
        return validate(CustomUtils.hexStringToByteArray(knownPart), caKey, panValue, certificateSerial, ccyyCertificateSerial);
    }
    /**
     * Validate this certificate against the CA public key and provided validation values.<br>
     * <br>
     *
     * @param knownPart Extra data appended to the hash input
     * @param caKey Certification Authority public key
     * @param panValue Validation value for pan.
     * @param certificateSerial Validation value for certificate serial. To be provided as a hexadecimal string.
     * @param ccyyCertificateSerial Reference date the certificate expiration date is checked against.
     * @return true if and only if the certificate was successfully validated, false otherwise.
     * @throws IOException in case of I/O errors
     */
    public boolean validate(byte[] knownPart, CAPublicKey caKey, String panValue, String certificateSerial, Date ccyyCertificateSerial) throws IOException{
        // This is stored on every call, but once a validation has run, later calls return the
        // cached result and ignore it and the other arguments.
        extraData = knownPart;

		if(!validated){
			// The flag is set before any check, so a call that throws leaves later calls returning
			// false.
			validated = true;
            if(issuerCertificate != null
					&& issuerCertificate.getIssuerPublicKey() != null){

                // RSA recovery needs input exactly as long as the issuer modulus.
                if(signedBytes.length != issuerCertificate.getIssuerPublicKey().getModulus().length){
                    throw new SmartCardException(" ICC Public Key Certificate has a length different from the length of the Issuer Public Key Modulus");
                }

                // The issuer certificate is checked first with the same arguments; if it fails,
                // the result is false and no exception is thrown.
                if(!issuerCertificate.validate(caKey, panValue, certificateSerial, ccyyCertificateSerial)){
                    valid = false;
                } else {

                    // This local shadows the field and holds the recovered plaintext.
                    byte[] signedBytes = Util.performRSA(this.signedBytes, issuerCertificate.getIssuerPublicKey().getExponent(), issuerCertificate.getIssuerPublicKey().getModulus());
                    CustomUtils.printLog('I',"ContactlessReaderTAG","ICCPKCert recovered.! \nICCPKCert recoveredBytes:\n"+Util.prettyPrintHex(signedBytes));

                    // Layout: 21 bytes of header and fields, n-42 key bytes, 20 hash bytes and a
                    // 1-byte trailer, which adds up to n.
                    InputStream inputStream = new ByteArrayInputStream(signedBytes);

                    // Header Check. If the recovered field != 0x6A, terminate exec.
					if (inputStream.read() != 0x6A){
                        throw new SmartCardException("Header != 0x6a");
                    }

					// If the recovered field != 0x04, terminate exe
					certFormat = (byte) inputStream.read();
                    if(certFormat != 0x04){
                        throw new SmartCardException("Invalid certificate format");
                    }

					// Read the PAN.
					inputStream.read(pan, 0, pan.length);

					// Read Expiration Date.
					inputStream.read(expiryDate, 0, expiryDate.length);

					// Read Certificate Serial Number.
					inputStream.read(serialNumber, 0, serialNumber.length);

					// Read Hash algorithm.
					hashAlgorithm = inputStream.read() & 0xff;

					// Read ICC Public Key Algorithm indicator. It is checked to be 0x01 further below.
					pkAlgorithm = inputStream.read() & 0xff;

					// ICC Public Key Length
					int lenIccPK = inputStream.read() & 0xff;

					// ICC Public Key Exponent length.
					int lenExponent = inputStream.read() & 0xff;

					// For a 128-byte issuer modulus this gives 86 key bytes. A modulus under 42
					// bytes makes it negative, and the allocation throws
					// NegativeArraySizeException.
					int tempLenModulus = issuerCertificate.getIssuerPublicKey().getModulus().length - 42;
					// ICC Public Key or leftmost digit of the ICC Public Key if ICC Public Key Length > n-42
					byte[] lModPart = new byte[tempLenModulus];
					inputStream.read(lModPart, 0, lModPart.length);
                    
                    // A key that fits keeps only its first lenIccPK bytes and the rest is padding.
                    // A longer key keeps all the bytes read here as its leftmost part, and the
                    // remainder stored on iccPublicKey supplies the rest.
                    if(lenIccPK <= tempLenModulus){
                        byte[] iccPublicKeyBytes = new byte[lenIccPK];
                        System.arraycopy(lModPart, 0, iccPublicKeyBytes, 0, lenIccPK );
                        iccPublicKey.setModulus(iccPublicKeyBytes);
                    }
                    else {
                        iccPublicKey.setModulus(lModPart);
					}

					// Hash Result
					inputStream.read(hash, 0, hash.length);

					// Calculation of the hash of the certificate.
					ByteArrayOutputStream hashStream = new ByteArrayOutputStream();
					// The hash input follows the card order from format to key part, padding
					// included, then remainder, exponent and extra data. Header, hash and trailer
					// are left out, and any change of order breaks the comparison.
					hashStream.write(certFormat);
					hashStream.write(pan, 0, pan.length);
					hashStream.write(expiryDate, 0, expiryDate.length);
					hashStream.write(serialNumber, 0, serialNumber.length);
					// write(int) keeps only the low 8 bits, which hold the whole indicator.
					hashStream.write(hashAlgorithm);
					hashStream.write(pkAlgorithm);
					hashStream.write(lenIccPK);
					hashStream.write(lenExponent);
					hashStream.write(lModPart, 0, lModPart.length);
					// Remainder and exponent come from iccPublicKey, so they must be set on it
					// before validate runs.
					hashStream.write(iccPublicKey.getRemainder(), 0, iccPublicKey.getRemainder().length );
					hashStream.write(iccPublicKey.getExponent(), 0, iccPublicKey.getExponent().length);
					hashStream.write(extraData, 0, extraData.length);

                    CustomUtils.printLog('I',"ContactlessReaderTAG","HashStream:\n"+Util.prettyPrintHex(hashStream.toByteArray()));


                    byte[] sha1Result = null;
					try {
						sha1Result = Util.calculateSHA1(hashStream.toByteArray());
					} catch (NoSuchAlgorithmException nsae) {
                        throw new SignedDataException("SHA-1 hash algorithm not available", nsae);
                    }
                    CustomUtils.printLog('I',"ContactlessReaderTAG","HashStream sha1Result:\n"+Util.prettyPrintHex(sha1Result));


                    // Both arrays must be the same length to match, and a SHA-1 digest is 20 bytes
                    // like the hash field.
                    if (!Arrays.equals(sha1Result, hash)){
                        throw new SignedDataException("Hash is not valid");
                    }
                    else{
                        // Application Primary Account Number is recovered from ICCPKCert & compared with the given PAN.
                        String PAN = "";
                        if(pan!=null){
                            PAN = CustomUtils.bytesToHexStr(pan);
                        }

                        // All F digits are removed from both sides, case-insensitively, so F
                        // padding is ignored. For example "541333FF" matches "541333".
                        if(!panValue.toUpperCase().replace("F","").equals(PAN.toUpperCase().replace("F",""))){
						    throw new SmartCardException("Pan NOT equals to Icc Pan = "+PAN);
					    }

                        // Get Certificate Expiration Date.MM area of ICCPKCert of the card
                        String MMyy = "";
                        Date certExpirationDate = new Date();
                        try{
                            // The two expiry bytes turn into four hex digits read as MMyy, so
                            // "1225" means December of the mapped year.
                            MMyy = CustomUtils.bytesToHexStr(expiryDate);
                            SimpleDateFormat formatTemp = new SimpleDateFormat("MMyy");
                            // Two-digit years are mapped into the hundred-year window that starts
                            // at the date parsed from "0150".
                            formatTemp.set2DigitYearStart(formatTemp.parse("0150"));
                            certExpirationDate = formatTemp.parse(MMyy);
                        }catch (Exception e) {
                            CustomUtils.printLog('E',"ContactlessReaderTAG","Parsing certExpirationDate Exception: "+e.getMessage());
                            // Any parse failure becomes a SmartCardException.
                            throw new SmartCardException("IccPK cert Expiration Date could not be parsed.! MMyy = "+MMyy);
                        }

                        // The parsed date is midnight on the 1st of the expiry month, so the
                        // certificate stays valid until the 1st of the following month.
                        Calendar expiryEnd = Calendar.getInstance();
                        expiryEnd.setTime(certExpirationDate);
                        expiryEnd.add(Calendar.MONTH, 1);
                        if(!ccyyCertificateSerial.before(expiryEnd.getTime()))
                            throw new SmartCardException("IccPK cert Expiration Date is expired.! MMyy = "+MMyy);

						//If the algorithm indicator is not recognized, terminate the exe.
                        if(pkAlgorithm != 1){
                            // The algorithm indicator is checked only after the hash and PAN have
                            // passed.
                            throw new SmartCardException("IccPK Algorithm not recognized = "+pkAlgorithm);
                        }

						//  Check trailer.
						if(inputStream.read() != 0xBC)
                            throw new SmartCardException("Trailer != 0xbc");

    					if(inputStream.available() > 0) {
                            // The layout fills the modulus exactly, so any byte left after the
                            // trailer rejects the certificate.
                            throw new SmartCardException("Error parsing certificate. Bytes left=" + inputStream.available());
                        }

						// Routine ended
                        valid = true;
                    }
                }
            } else {
                throw new SmartCardException(" ICC Public Key Certificate has a length different from the length of the Issuer Public Key Modulus");
            }
        }
		return isValid();
	}

    /**
     * Indicates whether this certificate is valid.<br>
     * <br>
     * @return true if it is valid, false otherwise
     */
    public boolean isValid() {
        return valid;
    }

}
