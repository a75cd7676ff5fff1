/*
 * Sends JSON requests to a payment web API and hands each JSON reply back to a listener as a typed
 * response object. Each public request method serializes its request, builds a URL from the fixed
 * base address, stores which command is in flight in one shared field, and starts an
 * AsyncTaskSendRequest that is given this instance as its callback. onCommandReturn reads that
 * field to pick a handler, which parses the reply into the matching response class and passes it
 * to the listener. Only one command is remembered, so the code relies on one request being
 * outstanding at a time: a second call before the first reply arrives overwrites the field, and
 * the first reply is then parsed as the second command's type.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.webapi;

import android.app.Activity;

import core.reader.fttecnologias.com.customutils.interfaces.onApiResponse;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.customutils.webutils.AsyncTaskSendRequest;
import core.reader.fttecnologias.com.customutils.webutils.HttpHelper;
import core.reader.fttecnologias.com.customutils.webutils.JsonHelper;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.enums.KlapToPayCommand;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.interfaces.onWebApiResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request.AppLogonRequest;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request.SignUpRequest;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request.UserDoTransactionRequest;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request.UserLogInRequest;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request.UserRegisterVoucherDataRequest;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.request.UserValidateChargeRequest;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.AppLogonResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.SignUpResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.UserDoTransactionResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.UserLogInResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.UserRegisterVoucherDataResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response.UserValidateChargeResponse;

import java.security.cert.Certificate;
import java.util.HashMap;

/**
 * Implements onApiResponse so that it can pass itself as the first argument of every
 * AsyncTaskSendRequest, which routes replies back into onCommandReturn on this same instance.
 */
public class WebApiManager implements onApiResponse {

    /**
     * Set by each request method just before its task starts and read in onCommandReturn; it stays
     * null until the first request, and switching on a null enum throws NullPointerException.
     */
    private KlapToPayCommand command;
    private String baseUrl;
    private onWebApiResponse listener;
    /**
     * Every request goes out with this method and content type, since no shown code reassigns
     * either field.
     */
    private HttpHelper.httpMethod method = HttpHelper.httpMethod.TLS_1_2_POST;
    private HttpHelper.contentType contentType = HttpHelper.contentType.APPLICATION_JSON;
    /**
     * Given unchanged to every task, so all six endpoints are called with the same certificate
     * supplied at construction.
     */
    private Certificate certificate;

    /**
     * The base address is fixed here, and the listener is the single receiver of all six response
     * kinds, so it must be non-null before any reply arrives.
     */
    public WebApiManager (Activity activity, onWebApiResponse listener, Certificate certificate) {
        this.listener = listener;
        this.baseUrl = "https://api.payserver.example:3587";

        this.certificate = certificate;
    }

