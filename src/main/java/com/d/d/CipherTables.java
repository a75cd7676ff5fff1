/*
 * Builds byte-substitution and column-mix lookup tables once in the static initializer, then uses
 * them to expand a 16-byte key into round-key words and to derive a matching decryption schedule.
 * decryptKey calls expandKey, reverses the order of the four-word groups and passes every inner
 * group through the table column mix. Class initialization fills the tables before either static
 * method can run. split2Bits is a standalone helper that unpacks an int into 2-bit fields.
 */
package com.d.d;

public class CipherTables {
    static final byte[] sbox = new byte[256];
    static final byte[] invSbox = new byte[256];
    /**
     * Indexed by a substitution output s = sbox[v], each entry holds 14v, 9v, 13v, 11v from the
     * high byte down; table1..table3 are table0 rotated right by 8, 16 and 24 bits.
     */
    static final int[] table0 = new int[256];
    static final int[] table1 = new int[256];
    static final int[] table2 = new int[256];
    static final int[] table3 = new int[256];
    /**
     * Each four-word group after the first consumes one entry, so expandKey accepts at most 10
     * rounds before indexing past this array.
     */
    private static int[] rcon = new int[10];

    /**
     * Example: val = 0x1B gives bytes[0] = {3, 2, 1, 0}, lowest bit pair first; bytes[1..3] come
     * from the higher bytes of val.
     */
    public static byte[][] split2Bits(int val) {
        byte[][] bytes = new byte[4][];
        for (int i = 0; i < 4; i++) {
            int temp = val >>> (i << 3);
            bytes[i] = new byte[] {
                    (byte) (temp & 3),
                    (byte) ((temp >> 2) & 3),
                    (byte) ((temp >> 4) & 3),
                    (byte) ((temp >> 6) & 3)
            };
        }
        return bytes;
    }

    static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
        if (key.length != 16) throw new IllegalArgumentException();

        int[] words = new int[(rounds + 1) * 4];
        int word = 0;

        int offset;
        for (offset = 0; word < 4; offset += 4) {
            // Packs key bytes big-endian; the & 255 masks drop sign extension, and the first
            // byte's extension is shifted out by << 24.
            words[word] = ((key[offset] << 24) | (key[offset + 1] & 255) << 16 | (key[offset + 2] & 255) << 8 | key[offset + 3] & 255);
            ++word;
        }

        int index = 4;
        int untilNext = 0;

        int rconIndex;
        for (rconIndex = 0; index < 4 * (rounds + 1); ++index) {
            int temp = words[index - 1];
            if (untilNext == 0) {
                // At every fourth word the previous word is rotated left one byte, each byte
                // substituted, and the next round constant XORed into its top byte.
                temp = (sbox[temp >>> 16 & 255] << 24 | (sbox[temp >>> 8 & 255] & 255) << 16 | (sbox[temp & 255] & 255) << 8 | sbox[temp >>> 24] & 255) ^ rcon[rconIndex];
                untilNext = 4;
                ++rconIndex;
            }

            words[index] = temp ^ words[index - 4];
            --untilNext;
        }

