package core.reader.fttecnologias.com.pinmanagement.interfaces;

import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;

/**
 * Told by a recurrent security check (root, emulator, debugger) what it found on the device.
 */
public interface onRecurrentSecurityResult {
    void onRecurrentSecurityResult(GeneralSecurityException e);
}
