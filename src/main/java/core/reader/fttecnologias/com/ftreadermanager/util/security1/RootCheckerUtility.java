/*
 * Decides whether the device looks rooted by combining four checks and returning true as soon as
 * any of them fires. They run in this order: build tags, a fixed list of su file paths, a `which
 * su` process, and finally the RootBeer library scan, which needs the Context passed in. Every
 * method also rewrites the shared static counters.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security1;

import android.content.Context;
import android.os.Build;

import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootCheckerUtility {
    // Contadores internos de control de flujo
    private static int remainder = 0;
    private static int counter = 1;

    // Verifica si el dispositivo está rooteado
    public static boolean isDeviceRooted(Context context) {
        // Created before the checks; its isRooted scan is reached only when the three local checks
        // all come back false.
        RootBeer rootBeer = new RootBeer(context);
        // Short-circuit evaluation means a test-keys hit skips the file scan and both remaining
        // checks.
        if (!checkRootBuildTags() && !checkSuExecutables()) {
            counter = (remainder + 29) % 128;
            if (!checkRootWithSuExecutables() && !rootBeer.isRooted()) {
                remainder = (counter + 1) % 128;
                return false;
            }
        }
        return true;
    }

    // Verifica las etiquetas de compilación
    private static boolean checkRootBuildTags() {
        // Build.TAGS can be null, hence the guard; test-keys marks a build signed with test
        // certificates rather than release keys.
        String tags = Build.TAGS;
        if (tags != null) {
            remainder = (counter + 83) % 128;
            if (tags.contains("test-keys")) {
                counter = (remainder + 69) % 128;
                return true;
            }
        }
        int next = counter + 65;
        remainder = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

    // Verifica si el dispositivo cuenta con archivos su
    private static boolean checkSuExecutables() {
        // Fixed list of common su and Superuser locations; the first one that exists ends the
        // scan.
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
                "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su",
                "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        remainder = (counter + 1) % 128;
        for (String path : paths) {
            // Tests existence only, not whether the file is executable.
            if (new File(path).exists()) {
                int next = counter + 111;
                remainder = next % 128;
                return next % 2 == 0;
            }
        }
        return false;
    }

    // Verifica si el dispositivo puede ejecutar comandos avanzados
    private static boolean checkRootWithSuExecutables() {
        Process process = null;
        String su = "su";
        String line;
        try {
            // Runs which from /system/xbin with su as its argument; if that binary is absent, exec
            // throws and the catch reports false.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", su});
            // Only the first output line matters: any line means which found su, a null line
            // (empty output) means it did not.
            line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        } catch (Throwable t) {
            // The process handle is still null when exec itself failed, so destroy is guarded.
            if (process != null) process.destroy();
            counter = (remainder + 71) % 128;
            return false;
        }
        if (line != null) {
            if (process != null) {
                remainder = (counter + 35) % 128;
                process.destroy();
            }
            return true;
        }
        if (process != null) {
            int next = remainder + 99;
            counter = next % 128;
            if (next % 2 == 0) {
                process.destroy();
                throw null;
            }
            process.destroy();
        }
        return false;
    }
}
