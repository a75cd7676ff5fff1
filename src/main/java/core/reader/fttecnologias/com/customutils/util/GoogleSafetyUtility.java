/*
 * Asks Google Play services to attest the device, either with a SafetyNet attest call or with a
 * Play Integrity token request. The activity, nonce, SafetyNet key and cloud project number all
 * come from the constructor. Each send method first checks that Play services are available, then
 * submits the request and returns true without waiting for the result. The verdict arrives later
 * on activity-scoped listeners, which store the token in safetyGoogleResponse and pass it, with
 * the original nonce, to onGoogleSafetyResponse. Failures go to onGoogleSafetyError, and
 * asynchronous ones also clear the stored token; Play Integrity failures are handled by
 * IntegrityFailureListener through these package-visible fields.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.app.Activity;
import android.util.Base64;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import core.reader.fttecnologias.com.customutils.interfaces.onGoogleSafetyResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

public class GoogleSafetyUtility {
    private String safetyNetApiKey;
    private String googleIntegrityApiProjectNo;
    private Activity mActivity;
    onGoogleSafetyResponse onGoogleSafetyResponse;
    private String myNonce;
    /**
     * Last token received, either the SafetyNet JWS result or the Play Integrity token. It is
     * reset to empty on an asynchronous failure and is also written by IntegrityFailureListener.
     */
    String safetyGoogleResponse;
    static int stateOut = 1;
    static int stateIn = 0;


    public GoogleSafetyUtility(Activity activity, String nonce, String apiKey, onGoogleSafetyResponse onGoogleSafetyResponse, String projectNumber){
        mActivity = activity;
        myNonce = nonce;
        safetyNetApiKey = apiKey;
        this.onGoogleSafetyResponse = onGoogleSafetyResponse;
        googleIntegrityApiProjectNo = projectNumber;
        safetyGoogleResponse = "";
    }

    /**
     * Returns false when the request could not be started: Play services unavailable, classes
     * missing, or any exception, each reported through onGoogleSafetyError. True means only that
     * the attestation was submitted.
     */
    public boolean sendSafetyNetRequest(){
        int rollingRegister = stateIn+55;
        stateOut = rollingRegister%128;
        boolean b = rollingRegister % 2 != 0;
        try {
            int gpsStatus = GoogleApiAvailability.
                    getInstance().isGooglePlayServicesAvailable(mActivity);
            if (!b) {
                // reported through the generic exception path below
                throw new ArithmeticException("/ by zero");
            }
            // An unavailable or outdated Play services install is reported with its numeric code
            // and the text from PlayServicesResponseCodeParser.
            if ((gpsStatus != ConnectionResult.SUCCESS)) {

                    String gpsMessage = PlayServicesResponseCodeParser.getMessageResult(gpsStatus);
                    onGoogleSafetyResponse.onGoogleSafetyError("Google Play Services Validation Code: " + gpsStatus,
                            "Google play services validation message: " + gpsMessage);
                    return false;

            }
            byte[] myNonceByte;
            // SafetyNet takes raw nonce bytes, so the nonce string is Base64-decoded here.
            // Malformed Base64 throws IllegalArgumentException, which the generic catch reports.
            // Play Integrity receives the string itself.
            myNonceByte = Base64.decode(myNonce, Base64.DEFAULT);

            // Listeners registered with the activity are removed when it stops, so a result
            // arriving after that is not delivered.
            SafetyNet.getClient(mActivity).attest(myNonceByte, safetyNetApiKey)
                    .addOnSuccessListener(mActivity, new OnSuccessListener<SafetyNetApi.AttestationResponse>() {
                        @Override
                        public void onSuccess(SafetyNetApi.AttestationResponse response) {

                                safetyGoogleResponse = response.getJwsResult();
                                onGoogleSafetyResponse.onGoogleSafetySuccess(safetyGoogleResponse, myNonce);

                        }
                    })
                    .addOnFailureListener(mActivity, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            safetyGoogleResponse = "";
                            // An ApiException status code is reported as its CommonStatusCodes
                            // name with the status message; any other exception is reported as
                            // Unknown/Unknown.
                            if (e instanceof ApiException) {
                                ApiException apiException = (ApiException) e;
                                onGoogleSafetyResponse.onGoogleSafetyError(CommonStatusCodes
                                        .getStatusCodeString(apiException.getStatusCode()), apiException.getStatusMessage());
                            } else {
                                onGoogleSafetyResponse.onGoogleSafetyError("Unknown", "Unknown");
                            }
                        }
                    });
            int rollingRegister2 = stateIn+49;
            stateOut = rollingRegister2%128;
            return true;
        } catch (NoClassDefFoundError noClassDefFoundError) {
            onGoogleSafetyResponse.onGoogleSafetyError("SafetyNet NoClassDefFoundError", 
                    "NoClassDefFoundError Message " + noClassDefFoundError.getMessage());
            return false;
        } catch (Exception exception) {
            onGoogleSafetyResponse.onGoogleSafetyError("SafetyNet Exception", 
                    "Exception Message " + exception.getMessage());

            return false;
        }
    }

    /**
     * Builds a nonce from 24 SecureRandom bytes followed by the platform-default encoding of data.
     * A null data throws NullPointerException, and the IOException branch returns null.
     */
    private byte[] getRequestNonce(String data) {
        SecureRandom secureRandom = new SecureRandom();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        byte[] randomBytes = new byte[24];
        secureRandom.nextBytes(randomBytes);

        try {
            bytes.write(randomBytes);
            bytes.write(data.getBytes());
        } catch (IOException e) {
            return null;
        }
        int rollingRegister2 = stateOut+69;
        stateIn = rollingRegister2%128;
        int rollingRegister3 = stateIn+101;
        stateOut = rollingRegister3%128;
        return bytes.toByteArray();
    }

    public boolean sendGooglePlayIntegrityRequest(){
        try {
            int gpsStatus = GoogleApiAvailability.
                    getInstance().isGooglePlayServicesAvailable(mActivity);
            // Both branches report the same code and parsed message and return false.
            if (gpsStatus != ConnectionResult.SUCCESS) {
                int i2 = stateIn + 23;
                stateOut = i2 % 128;
                if (i2 % 2 != 0) {
                    String gpsMessage = PlayServicesResponseCodeParser.getMessageResult(gpsStatus);
                    onGoogleSafetyResponse.onGoogleSafetyError("Google Play Services Validation Code: " + gpsStatus,
                            "Google play services validation message: " + gpsMessage);
                    return false;
                } else {
                    String gpsMessage = PlayServicesResponseCodeParser.getMessageResult(gpsStatus);
                    onGoogleSafetyResponse.onGoogleSafetyError("Google Play Services Validation Code: " + gpsStatus,
                            "Google play services validation message: " + gpsMessage);
                    return false;
                }
            }

            IntegrityManager integrityManager = IntegrityManagerFactory.create(mActivity);
            Task<IntegrityTokenResponse> task = integrityManager.requestIntegrityToken(
                    IntegrityTokenRequest.builder()
                            .setNonce(myNonce)
                            .setCloudProjectNumber(Long.parseLong(googleIntegrityApiProjectNo))
                            .build());
            task
                    .addOnSuccessListener(mActivity, new OnSuccessListener<IntegrityTokenResponse>() {
                        @Override
                        public void onSuccess(IntegrityTokenResponse response) {
                            // The integrity token is stored, then forwarded with the same nonce
                            // string that was sent in the request.
                            safetyGoogleResponse = response.token();
                            onGoogleSafetyResponse.onGoogleSafetySuccess(safetyGoogleResponse, myNonce);
                        }
                    })
                    .addOnFailureListener(mActivity, new IntegrityFailureListener(this));
        } catch (NoClassDefFoundError noClassDefFoundError) {
            onGoogleSafetyResponse.onGoogleSafetyError("GooglePlayIntegrityAPI NoClassDefFoundError",
                    "NoClassDefFoundError Message " + noClassDefFoundError.getMessage());
            return false;
        } catch (Exception exception) {
            onGoogleSafetyResponse.onGoogleSafetyError("GooglePlayIntegrityAPI Exception",
                    "Exception Message " + exception.getMessage());

            return false;
        }
        int i4 = stateIn + 107;
        stateOut = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return true;
    }
}