    /**
     * This is the only request that is sent without an authorization entry, and it uses the task
     * constructor without the params map.
     */
    public void AppLogonRequest(AppLogonRequest request) {
        try {

            String json = JsonHelper.ObjectToJson(request);
            String url = baseUrl + "/api/appLogOn";

            // Assigned only after serialization succeeds, so a failure in ObjectToJson leaves the
            // previous command in place.
            this.command = KlapToPayCommand.SEND_APP_LOGON_REQUEST;

            CustomUtils.printLog('I', "ContactlessReaderTAG", "URL: " + url);
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.command + " Json Request sent");


            AsyncTaskSendRequest taskSendPost = new AsyncTaskSendRequest(this, url, this.method, this.contentType, json, this.certificate);
            taskSendPost.execute();
        } catch (Exception ex) {
            // Because ex is rethrown from a method with no throws clause, Java only lets unchecked
            // exceptions reach this point. They are logged and then passed on to the caller, and
            // no listener callback happens for them.
            CustomUtils.printLog('E', "ContactlessReaderTAG", "AppLogonRequest Exception: " + ex.getMessage());

            throw ex;
        }
    }
    /**
     * The token is prefixed with the literal scheme word, so a token "abc" yields the value "Klap
     * abc"; a null token yields "Klap null", because string concatenation does not reject null.
     */
    public void UserSignUpRequest(SignUpRequest request, String authToken) {

        try {
            String json = JsonHelper.ObjectToJson(request);
            String url = this.baseUrl + "/api/userRegisterAccount";
            HashMap<String, String> params = new HashMap<>();
            params.put("Authorization", "Klap " + authToken);

            this.command = KlapToPayCommand.SEND_USER_SIGN_UP_REQUEST;

            CustomUtils.printLog('I', "ContactlessReaderTAG", "URL: " + url);
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.command + " Json Request sent");


            // Same as the logon task, but with the params map added as the seventh argument
            // carrying the authorization entry.
            AsyncTaskSendRequest taskSendPost = new AsyncTaskSendRequest(this, url, this.method, this.contentType, json, this.certificate, params);
            taskSendPost.execute();
        } catch (Exception ex) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "UserSignUp Exception: " + ex.getMessage());
            throw ex;
        }
    }

    /**
     * Follows the same steps as sign-up: serialize, build the authorization map, record the
     * command, log, then start the task. Only the path and the command differ.
     */
    public void UserLogInRequest(UserLogInRequest request, String authToken) {
        try {


            String json = JsonHelper.ObjectToJson(request);
            String url = this.baseUrl + "/api/userLogIn";
            HashMap<String, String> params = new HashMap<>();
            params.put("Authorization", "Klap " + authToken);

            this.command = KlapToPayCommand.SEND_USER_LOG_IN_REQUEST;

            CustomUtils.printLog('I', "ContactlessReaderTAG", "URL: " + url);
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.command + " Json Request sent");

            AsyncTaskSendRequest taskSendPost = new AsyncTaskSendRequest(this, url, this.method, this.contentType, json, this.certificate, params);
            taskSendPost.execute();
        } catch (Exception ex) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "UserLogInRequest Exception: " + ex.getMessage());
            throw ex;
        }
    }

    /**
     * The final modifier on params has no effect on the call below; the map is simply handed to
     * the task.
     */
    public void UserValidateChargeRequest(UserValidateChargeRequest request, String authToken) {

        try {

            String json = JsonHelper.ObjectToJson(request);
            String url = this.baseUrl + "/api/userValidateCharge";
            final HashMap<String, String> params = new HashMap<>();
            params.put("Authorization", "Klap " + authToken);

            this.command = KlapToPayCommand.SEND_USER_VALIDATE_CHARGE_REQUEST;

            CustomUtils.printLog('I', "ContactlessReaderTAG", "URL: " + url);
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.command + " Json Request sent");

            AsyncTaskSendRequest taskSendPost = new AsyncTaskSendRequest(this, url, this.method, this.contentType, json, this.certificate, params);
            taskSendPost.execute();
        } catch (Exception ex) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "UserValidateChargeRequest Exception: " + ex.getMessage());
            throw ex;
        }
    }

    /**
     * The flow is identical to the other authorized requests, and the reply is later handled as a
     * UserDoTransactionResponse because of the command recorded here.
     */
    public void UserDoTransactionRequest(UserDoTransactionRequest request, String authToken) {
        try {
            String json = JsonHelper.ObjectToJson(request);
            String url = this.baseUrl + "/api/userDoTransaction";
            final HashMap<String, String> params = new HashMap<>();
            params.put("Authorization", "Klap " + authToken);

            this.command = KlapToPayCommand.SEND_USER_DO_TRANSACTION_REQUEST;

            CustomUtils.printLog('I', "ContactlessReaderTAG", "URL: " + url);
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.command + " Json Request sent");

            AsyncTaskSendRequest taskSendPost = new AsyncTaskSendRequest(this, url, this.method, this.contentType, json, this.certificate, params);
            taskSendPost.execute();
        } catch (Exception ex) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "UserDoTransactionRequest Exception: " + ex.getMessage());
            throw ex;
        }
    }

    /**
     * The voucher endpoint is paired with SEND_USER_STORE_VOUCHER_DATA_REQUEST, and
     * onCommandReturn maps that command back to the voucher handler.
     */
    public void UserRegisterVoucherDataRequest(UserRegisterVoucherDataRequest request, String authToken) {

        try {
            String json = JsonHelper.ObjectToJson(request);
            String url = this.baseUrl + "/api/userRegisterVoucherData";
            final HashMap<String, String> params = new HashMap<>();
            params.put("Authorization", "Klap " + authToken);

            this.command = KlapToPayCommand.SEND_USER_STORE_VOUCHER_DATA_REQUEST;

            CustomUtils.printLog('I', "ContactlessReaderTAG", "URL: " + url);
            CustomUtils.printLog('I', "ContactlessReaderTAG", this.command + " Json Request sent");

            AsyncTaskSendRequest taskSendPost = new AsyncTaskSendRequest(this, url, this.method, this.contentType, json, this.certificate, params);
            taskSendPost.execute();
        } catch (Exception ex) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "UserRegisterVoucherDataRequest Exception: " + ex.getMessage());
            throw ex;
        }
    }

    /**
     * Dispatches on the most recently recorded command, not on anything inside the reply, so the
     * JSON is parsed as whatever type the last request expects.
     */
    @Override
    public void onCommandReturn(String jsonResponse) {
        CustomUtils.printLog('I', "ContactlessReaderTAG", this.command + " Json Response received");
        switch (this.command) {
            case SEND_APP_LOGON_REQUEST: {
                handleAppLogonResponse(jsonResponse);
            } break;
            case SEND_USER_SIGN_UP_REQUEST: {
                handleUserSignUpResponse(jsonResponse);
            } break;

            case SEND_USER_LOG_IN_REQUEST: {
                handleUserLogInResponse(jsonResponse);
            } break;

            case SEND_USER_VALIDATE_CHARGE_REQUEST: {
                handleUserValidateChargeResponse(jsonResponse);
            } break;

            case SEND_USER_DO_TRANSACTION_REQUEST: {
                handleUserDoTransactionResponse(jsonResponse);
            } break;
            case SEND_USER_STORE_VOUCHER_DATA_REQUEST: {
                handleUserRegisterVoucherDataResponse(jsonResponse);
            } break;

            // Any command without a case here ends the callback silently, and the listener is
            // never notified.
            default: {

            } break;
        }
    }

    /**
     * Starts from a freshly built default response, so that a parse failure still delivers an
     * object to the listener, marked not approved and carrying the exception message as its API
     * status.
     */
    private void handleAppLogonResponse(String json) {
        AppLogonResponse response = new AppLogonResponse();
        try {
            // On success the parsed object replaces the default entirely, and the cast is safe
            // because the target class is passed in alongside it.
            response = (AppLogonResponse)JsonHelper.JsonToObject(json, AppLogonResponse.class);
        }
        catch (Exception ex) {
            response.setApproved(false);
            response.setApiStatus("ManageAppLogonResponse Exception: " + ex.getMessage());
        }

        // The listener is called in both outcomes, and the approved flag is the only way it can
        // tell a parse failure from a real reply.
        this.listener.onAppLogonResponse(response);
    }

    /**
     * Uses the same default-then-parse pattern as the logon handler. A failed parse produces a
     * SignUpResponse with approved false and the exception message as its status.
     */
    private void handleUserSignUpResponse(String json) {
        SignUpResponse response = new SignUpResponse();
        try {
            response = (SignUpResponse)JsonHelper.JsonToObject(json, SignUpResponse.class);
        }
        catch (Exception ex) {
            response.setApproved(false);
            response.setApiStatus("ManageUserSignUpResponse Exception: " + ex.getMessage());
        }

        this.listener.onUserSignUpResponse(response);
    }

    /**
     * A failed parse of the login reply still reaches onUserLogInResponse, with approved set to
     * false.
     */
    private void handleUserLogInResponse(String json) {
        UserLogInResponse response = new UserLogInResponse();
        try {
            response = (UserLogInResponse)JsonHelper.JsonToObject(json, UserLogInResponse.class);
        }
        catch (Exception ex) {
            response.setApproved(false);
            response.setApiStatus("ManageUserLogInResponse Exception: " + ex.getMessage());
        }

        this.listener.onUserLogInResponse(response);
    }

    /**
     * This handler converts the JSON into UserValidateChargeResponse. If conversion throws, it
     * falls back to the default instance, marked not approved.
     */
    private void handleUserValidateChargeResponse(String json) {
        UserValidateChargeResponse response = new UserValidateChargeResponse();
        try {
            response = (UserValidateChargeResponse)JsonHelper.JsonToObject(json, UserValidateChargeResponse.class);
        }
        catch (Exception ex) {
            response.setApproved(false);
            response.setApiStatus("ManageUserValidateChargeResponse Exception: " + ex.getMessage());
        }

        this.listener.onUserValidateChargeResponse(response);
    }

    /**
     * The transaction reply follows the same pattern. Its fallback status text is whatever string
     * is built in the catch block below.
     */
    private void handleUserDoTransactionResponse(String json) {
        UserDoTransactionResponse response = new UserDoTransactionResponse();
        try {
            response = (UserDoTransactionResponse)JsonHelper.JsonToObject(json, UserDoTransactionResponse.class);
        }
        catch (Exception ex) {
            response.setApproved(false);
            response.setApiStatus("ManageUserValidateChargeResponse Exception: " + ex.getMessage());
        }

        this.listener.onUserDoTransactionResponse(response);
    }

    /**
     * This is the last handler, and a failed parse still calls the listener, so every dispatched
     * reply produces exactly one listener callback.
     */
    private void handleUserRegisterVoucherDataResponse(String json) {
        UserRegisterVoucherDataResponse response = new UserRegisterVoucherDataResponse();
        try {
            response = (UserRegisterVoucherDataResponse)JsonHelper.JsonToObject(json, UserRegisterVoucherDataResponse.class);
        }
        catch (Exception ex) {
            response.setApproved(false);
            response.setApiStatus("ManageUserValidateChargeResponse Exception: " + ex.getMessage());
        }

        this.listener.onUserRegisterVoucherDataResponse(response);
    }



}
