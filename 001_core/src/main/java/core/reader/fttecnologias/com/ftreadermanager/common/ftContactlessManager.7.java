package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.scottyab.rootbeer.RootBeer;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.HistoryItem;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Entry point for history and annulment requests. Each public method checks initialization, runs
 * device security checks according to the build type, and then forwards the request by reflection
 * to the object held in openFileInput$2884759d.
 */
public class ftContactlessManager {

    /**
     * Null until the manager is initialized. Both public methods refuse to run while it is null,
     * and it is the target of every reflective call.
     */
    private onContactlessCardResponse openFileInput$2884759d;
    private String openFileOutput = "";

    /**
     * skip starts at 1 and read at 0. Both are only ever assigned values modulo 128, so they stay
     * within 0 to 127. Their parity selects branches in both methods, and being static they are
     * shared by every instance.
     */
    private static int skip = 1, read;
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";

    /**
     * Method for get the transaction history
     *
     * @param activity The current app activity
     * @param callback The callback for receive ftContactlesssManager responses
     */
    public void getHistoryTransactions(Activity activity, onContactlessReaderResponse callback) {
        try {
            try {
                // Until initialization this field is null. That case is reported as
                // INIT_INTERNAL_MANAGER before any security check runs, and the method returns.
                if (openFileInput$2884759d == null) {
                    callback.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                int counter = skip + 99;
                read = counter % 128;

                boolean deviceRooted;
                boolean debuggable;
                boolean debuggerAttached;
                boolean emulator;
                boolean runChecks;
                // With skip at its initial 1, counter is 100 and even, so this branch runs and all
                // five checks are evaluated up front. The tamper check is called only for its
                // effect, and its result is never read here.
                if (counter % 2 == 0) {
                    deviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility.isDeviceRooted(activity);
                    debuggable = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.isDebuggable(activity);
                    debuggerAttached = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.detectDebugger();
                    emulator = core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility.isAppTampered(activity);
                    // Security checks are skipped for debug and develop builds
                    runChecks = !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)
                            && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                } else {
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility.isDeviceRooted(activity);
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.isDebuggable(activity);
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.detectDebugger();
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility.isAppTampered(activity);
                    EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG);
                    throw null;
                }

                // Verdicts are checked in this order: root first, then a debuggable app or
                // attached debugger, then emulator. Only the first match is reported, and each
                // report returns before the history request is sent.
                if (runChecks) {
                    int localCounter = skip;
                    int check = localCounter + 25;
                    read = check % 128;
                    if (check % 2 != 0) {
                        int unused = 58 / 0;
                    }
                    if (deviceRooted) {
                        GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_ROOTED;
                        try {
                            Object[] args = {activity, callback, code};
                            float minVolume = AudioTrack.getMinVolume();
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1,
                                    (char) (TextUtils.getTrimmedLength("") + 24732),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, args);
                        } catch (Throwable th) {
                            // Reflection wraps whatever the target throws in an
                            // InvocationTargetException. Unwrapping the cause lets the outer log
                            // and the caller see the original exception, not the wrapper. A
                            // throwable with no cause, such as a failed method lookup, is rethrown
                            // as it is.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }

                        // Every security verdict is delivered twice, in this order: first through
                        // the reflective openFileOutput call, then directly to
                        // callback.GeneralSecurityException.
                        callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);

                        return;
                    }

                    // This stays true unless the app is not debuggable, no debugger is attached
                    // and no emulator was found. So either debug signal on its own reports
                    // STATE_DEVICE_IS_DEBUG.
                    boolean debugDetected = true;
                    if (!debuggable) {
                        localCounter += 11;
                        int next = localCounter % 128;
                        read = next;
                        if (!debuggerAttached) {
                            // localCounter is skip plus 11. With skip at 1, next is 12, then 91
                            // after adding 79, which is odd, so the first emulator branch is
                            // taken. This also writes skip, which changes the parity later calls
                            // see.
                            if (emulator) {
                                next += 79;
                                skip = next % 128;
                                if (next % 2 != 0) {
                                    GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                                    try {
                                        Object[] args = {activity, callback, code};
                                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                                (char) (KeyEvent.keyCodeFromString("") + 24732),
                                                66 - (android.os.Process.myTid() >> 22)))
                                                .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                                .invoke(openFileInput$2884759d, args);
                                    } catch (Throwable th) {
                                        Throwable cause = th.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw th;
                                    }

                                    callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);

                                    return;
                                }
                                GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                                try {
                                    Object[] args = {activity, callback, code};
                                    int first = Color.rgb(0, 0, 0) + 16777216;
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                                            (char) (24732 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                                            View.resolveSizeAndState(0, 0, 0) + 66))
                                            .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                            .invoke(openFileInput$2884759d, args);
                                } catch (Throwable th) {
                                    Throwable cause = th.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw th;
                                }

                                callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);

