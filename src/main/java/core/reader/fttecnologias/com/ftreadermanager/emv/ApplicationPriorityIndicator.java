package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * Application Priority Indicator (tag 87): bit 8 set means the application may not be selected
 * without the cardholder's confirmation; bits 4-1 give its priority, 1 the highest, 0 none.
 */
public class ApplicationPriorityIndicator {

    private final byte value;

    public ApplicationPriorityIndicator(byte value) {
        this.value = value;
    }

    @Override
    public String toString() {
        int priority = value & 0x0F;
        return (priority == 0 ? "No priority" : "Priority " + priority)
                + (Util.isBitSet(value, 8) ? ", needs cardholder confirmation" : "");
    }
}
