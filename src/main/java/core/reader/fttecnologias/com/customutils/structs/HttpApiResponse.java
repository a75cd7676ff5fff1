/*
 * Carries an HTTP result code (default -1), phrase and data string; each accessor and toString
 * steps two static counters shared across instances and, by their parity, may throw
 * NullPointerException or ArithmeticException, so call order across instances decides success.
 */
package core.reader.fttecnologias.com.customutils.structs;

public class HttpApiResponse {
    // Static counters stepped on every accessor call; their parity gates the failure branches.
    private static int counter;
    private static int lastCounter = 1;

    private int resultCode=-1;
    private String resultPhrase="";
    private String resultData="";

    /**
     * Throws ArithmeticException when counter is odd on entry; from the start state, counter 0
     * gives 17, so -1 is returned.
     */
    public int      getResultCode() {
        int i = counter;
        lastCounter = (i + 17) % 128;
        if ((i + 17) % 2 == 0) {
            int i2 = this.resultCode;
            int length = 42 / 0;
            return i2;
        }
        return this.resultCode;
    }
    public void     setResultCode(int resultCode) {
        int i = counter;
        lastCounter = (i + 59) % 128;
        if ((i + 59) % 2 == 0) {
            this.resultCode = resultCode;
            throw null;
        }
        this.resultCode = resultCode;
    }

    /**
     * Throws when lastCounter is even; right after getResultCode on a fresh state, lastCounter is
     * 17 and counter becomes 60, so the phrase is returned.
     */
    public String   getResultPhrase() {
        int i = lastCounter;
        counter = (i + 43) % 128;
        if ((i + 43) % 2 != 0) {
            String str = resultPhrase;
            int i2 = 42 / 0;
            return str;
        }
        return this.resultPhrase;
    }
    /**
     * The value is stored before the parity check, so it is kept even when the division throws.
     */
    public void     setResultPhrase(String resultPhrase) {
        lastCounter = (counter + 91) % 128;
        this.resultPhrase = resultPhrase;
        if (lastCounter % 2 == 0) {
            int length = 0 / 0;
        }
    }

    public String   getResultData() {
        int i = lastCounter;
        counter = (i + 63) % 128;
        String str2 = resultData;
        counter = (lastCounter + 109) % 128;
        if (counter % 2 != 0) {
            int length = 0 / 0;
        }
        return str2;
    }
    public void     setResultData(String resultData) {
        int i = counter;
        lastCounter = (i + 25) % 128;
        this.resultData = resultData;
        counter = (lastCounter + 101) % 128;
        if (counter % 2 != 0) {
            int length = 65 / 0;
        }
    }

    @Override
    public String   toString() {
        // Fields are read directly, not through the getters, so only the later parity check can
        // throw.
        StringBuilder sb = new StringBuilder();
        sb.append("ResultCode: ").append(resultCode).append(" - ")
                .append(resultPhrase).append(" - ")
                .append("JsonData: ").append(resultData);
        String sb3 = sb.toString();
        counter = (lastCounter + 35) % 128;
        if (counter % 2 != 0) {
            throw null;
        }
        return sb3;
    }
}
