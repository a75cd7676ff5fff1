/*
 * XORs value into each byte of data whose index bit is set in mask.
 */
package com.d.d;

public class MaskUtil {
    public static void xorMasked(byte[] data, byte value, long mask) {
        for(int i = 0; i < data.length; ++i) {
            if ((1L << i & mask) != 0L) {
                data[i] = (byte) (data[i] ^ value);
            }
        }
    }
}
