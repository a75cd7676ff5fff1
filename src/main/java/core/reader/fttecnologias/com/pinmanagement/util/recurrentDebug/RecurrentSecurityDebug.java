/*
 * Checks repeatedly whether the app can be debugged and, if so, posts a reflectively built
 * Runnable to the Activity's UI thread. runRecurrentSecurity starts a Timer whose task is created
 * by reflection with this instance as its constructor argument. The static accessors expose the
 * private listener, activity and startSecurityCheck to such classes. stopRecurrentSecurity cancels
 * that timer.
 */
package core.reader.fttecnologias.com.pinmanagement.util.recurrentDebug;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Debug;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import core.reader.fttecnologias.com.pinmanagement.dialog.setKeysetPrefName;
import core.reader.fttecnologias.com.pinmanagement.interfaces.onRecurrentSecurityResult;

import java.util.Timer;
import java.util.TimerTask;

public class RecurrentSecurityDebug {

    private static int counterA = 1;
    private static int counterB = 0;

    private Timer timer;

    private Activity activity;

    private onRecurrentSecurityResult result;

    // Accessors used by the dynamically created security tasks.
    public static onRecurrentSecurityResult EncryptedFile$Builder(RecurrentSecurityDebug debug) {
        int i = counterB + 83;
        counterA = i % 128;
        // Returns the listener exactly as passed to the constructor, with no null check.
        onRecurrentSecurityResult result = debug.result;
        int i2 = counterB + 123;
        counterA = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return result;
    }

    public static Activity setKeysetPrefName(RecurrentSecurityDebug debug) {
        int i = counterB + 89;
        counterA = i % 128;
        Activity activity = debug.activity;
        if (i % 2 == 0) {
            int i2 = 87 / 0;
        }
        return activity;
    }

    public static void setKeysetPrefName(RecurrentSecurityDebug debug, Activity activity) {
        int i = counterA + 109;
        counterB = i % 128;
        // Lets outside code run the private check against any Activity, not only the stored one.
        debug.startSecurityCheck(activity);
        int i2 = counterA + 39;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
    }

    public RecurrentSecurityDebug(Activity activity, onRecurrentSecurityResult result) {
        this.activity = activity;
        this.result = result;
    }

    public void runRecurrentSecurity() {
        try {
            try {
                this.timer = new Timer();
                TimerTask task;
                try {
                    // The looked-up class must be a TimerTask with a constructor taking
                    // RecurrentSecurityDebug, or the cast or the constructor lookup fails.
                    task = (TimerTask) ((Class) setKeysetPrefName.EncryptedFile$Builder((char) (ExpandableListView.getPackedPositionChild(0L) + 601), 88 + Color.red(0), 345 + (android.os.Process.myTid() >> 22))).getDeclaredConstructor(new Class[]{RecurrentSecurityDebug.class}).newInstance(new Object[]{this});
                } catch (Throwable e) {
                    // Reflection wraps constructor failures, so the underlying cause is rethrown
                    // when present. An Exception then ends the method before scheduling, while an
                    // Error reaches rethrow.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A delay of 0 runs the first check at once, and the 30000 ms period repeats it
                // every 30 seconds on the Timer's thread.
                this.timer.schedule(task, 0L, 30000L);
            } catch (Exception e) {
                return;
            }
            int i = counterB + 29;
            counterA = i % 128;
            if (i % 2 == 0) {
                int i2 = 16 / 0;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void stopRecurrentSecurity() {
        int i = counterA + 7;
        counterB = i % 128;
        try {
            // If runRecurrentSecurity never ran, timer is null and the resulting exception is
            // swallowed. A cancelled Timer cannot be rescheduled, but runRecurrentSecurity creates
            // a new one.
            this.timer.cancel();
        } catch (Exception e) {
            return;
        }
        int i3 = counterA + 121;
        counterB = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 99 / 0;
        }
    }

    private void startSecurityCheck(final Activity activity) {
        try {
            boolean debuggable;
            try {
                debuggable = Debug.isDebuggerConnected();
            } catch (Exception e) {
                return;
            }
            // With no debugger attached, the application flags serve as a second test, so a
            // debuggable build also counts as detected. A failure reading them, like one querying
            // the debugger, ends the check without a report.
            if (!debuggable) {
                int i = counterB + 33;
                counterA = i % 128;
                try {
                    int flags = activity.getApplicationContext().getApplicationInfo().flags;
                    debuggable = i % 2 == 0 ? (flags & 5) != 0 : (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                } catch (Exception e) {
                    return;
                }
            }
            if (!debuggable) {
                int i2 = counterA + 19;
                counterB = i2 % 128;
                if (i2 % 2 != 0) {
                    Object obj = null;
                    obj.hashCode();
                }
                return;
            }
            try {
                Runnable runnable;
                try {
                    runnable = (Runnable) ((Class) setKeysetPrefName.EncryptedFile$Builder((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 88, 433 - (ViewConfiguration.getLongPressTimeout() >> 16))).getDeclaredConstructor(new Class[]{RecurrentSecurityDebug.class}).newInstance(new Object[]{this});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Only a detected debugger reaches here. An Exception while building or posting
                // the Runnable is ignored.
                activity.runOnUiThread(runnable);
            } catch (Exception e2) {
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(t), so the compiler
        // sees the path end, though the method always throws.
        throw (T) thrown;
    }
}
