/*
 * Judges whether the device is rooted by chaining four checks and returning true once any of them
 * fires: build tags containing test-keys, an existing su file in a fixed path list, a successful
 * `which su`, and the RootBeer scan of the given Context. Short-circuit evaluation stops at the
 * first hit, so the later checks, including the one that starts a process, run only when the
 * earlier ones are negative. All methods share and rewrite two static counters.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.security2;

import android.content.Context;
import android.os.Build;

import com.scottyab.rootbeer.RootBeer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class RootCheckerUtility {
    // Contadores internos de control de flujo
    private static int counter = 1;
    private static int remainder = 0;

    // Verifica si el dispositivo está rooteado, incluyendo la librería RootBeer
    public static boolean isDeviceRooted(Context context) {
        // Built up front from the caller's Context; its isRooted scan runs last, only when the
        // three local checks are negative.
        RootBeer rootBeer = new RootBeer(context);
        // A test-keys build returns true immediately, without touching the file system or starting
        // a process.
        if (!hasTestKeys()) {
            int next = counter + 61;
            remainder = next % 128;
            if (next % 2 != 0) {
                hasSuBinary();
                throw null;
            }
            // Evaluated left to right: the file scan, then the which process, then RootBeer.
            if (!hasSuBinary() && !hasWhichSu() && !rootBeer.isRooted()) {
                int step = counter + 115;
                remainder = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                return false;
            }
        }
        return true;
    }

    // Verifica las etiquetas del dispositivo
    private static boolean hasTestKeys() {
        counter = (remainder + 103) % 128;
        // Null-guarded because Build.TAGS can be null; only the substring test-keys counts, so a
        // release-keys build passes.
        String tags = Build.TAGS;
        if (tags != null) {
            counter = (remainder + 11) % 128;
            if (tags.contains("test-keys")) {
                counter = (remainder + 117) % 128;
                int next = remainder + 43;
                counter = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return true;
            }
        }
        return false;
    }

    // Verifica si el dispositivo cuenta con archivos su
    private static boolean hasSuBinary() {
        // Fixed list covering the usual su binary locations plus the Superuser APK; if any one of
        // them exists, the device is treated as rooted.
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
                "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su",
                "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
        remainder = (counter + 97) % 128;
        // Stops at the first existing path, so the list order affects only how many lookups run.
        for (String path : paths)
            if (new File(path).exists()) {
                counter = (remainder + 69) % 128;
                int next = counter + 3;
                remainder = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return true;
            }
        return false;
    }

    // Verifica si el dispositivo puede ejecutar comandos avanzados
    private static boolean hasWhichSu() {
        Process process = null;
        String su = "su";
        String line;
        try {
            // Asks which for su; if /system/xbin/which cannot be started, exec throws and the
            // catch returns false.
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", su});
            // Reads one line only: non-null means which printed a path for su, null means empty
            // output.
            line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        } catch (Throwable t) {
            // process is still null here if exec itself threw, so destroy is guarded.
            if (process != null) process.destroy();
            return false;
        }
        if (line != null) {
            // The child process is destroyed before each return so none is left running.
            if (process != null) process.destroy();
            return true;
        }
        if (process != null) {
            remainder = (counter + 47) % 128;
            process.destroy();
        }
        int next = counter + 117;
        remainder = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

}
