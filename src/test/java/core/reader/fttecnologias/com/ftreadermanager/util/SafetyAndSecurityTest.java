package core.reader.fttecnologias.com.ftreadermanager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.scottyab.rootbeer.RootBeer;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onSafetyDetectResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility;
import core.reader.fttecnologias.com.pinmanagement.util.recurrentRoot.RecurrentSecurityRoot;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The safety and security checks as they answer under Robolectric, whose Build values all read "robolectric". */
@RunWith(RobolectricTestRunner.class)
public class SafetyAndSecurityTest {

    /** The HMS stand-in answers as a device with HMS Core: the check succeeds with a JWS carrying the nonce. */
    @Test
    public void safetyDetectPassesOnTheSignedVerdictForTheNonce() throws Exception {
        List<String> calls = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        boolean started = new SafetyDetectUtility(activity, "bm9uY2U=", "app-id", new onSafetyDetectResponse() {
            @Override
            public void onSafetyDetectResponse(String safetyJws) { calls.add(safetyJws); }

            @Override
            public void onSafetyDetectError(String code, String message) { calls.add(code + " | " + message); }
        }).sendSafetyDetectRequest();

        assertTrue(started);
        assertEquals(1, calls.size());
        String[] jws = calls.get(0).split("\\.");
        assertEquals(3, jws.length);
        JSONObject payload = new JSONObject(new String(Base64.decode(jws[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
        assertEquals("bm9uY2U=", payload.getString("nonce"));
        assertEquals("app-id", payload.getString("appId"));
        assertEquals(activity.getPackageName(), payload.getString("apkPackageName"));
        assertTrue(payload.getBoolean("basicIntegrity"));
    }

    /** Robolectric's "robolectric" build values match no marker, and its app is not debuggable. */
    @Test
    public void debugEmulatorAndTamperChecksFindNothing() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(DebugCheckerUtility.detectDebugger());
        assertFalse(DebugCheckerUtility.isDebuggable(context));
        assertFalse(TamperDetectionUtility.isAppTampered(Robolectric.buildActivity(Activity.class).get()));
        assertFalse(EmulatorCheckerUtility.isEmulator());

        ShadowBuild.setFingerprint("generic/sdk/generic:15/AP3A/1:userdebug/test-keys");
        assertTrue(EmulatorCheckerUtility.isEmulator());
    }

    /**
     * With release build tags and no su at the Android paths, RootBeer decides. It also searches the
     * host's PATH, so on a host with su installed (as here) the device counts as rooted. Test keys
     * decide on their own.
     */
    @Test
    public void rootCheckFollowsRootBeerUnlessTestKeys() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(new RootBeer(context).isRooted(), RootCheckerUtility.isDeviceRooted(context));

        ShadowBuild.setTags("test-keys");
        assertTrue(RootCheckerUtility.isDeviceRooted(context));
    }

    /**
     * The periodic task and the on-root Runnable are hidden-name classes that are not decoded: the
     * timer is never scheduled, a root hit posts nothing, and nothing reaches the listener.
     */
    @Test
    public void recurrentRootCheckNeverReports() {
        List<GeneralSecurityException> results = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        RecurrentSecurityRoot check = new RecurrentSecurityRoot(activity, results::add);

        check.stopRecurrentSecurity();
        check.runRecurrentSecurity();
        ShadowBuild.setTags("test-keys");
        RecurrentSecurityRoot.openFileInput(check, activity);
        shadowOf(Looper.getMainLooper()).idle();
        check.stopRecurrentSecurity();
        check.stopRecurrentSecurity();

        assertTrue(results.isEmpty());
    }
}
