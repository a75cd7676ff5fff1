/*
 * Supplies a fixed list of eleven tags. Ten come from the Mastercard tag set and one, the
 * application currency code, comes from the EMV tag set. Each instance builds its own list in its
 * constructor. The getter returns that same list, so changes a caller makes to it persist for that
 * instance only.
 */
package core.reader.fttecnologias.com.ftreadermanager.util.mastercard;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTags;
import core.reader.fttecnologias.com.ftreadermanager.emv.system.mastercard.MCTags;

import java.util.ArrayList;
import java.util.List;

public class discretionaryData {

    // Rolling counters updated on every accessor call
    private static int counterA;
    private static int counterB = 1;
    /**
     * Filled once per instance by the constructor, and never replaced afterwards.
     */
    private List<Tag> fields = new ArrayList<Tag>();


    public discretionaryData() {
        // Insertion order is the order callers see when they iterate the list.
        this.fields.add(MCTags.APPLICATION_CAPABILITIES_INFORMATION);
        this.fields.add(EMVTags.APPLICATION_CURRENCY_CODE);
        this.fields.add(MCTags.BALANCE_READ_AFTER_GEN_AC);
        this.fields.add(MCTags.BALANCE_READ_BEFORE_GEN_AC);
        this.fields.add(MCTags.DS_SUMMARY_3);
        this.fields.add(MCTags.DS_SUMMARY_STATUS);
        this.fields.add(MCTags.ERROR_INDICATION);
        this.fields.add(MCTags.POST_GEN_AC_PUT_DATA_STATUS);
        this.fields.add(MCTags.PRE_GEN_AC_PUT_DATA_STATUS);
        this.fields.add(MCTags.THIRD_PARTY_DATA);
        this.fields.add(MCTags.TORN_RECORD);
    }

    public List<Tag> getDiscretionaryDataFieldList() {
        int current = counterB;
        int next = current + 17;
        counterA = next % 128;
        List<Tag> list = this.fields;
        int previous = counterA;
        int following = previous + 91;
        counterB = following % 128;
        if (following % 2 == 0) {
            discretionaryData missing = null;
            boolean same = missing.equals(this);
        }
        return list;
    }
}
