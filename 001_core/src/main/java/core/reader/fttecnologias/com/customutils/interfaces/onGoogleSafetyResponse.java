package core.reader.fttecnologias.com.customutils.interfaces;

/**
 * Receives the token of a GoogleSafetyUtility attestation or integrity request, or its error.
 */
public interface onGoogleSafetyResponse {
    void onGoogleSafetySuccess(String jwsResult, String nonce);

    void onGoogleSafetyError(String errorCode, String errorMessage);
}
