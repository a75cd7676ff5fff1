/*
 * Matches Build fingerprint, model, manufacturer, brand, device and product against known emulator
 * markers, returning true as soon as one marker is found.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security2;

import android.os.Build;

public class EmulatorCheckerUtility {
    // Contadores internos de control de flujo
    private static int remainder = 0;
    private static int counter = 1;

    // Verifica si el dispositivo es un emulador
    public static boolean isEmulator() {
        // A generic fingerprint bypasses everything below and returns true.
        if (!Build.FINGERPRINT.startsWith("generic")) {
            remainder = (counter + 115) % 128;
            if (!Build.FINGERPRINT.startsWith("unknown") &&
                    !Build.MODEL.contains("google_sdk") &&
                    !Build.MODEL.contains("Emulator") &&
                    !Build.MODEL.contains("Android SDK built for x86") &&
                    !Build.MANUFACTURER.contains("Genymotion")) {
                if (Build.BRAND.startsWith("generic")) {
                    remainder = (counter + 57) % 128;
                    // Needs both a generic brand and a generic device; a generic brand alone falls
                    // through to the product check.
                    if (Build.DEVICE.startsWith("generic")) {
                        return true;
                    }
                }
                // Only a product equal to "google_sdk" escapes this branch and reaches the final
                // true; equals is called on the literal, so a null PRODUCT cannot throw here.
                if (!"google_sdk".equals(Build.PRODUCT)) {
                    int next = counter + 3;
                    remainder = next % 128;
                    if (next % 2 != 0) {
                        throw null;
                    }
                    return false;
                }
            }
        }
        // Reached on any fingerprint, model or manufacturer match, or when the product is
        // "google_sdk".
        return true;
    }
}
