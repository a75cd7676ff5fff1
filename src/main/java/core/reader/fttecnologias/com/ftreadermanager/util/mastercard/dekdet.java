/*
 * Holds one DEK entry read from XML, made of a DEK value string and the DET value strings that
 * belong to it. The parser creates it with the no-argument constructor and fills it through the
 * two setters, and detResult later hands out its DET list. Every accessor also advances the two
 * static counters. These counters are shared by all instances and are not synchronized.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.mastercard;

import java.util.List;

public class dekdet {
    private  String dekValue;
    // Rolling counters updated on every accessor call
    private static int counterA = 1;
    private static int counterB = 0;
    /**
     * Stored by reference. A caller that keeps the list it passed in sees later changes made
     * through this object, and the reverse.
     */
    private List<String> detValues;

    /**
     * Keeps both arguments as given, with no copy and no null check.
     */
    public dekdet(String dekValue, List<String> detValues) {
        this.dekValue = dekValue;
        this.detValues = detValues;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public dekdet() {
    }

    public String getDekValue() {
        int current = counterB;
        int next = current + 17;
        counterA = next % 128;
        if (next % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        String str = dekValue;
        int previous = counterA;
        int following = previous + 29;
        counterB = following % 128;
        if (following % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        return str;
    }

    public void setDekValue(String dekValue) {
        int current = counterA;
        int next = current + 87;
        counterB = next % 128;
        int parity = next % 2;
        this.dekValue = dekValue;
        if (parity != 0) {
            int quotient = 83 / 0;
        }
        int previous = counterB;
        int following = previous + 57;
        counterA = following % 128;
        if (following % 2 == 0) {
            Object obj = null;
            obj.equals(detValues);
        }
    }

    public List<String> getDetValue() {
        int current = counterB;
        int next = current + 47;
        counterA = next % 128;
        List<String> list = detValues;
        int previous = counterA;
        int following = previous + 61;
        counterB = following % 128;
        return list;
    }

    public void setDetValue(List<String> detValues) {
        int current = counterA;
        int next = current + 47;
        counterB = next % 128;
        int parity = next % 2;
        this.detValues = detValues;
        if (parity != 0) {
            Long value = null;
            value.longValue();
        }
    }
}
