/*
 * Checks that ApplicationFileLocator splits an AFL into four-byte entries and which malformed
 * entries make its constructor throw SmartCardException. It also checks that
 * ApplicationElementaryFile refuses a record that lies outside its own range.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import static org.junit.Assert.assertEquals;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import org.junit.Test;

import java.util.List;

/** The Application File Locator (EMV Book 3, 10.2): which records READ RECORD fetches. */
public class AflTest {

    @Test
    public void eachFourByteEntryNamesAnSfiARecordRangeAndTheRecordsForOfflineAuthentication() {
        // The first entry is 08 01 02 01: shifting 0x08 right by three bits gives SFI 1, then
        // records 1 to 2, one of them used for offline authentication. The second entry, 10 01 03
        // 00, gives SFI 2 with records 1 to 3 and none used for offline authentication.
        List<ApplicationElementaryFile> files = new ApplicationFileLocator(Util.fromHexString("0801020110010300")).getApplicationElementaryFiles();
        assertEquals(2, files.size());
        assertEquals(1, files.get(0).getSFI().getValue());
        assertEquals(1, files.get(0).getStartRecordNumber());
        assertEquals(2, files.get(0).getEndRecordNumber());
        assertEquals(1, files.get(0).getNumRecordsInvolvedInOfflineDataAuthentication());
        assertEquals(2, files.get(1).getSFI().getValue());
        assertEquals(3, files.get(1).getEndRecordNumber());
    }

    @Test(expected = SmartCardException.class)
    public void recordZeroIsRefused() {
        new ApplicationFileLocator(Util.fromHexString("08000100"));
    }

    @Test(expected = SmartCardException.class)
    public void moreOfflineAuthenticationRecordsThanTheRangeHoldsAreRefused() {
        // Records 1 to 2 hold only two records, so an offline authentication count of 3 cannot fit
        // in the range.
        new ApplicationFileLocator(Util.fromHexString("08010203"));
    }

    @Test(expected = SmartCardException.class)
    public void theLowBitsOfTheSfiByteMustBeZero() {
        // 0x0C is 0000 1100, so its low three bits are 100 rather than 000.
        new ApplicationFileLocator(Util.fromHexString("0C010100"));
    }

    @Test(expected = SmartCardException.class)
    public void aRecordOutsideTheEntrysRangeIsNotKept() {
        new ApplicationElementaryFile(Util.fromHexString("08010200")).setRecord(3, new Record(new byte[0], 3, false));
    }
}
