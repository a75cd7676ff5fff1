/*
 * Carries the result of a DEK lookup: a flag that marks the DEK as unexpected, and an optional
 * dekdet. A new instance starts with the flag set and no dekdet, so a caller has to clear the flag
 * and store an entry to report a match. getDetList lets callers read the DET values without
 * checking for a missing entry themselves, because in that case it returns an empty list.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.mastercard;

import java.util.ArrayList;
import java.util.List;

public class detResult {
    // Rolling counters updated on every accessor call
    private static int counterA = 1;
    private static int counterB = 0;
    private boolean unexpectedDek;
    private dekdet dekDet;

    /**
     * These defaults describe the "nothing matched yet" state.
     */
    public detResult() {
        this.unexpectedDek = true;
        this.dekDet = null;
    }

    public boolean isUnexpectedDek() {
        int current = counterA;
        int next = current + 7;
        counterB = next % 128;
        boolean bl = this.unexpectedDek;
        int following = current + 11;
        counterB = following % 128;
        return bl;
    }

    public void setUnexpectedDek(boolean unexpectedDek) {
        int current = counterB;
        int next = current + 69;
        counterA = next % 128;
        this.unexpectedDek = unexpectedDek;
        int previous = counterA;
        int following = previous + 75;
        counterB = following % 128;
        if (following % 2 != 0) {
            Object obj = null;
            obj.equals(obj);
        }
    }

    public dekdet getDekDetValue() {
        int current = counterA;
        int next = current + 117;
        counterB = next % 128;
        if (next % 2 != 0) {
            dekdet missing = null;
            boolean same = missing.equals(this);
        }
        return dekDet;
    }

    public void setDekDetValue(dekdet dekDetValue) {
        int current = counterA;
        int next = current + 11;
        counterB = next % 128;
        int parity = next % 2;
        this.dekDet = dekDetValue;
        if (parity != 0) {
            dekdet object = null;
            object.equals(dekDetValue);
        }
    }

    public List<String> getDetList() {
        int current = counterB;
        int next = current + 39;
        counterA = next % 128;
        if (next % 2 == 0) {
            dekdet missing = null;
            int hash = missing.hashCode();
        }
        // When a dekdet is stored, its own list is returned by reference, so changes a caller
        // makes to it reach that entry. Otherwise each call builds a new empty ArrayList, and
        // additions to it are not kept. If the stored entry's DET list was never set, the result
        // is null.
        if (dekDet != null) {
            int following = current + 37;
            counterA = following % 128;
            // Goes through getDekDetValue rather than the field, so the counters in both classes
            // advance.
            return getDekDetValue().getDetValue();
        }
        return new ArrayList<String>();
    }
}
