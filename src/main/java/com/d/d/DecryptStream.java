/*
 * Decrypts a stream of 8-byte blocks with BlockCipher run in reverse, serving plaintext from a
 * one-block buffer. fillBlock reads a whole block plus one byte of lookahead, processBlock
 * decrypts it in place and, in mode 2, XORs it with the previous ciphertext block (the initial
 * vector for the first), and the read methods copy bytes out of the buffer. The lookahead shows
 * when the current block is the last, whose final byte gives how many padding bytes to drop.
 */
package com.d.d;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that decrypts its input in 8-byte blocks.
 * Mode 2 chains each block with the previous ciphertext block.
 */
public class DecryptStream extends FilterInputStream {
    private final int rounds;
    private byte[] block;
    private byte[] iv, nextIv;
    /**
     * Sentinel for no lookahead read yet; afterwards it holds the next input byte or -1.
     */
    private int nextByte = Integer.MAX_VALUE;

    private KeySchedule keys;
    private int[] words;
    private int pos;
    private int limit;
    private int mode;

    /**
     * @param in encrypted stream to read
     * @param keys key words for the key schedule
     * @param iv initial vector; its first 8 bytes are used when mode is 2
     * @param rounds number of rounds, clamped to 3..16
     * @param inverse passed on to the key schedule
     * @param mode 2 enables block chaining
     * @throws IOException
     */
    public DecryptStream(InputStream in, int[] keys, byte[] iv, int rounds, boolean inverse, int mode) throws IOException {
        super(in);
        // For example, rounds = 20 becomes 16 and rounds = 1 becomes 3.
        this.rounds=Math.min(Math.max(rounds, 3), 16);
        this.block=new byte[8];
        this.iv=new byte[8];
        this.nextIv=new byte[8];
        this.words=new int[2];

        // pos == 8 marks the buffer as consumed, so the first read triggers a block load.
        this.pos=8;
        this.limit=8;

        this.mode=mode;

        if (mode == 2) {
            System.arraycopy(iv, 0, this.iv, 0, 8);
        }
        this.keys=new KeySchedule(keys, this.rounds, true, inverse);
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        fillBlock();
        return this.pos < this.limit ? this.block[this.pos++] & 0xFF : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        final int max = off + len;
        int i = off;
        for (; i < max; i++) {
            fillBlock();
            if (pos >= limit)
                return (i == off) ? -1 : (len - (max - i));
            b [i] = block[pos++];
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        long i=0;
        while (i < n && read() != -1)
            i++;
        return i;
    }

    @Override
    public int available() throws IOException {
        // May block while loading a block; reports only the bytes left in the current block.
        fillBlock();
        return this.limit - this.pos;
    }

    private void processBlock() {
        if (mode == 2) {
            // Saves the ciphertext before it is overwritten; it becomes the chaining value for the
            // next block.
            System.arraycopy(block, 0, nextIv, 0, block.length);
        }
        BlockCipher.encryptBlock(
                ((block[0] << 24) & 0xFF000000) + ((block[1] << 16) & 0xFF0000) +
                        ((block[2] << 8) & 0xFF00) + (block[3] & 0xFF),
                ((block[4] << 24) & 0xFF000000) + ((block[5] << 16) & 0xFF0000) +
                        ((block[6] << 8) & 0xFF00) + (block[7] & 0xFF),
                false,
                this.rounds,
                keys.subkeys,
                keys.sboxes,
                words);
        int w1 = words[0];
        int w2 = words[1];

        block[0] = (byte) (w1 >> 24);
        block[1] = (byte) (w1 >> 16);
        block[2] = (byte) (w1 >> 8);
        block[3] = (byte) w1;

        block[4] = (byte) (w2 >> 24);
        block[5] = (byte) (w2 >> 16);
        block[6] = (byte) (w2 >> 8);
        block[7] = (byte) w2;

        if (mode == 2) {
            for (int i=0; i < 8; i++)
                block[i] ^= iv[i];
            System.arraycopy(nextIv, 0, iv, 0, nextIv.length);
        }
    }

    private int fillBlock() throws IOException {
        if (nextByte == Integer.MAX_VALUE)
            nextByte = this.in.read();

        if (this.pos == 8) {
            block[0] = (byte) nextByte;
            // Also reached on empty input, or on reading past a final block whose padding byte was
            // 0, since pos then reaches 8.
            if (nextByte < 0)
                throw new IllegalStateException("unexpected block size");

            int read = 1;
            do {
                int nread = this.in.read(block, read, 8 - read);
                if (nread <= 0) break;
                read += nread;
            } while (read < 8);
            if (read < 8)
                throw new IllegalStateException("unexpected block size");
            processBlock();
            nextByte = this.in.read();
            this.pos = 0;
            // For example, a last block ending in 3 leaves limit 5, so its final three bytes are
            // never returned.
            this.limit = (nextByte < 0) ?
                    8 - (this.block[8 - 1] & 0xFF) : 8;
        }
        return this.limit;
    }
}
