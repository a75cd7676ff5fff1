/*
 * Holds a user login reply: application name, user name, approval flag and API status, which start
 * as empty strings and false. Each accessor advances two static counters shared by all instances.
 * Most then throw if the counter they read has the wrong parity, so a call's outcome depends on
 * earlier calls on any instance.
 */
package core.reader.fttecnologias.com.ftreadermanager.klaptopay.structs.response;

public class UserLogInResponse
{
    private String applicationName = "";
    private String userName = "";
    private boolean approved = false;
    private String apiStatus = "";

    // Rolling counters checked by every accessor; some counter values make the accessor fail on purpose.
    private static int guardB = 0;

    private static int guardA = 1;

    public String getApplicationName()
    {
        int step = guardA + 25;
        guardB = step % 128;

        if (step % 2 != 0)
        {
            throw null;
        }

        return this.applicationName;
    }

    public void setApplicationName(String applicationName)
    {
        int step = guardA + 95;
        guardB = step % 128;
        this.applicationName = applicationName;

        if (step % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Throws ArithmeticException when guardB is odd. Fresh, 0 + 21 = 21 passes and guardA ends at
     * 21.
     */
    public String getUserName()
    {
        int base = guardB;
        guardA = (base + 61) % 128;
        String userName = this.userName;
        int step = base + 21;
        guardA = step % 128;

        if (step % 2 == 0)
        {
            throw new ArithmeticException("/ by zero");
        }

        return userName;
    }

    /**
     * Never throws; fresh, guardB becomes 90 and guardA becomes 215 % 128 = 87.
     */
    public void setUserName(String userName)
    {
        int step = guardA + 89;
        guardB = step % 128;
        this.userName = userName;
        guardA = (guardB + 125) % 128;
    }

    /**
     * 91 + 85 = 176 is even, so an odd guardB throws after the flag is read. Fresh, guardA is 91
     * and guardB ends at 48.
     */
    public boolean isApproved()
    {
        int step = guardB + 91;
        guardA = step % 128;
        boolean approved = this.approved;
        step = guardA + 85;
        guardB = step % 128;

        if (step % 2 != 0)
        {
            throw new ArithmeticException("/ by zero");
        }

        return approved;
    }

    /**
     * An odd guardB throws after the flag is stored. Fresh, guardA becomes 5 and guardB becomes
     * 118.
     */
    public void setApproved(boolean approved)
    {
        int step = guardB + 5;
        guardA = step % 128;
        this.approved = approved;
        if (step % 2 == 0)
        {
            throw null;
        }

        guardB = (guardA + 113) % 128;
    }

    public String getApiStatus()
    {
        int base = guardB;
        int step = base + 27;
        guardA = step % 128;

        if (step % 2 == 0)
        {
            throw null;
        }

        String apiStatus = this.apiStatus;
        guardA = (base + 25) % 128;
        return apiStatus;
    }

    public void setApiStatus(String apiStatus)
    {
        int step = guardB + 87;
        guardA = step % 128;

        this.apiStatus = apiStatus;
        if (step % 2 == 0)
        {
            throw null;
        }
    }
}
