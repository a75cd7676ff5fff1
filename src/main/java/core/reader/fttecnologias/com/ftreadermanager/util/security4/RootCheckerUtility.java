/*
 * Decides whether the device is rooted from four signals checked in order: test-keys in the build
 * tags, then known su file paths, then a which su shell lookup, then RootBeer. Any signal
 * reporting root makes isDeviceRooted return true; only when every check answers false does it
 * return false. The helpers step the shared static counters stateA and stateB modulo 128.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security4;

import android.content.Context;
import android.os.Build;

import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootCheckerUtility {
    // State for the opaque control-flow checks
    private static int stateA = 1;
    private static int stateB = 0;

    public static boolean isDeviceRooted(Context context) {
        // The RootBeer instance is built up front although it is consulted only as the last check.
        RootBeer rootBeer = new RootBeer(context);
        if (!hasTestKeys()) {
            int i = stateA + 49;
            stateB = i % 128;
            if (i % 2 != 0) {
                hasSuBinaryFile();
                ((RootCheckerUtility) null).superHashCode();
                throw null;
            }
            // The which process is spawned only when hasSuBinaryFile returns false, and RootBeer
            // runs only when both return false.
            if (!hasSuBinaryFile() && !hasSuViaShell()) {
                int i1 = stateA + 17;
                stateB = i1 % 128;
                if (!rootBeer.isRooted()) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean hasTestKeys() {
        String str = Build.TAGS;
        // A null TAGS value falls through to false.
        if (str != null) {
            int i = stateB + 51;
            stateA = i % 128;
            if (str.contains("test-keys")) {
                int i2 = stateA + 85;
                stateB = i2 % 128;
                return true;
            }
        }
        return false;
    }

    private static boolean hasSuBinaryFile() {
        int i = stateB + 33;
        int i1 = stateA = i % 128;
        // Ten fixed locations where an su binary or the Superuser package is commonly installed;
        // the loop bound below matches this array's length.
        String[] strArr = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        int i3 = i1 + 85;
        stateB = i3 % 128;
        int i7 = 0;
        while (i7 < 10) {
            if (new File(strArr[i7]).exists()) {
                int i8 = stateA + 91;
                stateB = i8 % 128;
                return i8 % 2 == 0;
            }
            i7++;
        }
        int i9 = stateA + 93;
        stateB = i9 % 128;
        if (i9 % 2 != 0) {
            ((RootCheckerUtility) null).superHashCode();
            throw null;
        }
        return false;
    }

    private static boolean hasSuViaShell() {
        Process process = null;
        String readLine;
        try {
            // Runs which su as a child process; if exec or the read throws, for example because
            // the binary is missing, the result is false after destroying any process that was
            // started.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            readLine = bufferedReader.readLine();
        } catch (Throwable th) {
            if (process != null) {
                process.destroy();
            }
            return false;
        }
        // A first output line means which located su; the content of the line is not inspected.
        if (readLine != null) {
            int i = stateA + 73;
            stateB = i % 128;
            if (i % 2 != 0) {
                ((RootCheckerUtility) null).superHashCode();
                throw null;
            }
            if (process != null) {
                process.destroy();
            }
            return true;
        }
        // Empty output: the process is destroyed before returning false.
        if (process != null) {
            process.destroy();
        }
        int i2 = stateA + 63;
        stateB = i2 % 128;
        return false;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
