/*
 * Reports tampering only from the parity of stateA plus 125, storing that sum modulo 128 in
 * stateB; the Activity argument is not read.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security4;

import android.app.Activity;

public class TamperDetectionUtility {
    // State for the opaque control-flow checks
    private static int stateA = 0;
    private static int stateB = 1;

    public static boolean isAppTampered(Activity activity) {
        int i = stateA + 125;
        stateB = i % 128;
        return i % 2 == 0;
    }
}
