package core.reader.fttecnologias.com.customutils.interfaces;

/**
 * Receives the message of a failed Google Play services availability check.
 */
public interface onPlayServicesValidationResult {
    void onGooglePlayServicesValidationResult(String message);
}
