package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.structs.general.AdditionalTransactionInfo;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;
import core.reader.fttecnologias.com.ftreadermanager.util.security4.DebugCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security4.EmulatorCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security4.RootCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security4.TamperDetectionUtility;

/**
 * Gates two flows on the object held in openFileInput$2884759d: first the init check, then the
 * device checks, then a reflective call into that object. Every failure is logged under
 * ContactlessReaderTAG and rethrown.
 */
public class ftContactlessManager {
    /**
     * Both counters are static, so all instances update the same values. Every write is reduced
     * mod 128, which keeps them in 0..127.
     */
    private static int skip = 1;
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
    private static int read;
    private onContactlessCardResponse openFileInput$2884759d;
    private String openFileOutput="";

    /**
     * Runs the checks before stopping. When they are enforced, only the first match is reported,
     * in the order rooted, debug, emulator. That call returns without reaching the stop call at
     * the end.
     */
    public void stopTransaction(Activity parentActivity, onContactlessReaderResponse contactlessReaderResponse) {
        try {
            // Internal state counters shared across the class
            int state = skip + 69;
            read = state % 128;
            Exception failure;
            failed: {
                boolean isDeviceRooted;
                boolean isDebug;
                boolean debuggerDetected;
                boolean isEmulator;
                boolean checksEnforced;
                try {
                    // This must stay first. An uninitialized manager reports INIT_INTERNAL_MANAGER
                    // without running any detection, and every reflective call below targets this
                    // object.
                    if (openFileInput$2884759d == null) {
                        String generalExceptionMessage = "Manager is not initialized, first call " + "\"initService\" method";
                        contactlessReaderResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, generalExceptionMessage);
                        return;
                    }

                    // All detectors run even when checksEnforced turns out false, so an exception
                    // from any of them still reaches the log-and-rethrow path in debug builds.
                    isDeviceRooted = RootCheckerUtility.isDeviceRooted(parentActivity);
                    isDebug = DebugCheckerUtility.isDebuggable(parentActivity);
                    debuggerDetected = DebugCheckerUtility.detectDebugger();
                    isEmulator = EmulatorCheckerUtility.isEmulator();
                    TamperDetectionUtility.isAppTampered(parentActivity);

                    // Security checks are skipped in debug and develop builds
                    checksEnforced = !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }

                if (checksEnforced) {
                    int nextState = read + 19;
                    int nextSkip = nextState % 128;
                    skip = nextSkip;
                    if (nextState % 2 == 0) {
                        try {
                            ((ftContactlessManager) null).super$hashCode();
                            throw null;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }

                    // Rooted is tested before debug and emulator, so a rooted emulator is reported
                    // only as rooted.
                    if (isDeviceRooted) {
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            // Each argument reduces to a constant: -1 - axisFromString("") is 0
                            // because an unknown label gives -1, and a value below 65536 shifted
                            // right by 16 is 0. The call is therefore openFileOutput(0, 24732,
                            // 66). Every lookup in both methods reduces to these same three
                            // values.
                            try {
                                // The handler method is resolved reflectively on the card response
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(-1 - MotionEvent.axisFromString(""), (char) (24732 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), TextUtils.getOffsetAfter("", 0) + 66)).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, arguments);
                            } catch (Throwable invocationError) {
                                // Unwrapping the cause lets callers see the handler's own
                                // exception instead of the reflection wrapper. Lookup failures
                                // have no cause and are rethrown unchanged. A cause that is an
                                // Error skips the catch below and the log.
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            // The caller is notified only after the reflective handler returns
                            // normally. If the handler throws, this callback never fires.
                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            return;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }

                    // Either the debuggable flag or a live debugger is enough to trigger this.
                    if (isDebug || debuggerDetected) {
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            try {
                                int firstArgument = ViewConfiguration.getScrollBarFadeDuration() >> 16;
                                char secondArgument = (char) (KeyEvent.keyCodeFromString("") + 24732);
                                // getMinVolume() is 0.0, so the sign test adds 0 and the third
                                // argument stays 66.
                                float minVolume = AudioTrack.getMinVolume();
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(firstArgument, secondArgument, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 66)).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }

                        int debugState = read + 37;
                        skip = debugState % 128;
                        if (debugState % 2 == 0) {
                            int unused = 94 / 0;
                        }
                        return;
                    }

                    if (isEmulator) {
                        nextSkip += 11;
                        read = nextSkip % 128;
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            // Pid and tid are both below 2^22, so shifting them right by 22 gives
                            // 0.
                            try {
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(android.os.Process.myPid() >> 22, (char) ((android.os.Process.myTid() >> 22) + 24732), 66 - (ViewConfiguration.getJumpTapTimeout() >> 16))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            return;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }
                }

                // Reached only when checks are off or nothing was flagged. getDeclaredMethod finds
                // only methods declared on that class itself, unlike the getMethod lookups above.
                try {
                    Object[] arguments = {parentActivity, contactlessReaderResponse};
                    try {
                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(View.getDefaultSize(0, 0), (char) (View.getDefaultSize(0, 0) + 24732), Color.alpha(0) + 66)).getDeclaredMethod("EncryptedFile", Activity.class, onContactlessReaderResponse.class).invoke(openFileInput$2884759d, arguments);
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw invocationError;
                    }
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }

                int finalState = read + 85;
                skip = finalState % 128;
                if (finalState % 2 == 0) {
                    int unused = 35 / 0;
                }
                return;
            }

