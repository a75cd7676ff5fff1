/*
 * Holds the logon request fields as strings. messageType and processingCode keep their initial
 * values because no setter writes them, while serials, credentials, safetyNet data, the session
 * identifier and the other fields start empty until set. Every accessor updates one or both static
 * counters, outputState and flushState. Most accessors then throw ArithmeticException or
 * NullPointerException on one parity of a counter sum, so whether a call completes depends on the
 * order of all earlier accessor calls on any instance.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.request;

public class LogonRequest
{
    // Shared counters that drive the flow checks in every accessor
    private static int outputState = 1;
    /**
     * Both counters are static and unsynchronized, so calls on one instance shift the checks of
     * every other instance. Each update takes % 128, which keeps the values between 0 and 127 with
     * no overflow. Because 128 is even, testing the parity of the remainder is the same as testing
     * the parity of the sum.
     */
    private static int flushState;

    /** Message Type Identifier */
    private String messageType = "0800";

    /** Processing Code */
    private String processingCode = "920000";

    /** System Trace */
    private String systemTrace = "";

    /** Jack Serial */
    private String jackSerial = "";

    /** Device Imei Serial */
    private String deviceImeiSerial = "";

    /** Klap Serial */
    private String klapSerial = "";

    /** User Name */
    private String userName = "";

    /** User Password */
    private String userPassword = "";

    /** Device Type */
    private String deviceType = "";

    /** App Version */
    private String appVersion = "";

    /** safetyNetResult */
    private String safetyNetResult = "";

    /** safetyNetNonce */
    private String safetyNetNonce = "";

    /** imei+ksn */
    private String imeiKsn = "";

    /** Session Identifier */
    private String sessionIdentifier = "";

    /** App Package (Bundle Identifier) */
    private String applicationPackage = "";

    /** Device Manufacturer */
    private String deviceManufacturer = "";

    /**
     * @return the systemTrace
     */
    public String getSystemTrace()
    {
        // From flushState 0 the step is 59, which is odd, so the trace is returned. An odd
        // flushState makes the sum even, and the call throws.
        int step = flushState + 59;
        outputState = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
        return systemTrace;
    }

    public void setSystemTrace(String systemTrace)
    {
        int step = outputState + 13;
        flushState = step % 128;
        int parity = step % 2;
        // The field is stored before the check, so when outputState is even the new trace stays
        // set even though the call throws.
        this.systemTrace = systemTrace;
        if (parity != 0)
        {
            throw null;
        }
    }

    public String getJackSerial()
    {
        int step = flushState + 1;
        int state = outputState = step % 128;
        String result = jackSerial;
        // From the initial counters, outputState becomes 1 and nextStep is 104, which is even. The
        // serial is returned and flushState becomes 104.
        int nextStep = state + 103;
        flushState = nextStep % 128;
        if (nextStep % 2 != 0)
        {
            throw null;
        }
        return result;
    }

    public void setJackSerial(String jackSerial)
    {
        int step = outputState + 85;
        int state = flushState = step % 128;
        this.jackSerial = jackSerial;
        int nextStep = state + 11;
        outputState = nextStep % 128;
        if (nextStep % 2 == 0)
        {
            int trap = 96 / 0;
        }
    }

    public String getDeviceImeiSerial()
    {
        int step = flushState + 109;
        int state = step % 128;
        outputState = state;
        // The first check throws when flushState is odd, and the second then tests state + 25.
        // From flushState 0, step 109 passes; then 134 leaves flushState at 6, which is even, so
        // the serial is returned.
        if (step % 2 == 0)
        {
            throw null;
        }
        String result = deviceImeiSerial;
        state += 25;
        flushState = state % 128;
        if (state % 2 != 0)
        {
            int trap = 91 / 0;
        }
        return result;
    }

    public void setDeviceImeiSerial(String deviceImeiSerial)
    {
        int state = outputState;
        int step = state + 113;
        flushState = step % 128;
        int parity = step % 2;
        this.deviceImeiSerial = deviceImeiSerial;
        // When outputState is even, this throws after the value is stored. Otherwise flushState is
        // overwritten with (outputState + 109) % 128, which is 110 from the initial outputState of
        // 1.
        if (parity != 0)
        {
            ((LogonRequest) null).superHashCode();
            throw null;
        }
        state += 109;
        flushState = state % 128;
    }

    public String getKlapSerial()
    {
        int step = outputState + 43;
        int state = step % 128;
        flushState = state;
        String result;
        // Both branches read the same field, and the odd branch then divides by zero. From
        // outputState 1, step 44 passes; then 44 + 31 = 75 is odd, so outputState becomes 75 and
        // the serial is returned.
        if (step % 2 != 0)
        {
            result = klapSerial;
            int trap = 74 / 0;
        } else
        {
            result = klapSerial;
        }
        state += 31;
        outputState = state % 128;
        if (state % 2 == 0)
        {
            throw null;
        }
        return result;
    }

    public void setKlapSerial(String klapSerial)
    {
        int step = outputState + 33;
        flushState = step % 128;
        int parity = step % 2;
        this.klapSerial = klapSerial;
        if (parity != 0)
        {
            throw null;
        }
    }

    public String getUserName()
    {
        int state = flushState;
        int step = state + 35;
        outputState = step % 128;
        String result;
        if (step % 2 == 0)
        {
            result = userName;
            int trap = 59 / 0;
        } else
        {
            result = userName;
        }
        state += 83;
        // This overwrites the outputState written above with (flushState + 83) % 128, which is 83
        // from the initial flushState.
        outputState = state % 128;
        return result;
    }

    public void setUserName(String userName)
    {
        int step = flushState + 71;
        int state = outputState = step % 128;
        this.userName = userName;
        int nextStep = state + 1;
        flushState = nextStep % 128;
        if (nextStep % 2 != 0)
        {
            throw null;
        }
    }

    public String getUserPassword()
    {
        int step = outputState + 115;
        int state = step % 128;
        flushState = state;
        // Throws when outputState is even. From outputState 1 the step is 116, and outputState
        // then becomes (116 + 11) % 128 = 127.
        if (step % 2 != 0)
        {
            ((LogonRequest) null).superHashCode();
            throw null;
        }
        String result = userPassword;
        state += 11;
        outputState = state % 128;
        return result;
    }

    public void setUserPassword(String userPassword)
    {
        int step = flushState + 73;
        int state = outputState = step % 128;
        this.userPassword = userPassword;
        // No check follows, so this setter always completes. From the initial counters it leaves
        // outputState at 73 and flushState at (73 + 79) % 128 = 24.
        int nextStep = state + 79;
        flushState = nextStep % 128;
    }

    public String getDeviceType()
    {
        int step = outputState + 17;
        flushState = step % 128;
        String result;
        if (step % 2 != 0)
        {
            result = deviceType;
            int trap = 65 / 0;
        } else
        {
            result = deviceType;
        }
        return result;
    }

    public void setDeviceType(String deviceType)
    {
        int state = flushState;
        int step = state + 95;
        outputState = step % 128;
        int parity = step % 2;
        this.deviceType = deviceType;
        if (parity == 0)
        {
            int trap = 94 / 0;
        }
        // Reached only when flushState was even. outputState is then reset from the saved
        // flushState plus 29.
        state += 29;
        outputState = state % 128;
    }

    public String getMessageType()
    {
        int state = flushState;
        int step = state + 73;
        outputState = step % 128;
        String result = messageType;
        // Only this second write to outputState survives. The getter throws when flushState is
        // odd, because an odd value + 49 is even.
        int nextStep = state + 49;
        outputState = nextStep % 128;
        if (nextStep % 2 == 0)
        {
            throw null;
        }
        return result;
    }

    public String getProcessingCode()
    {
        int step = outputState + 77;
        int state = step % 128;
        flushState = state;
        // From outputState 1, step 78 passes this check; then 78 + 113 = 191 gives outputState 63,
        // which is odd, so the second check passes too.
        if (step % 2 != 0)
        {
            throw null;
        }
        String result = processingCode;
        state += 113;
        outputState = state % 128;
        if (state % 2 == 0)
        {
            int trap = 11 / 0;
        }
        return result;
    }

    public String getAppVersion()
    {
        int step = flushState + 95;
        int state = outputState = step % 128;
        String result = appVersion;
        int nextStep = state + 79;
        flushState = nextStep % 128;
        if (nextStep % 2 != 0)
        {
            throw null;
        }
        return result;
    }

    public void setAppVersion(String appVersion)
    {
        int state = outputState;
        int step = state + 51;
        flushState = step % 128;
        this.appVersion = appVersion;
        // flushState ends at (outputState + 101) % 128. An even outputState makes that value odd,
        // and the call throws after the version is stored.
        int nextStep = state + 101;
        flushState = nextStep % 128;
        if (nextStep % 2 != 0)
        {
            ((LogonRequest) null).superHashCode();
            throw null;
        }
    }

    public String getSafetyNetResult()
    {
        int state = flushState;
        int step = state + 115;
        outputState = step % 128;
        String result = safetyNetResult;
        int nextStep = state + 17;
        outputState = nextStep % 128;
        if (nextStep % 2 == 0)
        {
            int trap = 74 / 0;
        }
        return result;
    }

    public void setSafetyNetResult(String safetyNetResult)
    {
        int state = outputState;
        int step = state + 67;
        flushState = step % 128;
        this.safetyNetResult = safetyNetResult;
        // There is no parity check here, so the setter always completes. flushState ends at
        // (outputState + 101) % 128, which is 102 from the initial value.
        int nextStep = state + 101;
        flushState = nextStep % 128;
    }

    public String getSafetyNetNonce()
    {
        int step = outputState + 75;
        flushState = step % 128;
        String result;
        if (step % 2 != 0)
        {
            result = safetyNetNonce;
            int trap = 54 / 0;
        } else
        {
            result = safetyNetNonce;
        }
        return result;
    }

    public void setSafetyNetNonce(String safetyNetNonce)
    {
        int step = outputState + 27;
        flushState = step % 128;
        int parity = step % 2;
        this.safetyNetNonce = safetyNetNonce;
        if (parity != 0)
        {
            throw null;
        }
    }

    public String getImeiKsn()
    {
        int step = flushState + 111;
        int state = step % 128;
        outputState = state;
        if (step % 2 == 0)
        {
            throw null;
        }
        String result = imeiKsn;
        // From flushState 0, step 111 passes; then 111 + 75 = 186 leaves flushState at 58, which
        // is even, so the value is returned.
        state += 75;
        flushState = state % 128;
        if (state % 2 != 0)
        {
            ((LogonRequest) null).superHashCode();
            throw null;
        }
        return result;
    }

    public void setImeiKsn(String imeiKsn)
    {
        int step = outputState + 5;
        flushState = step % 128;
        int parity = step % 2;
        this.imeiKsn = imeiKsn;
        if (parity != 0)
        {
            ((LogonRequest) null).superHashCode();
            throw null;
        }
    }

    public String getSessionIdentifier()
    {
        int state = outputState;
        int step = state + 33;
        flushState = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        String result = sessionIdentifier;
        // The result is read only after the check passes, and flushState is then overwritten with
        // (outputState + 43) % 128.
        state += 43;
        flushState = state % 128;
        return result;
    }

    public void setSessionIdentifier(String sessionIdentifier)
    {
        int state = flushState;
        int step = state + 9;
        outputState = step % 128;
        this.sessionIdentifier = sessionIdentifier;
        // outputState ends at (flushState + 15) % 128. The call throws when flushState is odd,
        // after the identifier is stored.
        int nextStep = state + 15;
        outputState = nextStep % 128;
        if (nextStep % 2 == 0)
        {
            int trap = 73 / 0;
        }
    }

    public String getApplicationPackage()
    {
        int step = flushState + 125;
        outputState = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
        return applicationPackage;
    }

    public void setApplicationPackage(String applicationPackage)
    {
        int step = flushState + 21;
        outputState = step % 128;
        // Stores the package, then throws when flushState is odd, because an odd value + 21 is
        // even.
        int parity = step % 2;
        this.applicationPackage = applicationPackage;
        if (parity == 0)
        {
            ((LogonRequest) null).superHashCode();
            throw null;
        }
    }

    public String getDeviceManufacturer()
    {
        int step = outputState + 7;
        flushState = step % 128;
        if (step % 2 != 0)
        {
            ((LogonRequest) null).superHashCode();
            throw null;
        }
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer)
    {
        // Throws NullPointerException after storing when flushState is odd. From flushState 0 the
        // step is 15, and the call completes.
        int step = flushState + 15;
        outputState = step % 128;
        int parity = step % 2;
        this.deviceManufacturer = deviceManufacturer;
        if (parity == 0)
        {
            throw null;
        }
    }

    /**
     * Returns Object's hashCode. It is reached only through null-cast receivers, which throw
     * before the body runs.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}
