/*
 * Holds a transaction reply: application and user names, approval, API status, reason text,
 * response code, authorization id, trace and retrieval numbers, acquirer, masked card, local date
 * and time, and signature id, all starting as empty strings or false. Each accessor advances two
 * static counters shared by every instance. Most then check one counter's parity and throw
 * NullPointerException or ArithmeticException, so results depend on the calls made before. Setters
 * that check assign the field first, so a failed set still leaves the new value in place.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response;

public class UserDoTransactionResponse
{
    private String applicationName = "";
    private String userName = "";
    private boolean approved = false;
    private String apiStatus = "";
    private String reasonText = "";
    private String responseCode = "";
    private String authorizationId = "";
    private String systemTraceNumber = "";
    private String retrievalReferenceNumber = "";
    private String acquirerName = "";
    private String maskedCard = "";
    private String dateLocalTrans = "";
    private String timeLocalTrans = "";
    private String signatureId = "";

    // Rolling counters checked by every accessor; some counter values make the accessor fail on purpose.
    private static int guardA = 1;
    private static int guardB = 0;

    /**
     * Throws NullPointerException when guardA is even. Fresh, 1 + 105 = 106 passes, guardB is 106
     * and guardA ends at 133 % 128 = 5.
     */
    public String getApplicationName()
    {
        int step = guardA + 105;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        String applicationName = this.applicationName;
        guardA = (guardB + 27) % 128;
        return applicationName;
    }

    /**
     * 109 + 93 is even, so the final step keeps guardA's parity and an even guardA throws. Fresh,
     * guardB is 110 and guardA ends at 203 % 128 = 75.
     */
    public void setApplicationName(String applicationName)
    {
        int step = guardA + 109;
        guardB = step % 128;
        this.applicationName = applicationName;
        step = guardB + 93;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    /**
     * An even guardA throws ArithmeticException after the name is read. Fresh, 1 + 29 = 30 passes
     * and guardB ends at 30.
     */
    public String getUserName()
    {
        int base = guardA;
        guardB = (base + 23) % 128;
        String userName = this.userName;
        int step = base + 29;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        return userName;
    }

    public void setUserName(String userName)
    {
        int base = guardA;
        int step = base + 107;
        guardB = step % 128;
        this.userName = userName;
        if (step % 2 != 0)
        {
            throw null;
        }
        guardB = (base + 87) % 128;
    }

    /**
     * 111 + 71 = 182 is even, so an odd guardB throws after the flag is read. Fresh, guardA is 111
     * and guardB ends at 54.
     */
    public boolean isApproved()
    {
        int step = guardB + 111;
        guardA = step % 128;
        boolean approved = this.approved;
        step = guardA + 71;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        return approved;
    }

    public void setApproved(boolean approved)
    {
        int base = guardB;
        guardA = (base + 71) % 128;
        this.approved = approved;
        int step = base + 121;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    /**
     * Never throws; fresh, guardA becomes 103 and guardB becomes 106.
     */
    public String getApiStatus()
    {
        int step = guardB + 103;
        guardA = step % 128;
        String apiStatus = this.apiStatus;
        guardB = (guardA + 3) % 128;
        return apiStatus;
    }

    public void setApiStatus(String apiStatus)
    {
        int step = guardA + 107;
        guardB = step % 128;
        this.apiStatus = apiStatus;
        if (step % 2 != 0)
        {
            throw null;
        }
    }

    public String getReasonText()
    {
        int step = guardA + 67;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        return this.reasonText;
    }

    public void setReasonText(String reasonText)
    {
        int step = guardA + 51;
        guardB = step % 128;
        this.reasonText = reasonText;
        if (step % 2 != 0)
        {
            throw null;
        }
        guardA = (guardB + 63) % 128;
    }

    /**
     * Never throws; guardA ends at guardB + 69 modulo 128, which is 69 when fresh.
     */
    public String getResponseCode()
    {
        int base = guardB;
        guardA = (base + 109) % 128;
        String responseCode = this.responseCode;
        guardA = (base + 69) % 128;
        return responseCode;
    }

    public void setResponseCode(String responseCode)
    {
        int step = guardA + 33;
        guardB = step % 128;
        this.responseCode = responseCode;
        if (step % 2 != 0)
        {
            throw null;
        }
        step = guardB + 25;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    /**
     * Never throws; fresh, guardB becomes 112 and guardA becomes 155 % 128 = 27.
     */
    public String getAuthorizationId()
    {
        int step = guardA + 111;
        guardB = step % 128;
        String authorizationId = this.authorizationId;
        guardA = (guardB + 43) % 128;
        return authorizationId;
    }

    public void setAuthorizationId(String authorizationId)
    {
        int step = guardA + 81;
        guardB = step % 128;
        this.authorizationId = authorizationId;
        if (step % 2 != 0)
        {
            throw null;
        }
    }

    /**
     * Throws ArithmeticException when guardB is odd. Fresh, 0 + 57 = 57 passes and guardA ends at
     * 57.
     */
    public String getSystemTraceNumber()
    {
        int base = guardB;
        guardA = (base + 105) % 128;
        String systemTraceNumber = this.systemTraceNumber;
        int step = base + 57;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        return systemTraceNumber;
    }

    /**
     * Never throws; fresh, guardA becomes 13 and guardB becomes 74.
     */
    public void setSystemTraceNumber(String systemTraceNumber)
    {
        int step = guardB + 13;
        guardA = step % 128;
        this.systemTraceNumber = systemTraceNumber;
        guardB = (guardA + 61) % 128;
    }

    public String getRetrievalReferenceNumber()
    {
        int base = guardB;
        guardA = (base + 65) % 128;
        String retrievalReferenceNumber = this.retrievalReferenceNumber;
        int step = base + 55;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        return retrievalReferenceNumber;
    }

    /**
     * Never throws; guardB ends at guardA + 71 modulo 128, which is 72 when fresh.
     */
    public void setRetrievalReferenceNumber(String retrievalReferenceNumber)
    {
        int base = guardA;
        guardB = (base + 67) % 128;
        this.retrievalReferenceNumber = retrievalReferenceNumber;
        guardB = (base + 71) % 128;
    }

    /**
     * An even guardA throws NullPointerException before the field is read. Fresh, guardB ends at
     * 40.
     */
    public String getAcquirerName()
    {
        int base = guardA;
        int step = base + 119;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        String acquirerName = this.acquirerName;
        step = base + 39;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        return acquirerName;
    }

    public void setAcquirerName(String acquirerName)
    {
        int step = guardA + 87;
        guardB = step % 128;
        this.acquirerName = acquirerName;
        if (step % 2 != 0)
        {
            throw null;
        }
        step = guardB + 61;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    /**
     * Never throws; fresh, guardA becomes 49 and guardB becomes 106.
     */
    public String getMaskedCard()
    {
        int step = guardB + 49;
        guardA = step % 128;
        String maskedCard = this.maskedCard;
        guardB = (guardA + 57) % 128;
        return maskedCard;
    }

    /**
     * 25 + 121 = 146 is even, so the outcome rests on guardB: an odd value throws
     * NullPointerException after the card is stored. Fresh, guardA is 25 and guardB ends at 18.
     */
    public void setMaskedCard(String maskedCard)
    {
        int step = guardB + 25;
        guardA = step % 128;
        this.maskedCard = maskedCard;
        step = guardA + 121;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
    }

    /**
     * Throws NullPointerException when guardB is odd. Fresh, 85 passes and guardA ends at 33.
     */
    public String getDateLocalTrans()
    {
        int base = guardB;
        int step = base + 85;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
        String dateLocalTrans = this.dateLocalTrans;
        guardA = (base + 33) % 128;
        return dateLocalTrans;
    }

    /**
     * 47 + 35 = 82 keeps guardA's parity, so an even guardA throws. Fresh, guardB is 48 and guardA
     * ends at 83.
     */
    public void setDateLocalTrans(String dateLocalTrans)
    {
        int step = guardA + 47;
        guardB = step % 128;
        this.dateLocalTrans = dateLocalTrans;
        step = guardB + 35;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    /**
     * The field is read first. An even guardA gives an odd step and throws ArithmeticException,
     * while fresh, 1 + 97 = 98 passes.
     */
    public String getTimeLocalTrans()
    {
        int step = guardA + 97;
        guardB = step % 128;
        String timeLocalTrans = this.timeLocalTrans;
        if (step % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        return timeLocalTrans;
    }

    /**
     * 37 + 103 = 140 keeps guardA's parity, so an even guardA throws NullPointerException. Fresh,
     * guardB is 38 and guardA ends at 141 % 128 = 13.
     */
    public void setTimeLocalTrans(String timeLocalTrans)
    {
        int step = guardA + 37;
        guardB = step % 128;
        this.timeLocalTrans = timeLocalTrans;
        step = guardB + 103;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    /**
     * 17 + 47 = 64, so an odd guardB throws. Fresh, guardA is 17 and guardB ends at 64.
     */
    public String getSignatureId()
    {
        int step = guardB + 17;
        guardA = step % 128;
        String signatureId = this.signatureId;
        step = guardA + 47;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        return signatureId;
    }

    /**
     * Throws NullPointerException when guardB is odd; fresh, guardA becomes 105.
     */
    public void setSignatureId(String signatureId)
    {
        int step = guardB + 105;
        guardA = step % 128;
        this.signatureId = signatureId;
        if (step % 2 == 0)
        {
            throw null;
        }
    }
}
