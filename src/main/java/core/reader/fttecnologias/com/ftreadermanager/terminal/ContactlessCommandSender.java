/*
 * Sends raw APDUs to a contactless card over IsoDep and wraps each reply, or each failure, in a
 * CardResponse stamped with timing and the terminal's cancel state. sendCardCommand can first pad
 * the command with a zero Le through checkAndAddLeIfMissing and then transceives. Any exception,
 * including a command shape rejected by the Le check, becomes a CardResponse with null data
 * flagged as a timeout instead of propagating.
 */
package core.reader.fttecnologias.com.ftreadermanager.terminal;

import android.nfc.tech.IsoDep;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.emv.EMVTerminal;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardResponse;
import core.reader.fttecnologias.com.ftreadermanager.util.Util;

import java.util.concurrent.TimeUnit;

public class ContactlessCommandSender {

    private static final String T_APDU = "ContactlessReaderTAG APDU";

    /**
     * Defaults addLE to true, so every command sent this way gets a zero Le appended when it has
     * none.
     */
    public static CardResponse sendCardCommand(IsoDep tech, byte[] cmd) {
        boolean addLE = true;
        return sendCardCommand(tech, cmd, addLE);
    }

    public static CardResponse sendCardCommand(IsoDep tech, byte[] cmd, boolean addLE) {
        long commandStartTime = System.nanoTime();
        long commandEndTime;
        CardResponse res;
        try {
            if (addLE)
                cmd = checkAndAddLeIfMissing(cmd);

            CustomUtils.printLog('I', T_APDU, "Sending Card Command: " + CustomUtils.bytesToHexStr(cmd));
            // Restarted just before transceive so the Le check and logging above are not timed;
            // the earlier value is only used when an exception reaches the catch block first.
            commandStartTime = System.nanoTime();
            byte[] resData = tech.transceive(cmd);
            commandEndTime = System.nanoTime();
            res = new CardResponse(resData);
            // Both stamps come from System.nanoTime, whose origin is arbitrary, so only their
            // difference in milliseconds is meaningful.
            res.setCommandTimeMills(TimeUnit.NANOSECONDS.toMillis(commandStartTime), TimeUnit.NANOSECONDS.toMillis(commandEndTime));
            res.setCommandCancelled(EMVTerminal.isTerminalProcessCancelledByUser());
            res.setTimeOutResponse(false);
            String resHex = CustomUtils.bytesToHexStr(resData);
            CustomUtils.printLog('I', T_APDU, "Card Command Response: " + resHex + "\n"
                    + "Command time taken Mills: " + res.getTimeTakenCommandMills());
        } catch (Exception e) {
            commandEndTime = System.nanoTime();
            res = new CardResponse(null);
            res.setCommandTimeMills(TimeUnit.NANOSECONDS.toMillis(commandStartTime), TimeUnit.NANOSECONDS.toMillis(commandEndTime));
            res.setCommandCancelled(EMVTerminal.isTerminalProcessCancelledByUser());
            res.setTimeOutResponse(true);
            CustomUtils.printLog('E', T_APDU, "sendCardCommand Exception: " + e.getMessage());
        }
        return res;
    }

    /**
     * If Le is missing, add a zero length Le byte.
     *
     * @param command input command data
     * @return byte array containing Le '00' if needed
     */
    public static byte[] checkAndAddLeIfMissing(byte[] command) {
        if (command == null) {
            throw new IllegalArgumentException("Cmd cannot be null");
        }
        if (command.length < 4) {
            throw new IllegalArgumentException("Cmd length must be >= 4, but was " + command.length);
        }
        else if (command.length == 4) {
            // Case 2 - add one byte to the end
            byte[] inputApdu = new byte[5];
            System.arraycopy(command, 0, inputApdu, 0, command.length);
            inputApdu[4] = 0x00;
            return inputApdu;
        }
        else if (command.length > 5) {
            // Case 3 and 4
            int lc = Util.byteToInt(command[4]);
            // Keeps Lc to the two valid shapes: with N = command.length, Lc = N - 5 means data
            // with no Le and Lc = N - 6 means one trailing Le byte. For N = 12 and Lc = 7 an Le is
            // appended, giving 13 bytes; for N = 13 and Lc = 7 the command comes back unchanged.
            if(       lc < command.length - 6  // more bytes than Lc and Le account for
                    || lc > command.length - 5) { // fewer bytes than Lc announces
                throw new IllegalArgumentException("Lc was " + lc + ", but payload length was " + (command.length - 5) + " (Le presence unknown)");
            }
            // No Le present
            else if(lc == command.length - 5) {
                // add extra byte for Le
                byte[] tmp = new byte[command.length + 1];
                System.arraycopy(command, 0, tmp, 0, command.length);
                tmp[tmp.length - 1] = 0x00;
                return tmp;
            }
        }

        // Reached for a 5-byte command, which is treated as already carrying its Le, and for
        // longer commands whose last byte is already Le.
        return command;
    }
}
