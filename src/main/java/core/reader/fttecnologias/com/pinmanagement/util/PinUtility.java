/*
 * Builds and reads 8-byte PIN blocks in the ISO 9564 format 0 layout: a 16-hex-digit PIN field (a
 * 0 nibble, the PIN length as one hex digit, then the PIN padded with the bloqueo digit) is XORed
 * with a PAN field of four zero digits followed by twelve account digits. The builders differ only
 * in how the PIN field or the account digits are supplied, and unPackPinBlock reverses the XOR to
 * recover the PIN.
 */
package core.reader.fttecnologias.com.pinmanagement.util;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.customutils.util.SecureString;

public class PinUtility {


    private static int counterA = 1;
    private static int counterB = 0;


    public static byte[] builPinBloc(String pin, char bloqueo, String tarjeta) {

        String pinField, pan, xorBlock;
        final int PIN_FIELD_LENGTH = 16;

        pinField = "0";
        pinField += CustomUtils.decDigitToHex(pin.length());
        pinField += CustomUtils.rightPad(pin, PIN_FIELD_LENGTH - 2, bloqueo);

        pan = "0000";

        pan += CustomUtils.get12RightMostFromPAN(tarjeta);

        byte[] pinBlock = CustomUtils.hexStringToByteArray(pinField);

        byte[] panBlock = CustomUtils.hexStringToByteArray(pan);
        // pinBlock is returned after this call, so arrayXOR writes its result into its first
        // array. Both arrays are 8 bytes, made from 16 hex digits each.
        CustomUtils.arrayXOR(pinBlock, panBlock);



        int i = counterB + 15;
        counterA = i % 128;
        return pinBlock;
    }


    /**
     * This variant works from the PIN's char array instead of a String. Padding is the hex
     * value of bloqueo passed to getPaddedCharArrayForPin.
     */
    public static byte[] builPinBloc(SecureString pin, char bloqueo, String tarjeta) {
        //Secure String
        String pan;

        String pinLength = "0";
        pinLength += CustomUtils.decDigitToHex(pin.getCharArray().length);

        byte[] pinBlock = new byte[8];
        pinBlock[0] = Byte.parseByte(pinLength, 16);
        // Byte 0 holds the 0 and length nibbles, so 4 digits gives 04, which parses to 4. The
        // other 7 bytes carry the PIN digits and the filler nibble, with Character.digit turning
        // bloqueo F into 15.
        byte[] pinBuffer = CustomUtils.getPaddedCharArrayForPin(pin.getCharArray(), 7, (byte) Character.digit(bloqueo, 16));
        System.arraycopy(pinBuffer, 0, pinBlock, 1, pinBuffer.length);

        pan = "0000";

        pan += CustomUtils.get12RightMostFromPAN(tarjeta);


        byte[] panBlock = CustomUtils.hexStringToByteArray(pan);

        CustomUtils.arrayXOR(pinBlock, panBlock);

        int i = counterA + 25;
        counterB = i % 128;
        return pinBlock;
    }


    public static byte[] builPinBlocWithPartPan(SecureString pin, char bloqueo, String partPan) {
        //Secure String
        String pan;

        String pinLength = "0";
        pinLength += CustomUtils.decDigitToHex(pin.getCharArray().length);

        byte[] pinBlock = new byte[8];
        pinBlock[0] = Byte.parseByte(pinLength, 16);
        byte[] pinBuffer = CustomUtils.getPaddedCharArrayForPin(pin.getCharArray(), 7, (byte) Character.digit(bloqueo, 16));
        System.arraycopy(pinBuffer, 0, pinBlock, 1, pinBuffer.length);

        pan = "0000";

        // partPan is used directly as the twelve account digits. It needs 12 hex digits for
        // panBlock to reach 8 bytes like pinBlock.
        pan += partPan;


        byte[] panBlock = CustomUtils.hexStringToByteArray(pan);

        CustomUtils.arrayXOR(pinBlock, panBlock);

        int i = counterB + 31;
        counterA = i % 128;
        if (i % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return pinBlock;
    }

    public static String unPackPinBlock(byte[] pinBloc, String tarjeta) {

        String pan, pinField;

        pan = "0000";
        pan += CustomUtils.get12RightMostFromPAN(tarjeta);

        byte[] panBlock = CustomUtils.hexStringToByteArray(pan);
        // XOR is its own inverse, so the same PAN field restores the PIN field. This also
        // overwrites the caller's pinBloc array.
        CustomUtils.arrayXOR(pinBloc, panBlock);

        pinField = CustomUtils.bytesToHexStr(pinBloc);

        int length = CustomUtils.hexDigitToDec(pinField.charAt(1));


        int i = counterB + 81;
        counterA = i % 128;
        // The second hex digit is the PIN length. For example, 041234FFFFFFFFFF yields 4 and
        // returns characters 2 to 5, which are 1234, with the padding dropped.
        return CustomUtils.substring(pinField, 2, length + 2);
    }

}
