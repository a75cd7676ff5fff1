package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * Track 2 Equivalent Data (tag 57, EMV Book 3 Annex A): the PAN, the separator 'D', the expiry
 * date YYMM, the service code (3 digits) and discretionary data, padded with one 'F' to whole
 * bytes when the count of nibbles is odd.
 */
public class Track2EquivalentData {

    private final PAN pan;
    private final String expirationDate;
    private final String serviceCode;
    private final String discretionaryData;

    public Track2EquivalentData(byte[] data) {
        if (data.length == 0 || data.length > 19) {
            throw new SmartCardException("Track 2 Equivalent Data has 1 to 19 bytes. Length=" + data.length);
        }
        String hex = Util.byteArrayToHexString(data);
        if (hex.endsWith("F")) {
            hex = hex.substring(0, hex.length() - 1);
        }
        int separator = hex.indexOf('D');
        if (separator < 1 || separator > 19) {
            throw new SmartCardException("Track 2 Equivalent Data has no field separator after the PAN: " + hex);
        }
        String rest = hex.substring(separator + 1);
        if (rest.length() < 7 || !rest.matches("[0-9]+")) {
            throw new SmartCardException("Track 2 Equivalent Data needs an expiry date and a service code after the separator: " + hex);
        }
        String number = hex.substring(0, separator);
        this.pan = new PAN(Util.fromHexString(number.length() % 2 == 0 ? number : number + "F"));
        this.expirationDate = rest.substring(0, 4);
        this.serviceCode = rest.substring(4, 7);
        this.discretionaryData = rest.substring(7);
    }

    /** PAN, 'D', YYMM, service code and discretionary data, e.g. "4761739001010119D28122011234". */
    @Override
    public String toString() {
        return pan + "D" + expirationDate + serviceCode + discretionaryData;
    }
}
