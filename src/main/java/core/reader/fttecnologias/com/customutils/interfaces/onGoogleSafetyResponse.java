package core.reader.fttecnologias.com.customutils.interfaces;

/**
 * Told by GoogleSafetyUtility how its attestation or integrity request ended. Only
 * onGoogleSafetyResponse must be implemented: a success hands the token on to it, and an error is
 * dropped unless onGoogleSafetyError is overridden.
 */
public interface onGoogleSafetyResponse {
    void onGoogleSafetyResponse(String jwsResult);

    /** The nonce the request was sent with is not passed on. */
    default void onGoogleSafetySuccess(String jwsResult, String nonce) {
        onGoogleSafetyResponse(jwsResult);
    }

    default void onGoogleSafetyError(String errorCode, String errorMessage) {
    }
}
