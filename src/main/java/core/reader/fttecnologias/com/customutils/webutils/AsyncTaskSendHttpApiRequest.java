package core.reader.fttecnologias.com.customutils.webutils;

import android.os.AsyncTask;

import core.reader.fttecnologias.com.customutils.interfaces.onHttpApiResponse;
import core.reader.fttecnologias.com.customutils.structs.HttpApiResponse;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;

import java.security.cert.Certificate;
import java.util.HashMap;

/**
 * Runs one HTTP request off the main thread through HttpHelper.htmlWebRequest and hands the
 * resulting HttpApiResponse to the listener. Like any AsyncTask, each instance can be executed
 * only once.
 */
public class AsyncTaskSendHttpApiRequest extends AsyncTask<String, Void, HttpApiResponse> {
    private onHttpApiResponse listener;
    private HttpHelper.httpMethod method;
    private String url, payload, requestName;
    private Certificate certificate;
    private HashMap<String, String> headers;

    /**
     * Constructor of the class, set all the variable of the Http request.
     * It doesn't force logically the certificate or the headers
     * @param listener listener of onHttpApiResponse
     * @param url URL of the request
     * @param method httpMethod type of method, it may be GET, POST, etc
     * @param payload Payload of the Http Request, it may be a not empty string
     */
    public AsyncTaskSendHttpApiRequest(onHttpApiResponse listener,
                                       String url,
                                       HttpHelper.httpMethod method,
                                       String payload) {

        // With this constructor, certificate, headers and requestName stay null and are passed to
        // HttpHelper as null.
        this.listener = listener;
        this.url = url;
        this.method = method;
        this.payload = payload;
    }

    /**
     * Constructor of the class, set all the variable of the Http request.
     * It includes the certificate to build the https connections
     * @param listener listener of onHttpApiResponse
     * @param url URL of the request
     * @param method httpMethod type of method, it may be GET, POST, etc
     * @param payload Payload of the Http Request, it may be a not empty string
     * @param certificate Certificate used for the https connection
     */
    public AsyncTaskSendHttpApiRequest(onHttpApiResponse listener,
                                       String url,
                                       HttpHelper.httpMethod method,
                                       String payload,
                                       Certificate certificate) {

        this.listener = listener;
        this.url = url;
        this.method = method;
        this.payload = payload;
        this.certificate = certificate;
    }

    /**
     * Constructor of the class, set all the variable of the Http request.
     * It includes the certificate to build the https connections
     * and a HashMap of Strings of headers to the Request
     * @param listener listener of onHttpApiResponse
     * @param url URL of the request
     * @param method httpMethod type of method, it may be GET, POST, etc
     * @param payload Payload of the Http Request, it may be a not empty string
     * @param certificate Certificate used for the https connection
     * @param headers HashMap of String to put
     */
    public AsyncTaskSendHttpApiRequest(onHttpApiResponse listener,
                                       String url,
                                       HttpHelper.httpMethod method,
                                       String payload,
                                       Certificate certificate,
                                       HashMap<String, String> headers) {


        this.listener = listener;
        this.url = url;
        this.method = method;
        this.payload = payload;
        this.certificate = certificate;
        this.headers = headers;
    }

    public String getRequestName() {
        return requestName;
    }

    /**
     * Method to identify a request with a String
     * @param requestName Name that is going to receive to identify the request
     */
    public void setRequestName(String requestName) {
        // Must be called before execute(), because doInBackground reads the name only once, when
        // it logs it.
        this.requestName = requestName;
    }

    @Override
    protected HttpApiResponse doInBackground(String... strings) {
        // Created before the try so the catch block always has an object to fill in.
        HttpApiResponse response = new HttpApiResponse();

        try{
            // Only named requests are logged; a null or blank name skips the log line.
            if (!CustomUtils.isNullOrBlank(requestName)){
                CustomUtils.printLog('I',"ContactlessReaderTAG",requestName + " Request ");
            }

            // The varargs given to execute() are ignored; all request data comes from the
            // constructor fields.
            response = HttpHelper.htmlWebRequest(url, method, payload, certificate, headers);
        }catch (Exception ex){
            // Any exception becomes result code 96, with the exception message as the result data.
            // This way the failure reaches the listener instead of being thrown on the worker
            // thread.
            response.setResultCode(96);
            response.setResultPhrase("Internal Async Error, verify the response management process");
            response.setResultData(ex.getMessage());
        }

        return response;
    }

    @Override
    protected void onPostExecute(HttpApiResponse result) {
        super.onPostExecute(result);

        // Runs on the main thread. The listener must be non-null, or this throws a
        // NullPointerException.
        listener.onCommandReturn(result);
    }

}
