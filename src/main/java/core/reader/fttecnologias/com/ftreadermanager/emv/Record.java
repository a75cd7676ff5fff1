package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.util.Util;

/**
 * One record read from an application elementary file: the READ RECORD answer data (the record
 * template 70), its number, and whether it is part of the static data for offline data
 * authentication.
 */
public class Record {

    private final byte[] rawData;
    private final int recordNumber;
    private final boolean involvedInOfflineDataAuthentication;

    public Record(byte[] rawData, int recordNumber, boolean involvedInOfflineDataAuthentication) {
        this.rawData = rawData.clone();
        this.recordNumber = recordNumber;
        this.involvedInOfflineDataAuthentication = involvedInOfflineDataAuthentication;
    }

    @Override
    public String toString() {
        return "Record " + recordNumber + (involvedInOfflineDataAuthentication ? " (offline data authentication) " : " ")
                + Util.byteArrayToHexString(rawData);
    }
}
