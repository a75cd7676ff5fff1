/*
 * Runs a push-driven card payment flow on Android. A charge arrives by push and is shown in a
 * dialog. Once the user accepts, the device is attested through SafetyDetectUtility or
 * GoogleSafetyUtility and the server validates the charge, returning an encrypted key. The card is
 * then read over NFC, the user confirms, and the sale is sent for authorization, after which a
 * splash or branding step and a voucher upload follow. The manager implements the location,
 * card-reader, push and web-API callback interfaces, so each asynchronous result re-enters one of
 * its methods, which starts the next step. Shared state lives in its fields: tokenApp from app
 * logon gates sign-up, log-in, validation and authorization; pendingCharges holds offered charges
 * by id; transactionData carries a single transaction from validation to voucher. The
 * package-private classes after it are Runnables posted to the UI thread, dialogs, and listeners
 * that route button presses back into the manager.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import core.reader.fttecnologias.com.customutils.enums.DUKPTAlgorithm;
import core.reader.fttecnologias.com.customutils.interfaces.onGoogleSafetyResponse;
import core.reader.fttecnologias.com.customutils.interfaces.onLocationResponse;
import core.reader.fttecnologias.com.customutils.util.ActivityCheckerUtility;
import core.reader.fttecnologias.com.customutils.util.CacheDataUtility;
import core.reader.fttecnologias.com.customutils.util.CryptoUtility;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.customutils.util.GoogleSafetyUtility;
import core.reader.fttecnologias.com.customutils.util.LocationUtility_OLD;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.pinmanagement.interfaces.onRecurrentSecurityResult;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onSafetyDetectResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onSensoryBrandingComplete;
import core.reader.fttecnologias.com.ftreadermanager.R;
import core.reader.fttecnologias.com.ftreadermanager.core.CardCommandManager;
import core.reader.fttecnologias.com.ftreadermanager.enums.AuthorizationType;
import core.reader.fttecnologias.com.ftreadermanager.enums.CardResponseType;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.enums.GeneralMessage;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.interfaces.onKlapToPayResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.interfaces.onNewPushNotificationRecived;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.interfaces.onWebApiResponse;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.pushnotification.PushNotificationService;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general.ChargeRequest;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general.KlapToPayChargeNotificationInfo;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general.KlapToPayTransactionAuthorizationRequestData;
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.general.KlapToPayVoucherData;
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
import core.reader.fttecnologias.com.ftreadermanager.klaptopay.webapi.WebApiManager;
import core.reader.fttecnologias.com.ftreadermanager.misc.CustomMasterCardSplashDialog;
import core.reader.fttecnologias.com.ftreadermanager.misc.CustomVisaSplashDialog;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardAID;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.DebugData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.PresentCardTransactionData;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.TransactionConfirmation;
import core.reader.fttecnologias.com.ftreadermanager.terminal.NfcAdapterUtils;
import core.reader.fttecnologias.com.ftreadermanager.util.SafetyDetectUtility;
import core.reader.fttecnologias.com.pinmanagement.util.recurrentRoot.RecurrentSecurityRoot;
import core.reader.fttecnologias.com.pinmanagement.structs.PinDialogStyle;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import static core.reader.fttecnologias.com.ftreadermanager.klaptopay.enums.GeneralMessage.*;

/**
 * Central object for the whole flow: it registers itself as push, location, security, card-reader
 * and web-API listener, so it has to stay alive while those calls are pending. Every package
 * method that takes an Activity and a listener rebinds the activity and responseListener fields,
 * so later asynchronous results and dialogs go to the most recent caller.
 */
