package core.reader.fttecnologias.com.customutils.util;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Block cipher helpers for the DUKPT data and PIN encryption and the key exchange: triple DES
 * (CBC, zero IV) and AES (CBC), both without padding, so data that is not a whole number of blocks
 * is filled up with the filler byte first.
 */
public class CryptoUtility {

    public enum keyLength {
        kl128Bits(16), kl192Bits(24), kl256Bits(32);

        private final int bytes;

        keyLength(int bytes) {
            this.bytes = bytes;
        }
    }

    private static byte[] fill(byte[] data, int blockSize, int filler) {
        int length = (data.length + blockSize - 1) / blockSize * blockSize;
        byte[] filled = Arrays.copyOf(data, Math.max(length, blockSize));
        Arrays.fill(filled, data.length, filled.length, (byte) filler);
        return filled;
    }

    /** A double-length (16-byte) key becomes the triple-length key K1 K2 K1. */
    private static byte[] tripleDESKey(byte[] key) {
        return key.length == 16 ? concat(key, Arrays.copyOf(key, 8)) : key;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] run(String transformation, String algorithm, int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, new SecretKeySpec(key, algorithm), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Triple DES in CBC mode with a zero IV; the data is zero-filled to whole 8-byte blocks. */
    public static byte[] tripleDESHEXEncryptCBC(byte[] data, byte[] key) {
        return run("DESede/CBC/NoPadding", "DESede", Cipher.ENCRYPT_MODE, tripleDESKey(key), new byte[8], fill(data, 8, 0));
    }

    /** Decrypts hex data with a hex triple DES key (CBC, zero IV) and gives the clear data in hex. */
    public static String tripleDESHEXDecrypt(String hexData, String hexKey) {
        return CustomUtils.bytesToHexStr(run("DESede/CBC/NoPadding", "DESede", Cipher.DECRYPT_MODE,
                tripleDESKey(CustomUtils.hexStringToByteArray(hexKey)), new byte[8], CustomUtils.hexStringToByteArray(hexData)));
    }

    /** AES in CBC mode; data that is not whole 16-byte blocks is filled up with the filler byte. */
    public static byte[] AESEncrypt(byte[] key, byte[] iv, byte[] data, int filler) {
        return run("AES/CBC/NoPadding", "AES", Cipher.ENCRYPT_MODE, key, iv, fill(data, 16, filler));
    }

    /**
     * Decrypts hex data with a hex AES key in CBC mode, like AESEncrypt, and gives the clear data in
     * hex. The hex IV is zero-filled to 16 bytes, so "0" gives a zero IV.
     */
    public static String AESDecrypt(String hexKey, String iv, String hexData, int filler) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(CustomUtils.hexStringToByteArray(hexKey), "AES"),
                    new IvParameterSpec(fill(CustomUtils.hexStringToByteArray(iv), 16, 0)));
            return CustomUtils.bytesToHexStr(cipher.doFinal(fill(CustomUtils.hexStringToByteArray(hexData), 16, filler)));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** A random key of the given length, in hex. */
    public static String generateRandomKey(keyLength length) {
        byte[] key = new byte[length.bytes];
        new SecureRandom().nextBytes(key);
        return CustomUtils.bytesToHexStr(key);
    }
}
