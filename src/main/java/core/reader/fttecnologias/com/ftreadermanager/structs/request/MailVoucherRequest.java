/*
 * Holds the request fields as strings. messageType and processingCode keep their initial values
 * because they have no setters, and the trace, serial, reference number, user, email, device,
 * identifier and imei+ksn fields start empty until set. Each accessor updates one or both static
 * counters, channelState and markState. Some accessors then throw ArithmeticException or
 * NullPointerException on one parity of a counter sum, so whether a call completes depends on all
 * earlier accessor calls on any instance.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.request;

public class MailVoucherRequest
{
    // Shared counters that drive the flow checks in every accessor
    private static int channelState;
    /**
     * Both counters are static, so every instance shares them. Each update takes % 128, which
     * keeps the values between 0 and 127, and because 128 is even the remainder keeps the parity
     * of the sum.
     */
    private static int markState = 1;

    /** Message Type Identifier */
    private String messageType = "0800";

    /** Processing Code */
    private String processingCode = "950000";

    /** System Trace */
    private String systemTrace = "";

    /** Jack Serial */
    private String jackSerial = "";

    /** Retrieval Reference Number */
    private String retrievalRefNo = "";

    /** User Name */
    private String userName = "";

    /** User Password */
    private String userPassword = "";

    /** User Email */
    private String userEmail = "";

    /** Device Type */
    private String deviceType = "";

    /** Unique Identifier */
    private String uniqueIdentifier = "";

    /** imei+ksn */
    private String imeiKsn = "";

    /**
     * @return the systemTrace
     */
    public String getSystemTrace()
    {
        int step = markState + 85;
        int state = channelState = step % 128;
        String result = systemTrace;
        int nextStep = state + 121;
        // No check follows, so this getter always returns. From the initial counters, channelState
        // becomes 86 and markState becomes (86 + 121) % 128 = 79.
        markState = nextStep % 128;
        return result;
    }

    public void setSystemTrace(String systemTrace)
    {
        int step = channelState + 75;
        markState = step % 128;
        int parity = step % 2;
        this.systemTrace = systemTrace;
        // Stores the trace first, then divides by zero when channelState is odd, because an odd
        // value + 75 is even.
        if (parity == 0)
        {
            int trap = 93 / 0;
        }
    }

    public String getJackSerial()
    {
        int step = markState + 17;
        int state = channelState = step % 128;
        String result = jackSerial;
        int nextStep = state + 17;
        markState = nextStep % 128;
        // From markState 1, step is 18; then 18 + 17 = 35 is odd, so the serial is returned and
        // markState becomes 35.
        if (nextStep % 2 == 0)
        {
            int trap = 67 / 0;
        }
        return result;
    }

    public void setJackSerial(String jackSerial)
    {
        int step = markState + 95;
        int state = channelState = step % 128;
        this.jackSerial = jackSerial;
        int nextStep = state + 57;
        markState = nextStep % 128;
        // From markState 1, step is 96; then 96 + 57 = 153 leaves markState at 25, which is odd,
        // so the call completes.
        if (nextStep % 2 == 0)
        {
            ((MailVoucherRequest) null).superHashCode();
            throw null;
        }
    }

    public String getRetrievalRefNo()
    {
        int step = channelState + 117;
        int state = markState = step % 128;
        String result = retrievalRefNo;
        int nextStep = state + 63;
        // No check follows. From markState 1, step is 117, so markState becomes 117 and
        // channelState becomes (117 + 63) % 128 = 52.
        channelState = nextStep % 128;
        return result;
    }

    public void setRetrievalRefNo(String retrievalRefNo)
    {
        int state = markState;
        int step = state + 31;
        channelState = step % 128;
        this.retrievalRefNo = retrievalRefNo;
        int nextStep = state + 123;
        // This overwrite leaves channelState at (markState + 123) % 128, and the setter never
        // throws.
        channelState = nextStep % 128;
    }

    public String getUserName()
    {
        int step = markState + 55;
        channelState = step % 128;
        // Throws when markState is even, because an even value + 55 is odd.
        if (step % 2 != 0)
        {
            throw null;
        }
        return userName;
    }

    public void setUserName(String userName)
    {
        int state = channelState;
        int step = state + 107;
        markState = step % 128;
        this.userName = userName;
        int nextStep = state + 119;
        markState = nextStep % 128;
    }

    public String getUserPassword()
    {
        int state = channelState;
        int step = state + 47;
        markState = step % 128;
        String result = userPassword;
        int nextStep = state + 67;
        markState = nextStep % 128;
        if (nextStep % 2 == 0)
        {
            int trap = 60 / 0;
        }
        return result;
    }

    public void setUserPassword(String userPassword)
    {
        int state = channelState;
        int step = state + 73;
        markState = step % 128;
        int parity = step % 2;
        this.userPassword = userPassword;
        // Throws when channelState is odd, after the password is stored. From channelState 0, 73
        // and then 57 both pass, and markState ends at 57.
        if (parity == 0)
        {
            throw null;
        }
        state += 57;
        markState = state % 128;
        if (state % 2 == 0)
        {
            throw null;
        }
    }

    public String getUserEmail()
    {
        int step = markState + 49;
        channelState = step % 128;
        String result;
        if (step % 2 != 0)
        {
            result = userEmail;
            int trap = 73 / 0;
        } else
        {
            result = userEmail;
        }
        return result;
    }

    public void setUserEmail(String userEmail)
    {
        int state = markState;
        int step = state + 37;
        channelState = step % 128;
        this.userEmail = userEmail;
        int nextStep = state + 15;
        channelState = nextStep % 128;
    }

    public String getDeviceType()
    {
        int step = markState + 1;
        channelState = step % 128;
        if (step % 2 != 0)
        {
            ((MailVoucherRequest) null).superHashCode();
            throw null;
        }
        return deviceType;
    }

    public void setDeviceType(String deviceType)
    {
        int state = channelState;
        int step = state + 83;
        markState = step % 128;
        this.deviceType = deviceType;
        int nextStep = state + 7;
        markState = nextStep % 128;
        if (nextStep % 2 == 0)
        {
            int trap = 23 / 0;
        }
    }

    public String getMessageType()
    {
        int step = channelState + 77;
        int state = step % 128;
        markState = state;
        String result;
        if (step % 2 == 0)
        {
            result = messageType;
            int trap = 93 / 0;
        } else
        {
            result = messageType;
        }
        // From channelState 0, step 77 passes; then 77 + 61 = 138 leaves channelState at 10, which
        // is even, so the message type is returned.
        state += 61;
        channelState = state % 128;
        if (state % 2 != 0)
        {
            int trap = 83 / 0;
        }
        return result;
    }

    public String getProcessingCode()
    {
        int step = markState + 87;
        int state = channelState = step % 128;
        String result = processingCode;
        int nextStep = state + 81;
        markState = nextStep % 128;
        // From markState 1, step is 88; then 88 + 81 = 169 leaves markState at 41, which is odd,
        // so the code is returned.
        if (nextStep % 2 == 0)
        {
            ((MailVoucherRequest) null).superHashCode();
            throw null;
        }
        return result;
    }

    public String getUniqueIdentifier()
    {
        int state = markState;
        int step = state + 21;
        channelState = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        String result = uniqueIdentifier;
        // Reached only when markState is odd. channelState is then overwritten with (markState +
        // 87) % 128.
        state += 87;
        channelState = state % 128;
        return result;
    }

    public void setUniqueIdentifier(String uniqueIdentifier)
    {
        int step = markState + 109;
        int state = channelState = step % 128;
        this.uniqueIdentifier = uniqueIdentifier;
        int nextStep = state + 75;
        markState = nextStep % 128;
        // nextStep has the parity of markState + 184, so the call throws after storing when
        // markState is even.
        if (nextStep % 2 == 0)
        {
            ((MailVoucherRequest) null).superHashCode();
            throw null;
        }
    }

    public String getImeiKsn()
    {
        int step = channelState + 77;
        markState = step % 128;
        String result;
        if (step % 2 == 0)
        {
            result = imeiKsn;
            int trap = 17 / 0;
        } else
        {
            result = imeiKsn;
        }
        return result;
    }

    public void setImeiKsn(String imeiKsn)
    {
        int step = markState + 61;
        int state = channelState = step % 128;
        this.imeiKsn = imeiKsn;
        // No check follows. From markState 1, channelState becomes 62 and markState becomes (62 +
        // 71) % 128 = 5.
        int nextStep = state + 71;
        markState = nextStep % 128;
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
