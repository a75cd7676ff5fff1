/*
 * Exercises LocationUtility_OLD, LocationUtility_New and GoogleSafetyUtility inside a Robolectric
 * activity, recording every callback into the events list so each test can assert the exact order
 * of GPS-state, location and error reports. grantLocation and simulateFix drive the shadowed
 * permission state and LocationManager, and simulateFix idles the main looper so callbacks posted
 * there run before the assertions. JUnit builds a new instance per test, so events, the activity
 * and locationManager start fresh each time.
 */
package core.reader.fttecnologias.com.customutils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import core.reader.fttecnologias.com.customutils.interfaces.onGoogleSafetyResponse;
import core.reader.fttecnologias.com.customutils.interfaces.onLocationResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The location and Google safety utilities. Under Robolectric the Play Store is missing, so the
 *  Play services check gives code 9 (SERVICE_INVALID). */
@RunWith(RobolectricTestRunner.class)
public class LocationAndSafetyTest {

    /**
     * Expected Play services error text; the new location utility passes it to its message
     * callback and the safety utility appends it after its own prefix, so two tests compare
     * against this one constant.
     */
    private static final String PLAY_MESSAGE = "The installed version of Google Play services is not authentic";

    /**
     * Ordered log of callback results, each entry being a prefix plus the argument, e.g. a fix at
     * 19.5,-99.25 becomes "location 19.5,-99.25".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * setup() takes the activity through its lifecycle to the resumed state so it can serve system
     * services and permission requests.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LocationManager locationManager =
            (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

    /**
     * An empty location string still yields the entry "location " with a trailing space, which the
     * GPS-off test expects.
     */
    private final onLocationResponse locationResponse = new onLocationResponse() {
        @Override
        public void onGPSStatusResponse(boolean isActive) {
            events.add("gps " + isActive);
        }

        @Override
        public void onLocationUpdateResponse(String locationInfo) {
            events.add("location " + locationInfo);
        }
    };

    private void grantLocation() {
        // With both permissions granted the utilities take their permitted branch instead of
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void simulateFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.5);
        fix.setLongitude(-99.25);
        // The shadow passes the fix to registered listeners and keeps it as the provider's last
        // known location; idling the main looper then delivers anything posted there.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oldUtilityReportsGpsStateAndEachFix() {
        grantLocation();
        LocationUtility_OLD utility = new LocationUtility_OLD();
        assertTrue(utility.startGettingLocation(activity, locationResponse));
        simulateFix();
        // the timer's poll re-reads the last known GPS fix
        assertTrue(utility.GetLastKnowLocation());
        assertTrue(utility.StopGettingLocation());
        // Three entries: the GPS state from starting, the simulated fix, and the same fix again
        // from GetLastKnowLocation.
        assertEquals(Arrays.asList("gps true", "location 19.5,-99.25", "location 19.5,-99.25"), events);
    }

    @Test
    public void oldUtilityWithGpsOffOrNoPermission() {
        ShadowLocationManager shadowManager = shadowOf(locationManager);
        shadowManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LocationUtility_OLD utility = new LocationUtility_OLD();
        // With GPS disabled the start returns false after reporting "gps false";
        // GetLastKnowLocation still returns true but reports an empty location because no fix
        // exists.
        assertFalse(utility.startGettingLocation(activity, locationResponse));
        assertTrue(utility.GetLastKnowLocation());
        assertEquals(Arrays.asList("gps false", "location "), events);

        shadowManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        events.clear();
        // without either permission it asks for both and, as Robolectric does not refuse the
        // updates, still starts
        assertTrue(utility.startGettingLocation(activity, locationResponse));
        assertTrue(utility.StopGettingLocation());
        // The request asks for fine and then coarse location, in that order.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertEquals(Arrays.asList("gps true"), events);
    }

    @Test
    public void newUtilityStopsAtThePlayServicesCheck() {
        grantLocation();
        List<String> playMessages = new ArrayList<>();
        LocationUtility_New utility = new LocationUtility_New();
        // The start returns false once the Play services check fails and PLAY_MESSAGE goes to the
        // third-argument callback; the later fix produces no location events, showing no listener
        // took it.
        assertFalse(utility.startGettingLocation(activity, locationResponse, playMessages::add));
        simulateFix();
        assertEquals(Arrays.asList(PLAY_MESSAGE), playMessages);
        assertEquals(Arrays.asList(), events);
        // nothing was started, so there is nothing to stop
        assertFalse(utility.StopGettingLocation());
    }

    @Test
    public void safetyNetAndIntegrityRequestsReportThePlayServicesCode() {
        // Success and error callbacks log in different formats so the assertion can tell them
        // apart.
        GoogleSafetyUtility utility = new GoogleSafetyUtility(activity, "bm9uY2U=", "apiKey", new onGoogleSafetyResponse() {
            @Override
            public void onGoogleSafetyResponse(String jwsResult) {
                events.add("success " + jwsResult);
            }

            @Override
            public void onGoogleSafetyError(String errorCode, String errorMessage) {
                events.add(errorCode + " | " + errorMessage);
            }
        }, "123456");
        assertFalse(utility.sendSafetyNetRequest());
        assertFalse(utility.sendGooglePlayIntegrityRequest());
        // Delivers any callbacks posted to the main looper before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // Both requests give the same error, built from code 9 and PLAY_MESSAGE, so two identical
        // entries are expected.
        String error = "Google Play Services Validation Code: 9 | Google play services validation message: " + PLAY_MESSAGE;
        assertEquals(Arrays.asList(error, error), events);
    }
}
