/*
 * Holds an application identifier and its label as two strings that start empty, behind getters
 * and setters. Every accessor also moves two static counters shared by all instances by adding a
 * fixed odd offset modulo 128, and some accessors then branch on the parity of the new value.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.card;

/// <summary>
/// Structure with AID and Label EMV data.
/// </summary>
public class CardAID
{
    // Rolling counters updated on every accessor call.
    private static int sequence = 1;
    private static int sequenceBackup;

    private String aid = "";
    private String label = "";

    public String getAID() {
        // With sequence at its starting value 1, the first call computes 88, stores it in
        // sequenceBackup and, since 88 is even, returns the field.
        int next = sequence + 87;
        sequenceBackup = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return this.aid;
    }

    public void setAID(String aid) {
        int base = sequenceBackup;
        int next = base + 61;
        sequence = next % 128;
        this.aid = aid;
        next = base + 31;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public String getLabel() {
        int next = sequenceBackup + 49;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return this.label;
    }

    public void setLabel(String label) {
        int next = sequence + 113;
        int current = sequenceBackup = next % 128;
        this.label = label;
        next = current + 93;
        sequence = next % 128;
    }
}