        return words;
    }

    static int[] decryptKey(byte[] key, int rounds) throws IllegalArgumentException {
        int[] enc = expandKey(key, rounds);
        if (key.length != 16) throw new IllegalArgumentException();

        int[] dec = new int[(rounds + 1) * 4];
        // The last encryption group becomes the first decryption group; the loop then walks src
        // backward four words at a time.
        int src = rounds * 4;
        dec[0] = enc[src];
        dec[1] = enc[src + 1];
        dec[2] = enc[src + 2];
        dec[3] = enc[src + 3];
        src -= 4;

        int round;
        int word;
        int mixed;
        int dst;
        for (round = 1; round < rounds; src -= 4) {
            word = enc[src];
            // Looking up table0..3 at sbox[byte] cancels the substitution the tables are indexed
            // by, so this applies the 14/9/13/11 column mix to the raw round-key bytes.
            mixed = table0[sbox[word >>> 24] & 255] ^ table1[sbox[word >>> 16 & 255] & 255] ^ table2[sbox[word >>> 8 & 255] & 255] ^ table3[sbox[word & 255] & 255];
            dst = round++ * 4;
            dec[dst] = mixed;
            mixed = enc[src + 1];
            dec[dst + 1] = table0[sbox[mixed >>> 24] & 255] ^ table1[sbox[mixed >>> 16 & 255] & 255] ^ table2[sbox[mixed >>> 8 & 255] & 255] ^ table3[sbox[mixed & 255] & 255];
            mixed = enc[src + 2];
            dec[dst + 2] = table0[sbox[mixed >>> 24] & 255] ^ table1[sbox[mixed >>> 16 & 255] & 255] ^ table2[sbox[mixed >>> 8 & 255] & 255] ^ table3[sbox[mixed & 255] & 255];
            mixed = enc[src + 3];
            dec[dst + 3] = table0[sbox[mixed >>> 24] & 255] ^ table1[sbox[mixed >>> 16 & 255] & 255] ^ table2[sbox[mixed >>> 8 & 255] & 255] ^ table3[sbox[mixed & 255] & 255];
        }

        // After the loop src is 0 and round equals rounds, so the original key words end the
        // schedule unmixed; for rounds = 10, enc[0..3] lands in dec[40..43].
        dec[round * 4] = enc[src];
        dec[round * 4 + 1] = enc[src + 1];
        dec[round * 4 + 2] = enc[src + 2];
        dec[round * 4 + 3] = enc[src + 3];
        return dec;
    }

    static {
        byte power = 1;
        byte inverse = 1;

        // walk the field's multiplicative group: power *= 3, inverse /= 3
        while (true) {
            // Multiplies by 3 as (x << 1) ^ x, XORing 27 to reduce when the high bit carries out.
            power = (byte) (((power & 128) != 0 ? 27 : 0) ^ (power << 1 ^ power));
            inverse ^= inverse << 1;
            inverse ^= inverse << 2;
            inverse ^= inverse << 4;
            inverse ^= (inverse & 128) != 0 ? 9 : 0;
            byte affine = (byte) (inverse ^ (inverse << 1 | (inverse & 255) >> 7) ^ (inverse << 2 | (inverse & 255) >> 6) ^ (inverse << 3 | (inverse & 255) >> 5) ^ (inverse << 4 | (inverse & 255) >> 4));
            sbox[power & 255] = (byte) (affine ^ 'c');
            if (power == 1) {
                // Zero is never reached by powers of 3, so its entry is set directly; this branch
                // runs once, when the walk returns to 1.
                sbox[0] = 99;

                for (int value = 0; value < 256; ++value) {
                    int index = sbox[value] & 255;
                    invSbox[index] = (byte) value;
                    int times2 = value << 1;
                    // Doubling in the field: XOR with 283 clears bit 8 and reduces by the field
                    // polynomial.
                    if (times2 >= 256) {
                        times2 ^= 283;
                    }
                    int times4 = times2 << 1;
                    if (times4 >= 256) {
                        times4 ^= 283;
                    }
                    int times8 = times4 << 1;
                    if (times8 >= 256) {
                        times8 ^= 283;
                    }
                    int times9 = times8 ^ value;
                    int column = (times2 ^ (times4 ^ times8)) << 24 | times9 << 16 | (times9 ^ times4) << 8 | times9 ^ times2;
                    table0[index] = column;
                    table1[index] = column << 24 | column >>> 8;
                    table2[index] = column << 16 | column >>> 16;
                    table3[index] = column << 8 | column >>> 24;
                }

                // This is 1 << 24, the constant 1 in the top byte; later entries are successive
                // field doublings.
                rcon[0] = 16777216;
                int roundConstant = 1;

                for (int round = 1; round < 10; round++) {
                    roundConstant <<= 1;
                    if (roundConstant >= 256) {
                        roundConstant ^= 283;
                    }
                    rcon[round] = roundConstant << 24;
                }

                break;
            }
        }

    }
}
