package core.reader.fttecnologias.com.customutils.webutils;

import android.os.AsyncTask;

import core.reader.fttecnologias.com.customutils.interfaces.onApiResponse;

import java.security.cert.Certificate;
import java.util.HashMap;

/**
 * Same pattern as AsyncTaskSendHttpApiRequest, but it returns the raw String from
 * HttpHelper.htmlRequest to an onApiResponse listener.
 */
public class AsyncTaskSendRequest extends AsyncTask<String, Void, String> {

    private onApiResponse listener;
    private HttpHelper.httpMethod method;
    private HttpHelper.contentType contentType;
    private String url, token;
    private Certificate certificate;
    private HashMap<String, String> headers;

    /**
     * Constructor of the class, set all the variable of the Http request.
     * It doesn't force logically the certificate or the headers
     * @param listener listener of onApiResponse
     * @param url URL of the request
     * @param method httpMethod type of method, it may be GET, POST, etc
     * @param contentType contentType, it is related with the string token
     * @param token Payload of the Http Request, it may be a not empty string
     */
    public AsyncTaskSendRequest(onApiResponse listener, String url,
                                HttpHelper.httpMethod method,
                                HttpHelper.contentType contentType,
                                String token) {

        // With this constructor, certificate and headers stay null and are passed to HttpHelper as
        // null.
        this.listener = listener;
        this.url = url;
        this.method = method;
        this.contentType = contentType;
        this.token = token;
    }

    /**
     * Constructor of the class, set all the variable of the Http request.
     * It includes the certificate to build the https connections
     * @param listener listener of onApiResponse
     * @param url URL of the request
     * @param method httpMethod type of method, it may be GET, POST, etc
     * @param contentType contentType, it is related with the string token
     * @param token Payload of the Http Request
     * @param certificate Certificate used for the https connection
     */
    public AsyncTaskSendRequest(onApiResponse listener, String url,
                                HttpHelper.httpMethod method,
                                HttpHelper.contentType contentType,
                                String token,
                                Certificate certificate) {

        this.listener = listener;
        this.url = url;
        this.method = method;
        this.contentType = contentType;
        this.token = token;
        this.certificate = certificate;
    }

    /**
     * Constructor of the class, set all the variable of the Http request.
     * It includes the certificate to build the https connections
     * and a HashMap of Strings of headers to the Request
     * @param listener listener of onApiResponse
     * @param url URL of the request
     * @param method httpMethod type of method, it may be GET, POST, etc
     * @param contentType contentType, it is related with the string token
     * @param token Payload of the Http Request
     * @param certificate Certificate used for the https connection
     * @param headers HashMap of String to put
     */
    public AsyncTaskSendRequest(onApiResponse listener, String url,
                                HttpHelper.httpMethod method,
                                HttpHelper.contentType contentType,
                                String token,
                                Certificate certificate,
                                HashMap<String, String> headers) {

        this.listener = listener;
        this.url = url;
        this.method = method;
        this.contentType = contentType;
        this.token = token;
        this.certificate = certificate;
        this.headers = headers;
    }

    @Override
    protected String doInBackground(String... string) {
        try {
            // The token is sent as the request payload, interpreted according to contentType. The
            // string varargs given to execute() are ignored.
            return HttpHelper.htmlRequest(url, method, contentType, token, certificate, headers);
        } catch (Exception pEx) {
            // The exception is only printed and never rethrown, so the caller gets no error
            // object.
            pEx.printStackTrace();
        }
        // Reached only after an exception. In that case the listener receives an empty string
        // instead of a response body.
        return "";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Runs on the main thread. The listener must be non-null, or this throws a
        // NullPointerException.
        listener.onCommandReturn(result);
    }

}
