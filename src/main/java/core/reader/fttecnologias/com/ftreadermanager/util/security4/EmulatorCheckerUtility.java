/*
 * Guesses whether the app runs on an emulator by matching android.os.Build fields against known
 * emulator markers, returning true at the first match. Checks run in order: fingerprint prefixes
 * generic and unknown, model substrings, a Genymotion manufacturer, brand and device both starting
 * with generic, and a product equal to google_sdk. Between checks it advances the static counters
 * stateA and stateB modulo 128.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security4;

import android.os.Build;

public class EmulatorCheckerUtility {
    // State for the opaque control-flow checks
    private static int stateA = 0;
    private static int stateB = 1;

    public static boolean isEmulator() {
        if (Build.FINGERPRINT.startsWith("generic")) {
            return true;
        }
        int i = stateB + 91;
        stateA = i % 128;
        if (Build.FINGERPRINT.startsWith("unknown")) {
            return true;
        }
        int i2 = stateA + 125;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            Build.MODEL.contains("google_sdk");
            throw null;
        }
        if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86")) {
            return true;
        }
        int i3 = stateB + 37;
        stateA = i3 % 128;
        if (Build.MANUFACTURER.contains("Genymotion")) {
            return true;
        }
        // Brand alone is not enough; the device name must also start with generic for this case to
        // match.
        if (Build.BRAND.startsWith("generic")) {
            int i5 = stateA + 5;
            stateB = i5 % 128;
            if (i5 % 2 == 0) {
                Build.DEVICE.startsWith("generic");
                ((EmulatorCheckerUtility) null).superHashCode();
                throw null;
            }
            if (Build.DEVICE.startsWith("generic")) {
                return true;
            }
        }
        // The literal comes first, so a null PRODUCT gives false instead of throwing.
        if ("google_sdk".equals(Build.PRODUCT)) {
            return true;
        }
        int i6 = stateB + 109;
        stateA = i6 % 128;
        if (i6 % 2 != 0) {
            ((EmulatorCheckerUtility) null).superHashCode();
            throw null;
        }
        return false;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
