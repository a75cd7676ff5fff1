/*
 * Guesses whether the app runs on an emulator by matching Build properties against known emulator
 * markers. A match on any single marker returns true; false comes back only when every marker test
 * fails and the product is not "google_sdk".
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security1;

import android.os.Build;

public class EmulatorCheckerUtility {
    // Contadores internos de control de flujo
    private static int remainder = 0;
    private static int counter = 1;

    // Determina si el dispositivo es emulado
    public static boolean isEmulator() {
        // Any of these three matches skips straight to the final return true.
        if (!Build.FINGERPRINT.startsWith("generic") &&
                !Build.FINGERPRINT.startsWith("unknown") &&
                !Build.MODEL.contains("google_sdk")) {
            int next = remainder + 45;
            counter = next % 128;
            if (next % 2 == 0) {
                Build.MODEL.contains("Emulator");
                throw null;
            }
            if (!Build.MODEL.contains("Emulator") &&
                    !Build.MODEL.contains("Android SDK built for x86") &&
                    !Build.MANUFACTURER.contains("Genymotion")) {
                int step = counter + 7;
                remainder = step % 128;
                boolean genericBrand = Build.BRAND.startsWith("generic");
                if (step % 2 != 0) {
                    int failure = 98 / 0;
                }
                // Brand and device must both start with "generic"; a generic brand on a
                // non-generic device falls through to the product test.
                if (genericBrand && Build.DEVICE.startsWith("generic")) {
                    return true;
                }
                if (!"google_sdk".equals(Build.PRODUCT)) {
                    counter = (remainder + 51) % 128;
                    return false;
                }
            }
        }
        // Reached when a fingerprint, model or manufacturer marker matched, or when the product
        // equals "google_sdk".
        return true;
    }
}
