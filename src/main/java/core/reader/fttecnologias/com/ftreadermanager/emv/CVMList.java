package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Cardholder Verification Method List (tag 8E, EMV Book 3 10.5): amount X (4 bytes), amount Y
 * (4 bytes), then two-byte CV Rules in the card's order of preference.
 */
public class CVMList {

    private final List<CVRule> rules;

    public CVMList(byte[] data) {
        if (data.length < 8 || data.length % 2 != 0) {
            throw new SmartCardException("A CVM List has amounts X and Y and two-byte rules. Length=" + data.length);
        }
        byte[] amountX = Arrays.copyOfRange(data, 0, 4);
        byte[] amountY = Arrays.copyOfRange(data, 4, 8);
        List<CVRule> list = new ArrayList<>();
        for (int i = 8; i < data.length; i += 2) {
            list.add(new CVRule(data[i], data[i + 1], amountX, amountY));
        }
        this.rules = Collections.unmodifiableList(list);
    }

    /** The rules in the card's order of preference. */
    public List<CVRule> getRules() {
        return rules;
    }

    @Override
    public String toString() {
        return "CVM List " + rules;
    }
}
