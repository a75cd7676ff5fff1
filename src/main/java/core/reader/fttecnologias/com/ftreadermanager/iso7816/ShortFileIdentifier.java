package core.reader.fttecnologias.com.ftreadermanager.iso7816;

/**
 * Short EF identifier (ISO 7816-4 / EMV Book 1 11.2): 1 to 30. READ RECORD carries it in bits 8-4
 * of P2.
 */
public class ShortFileIdentifier {

    private final int sfi;

    public ShortFileIdentifier(int sfi) {
        if (sfi < 1 || sfi > 30) {
            throw new SmartCardException("SFI must be between 1 and 30. SFI=" + sfi);
        }
        this.sfi = sfi;
    }

    public int getValue() {
        return sfi;
    }

    @Override
    public String toString() {
        return String.valueOf(sfi);
    }
}
