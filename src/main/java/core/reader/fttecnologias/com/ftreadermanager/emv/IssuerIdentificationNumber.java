package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * Issuer Identification Number (tag 42): the leading six digits of the PAN, numeric in 3 bytes.
 */
public class IssuerIdentificationNumber {

    private final String digits;

    public IssuerIdentificationNumber(byte[] iin) {
        String hex = Util.byteArrayToHexString(iin);
        if (iin.length != 3 || !hex.matches("[0-9]+")) {
            throw new SmartCardException("An IIN is 6 digits in 3 bytes: " + hex);
        }
        this.digits = hex;
    }

    @Override
    public String toString() {
        return digits;
    }
}
