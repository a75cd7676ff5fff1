package core.reader.fttecnologias.com.customutils.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.UUID;

import core.reader.fttecnologias.com.ftreadermanager.BuildConfig;

/**
 * Shared helpers of the library: logging, the host application's package, hex and byte
 * conversions, EMV bit access (byte numbers from 1, bit 8 the most significant), padding,
 * PAN masking and ISO 8583 amounts (12 digits, two implied decimals).
 */
public class CustomUtils {

    /** "00" to "FF", indexed by the byte value. */
    public static final String[] HEX_TABLE = new String[256];

    static {
        for (int i = 0; i < 256; i++) {
            HEX_TABLE[i] = String.format(Locale.US, "%02X", i);
        }
    }

    /** Level 'E'/'e' error, 'W'/'w' warning, 'D'/'d' debug, 'V'/'v' verbose, any other info. */
    public static void printLog(char level, String tag, String message) {
        int priority;
        switch (Character.toUpperCase(level)) {
            case 'E': priority = Log.ERROR; break;
            case 'W': priority = Log.WARN; break;
            case 'D': priority = Log.DEBUG; break;
            case 'V': priority = Log.VERBOSE; break;
            default: priority = Log.INFO; break;
        }
        Log.println(priority, tag, message == null ? "null" : message);
    }

    /** The library's build type: "DEBUG" for a debug build, else its BUILD_TYPE upper-cased. */
    public static String getAppBuildType() {
        return BuildConfig.DEBUG ? "DEBUG" : BuildConfig.BUILD_TYPE.toUpperCase(Locale.US);
    }

