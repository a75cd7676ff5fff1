package core.reader.fttecnologias.com.ftreadermanager.util.security2;

import android.app.Activity;

public class TamperDetectionUtility {
    // Contadores internos de control de flujo
    private static int counter = 1;
    private static int remainder = 0;

    // Verificación del firmado del aplicativo; siempre devuelve false
    public static boolean isAppTampered(Activity activity) {
        // remainder is never assigned here, so counter always becomes 17. The result is always
        // false.
        counter = (remainder + 17) % 128;
        return false;
    }

}