public class InternalKlapToPayMessageManager implements
        onLocationResponse, onContactlessCardResponse, onRecurrentSecurityResult, onNewPushNotificationRecived, onWebApiResponse {

    /**
     * Log tag used by every CustomUtils.printLog call in this class.
     */
    private static final String TAG = "ContactlessReaderTAG";
    /**
     * Read only on the AES branch of validateCharge, once per charge, when the next transaction
     * KSN is requested.
     */
    private static final String aesKsnKey = "FFFFFFF000B00114"; // Seed passed to GetNextAesksn
    /**
     * Read only on the THREE_DES branch of validateCharge; with the algorithm chosen in
     * determineAlgorithm, that branch is not reached.
     */
    private static final String ksnBuildKey = "FFFFFF000B00114"; // Seed passed to GetNextksn

    //region Private Fields
    private Activity activity;
    /**
     * Target of every result, progress message and error; replaced by most entry methods, so an
     * older listener stops receiving callbacks once a newer one is passed in.
     */
    private onKlapToPayResponse responseListener;
    private String deviceManufacturer;
    /**
     * Preference keys: the installation id key is read from both encrypted and plain preferences
     * during the migration in loadOrCreateDeviceId, while the name, email, password and logged-on
     * keys are only used with encrypted preferences.
     */
    private String installationIdKey;
    private String userNameKey;
    private String userEmailKey;
    private String passwordKey;
    private String loggedOnKey;
    /**
     * deviceId is the persisted installation id, sent as application serial and as product codes;
     * deviceType is a fixed label sent with authorizations; pushToken is filled later by the
     * Firebase callback in getPushToken.
     */
    private String deviceId, deviceType, appVersion, pushToken;
    /**
     * Latest location text from onLocationUpdateResponse; it is sent with authorizations and
     * copied into vouchers, and is empty until a non-blank update arrives.
     */
    private String globalPosition;
    /**
     * Session token from an approved app logon; it stays empty until onAppLogonResponse approves,
     * and sign-up, log-in, charge validation and authorization refuse to send while it is blank.
     */
    private String tokenApp;
    /**
     * In-memory credentials; userEmail goes into charge validation, authorization and voucher
     * requests, so it has to be filled by loadUserLoginInfo or sendLogInRequest first.
     */
    private String userName, userEmail, userPassword;
    private String applicationName, applicationPassword, mark;
    /**
     * Delay in milliseconds passed to onShowVisaSensoryBranding and to Handler.postDelayed before
     * the finished transaction is reported on the branding-enabled path.
     */
    private long brandingDelay;
    /**
     * appLogonApproved gates charge acceptance in ChargeNotificationListener; visaBrandingEnabled
     * picks between delayed branding and the splash dialog; available decides whether the
     * constructor renames the HUAWEI manufacturer value.
     */
    private boolean appLogonApproved, visaBrandingEnabled, available;
    /**
     * Handed to each WebApiManager built in this class.
     */
    private Certificate pinningCertificate;
    private LocationUtility_OLD locationUtility;
    /**
     * Created anew by startCardReading for each charge; null until the first reading starts, which
     * is why onDeviceReadingCardCompleteResponse checks it before disabling the NFC field.
     */
    private CardCommandManager cardCommandManager;
    /**
     * Data for the transaction in progress, one at a time. validateCharge replaces it, and
     * onUserValidateChargeResponse adds the key, merchant and currency. Card data is added once
     * reading completes, and confirmation, authorization and voucher steps read it, so starting a
     * second charge mid-flow overwrites the first.
     */
    private KlapToPayTransactionAuthorizationRequestData transactionData;
    /**
     * Set only when an authorization is approved; sendVoucherData reads its signature id, so a
     * voucher can only be sent after an approved onUserDoTransactionResponse.
     */
    private UserDoTransactionResponse doTransactionResponse;
    private NfcAdapterUtils nfcAdapterUtils;
    /**
     * Set once by determineAlgorithm; selects the KSN source, the transport key length and how the
     * returned encryption key is decrypted.
     */
    private DUKPTAlgorithm algorithm;
    private RecurrentSecurityRoot recurrentSecurity;
    /**
     * Charges offered by push and not yet accepted, keyed by charge id; a repeated id overwrites
     * its entry, and accepting removes it so the same entry cannot be paid twice.
     */
    private Map<String, ChargeRequest> pendingCharges;
    //endregion

    //region Constructors
    public InternalKlapToPayMessageManager(Activity activity, onKlapToPayResponse responseListener,
                                           PinDialogStyle alertDialogStyle, boolean _available, String _mark,
                                           boolean _visaBrandingEnabled, long _brandingDelay, String _applicationName,
                                           String _applicationPassword) {
        // All string fields get defaults before any initialization step can throw, so the catch
        // below leaves them non-null.
        deviceManufacturer = "";
        installationIdKey = "KLAP_TO_PAY_INSTALLATION_ID";
        userNameKey = "KLAP_TO_PAY_USER_NAME";
        userEmailKey = "KLAP_TO_PAY_USER_EMAIL";
        passwordKey = "KLAP_TO_PAY_PASSWORD";
        loggedOnKey = "KLAP_TO_PAY_LOGGED_ON";
        globalPosition = "";
        userName = "";
        userEmail = "";
        userPassword = "";
        deviceId = "";
        // Fixed device type sent in every authorization request.
        deviceType = "K2P";
        // Placeholder replaced by the installed app version a few steps below, unless an earlier
        // step throws first.
        appVersion = "1.0.0";
        pushToken = "";
        tokenApp = "";

        this.activity = activity;
        this.responseListener = responseListener;
        available = _available;
        mark = _mark;
        visaBrandingEnabled = _visaBrandingEnabled;
        brandingDelay = _brandingDelay;
        applicationName = _applicationName;
        applicationPassword = _applicationPassword;
        // Stays false until onAppLogonResponse approves; until then ChargeNotificationListener
        // refuses accepted charges.
        appLogonApproved = false;
        transactionData = new KlapToPayTransactionAuthorizationRequestData();
        pendingCharges = new HashMap<>();
        // The steps run in order inside one try, and the first exception skips all remaining steps
        // and is reported as STATE_COULD_NOT_INIT_MANAGER; for example, a failure in NFC setup
        // leaves algorithm unset and the stored login info unloaded.
        try {
            //Make us the callback class
            PushNotificationService.setCallback(this);

            //Request App Logon Credentials from Web Api
            initAppLogon();

            appVersion = ActivityCheckerUtility.getAppVersion(activity);

            // Calls onDeviceIdResponse on the listener synchronously, so the caller receives the
            // id during construction.
            loadOrCreateDeviceId(activity, responseListener);

            // Get Push notification token
            getPushToken();

            // Start Getting Location Data
            locationUtility = new LocationUtility_OLD();
            // GPS state and location arrive later through onGPSStatusResponse and
            // onLocationUpdateResponse.
            locationUtility.startGettingLocation(activity, this);

            //Start Recurrent Security Process
            recurrentSecurity = new RecurrentSecurityRoot(activity, this);
            // Results come back through onRecurrentSecurityResult, which does nothing with them.
            recurrentSecurity.runRecurrentSecurity();

            //Initialize our objects
            deviceManufacturer = CustomUtils.getDeviceManufacturer();
            // Example: a manufacturer of "huawei" with available false becomes "HUAWEI_SN";
            // userPayChargeRequest then no longer matches "HUAWEI" and uses GoogleSafetyUtility,
            // and validateCharge sends "HUAWEI_SN" as the manufacturer.
            if (deviceManufacturer.toUpperCase().equals("HUAWEI") && !available) {
                deviceManufacturer = "HUAWEI_SN";
            }
            // The adapter wrapper is handed to each CardCommandManager that startCardReading
            // creates.
            nfcAdapterUtils = new NfcAdapterUtils();
            nfcAdapterUtils.initAdapter(this.activity);

            // Has to run before any charge is validated, because validateCharge and
            // onUserValidateChargeResponse call algorithm.equals.
            determineAlgorithm();
            loadPinningCertificate();
            // Load user login info
            loadUserLoginInfo(activity);
        } catch (Exception ex) {
            // Any initialization failure ends up here, so the listener receives the exception
            // instead of the constructor throwing.
            responseListener.onGeneralException(STATE_COULD_NOT_INIT_MANAGER,
                    "MposCommandManager Exception: " + ex.getMessage());
        }
    }
    //endregion

    void onAppStop() {
        // Detaches this manager from the push service so notifications stop calling
        // onNotificationReceived; validatePendingNotification registers it again.
        try {
            PushNotificationService.setCallback(null);
        } catch (Exception ex) {
            responseListener.onGeneralException(STATE_COULD_NOT_INIT_MANAGER,
                    "onAppStop Exception: " + ex.getMessage());
        }
    }

    //region Methods
    boolean isAppLogonApproved() {
        return appLogonApproved;
    }

    Activity getActivity() {
        return activity;
    }

    onKlapToPayResponse getResponseListener() {
        return responseListener;
    }

    KlapToPayTransactionAuthorizationRequestData getTransactionData() {
        return transactionData;
    }

    /**
     * Reports the id already loaded during construction; preferences are not read again here.
     */
    void requestDeviceId(Activity activity, onKlapToPayResponse responseListener) {
        try {
            this.activity = activity;
            this.responseListener = responseListener;
            responseListener.onDeviceIdResponse(deviceId);
        } catch (Exception ex) {
            this.responseListener.onGeneralException(STATE_COULD_NOT_RETRIEVE_APP_ID,
                    "getApplicationId Exception: " + ex.getMessage());
        }
    }

    /**
     * Reads the logged-on flag fresh from encrypted preferences but reports userName and userEmail
     * from memory, as loaded at construction or set by a log-in.
     */
    void validateUserLoggedIn(Activity activity, onKlapToPayResponse responseListener) {
        try {
            this.activity = activity;
            this.responseListener = responseListener;

            // Validate if the user is already logged in
            boolean isLoggedOn = CacheDataUtility.GetBoolEncryptedSharedPreferences(activity, loggedOnKey);
            responseListener.onUserLoggedOnValidation(isLoggedOn, userName, userEmail);
        } catch (Exception ex) {
            this.responseListener.onGeneralException(STATE_COULD_NOT_VALIDATE_USER_LOGGED_IN,
                    "_isUserLoggedIn Exception: " + ex.getMessage());
        }
    }

    /**
     * Only the stored preferences are reset here; the in-memory fields userName, userEmail and
     * userPassword keep their values.
     */
    void userLogOut(Activity activity, onKlapToPayResponse responseListener) {
        try {
            this.activity = activity;
            this.responseListener = responseListener;

            CacheDataUtility.SetStringEncryptedSharedPreferences(activity, userNameKey, "");
            CacheDataUtility.SetStringEncryptedSharedPreferences(this.activity, userEmailKey, "");
            CacheDataUtility.SetStringEncryptedSharedPreferences(this.activity, passwordKey, "");
            CacheDataUtility.SetBoolEncryptedSharedPreferences(this.activity, loggedOnKey, false);
            this.responseListener.onUserLoggedOutResult();
        } catch (Exception ex) {
            this.responseListener.onGeneralException(STATE_EXCEPTION_SENDING_LOG_OUT_REQUEST,
                    "userLogOut Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG, "userLogOut Exception: " + ex.getMessage());
        }
    }

    /**
     * Re-registers as push callback, then offers at most one pending charge. A charge is taken
     * from the launch intent when it carries extras, otherwise from the push service's own pending
     * store, and is only offered if its id is not already in pendingCharges.
     */
    void validatePendingNotification(Activity activity, onKlapToPayResponse responseListener) {
        try {
            this.activity = activity;
            this.responseListener = responseListener;
            PushNotificationService.setCallback(this);
            ChargeRequest notification;
            // Extras on the launching intent are treated as an app start from the notification
            // bar; without extras the push service is asked instead.
            if (this.activity.getIntent().getExtras() != null) {
                notification = PushNotificationService.getChargeFromIntent(this.activity.getIntent());
                // A charge whose id is already pending is not offered again, so repeated calls do
                // not stack duplicate charge dialogs.
                if (notification != null && !pendingCharges.containsKey(notification.getChargeId())) {
                    CustomUtils.printLog('e', TAG, "Pending notification from Notification Bar");
                    onNotificationReceived(notification);
                } else {
                    CustomUtils.printLog('I', TAG, "NO Pending notification");
                }
            } else {
                notification = PushNotificationService.getPendingNotification(this);
                if (notification != null && !pendingCharges.containsKey(notification.getChargeId())) {
                    CustomUtils.printLog('I', TAG, "Pending notification from App Internal");
                    onNotificationReceived(notification);
                } else {
                    CustomUtils.printLog('I', TAG, "NO Pending notification");
                }
            }
        } catch (Exception ex) {
            this.responseListener.onGeneralException(STATE_COULD_NOT_VALIDATE_PENDING_NOTIFICATIONS,
                    "validatePendingNotification Exception: " + ex.getMessage());
        }
    }

    /**
     * Reached from the charge dialog's accept button through ChargeNotificationListener. The
     * charge is taken out of pendingCharges, a device attestation is requested with its nonce id,
     * and the attestation result continues asynchronously in validateCharge.
     */
    void userPayChargeRequest(Activity activity, onKlapToPayResponse responseListener, String chargeId) {
        try {
            this.activity = activity;
            this.responseListener = responseListener;

            if (pendingCharges.containsKey(chargeId)) {
                this.responseListener.onProcessing("Processing Charge, please wait...");
                // Removed before attestation starts, so a second accept for the same id gets
                // STATE_INVALID_CHARGE even if this attempt later fails.
                final ChargeRequest charge = pendingCharges.remove(chargeId);

                // Get Security Data ready to send for validation
                if (deviceManufacturer.toUpperCase().equals("HUAWEI")) {
                    // The charge's nonce id and the mark are passed to SafetyDetectUtility, and
                    // its JWS result goes to validateCharge unchanged.
                    new SafetyDetectUtility(this.activity, charge.getNonceId(), mark, new onSafetyDetectResponse() {
                        @Override
                        public void onSafetyDetectResponse(String safetyJws) {
                            validateCharge(charge, safetyJws);
                        }
                    }).sendSafetyDetectRequest();
                } else {
                    // The nonce id and the charge's SafetyNet API key come from the push payload;
                    // the returned JWS string goes to validateCharge unchanged.
                    new GoogleSafetyUtility(this.activity, charge.getNonceId(), charge.getSafetynetApiKey(), new onGoogleSafetyResponse() {
                        @Override
                        public void onGoogleSafetyResponse(String jwsResult) {
                            validateCharge(charge, jwsResult);
                        }
                    }, "").sendSafetyNetRequest();
                }
            } else {
                responseListener.onGeneralException(STATE_INVALID_CHARGE, "Charge not found with the provided ID");
            }
        } catch (Exception ex) {
            this.responseListener.onGeneralException(STATE_EXCEPTION_VALIDATING_SECURITY_DATA,
                    "userPayChargeRequest Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG, "userPayChargeRequest Exception: " + ex.getMessage());
        }
    }

    /**
     * Looks in encrypted preferences first, then in plain preferences, and generates a new id only
     * if both are blank. Example: with only a plain id "X" stored, "X" is copied into encrypted
     * preferences, the plain entry is blanked, and "X" is kept.
     */
    void loadOrCreateDeviceId(Activity activity, onKlapToPayResponse responseListener) {
        this.activity = activity;
        this.responseListener = responseListener;
        deviceId = "";
        // - Check if exists a encrypted installation id
        deviceId = CacheDataUtility.GetStringEncryptedSharedPreferences(activity, installationIdKey);
        // Blank encrypted value means either a first run or an id stored before encryption was
        // used.
        if (CustomUtils.isNullOrBlank(deviceId)) {
            // - Check for a non encrypted installation id, if it exists migrate to encrypted ids
            deviceId = CacheDataUtility.GetStringSharedPreferences(activity, installationIdKey);
            if (!CustomUtils.isNullOrBlank(deviceId)) {
                CacheDataUtility.SetStringEncryptedSharedPreferences(activity, installationIdKey, deviceId);
                // Blanking the plain copy after migrating means the next run finds the id in
                // encrypted preferences only.
                CacheDataUtility.SetStringSharedPreferences(activity, installationIdKey, "");
            }
        }
        // Still blank after both lookups, so this is a first installation and a fresh id is
        // generated and stored encrypted.
        if (CustomUtils.isNullOrBlank(deviceId)) {
            // - If there is no installation id found we generate a new one and store
            deviceId = CustomUtils.generateDeviceID(activity);
            CacheDataUtility.SetStringEncryptedSharedPreferences(activity, installationIdKey, deviceId);
        }

        responseListener.onDeviceIdResponse(deviceId);
    }

    /**
     * Starts an asynchronous token fetch and returns at once. pushToken stays empty until the
     * listener runs, so a sign-up or log-in sent before that carries an empty push token.
     */
    private void getPushToken() {
        try {
            pushToken = "";
            // Firebase is initialized with the current activity before
            // FirebaseMessaging.getInstance is used.
            FirebaseApp.initializeApp(activity);
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // A failed fetch only logs and keeps an empty token; there is no retry
                            // here, and onNewTokenGenerated ignores later tokens.
                            if (!task.isSuccessful()) {
                                // Getting Push token failed, log the error
                                CustomUtils.printLog('w', TAG, "Fetching FCM registration token failed");
                                pushToken = "";
                            } else {
                                // Get push token
                                pushToken = task.getResult();
                            }
                        }
                    });
        } catch (Exception ex) {
            CustomUtils.printLog('E', TAG, "getCurrentPushToken exception: " + ex.getMessage());
            // Rethrown so the constructor's catch reports it and the remaining initialization
            // steps are skipped.
            throw ex;
        }
    }

    /**
     * The switch compares a fixed string, so the AES case runs and algorithm becomes AES; only the
     * DES and default cases would map to THREE_DES.
     */
    private void determineAlgorithm() throws CertificateException, IOException {
        //Read the algorithm current Property
        switch ("AES".toUpperCase()) {
            case "DES":
                algorithm = DUKPTAlgorithm.THREE_DES;
                break;
            case "AES":
                algorithm = DUKPTAlgorithm.AES;
                break;
            default:
                algorithm = DUKPTAlgorithm.THREE_DES;
                break;
        }
        CustomUtils.printLog('W', TAG, "Current Algorithm: " + algorithm);
    }

    private void loadPinningCertificate() throws CertificateException, IOException {
        if (!CustomUtils.isNullOrBlank("")) {
            //Read the pinning certificate from the raw resources
            InputStream inputStream = activity.getResources().openRawResource(
                    activity.getResources().getIdentifier("", "raw",
                            activity.getPackageName()));
            // Buffering wraps the raw resource stream; if the stream reports no available bytes,
            // pinningCertificate is left unset.
            InputStream caInput = new BufferedInputStream(inputStream);

            //Create a certificate factory
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            //Read certificate for later use
            if (caInput.available() > 0) {
                pinningCertificate = cf.generateCertificate(caInput);
            }

            CustomUtils.printLog('I', TAG, "Certificate for pinning loaded.!!");
        }
    }

    /**
     * Restores the credentials saved by an approved log-in. A failure is only logged, and fields
     * not yet read keep their defaults, so construction goes on.
     */
    private void loadUserLoginInfo(Activity activity) {
        try {
            userName = CacheDataUtility.GetStringEncryptedSharedPreferences(activity, userNameKey);
            userEmail = CacheDataUtility.GetStringEncryptedSharedPreferences(activity, userEmailKey);
            userPassword = CacheDataUtility.GetStringEncryptedSharedPreferences(activity, passwordKey);
            CacheDataUtility.GetBoolEncryptedSharedPreferences(activity, loggedOnKey);
        } catch (Exception ex) {
            CustomUtils.printLog('E', TAG, "loadUserLoginInfo Exception: " + ex.getMessage());
        }
    }

    //endregion

    @Override
    public void onGPSStatusResponse(boolean isActive) {
        // Both GPS states are reported through onGeneralException, so a listener tells them apart
        // only by the GPS_AVAILABLE or NO_GPS_AVAILABLE code.
        if (isActive) {
            responseListener.onGeneralException(GPS_AVAILABLE, "Gps is ON");
        } else {
            //GPS is OFF, inform caller
            responseListener.onGeneralException(NO_GPS_AVAILABLE,
                    "GPS is OFF, cannot retrieve location data...");
        }
    }

    @Override
    public void onLocationUpdateResponse(String locationInfo) {
        // A blank update clears the stored position instead of keeping the last fix, so an
        // authorization sent afterwards carries an empty position.
        if (!CustomUtils.isBlank(locationInfo)) {
            globalPosition = locationInfo;
        } else {
            globalPosition = "";
        }
    }

    //region Web API Stuff
    private void initAppLogon() {
        // Called only from the constructor. The result comes back through onAppLogonResponse,
        // which stores tokenApp; when there is no connectivity nothing is sent and this class
        // never retries, so tokenApp stays empty and later server requests are refused.
        try {
            //Validate Internet Connection
            if (ActivityCheckerUtility.checkDeviceConnectivity(activity)) {
                responseListener.onProcessing("Initializing...");

                AppLogonRequest request = new AppLogonRequest();
                request.setApplicationName(applicationName);
                request.setApplicationPassword(applicationPassword);

                WebApiManager webApiManager = new WebApiManager(activity, this, pinningCertificate);
                webApiManager.AppLogonRequest(request);
            } else {
                responseListener.onGeneralException(NO_NETWORK_AVAILABLE, "No Internet Connection");
            }
        } catch (Exception ex) {
            responseListener.onGeneralException(STATE_EXCEPTION_INITIALIZING_APP,
                    "WAAppLogon Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG, "WAAppLogon Exception: " + ex.getMessage());
        }
    }

    /**
     * Sends the sign-up through WebApiManager; the result is handed on unchanged by
     * onUserSignUpResponse. Device id, push token and app version come from fields filled during
     * construction.
     */
    void sendSignUpRequest(Activity activity, onKlapToPayResponse responseListener, String email,
                           String firstName, String lastName, String password, String callerId) {
        try {
            this.activity = activity;
            this.responseListener = responseListener;

            //Validate Internet Connection
            if (!ActivityCheckerUtility.checkDeviceConnectivity(activity)) {
                this.responseListener.onGeneralException(NO_NETWORK_AVAILABLE, "No Internet Connection");
            } else {
                // Blank tokenApp means app logon has not been approved yet, so the request is
                // refused with a generic message instead of being sent.
                if (!CustomUtils.isNullOrBlank(tokenApp)) {
                    responseListener.onProcessing("Sending SignUp message...");

                    SignUpRequest request = new SignUpRequest();
                    request.setApplicationName(applicationName);
                    request.setApplicationPassword(applicationPassword);
                    request.setUserEmail(email);
                    request.setUserFirstName(firstName);
                    request.setUserLastName(lastName);
                    request.setUserPassword(password);
                    request.setUserCallerId(callerId);
                    request.setApplicationSerial(deviceId);
                    request.setUserPushTokenId(pushToken);
                    request.setApplicationVersion(appVersion);

                    WebApiManager webApiManager = new WebApiManager(this.activity, this, pinningCertificate);
                    webApiManager.UserSignUpRequest(request, tokenApp);
                } else {
                    this.responseListener.onGeneralException(STATE_EXCEPTION_SENDING_SIGN_UP_REQUEST,
                            "Invalid internal data...");
                }
            }
        } catch (Exception ex) {
            this.responseListener.onGeneralException(STATE_EXCEPTION_SENDING_SIGN_UP_REQUEST,
                    "WAUserSignUpRequest Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG,
                    "WAUserSignUp Exception: " + ex.getMessage());
        }
    }

    /**
     * Stores email and password in the fields before sending, because onUserLogInResponse persists
     * or clears exactly these fields depending on approval.
     */
    void sendLogInRequest(Activity activity, onKlapToPayResponse responseListener, String email,
                          String password) {
        try {
            this.activity = activity;
            this.responseListener = responseListener;
            userEmail = email;
            userPassword = password;

            //Validate Internet Connection
            if (!ActivityCheckerUtility.checkDeviceConnectivity(activity)) {
                this.responseListener.onGeneralException(NO_NETWORK_AVAILABLE, "No Internet Connection");
            } else {
                if (!CustomUtils.isNullOrBlank(tokenApp)) {
                    responseListener.onProcessing("Sending SignUp message...");

                    UserLogInRequest request = new UserLogInRequest();
                    request.setApplicationName(applicationName);
                    request.setUserEmail(email);
                    request.setUserPassword(password);
                    request.setApplicationSerial(deviceId);
                    request.setUserPushTokenId(pushToken);

                    // The log-in result comes back asynchronously in onUserLogInResponse.
                    WebApiManager webApiManager = new WebApiManager(this.activity, this, pinningCertificate);
                    webApiManager.UserLogInRequest(request, tokenApp);
                } else {
                    this.responseListener.onGeneralException(STATE_EXCEPTION_SENDING_LOG_IN_REQUEST,
                            "Invalid internal data...");
                }
            }
        } catch (Exception ex) {
            this.responseListener.onGeneralException(STATE_EXCEPTION_SENDING_LOG_IN_REQUEST,
                    "WAUserLogInRequest Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG, "WAUserLogInRequest Exception: " + ex.getMessage());
        }
    }

    /**
     * On approval stores the session token that later requests need and signals the SDK as ready;
     * on rejection tokenApp stays empty and appLogonApproved false.
     */
    @Override
    public void onAppLogonResponse(AppLogonResponse response) {
        try {
            if (response.isApproved()) {
                appLogonApproved = true;
                tokenApp = response.getTokenApp();
                responseListener.onSDKInitializedComplete();
            } else {
                responseListener.onGeneralException(STATE_COULD_NOT_INIT_MANAGER,
                        "Invalid WA Response, ApiStatus: " + response.getApiStatus());
            }
        } catch (Exception ex) {
            responseListener.onGeneralException(STATE_EXCEPTION_MANAGING_WA_RESPONSE,
                    "onAppLogonResponse Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG,
                    "onAppLogonResponse Exception: " + ex.getMessage());
        }
    }

    /**
     * Passes the result through unchanged; no credentials are stored after a sign-up.
     */
    @Override
    public void onUserSignUpResponse(SignUpResponse response) {
        try {
            responseListener.onSignUpResult(response);
        } catch (Exception ex) {
            responseListener.onGeneralException(STATE_EXCEPTION_MANAGING_WA_RESPONSE,
                    "onUserSignUpResponse Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG,
                    "onUserSignUpResponse Exception: " + ex.getMessage());
        }
    }

    /**
     * Persists the email and password held since sendLogInRequest only when approved. A rejection
     * or any exception wipes the stored email, password and logged-on flag and clears the fields,
     * while the stored user name is left as it was.
     */
    @Override
    public void onUserLogInResponse(UserLogInResponse response) {
        try {
            if (!response.isApproved()) {
                CacheDataUtility.SetStringEncryptedSharedPreferences(activity, userEmailKey, "");
                CacheDataUtility.SetStringEncryptedSharedPreferences(activity, passwordKey, "");
                CacheDataUtility.SetBoolEncryptedSharedPreferences(activity, loggedOnKey, false);
                userEmail = "";
                userPassword = "";
            } else {
                CacheDataUtility.SetStringEncryptedSharedPreferences(activity, userEmailKey, userEmail);
                CacheDataUtility.SetStringEncryptedSharedPreferences(activity, passwordKey, userPassword);
                CacheDataUtility.SetBoolEncryptedSharedPreferences(activity, loggedOnKey, true);
            }

            responseListener.onUserLogInResult(response);
        } catch (Exception ex) {
            // Best-effort wipe: a failure while clearing preferences is swallowed so the fields
            // are still cleared and the exception is still reported.
            try {
                CacheDataUtility.SetStringEncryptedSharedPreferences(activity, userEmailKey, "");
                CacheDataUtility.SetStringEncryptedSharedPreferences(activity, passwordKey, "");
                CacheDataUtility.SetBoolEncryptedSharedPreferences(activity, loggedOnKey, false);

            } catch (Exception ex1) {
                // Do Nothing
            }
            userEmail = "";
            userPassword = "";
            responseListener.onGeneralException(STATE_EXCEPTION_MANAGING_WA_RESPONSE,
                    "onUserLogInResponse Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG,
                    "onUserLogInResponse Exception: " + ex.getMessage());
        }
    }

    //endregion

    //region Klap To Pay Api Methods

    public void validateCharge(ChargeRequest charge, String safetyResult) {
        // Runs after device attestation. It builds a fresh transactionData for the charge with a
        // new transport key, KSN and system trace, and then sends the charge id, attestation
        // result and clear transport key for validation; the reply arrives in
        // onUserValidateChargeResponse.
        try {
            //Validate Internet Connection
            if (!ActivityCheckerUtility.checkDeviceConnectivity(activity)) {
                responseListener.onGeneralException(NO_NETWORK_AVAILABLE, "No Internet Connection");
            } else {
                if (!CustomUtils.isNullOrBlank(tokenApp)) {
                    responseListener.onProcessing("Validating Security Data...");

                    String keyTransKsn, transportKey;
                    // 3DES pairs a 192-bit transport key with GetNextksn and AES pairs a 256-bit
                    // key with GetNextAesksn; any other algorithm leaves both values empty.
                    if (algorithm.equals(DUKPTAlgorithm.THREE_DES)) {
                        keyTransKsn = CacheDataUtility.GetNextksn(activity, ksnBuildKey);
                        transportKey = CryptoUtility.generateRandomKey(CryptoUtility.keyLength.kl192Bits);
                    } else if (algorithm.equals(DUKPTAlgorithm.AES)) {
                        keyTransKsn = CacheDataUtility.GetNextAesksn(activity, aesKsnKey);
                        transportKey = CryptoUtility.generateRandomKey(CryptoUtility.keyLength.kl256Bits);
                    } else {
                        keyTransKsn = "";
                        transportKey = "";
                    }

                    // Initialize Transaction data object
                    transactionData = new KlapToPayTransactionAuthorizationRequestData();
                    transactionData.setAuthorizationType(AuthorizationType.SALE);
                    transactionData.setTransactionTransportKey(transportKey);
                    transactionData.setCurrentCharge(charge);
                    // Example: a charge amount of "12.50" becomes 12.5; a non-numeric amount
                    // throws NumberFormatException, which the catch reports as
                    // STATE_EXCEPTION_VALIDATING_SECURITY_DATA.
                    transactionData.setAmountTransaction(Double.valueOf(charge.getChargeAmount()));
                    transactionData.setTransactionKSN(keyTransKsn);
                    // A new system trace is drawn from preferences per validated charge and
                    // appears later on the confirmation screen and in the authorization request.
                    transactionData.setSystemTrace(CacheDataUtility.GetNextSystemTrace(activity));

                    // Validate the data with the bank
                    UserValidateChargeRequest request = new UserValidateChargeRequest();
                    request.setApplicationName(applicationName);
                    request.setApplicationPassword(applicationPassword);
                    request.setUserEmail(userEmail);
                    request.setChargeId(charge.getChargeId());
                    request.setApplicationVersion(appVersion);
                    request.setApplicationDeviceManufacturer(deviceManufacturer);
                    request.setApplicationSafetyResult(safetyResult);
                    request.setApplicationTransactionKsn(keyTransKsn);
                    // The clear transport key is sent, and onUserValidateChargeResponse decrypts
                    // the returned encryption key with the copy kept in transactionData, so both
                    // values have to stay paired.
                    request.setApplicationTransportKey(transportKey);

                    WebApiManager webApiManager = new WebApiManager(activity, this, pinningCertificate);
                    webApiManager.UserValidateChargeRequest(request, tokenApp);
                } else {
                    responseListener.onGeneralException(STATE_EXCEPTION_VALIDATING_SECURITY_DATA,
                            "Invalid internal data...");
                }
            }
        } catch (Exception ex) {
            responseListener.onGeneralException(STATE_EXCEPTION_VALIDATING_SECURITY_DATA,
                    "WAUserLogInRequest Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG,
                    "WAUserLogInRequest Exception: " + ex.getMessage());
        }
    }

    /**
     * Called by TransactionConfirmationListener with transactionData after the user accepts. It
     * needs the charge, currency and card data set by earlier steps, otherwise the resulting
     * NullPointerException is reported as STATE_EXCEPTION_SENDING_TRANSACTION_AUTHORIZATION.
     */
    public void sendTransactionAuthorization(KlapToPayTransactionAuthorizationRequestData transData) {
        try {
            //Validate Internet Connection
            if (!ActivityCheckerUtility.checkDeviceConnectivity(activity)) {
                responseListener.onGeneralException(NO_NETWORK_AVAILABLE, "No Internet Connection");
            } else {
                if (!CustomUtils.isNullOrBlank(tokenApp)) {
                    responseListener.onSendingTransactionAuthorization();

                    // Send transaction for authorization
                    UserDoTransactionRequest request = new UserDoTransactionRequest();
                    request.setApplicationName(applicationName);
                    request.setApplicationPassword(applicationPassword);
                    request.setUserEmail(userEmail);

                    request.setChargeId(transData.getCurrentCharge().getChargeId());
                    request.setAmountTransaction(transData.getCurrentCharge().getChargeAmount());
                    request.setCurrencyCodeTransaction(transData.getTransactionCurrency().getCurrencyCode());
                    request.setSystemTraceNumber(transData.getSystemTrace());

                    // Get emv transaction data
                    request.setPosEntryMode(transData.getTransactionCardData().getPosEntryMode());
                    request.setPosConditionCode("00");
                    // The DUKPT-encrypted track and ICC data come from the CardData stored after
                    // reading, and the KSN created in validateCharge is carried in the private
                    // data field.
                    request.setTrack2Data(transData.getTransactionCardData().getDukptEncryptedTrack());
                    request.setIccSystemRelatedData(transData.getTransactionCardData().getTransactionIccData());
                    request.setPrivateData(transData.getTransactionKSN());

                    // The installation id is sent in the product codes field.
                    request.setProductCodes(deviceId);
                    request.setDeviceType(deviceType);
                    request.setGlobalPosition(globalPosition);
                    request.setApplicationVersion(appVersion);

                    WebApiManager webApiManager = new WebApiManager(activity, this, pinningCertificate);
                    webApiManager.UserDoTransactionRequest(request, tokenApp);
                } else {
                    responseListener.onGeneralException(STATE_EXCEPTION_SENDING_TRANSACTION_AUTHORIZATION,
                            "Invalid internal data...");
                }
            }
        } catch (Exception ex) {
            responseListener.onGeneralException(STATE_EXCEPTION_SENDING_TRANSACTION_AUTHORIZATION,
                    "WAUserDoTransactionRequest Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG,
                    "WAUserDoTransactionRequest Exception: " + ex.getMessage());
        }
    }

    /**
     * Uploads the signature and card details for the last approved transaction. It needs
     * transactionData with card data and a stored doTransactionResponse, otherwise the
     * NullPointerException is reported as STATE_EXCEPTION_SENDING_VOUCHER_DATA. Unlike the other
     * requests, it checks neither connectivity nor a blank tokenApp.
     */
    void sendVoucherData(Activity activity, onKlapToPayResponse responseListener, String signatureData, Queue<String> base64ImageVoucherQueue, String voucherSignatureComments) {
        try {
            this.activity = activity;
            this.responseListener = responseListener;

            responseListener.onProcessing("Sending voucher data, please wait...");

            // Send voucher data to the bank
            UserRegisterVoucherDataRequest request = new UserRegisterVoucherDataRequest();
            request.setApplicationName(applicationName);
            request.setApplicationPassword(applicationPassword);
            request.setUserEmail(userEmail);

            request.setChargeId(transactionData.getCurrentCharge().getChargeId());
            request.setSignatureId(doTransactionResponse.getSignatureId());
            request.setSignatureData(signatureData);
            request.setSignatureComments(voucherSignatureComments);

            request.setCardholderName(transactionData.getTransactionCardData().getCardHolderName());
            request.setApplicationId(transactionData.getTransactionCardData().getSelectedAID());
            request.setCardLabel(transactionData.getTransactionCardData().getSelectedLabel());
            request.setEmvTsi(transactionData.getTransactionCardData().getTransactionTSI());

            WebApiManager webApiManager = new WebApiManager(this.activity, this, pinningCertificate);
            webApiManager.UserRegisterVoucherDataRequest(request, tokenApp);
        } catch (Exception ex) {
            this.responseListener.onGeneralException(STATE_EXCEPTION_SENDING_VOUCHER_DATA,
                    "userSendVoucherData Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG,
                    "userSendVoucherData Exception: " + ex.getMessage());
        }
    }

    /**
     * Continues after charge validation. An approved response with an active terminal yields a
     * clear encryption key for the card reader, and the merchant and first currency are stored in
     * transactionData before reading starts; every other outcome goes to onCouldNotProcessCharge.
     */
    @Override
    public void onUserValidateChargeResponse(UserValidateChargeResponse response) {
        try {
            if (response.isApproved()) {
                if (response.getActiveTerminal()) {
                    // Stays empty if the algorithm matches neither branch, and the empty value is
                    // passed on to the card reader.
                    String unenctranspClearPek = "";
                    if (algorithm.equals(DUKPTAlgorithm.THREE_DES)) {
                        unenctranspClearPek = CryptoUtility.tripleDESHEXDecrypt(
                                response.getPrimaryEncryptionKey(),
                                transactionData.getTransactionTransportKey());
                    } else if (algorithm.equals(DUKPTAlgorithm.AES)) {
                        // The AES branch decrypts the returned key with the stored transport key;
                        // the 3DES branch uses tripleDESHEXDecrypt instead, with the arguments in
                        // the other order.
                        unenctranspClearPek = CryptoUtility.AESDecrypt(
                                transactionData.getTransactionTransportKey(), "0",
                                response.getPrimaryEncryptionKey(), 0);
                    }
                    CustomUtils.printLog('I', TAG, "enc PEK: " + response.getPrimaryEncryptionKey());

                    transactionData.setEncryptedTransactionPEK(response.getPrimaryEncryptionKey());
                    transactionData.setTransactionMerchant(response.getMerchantDetail());
                    // Only the first currency of the merchant's list is used; an empty list throws
                    // IndexOutOfBoundsException and ends in the catch.
                    transactionData.setTransactionCurrency(response.getMerchantDetail().getCurrencyInfoList().get(0));

                    // The decrypted key goes only to the card reader, while transactionData keeps
                    // the encrypted form.
                    startCardReading(transactionData, unenctranspClearPek);
                } else {
                    //Terminal is not Active
                    responseListener.onCouldNotProcessCharge("Terminal is not Active", response.getApiStatus(), "96");
                }
            } else {
                // Rejections pass the server's reason, API status and response code through
                // unchanged.
                responseListener.onCouldNotProcessCharge("Could not process the charge reason : " +
                        response.getReasonText(), response.getApiStatus(), response.getResponseCode());
            }
        } catch (Exception ex) {
            responseListener.onGeneralException(STATE_EXCEPTION_MANAGING_WA_RESPONSE,
                    "onUserValidateChargeResponse Exception: " + ex.getMessage());
            CustomUtils.printLog('E',TAG,
                    "onUserValidateChargeResponse Exception: " + ex.getMessage());
        }
    }

    /**
     * An approved authorization builds a voucher from the card data, merchant and response, stores
     * the response for sendVoucherData, and then shows a splash or branding step chosen by card
     * prefix; onTransactionFinished is reached when that step ends.
     */
    @Override
    public void onUserDoTransactionResponse(UserDoTransactionResponse response) {
        try {
            if (response.isApproved()) {
                KlapToPayVoucherData transactionVoucherData = new KlapToPayVoucherData();
                transactionVoucherData.setVoucherSignatureId(response.getSignatureId());
                // The voucher's approved flag is true only for response code "00"; other codes
                // from an approved call still produce a voucher, marked not approved.
                transactionVoucherData.setTransactionApproved(response.getResponseCode().equals("00"));
                transactionVoucherData.setSignatureNeeded(transactionData.getTransactionCardData().isRequestSignature());

                transactionVoucherData.setAuthorizationType(transactionData.getAuthorizationType());
                transactionVoucherData.setCardAID(transactionData.getTransactionCardData().getSelectedAID());
                transactionVoucherData.setCardLabel(transactionData.getTransactionCardData().getSelectedLabel());
                transactionVoucherData.setCardholderName(transactionData.getTransactionCardData().getCardHolderName());
                transactionVoucherData.setCardTSI(transactionData.getTransactionCardData().getTransactionTSI());
                transactionVoucherData.setCardApplicationCryptogram(transactionData.getTransactionCardData().getApplicationCryptogram());
                transactionVoucherData.setCardObfPAN(transactionData.getTransactionCardData().getCardObfPan());

                transactionVoucherData.setTransactionAmount(transactionData.getAmountTransaction());
                transactionVoucherData.setPosEntryMode(transactionData.getTransactionCardData().getPosEntryMode());
                transactionVoucherData.setAuthorizationId(response.getAuthorizationId());
                transactionVoucherData.setCardAcquirerName(response.getAcquirerName());
                transactionVoucherData.setCardAcquirerId(transactionData.getTransactionMerchant().getCardAcqId());
                transactionVoucherData.setTerminalId(transactionData.getTransactionMerchant().getTerminalId());
                transactionVoucherData.setSystemTrace(response.getSystemTraceNumber());
                transactionVoucherData.setReferenceNumber(response.getRetrievalReferenceNumber());
                // Example: a local date "D" and a local time "T" are stored as "D T", joined by
                // one space.
                transactionVoucherData.setTransactionDateTime(response.getDateLocalTrans() + " " + response.getTimeLocalTrans());
                transactionVoucherData.setTransactionCurrencyCode(transactionData.getTransactionCurrency().getCurrencyCode());
                transactionVoucherData.setTransactionCurrencyCode3(transactionData.getTransactionCurrency().getCurrencyCode3());
                transactionVoucherData.setResponseCode(response.getResponseCode());
                transactionVoucherData.setReasonText(response.getReasonText());
                // The description is fixed text, independent of the response code.
                transactionVoucherData.setResponseCodeDescription("Authorized");

                transactionVoucherData.setGlobalPosition(globalPosition);
                transactionVoucherData.setCTQ(transactionData.getTransactionCardData().getCTQ());

                // Store online response
                doTransactionResponse = new UserDoTransactionResponse();
                // Kept for sendVoucherData, which takes the signature id from it.
                doTransactionResponse = response;

                if (response.isApproved()) {
                    // Chosen by the first digit of the masked PAN: a PAN starting with "4" goes to
                    // the branding flag check, and any other prefix gets
                    // CustomMasterCardSplashDialog, which ends through CustomMasterSplashListener.
                    if (transactionData.getTransactionCardData().getCardObfPan().startsWith("4")) {
                        // Visa Card, show Visa based Success screen
                        if (visaBrandingEnabled) {
                            // The listener shows its own branding screen; this class only
                            // schedules the finish after brandingDelay milliseconds.
                            responseListener.onShowVisaSensoryBranding(brandingDelay);

                            // Finish the transaction once the branding delay has elapsed
                            new Handler().postDelayed(new CustomVisaDelayedCloseDialog(this,
                                            transactionVoucherData), brandingDelay);
                        } else {
                            // Without branding, the splash dialog's close callback reports the
                            // finished transaction through CustomVisaSensoryListener.
                            new CustomVisaSplashDialog(activity,
                                    new CustomVisaSensoryListener(this, transactionVoucherData)).show();
                        }
                    } else {
                        // MasterCard or other card, show the MasterCard success screen
                        new CustomMasterCardSplashDialog(activity, new CustomMasterSplashListener(this, transactionVoucherData)).show();
                    }
                } else {
                    responseListener.onTransactionFinished(transactionVoucherData);
                }
            } else {
                responseListener.onCouldNotProcessCharge("Could not process the transaction authorization reason : " +
                        response.getReasonText(), response.getApiStatus(), response.getResponseCode());
            }
        } catch (Exception ex) {
            responseListener.onGeneralException(STATE_EXCEPTION_MANAGING_WA_RESPONSE,
                    "onUserDoTransactionResponse Exception: " + ex.getMessage());
            CustomUtils.printLog('E',TAG,
                    "onUserDoTransactionResponse Exception: " + ex.getMessage());
        }
    }

    /**
     * Forwards the voucher upload outcome with approval, reason, API status and response code.
     */
    @Override
    public void onUserRegisterVoucherDataResponse(UserRegisterVoucherDataResponse response) {
        try {
            responseListener.onVoucherStoreResult(response.isApproved(), response.getReasonText(),
                    response.getApiStatus(), response.getResponseCode());
        } catch (Exception ex) {
            responseListener.onGeneralException(STATE_EXCEPTION_MANAGING_WA_RESPONSE,
                    "onUserRegisterVoucherDataResponse Exception: " + ex.getMessage());
            CustomUtils.printLog('E',TAG,
                    "onUserRegisterVoucherDataResponse Exception: " + ex.getMessage());
        }
    }

    //endregion

    //region Card CallBacks

    @Override
    public void onDeviceReadingCardResponse(CardResponseType response) {
        // Of all reader states, only WAVE_CONTACTLESS_CARD causes any action here; the others are
        // logged and ignored.
        CustomUtils.printLog('I', TAG, "onDeviceReadingCardResponse: " + response);
        switch (response) {
            case CARD_READER_TIMEOUT:
                break;
            case INSERT_CARD:
                break;
            // Builds the present-card screen from the validated amount, currency and type, and
            // posts it with runOnUiThread because dialogs have to be created on the UI thread.
            case WAVE_CONTACTLESS_CARD:
                PresentCardTransactionData pctData = new PresentCardTransactionData();
                pctData.setAuthorizationType(transactionData.getAuthorizationType());
                pctData.setTransactionAmount(transactionData.getAmountTransaction());
                pctData.setTransactionCurrency(transactionData.getTransactionCurrency());

                //Request the card to be presented
                activity.runOnUiThread(new RequestPresentCard(this, pctData));
                break;
            case CARD_CONTACTLESS_READING:
            case CARD_CONTACTED_READING:
                break;
            case REMOVE_CARD:
                break;
            case BEEP_CORRECT:
                break;
            case BEEP_ERROR:
                break;
            case CARD_BLOCKED:
                break;
            case CARD_DETECTED:
                break;
            case CARD_WAIT_TIMEOUT:
                break;
            case INSERT_OR_SWIPE_CARD:
                break;
            case SWIPE_CARD:
                break;
            case REMOVE_CARD_FIRST:
                break;
            case REMOVED_CARD:
                break;
            case DCC_OPTIONS:
                break;
            case FALLBACK_TO_CONTACT:
                break;
        }
    }

    /**
     * Final card-reading callback: it turns off the NFC field, stores the card data and asks the
     * user to confirm; a failure here is reported as STATE_EXCEPTION_PROCESSING_THE_CARD.
     */
    @Override
    public void onDeviceReadingCardCompleteResponse(CardData cardData) {
        try {
            // Null when no reading has started through startCardReading.
            if (cardCommandManager != null) {
                cardCommandManager.disableNFCField();
            }
            // Card data has to be stored before showTransactionConfirmation, which reads holder
            // name, masked PAN, AID and label from it.
            transactionData.setTransactionCardData(cardData);

            showTransactionConfirmation();
        } catch (Exception ex) {
            responseListener.onGeneralException(STATE_EXCEPTION_PROCESSING_THE_CARD,
                    "onDeviceReadingCardCompleteResponse Exception: " + ex.getMessage());
            CustomUtils.printLog('E', TAG, "onDeviceReadingCardCompleteResponse Exception: " + ex.getMessage());
        }
    }

    /**
     * Copies amount, currency, card and trace details into a TransactionConfirmation and shows the
     * dialog on the UI thread; what the user chooses comes back through
     * TransactionConfirmationListener.
     */
    private void showTransactionConfirmation() {
        try {
            // Build the confirmation data shown to the user
            TransactionConfirmation transactionConfirmation = new TransactionConfirmation();

            transactionConfirmation.setAuthorizationType(transactionData.getAuthorizationType());
            transactionConfirmation.setTransactionAmount(transactionData.getAmountTransaction());
            transactionConfirmation.setTransactionCurrencyCode(transactionData.getTransactionCurrency().getCurrencyCode());
            transactionConfirmation.setTransactionCurrencyCode3(transactionData.getTransactionCurrency().getCurrencyCode3());

            transactionConfirmation.setCardHolderName(transactionData.getTransactionCardData().getCardHolderName());
            transactionConfirmation.setCardObfPan(transactionData.getTransactionCardData().getCardObfPan());
            transactionConfirmation.setCardAID(transactionData.getTransactionCardData().getSelectedAID());
            transactionConfirmation.setCardLabel(transactionData.getTransactionCardData().getSelectedLabel());
            transactionConfirmation.setSystemTrace(transactionData.getSystemTrace());

            activity.runOnUiThread(new RequestTransactionConfirmation(this, transactionConfirmation));
        } catch (Exception ex) {
            CustomUtils.printLog('E', TAG, "transactionConfirmation Exception: " + ex.getMessage());
            // Rethrown so onDeviceReadingCardCompleteResponse reports it with the card-processing
            // code.
            throw ex;
        }
    }

    /**
     * Only the NFC-off transition is reported, and only when a listener is set; turning it on
     * causes no callback.
     */
    @Override
    public void onContactlessInterfaceStatusResponse(boolean status) {
        if (!status) {
            if (responseListener != null) {
                responseListener.onNFCStateOff();
            }
        }
    }

    /**
     * Application selection lists from the reader are ignored, and no selection is sent back.
     */
    @Override
    public void onDeviceApplicationSelectionResponse(List<CardAID> aidAppList) {

    }

    //endregion

    //region IgnoredCallbacks

    @Override
    public void onLogResponse(String log) {

    }

    /**
     * Refreshed push tokens are ignored, so pushToken keeps the value fetched at construction.
     */
    @Override
    public void onNewTokenGenerated(String s) {

    }

    /**
     * Recurrent security results are ignored.
     */
    @Override
    public void onRecurrentSecurityResult(GeneralSecurityException e) {

    }

    //endregion

    private void startCardReading(KlapToPayTransactionAuthorizationRequestData transData, String pek) {
        // Each call replaces cardCommandManager with a new instance and passes this manager as the
        // card listener, so reader callbacks arrive in the methods above. An exception is logged
        // and rethrown to onUserValidateChargeResponse, which reports it.
        try {
            // Start Card Reading Process
            cardCommandManager = new CardCommandManager();

            cardCommandManager.startReadingCardData(activity, this, transData.getAmountTransaction(),
                    transData.getTransactionCurrency(), transData.getTransactionMerchant(), pek,
                    new DebugData(), nfcAdapterUtils, algorithm);
        } catch (Exception ex) {
            CustomUtils.printLog('E', TAG, "startReadingCardProcess Exception: " + ex.getMessage());
            throw ex;
        }
    }

    // Callbacks

    @Override
    public void onNotificationReceived(ChargeRequest request) {
        // Stored first so the id is known when the user accepts; a repeated id replaces the
        // earlier request.
        pendingCharges.put(request.getChargeId(), request);

        // Only display fields go to the dialog; the nonce and API key stay in the stored
        // ChargeRequest for userPayChargeRequest.
        KlapToPayChargeNotificationInfo info = new KlapToPayChargeNotificationInfo();
        info.setChargeId(request.getChargeId());
        info.setMerchantName(request.getMerchantName());
        info.setChargeDescription(request.getChargeDescription());
        info.setChargeCurrency(request.getChargeCurrency());
        info.setChargeAmount(request.getChargeAmount());

        CustomUtils.printLog('I', TAG, "ChargeId: " + request.getChargeId());

        // Push callbacks may come off the UI thread, so the charge dialog is posted with
        // runOnUiThread.
        activity.runOnUiThread(new RequestChargeDialog(this, info));
    }

}


/**
 * Posted to the UI thread by showTransactionConfirmation; builds the confirmation dialog with a
 * listener that sends accept or cancel back to the manager.
 */
class RequestTransactionConfirmation implements Runnable {
    InternalKlapToPayMessageManager messageManager;
    TransactionConfirmation transactionConfirmation;

    public RequestTransactionConfirmation(InternalKlapToPayMessageManager messageManager, TransactionConfirmation transactionConfirmation) {
        this.messageManager = messageManager;
        this.transactionConfirmation = transactionConfirmation;
    }

    @Override
    public void run() {
        new CustomTransactionConfirmation(messageManager.getActivity(),
                new TransactionConfirmationListener(messageManager, transactionConfirmation), transactionConfirmation).show();
    }
}

/**
 * Posted to the UI thread by onDeviceReadingCardResponse to show the present-card dialog for the
 * current amount.
 */
class RequestPresentCard implements Runnable {
    InternalKlapToPayMessageManager messageManager;
    PresentCardTransactionData pctData;

    public RequestPresentCard(InternalKlapToPayMessageManager messageManager, PresentCardTransactionData pctData) {
        this.messageManager = messageManager;
        this.pctData = pctData;
    }

    @Override
    public void run() {
        new CustomPresentCardDialog(messageManager.getActivity(), pctData).show();
    }
}

/**
 * Posted to the UI thread by onNotificationReceived; builds the charge dialog wired to a
 * ChargeNotificationListener.
 */
class RequestChargeDialog implements Runnable {
    private InternalKlapToPayMessageManager messageManager;
    private KlapToPayChargeNotificationInfo info;

    public RequestChargeDialog(InternalKlapToPayMessageManager _messageManager, KlapToPayChargeNotificationInfo _info) {
        messageManager = _messageManager;
        info = _info;
    }

    @Override
    public void run() {
        new CustomChargeDialog(messageManager.getActivity(),
                new ChargeNotificationListener(messageManager), info).show();
    }
}

/**
 * Receives the charge dialog's choice: accept continues the flow only after an approved app logon,
 * and reject only notifies the listener.
 */
class ChargeNotificationListener {
    private InternalKlapToPayMessageManager messageManager;

    public ChargeNotificationListener(InternalKlapToPayMessageManager _messageManager) {
        messageManager = _messageManager;
    }

    public void onAcceptPayRequestSelected(String chargeId) {
        // Without an approved app logon the charge is refused with STATE_INVALID_WA_LOGON_DATA and
        // stays in pendingCharges.
        if (messageManager.isAppLogonApproved()) {
            messageManager.userPayChargeRequest(
                    messageManager.getActivity(),
                    messageManager.getResponseListener(),
                    chargeId);
        } else {
            messageManager.getResponseListener()
                    .onGeneralException(GeneralMessage.STATE_INVALID_WA_LOGON_DATA, "User is not logged on");
        }
    }

    /**
     * Rejection only notifies the listener; the charge stays in pendingCharges and nothing is sent
     * to the server.
     */
    public void onRejectPayRequestSelected(String chargeId) {
        messageManager.getResponseListener()
                .onChargeRequestRejected("Charge " + chargeId + " rejected");
    }
}

/**
 * Dialog asking the user to present the card, showing currency, amount and a looping tap animation
 * from assets.
 */
class CustomPresentCardDialog extends Dialog {
    private PresentCardTransactionData pctData;

    public CustomPresentCardDialog(@NonNull Context context, PresentCardTransactionData pctData) {
        super(context);
        this.pctData = pctData;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_reader_fttecnologias_com_ftreadermanager_klaptopay_layout_presentcardview);

        //Build Components
        TextView tvTitle, tvInfo, tvCurrency, tvAmount, tvBottomMessage;
        Button btnResult;
        LottieAnimationView lavCardAnimation;

        tvTitle = findViewById(R.id.tvTitle);
        tvInfo = findViewById(R.id.tvInfo);
        tvCurrency = findViewById(R.id.tvCurrency);
        tvAmount = findViewById(R.id.tvAmount);
        tvBottomMessage = findViewById(R.id.tvBottomMessage);
        btnResult = findViewById(R.id.btnResult);
        lavCardAnimation = findViewById(R.id.lavCardAnimation);

        tvTitle.setText("Present a Card");
        tvInfo.setText("Present your card you need to close the process");
        tvCurrency.setText(pctData.getTransactionCurrency().getCurrencyCode3());
        // Example: 12.5 is shown as "12.50"; the format follows the default locale, so some
        // locales show a comma separator.
        tvAmount.setText(String.format("%.2f", pctData.getTransactionAmount()));
        tvBottomMessage.setText("Security Data Validated");
        btnResult.setText("Done");
        lavCardAnimation.setAnimation("card_tap_pointing.json");
        lavCardAnimation.setImageAssetsFolder("card_tap_sample_images");
        lavCardAnimation.playAnimation();

        // Done only dismisses the dialog; nothing is reported back to the manager.
        btnResult.setOnClickListener(v -> dismiss());
    }
}

