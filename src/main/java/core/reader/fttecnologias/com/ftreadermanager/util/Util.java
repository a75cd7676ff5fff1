package core.reader.fttecnologias.com.ftreadermanager.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Locale;

/**
 * Byte, hex, bit and crypto helpers of the EMV kernel. Bits are numbered as in the EMV books: bit 8
 * is the most significant bit of a byte and bit 1 the least.
 */
public class Util {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static final SecureRandom random = new SecureRandom();

    /** Upper-case hex with no separators, e.g. {0x9F, 0x02} gives "9F02"; null gives "". */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >>> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * Hex of either case to bytes; spaces are ignored. An odd number of digits or a character that
     * is not a hex digit throws IllegalArgumentException.
     */
    public static byte[] fromHexString(String hex) {
        String digits = hex.replace(" ", "");
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("Odd number of hex digits: " + hex);
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /** Hex bytes separated by spaces, 16 to a line. */
    public static String prettyPrintHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(i % 16 == 0 ? '\n' : ' ');
            }
            sb.append(HEX[(bytes[i] >>> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    /** Hex bytes separated by spaces on one line, e.g. "A0 00 00 00 03". */
    public static String prettyPrintHexNoWrap(byte[] bytes) {
        return prettyPrintHex(bytes).replace('\n', ' ');
    }

    /** The byte as an unsigned value, 0 to 255. */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /** Two bytes as an unsigned big-endian value, e.g. 01 02 gives 258. */
    public static int byteToInt(byte first, byte second) {
        return ((first & 0xFF) << 8) | (second & 0xFF);
    }

    /** Two bytes as a signed short, the form status words are compared in: 90 00 gives (short) 0x9000. */
    public static short byte2Short(byte first, byte second) {
        return (short) byteToInt(first, second);
    }

    /** Up to four bytes as a big-endian value; an empty array gives 0. */
    public static int byteArrayToInt(byte[] bytes) {
        if (bytes.length > 4) {
            throw new IllegalArgumentException("More than 4 bytes: " + bytes.length);
        }
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * Decimal digits read from the hex form of a numeric (BCD) value, e.g. "0840" gives 840. A
     * non-decimal digit throws NumberFormatException.
     */
    public static int binaryHexCodedDecimalToInt(String bcd) {
        for (int i = 0; i < bcd.length(); i++) {
            if (!Character.isDigit(bcd.charAt(i))) {
                throw new NumberFormatException("Not BCD: " + bcd);
            }
        }
        return Integer.parseInt(bcd);
    }

    /** Whether bit (8 = most significant, 1 = least) is set. */
    public static boolean isBitSet(byte b, int bit) {
        checkBit(bit);
        return (b & (1 << (bit - 1))) != 0;
    }

    /** The byte with bit (8 = most significant, 1 = least) set or cleared. */
    public static byte setBit(byte b, int bit, boolean on) {
        checkBit(bit);
        int mask = 1 << (bit - 1);
        return (byte) (on ? (b | mask) : (b & ~mask));
    }

    private static void checkBit(int bit) {
        if (bit < 1 || bit > 8) {
            throw new IllegalArgumentException("Bit must be 1 to 8: " + bit);
        }
    }

    /** Printable ASCII (20 to 7E) kept, every other byte shown as '.'. */
    public static String getSafePrintChars(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            sb.append(b >= 0x20 && b < 0x7F ? (char) b : '.');
        }
        return sb.toString();
    }

    public static byte[] copyByteArray(byte[] bytes) {
        return bytes.clone();
    }

    public static byte[] generateRandomBytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    /** Today as EMV numeric YYMMDD in three bytes, e.g. 2026-03-09 gives 26 03 09. */
    public static byte[] getCurrentDateAsNumericEncodedByteArray() {
        Calendar now = Calendar.getInstance();
        return fromHexString(String.format(Locale.US, "%02d%02d%02d", now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
    }

    public static byte[] calculateSHA1(byte[] data) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-1").digest(data);
    }

    /**
     * RSA recovery as EMV Book 2 uses it: data ^ exponent mod modulus, all three big-endian
     * unsigned, the result left-padded with zeros to the modulus length.
     */
    public static byte[] performRSA(byte[] data, byte[] exponent, byte[] modulus) {
        BigInteger n = new BigInteger(1, modulus);
        byte[] result = new BigInteger(1, data).modPow(new BigInteger(1, exponent), n).toByteArray();
        byte[] padded = new byte[modulus.length];
        int copy = Math.min(result.length, padded.length);
        System.arraycopy(result, result.length - copy, padded, padded.length - copy, copy);
        return padded;
    }
}
