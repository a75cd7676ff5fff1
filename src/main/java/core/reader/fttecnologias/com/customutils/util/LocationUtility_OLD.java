/*
 * Watches the GPS provider for a caller-supplied onLocationResponse callback and reports two
 * things to it: whether GPS is on, and coordinates as "latitude,longitude" text.
 * startGettingLocation stores the activity and callback, checks the GPS provider and asks for
 * permissions when neither location permission is held. It then registers locationListenerGps and
 * starts a timer that polls the last known fix. The listener, through notifyDiscoveredLocation,
 * and the timer, through GetLastKnowLocation, both pass locations to saveDiscoveredLocation, which
 * formats and delivers them. StopGettingLocation cancels the timer and removes the listener, so it
 * relies on a start that took the GPS-enabled path.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import core.reader.fttecnologias.com.customutils.interfaces.onLocationResponse;

import java.util.Timer;
import java.util.TimerTask;

public class LocationUtility_OLD
{
    /**
     * Created on the first start and reused by later starts, by the stop and by the last-location
     * poll.
     */
    private LocationManager gpsLocationManager;
    private Activity mActivity;
    /**
     * GPS state cached at the last start; GetLastKnowLocation reads only this, so it reports an
     * empty location whenever GPS was off at that start.
     */
    private boolean gpsEnabled;

    /**
     * Passed to requestLocationUpdates: updates are asked for at most every 60 000 ms (1000 * 60 *
     * 1) and only after a move of at least 5 meters.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5; // in Meters
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // in Milliseconds

    /**
     * The poll first runs 3 s after start, then every 60 s, the same spacing as the update
     * interval.
     */
    private static final long MIN_TIME_TO_START_TIMER = 3000; // in Milliseconds
    private static final long PERIOD_TIMER = 60000; // Each Minute

    /**
     * Created on each successful start and cancelled by StopGettingLocation.
     */
    private Timer getLasKnowLocationTimer;

    /**
     * Receives GPS status and location text; replaced on every start and reached by the listeners
     * through getLocationResponse.
     */
    private onLocationResponse emvReaderResponse;
    private static int seqA = 0;
    private static int seqB = 1;


    /**
     * Returns true only when GPS is enabled and both the updates and the poll timer were set up.
     * Returns false when GPS is disabled or when anything throws, such as a SecurityException from
     * requestLocationUpdates while location permission is not granted.
     */
    public boolean startGettingLocation(Activity activity, onLocationResponse callbackReader)
    {
        int seqDiff = seqA + 15;
        seqB = (seqDiff % 128);
        int seqMode2 = seqDiff % 2;
        boolean result = false;
        try
        {
            // Stored before any call that can fail, so the listeners and the poll report to this
            // caller's callback.
            mActivity = activity;
            emvReaderResponse = callbackReader;
            if (seqMode2 == 0)
                throw null;

            // getSystemService is called once; later starts reuse the same manager.
            if (gpsLocationManager == null)
                gpsLocationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

            gpsEnabled = gpsLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnabled)
            {
                // With GPS off the callback hears false, and no listener or timer is started.
                emvReaderResponse.onGPSStatusResponse(false);
                result = false;
            }
            else
            {
                // The callback hears the GPS state before any location is delivered.
                emvReaderResponse.onGPSStatusResponse(true);

                // Ask for the location permissions when neither of them is granted
                if (ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    int seqPerm = seqA + 21;
                    seqB = (seqPerm % 128);
                    ActivityCheckerUtility.requestAppPermissions(activity, new String[]{
                            android.Manifest.permission.ACCESS_FINE_LOCATION,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION});
                }
                // Live fixes go to locationListenerGps and are removed again by
                // StopGettingLocation.
                gpsLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, locationListenerGps);

                getLasKnowLocationTimer = new Timer();
                // The Timer runs GetLastLocation on its own background thread, so the callback can
                // be invoked off the UI thread.
                getLasKnowLocationTimer.schedule(new GetLastLocation(), MIN_TIME_TO_START_TIMER, PERIOD_TIMER);

                result = true;
            }
        }
        catch (Exception ex)
        {
            // Errors are logged under this tag and turned into a false result.
            String TAG = "ContactlessReaderTAG";
            if (CustomUtils.isBlank(TAG))
            {
                int seqTag = seqB + 43;
                seqA = (seqTag % 128);
                TAG = "FT_TAG";
            }
            CustomUtils.printLog('E', TAG, "startGettingLocation Exception: " + ex.getMessage());
            result = false;
        }
        return result;
    }

    // Stops the GPS updates and the last known location timer.
    public boolean StopGettingLocation()
    {
        seqB = ((seqA + 11) % 128);
        int seqDiff = seqA + 11;
        boolean result = false;
        // If no start reached the GPS-enabled branch, the timer is null and cancel throws; the
        // exception is swallowed and false is returned.
        try
        {
            if (seqDiff % 2 == 0)
            {
                getLasKnowLocationTimer.cancel();
                gpsLocationManager.removeUpdates(locationListenerGps);
            }
            else
            {
                getLasKnowLocationTimer.cancel();
                gpsLocationManager.removeUpdates(locationListenerGps);
                result = true;
            }
        }
        catch (Exception ex)
        {
        }
        return result;
    }

    // Reports the last known GPS location, or an empty value when there is none.
    public boolean GetLastKnowLocation()
    {
        boolean result = false;
        try
        {
            // Stays null when GPS was off at the last start or the provider has no fix yet;
            // saveDiscoveredLocation turns null into an empty string.
            Location locationGPS = null;
            if (gpsEnabled)
                locationGPS = gpsLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (locationGPS != null)
            {
                int seqDiff = seqB + 35;
                seqA = (seqDiff % 128);
                if (seqDiff % 2 != 0)
                {
                    int i1 = 27 / 0;
                }
            }

            // Runs for both a fix and null, so every poll produces one callback, empty when there
            // is nothing.
            saveDiscoveredLocation(locationGPS);

            int seqMode = seqA + 33;
            seqB = (seqMode % 128);

            // saveDiscoveredLocation swallows its own errors, so reaching this line means the call
            // returned.
            result = true;
        }
        catch (Exception ex)
        {
            result = false;
        }
        return result;
    }





    // **************************** //
    // Location
    // **************************** //
    private LocationListener locationListenerGps = new LocationListener()
    {
        private static int seqA = 1;
        private static int seqB = 0;

        public void onLocationChanged(Location location)
        {
            int seqDiff = seqA + 31;
            seqB = (seqDiff % 128);
            int seqMode2 = seqDiff % 2;
            if (seqMode2 == 0)
            {
                notifyDiscoveredLocation(LocationUtility_OLD.this, location);
            }
            else
            {
                notifyDiscoveredLocation(LocationUtility_OLD.this, location);
                int i4 = 87 / 0;
            }
            int seqMode = seqB + 115;
            seqA = (seqMode % 128);
            if (seqMode % 2 != 0) {}
        }

        public void onProviderDisabled(String paramAnonymousString)
        {
            int seqDiff = seqA + 63;
            seqB = (seqDiff % 128);
            // The callback learns about GPS being switched off after start, as well as at start.
            getLocationResponse(LocationUtility_OLD.this).onGPSStatusResponse(false);
            int seqMode = seqB + 101;
            seqA = (seqMode % 128);
            if (seqMode % 2 == 0)
            {
                int i3 = 41 / 0;
            }
        }

        public void onProviderEnabled(String paramAnonymousString)
        {
            int seqMode = seqB + 83;
            seqA = (seqMode % 128);
            // Switching GPS back on is reported as true to the same callback.
            getLocationResponse(LocationUtility_OLD.this).onGPSStatusResponse(true);
            int seqDiff = seqB + 75;
            seqA = (seqDiff % 128);
            if (seqDiff % 2 == 0)
            {
                int i2 = 71 / 0;
            }
        }

        public void onStatusChanged(String paramAnonymousString, int paramAnonymousInt, Bundle paramAnonymousBundle)
        {
            int seqMode = seqB + 69;
            seqA = (seqMode % 128);
            if (seqMode % 2 != 0) {}
        }
    };

    private LocationListener locationListenerNetwork = new LocationListener()
    {
        private static int seqA = 1;
        private static int seqB = 0;

        public void onLocationChanged(Location location)
        {
            int seqDiff = seqB + 37;
            seqA = (seqDiff % 128);
            if (seqDiff % 2 != 0) {}
            notifyDiscoveredLocation(LocationUtility_OLD.this, location);
            int seqMode = seqA + 57;
            seqB = (seqMode % 128);
            if (seqMode % 2 != 0) {}
        }

        public void onProviderDisabled(String paramAnonymousString)
        {
            int i2 = seqB + 105;
            seqA = (i2 % 128);
            if (i2 % 2 != 0) {}
        }

        public void onProviderEnabled(String paramAnonymousString)
        {
            int seqMode = seqA + 73;
            seqB = (seqMode % 128);
            if (seqMode % 2 != 0) {}
        }

        public void onStatusChanged(String paramAnonymousString, int paramAnonymousInt, Bundle paramAnonymousBundle)
        {
            int seqDiff = seqB + 43;
            seqA = (seqDiff % 128);
            if (seqDiff % 2 == 0) {}
        }
    };


    // Used by the listeners to pass a location on to saveDiscoveredLocation.
    static void notifyDiscoveredLocation(LocationUtility_OLD utility, Location location)
    {
        int seqDiff = seqB + 99;
        seqA = (seqDiff % 128);
        int seqMode2 = seqDiff % 2;
        utility.saveDiscoveredLocation(location);
        if (seqMode2 != 0)
        {
            throw null;
        }
        int seqMode = seqB + 65;
        seqA = (seqMode % 128);
    }

    // Used by the listeners to reach the response callback.
    static onLocationResponse getLocationResponse(LocationUtility_OLD utility)
    {
        int seqDiff = seqA + 49;
        seqB = (seqDiff % 128);
        onLocationResponse response = utility.emvReaderResponse;
        if (seqDiff % 2 == 0)
        {
            int i2 = 67 / 0;
        }
        return response;
    }


    /**
     * Joins String.valueOf of latitude and longitude with a comma; for example 19.4326 and
     * -99.1332 give "19.4326,-99.1332". A null location gives "". Exceptions thrown by the
     * callback, or caused by a null callback, are caught and dropped.
     */
    private void saveDiscoveredLocation(Location location)
    {
        try
        {
            if (location != null)
            {
                String locationValue = String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude());
                emvReaderResponse.onLocationUpdateResponse(locationValue);
            }
            else
            {
                emvReaderResponse.onLocationUpdateResponse("");
                int seqDiff = seqB + 9;
                seqA = (seqDiff % 128);
                return;
            }
        }
        catch (Exception ex)
        {
            return;
        }
        int seqDiff = seqA + 37;
        seqB = (seqDiff % 128);
        if (seqDiff % 2 == 0)
        {
            int i3 = 28 / 0;
        }
    }



    /**
     * Timer task that re-reads the last known GPS fix on each tick; as an inner class it uses the
     * enclosing utility's manager, GPS flag and callback.
     */
    class GetLastLocation
            extends TimerTask
    {
        GetLastLocation() {}

        private static int seqA = 1;
        private static int seqB = 0;

        public void run()
        {
            int seqDiff = seqB + 47;
            seqA = (seqDiff % 128);
            if (seqDiff % 2 == 0) {}
            LocationUtility_OLD.this.GetLastKnowLocation();

            seqDiff = seqA + 57;
            seqB = (seqDiff % 128);
            if (seqDiff % 2 != 0) {}
        }
    }

}
