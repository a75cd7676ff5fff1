/*
 * Checks that CVMList reads two four-byte amounts, X and Y, and then two-byte rules made of a
 * method code and a condition code. It also checks how CVRule maps codes to Rule values and
 * condition descriptions. Lists that are too short for both amounts, or that end on half a rule,
 * raise SmartCardException.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import org.junit.Test;

import java.util.List;

/** The CVM List and its rules (EMV Book 3, 10.5 and Annex C3). */
public class CvmListTest {

    @Test
    public void theRulesFollowAmountsXAndYInTheCardsOrder() {
        // Amounts X and Y are both zero, and the rules 42 03, 1E 03 and 1F 00 come back in card
        // order. The low six bits of 0x42 give 0x02, which maps to online PIN. Condition 00 is the
        // only one reported as always.
        List<CVRule> rules = new CVMList(Util.fromHexString("000000000000000042031E031F00")).getRules();
        assertEquals(3, rules.size());
        assertEquals(CVRule.Rule.ONLINE_PIN, rules.get(0).getRule());
        assertEquals(3, rules.get(0).getConditionCode());
        assertEquals(CVRule.Rule.SIGNATURE, rules.get(1).getRule());
        assertEquals(CVRule.Rule.NO_CVM_REQUIRED, rules.get(2).getRule());
        assertTrue(rules.get(2).getConditionAlways());
        assertFalse(rules.get(0).getConditionAlways());
    }

    @Test
    public void bit7OfTheCodeDoesNotChangeTheMethod() {
        // 0x44 and 0x04 differ only in bit 0x40, so both must map to the same method.
        assertEquals(CVRule.Rule.ENCIPHERED_PIN_OFFLINE, new CVRule((byte) 0x44, (byte) 0x00, new byte[4], new byte[4]).getRule());
        assertEquals(CVRule.Rule.ENCIPHERED_PIN_OFFLINE, new CVRule((byte) 0x04, (byte) 0x00, new byte[4], new byte[4]).getRule());
    }

    @Test
    public void codesOutsideTheEmvTableAreReservedOrSchemeSpecific() {
        assertEquals(CVRule.Rule.RFU, new CVRule((byte) 0x10, (byte) 0x00, new byte[4], new byte[4]).getRule());
        assertEquals(CVRule.Rule.UNKNOWN, new CVRule((byte) 0x25, (byte) 0x00, new byte[4], new byte[4]).getRule());
        assertEquals(CVRule.Rule.OPTIONS_EXHAUSTED, new CVRule((byte) 0x3F, (byte) 0x00, new byte[4], new byte[4]).getRule());
    }

    @Test
    public void conditionsSixToNineCompareWithAmountXOrY() {
        // X is 0x3E8 = 1000 and Y is 0x7D0 = 2000. Condition 06 is compared with X and condition
        // 08 with Y, which is why the two descriptions show 1000 and 2000.
        List<CVRule> rules = new CVMList(Util.fromHexString("000003E8000007D0420642081F00")).getRules();
        assertEquals("If transaction is in the application currency and is under 1000 value", rules.get(0).getConditionCodeDescription());
        assertEquals("If transaction is in the application currency and is under 2000 value", rules.get(1).getConditionCodeDescription());
    }

    @Test(expected = SmartCardException.class)
    public void aListWithoutBothAmountsIsRefused() {
        // Six bytes are fewer than the eight needed for X and Y.
        new CVMList(Util.fromHexString("000000001F00"));
    }

    @Test(expected = SmartCardException.class)
    public void aHalfRuleIsRefused() {
        // After the eight amount bytes only 1F is left, which is half of a two-byte rule.
        new CVMList(Util.fromHexString("00000000000000001F"));
    }
}
