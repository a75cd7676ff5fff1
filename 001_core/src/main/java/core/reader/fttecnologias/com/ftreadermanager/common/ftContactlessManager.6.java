package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.DebugCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.EmulatorCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.RootCheckerUtility;
import core.reader.fttecnologias.com.ftreadermanager.util.security1.TamperDetectionUtility;
import java.util.Queue;

// Refund and voucher flows: run the device and environment checks, then
// dispatch to the card handler, whose class is resolved at runtime and
// therefore reached by reflection.
public class ftContactlessManager {

    private static int skip = 1;
    private static String EncryptedFile$Builder = "iZGfdLc6VEiB00fWPNZJWFE8jeE=";
    private static int read;
    /**
     * This handler receives every dispatched call. While it is null, both public methods report
     * INIT_INTERNAL_MANAGER and return before any environment check runs.
     */
    private onContactlessCardResponse openFileInput$2884759d;
    private String openFileOutput = "";

    /**
     * Refund entry point. It rejects an uninitialised manager first. Outside DEBUG and
     * RELEASE_FOR_DEVELOP builds it then refuses on the first failing environment check. Only when
     * nothing blocks it does it pass amount, currency, UUID and paymentID to the handler's
     * EncryptedFile method.
     */
    public void doRefundTransaction(Activity activity, final onContactlessReaderResponse readerResponse, double amount, CurrencyInfo currencyInfo, String UUID, int paymentID) {
        try {
            try {
                if (openFileInput$2884759d == null) {
                    // readerResponse is used before anything else, so a null listener throws
                    // NullPointerException here instead of receiving a callback.
                    readerResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                // All four checks and the tamper call run on every call, even in builds where the
                // gate below ignores their results. Moving them inside the gate would stop them
                // running in development builds.
                boolean isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security2.RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebugCompile = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.isDebuggable(activity);
                boolean isDebuggerDetected = core.reader.fttecnologias.com.ftreadermanager.util.security2.DebugCheckerUtility.detectDebugger();
                boolean isEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security2.EmulatorCheckerUtility.isEmulator();
                core.reader.fttecnologias.com.ftreadermanager.util.security2.TamperDetectionUtility.isAppTampered(activity);


                // The environment checks only block the flow when the module compilation type is
                // neither DEBUG nor RELEASE_FOR_DEVELOP. In those two builds a rooted or emulated
                // device goes straight to the refund.
                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {

                    // The checks are tested in a fixed order: rooted, debuggable build, attached
                    // debugger, then emulator. Only the first match is reported, so a rooted
                    // emulator reports STATE_DEVICE_IS_ROOTED.
                    if (isDeviceRooted) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        } catch (Throwable invocationError) {
                            // getCause unwraps the InvocationTargetException so that the handler's
                            // own exception reaches the caller. Lookup failures, such as a missing
                            // method, are rethrown unchanged when they carry no cause.
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        // The handler is told first and the listener second. If the handler
                        // throws, this callback is skipped and the exception leaves the method
                        // instead.
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        return;
                    }

                    // A debuggable build and an attached debugger both report
                    // STATE_DEVICE_IS_DEBUG, so the listener cannot tell them apart.
                    if (isDebugCompile) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isDebuggerDetected) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isEmulator) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }

                // getDeclaredMethod matches only methods declared on that class itself, not
                // inherited ones. The parameter list must match exactly, with double.class and
                // int.class rather than the boxed types. invoke boxes amount and paymentID.
                try {
                    ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                            .getDeclaredMethod("EncryptedFile", Activity.class, onContactlessReaderResponse.class, double.class, CurrencyInfo.class, String.class, int.class)
                            .invoke(openFileInput$2884759d, activity, readerResponse, amount, currencyInfo, UUID, paymentID);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }

            } catch (Exception exception) {
                // Only Exception subclasses are logged here. An Error passes straight to the outer
                // catch without a log line.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "doRefundTransaction Exception: " + exception.getMessage());
                throw exception;
            }
        } catch (Throwable undeclared) {
            // Rethrow checked exceptions without declaring them
            throw rethrow$(undeclared);
        }


    }


    /**
     * Voucher entry point with the same sequence as the refund. Here the checks come from the
     * security1 utilities, and the handler's EncryptedFile overload receives code, basket and bill
     * number.
     */
    public void sendVoucherData(final Activity activity, final onContactlessReaderResponse readerResponse, String code, Queue<String> purchaseBasket, String billNumber) {
        try {
            try {
                if (openFileInput$2884759d == null) {
                    readerResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER, "Manager is not initialized, first call \"initService\" method");
                    return;
                }

                boolean isDeviceRooted = RootCheckerUtility.isDeviceRooted(activity);
                boolean isDebugCompile = DebugCheckerUtility.isDebuggable(activity);
                boolean isDebuggerDetected = DebugCheckerUtility.detectDebugger();
                boolean isEmulator = EmulatorCheckerUtility.isEmulator();
                TamperDetectionUtility.isAppTampered(activity);


                if (!EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) && !EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                    // Same order and first-match rule as the refund flow, so only one security
                    // state is ever reported per call.
                    if (isDeviceRooted) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                        return;
                    }

                    if (isDebugCompile) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isDebuggerDetected) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                        return;
                    }

                    if (isEmulator) {
                        try {
                            ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                                    .getMethod("openFileOutput", Activity.class, onContactlessReaderResponse.class, GeneralSecurityException.class)
                                    .invoke(openFileInput$2884759d, activity, readerResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        } catch (Throwable invocationError) {
                            Throwable cause = invocationError.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw invocationError;
                        }
                        readerResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                        return;
                    }
                }
                // The lookup uses the exact parameter list, so the handler must declare a Queue
                // parameter itself. Any Queue implementation can then be passed through.
                try {
                    ((Class<?>) core.reader.fttecnologias.com.ftreadermanager.common.EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66))
                            .getDeclaredMethod("EncryptedFile", Activity.class, onContactlessReaderResponse.class, String.class, Queue.class, String.class)
                            .invoke(openFileInput$2884759d, activity, readerResponse, code, purchaseBasket, billNumber);
                } catch (Throwable invocationError) {
                    Throwable cause = invocationError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw invocationError;
                }

            } catch (Exception exception) {
                // The log line carries only the message, so an exception without one is logged as
                // the text null. The original exception is still rethrown.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "sendVoucherData Exception: " + exception.getMessage());
                throw exception;
            }
        } catch (Throwable undeclared) {
            // Rethrow checked exceptions without declaring them
            throw rethrow$(undeclared);
        }

    }



}
