package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * Signed Static Application Data (tag 93, EMV Book 2 5.4): the issuer's signature over the
 * application's static data, kept for static data authentication of the application it was read
 * from.
 */
public class SignedStaticApplicationData {

    private final EMVApplication application;
    private byte[] signedBytes = new byte[0];

    public SignedStaticApplicationData(EMVApplication application) {
        this.application = application;
    }

    public void setSignedBytes(byte[] signedBytes) {
        this.signedBytes = signedBytes.clone();
    }

    @Override
    public String toString() {
        return "Signed Static Application Data of " + application.getAID() + ": " + Util.byteArrayToHexString(signedBytes);
    }
}