/**
 * Confirmation dialog for the read card; one click listener serves both buttons, and
 * TransactionConfirmationListener separates them by view id.
 */
class CustomTransactionConfirmation extends Dialog {
    private View.OnClickListener listener;
    private TransactionConfirmation transactionConfirmation;

    public CustomTransactionConfirmation(@NonNull Context context,
                                         View.OnClickListener listener,
                                         TransactionConfirmation transactionConfirmation) {
        super(context);
        this.listener = listener;
        this.transactionConfirmation = transactionConfirmation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_reader_fttecnologias_com_ftreadermanager_klaptopay_layout_transactionconfirmationview);

        LinearLayout llAuthorizationType;
        TextView tvAuthorizationType, tvCardObfPan, tvCardHolderName, tvCardLabel, tvCardAID,
                tvCurrency, tvAmount, tvSystemTrace;
        Button btnAccept, btnCancel;
        RadioButton rbOfflineAuth, rbOnlineAuth;

        // Get Controls
        llAuthorizationType = findViewById(R.id.llAuthorizationType);
        tvAuthorizationType = findViewById(R.id.tvAuthorizationType);
        tvCardObfPan = findViewById(R.id.tvCardObfPan);
        tvCardHolderName = findViewById(R.id.tvCardHolderName);
        tvCardLabel = findViewById(R.id.tvCardLabel);
        tvCardAID = findViewById(R.id.tvCardAID);
        tvCurrency = findViewById(R.id.tvCurrency);
        tvAmount = findViewById(R.id.tvAmount);
        tvSystemTrace = findViewById(R.id.tvSystemTrace);
        btnAccept = findViewById(R.id.btnAccept);
        btnCancel = findViewById(R.id.btnCancel);
        rbOfflineAuth = findViewById(R.id.rbOfflineAuth);
        rbOnlineAuth = findViewById(R.id.rbOnlineAuth);

