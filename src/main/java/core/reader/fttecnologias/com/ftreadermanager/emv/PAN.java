package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * Application Primary Account Number (tag 5A): compressed numeric, up to 19 digits in up to 10
 * bytes, left justified and padded on the right with 'F' nibbles.
 */
public class PAN {

    private final String digits;

    public PAN(byte[] pan) {
        if (pan.length == 0 || pan.length > 10) {
            throw new SmartCardException("A PAN has 1 to 10 bytes. Length=" + pan.length);
        }
        String hex = Util.byteArrayToHexString(pan);
        int end = hex.indexOf('F');
        if (end == -1) {
            end = hex.length();
        }
        String number = hex.substring(0, end);
        if (number.isEmpty() || number.length() > 19 || !number.matches("[0-9]+") || !hex.substring(end).matches("F*")) {
            throw new SmartCardException("A PAN is up to 19 digits padded with F. PAN=" + hex);
        }
        this.digits = number;
    }

    /** The digits without the padding, e.g. "4761739001010119". */
    @Override
    public String toString() {
        return digits;
    }
}