            // Every break out of the block assigns failure first, so it is never null here. The
            // same exception object is rethrown after logging.
            CustomUtils.printLog('I', "ContactlessReaderTAG", "stopTransaction Exception: " + failure.getMessage());
            throw failure;
        } catch (Throwable undeclared) {
            // Only Throwables that are not Exceptions arrive here without being logged first.
            throw rethrow$(undeclared);
        }
    }

    /**
     * Same gate as stopTransaction, but it uses the security5 detectors and passes the two
     * transaction arguments on. Its failures are logged as sendTransactionConfirmation, so search
     * the log for that text, not this method's name.
     */
    private void EncryptedFile$Builder(Activity parentActivity, onContactlessReaderResponse contactlessReaderResponse, boolean hasBit64Support, AdditionalTransactionInfo additionalTransactionInfo) {
        try {
            Exception failure;
            failed: {
                boolean isDeviceRooted;
                boolean isDebug;
                boolean debuggerDetected;
                boolean isEmulator;
                boolean checksEnforced;
                try {
                    if (openFileInput$2884759d == null) {
                        String generalExceptionMessage = "Manager is not initialized, first call " + "\"initService\" method";
                        contactlessReaderResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, generalExceptionMessage);
                        return;
                    }

                    // These detectors come from security5, while stopTransaction uses security4.
                    // Changing one package does not affect the other flow.
                    isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security5.RootCheckerUtility.isDeviceRooted(parentActivity);
                    isDebug = core.reader.fttecnologias.com.ftreadermanager.util.security5.DebugCheckerUtility.isDebuggable(parentActivity);
                    debuggerDetected = core.reader.fttecnologias.com.ftreadermanager.util.security5.DebugCheckerUtility.detectDebugger();
                    isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security5.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security5.TamperDetectionUtility.isAppTampered(parentActivity);

                    // Security checks are skipped in debug and develop builds
                    checksEnforced = !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP);
                } catch (Exception e) {
                    failure = e;
                    break failed;
                }

                if (checksEnforced) {
                    int state = read;
                    int nextState = state + 107;
                    skip = nextState % 128;

                    if (isDeviceRooted) {
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED};
                            try {
                                int firstArgument = ViewConfiguration.getWindowTouchSlop() >> 8;
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                // currentThreadTimeMillis() is never below -1, so the middle
                                // argument is 1 + 24731 = 24732. complexToFloat(0) is 0.0, which
                                // keeps the third argument at 66.
                                float complexToFloat = TypedValue.complexToFloat(0);
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(firstArgument, (char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 24731), (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 66)).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            return;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }

                    // Unlike stopTransaction, this branch returns inside its try, so the caller
                    // callback is the last step.
                    if (isDebug || debuggerDetected) {
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG};
                            try {
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(KeyEvent.getDeadChar(0, 0), (char) (View.getDefaultSize(0, 0) + 24732), 66 - (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            return;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }

                    if (isEmulator) {
                        int emulatorState = state + 3;
                        skip = emulatorState % 128;
                        try {
                            Object[] arguments = {parentActivity, contactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR};
                            try {
                                // The sign test minus 1 gives 0 for any positive timeout.
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1, (char) (TextUtils.getOffsetAfter("", 0) + 24732), ExpandableListView.getPackedPositionGroup(0L) + 66)).getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class).invoke(openFileInput$2884759d, arguments);
                            } catch (Throwable invocationError) {
                                Throwable cause = invocationError.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw invocationError;
                            }

                            contactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            return;
                        } catch (Exception e) {
                            failure = e;
                            break failed;
                        }
                    }
                }

                try {
                    // hasBit64Support is boxed into the array. The lookup names boolean.class, and
                    // invoke unboxes the value to match it.
                    Object[] arguments = {parentActivity, contactlessReaderResponse, hasBit64Support, additionalTransactionInfo};
                    // indexOf and lastIndexOf on "" both return -1, so the arguments reduce to 0,
                    // 24731 + 1 and -1 + 67, the same triple as the other calls.
                    try {
                        ((Class) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(TextUtils.indexOf("", '0') + 1, (char) (24731 - TextUtils.lastIndexOf("", '0', 0)), TextUtils.indexOf("", '0', 0) + 67)).getDeclaredMethod("openFileInput", Activity.class, onContactlessReaderResponse.class, boolean.class, AdditionalTransactionInfo.class).invoke(openFileInput$2884759d, arguments);
                        // This is the only successful exit once the device checks have passed.
                        return;
                    } catch (Throwable invocationError) {
                        Throwable cause = invocationError.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw invocationError;
                    }
                } catch (Exception e) {
                    // This is the last statement of the block, so control falls through to the log
                    // without a break.
                    failure = e;
                }
            }

            CustomUtils.printLog('I', "ContactlessReaderTAG", "sendTransactionConfirmation Exception: " + failure.getMessage());
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }
}