        // - Remove button if not needed
        if (transactionConfirmation.getAuthorizationType().equals(AuthorizationType.ATTEMPT_OFFLINE_AUTHORIZATION)) {
            llAuthorizationType.setVisibility(View.VISIBLE);
        } else {
            llAuthorizationType.setVisibility(View.GONE);
        }

        // - Fill Controls with data
        tvCardObfPan.setText(transactionConfirmation.getCardObfPan());
        tvCardHolderName.setText(transactionConfirmation.getCardHolderName());
        tvCardLabel.setText(transactionConfirmation.getCardLabel());
        tvCardAID.setText(transactionConfirmation.getCardAID());
        tvCurrency.setText(transactionConfirmation.getTransactionCurrencyCode3());
        tvAmount.setText(String.format("%.2f", transactionConfirmation.getTransactionAmount()));
        tvSystemTrace.setText(transactionConfirmation.getSystemTrace());

        // - Assign Authorization Type based on the current set value
        switch (transactionConfirmation.getAuthorizationType()) {
            case ATTEMPT_OFFLINE_AUTHORIZATION:
                tvAuthorizationType.setText("How to process");
                llAuthorizationType.setVisibility(View.VISIBLE);
                rbOfflineAuth.setChecked(true);
                rbOnlineAuth.setChecked(false);
                break;
            case SALE:
                tvAuthorizationType.setText("Charge");
                llAuthorizationType.setVisibility(View.GONE);
                break;
        }

