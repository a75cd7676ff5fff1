package core.reader.fttecnologias.com.ftreadermanager.common;

import android.app.Activity;

import java.lang.reflect.Method;

import core.reader.fttecnologias.com.customutils.enums.CompilationType;
import core.reader.fttecnologias.com.customutils.structs.CurrencyInfo;
import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessCardResponse;
import core.reader.fttecnologias.com.ftreadermanager.Interfaces.onContactlessReaderResponse;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralException;
import core.reader.fttecnologias.com.ftreadermanager.enums.GeneralSecurityException;
import core.reader.fttecnologias.com.ftreadermanager.util.EnvironmentVariablesManager;

/**
 * Starts manual contactless transactions. Both entry points need m_onContactlessCardResponse set
 * first, because it is the receiver of every reflective call below.
 */
public class ftContactlessManager {
    private static int skip = 1;
    private static int read;
    private onContactlessCardResponse m_onContactlessCardResponse;

    /**
     * Runs the device checks, then starts a transaction without tax or tip. Results and errors
     * reach the caller through onContactlessReaderResponse. When a check fails, the transaction is
     * never started.
     */
    public void doManualTransaction(
            final Activity activity,
            final onContactlessReaderResponse onContactlessReaderResponse,
            final double transactionAmount,
            final CurrencyInfo currency,
            final int transactionType,
            final String orderId,
            final String comment,
            final String merchantId,
            final String terminalId)
    {

        try {
            try {

                // Without an initialized manager there is no receiver for the reflective calls, so
                // the caller is told to call initService and nothing else runs.
                if (m_onContactlessCardResponse == null) {

                    onContactlessReaderResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER,
                            "Manager is not initialized, first call \"initService\" method");
                    return;

                } else {
                    // All four checks and the tamper check run for every compilation type, before
                    // the type is looked at. Only whether their results are acted on depends on
                    // the type.
                    boolean isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security3.RootCheckerUtility.isDeviceRooted(activity);
                    boolean isDevelopmentModeEnabled = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.isDebuggable(activity);
                    boolean isDebuggerConnected = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.detectDebugger();
                    boolean isDeviceEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security3.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.TamperDetectionUtility.isAppTampered(activity);

                    // Only DEBUG and RELEASE_FOR_DEVELOP skip enforcement. A new compilation type
                    // is enforced unless it is added to this chain.
                    if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) ) {
                        //ONLY WHEN COMPILATION TYPE IS EQUALS TO DEBUG THE MANAGER DOESN'T EXECUTE SECURITY VALIDATIONS
                    }
                    else if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                        //ONLY WHEN COMPILATION TYPE IS EQUALS TO RELEASE_FOR_DEVELOP THE MANAGER DOESN'T EXECUTE SECURITY VALIDATIONS
                    }
                    else {
                        //FOR ANY OTHER COMPILATION TYPE THE MANAGER EXECUTES SECURITY VALIDATIONS
                        if (isDeviceRooted) {

                            // The checks form an else-if chain, so only the first match is
                            // reported, in the order root, debuggable build, attached debugger,
                            // emulator. Both debug cases report STATE_DEVICE_IS_DEBUG.
                            try {
                                // The target class comes from this helper call with fixed
                                // arguments. getMethod needs a public method with exactly these
                                // three parameter types; otherwise NoSuchMethodException is thrown
                                // and rethrown below.
                                Method openFileOutputMethodHook = ((Class<?>) EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                // The receiver must be an instance of the resolved class, or
                                // invoke throws IllegalArgumentException.
                                openFileOutputMethodHook.invoke(m_onContactlessCardResponse, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            } catch (Throwable t) {
                                // Surface the exception raised inside the invoked method
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            // Reached only if the reflective call returned normally. The caller
                            // then also gets the state directly, and the method returns before any
                            // transaction call.
                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);

                            return;
                        }
                        else if (isDevelopmentModeEnabled) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(m_onContactlessCardResponse, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                            return;
                        }
                        else if (isDebuggerConnected) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(m_onContactlessCardResponse, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                            return;
                        }
                        else if (isDeviceEmulator) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(m_onContactlessCardResponse, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);

                            return;
                        }
                    }

                    try {
                        // getDeclaredMethod also finds a non-public method, but only one declared
                        // on that class itself, not an inherited one. doManualTaxTransaction uses
                        // getMethod for the same twelve-parameter signature, so that path needs
                        // the method to be public.
                        Method openFileOutputMethodHook = ((Class<?>) EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getDeclaredMethod(
                                "openFileOutput",
                                Activity.class,
                                onContactlessReaderResponse.class,
                                int.class,
                                double.class,
                                CurrencyInfo.class,
                                String.class,
                                String.class,
                                String.class,
                                String.class,
                                boolean.class,
                                double.class,
                                double.class);

                        // invoke boxes the primitive arguments, and their order must match the
                        // parameter list above. false with 0.0 tax and 0.0 tip marks this plain
                        // path; the tax variant passes true with the caller's tax and tip.
                        openFileOutputMethodHook.invoke(m_onContactlessCardResponse,
                                activity,
                                onContactlessReaderResponse,
                                transactionType,
                                transactionAmount,
                                currency,
                                orderId,
                                comment,
                                merchantId,
                                terminalId,
                                false,
                                0.0,
                                0.0);
                    } catch (Throwable t) {
                        // A lookup failure such as NoSuchMethodException normally carries no
                        // cause, so it is rethrown unchanged.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
            }
            catch (Exception ex) {
                // Only Exceptions are logged, and only their message. Errors skip this log. Either
                // way the same throwable is rethrown.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "doManualTransaction Exception: " + ex.getMessage());
                throw ex;
            }
        } catch (Throwable undeclared$) {
            // Every Throwable, checked or not, leaves through rethrow$, since the method declares
            // no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same flow as doManualTransaction, but the transaction call receives true plus transactionTax
     * and transactionTip.
     */
    public void doManualTaxTransaction(
            final Activity activity,
            final onContactlessReaderResponse onContactlessReaderResponse,
            final double transactionAmount,
            final CurrencyInfo currency,
            final int transactionType,
            final String orderId,
            final String comment,
            final String merchantId,
            final String terminalId,
            final double transactionTax,
            final double transactionTip)
    {

        try {
            try {

                if (m_onContactlessCardResponse == null) {

                    onContactlessReaderResponse.onGeneralException(GeneralException.INIT_INTERNAL_MANAGER,
                            "Manager is not initialized, first call \"initService\" method");
                    return;

                } else {
                    boolean isDeviceRooted = core.reader.fttecnologias.com.ftreadermanager.util.security3.RootCheckerUtility.isDeviceRooted(activity);
                    boolean isDevelopmentModeEnabled = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.isDebuggable(activity);
                    boolean isDebuggerConnected = core.reader.fttecnologias.com.ftreadermanager.util.security3.DebugCheckerUtility.detectDebugger();
                    boolean isDeviceEmulator = core.reader.fttecnologias.com.ftreadermanager.util.security3.EmulatorCheckerUtility.isEmulator();
                    core.reader.fttecnologias.com.ftreadermanager.util.security3.TamperDetectionUtility.isAppTampered(activity);

                    if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.DEBUG) ) {
                        //ONLY WHEN COMPILATION TYPE IS EQUALS TO DEBUG THE MANAGER DOESN'T EXECUTE SECURITY VALIDATIONS
                    }
                    else if (EnvironmentVariablesManager.getModuleCompilationType().equals(CompilationType.RELEASE_FOR_DEVELOP)) {
                        //ONLY WHEN COMPILATION TYPE IS EQUALS TO RELEASE_FOR_DEVELOP THE MANAGER DOESN'T EXECUTE SECURITY VALIDATIONS
                    }
                    else {
                        //FOR ANY OTHER COMPILATION TYPE THE MANAGER EXECUTES SECURITY VALIDATIONS

                        if (isDeviceRooted) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(m_onContactlessCardResponse, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_ROOTED);
                            } catch (Throwable t) {
                                // Surface the exception raised inside the invoked method
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_ROOTED);

                            return;
                        }
                        else if (isDevelopmentModeEnabled) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(m_onContactlessCardResponse, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                            return;
                        }
                        else if (isDebuggerConnected) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(m_onContactlessCardResponse, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_DEBUG);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_DEBUG);

                            return;
                        }
                        else if (isDeviceEmulator) {

                            try {
                                Method openFileOutputMethodHook = ((Class<?>) EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                        "openFileOutput",
                                        Activity.class,
                                        onContactlessReaderResponse.class,
                                        GeneralSecurityException.class);

                                openFileOutputMethodHook.invoke(m_onContactlessCardResponse, activity, onContactlessReaderResponse, GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);
                            } catch (Throwable t) {
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }

                            onContactlessReaderResponse.GeneralSecurityException(GeneralSecurityException.STATE_DEVICE_IS_EMULATOR);

                            return;
                        }
                    }

                    try {
                        // Unlike doManualTransaction, getMethod is used here, so the target method
                        // must be public.
                        Method openFileOutputMethodHook = ((Class<?>) EncryptedFile$Builder.openFileOutput(0, (char) 24732, 66)).getMethod(
                                "openFileOutput",
                                Activity.class,
                                onContactlessReaderResponse.class,
                                int.class,
                                double.class,
                                CurrencyInfo.class,
                                String.class,
                                String.class,
                                String.class,
                                String.class,
                                boolean.class,
                                double.class,
                                double.class);

                        // The flag and the last two amounts are the only arguments that differ
                        // from doManualTransaction.
                        openFileOutputMethodHook.invoke(m_onContactlessCardResponse,
                                activity,
                                onContactlessReaderResponse,
                                transactionType,
                                transactionAmount,
                                currency,
                                orderId,
                                comment,
                                merchantId,
                                terminalId,
                                true,
                                transactionTax,
                                transactionTip);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                }
            }
            catch (Exception ex) {
                // Logged under the same tag as doManualTransaction; only the method name in the
                // message tells the two apart.
                CustomUtils.printLog('I', "ContactlessReaderTAG", "doManualTaxTransaction Exception: " + ex.getMessage());
                throw ex;
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
