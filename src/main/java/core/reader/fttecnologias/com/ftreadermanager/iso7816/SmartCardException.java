package core.reader.fttecnologias.com.ftreadermanager.iso7816;

/**
 * Card data that breaks the ISO 7816 / EMV rules (a bad length, a malformed TLV, a failed
 * check). Unchecked, so parsing code can throw it from constructors.
 */
public class SmartCardException extends RuntimeException {

    public SmartCardException(String message) {
        super(message);
    }

    public SmartCardException(String message, Throwable cause) {
        super(message, cause);
    }
}