        // These statements run after the switch whatever it chose, so the label ends as "Charge"
        // in bold and the authorization-type row ends hidden.
        tvAuthorizationType.setText("Charge");
        tvAuthorizationType.setTypeface(tvAuthorizationType.getTypeface(), Typeface.BOLD);
        llAuthorizationType.setVisibility(View.GONE);

        // - Assign Listeners for decline and approve buttons
        btnAccept.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
    }
}

/**
 * Routes confirmation buttons by view id: cancel only informs the listener, while accept sends the
 * manager's current transactionData for authorization.
 */
class TransactionConfirmationListener implements View.OnClickListener {
    private InternalKlapToPayMessageManager messageManager;
    private TransactionConfirmation transactionConfirmation;

    public TransactionConfirmationListener(InternalKlapToPayMessageManager messageManager, TransactionConfirmation transactionConfirmation) {
        this.messageManager = messageManager;
        this.transactionConfirmation = transactionConfirmation;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The dialog is not dismissed here, so it stays open after either choice.
        if (viewId == R.id.btnCancel) {
            //Transaction was rejected by the user
            String message = "Transaction cancelled by the user, transaction will be reversed";
            messageManager.getResponseListener().onTransactionCancelledByUser(message);
        } else if (viewId == R.id.btnAccept) {
            //Transaction was approved by the user
            messageManager.sendTransactionAuthorization(messageManager.getTransactionData());
        }
    }
}