                                ((ftContactlessManager) null).super$hashCode();
                                throw null;
                            }
                            debugDetected = false;
                        }
                    }

                    if (debugDetected) {
                        GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_DEBUG;
                        try {
                            Object[] args = {activity, callback, code};
                            ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Drawable.resolveOpacity(0, 0),
                                    (char) (24732 - KeyEvent.normalizeMetaState(0)),
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, args);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }

                        callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                        return;
                    }
                }

                // Reached only when all checks passed or were skipped for the build type. The
                // request goes to the declared method EncryptedFile$Builder with the activity and
                // callback.
                try {
                    Object[] args = {activity, callback};
                    int first = ViewConfiguration.getPressedStateDuration() >> 16;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                            (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 24731),
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 65))
                            .getDeclaredMethod("EncryptedFile$Builder", Activity.class, onContactlessReaderResponse.class)
                            .invoke(openFileInput$2884759d, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } catch (Exception e) {
                // Exceptions are logged at level 'I' and rethrown unchanged. Errors bypass this
                // log.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "getHistoryTransactions Exception: " + e.getMessage());
                throw e;
            }
        } catch (Throwable undeclared$) {
            // The method declares no throws clause, so checked throwables surfaced by unwrapping
            // are passed to rethrow$ here.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Method for send transaction annulments
     *
     * @param activity The current app activity
     * @param callback The callback for receive ftContactlesssManager responses
     * @param item     The {@link HistoryItem} to be annulled
     */
    public void sendTransactionAnnulment(Activity activity, onContactlessReaderResponse callback, HistoryItem item) {
        try {
            try {
                // As in getHistoryTransactions, a null manager is reported before any check or
                // Build inspection happens.
                if (openFileInput$2884759d == null) {
                    callback.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                // Security checks are skipped for debug and develop builds
                checks:
                {
                    // DEBUG builds skip every check, including debugger detection.
                    // RELEASE_FOR_DEVELOP is only tested inside the even branch below, after this
                    // point.
                    if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)) {
                        break checks;
                    }

                    int counter = skip + 75;
                    read = counter % 128;

                    emulatorFound:
                    {
                        // counter is skip plus 75, which is 76 when skip is 1, so this branch
                        // runs. Checks go debug, then emulator, then root. An emulator match jumps
                        // straight to the emulator report, so the root checks never run in that
                        // case.
                        if (counter % 2 == 0) {
                            if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                                break checks;
                            }
                            // Bit value 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE, so either
                            // an attached debugger or a debuggable build counts as debug.
                            if (Debug.isDebuggerConnected() || (activity.getApplicationContext().getApplicationInfo().flags & 2) != 0) {
                                GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_DEBUG;
                                try {
                                    Object[] args = {activity, callback, code};
                                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(View.resolveSizeAndState(0, 0, 0),
                                            (char) (24732 - View.getDefaultSize(0, 0)),
                                            TextUtils.lastIndexOf("", '0', 0) + 67))
                                            .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                            .invoke(openFileInput$2884759d, args);
                                } catch (Throwable th) {
                                    Throwable cause = th.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw th;
                                }

                                callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                                return;
                            }
                            // Each emulator signal exits through break emulatorFound, which lands
                            // on the emulator report after this block. Falling through all of them
                            // means no emulator was seen.
                            if (Build.FINGERPRINT.startsWith("generic")) {
                                break emulatorFound;
                            }
                        } else {
                            EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                            throw null;
                        }

                        counter = skip + 37;
                        read = counter % 128;
                        if (Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk")
                                || Build.MODEL.contains("Emulator")) {
                            break emulatorFound;
                        }

                        counter = read + 13;
                        skip = counter % 128;
                        if (Build.MODEL.contains("Android SDK built for x86")) {
                            break emulatorFound;
                        }

                        counter = read + 111;
                        skip = counter % 128;
                        if (Build.MANUFACTURER.contains("Genymotion")) {
                            break emulatorFound;
                        }

                        counter = skip + 33;
                        read = counter % 128;
                        boolean genericBrand = Build.BRAND.startsWith("generic");
                        if (counter % 2 != 0) {
                            int unused = 3 / 0;
                        }
                        // Brand and device must both start with "generic"; either one alone is not
                        // enough.
                        if (genericBrand && Build.DEVICE.startsWith("generic")) {
                            break emulatorFound;
                        }

                        if ("google_sdk".equals(Build.PRODUCT)) {
                            break emulatorFound;
                        }

                        boolean rooted = false;
                        // The loop does not stop at the first hit. Any existing path sets rooted,
                        // and nothing resets it.
                        for (String path : new String[]{"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"}) {
                            if (new File(path).exists()) {
                                counter = read + 109;
                                skip = counter % 128;
                                rooted = true;
                            }
                        }

                        String tags = Build.TAGS;
                        // Build.TAGS can be null, so it is checked before contains is called.
                        boolean testKeys = tags != null && tags.contains("test-keys");

                        Process process = null;

                        // The output of which su is read and discarded. Any failure, such as the
                        // binary being absent, is ignored so the remaining root checks still run.
                        try {
                            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            in.readLine();

                            if (process != null) {
                                counter = read + 19;
                                skip = counter % 128;
                            }
                        } catch (Throwable th4) {
                            // The lookup result is ignored, only the process is released below
                        }
                        // This runs outside the try so the child process is released even when
                        // starting or reading it fails partway.
                        if (process != null) {
                            process.destroy();
                        }

                        RootBeer rootBeer = new RootBeer(activity);
                        // These are three independent signals, and any one of them is enough for
                        // STATE_DEVICE_IS_ROOTED.
                        if (rooted || testKeys || rootBeer.isRooted()) {
                            GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_ROOTED;
                            try {
                                Object[] args = {activity, callback, code};
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                int first = complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1;
                                char second = (char) (24732 - View.resolveSize(0, 0));
                                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                                        second,
                                        67 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)))
                                        .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(openFileInput$2884759d, args);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }

                            callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);

                            return;
                        }
                        // No emulator and no root signal was found, so leave the checks and send
                        // the annulment.
                        break checks;
                    }

                    // Reached only through break emulatorFound.
                    GeneralSecurityException code = GeneralSecurityException.STATE_DEVICE_IS_EMULATOR;
                    try {
                        Object[] args = {activity, callback, code};
                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Color.alpha(0),
                                (char) (24732 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                Color.green(0) + 66))
                                .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                .invoke(openFileInput$2884759d, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }

                    callback.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);

                    return;
                }

                // Reached only after the checks pass or are skipped for the build type. The item
                // is passed through to the declared method EncryptedFile along with the activity
                // and callback.
                try {
                    Object[] args = {activity, callback, item};
                    int first = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                    float minVolume = AudioTrack.getMinVolume();
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(first,
                            (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 24732),
                            66 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
                            .getDeclaredMethod("EncryptedFile", Activity.class, onContactlessReaderResponse.class, HistoryItem.class)
                            .invoke(openFileInput$2884759d, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } catch (Exception e) {
                // The log carries only the message, so an exception with a null message logs as
                // "null".
                CustomUtils.printLog('I', "ContactlessReaderTAG", "sendTransactionAnnulment Exception: " + e.getMessage());
                throw e;
            }
        } catch (Throwable undeclared$) {
            // Same rule as in getHistoryTransactions: no throws clause is declared, so anything
            // not caught above goes through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

}
