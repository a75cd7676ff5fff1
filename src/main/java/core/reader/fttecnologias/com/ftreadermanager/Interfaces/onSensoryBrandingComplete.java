package core.reader.fttecnologias.com.ftreadermanager.Interfaces;

/**
 * Told when a card brand splash dialog has closed.
 */
public interface onSensoryBrandingComplete {
    void onSensoryDialogClosed();
}
