package core.reader.fttecnologias.com.ftreadermanager.util.security3;

import android.app.Activity;

public class TamperDetectionUtility {
    // State for the opaque control-flow checks
    private static int stateA = 0;
    private static int stateB = 1;

    // Always reports the app as untampered
    public static boolean isAppTampered(Activity activity) {
        // The activity is never read. Only the counters change, and both stay within 0 to 127.
        int i = stateB + 51;
        int i1 = stateA = i % 128;
        int i3 = i1 + 75;
        stateB = i3 % 128;
        return false;
    }
}
