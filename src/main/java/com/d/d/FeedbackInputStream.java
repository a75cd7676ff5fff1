/*
 * Decrypts a stream of 8-byte blocks with a keyed round function, using four key words built from
 * the first two key ints, and optionally chains each block with the previous ciphertext when mode
 * is 3. Every read method goes through fillBuffer, which keeps one byte of lookahead so it can
 * tell when the current block is the last one. On the last block it strips the padding whose count
 * is held in the final decrypted byte. decryptBlock works in place on the shared block array.
 */
package com.d.d;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FeedbackInputStream extends FilterInputStream {

    /**
     * Narrowed to short once; in decryptBlock it is promoted to int when multiplied by the round
     * count.
     */
    private static final short DELTA = (short) (((Math.sqrt(5.0d) - 1.0d) * Math.pow(2.0d, 15.0d)));

    private byte[] block = new byte[8];

    /**
     * Starting at 8, one past the block, makes the first fillBuffer call read and decrypt a block.
     */
    private int pos = 8;

    private int limit = 8;

    /**
     * Integer.MAX_VALUE means no lookahead byte has been read yet; in.read() only returns -1 to
     * 255, so real data cannot equal it.
     */
    private int nextByte = Integer.MAX_VALUE;

    private int rounds;

    private int keyA;

    private int keyB;

    private int keyC;

    private int keyD;

    private int mode;

    private byte[] iv = new byte[8];
    /**
     * Keeps the ciphertext of the block being decrypted so that in mode 3 it can become the
     * chaining value for the next block.
     */
    private byte[] prevBlock = new byte[8];

    public FeedbackInputStream(InputStream in, int[] key, int functionIndex, byte[] iv, int rounds, int mode) throws IOException {
        super(in);
        // Clamped to 5..16, so 3 becomes 5 and 20 becomes 16.
        this.rounds = Math.min(Math.max(rounds, 5), 16);
        this.mode = mode;

        // Mode 3 chains each block with the previous encrypted block.
        if (mode == 3) {
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }

        // Derive the four key parts from the first two key values
        long keyHead = ((((long) key[0]) & 0xffffffffL) << 32) | ((long) key[1] & 0xffffffffL);

        // Only key[0] and key[1] are read. For functionIndex 0, keyA is key[1] and keyC is key[0],
        // while keyB and keyD mix DELTA with keyHead shifted right by 3. Otherwise keyB is
        // functionIndex times key[1], keyC is functionIndex xor key[1], and keyD is key[0].
        if (functionIndex == 0) {
            keyA = (int) keyHead;
            long shifted = keyHead >> 3;
            keyB = (int) ((DELTA * shifted) >> 32);
            keyC = (int) (keyHead >> 32);
            keyD = (int) (DELTA + shifted);
        } else {
            keyA = (int) keyHead;
            keyB = functionIndex * keyA;
            keyC = functionIndex ^ keyA;
            keyD = (int) (keyHead >> 32);
        }
    }

    public int read() throws IOException {
        fillBuffer();
        if (pos >= limit) {
            return -1;
        }
        return block[pos++] & 0xFF;
    }

    /**
     * Copies one byte at a time through fillBuffer, so one request can span blocks. At the end of
     * data it returns i - off, the count copied, or -1 if nothing was copied.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        final int max = off + len;
        for (int i = off; i < max; i++) {
            fillBuffer();
            if (pos >= limit) {
                if (i == off) {
                    return -1;
                } else {
                    return len - (max - i);
                }
            }
            b[i] = block[pos++];
        }
        return len;
    }

    public long skip(long n) throws IOException {
        long i = 0;
        while (i < n) {
            if (read() == -1) {
                break;
            }
            i++;
        }
        return i;
    }

    public int available() throws IOException {
        fillBuffer();
        return limit - pos;
    }

    public boolean markSupported() {
        return false;
    }

    private void decryptBlock() {

        if (mode == 3) {
            System.arraycopy(block, 0, prevBlock, 0, block.length);
        }

        // Read two 32 bit values from block
        int v0 = ((block[0] << 24) & 0xFF000000)
                + ((block[1] << 16) & 0x00FF0000)
                + ((block[2] << 8) & 0x0000FF00)
                + (block[3] & 0x000000FF);
        int v1 = ((block[4] << 24) & 0xFF000000)
                + ((block[5] << 16) & 0x00FF0000)
                + ((block[6] << 8) & 0x0000FF00)
                + (block[7] & 0x000000FF);

        // Rounds run with constants DELTA * rounds down to DELTA * 1, so for 5 rounds the
        // multipliers are 5, 4, 3, 2, 1. Each round updates v1 first, then updates v0 using the
        // new v1.
        for (int i = 0; i < rounds; i++) {
            v1 = v1 - (keyC + (v0 << 4) ^ v0 + DELTA * (rounds - i) ^ keyD + (v0 >>> 5));
            v0 = v0 - (keyA + (v1 << 4) ^ v1 + DELTA * (rounds - i) ^ keyB + (v1 >>> 5));
        }

        // Write out the 2 results
        block[0] = (byte) (v0 >> 24);
        block[1] = (byte) (v0 >> 16);
        block[2] = (byte) (v0 >> 8);
        block[3] = (byte) (v0 >> 0);

        block[4] = (byte) (v1 >> 24);
        block[5] = (byte) (v1 >> 16);
        block[6] = (byte) (v1 >> 8);
        block[7] = (byte) (v1 >> 0);

        // XOR with the previous ciphertext (the iv for the first block), then keep this block's
        // ciphertext as the next chaining value.
        if (mode == 3) {
            for (int i = 0; i < 8; i++) {
                block[i] = (byte) (block[i] ^ iv[i]);
            }
            System.arraycopy(prevBlock, 0, iv, 0, prevBlock.length);
        }
    }

    private int fillBuffer() throws IOException {
        if (nextByte == Integer.MAX_VALUE) {
            // This should only happen the first time fillBuffer is called.
            nextByte = in.read();
        }

        if (pos == 8) {
            // Need to read and decrypt the block.
            block[0] = (byte) nextByte;
            // An empty stream, or a read after a final block with a pad count of 0, reaches here
            // with nextByte -1 and throws instead of returning -1.
            if (nextByte < 0) {
                throw new IllegalStateException("unexpected block size");
            }

            int paddingBytes;
            int iter = 1;
            do {
                int n = in.read(block, iter, 8 - iter);
                if (n <= 0) {
                    break;
                }
                iter += n;
            } while (iter < 8);
            // Reads may return fewer bytes than asked, so the loop above keeps reading; a trailing
            // partial block is rejected.
            if (iter < 8) {
                throw new IllegalStateException("unexpected block size");
            }
            decryptBlock();

            // Check the next byte.
            nextByte = in.read();

            pos = 0;
            if (nextByte >= 0) {
                limit = 8;
            } else {
                // Last block in stream. Determine the number of padding bytes.
                paddingBytes = (block[7] & 0xff);
                // For example, a final byte of 3 gives a limit of 5, so only bytes 0 to 4 are
                // delivered.
                limit = 8 - paddingBytes;
            }
        }
        return limit;
    }
}
