package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.ShortFileIdentifier;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * Built from two bytes: the first is read as a short file identifier, the second as that file's
 * record count.
 */
public class LogEntry {

    private ShortFileIdentifier sfi;
    private int numberOfRecords;

    /**
     * This class represents a log entry anticipated in the ICC
     * @param firstByte First byte of the log entry
     * @param secondByte Second byte of the log entry
     */
    public LogEntry(byte firstByte, byte secondByte) {
        this.sfi = new ShortFileIdentifier(firstByte);
        // The count comes from a single byte, converted through Util.byteToInt.
        this.numberOfRecords = Util.byteToInt(secondByte);
    }

    public ShortFileIdentifier getSFI() {
        return sfi;
    }

    public int getNumberOfRecords() {
        return numberOfRecords;
    }
}
