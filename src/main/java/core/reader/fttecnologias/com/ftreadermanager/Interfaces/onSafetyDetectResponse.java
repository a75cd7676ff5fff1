package core.reader.fttecnologias.com.ftreadermanager.Interfaces;

/**
 * Told by SafetyDetectUtility how its Safety Detect system-integrity check ended. Only
 * onSafetyDetectResponse must be implemented: a success hands the result JWS on to it, and an error
 * is dropped unless onSafetyDetectError is overridden.
 */
public interface onSafetyDetectResponse {

    void onSafetyDetectResponse(String safetyJws);

    /** The nonce the request was sent with is not passed on. */
    default void onSafetyDetectSuccess(String safetyJws, String nonce) {
        onSafetyDetectResponse(safetyJws);
    }

    default void onSafetyDetectError(String code, String message) {
    }
}
