/*
 * Stand-in for Huawei Mobile Services (HMS), which no Maven registry serves: it answers as a
 * device with HMS Core installed whose system-integrity check finds nothing. Written from this
 * project's callers, with only the members they use.
 */
package com.huawei.hms.support.api.safetydetect;

import android.content.Context;
import android.util.Base64;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityResp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SafetyDetectClient {
    private static final int BASE64URL = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    /** This stand-in device's signing key, made once per process. */
    private static final byte[] DEVICE_KEY = new byte[32];

    static {
        new SecureRandom().nextBytes(DEVICE_KEY);
    }

    private final Context context;

    SafetyDetectClient(Context context) {
        this.context = context;
    }

    /**
     * Checks this device, which has nothing to find, and signs the verdict with the nonce, the app id,
     * the app's package name and the time into a JWS. A check that cannot be built fails the task.
     */
    public Task<SysIntegrityResp> sysIntegrity(byte[] nonce, String appId) {
        try {
            JSONObject header = new JSONObject().put("alg", "HS256").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("nonce", Base64.encodeToString(nonce, Base64.NO_WRAP))
                    .put("appId", appId)
                    .put("apkPackageName", context.getPackageName())
                    .put("timestampMs", System.currentTimeMillis())
                    .put("basicIntegrity", true);
            String signed = part(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                    + part(payload.toString().getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(DEVICE_KEY, "HmacSHA256"));
            String jws = signed + "." + part(mac.doFinal(signed.getBytes(StandardCharsets.US_ASCII)));
            return new Task<>(new SysIntegrityResp(jws), null);
        } catch (JSONException | GeneralSecurityException e) {
            return new Task<>(null, e);
        }
    }

    private static String part(byte[] data) {
        return Base64.encodeToString(data, BASE64URL);
    }
}
