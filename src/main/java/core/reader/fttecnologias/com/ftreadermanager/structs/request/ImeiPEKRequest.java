/*
 * Holds the fields of an ImeiPEK request as strings. messageType and processingCode keep their
 * initial values because no setter writes them, and the other fields start empty until set. Each
 * accessor updates one or both static counters before it reads or stores its field. Some accessors
 * then throw ArithmeticException or NullPointerException when a counter sum has a given parity, so
 * whether a call completes depends on every earlier accessor call on any instance.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.request;

public class ImeiPEKRequest
{
    // Shared counters that drive the flow checks in every accessor
    private static int readState;
    /**
     * Both counters are static and unsynchronized, and each update takes % 128, which keeps them
     * between 0 and 127. Because 128 is even, the remainder keeps the parity of the sum, so every
     * check depends only on whether its starting counter is odd or even.
     */
    private static int skipState = 1;

    /** Message Type Identifier */
    private String messageType = "0800";

    /** Processing Code */
    private String processingCode = "890000";

    /** System Trace */
    private String systemTrace = "";

    /** Device Type */
    private String deviceType = "";

    /** Transport Key */
    private String transportKey = "";

    /** imei+ksn */
    private String imeiKsn = "";

    /** App Package (Bundle Identifier) */
    private String applicationPackage = "";

    /** Device Manufacturer */
    private String deviceManufacturer = "";

    /**
     * @return the messageType
     */
    public String getMessageType()
    {
        int step = skipState + 89;
        // From the initial counters, step is 90, so readState becomes 90, nextStep is 115 and
        // skipState becomes 115. 115 is odd, so the call returns the message type.
        int state = readState = step % 128;
        String result = messageType;
        int nextStep = state + 25;
        skipState = nextStep % 128;
        if (nextStep % 2 == 0)
        {
            int trap = 95 / 0;
        }
        return result;
    }

    /**
     * @return the processingCode
     */
    public String getProcessingCode()
    {
        int step = skipState + 45;
        readState = step % 128;
        String result;
        // Returns only when skipState + 45 is even; from the initial skipState of 1 the sum is 46.
        if (step % 2 != 0)
        {
            result = processingCode;
            int trap = 12 / 0;
        } else
        {
            result = processingCode;
        }
        return result;
    }

    /**
     * @return the systemTrace
     */
    public String getSystemTrace()
    {
        int state = readState;
        int step = state + 109;
        skipState = step % 128;
        String result = systemTrace;
        int nextStep = state + 47;
        // This write replaces the one above and leaves (readState + 47) % 128. No check follows,
        // so this getter never throws.
        skipState = nextStep % 128;
        return result;
    }

    public void setSystemTrace(String systemTrace)
    {
        int state = skipState;
        int step = state + 69;
        readState = step % 128;
        // The value is stored before the check, so it stays set even when skipState + 83 is odd
        // and the division throws.
        this.systemTrace = systemTrace;
        int nextStep = state + 83;
        readState = nextStep % 128;
        if (nextStep % 2 != 0)
        {
            int trap = 56 / 0;
        }
    }

    public void setDeviceType(String deviceType)
    {
        int step = readState + 71;
        int state = skipState = step % 128;
        this.deviceType = deviceType;
        int nextStep = state + 57;
        // From the initial counters this leaves skipState at 71 and readState at (71 + 57) % 128 =
        // 0.
        readState = nextStep % 128;
    }

    public String getDeviceType()
    {
        int state = readState;
        int step = state + 51;
        skipState = step % 128;
        String result = deviceType;
        int nextStep = state + 69;
        skipState = nextStep % 128;
        if (nextStep % 2 == 0)
        {
            int trap = 0 / 0;
        }
        return result;
    }

    public String getTransportKey()
    {
        int step = readState + 25;
        skipState = step % 128;
        // Throws NullPointerException when readState is odd, because an odd value + 25 is even.
        if (step % 2 == 0)
        {
            throw null;
        }
        return transportKey;
    }

    public void setTransportKey(String transportKey)
    {
        int step = readState + 39;
        int state = skipState = step % 128;
        this.transportKey = transportKey;
        int nextStep = state + 111;
        readState = nextStep % 128;
    }

    public String getImeiKSN()
    {
        int step = skipState + 83;
        int state = readState = step % 128;
        String result = imeiKsn;
        int nextStep = state + 85;
        skipState = nextStep % 128;
        return result;
    }

    public void setImeiKSN(String imeiKsn)
    {
        int step = skipState + 79;
        readState = step % 128;
        int parity = step % 2;
        this.imeiKsn = imeiKsn;
        // The call on a null receiver throws NullPointerException before throw null is reached.
        // This happens when skipState is even, after the new value has already been stored.
        if (parity != 0)
        {
            ((ImeiPEKRequest) null).superHashCode();
            throw null;
        }
    }

    public String getApplicationPackage()
    {
        int step = readState + 73;
        int state = skipState = step % 128;
        String result = applicationPackage;
        int nextStep = state + 1;
        readState = nextStep % 128;
        if (nextStep % 2 != 0)
        {
            throw null;
        }
        return result;
    }

    public void setApplicationPackage(String applicationPackage)
    {
        int step = readState + 67;
        skipState = step % 128;
        int parity = step % 2;
        this.applicationPackage = applicationPackage;
        if (parity == 0)
        {
            ((ImeiPEKRequest) null).superHashCode();
            throw null;
        }
    }

    public String getDeviceManufacturer()
    {
        int step = skipState + 37;
        readState = step % 128;
        if (step % 2 != 0)
        {
            ((ImeiPEKRequest) null).superHashCode();
            throw null;
        }
        return deviceManufacturer;
    }

    public void setDeviceManufacturer(String deviceManufacturer)
    {
        int step = readState + 83;
        int state = step % 128;
        skipState = state;
        int parity = step % 2;
        this.deviceManufacturer = deviceManufacturer;
        // Two checks run in turn. From readState 0, step is 83, which is odd and passes; then 83 +
        // 47 = 130, which is even and passes, and readState ends at 2.
        if (parity == 0)
        {
            throw null;
        }
        state += 47;
        readState = state % 128;
        if (state % 2 != 0)
        {
            ((ImeiPEKRequest) null).superHashCode();
            throw null;
        }
    }

    /**
     * Returns Object's hashCode. The accessors call it only through a null-cast receiver, which
     * throws before the body runs.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}
