/*
 * Carries the outcome of one card command: the payload bytes, the two trailing status bytes, and
 * how the command ended. A constructor fills payload and status, either by splitting one raw
 * response or from separate arrays. Callers then record timing and the cancellation, timeout and
 * record-reading flags through setters. The status getters all read the same two-element array, as
 * single bytes, as one short or as hex text.
 */
package core.reader.fttecnologias.com.ftreadermanager.structs.card;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

public class CardResponse {
    private byte[] data;
    private byte[] sw1sw2;
    private boolean commandCancelled;
    private long startTimeMills;
    private long endTimeMills;
    private long timeTakenMills;
    private boolean timeOutResponse;
    /**
     * Indicates whether this response belongs to a record being read.
     * */
    boolean readingRecord;
    /**
     * Indicates whether the record read is signed.
     * */
    boolean recordSigned;


    /**
     * Every byte except the last two becomes the payload, and the last two become the status:
     * {0x01,0x02,0x90,0x00} gives data {0x01,0x02} and status {0x90,0x00}. Fewer than two bytes
     * makes the copy length negative, and null leaves both data and status null.
     */
    public CardResponse(byte[] sw1sw2) {
        if (sw1sw2 != null) {
            data = new byte[sw1sw2.length - 2];
            System.arraycopy(sw1sw2, 0, data, 0, sw1sw2.length - 2);
            this.sw1sw2 = new byte[2];
            this.sw1sw2[0] = sw1sw2[sw1sw2.length - 2];
            this.sw1sw2[1] = sw1sw2[sw1sw2.length - 1];
        }

        this.commandCancelled = false;
        this.readingRecord = false;
        this.recordSigned = false;
    }

    /**
     * Derives the duration from the two stamps, so start 1000 and end 1250 store 250; an end
     * before the start gives a negative value.
     */
    public void setCommandTimeMills(long startTimeMills, long endTimeMills) {
        this.startTimeMills = startTimeMills;
        this.endTimeMills = endTimeMills;
        this.timeTakenMills = endTimeMills - startTimeMills;
    }

    public boolean isCommandCancelled() {
        return commandCancelled;
    }

    public void setCommandCancelled(boolean commandCancelled) {
        this.commandCancelled = commandCancelled;
    }


    public boolean isTimeOutResponse() {
        return timeOutResponse;
    }

    public void setTimeOutResponse(boolean timeOutResponse) {
        this.timeOutResponse = timeOutResponse;
    }

    public long getStartCommandTimeMills() {
        return startTimeMills;
    }

    public long getEndCommandTimeMills() {
        return endTimeMills;
    }

    public long getTimeTakenCommandMills() {
        return timeTakenMills;
    }

    /**
     * Overwrites only the duration, so afterwards it need not equal end minus start.
     */
    public void setTimeTakenCommand(long timeTakenCommand) {
        this.timeTakenMills = timeTakenCommand;
    }

    /**
     * Builds a response from separate data and status bytes; null data becomes empty.
     *
     * @param data    data
     * @param sw1sw2 sw1 y sw2 del comando
     */

    public CardResponse(byte[] data, byte[] sw1sw2) {
        if (data == null)
            data = new byte[]{};
        // Stores the caller's array itself, so later changes to that array show through getData.
        this.data = data;
        this.sw1sw2 = sw1sw2;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSw1sw2(byte[] sw1sw2) {
        this.sw1sw2 = sw1sw2;
    }

    public byte[] getData() {
        return data;
    }

    public String getHexData() {
        return Util.byteArrayToHexString(getData());
    }

    /**
     * Needs a status array of at least two bytes; the single-array constructor leaves it null when
     * given null.
     */
    public byte getSW1() {
        return sw1sw2[0];
    }

    public byte getSW2() {
        return sw1sw2[1];
    }

    public short getSW() {
        return Util.byte2Short(sw1sw2[0], sw1sw2[1]);
    }


    public byte[] getSw1sw2() {
        return sw1sw2;
    }

    public String getHexSw1Sw2() {
        return CustomUtils.bytesToHexStr(sw1sw2);
    }

    /**
     * When responding to a read record 'true' for a read record command
     * */
    public boolean isReadingRecord() {
        return readingRecord;
    }

    public void setReadingRecord(boolean readingRecord) {
        this.readingRecord = readingRecord;
    }

    /**
     * When responding to a read record 'true' for a read record signed=true command
     * */
    public boolean isRecordSigned() {
        return recordSigned;
    }

    public void setRecordSigned(boolean recordSigned) {
        this.recordSigned = recordSigned;
    }

}
