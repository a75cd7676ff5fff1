/*
 * Reports two debugging signals: whether a debugger is attached to the process right now, and
 * whether the installed app carries the debuggable flag. The two static methods do not depend on
 * each other, and each one reads and rewrites a pair of shared static counters on every call.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security1;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

public class DebugCheckerUtility {
    // Contadores internos de control de flujo
    private static int counter = 1;
    private static int remainder = 0;

    // Verifica si se está depurando la aplicación
    public static boolean detectDebugger() {
        int next = counter + 117;
        remainder = next % 128;
        if (next % 2 != 0) {
            Debug.isDebuggerConnected();
            throw null;
        }
        // Queried at call time, so the answer can change between calls as a debugger attaches or
        // detaches.
        boolean debuggerConnected = Debug.isDebuggerConnected();
        counter = (remainder + 51) % 128;
        return debuggerConnected;
    }

    // Verifica si la aplicación es un Debug
    public static boolean isDebuggable(Context context) {
        counter = (remainder + 35) % 128;
        // Read through the application context, so any Context from this app gives the same
        // answer; the bit comes from the installed package, not from a live debugger.
        if ((context.getApplicationContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            counter = (remainder + 111) % 128;
            return true;
        }
        counter = (remainder + 79) % 128;
        return false;
    }

}
