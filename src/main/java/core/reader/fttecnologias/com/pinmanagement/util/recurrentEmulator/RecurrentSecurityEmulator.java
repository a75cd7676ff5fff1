/*
 * Checks whether the device shows common emulator build signatures, and runs a repeating task
 * every 30 seconds. runRecurrentSecurity creates a Timer and schedules a TimerTask whose class
 * comes back from setKeysetPrefName.EncryptedFile$Builder and is built with this instance.
 * stopRecurrentSecurity cancels that timer, so it is meant to follow a run call. The public static
 * methods return the stored activity and listener and call the private checkEmulator from outside
 * the class. When a signature matches, checkEmulator builds a Runnable the same way and posts it
 * to the activity's UI thread.
 */
package core.reader.fttecnologias.com.pinmanagement.util.recurrentEmulator;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;

import core.reader.fttecnologias.com.pinmanagement.dialog.setKeysetPrefName;
import core.reader.fttecnologias.com.pinmanagement.interfaces.onRecurrentSecurityResult;

import java.util.Timer;
import java.util.TimerTask;

public class RecurrentSecurityEmulator {

    /**
     * Both counters are static, so every instance shares them; each update takes a non-negative
     * value plus a constant modulo 128, so a stored value stays within 0..127.
     */
    private static int stateA = 1;
    private static int stateB;
    private Timer timer;
    private Activity activity;
    private onRecurrentSecurityResult listener;

    /**
     * Gives code outside the class access to the private listener that the constructor stored.
     */
    public static onRecurrentSecurityResult EncryptedFile$Builder(RecurrentSecurityEmulator emulator) {
        int counter = stateB;
        int i = counter + 7;
        stateA = i % 128;
        int i1 = i % 2;
        onRecurrentSecurityResult result = emulator.listener;
        if (i1 == 0) {
            ((RecurrentSecurityEmulator) null).superHashCode();
            throw null;
        }
        counter += 57;
        stateA = counter % 128;
        return result;
    }

    /**
     * Runs the emulator check against the activity passed here, which need not be the one stored
     * in the instance.
     */
    public static void openFileInput(RecurrentSecurityEmulator emulator, Activity activity) {
        int i = stateA + 75;
        stateB = i % 128;
        emulator.checkEmulator(activity);
        int i2 = stateA + 71;
        stateB = i2 % 128;
    }

    /**
     * Gives code outside the class access to the private activity that the constructor stored.
     */
    public static Activity setKeysetPrefName(RecurrentSecurityEmulator emulator) {
        int i = stateA + 55;
        stateB = i % 128;
        int i1 = i % 2;
        Activity activity = emulator.activity;
        if (i1 != 0) {
            ((RecurrentSecurityEmulator) null).superHashCode();
            throw null;
        }
        return activity;
    }

    public RecurrentSecurityEmulator(Activity activity, onRecurrentSecurityResult listener) {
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
                char c = (char) (14527 - View.resolveSizeAndState(0, 0, 0));
                float maxVolume = AudioTrack.getMaxVolume();
                // The returned object is cast to Class, and its constructor taking one
                // RecurrentSecurityEmulator is invoked with this; a class without that constructor
                // makes reflection throw.
                task = (TimerTask) ((Class<?>) setKeysetPrefName.EncryptedFile$Builder(c,
                        (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1)) + 93,
                        521 - (ViewConfiguration.getKeyRepeatDelay() >> 16)))
                        .getDeclaredConstructor(RecurrentSecurityEmulator.class).newInstance(this);
            } catch (Throwable e) {
                // Reflection wraps an exception thrown inside the constructor in
                // InvocationTargetException, so the cause is rethrown when present; the outer
                // catch then swallows any Exception, and only Errors leave the method.
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw rethrow(e);
                }
                throw rethrow(cause);
            }
            // Zero delay and a 30000 ms period: the task runs at once on the timer's own thread,
            // then every 30 seconds.
            this.timer.schedule(task, 0L, 30000L);
        } catch (Exception e) {
            // A failure here returns silently; if it happened while building the task, the new
            // Timer exists but has nothing scheduled.
            return;
        }
        int i = stateA + 105;
        stateB = i % 128;
        if (i % 2 != 0) {
            int i1 = 33 / 0;
        }
    }

    public void stopRecurrentSecurity() {
        int i = stateA + 121;
        stateB = i % 128;
        try {
            // If runRecurrentSecurity never ran, timer is null; the resulting NullPointerException
            // is caught and ignored.
            this.timer.cancel();
        } catch (Exception e) {
            return;
        }
        int i2 = stateB + 17;
        stateA = i2 % 128;
    }

    private void checkEmulator(Activity activity) {
        try {
            // The method returns early only when neither this group nor the brand, device and
            // product test below matches. For example, a FINGERPRINT beginning with "generic"
            // skips both tests and goes straight to building the Runnable.
            if (!(Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion"))) {
                int i = stateA + 27;
                stateB = i % 128;
                if (!(Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                        || "google_sdk".equals(Build.PRODUCT))) {
                    // No emulator signature found
                    int i2 = stateA + 71;
                    stateB = i2 % 128;
                    return;
                }
            }
        } catch (Exception e) {
            return;
        }
        try {
            Runnable runnable;
            try {
                runnable = (Runnable) ((Class<?>) setKeysetPrefName.EncryptedFile$Builder(
                        (char) (30681 - (ViewConfiguration.getTouchSlop() >> 8)),
                        Color.rgb(0, 0, 0) + 16777310,
                        615 - (android.os.Process.myTid() >> 22)))
                        .getDeclaredConstructor(RecurrentSecurityEmulator.class).newInstance(this);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw rethrow(e);
                }
                throw rethrow(cause);
            }
            // Posting to the UI thread keeps the Runnable's work off the thread that called the
            // check, which may be the timer thread.
            activity.runOnUiThread(runnable);
        } catch (Exception e) {
            return;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the unchecked cast lets a checked exception escape undeclared. The
        // RuntimeException return type lets callers write throw rethrow(e), so the compiler sees
        // the branch end.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
