/*
 * Decrypts a stream in fixed blocks of 4 to 8 bytes by XORing each block with bytes of a keystream
 * word from KeyState, using two 4-word states seeded from the constructor arguments XORed with
 * xorMask. fill reads one block plus a lookahead byte and applies the keystream, and the read
 * methods serve bytes from the buffer. The keystream advances once per block, so blocks must be
 * decrypted in order from the start.
 */
package com.d.d;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A read-only InputStream that decrypts its input block by block, XORing each block
 * with a keystream produced by two seeded states.
 */

public class EncryptedFile extends FilterInputStream {
    private final int blockSize;
    private long[] stateA;
    private long[] stateB;
    private short keyIndex;
    private byte[] buffer;
    private int pos, limit, peek = Integer.MAX_VALUE;

    public EncryptedFile(InputStream stream, int seedA, int seedB, short requestedBlockSize, int seedBLow, int xorMask) throws IOException {
        super(stream);
        this.blockSize = Math.min(Math.max(requestedBlockSize, 4), 8);
        this.buffer = new byte[this.blockSize];
        this.stateA = new long[4];
        this.stateB = new long[4];
        this.pos = this.blockSize;
        this.limit = this.blockSize;
        // The block size is mixed into stateA's seed, so the same seeds with a different size give
        // a different keystream.
        stateA = KeyState.expand(seedA ^ xorMask, blockSize ^ xorMask);
        stateB = KeyState.expand(seedB ^ xorMask, seedBLow ^ xorMask);
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        this.fill();
        return pos < limit
                ? buffer[pos++] & 255
                : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int end = off + len;
        int i = 0;
        for (i = off; i < end; ++i) {
            this.fill();
            if (pos >= limit) return (i == off) ? -1 : len - (end - i);
            b[i] = this.buffer[pos++];
        }

        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped;
        for (skipped = 0L; skipped < n && this.read() != -1; ++skipped) {
        }
        return skipped;
    }

    @Override
    public int available() throws IOException {
        this.fill();
        return this.limit - this.pos;
    }

    private void applyKeystream() {
        // step overwrites word (keyIndex + 3) % 4, so the word used below was last set while
        // keyIndex was one higher; for the first block that is stateA[0], the raw seed.
        KeyState.step(this.stateA, this.stateB, this.keyIndex);

        for (int i = 0; i < this.blockSize; ++i) {
            // Key byte i is the i-th lowest byte of the word; the sign-extended buffer byte is
            // truncated back to 8 bits.
            long keyByte = this.stateA[this.keyIndex] >> (i << 3) & 255L;
            this.buffer[i] = (byte) ((int) ((long) this.buffer[i] ^ keyByte));
        }
        this.keyIndex = (short) ((this.keyIndex + (short) 1) % 4);
    }

    private int fill() throws IOException {
        if (peek == Integer.MAX_VALUE) {
            peek = in.read();
        }
        if (pos == this.blockSize) {
            this.buffer[0] = (byte) peek;
            if (peek < 0) {
                // Also reached on empty input, or on reading past a final block whose padding byte
                // was 0.
                throw new IllegalStateException("unexpected block size");
            }
            int filled = 1;
            int count;
            do {
                count = this.in.read(this.buffer, filled, this.blockSize - filled);
                if (count <= 0) {
                    break;
                }
                filled += count;
            } while (filled < this.blockSize);

            if (filled < this.blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            applyKeystream();
            peek = in.read();
            pos = 0;
            // the last block's final byte holds the padding length
            if (peek < 0) {
                // For example, blockSize 8 with a final byte of 2 gives limit 6.
                limit = this.blockSize - (this.buffer[this.blockSize - 1] & 255);
            } else {
                limit = this.blockSize;
            }
        }
        return limit;
    }
}
