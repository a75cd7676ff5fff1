package core.reader.fttecnologias.com.ftreadermanager.emv;

import java.io.ByteArrayOutputStream;

/**
 * Command APDUs of the EMV flow (EMV Book 1 11.3, Book 3 6.5), each with its Le of 00 so the card
 * returns all it has. Commands with data are case 4: CLA INS P1 P2 Lc data Le.
 */
public class EMVAPDUCommands {

    /** SELECT by DF name, first or only occurrence: 00 A4 04 00 Lc name 00. */
    public static byte[] selectAPP(byte[] dfName) {
        return command(0x00, 0xA4, 0x04, 0x00, dfName);
    }

    /**
     * GET PROCESSING OPTIONS: 80 A8 00 00 Lc 83 L data 00, the data being the terminal's values
     * for the PDOL, or none when the card gave no PDOL.
     */
    public static byte[] getProcessingOpts(DOL pdol, EMVApplication application) {
        byte[] values = pdol == null ? new byte[0] : EMVTerminal.constructDOLResponse(pdol, application);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(0x83);
        if (values.length > 0x7F) {
            data.write(0x81);
        }
        data.write(values.length);
        data.write(values, 0, values.length);
        return command(0x80, 0xA8, 0x00, 0x00, data.toByteArray());
    }

    /** READ RECORD: 00 B2 record (SFI << 3 | 4) 00, P2 bits 3-1 = 100 meaning P1 is a record number. */
    public static byte[] readRecord(int recordNumber, int sfi) {
        return command(0x00, 0xB2, recordNumber, (sfi << 3) | 0x04, null);
    }

    /** GET DATA: 80 CA P1 P2 00, P1 P2 being the tag of the data object wanted. */
    public static byte[] getData(byte p1, byte p2) {
        return command(0x80, 0xCA, p1 & 0xFF, p2 & 0xFF, null);
    }

    /** GET DATA for the PIN Try Counter (9F17). */
    public static byte[] getPINTryConter() {
        return getData((byte) 0x9F, (byte) 0x17);
    }

    /** GET DATA for the Application Transaction Counter (9F36). */
    public static byte[] getApplicationTransactionCounter() {
        return getData((byte) 0x9F, (byte) 0x36);
    }

    /** GET DATA for the Last Online ATC Register (9F13). */
    public static byte[] getLastOnlineATCRegister() {
        return getData((byte) 0x9F, (byte) 0x13);
    }

    /** GET DATA for the Log Format (9F4F). */
    public static byte[] getLogFormat() {
        return getData((byte) 0x9F, (byte) 0x4F);
    }

    private static byte[] command(int cla, int ins, int p1, int p2, byte[] data) {
        ByteArrayOutputStream apdu = new ByteArrayOutputStream();
        apdu.write(cla);
        apdu.write(ins);
        apdu.write(p1);
        apdu.write(p2);
        if (data != null && data.length > 0) {
            apdu.write(data.length);
            apdu.write(data, 0, data.length);
        }
        apdu.write(0x00);
        return apdu.toByteArray();
    }
}
