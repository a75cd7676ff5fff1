package core.reader.fttecnologias.com.ftreadermanager.emv;

/**
 * ICC PIN Encipherment Public Key Certificate (tag 9F2D, EMV Book 2 7.1): signed by the issuer
 * like the ICC Public Key Certificate and recovered the same way; its key (exponent 9F2E,
 * remainder 9F2F) enciphers the PIN for offline verification by this application.
 */
public class ICCPinEnciphermentPublicKeyCertificate extends ICCPublicKeyCertificate {

    private final EMVApplication application;

    public ICCPinEnciphermentPublicKeyCertificate(EMVApplication application, IssuerPublicKeyCertificate issuerCertificate) {
        super(issuerCertificate);
        this.application = application;
    }

    @Override
    public String toString() {
        return "ICC PIN Encipherment Public Key Certificate of " + application.getAID();
    }
}
