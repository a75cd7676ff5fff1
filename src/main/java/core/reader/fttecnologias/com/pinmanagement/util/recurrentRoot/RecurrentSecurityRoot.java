/*
 * Checks the device for signs of root access and runs a repeating task every 30 seconds. The signs
 * are any of ten su file paths, a test-keys build tag, or a positive RootBeer result.
 * runRecurrentSecurity schedules a TimerTask whose class comes back from
 * setKeysetPrefName.EncryptedFile$Builder and is built with this instance. stopRecurrentSecurity
 * cancels that timer. The public static methods return the stored activity and listener and call
 * the private checkRoot from outside the class. When root is indicated, checkRoot builds a
 * Runnable the same way and posts it to the activity's UI thread.
 */
package core.reader.fttecnologias.com.pinmanagement.util.recurrentRoot;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.scottyab.rootbeer.RootBeer;

import core.reader.fttecnologias.com.pinmanagement.dialog.setKeysetPrefName;
import core.reader.fttecnologias.com.pinmanagement.interfaces.onRecurrentSecurityResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

public class RecurrentSecurityRoot {

    private static int stateA;
    private static int stateB = 1;
    private Timer timer;
    private Activity activity;
    private onRecurrentSecurityResult listener;

    /**
     * Gives code outside the class access to the private activity that the constructor stored.
     */
    public static Activity openFileInput(RecurrentSecurityRoot root) {
        int i = stateB + 59;
        int i1 = i % 128;
        stateA = i1;
        int i2 = i % 2;
        Activity activity = root.activity;
        if (i2 != 0) {
            ((RecurrentSecurityRoot) null).superHashCode();
            throw null;
        }
        i1 += 57;
        stateB = i1 % 128;
        return activity;
    }

    /**
     * Runs the root check against the given activity, which need not be the stored one.
     */
    public static void openFileInput(RecurrentSecurityRoot root, Activity activity) {
        int i = stateA + 123;
        stateB = i % 128;
        root.checkRoot(activity);
        int i2 = stateA + 17;
        stateB = i2 % 128;
    }

    /**
     * Gives code outside the class access to the private listener that the constructor stored.
     */
    public static onRecurrentSecurityResult openFileOutput(RecurrentSecurityRoot root) {
        int i = stateB + 125;
        stateA = i % 128;
        int i1 = i % 2;
        onRecurrentSecurityResult result = root.listener;
        if (i1 != 0) {
            ((RecurrentSecurityRoot) null).superHashCode();
            throw null;
        }
        return result;
    }

    public RecurrentSecurityRoot(Activity activity, onRecurrentSecurityResult listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Each call replaces the timer field, so stopRecurrentSecurity cancels only the timer from the
     * latest call.
     */
    public void runRecurrentSecurity() {
        try {
            this.timer = new Timer();
            TimerTask task;
            try {
                // The periodic task class is resolved at runtime
                task = (TimerTask) ((Class<?>) setKeysetPrefName.EncryptedFile$Builder(
                        (char) (KeyEvent.getMaxKeyCode() >> 16),
                        (ViewConfiguration.getTapTimeout() >> 16) + 86,
                        TextUtils.indexOf("", "", 0, 0) + 709))
                        .getDeclaredConstructor(RecurrentSecurityRoot.class).newInstance(this);
            } catch (Throwable e) {
                // Unwraps InvocationTargetException so the constructor's own exception is
                // rethrown; the outer catch swallows any Exception.
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw rethrow(e);
                }
                throw rethrow(cause);
            }
            // The task runs immediately on the timer thread, then every 30000 ms.
            this.timer.schedule(task, 0L, 30000L);
        } catch (Exception e) {
            return;
        }
        int i = stateA + 113;
        stateB = i % 128;
    }

    public void stopRecurrentSecurity() {
        int i = stateB + 113;
        stateA = i % 128;
        try {
            // A NullPointerException from a timer that was never created is caught and ignored.
            this.timer.cancel();
        } catch (Exception e) {
        }
    }

    private void checkRoot(Activity activity) {
        try {
            // The loop below is bounded by the literal 10, matching this array's length, so adding
            // a path also needs that bound changed.
            String[] paths = new String[] { "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su" };
            int suFound = 0;
            for (int i = 0; i < 10; i++) {
                // There is no break, so all ten paths are checked even after a hit; suFound only
                // ever goes from 0 to 1.
                if (new File(paths[i]).exists()) {
                    int i2 = stateA + 1;
                    stateB = i2 % 128;
                    suFound = 1;
                }
            }

            int testKeys;
            String tags = Build.TAGS;
            // Build.TAGS is checked for null before contains, which would otherwise throw.
            if (tags != null && tags.contains("test-keys")) {
                int i3 = stateB + 15;
                stateA = i3 % 128;
                testKeys = 1;
            } else {
                testKeys = 0;
            }

            // The output of "which su" is read but not evaluated
            Process process = null;
            try {
                // Any failure is swallowed by catch Throwable, including a missing which binary.
                // readLine blocks until the first line of output or its end.
                process = Runtime.getRuntime().exec(new String[] { "/system/xbin/which", "su" });
                new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
                int i3 = stateA + 35;
                stateB = i3 % 128;
            } catch (Throwable e) {
            }
            // destroy runs only if exec returned a process, so the child is not left running after
            // the read.
            if (process != null) {
                process.destroy();
            }

            RootBeer rootBeer = new RootBeer(activity);
            // suFound ^ 1 is nonzero only when suFound is 0, so RootBeer is consulted only when no
            // su path and no test-keys tag were found, and a false isRooted then returns. For
            // example, suFound 1 skips RootBeer and goes straight to the Runnable.
            if ((suFound ^ 1) != 0 && testKeys == 0) {
                int i3 = stateB + 13;
                stateA = i3 % 128;
                if (!rootBeer.isRooted()) {
                    return;
                }
            }

            Runnable runnable;
            try {
                char c = (char) (5290 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                // The loaded class is constructed with this through a single RecurrentSecurityRoot
                // parameter, and the result is cast to Runnable.
                runnable = (Runnable) ((Class<?>) setKeysetPrefName.EncryptedFile$Builder(c,
                        complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1),
                        86 - View.resolveSizeAndState(0, 0, 0)))
                        .getDeclaredConstructor(RecurrentSecurityRoot.class).newInstance(this);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw rethrow(e);
                }
                throw rethrow(cause);
            }
            // The Runnable runs on the UI thread, while checkRoot itself may run on the timer
            // thread.
            activity.runOnUiThread(runnable);
        } catch (Exception e) {
            // Any Exception ends the check without posting the Runnable, including one from
            // File.exists, exec, RootBeer or the reflective construction.
            return;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the unchecked cast lets checked exceptions escape undeclared. The return
        // type lets callers write throw rethrow(e).
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
