/*
 * Checks that DOL parsing yields tag-and-length entries in order and that LogFormat's record
 * length is the sum of those lengths. It also checks that TransactionLog cuts a raw log record
 * into values by its format, and that a record shorter than the format raises SmartCardException.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import static org.junit.Assert.assertEquals;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagAndLength;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import org.junit.Test;

import java.util.List;

/** Data Object Lists (EMV Book 3, 5.4): tags and lengths without values, and the log format built on one. */
public class DolTest {

    /**
     * Nine entries whose lengths 4+6+6+2+5+2+3+1+4 add up to 33.
     */
    private static final String VISA_PDOL = "9F66049F02069F03069F1A0295055F2A029A039C019F3704";

    @Test
    public void aDolListsTagsAndLengthsInTheCardsOrder() {
        List<TagAndLength> entries = new DOL(DOL.Type.PDOL, Util.fromHexString(VISA_PDOL)).getTagAndLengthList();
        assertEquals(9, entries.size());
        assertEquals("9f66", entries.get(0).getTag().getTagHexID());
        assertEquals(4, entries.get(0).getLength());
        assertEquals("95", entries.get(4).getTag().getTagHexID());
        assertEquals(5, entries.get(4).getLength());
        assertEquals("9f37", entries.get(8).getTag().getTagHexID());
    }

    @Test
    public void theAnswerToADolIsTheSumOfItsLengths() {
        assertEquals(33, new LogFormat(Util.fromHexString(VISA_PDOL)).getRecordLength());
    }

    @Test
    public void aLogRecordIsCutByTheLogFormat() {
        TransactionLog log = new TransactionLog(new LogFormat(Util.fromHexString("9A039F02065F2A02")));
        // The format 9A (3), 9F02 (6) and 5F2A (2) needs 11 bytes. The record's 11 bytes are split
        // 3, 6 and 2 in format order, and each value is printed under its tag.
        log.addRecord(Util.fromHexString("2603090000000012340840"));
        assertEquals("9a=260309 9f02=000000001234 5f2a=0840", log.getRecords().get(0).toString());
    }

    @Test(expected = SmartCardException.class)
    public void aLogRecordShorterThanTheLogFormatIsRefused() {
        // The format needs 3 + 6 = 9 bytes, but only 3 are given.
        new TransactionLog(new LogFormat(Util.fromHexString("9A039F0206"))).addRecord(Util.fromHexString("260309"));
    }
}
