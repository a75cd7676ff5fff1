/*
 * Failure callback for the Play Integrity token request started by GoogleSafetyUtility. It clears
 * the owner's stored token and reports the error through the owner's onGoogleSafetyResponse, with
 * the reported code prefixed by GooglePlayIntegrityAPI.
 */
package core.reader.fttecnologias.com.customutils.util;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;

class IntegrityFailureListener implements OnFailureListener {
    private static int stateIn = 0;
    private static int stateOut = 1;

    final GoogleSafetyUtility owner;

    IntegrityFailureListener(GoogleSafetyUtility owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception e) {
        StringBuilder sb;

        int i = stateIn + 65;
        stateOut = i % 128;
        if (i % 2 == 0) {
            this.owner.safetyGoogleResponse = "";
            throw null;
        }
        this.owner.safetyGoogleResponse = "";
        // An ApiException reports its CommonStatusCodes name and status message. Any other
        // exception is reported as Unknown, with its own message appended after "Unknown: ".
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            sb = new StringBuilder();
            this.owner.onGoogleSafetyResponse.onGoogleSafetyError(
                    sb.append("GooglePlayIntegrityAPI ").append(CommonStatusCodes.getStatusCodeString(apiException.getStatusCode())).toString(),
                    apiException.getStatusMessage());
            int i22 = stateIn + 67;
            stateOut = i22 % 128;
            return;
        }
        sb = new StringBuilder();
        this.owner.onGoogleSafetyResponse.onGoogleSafetyError("GooglePlayIntegrityAPI - Unknown", sb.append("Unknown: ").append(e.getMessage()).toString());
    }
}
