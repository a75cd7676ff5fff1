package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagAndLength;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The card's transaction log (EMV Book 3 Annex D): records read from the Log Entry file, each cut
 * into values by the Log Format, a DOL whose lengths add up to the record length.
 */
public class TransactionLog {

    private final LogFormat logFormat;
    private final List<Record> records = new ArrayList<>();

    public TransactionLog(LogFormat logFormat) {
        this.logFormat = logFormat;
    }

    /** Cuts one READ RECORD answer into a record; data shorter than the log format throws. */
    public void addRecord(byte[] data) {
        records.add(new Record(logFormat, data));
    }

    public boolean isEmpty() {
        return records.isEmpty();
    }

    public List<Record> getRecords() {
        return Collections.unmodifiableList(records);
    }

    /** One logged transaction: each value of the log format, in its order. */
    public static class Record {

        private final Map<Tag, byte[]> values = new LinkedHashMap<>();

        Record(LogFormat logFormat, byte[] data) {
            if (data.length < logFormat.getRecordLength()) {
                throw new SmartCardException("Log record has " + data.length + " bytes, the log format needs " + logFormat.getRecordLength());
            }
            int offset = 0;
            for (TagAndLength tagAndLength : logFormat.getTagAndLengthList()) {
                values.put(tagAndLength.getTag(), Arrays.copyOfRange(data, offset, offset + tagAndLength.getLength()));
                offset += tagAndLength.getLength();
            }
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<Tag, byte[]> entry : values.entrySet()) {
                sb.append(entry.getKey().getTagHexID()).append('=').append(Util.byteArrayToHexString(entry.getValue())).append(' ');
            }
            return sb.toString().trim();
        }
    }
}
