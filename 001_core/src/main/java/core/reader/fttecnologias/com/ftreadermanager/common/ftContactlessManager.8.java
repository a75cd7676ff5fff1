package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;

/**
 * Public entry point for contactless reader commands. Each call checks that the internal manager
 * is set, runs the device security probes outside development builds, and then forwards the call
 * to the internal manager by reflection.
 */
public class ftContactlessManager {
    /**
     * Static counters shared by every instance and updated by both public methods. Each update is
     * taken modulo 128, which keeps the stored value within 0..127.
     */
    private static int skip = 1;
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
    private static int read;
    /**
     * Internal manager that every command is forwarded to. While it is null, both public methods
     * only report INIT_INTERNAL_MANAGER to the listener.
     */
    private onContactlessCardResponse openFileInput$2884759d;
    private String openFileOutput = "";

    /**
     * Sends a settlement command through the initialized manager, after the device security checks.
     *
     * @param activity Activity that is instantiating.
     * @param readerListener Interface that will reply the response to you; it gets
     * {@code onGeneralException(GeneralException, String)} when the manager is not initialized and
     * {@code GeneralSecurityException(GeneralSecurityException)} when the device fails the security checks.
     */
    public void sendSettlement(Activity activity, final onContactlessReaderResponse readerListener) {
        try {
            try {
                // A missing internal manager is reported before any device probe runs, and nothing
                // is forwarded.
                if (openFileInput$2884759d == null) {
                    readerListener.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                int checkCounter = read + 121;
                skip = checkCounter % 128;
                if (checkCounter % 2 == 0) {
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.RootCheckerUtility.isDeviceRooted(activity);
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.isDebuggable(activity);
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.detectDebugger();
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.TamperDetectionUtility.isAppTampered(activity);
                    EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG);
                    throw null;
                }

                // Every probe runs before the compilation type is checked, so they are evaluated
                // even on development builds, where their results are then ignored.
                boolean isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security3.RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebuggable = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.isDebuggable(activity);
                boolean detectDebugger = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security3.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security3.TamperDetectionUtility.isAppTampered(activity);

                // Security checks only apply outside development builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    int rootCounter = read + 21;
                    skip = rootCounter % 128;

                    // The states are tested in a fixed order: rooted, then debug, then emulator.
                    // Only the first failing state is forwarded and reported, and the method
                    // returns, so the settlement is never sent from a failing device.
                    if (isDeviceRooted) {
                        // Forward the failed security state to the internal manager
                        try {
                            // The element order must match the reflective signature (Activity,
                            // listener, GeneralSecurityException), or invoke fails with an
                            // IllegalArgumentException.
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            long uptimeMillis = SystemClock.uptimeMillis();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(android.os.Process.myPid() >> 22,
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 24731),
                                    67 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                            // getMethod only finds public methods, inherited ones included, while
                            // the final forward uses getDeclaredMethod, which also finds
                            // non-public methods but only those declared on that exact class.
                            // Changing the visibility or placement of the target methods breaks
                            // one lookup or the other.
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, args);
                        } catch (Throwable ex) {
                            // Method.invoke wraps anything the target throws in an
                            // InvocationTargetException, so the cause is rethrown to let the
                            // caller and the log below see the target's own exception. Lookup
                            // failures such as NoSuchMethodException usually carry no cause and
                            // are rethrown unchanged.
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        // The listener is told only after the internal manager accepted the state.
                        // If forwarding throws, this call is skipped and the exception goes to the
                        // outer handlers instead.
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        return;
                    }

                    if (!isDebuggable) {
                        int debugCounter = read + 81;
                        skip = debugCounter % 128;
                        if (debugCounter % 2 == 0) {
                            int division = 53 / 0;
                        }
                    }

                    // Either a debuggable application flag or an attached debugger counts as the
                    // debug state.
                    if (isDebuggable || detectDebugger) {
                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-16777216 - Color.rgb(0, 0, 0),
                                    (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 24731),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 66);
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isEmulator) {
                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                                    (char) (ExpandableListView.getPackedPositionChild(0L) + 24733),
                                    66 - (ViewConfiguration.getScrollBarSize() >> 8));
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }

                // This is reached only when every check passed, or when the build is DEBUG or
                // RELEASE_FOR_DEVELOP. The internal manager receives just the activity and the
                // listener.
                try {
                    Object[] args = {activity, readerListener};
                    float minVolume = AudioTrack.getMinVolume();
                    Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Gravity.getAbsoluteGravity(0, 0),
                            (char) (24732 - (android.os.Process.myTid() >> 22)),
                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 66);
                    managerClass.getDeclaredMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class)
                            .invoke(openFileInput$2884759d, args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            } catch (Exception ex) {
                CustomUtils.printLog('I', "ContactlessReaderTAG", "sendSettlement Exception: " + ex.getMessage());
                throw ex;
            }
        } catch (Throwable undeclared) {
            // The method declares no checked exceptions, so any throwable rethrown above has to
            // leave through rethrow$.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Sends the user sign up data through the initialized manager, after the device security checks.
     *
     * @param activity Activity that is instantiating.
     * @param readerListener Interface that will reply the response to you; it gets
     * {@code onGeneralException(GeneralException, String)} when the manager is not initialized and
     * {@code GeneralSecurityException(GeneralSecurityException)} when the device fails the security checks.
     */
    public void sendUserSignUp(Activity activity, final onContactlessReaderResponse readerListener, int urlType, String smartCardManufacturerName,
                                               String keysetPrefName, String paymentAPPCAllbackKey, String ftTerminalAutovalKey, String paymentAPPAllbackValue, String ftTerminalAutovalValue) {

        try {
            try {
                int checkCounter = skip + 21;
                read = checkCounter % 128;
                if (checkCounter % 2 != 0) {
                    throw null;
                }

                // Unlike sendSettlement, the counter update above runs before this initialization
                // check, so it happens even when the manager is missing.
                if (openFileInput$2884759d == null) {
                    readerListener.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                // This method uses the security4 probe utilities, not the security3 ones used by
                // sendSettlement. Each method's outcome depends on its own set.
                boolean isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebuggable = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.isDebuggable(activity);
                boolean detectDebugger = core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility.isAppTampered(activity);

                // Security checks only apply outside development builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {

                    // Both paths inside this branch forward STATE_DEVICE_IS_ROOTED with the same
                    // arguments. The counter parity only decides which of the two is taken.
                    if (isDeviceRooted) {
                        int rootCounter = read + 111;
                        skip = rootCounter % 128;
                        if (rootCounter % 2 != 0) {
                            // Forward the failed security state to the internal manager
                            try {
                                Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(View.resolveSizeAndState(0, 0, 0),
                                        (char) (TextUtils.getOffsetBefore("", 0) + 24732),
                                        (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 65);
                                managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                        .invoke(openFileInput$2884759d, args);
                            } catch (Throwable ex) {
                                Throwable cause = ex.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw ex;
                            }
                            readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            return;
                        }

                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1 - (byte) KeyEvent.getModifierMetaStateMask(),
                                    (char) (View.MeasureSpec.getMode(0) + 24732),
                                    66 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        ((ftContactlessManager) null).super$hashCode();
                        throw null;
                    }

                    if (!isDebuggable) {
                        int debugCounter = skip + 91;
                        read = debugCounter % 128;
                        if (debugCounter % 2 != 0) {
                            ((ftContactlessManager) null).super$hashCode();
                            throw null;
                        }
                    }

                    // Either a debuggable application flag or an attached debugger counts as the
                    // debug state.
                    if (isDebuggable || detectDebugger) {
                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getMaximumFlingVelocity() >> 16,
                                    (char) (24733 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    66 - View.MeasureSpec.makeMeasureSpec(0, 0));
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    // The emulator state is checked last, so a device that is also rooted or being
                    // debugged is reported under the earlier state.
                    if (isEmulator) {
                        try {
                            Object[] args = {activity, readerListener, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(Gravity.getAbsoluteGravity(0, 0),
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 24731),
                                    ExpandableListView.getPackedPositionGroup(0L) + 66);
                            managerClass.getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, args);
                        } catch (Throwable ex) {
                            Throwable cause = ex.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw ex;
                        }
                        readerListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }

                try {
                    // The nine values must stay in the order of the setKeysetPrefName signature
                    // below. urlType is boxed to Integer here, and invoke unboxes it for the int
                    // parameter. A null in any String position is passed through as is.
                    Object[] args = {activity, readerListener, urlType, smartCardManufacturerName,
                            keysetPrefName, paymentAPPCAllbackKey, ftTerminalAutovalKey, paymentAPPAllbackValue, ftTerminalAutovalValue};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    Class<?> managerClass = (Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(TextUtils.indexOf("", '0', 0, 0) + 1,
                            (char) (24732 - KeyEvent.getDeadChar(0, 0)),
                            67 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                    // All sign-up fields go to a single declared method on the resolved class.
                    // Adding or reordering a parameter means changing this class list and the args
                    // array together.
                    managerClass.getDeclaredMethod("setKeysetPrefName", Activity.class, onContactlessReaderResponse.class, int.class,
                            String.class, String.class, String.class, String.class, String.class, String.class)
                            .invoke(openFileInput$2884759d, args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            } catch (Exception ex) {
                // Only Exception subclasses are logged before being rethrown. Errors and other
                // throwables skip the log and go straight to the outer handler.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "sendUserSignUp Exception: " + ex.getMessage());
                throw ex;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }
}
