/*
 * Checks that a PAN is parsed from packed BCD with F padding, that track 2 equivalent data is
 * split at the D separator, and that an issuer identification number has six digits. Each parser
 * raises SmartCardException on malformed input.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import static org.junit.Assert.assertEquals;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import org.junit.Test;

/** PAN (5A), Track 2 Equivalent Data (57) and the Issuer Identification Number (42). */
public class PanAndTrack2Test {

    @Test
    public void aPanIsItsDigitsWithoutTheFPadding() {
        // Sixteen nibbles give fifteen digits; the trailing F only pads to a whole byte and is
        // dropped.
        assertEquals("476173900101011", new PAN(Util.fromHexString("476173900101011F")).toString());
    }

    @Test(expected = SmartCardException.class)
    public void aPanWithADigitAfterThePaddingIsRefused() {
        // The F is followed by the digit 3, so it is not trailing padding.
        new PAN(Util.fromHexString("4761F3"));
    }

    @Test(expected = SmartCardException.class)
    public void aPanLongerThan19DigitsIsRefused() {
        // Twenty digits, one more than the 19 allowed.
        new PAN(Util.fromHexString("47617390010101191234"));
    }

    @Test
    public void track2IsPanSeparatorExpiryServiceCodeAndDiscretionaryData() {
        // After the PAN and the D come four expiry digits, the three-digit service code 201 and
        // discretionary data 12345. The final F pad is dropped.
        assertEquals("4761739001010119D281220112345",
                new Track2EquivalentData(Util.fromHexString("4761739001010119D281220112345F")).toString());
    }

    @Test(expected = SmartCardException.class)
    public void track2WithoutTheSeparatorIsRefused() {
        // Without a D there is nothing to mark where the PAN ends.
        new Track2EquivalentData(Util.fromHexString("47617390010101192812201F"));
    }

    @Test(expected = SmartCardException.class)
    public void track2WithoutTheServiceCodeIsRefused() {
        new Track2EquivalentData(Util.fromHexString("4761739001010119D28122"));
    }

    @Test(expected = SmartCardException.class)
    public void anIinIsSixDigits() {
        // The nibble A in 7A is not a decimal digit.
        new IssuerIdentificationNumber(Util.fromHexString("47617A"));
    }
}
