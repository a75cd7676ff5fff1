package core.reader.fttecnologias.com.ftreadermanager.util.security1;

import android.app.Activity;

public class TamperDetectionUtility {
    // Contadores internos de control de flujo
    private static int remainder = 0;
    private static int counter = 1;

    // Verificación de modificación de la aplicación; siempre devuelve false
    public static boolean isAppTampered(Activity activity) {
        // The counters change on every call but never affect the result. Example from the start:
        // remainder 100, counter 23.
        remainder = (counter + 99) % 128;
        counter = (remainder + 51) % 128;
        return false;
    }
}
