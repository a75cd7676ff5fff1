/*
 * Reports two debugging signals: whether a debugger is attached to the process and whether the
 * app's flags mark it debuggable. Both methods also step the shared static counters stateA and
 * stateB, each kept in 0..127 by taking the sum modulo 128, and neither result depends on them.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

public class DebugCheckerUtility {
    // State for the opaque control-flow checks
    private static int stateA = 0;
    private static int stateB = 1;
    public static boolean detectDebugger() {
        int i = stateB + 37;
        stateA = i % 128;
        boolean isDebuggerNative = Debug.isDebuggerConnected();
        int i2 = stateB + 33;
        stateA = i2 % 128;
        return isDebuggerNative;
    }

    public static boolean isDebuggable(Context context) {
        int i = stateA + 35;
        stateB = i % 128;
        if ((context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return true;
        }
        int i2 = stateB + 109;
        stateA = i2 % 128;
        return false;
    }
}
