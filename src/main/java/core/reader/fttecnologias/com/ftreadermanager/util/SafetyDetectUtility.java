/*
 * Runs a Huawei Mobile Services system-integrity check for an Activity and reports the outcome
 * through an onSafetyDetectResponse callback. The constructor stores the Activity, the Base64
 * nonce, the app id and the callback. sendSafetyDetectRequest then checks that the services are
 * available, decodes the nonce and starts the request without waiting for it. The inner listener
 * receives the task's success or failure later, writes the result into the shared
 * safetyDetectResponse field, and then passes it to the callback.
 */
package core.reader.fttecnologias.com.ftreadermanager.util;

import android.app.Activity;
import android.util.Base64;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.api.CommonStatusCodes;
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityResp;
import com.huawei.hms.support.api.safetydetect.SafetyDetect;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onSafetyDetectResponse;

public class SafetyDetectUtility
{
    private Activity mActivity;
    private String nonce;
    private String safetyDetectAppId;
    /**
     * Holds the latest integrity result. It is emptied when a request starts or fails and set to
     * the response result on success.
     */
    private String safetyDetectResponse;
    private onSafetyDetectResponse onSafetyDetectResponse;

    public SafetyDetectUtility(Activity activity, String _nonce, String _safetyDetectAppId,
                               onSafetyDetectResponse _onSafetyDetectResponse)
    {
        mActivity = activity;
        nonce = _nonce;
        safetyDetectAppId = _safetyDetectAppId;
        onSafetyDetectResponse = _onSafetyDetectResponse;
    }

    /**
     * Returns true only when the request was sent, not when the device passed the check; that
     * result arrives later through the callback. Before each false return, the reason has already
     * been sent through onSafetyDetectError.
     */
    public boolean sendSafetyDetectRequest()
    {
        try {
            // The integrity check needs Huawei Mobile Services to be available on the device
            int result = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(mActivity);
            if (result == ConnectionResult.SUCCESS) {
                safetyDetectResponse = "";
                // A nonce that is not valid Base64 makes decode throw IllegalArgumentException.
                // The generic catch below turns that into an error callback and a false return.
                byte[] nonceByte = Base64.decode(nonce, Base64.DEFAULT);
                onInternalSDResponse onInternalSDResponse = new onInternalSDResponse();
                SafetyDetect.getClient(mActivity)
                        .sysIntegrity(nonceByte, safetyDetectAppId)
                        .addOnSuccessListener(onInternalSDResponse)
                        .addOnFailureListener(onInternalSDResponse);
            } else {
                String apiAvailabilityResponseMessage = SafetyDetectResponseCodeParser.parseResponseCode(result);
                onSafetyDetectResponse.onSafetyDetectError(
                        "Huawei Mobile Services Validation Code: " + result,
                        "Huawei Mobile Services validation message: " + apiAvailabilityResponseMessage);
                return false;
            }
        } catch (NoClassDefFoundError e) {
            onSafetyDetectResponse.onSafetyDetectError("SafetyDetect NoClassDefFoundError",
                    "NoClassDefFoundError Message " +
                    e.getMessage());
            return false;

        } catch (Exception e) {
            onSafetyDetectResponse.onSafetyDetectError("SafetyDetect Exception",
                    "Exception Message " +
                    e.getMessage());
            return false;
        }
        return true;
    }

    class onInternalSDResponse implements OnSuccessListener, OnFailureListener
    {
        onInternalSDResponse() {}

        @Override
        public void onSuccess(Object o)
        {
            // The listener is registered with raw types, so the result arrives as Object and must
            // be cast to the integrity response type.
            SysIntegrityResp response = (SysIntegrityResp) o;
            safetyDetectResponse = response.getResult();
            onSafetyDetectResponse.onSafetyDetectSuccess(safetyDetectResponse, nonce);
        }

        @Override
        public void onFailure(Exception e)
        {
            safetyDetectResponse = "";
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException)e;
                onSafetyDetectResponse.onSafetyDetectError(
                        CommonStatusCodes.getStatusCodeString(apiException.getStatusCode()),
                        apiException.getStatusMessage());
                return;
            }else {
                onSafetyDetectResponse.onSafetyDetectError("Unknown", "Unknown");
            }
        }
    }
}
