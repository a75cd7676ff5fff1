/*
 * Gives Java code static native methods for AES block and buffer encryption and decryption, backed
 * by the ft_aes_alg library. The static initializer loads that library the first time the class is
 * used.
 */
package core.reader.fttecnologias.com.cryptography;

public class ftAESImplementation {

    private static int seed;
    private static int state = 1;

    static {
        // This runs when the class is initialized, before any native method can be called. If the
        // library is not found, loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("ft_aes_alg");
        // seed has no initializer, so it is 0 here. next is 7, and state becomes 7, replacing its
        // initial 1.
        int next = seed + 7;
        state = next % 128;
    }

    public ftAESImplementation()
    {

    }

    //Native methods
    public static native byte[] ftAESEncryptBlock(byte[] data, byte[] key, int key_byte_size, int key_bit_size, byte[] output);
    public static native byte[] ftAESDecryptBlock(byte[] data, byte[] key, int key_byte_size, int key_bit_size, byte[] output);
    /**
     * Unlike the block variants, these also take mode and out_size.
     */
    public static native byte[] ftAESEncrypt(byte[] data, byte[] key, int key_byte_size, int key_bit_size, byte[] output, int mode, int out_size);
    public static native byte[] ftAESDecrypt(byte[] data, byte[] key, int key_byte_size, int key_bit_size, byte[] output, int mode, int out_size);
}
