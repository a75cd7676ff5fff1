/*
 * Tracks device location from three sources (the network and GPS providers of LocationManager, and
 * the fused Play Services client) and reports a single "lat,lng" string to the caller once a
 * minute. startGettingLocation must run first: it checks Play Services, stores the activity and
 * callback, starts a timer and registers both provider listeners. The listeners and the fused
 * success callback only store the newest fix in shared fields. The timer task then calls
 * GetLastKnowLocation, which fills gaps from cached fixes, picks one and hands it to
 * saveDiscoveredLocation, while StopGettingLocation cancels the timer and unregisters both
 * listeners.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import core.reader.fttecnologias.com.customutils.interfaces.onLocationResponse;
import core.reader.fttecnologias.com.customutils.interfaces.onPlayServicesValidationResult;

import java.util.Timer;
import java.util.TimerTask;

public class LocationUtility_New {

    /**
     * Set by startGettingLocation and used for permission checks, system services and as the
     * lifecycle owner of the fused success listener.
     */
    private Activity mActivity;

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 5;
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 60000;

    /**
     * The timer's first run comes 3 seconds after start, then every PERIOD_TIMER, so a start at
     * t=0 gives reports at 3 s, 63 s, 123 s and so on.
     */
    private static final long MIN_TIME_TO_START_TIMER = 3000;
    private static final long PERIOD_TIMER = 60000;

    private onLocationResponse locationResponse;
    /**
     * Created anew on each start, because a Timer cancelled by StopGettingLocation cannot schedule
     * tasks again.
     */
    private Timer saveLocationTimer;

    private FusedLocationProviderClient locationClient;
    /**
     * Both come from the same LOCATION_SERVICE, but each provider's listener is registered and
     * removed through its own field.
     */
    private LocationManager gpsLocationManager, networkLocationManager;

    /**
     * Latest fix from each source, written by the listeners or the fused callback and read on the
     * timer thread; any of them may be null until a first fix arrives.
     */
    Location gpsLocation, netLocation, googleServicesLocation;

    /**
     * Returns false in three cases. If Play Services is unavailable, only playServicesValidation is
     * told and nothing is started. If GPS is off, updates and the timer are still running. If
     * location permission is missing, tracking is stopped again.
     */
    public boolean startGettingLocation(Activity context, onLocationResponse locationResponse
            , onPlayServicesValidationResult playServicesValidation){
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Returns before any field is set, so a first call that fails here leaves the timer and
        // managers unset.
        if (resultCode != ConnectionResult.SUCCESS) {
            String msg = PlayServicesResponseCodeParser.getMessageResult(resultCode);
            playServicesValidation.onGooglePlayServicesValidationResult(msg);
            return false;
        }
        mActivity = context;
        this.locationResponse = locationResponse;
        saveLocationTimer = new Timer();
        // Scheduled before registration, so if registration below throws, the catch has to cancel
        // it through StopGettingLocation.
        saveLocationTimer.schedule(new getLocation(),MIN_TIME_TO_START_TIMER,PERIOD_TIMER);
        // Requests only when neither fine nor coarse is granted; the request is asynchronous, so
        // the registration below can still throw SecurityException on this same call.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
        &&ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCheckerUtility.requestAppPermissions(mActivity,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION});
        }
        try {
            //Initialization network Location Provider
            if (networkLocationManager==null)
                networkLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            networkLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            networkLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, networkLocationListener);

            locationClient = LocationServices.getFusedLocationProviderClient(context);
            //Initialization GPS Location Provider
            if (gpsLocationManager==null)
                gpsLocationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
            // With these two limits, an update is delivered only after at least 60 seconds have
            // passed and the device has moved at least 5 meters.
            gpsLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, gpsLocationListener);
        } catch (SecurityException e) {
            StopGettingLocation();
            return false;
        }
        // The result reflects only whether the GPS provider is on, since network updates and the
        // timer keep running either way.
        if (gpsLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationResponse.onGPSStatusResponse(true);
            return true;
        }
        locationResponse.onGPSStatusResponse(false);
        return false;
    }

    /**
     * Any exception, such as a null timer or manager when start never reached that point, is
     * caught and reported as false.
     */
    public boolean StopGettingLocation(){
        try {
            saveLocationTimer.cancel();
            gpsLocationManager.removeUpdates(gpsLocationListener);
            networkLocationManager.removeUpdates(networkLocationListener);
            return true;
        }catch (Exception e){
            return false;
        }
    }

    //Timer to save the last known Location every minute
    class getLocation extends TimerTask {
        @Override
        public void run() {
            GetLastKnowLocation();
        }
    }
    //Convert location in a basic String
    private void saveDiscoveredLocation(Location discoveredLocation){
        try {
            // A missing location is still reported, as an empty string, so the caller hears from
            // every tick.
            if (discoveredLocation == null){
                locationResponse.onLocationUpdateResponse("");
                return;
            }
            // Example: latitude 10.5 and longitude -66.9 give "10.5,-66.9" in Java's default
            // double formatting.
            String basicStringDiscoveredLocation =
                    discoveredLocation.getLatitude()+","+discoveredLocation.getLongitude();
            locationResponse.onLocationUpdateResponse(basicStringDiscoveredLocation);
        }catch (Exception e){
            return;
        }
    }
    //Listener to track GPS changes
    private LocationListener gpsLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            setGpsLocation(location);
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
        @Override
        public void onProviderEnabled(String provider) {
            // Passes GPS on/off changes to the caller between ticks; the network listener ignores
            // such changes.
            locationResponse.onGPSStatusResponse(true);
        }
        @Override
        public void onProviderDisabled(String provider) {
            locationResponse.onGPSStatusResponse(false);
        }
    };
    //Listener to track Network data changes
    private LocationListener networkLocationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            setNetLocation(location);
        }
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
        }
    };
    //Set location of GPS
    private void setGpsLocation(Location location){
        this.gpsLocation = location;
    }
    //Set location of Network
    final void setNetLocation(Location location){
        this.netLocation = location;
    }
    //Set location of Google Play Services Provider
    private void setGoogleServicesLocation(Location location){
        this.googleServicesLocation = location;
    }
    //Get last known location from the available providers and save it
    @SuppressLint("MissingPermission")
    public boolean GetLastKnowLocation(){
        try {
            // The fused lookup is asynchronous, so its result lands in googleServicesLocation
            // later and a tick usually uses the value from an earlier tick; the listener is tied
            // to mActivity's lifecycle.
            locationClient.getLastLocation().addOnSuccessListener(mActivity, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    setGoogleServicesLocation(location);
                }
            });
            if (gpsLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
                        &&ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCheckerUtility.requestAppPermissions(mActivity,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION});
                }
                // Cached fixes are read only while no listener fix exists yet; after that the
                // field changes only when a listener delivers a new fix.
                if (gpsLocation==null){
                    gpsLocation = gpsLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }
            if (netLocation ==null){
                netLocation = networkLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            Location discoveredLocation=null;
            // Priority is GPS, then fused, then network: with no GPS fix but both others present,
            // the fused fix is reported.
            if (gpsLocation!=null){
                discoveredLocation = gpsLocation;
            }
            else if (googleServicesLocation!=null){
                discoveredLocation = googleServicesLocation;
            }
            else if (netLocation!=null){
                discoveredLocation = netLocation;
            }
            saveDiscoveredLocation(discoveredLocation);
            return true;
        }catch (Exception e){
            return false;
        }
    }
}
