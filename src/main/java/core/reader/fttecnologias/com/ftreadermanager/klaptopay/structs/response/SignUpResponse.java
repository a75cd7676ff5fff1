/*
 * Holds a sign-up reply: application name, user name, approval flag and API status, which start as
 * empty strings and false. Each accessor advances two static counters shared by all instances.
 * Most then throw depending on whether one counter is odd or even at entry, so the order of calls
 * across instances decides which calls succeed. Mod 128 keeps that parity and holds the counters
 * in 0..127.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response;

public class SignUpResponse
{
    private String applicationName = "";
    private String userName = "";
    private boolean approved = false;
    private String apiStatus = "";

    // Rolling counters checked by every accessor; some counter values make the accessor fail on purpose.
    private static int guardA = 1;
    private static int guardB = 0;

    public String getApplicationName()
    {
        int step = guardB + 109;
        guardA = step % 128;
        String applicationName = this.applicationName;
        if (step % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
        return applicationName;
    }

    public void setApplicationName(String applicationName)
    {
        int base = guardB;
        guardA = (base + 47) % 128;
        this.applicationName = applicationName;
        int step = base + 57;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Throws NullPointerException when guardB is odd. Fresh, guardA becomes 19, then 19 + 119 =
     * 138 leaves guardB at 10 and the name is returned.
     */
    public String getUserName()
    {
        int step = guardB + 19;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
        String userName = this.userName;
        step = guardA + 119;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        return userName;
    }

    public void setUserName(String userName)
    {
        int step = guardB + 31;
        guardA = step % 128;
        this.userName = userName;
        if (step % 2 == 0)
        {
            throw null;
        }
        guardB = (guardA + 3) % 128;
    }

    /**
     * Never throws; with guardA at 1, guardB ends at 100.
     */
    public boolean isApproved()
    {
        int base = guardA;
        guardB = (base + 69) % 128;
        boolean approved = this.approved;
        guardB = (base + 99) % 128;
        return approved;
    }

    /**
     * guardA + 119 + 19 has the same parity as guardA, so an even guardA throws
     * ArithmeticException. Fresh, guardB is 120 and guardA ends at 139 % 128 = 11.
     */
    public void setApproved(boolean approved)
    {
        int step = guardA + 119;
        guardB = step % 128;
        this.approved = approved;
        step = guardB + 19;
        guardA = step % 128;
        if (step % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }
    }

    public String getApiStatus()
    {
        int step = guardA + 89;
        guardB = step % 128;
        if (step % 2 != 0)
        {
            throw null;
        }
        return this.apiStatus;
    }

    public void setApiStatus(String apiStatus)
    {
        int step = guardA + 67;
        guardB = step % 128;
        this.apiStatus = apiStatus;
        if (step % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }
    }
}
