package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.ShortFileIdentifier;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.util.Map;
import java.util.TreeMap;

/**
 * One 4-byte entry of the Application File Locator (EMV Book 3, 10.2): the SFI in bits 8-4 of byte
 * 1, the first and last record numbers, and how many records from the first take part in offline
 * data authentication. The records read from the file are kept by number.
 */
public class ApplicationElementaryFile {

    private final ShortFileIdentifier sfi;
    private final int startRecordNumber;
    private final int endRecordNumber;
    private final int numRecordsInvolvedInOfflineDataAuthentication;
    private final Map<Integer, Record> records = new TreeMap<>();

    public ApplicationElementaryFile(byte[] data) {
        if (data.length != 4) {
            throw new SmartCardException("An AFL entry has 4 bytes. Length=" + data.length);
        }
        if ((data[0] & 0x07) != 0) {
            throw new SmartCardException("Bits 3-1 of the AFL SFI byte must be zero: " + Util.byteArrayToHexString(data));
        }
        this.sfi = new ShortFileIdentifier((data[0] & 0xF8) >>> 3);
        this.startRecordNumber = Util.byteToInt(data[1]);
        this.endRecordNumber = Util.byteToInt(data[2]);
        this.numRecordsInvolvedInOfflineDataAuthentication = Util.byteToInt(data[3]);
        if (startRecordNumber == 0 || endRecordNumber < startRecordNumber
                || numRecordsInvolvedInOfflineDataAuthentication > endRecordNumber - startRecordNumber + 1) {
            throw new SmartCardException("Invalid AFL entry: " + Util.byteArrayToHexString(data));
        }
    }

    public ShortFileIdentifier getSFI() {
        return sfi;
    }

    public int getStartRecordNumber() {
        return startRecordNumber;
    }

    public int getEndRecordNumber() {
        return endRecordNumber;
    }

    public int getNumRecordsInvolvedInOfflineDataAuthentication() {
        return numRecordsInvolvedInOfflineDataAuthentication;
    }

    /** Keeps the record read under its number; a record outside this entry's range throws. */
    public void setRecord(int recordNumber, Record record) {
        if (recordNumber < startRecordNumber || recordNumber > endRecordNumber) {
            throw new SmartCardException("Record " + recordNumber + " is not in SFI " + sfi + " records " + startRecordNumber + "-" + endRecordNumber);
        }
        records.put(recordNumber, record);
    }

    @Override
    public String toString() {
        return "SFI " + sfi + " records " + startRecordNumber + "-" + endRecordNumber + ", "
                + numRecordsInvolvedInOfflineDataAuthentication + " for offline data authentication, " + records.size() + " read";
    }
}