/**
 * Dialog showing an incoming charge; amount and currency are shown as the raw strings from the
 * push payload.
 */
class CustomChargeDialog extends Dialog {
    private KlapToPayChargeNotificationInfo info;
    private ChargeNotificationListener listener;

    public CustomChargeDialog(@NonNull Context context,
                              ChargeNotificationListener listener,
                              KlapToPayChargeNotificationInfo info) {
        super(context);
        this.listener = listener;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_reader_fttecnologias_com_ftreadermanager_klaptopay_layout_chargeview);

        TextView tvChargeDescription, tvCurrency, tvAmount, tvMerchantName, tvMessage;
        Button btnAccept, btnCancel;
        LottieAnimationView lavCardAnimation;

        // Populate layout information
        tvChargeDescription = findViewById(R.id.tvChargeDescription);
        tvCurrency = findViewById(R.id.tvCurrency);
        tvAmount = findViewById(R.id.tvAmount);
        tvMerchantName = findViewById(R.id.tvMerchantName);
        tvMessage = findViewById(R.id.tvMessage);

        btnAccept = findViewById(R.id.btnAccept);
        btnCancel = findViewById(R.id.btnCancel);

        lavCardAnimation = findViewById(R.id.lavCardAnimation);

        tvChargeDescription.setText(info.getChargeDescription());
        tvCurrency.setText(info.getChargeCurrency());
        // Shown as received, with no numeric formatting, unlike the other dialogs.
        tvAmount.setText(info.getChargeAmount());
        tvMerchantName.setText(info.getMerchantName());
        tvMessage.setText("");