    public static String getApplicationPackage(Context context) {
        return context.getApplicationContext().getPackageName();
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /** A new random installation id; the caller stores it, so it is made once per installation. */
    public static String generateDeviceID(Activity activity) {
        return UUID.randomUUID().toString();
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrBlank(String value) {
        return isBlank(value) || value.equalsIgnoreCase("null");
    }

    public static String trim(String value) {
        return value == null ? null : value.trim();
    }

    /** Removes every occurrence of remove; an empty remove leaves the text as it is. */
    public static String remove(String value, String remove) {
        if (value == null || remove == null || remove.isEmpty()) {
            return value;
        }
        return value.replace(remove, "");
    }

    /** Bounds are clipped to the text; null stays null. */
    public static String substring(String value, int start, int end) {
        if (value == null) {
            return null;
        }
        int from = Math.max(0, Math.min(start, value.length()));
        int to = Math.max(from, Math.min(end, value.length()));
        return value.substring(from, to);
    }

    public static String removeNonPrintableChars(String value) {
        return value == null ? null : value.replaceAll("[^\\x20-\\x7E]", "");
    }

    public static String leftPad(String value, int size, String pad) {
        StringBuilder sb = new StringBuilder(value == null ? "" : value);
        while (sb.length() < size) {
            sb.insert(0, pad);
        }
        return sb.toString();
    }

    public static String leftPad(String value, int size, char pad) {
        return leftPad(value, size, String.valueOf(pad));
    }

    public static String rightPad(String value, int size, String pad) {
        StringBuilder sb = new StringBuilder(value == null ? "" : value);
        while (sb.length() < size) {
            sb.append(pad);
        }
        return sb.toString();
    }

    public static String rightPad(String value, int size, char pad) {
        return rightPad(value, size, String.valueOf(pad));
    }

    public static byte[] hexStringToByteArray(String hex) {
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i + 1 < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    public static String bytesToHexStr(byte[] bytes) {
        return bytes == null ? "" : bytesToHexStr(bytes, 0, bytes.length);
    }

    /** Upper-case hex of length bytes from offset. */
    public static String bytesToHexStr(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (int i = offset; i < offset + length; i++) {
            sb.append(HEX_TABLE[bytes[i] & 0xFF]);
        }
        return sb.toString();
    }

    public static String byteToHex(byte b) {
        return HEX_TABLE[b & 0xFF];
    }

    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex, 16);
    }

    /** "00010111" gives "17"; callers pad the result. */
    public static String binaryToHex(String binary) {
        return Integer.toHexString(Integer.parseInt(binary, 2)).toUpperCase(Locale.US);
    }

    public static String intToHexInt(int value) {
        return Integer.toHexString(value).toUpperCase(Locale.US);
    }

    public static int hexIntToInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    public static String decDigitToHex(int digit) {
        return Integer.toHexString(digit).toUpperCase(Locale.US);
    }

    public static int hexDigitToDec(char digit) {
        return Character.digit(digit, 16);
    }

    /** Hex-encoded ASCII text back to text. */
    public static String hexStringToString(String hex) {
        byte[] bytes = hexStringToByteArray(hex);
        return new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** XORs second into first, in place, over the shorter length; returns first. */
    public static byte[] arrayXOR(byte[] first, byte[] second) {
        for (int i = 0; i < Math.min(first.length, second.length); i++) {
            first[i] ^= second[i];
        }
        return first;
    }

    /** byteNumber counts from 1, bit from 1 (least significant) to 8; any other bit is not set. */
    public static boolean isBitSetForEmv(byte[] bytes, int byteNumber, int bit) {
        if (bytes == null || byteNumber < 1 || byteNumber > bytes.length || bit < 1 || bit > 8) {
            return false;
        }
        return (bytes[byteNumber - 1] & (1 << (bit - 1))) != 0;
    }

    public static void setBitForEmv(byte[] bytes, int byteNumber, int bit, boolean value) {
        if (bytes == null || byteNumber < 1 || byteNumber > bytes.length || bit < 1 || bit > 8) {
            return;
        }
        if (value) {
            bytes[byteNumber - 1] |= (byte) (1 << (bit - 1));
        } else {
            bytes[byteNumber - 1] &= (byte) ~(1 << (bit - 1));
        }
    }

    /** Clears a bit counted from 1 at the most significant bit of the first byte (bit 9 is byte 2's b8). */
    public static void unSetBit(int position, byte[] bytes) {
        int index = (position - 1) / 8;
        if (position < 1 || index >= bytes.length) {
            return;
        }
        bytes[index] &= (byte) ~(0x80 >> ((position - 1) % 8));
    }

    public static boolean odd(int value) {
        return value % 2 != 0;
    }

    /** Bytes that hold the given number of BCD digits. */
    public static int bytesToCut(int digits) {
        return (digits + 1) / 2;
    }

    /** The PIN digits packed two to a byte into size bytes; the nibbles after the PIN take pad's low nibble. */
    public static byte[] getPaddedCharArrayForPin(char[] pin, int size, byte pad) {
        byte[] out = new byte[size];
        java.util.Arrays.fill(out, pad);
        int nibbles = size * 2;
        for (int i = 0; i < nibbles; i++) {
            int nibble = i < pin.length ? Character.digit(pin[i], 16) : (pad & 0x0F);
            if (i % 2 == 0) {
                out[i / 2] = (byte) ((out[i / 2] & 0x0F) | (nibble << 4));
            } else {
                out[i / 2] = (byte) ((out[i / 2] & 0xF0) | nibble);
            }
        }
        return out;
    }

    /** The 12 rightmost PAN digits without the check digit, left-padded with 0. */
    public static String get12RightMostFromPAN(String pan) {
        String digits = pan.substring(0, pan.length() - 1);
        if (digits.length() > 12) {
            digits = digits.substring(digits.length() - 12);
        }
        return leftPad(digits, 12, '0');
    }

    private static String panDigits(byte[] panBytes) {
        String hex = bytesToHexStr(panBytes);
        int end = hex.indexOf('F');
        return end < 0 ? hex : hex.substring(0, end);
    }

    /** The PAN with all but its first six and last four digits as '*', padding nibbles kept. */
    public static String getObfuscatedPanFromBytes(byte[] panBytes) {
        String hex = bytesToHexStr(panBytes);
        String digits = panDigits(panBytes);
        StringBuilder sb = new StringBuilder(hex);
        for (int i = 6; i < digits.length() - 4; i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /** Drops the trailing padding character from a masked PAN. */
    public static String getObfuscatedPAN(String pan, char padding) {
        if (pan == null) {
            return null;
        }
        int end = pan.length();
        while (end > 0 && Character.toUpperCase(pan.charAt(end - 1)) == Character.toUpperCase(padding)) {
            end--;
        }
        return pan.substring(0, end);
    }

    public static String getCardPANBin(byte[] panBytes) {
        return panDigits(panBytes).substring(0, 6);
    }

    /** The two digits after the six-digit BIN (an eight-digit IIN). */
    public static String getCardPANAdditional(byte[] panBytes) {
        return panDigits(panBytes).substring(6, 8);
    }

    public static String getCardPANTail(byte[] panBytes) {
        String digits = panDigits(panBytes);
        return digits.substring(digits.length() - 4);
    }

    /** Amount as 12 digits of cents (ISO 8583 field 4). */
    public static String doubleAmountToIso(double amount) {
        long cents = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
        return leftPad(String.valueOf(cents), 12, '0');
    }

    public static double isoAmountToDouble(String isoAmount) {
        return new BigDecimal(isoAmount.trim()).movePointLeft(2).doubleValue();
    }

    /** An amount text ("1234.5" or "1234,5") as shown to the user: "1,234.50". */
    public static String obfuscateAmount(String amount) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(new BigDecimal(amount.trim().replace(",", ".")));
    }
}
