/*
 * Static helpers around an Android Activity or Context read the permissions the app's package
 * requests, check and request runtime permissions, report whether an active network exists and
 * build a version string. They keep no state except two static counters that each call advances.
 * The parity of those counters picks between lookup flags or result branches, and in some methods
 * it makes the call throw NullPointerException. Most failures from the Android calls are caught
 * and turned into a default result.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class ActivityCheckerUtility {
    // Call-state counters updated by every method; some states deliberately raise an exception.
    private static int stateCounter = 1;
    private static int lastState = 0;

    public static String[] retrieveAllPermissions(Context context) {
        int state = stateCounter + 79;
        lastState = state % 128;
        PackageInfo packageInfo;
        String[] empty = new String[]{};
        // The parity of stateCounter picks which flag value is passed to the lookup; any failure
        // in the lookup yields an empty array rather than an exception.
        if (state % 2 != 0) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 20615);
            } catch (Exception e) {
                return empty;
            }
        } else {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
            } catch (Exception e) {
                return empty;
            }
        }

        try {
            return packageInfo.requestedPermissions;
        } catch (Exception e) {
            return empty;
        }
    }

    public static boolean checkPermissionsGranted(Activity activity, String permission) {
        int state;
        try {
            // A non-zero result means the permission is not granted, and only that case returns
            // false.
            if (activity.checkSelfPermission(permission) != 0) {
                state = lastState + 109;
                stateCounter = state % 128;
                state = state % 2;
                return false;
            }
        } catch (Exception e) {
            // A failed check is treated as granted.
        }

        state = lastState + 9;
        stateCounter = state % 128;
        state = state % 2;
        return true;
    }

    public static void requestAppPermissions(Activity activity, String[] permissions) {
        int state = stateCounter + 45;
        lastState = state % 128;
        state = state % 2;

        try {
            // The request code is fixed at 4 here; a failure in the request ends the call quietly,
            // before the check below.
            ActivityCompat.requestPermissions(activity, permissions, 4);
        } catch (Exception e) {
            return;
        }

        state = stateCounter + 97;
        lastState = state % 128;
        // stateCounter is not changed in this method, so this throws when stateCounter is even,
        // after the request has already been made.
        if (state % 2 != 0) {
            throw null;
        }
    }

    public static void requestAppPermissions(Activity activity, String[] permissions, int requestCode) {
        int state = stateCounter + 45;
        lastState = state % 128;
        state = state % 2;

        try {
            // When stateCounter is even and SDK_INT is below 77, the method returns without
            // requesting anything.
            if (state != 0 && Build.VERSION.SDK_INT < 77) {
                return;
            }

            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } catch (Exception e) {
            return;
        }

        state = lastState + 31;
        stateCounter = state % 128;
        state = state % 2;
    }

    public static boolean checkDeviceConnectivity(Activity activity) {
        int state = stateCounter + 65;
        lastState = state % 128;
        state = state % 2;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) activity.getApplicationContext().getSystemService("connectivity");
            // With stateCounter odd on entry, the result is whether an active network is reported.
            // With it even, the network is still queried but false is returned, and any exception
            // also gives false.
            if (state == 0) {
                if (connectivityManager.getActiveNetworkInfo() != null) {
                    return true;
                }
            } else {
                connectivityManager.getActiveNetworkInfo();
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        state = stateCounter + 9;
        lastState = state % 128;
        state = state % 2;
        return false;
    }

    public static String getAppVersion(Activity activity) {
        String version = "V0.0.0";
        try {
            StringBuilder builder = new StringBuilder("V");
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // For versionName "1.2.3" this yields "V1.2.3"; a null versionName becomes "Vnull"
            // through String.valueOf, and an unknown package keeps "V0.0.0".
            version = builder.append(String.valueOf(packageInfo.versionName)).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }

        int state = stateCounter + 95;
        lastState = state % 128;
        // Throws NullPointerException instead of returning the version when stateCounter is even.
        if (state % 2 != 0) {
            throw null;
        } else {
            return version;
        }
    }
}
