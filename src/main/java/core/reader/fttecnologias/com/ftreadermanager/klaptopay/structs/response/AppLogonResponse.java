/*
 * Holds an application logon reply: name, token, franchise id, API status and an approval flag,
 * which start as empty strings and false. Each accessor also updates two static counters shared by
 * every instance, so whether a call succeeds depends on earlier calls on any instance. Because 128
 * is even, mod 128 keeps parity, so each check depends only on whether one counter is odd or even
 * when the accessor starts. "Fresh" below means the counters still hold their starting values.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response;

public class AppLogonResponse
{
    private String applicationName = "";
    private String tokenApp = "";
    private String franchiseId = "";
    private String apiStatus = "";
    private boolean approved = false;

    // Rolling counters checked by every accessor; some counter values make the accessor fail on purpose.
    private static int guardA = 1;
    private static int guardB = 0;

    /**
     * Fresh, guardB is 0 and step is 111, which is odd, so the name is returned and guardA becomes
     * 111. An odd guardB makes step even and throws NullPointerException.
     */
    public String getApplicationName()
    {
        int step = guardB + 111;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
        return this.applicationName;
    }

    /**
     * The name is stored before the check, so it stays set even when the call throws. An even
     * guardA throws; fresh, 1 + 77 = 78 passes.
     */
    public void setApplicationName(String applicationName)
    {
        int base = guardA;
        guardB = (base + 1) % 128;
        this.applicationName = applicationName;
        int step = base + 77;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
    }

    public String getTokenApp()
    {
        int base = guardA;
        int step = base + 87;
        guardB = step % 128;
        String tokenApp = this.tokenApp;
        if (step % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        guardB = (base + 71) % 128;
        return tokenApp;
    }

    /**
     * Depends on guardB: an odd value throws ArithmeticException after the token is stored. Fresh,
     * 0 + 25 = 25 passes and guardA ends at 51.
     */
    public void setTokenApp(String tokenApp)
    {
        int base = guardB;
        int step = base + 25;
        guardA = step % 128;
        this.tokenApp = tokenApp;
        if (step % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        guardA = (base + 51) % 128;
    }

    /**
     * Never throws; fresh, guardB becomes 62 and guardA becomes (62 + 99) % 128 = 33.
     */
    public String getFranchiseId()
    {
        int step = guardA + 61;
        guardB = step % 128;
        String franchiseId = this.franchiseId;
        guardA = (guardB + 99) % 128;
        return franchiseId;
    }

    public void setFranchiseId(String franchiseId)
    {
        int step = guardA + 101;
        guardB = step % 128;
        this.franchiseId = franchiseId;
        if (step % 2 != 0)
        {
            throw null;
        }
    }

    public String getApiStatus()
    {
        int base = guardA;
        guardB = (base + 85) % 128;
        String apiStatus = this.apiStatus;
        guardB = (base + 101) % 128;
        return apiStatus;
    }

    public void setApiStatus(String apiStatus)
    {
        int step = guardA + 45;
        guardB = step % 128;
        this.apiStatus = apiStatus;
        if (step % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        step = guardB + 35;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    public boolean isApproved()
    {
        int base = guardA;
        int step = base + 69;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        boolean approved = this.approved;
        guardB = (base + 21) % 128;
        return approved;
    }

    public void setApproved(boolean approved)
    {
        int step = guardA + 71;
        guardB = step % 128;
        this.approved = approved;
        if (step % 2 != 0)
        {
            throw null;
        }
        guardA = (guardB + 73) % 128;
    }
}
