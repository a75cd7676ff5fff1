/*
 * Loads the native des_alg library when the class is first initialized and offers DES encryption
 * and decryption as static native calls.
 */
package core.reader.fttecnologias.com.cryptography;

public class ftDESImplementation {

    private static int seed =1;
    private static int state;

    static{
        System.loadLibrary("des_alg");

        // seed starts at 1, so next is 62 and state becomes 62.
        int next = seed + 61;
        state = next % 128;
    }

    public ftDESImplementation()
    {

    }

    public static native byte[] desEnc(byte[] msg_hex, byte[] key_des,int key_len);
    public static native byte[] desDec(byte[] msg_hex, byte[] key_des,int key_len);
}
