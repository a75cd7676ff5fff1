package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.util.ActivityCheckerUtility;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onCertificationLog;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;

public class ftContactlessManager {
    /**
     * skip and read are static, so every instance shares them. Each update takes them modulo 128,
     * keeping them in 0..127, and several branches depend on their parity.
     */
    private static int skip = 1;
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
    private static int read;
    /**
     * A null value means the manager is not initialized. getDeviceId then reports
     * INIT_INTERNAL_MANAGER and getCoreVersion returns an empty string.
     */
    private onContactlessCardResponse openFileInput$2884759d;
    /**
     * Holds the transaction tag. It starts empty, so the getter returns an empty string until one
     * is set.
     */
    private String openFileOutput = "";

    /**
     * Needs an initialized manager. Either one security state goes to the listener after the
     * delegate is told, or the delegate's "openFileInput" handles the request with the activity
     * and listener.
     */
    public void getDeviceId(Activity activity, onContactlessReaderResponse responseListener) {
        try {
            try {
                if (openFileInput$2884759d == null) {
                    // Returning here means an uninitialized manager runs no device checks at all.
                    responseListener.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }
                // All four checks run before the build type is read, so they run in every build
                // even when nothing is reported.
                boolean deviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security5.RootCheckerUtility.isDeviceRooted(activity);
                boolean debuggable = core.reader.fttecnologias.com.ftreadermanager.util.security5.DebugCheckerUtility.isDebuggable(activity);
                boolean detectDebugger = core.reader.fttecnologias.com.ftreadermanager.util.security5.DebugCheckerUtility.detectDebugger();
                boolean emulator = core.reader.fttecnologias.com.ftreadermanager.util.security5.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security5.TamperDetectionUtility.isAppTampered(activity);
                // Device security states are only reported outside debug and develop builds
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG)) {
                    int i = skip + 53;
                    read = i % 128;
                    // RELEASE_FOR_DEVELOP builds skip reporting too, so only other compilation
                    // types report security states.
                    if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                        // Root takes precedence over debug and emulator. Only the first matching
                        // state is reported, and the method then returns without the normal
                        // delegation below.
                        if (deviceRooted) {
                            int i2 = read + 123;
                            skip = i2 % 128;
                            if (i2 % 2 != 0) {
                                try {
                                    long threadTime = SystemClock.currentThreadTimeMillis();
                                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getKeyRepeatDelay() >> 16, (char) (24733 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)), 66 - (KeyEvent.getMaxKeyCode() >> 16))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, activity, responseListener, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                                } catch (Throwable e) {
                                    // Reflection wraps the target's exception, so unwrapping
                                    // getCause rethrows the delegate's own exception to the caller
                                    // instead of the reflective wrapper. The same unwrapping
                                    // follows every reflective call here.
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                responseListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                                return;
                            }
                            try {
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ViewConfiguration.getMaximumFlingVelocity() >> 16, (char) (24732 - TextUtils.indexOf("", "", 0)), 66 - TextUtils.getOffsetBefore("", 0))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, activity, responseListener, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            responseListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            int unused = 72 / 0;
                            return;
                        }
                        // Either a debuggable build flag or an attached debugger counts as debug.
                        // The emulator state is only reported when neither fires, so a debugged
                        // emulator reports STATE_DEVICE_IS_DEBUG.
                        boolean debuggerFound = debuggable;
                        if (!debuggerFound) {
                            int counter = read;
                            int i2 = counter + 49;
                            skip = i2 % 128;
                            debuggerFound = detectDebugger;
                            if (!debuggerFound && emulator) {
                                counter += 55;
                                skip = counter % 128;
                                if (counter % 2 != 0) {
                                    try {
                                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1 - TextUtils.lastIndexOf("", '0'), (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 24732), 66 - View.resolveSizeAndState(0, 0, 0))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, activity, responseListener, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                    responseListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                                    return;
                                }
                                try {
                                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(View.MeasureSpec.makeMeasureSpec(0, 0), (char) (TextUtils.indexOf("", "", 0, 0) + 24732), 66 - (ViewConfiguration.getDoubleTapTimeout() >> 16))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, activity, responseListener, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                responseListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                                throw null;
                            }
                        }
                        if (debuggerFound) {
                            try {
                                float maxVolume = AudioTrack.getMaxVolume();
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(ExpandableListView.getPackedPositionGroup(0L), (char) (24733 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), 67 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, activity, responseListener, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            responseListener.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            return;
                        }
                    }
                }
                // This is reached when no security state was reported, or always in DEBUG and
                // RELEASE_FOR_DEVELOP builds.
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(TextUtils.indexOf("", "", 0), (char) (24732 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), 66 - (ViewConfiguration.getKeyRepeatDelay() >> 16))).getDeclaredMethod("openFileInput", Activity.class, onContactlessReaderResponse.class).invoke(openFileInput$2884759d, activity, responseListener);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (Exception e) {
                // The exception is logged at info level and rethrown as is, so the caller still
                // receives it.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "getJackSerial Exception: " + e.getMessage());
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Returns an empty string, not null, when the manager is not initialized. Otherwise it returns
     * the string produced by the delegate's "openFileInput".
     */
    public String getCoreVersion() {
        try {
            int i = read + 5;
            skip = i % 128;
            onContactlessCardResponse cardResponse = openFileInput$2884759d;
            if (cardResponse != null) {
                String coreVersion;
                try {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    coreVersion = (String) ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1 - ExpandableListView.getPackedPositionChild(0L), (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 24732), 67 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))).getMethod("openFileInput").invoke(cardResponse);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i2 = skip + 121;
                read = i2 % 128;
                return coreVersion;
            }
            return "";
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * These are the permissions the library asks for: internet plus coarse and fine location.
     */
    public String[] retrieveLibPermissions() {
        int i = read + 79;
        skip = i % 128;
        String[] permissions;
        if (i % 2 == 0) {
            try {
                permissions = new String[4];
                permissions[1] = "android.permission.INTERNET";
                permissions[1] = "android.permission.ACCESS_COARSE_LOCATION";
                permissions[4] = "android.permission.ACCESS_FINE_LOCATION";
            } catch (Exception e) {
                permissions = new String[0];
            }
        } else {
            permissions = new String[]{"android.permission.INTERNET", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        }
        int i1 = skip + 85;
        read = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return permissions;
    }

    /**
     * Asks the activity for the permissions listed by retrieveLibPermissions.
     */
    private void EncryptedFile$Builder(Activity a) {
        int i = read + 67;
        skip = i % 128;
        if (i % 2 != 0 || Build.VERSION.SDK_INT >= 61) {
            ActivityCheckerUtility.requestAppPermissions(a, retrieveLibPermissions());
            int i1 = read + 119;
            skip = i1 % 128;
        }
    }

    /**
     * Only READ_PHONE_STATE entries matter. A denial re-requests the library permissions and a
     * grant reports STATE_ESSENTIAL_PERMISSIONS_OK. An empty grantResults, as on a cancelled
     * request, does nothing.
     */
    public void InternalRequestPermissionsResult(Activity activity, onContactlessReaderResponse responseListener, int requestCode, String[] permissions, int[] grantResults) {
        int counter = read;
        int i1 = counter + 39;
        skip = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        if (grantResults.length > 0) {
            int i2 = counter + 23;
            skip = i2 % 128;
            int length = permissions.length;
            counter += 83;
            skip = counter % 128;
            // grantResults is indexed in step with permissions, so both arrays must have the same
            // length, as Android delivers them.
            for (int i = 0; length > i; i++) {
                int i3 = skip + 125;
                read = i3 % 128;
                if (permissions[i].equals("android.permission.READ_PHONE_STATE")) {
                    // -1 is PackageManager.PERMISSION_DENIED.
                    if (grantResults[i] == -1) {
                        int i4 = skip + 9;
                        read = i4 % 128;
                        EncryptedFile$Builder(activity);
                    } else {
                        // Success goes out through onGeneralException with an empty message, so
                        // listeners must treat this code as a non-error.
                        responseListener.onGeneralException(GeneralException.STATE_ESSENTIAL_PERMISSIONS_OK, "");
                        int i4 = skip + 63;
                        read = i4 % 128;
                    }
                }
            }
        }
    }

    public String getTransactionTAG() {
        int i = read + 55;
        skip = i % 128;
        String transactionTAG = openFileOutput;
        if (i % 2 == 0) {
            int unused = 48 / 0;
        }
        return transactionTAG;
    }

    /**
     * The tag is stored without checks, so null or empty values are kept as given.
     */
    public void setTransactionTAG(String transactionTAG) {
        int i = read + 53;
        int i1 = i % 128;
        skip = i1;
        this.openFileOutput = transactionTAG;
        if (i % 2 == 0) {
            int unused = 5 / 0;
        }
        i1 += 17;
        read = i1 % 128;
    }

    public void setLogCallback(onCertificationLog certificationLog) {
        int i = skip + 85;
        read = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * The generic cast is erased, so the Throwable leaves unchanged, checked or not, without a
     * throws clause. The RuntimeException return type only lets callers write "throw
     * rethrow$(...)"; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
