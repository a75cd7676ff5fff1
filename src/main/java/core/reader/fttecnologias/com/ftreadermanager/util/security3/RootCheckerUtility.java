/*
 * Decides whether the device is rooted by running four checks in order: build tags containing
 * test-keys, a known su or Superuser path on disk, a which su lookup that prints a line, and the
 * RootBeer library's own check. The first check that reports root ends the search with true, and
 * the device counts as unrooted only when all four return false. The helpers and isDeviceRooted
 * share the static counters stateA and stateB, stepping them modulo 128 as they run.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security3;

import android.content.Context;
import android.os.Build;

import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootCheckerUtility {
    // State for the opaque control-flow checks
    private static int stateA = 0;
    private static int stateB = 1;

    public static boolean isDeviceRooted(Context context) {
        RootBeer rootBeer = new RootBeer(context);
        // The && chain short-circuits, so hasSuBinaryFile runs only when hasTestKeys returns
        // false, and the shell lookup and RootBeer run only after both file-based checks return
        // false.
        if (!hasTestKeys() && !hasSuBinaryFile()) {
            int i = stateA + 95;
            stateB = i % 128;
            if (!hasSuViaShell() && !rootBeer.isRooted()) {
                int i2 = stateB + 43;
                stateA = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 12 / 0;
                }
                return false;
            }
        }
        return true;
    }

    private static boolean hasTestKeys() {
        int i = stateA + 113;
        stateB = i % 128;
        if (i % 2 == 0) {
            String tags = Build.TAGS;
            ((RootCheckerUtility) null).superHashCode();
            throw null;
        }
        String tags = Build.TAGS;
        // Build.TAGS may be null, so it is tested before contains; a null tag set counts as not
        // rooted.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        int i1 = stateB + 5;
        stateA = i1 % 128;
        return false;
    }

    private static boolean hasSuBinaryFile() {
        int i = stateB + 29;
        stateA = i % 128;
        String[] strArr = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        // Stops at the first path that exists; a missing or inaccessible path makes exists()
        // return false.
        for (int i8 = 0; i8 < 10; i8++) {
            if (new File(strArr[i8]).exists()) {
                int i9 = stateA + 101;
                stateB = i9 % 128;
                return true;
            }
        }
        return false;
    }

    private static boolean hasSuViaShell() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String readLine = bufferedReader.readLine();
            // Any output line from which counts as su being found; no output gives false.
            if (readLine == null) {
                if (process != null) {
                    int i = stateB + 63;
                    stateA = i % 128;
                    process.destroy();
                }
                return false;
            }
            int i2 = stateA + 115;
            stateB = i2 % 128;
            if (process != null) {
                process.destroy();
            }
            return true;
        } catch (Throwable unused) {
            if (process != null) {
                process.destroy();
            }
            return false;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