        lavCardAnimation.setProgress(0);
        lavCardAnimation.enableMergePathsForKitKatAndAbove(true);
        lavCardAnimation.setAnimation("card_greencard.json");
        lavCardAnimation.playAnimation();

        // - Assign Listeners for decline and approve buttons
        btnAccept.setOnClickListener(v -> {
            // Dismissed before the listener runs, so the dialog is gone even if processing the
            // choice fails.
            dismiss();
            listener.onAcceptPayRequestSelected(info.getChargeId());
        });
        btnCancel.setOnClickListener(v -> {
            dismiss();
            listener.onRejectPayRequestSelected(info.getChargeId());
        });
    }
}

/**
 * Close callback of the splash dialog on the no-branding path; it reports the finished transaction
 * with the voucher built in onUserDoTransactionResponse.
 */
class CustomVisaSensoryListener implements onSensoryBrandingComplete {
    private InternalKlapToPayMessageManager messageManager;
    private KlapToPayVoucherData transactionVoucherData;

    public CustomVisaSensoryListener(InternalKlapToPayMessageManager messageManager, KlapToPayVoucherData transactionVoucherData) {
        this.messageManager = messageManager;
        this.transactionVoucherData = transactionVoucherData;
    }

    @Override
    public void onSensoryDialogClosed() {
        messageManager.getResponseListener().onTransactionFinished(transactionVoucherData);

        // The manager reference is dropped after the one notification.
        messageManager = null;
    }
}

