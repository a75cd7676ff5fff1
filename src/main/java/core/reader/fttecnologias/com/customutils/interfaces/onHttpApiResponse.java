package core.reader.fttecnologias.com.customutils.interfaces;

import core.reader.fttecnologias.com.customutils.structs.HttpApiResponse;

/**
 * Receives the status, phrase and body of an AsyncTaskSendHttpApiRequest reply on the main thread.
 */
public interface onHttpApiResponse {
    void onCommandReturn(HttpApiResponse response);
}
