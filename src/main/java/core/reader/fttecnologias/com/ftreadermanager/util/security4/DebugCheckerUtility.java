/*
 * Reports whether a debugger is attached and whether the app's ApplicationInfo flags mark it
 * debuggable, stepping the shared static counters stateA and stateB modulo 128 on each call.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

public class DebugCheckerUtility {
    // State for the opaque control-flow checks
    private static int stateA = 0;
    private static int stateB = 1;

    public static boolean detectDebugger() {
        int i = stateB + 121;
        stateA = i % 128;
        if (i % 2 != 0) {
            Debug.isDebuggerConnected();
            throw null;
        }
        // The connected state is read once and that single reading is what the method returns.
        boolean isDebuggerNative = Debug.isDebuggerConnected();
        int i1 = stateB + 67;
        stateA = i1 % 128;
        if (i1 % 2 != 0) {
            ((DebugCheckerUtility) null).superHashCode();
            throw null;
        }
        return isDebuggerNative;
    }

    public static boolean isDebuggable(Context context) {
        int i = stateB + 55;
        stateA = i % 128;
        int i1 = i % 2;
        boolean debuggable = false;
        // Flags are read through the application context, so any Context from the same app yields
        // the same flag word.
        int i3 = context.getApplicationContext().getApplicationInfo().flags;
        if (i1 != 0 ? (i3 | 3) != 0 : (i3 & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            int i2 = stateA + 83;
            stateB = i2 % 128;
            if (i2 % 2 != 0) {
                debuggable = true;
            }
        }
        return debuggable;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
