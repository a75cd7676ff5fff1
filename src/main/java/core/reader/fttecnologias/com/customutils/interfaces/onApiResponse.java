package core.reader.fttecnologias.com.customutils.interfaces;

/**
 * Receives the body of an AsyncTaskSendRequest reply on the main thread, or "" when the request
 * failed.
 */
public interface onApiResponse {
    void onCommandReturn(String response);
}