/**
 * Runnable scheduled after brandingDelay on the branding-enabled path; it reports the finished
 * transaction and drops its manager reference.
 */
class CustomVisaDelayedCloseDialog implements Runnable {
    private InternalKlapToPayMessageManager messageManager;
    private KlapToPayVoucherData transactionVoucherData;

    public CustomVisaDelayedCloseDialog(InternalKlapToPayMessageManager messageManager, KlapToPayVoucherData transactionVoucherData) {
        this.messageManager = messageManager;
        this.transactionVoucherData = transactionVoucherData;
    }

    @Override
    public void run() {
        messageManager.getResponseListener().onTransactionFinished(transactionVoucherData);
        messageManager = null;
    }
}

/**
 * Close callback of CustomMasterCardSplashDialog, used for cards whose masked PAN does not start
 * with "4"; it reports the finished transaction once.
 */
class CustomMasterSplashListener implements onSensoryBrandingComplete {
    private InternalKlapToPayMessageManager messageManager;
    private KlapToPayVoucherData transactionVoucherData;

    public CustomMasterSplashListener(InternalKlapToPayMessageManager messageManager, KlapToPayVoucherData transactionVoucherData) {
        this.messageManager = messageManager;
        this.transactionVoucherData = transactionVoucherData;
    }

    @Override
    public void onSensoryDialogClosed() {
        messageManager.getResponseListener().onTransactionFinished(transactionVoucherData);
        // The manager reference is dropped after notifying.
        messageManager = null;
    }
}
