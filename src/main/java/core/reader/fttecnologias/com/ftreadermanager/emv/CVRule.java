package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * One Cardholder Verification Rule of a CVM List (EMV Book 3, 10.5 and Annex C3): byte 1 holds the
 * CVM code in bits 6-1 and, in bit 7, whether the next rule applies when this one fails; byte 2
 * is the condition code. Amounts X and Y come from the head of the list, for conditions 06 to 09.
 */
public class CVRule {

    /** The cardholder verification method a CVM code names. */
    public enum Rule {
        FAIL_CVM(0x00, "Fail CVM processing"),
        OFFLINE_PIN(0x01, "Plaintext PIN verification performed by ICC"),
        ONLINE_PIN(0x02, "Enciphered PIN verified online"),
        OFFLINE_PIN_AND_SIGNATURE(0x03, "Plaintext PIN verification performed by ICC and signature (paper)"),
        ENCIPHERED_PIN_OFFLINE(0x04, "Enciphered PIN verification performed by ICC"),
        ENCIPHERED_PIN_OFFLINE_AND_SIGNATURE(0x05, "Enciphered PIN verification performed by ICC and signature (paper)"),
        SIGNATURE(0x1E, "Signature (paper)"),
        NO_CVM_REQUIRED(0x1F, "No CVM required"),
        /** 3F: not available for a rule; in CVM Results it reports that no CVM was performed. */
        OPTIONS_EXHAUSTED(0x3F, "No CVM performed"),
        /** No EMV CVM code stands for these two; the terminal's CVM checks name them. */
        ENCIPHERED_PIN_ONLINE(-1, "Enciphered PIN online"),
        ENCIPHERED_PIN_OFFLINE_AND_ONLINE_PIN(-1, "Enciphered PIN offline and online PIN"),
        /** 20 to 3E: reserved for the payment systems (20-2F) and the issuer (30-3E). */
        UNKNOWN(-1, "Payment system or issuer specific CVM"),
        /** 06 to 1D: reserved for future use. */
        RFU(-1, "Reserved for future use");

        private final int code;
        private final String description;

        Rule(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        static Rule fromCode(int code) {
            for (Rule rule : values()) {
                if (rule.code == code) {
                    return rule;
                }
            }
            return code >= 0x20 ? UNKNOWN : RFU;
        }
    }

    /** The method this rule names (the field name is the one its callers read). */
    public final Rule skip;
    /** Bit 7 of byte 1: when this CVM fails, the next rule of the list applies. */
    private final boolean applySucceedingRuleIfUnsuccessful;
    private final int conditionCode;
    private final byte[] amountX;
    private final byte[] amountY;

    public CVRule(byte firstByte, byte secondByte, byte[] amountX, byte[] amountY) {
        this.skip = Rule.fromCode(firstByte & 0x3F);
        this.applySucceedingRuleIfUnsuccessful = Util.isBitSet(firstByte, 7);
        this.conditionCode = Util.byteToInt(secondByte);
        this.amountX = amountX.clone();
        this.amountY = amountY.clone();
    }

    public Rule getRule() {
        return skip;
    }

    /** Condition code 00: the rule applies always. */
    public boolean getConditionAlways() {
        return conditionCode == 0x00;
    }

    public int getConditionCode() {
        return conditionCode;
    }

    public String getConditionCodeDescription() {
        switch (conditionCode) {
            case 0x00: return "Always";
            case 0x01: return "If unattended cash";
            case 0x02: return "If not unattended cash and not manual cash and not purchase with cashback";
            case 0x03: return "If terminal supports the CVM";
            case 0x04: return "If manual cash";
            case 0x05: return "If purchase with cashback";
            case 0x06: return "If transaction is in the application currency and is under " + Util.byteArrayToInt(amountX) + " value";
            case 0x07: return "If transaction is in the application currency and is over " + Util.byteArrayToInt(amountX) + " value";
            case 0x08: return "If transaction is in the application currency and is under " + Util.byteArrayToInt(amountY) + " value";
            case 0x09: return "If transaction is in the application currency and is over " + Util.byteArrayToInt(amountY) + " value";
            default: return conditionCode < 0x80 ? "RFU" : "Reserved for use by individual payment systems";
        }
    }

    @Override
    public String toString() {
        return skip.getDescription() + ", " + getConditionCodeDescription()
                + (applySucceedingRuleIfUnsuccessful ? ", apply succeeding rule if unsuccessful" : ", fail cardholder verification if unsuccessful");
    }
}
