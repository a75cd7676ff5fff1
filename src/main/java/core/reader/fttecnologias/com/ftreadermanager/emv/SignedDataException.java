package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;

/**
 * Signed card data (a certificate or signed application data) whose recovered content does not
 * verify, such as a hash that does not match.
 */
public class SignedDataException extends SmartCardException {

    public SignedDataException(String message) {
        super(message);
    }

    public SignedDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
