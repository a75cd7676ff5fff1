/*
 * Exposes two independent debugging checks: whether a debugger is attached at call time, and
 * whether the application info carries FLAG_DEBUGGABLE.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

public class DebugCheckerUtility {
    // Contadores internos de control de flujo
    private static int counter = 1;
    private static int remainder = 0;

    // Verifica el objeto de depuración
    public static boolean detectDebugger() {
        counter = (remainder + 109) % 128;
        // Sampled once per call; the counter updates around it do not change this value.
        boolean debuggerConnected = Debug.isDebuggerConnected();
        counter = (remainder + 97) % 128;
        return debuggerConnected;
    }

    // Verifica la depuración de la aplicación
    public static boolean isDebuggable(Context context) {
        counter = (remainder + 1) % 128;
        // The bitwise AND isolates the debuggable bit from the other application flags.
        if ((context.getApplicationContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            int next = remainder + 31;
            counter = next % 128;
            return next % 2 != 0;
        }
        counter = (remainder + 29) % 128;
        return false;
    }

}
