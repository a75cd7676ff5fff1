package com.d.d;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that decrypts 16 byte blocks with a table driven block cipher.
 */
public class TableCipherInputStream extends FilterInputStream {
  /** Substitution box (only used on final round). */
  private static final byte[] sbox = CipherTables.sbox;

  private static final int[] table0 = CipherTables.table0;
  private static final int[] table1 = CipherTables.table1;
  private static final int[] table2 = CipherTables.table2;
  private static final int[] table3 = CipherTables.table3;

  /** Internal state used for decryption of block in decryptBlock(). */
  private final int[] state = new int[4];

  /** Encrypted input block. */
  private final byte[] inBlock = new byte[16];

  /** Decrypted output block. */
  private final byte[] outBlock = new byte[16];

  /** Number of rounds to apply. */
  private final int rounds;

  /** Keys for each round. */
  private final int[] roundKeys;

  /** Inverted lookup tables selecting which state word is used. */
  private final byte[][] invKeys;

  /** Next byte from stream. */
  private int nextByte = Integer.MAX_VALUE;

  /** Position in output buffer. */
  private int outPos = 16;

  /** End of output buffer. */
  private int outLimit = 16;

  /**
   * Constructor
   *
   * @param in Input stream to wrap with decryption stream.
   * @param rounds Number of cipher rounds to run.
   * @param key Secret key used for decryption.
   * @param invKeysArray Lookup tables that are inverted and used when decrypting.
   */
  public TableCipherInputStream(InputStream in, int rounds, byte[] key, byte[][] invKeysArray) {
    super(in);
    this.rounds = rounds;
    roundKeys = CipherTables.expandKey(key, rounds);
    invKeys = invertKeys(invKeysArray);
  }

  /**
   * Reads the next byte of decrypted data.
   *
   * @return The next byte of data, -1 if end of file has hit.
   * @throws IOException If an input/output error occurs.
   */
  public int read() throws IOException {
    fillBuffer();
    if (outPos >= outLimit) {
      return -1;
    }
    return outBlock[outPos++] & 0xff;
  }

  /**
   * Reads up to b.length bytes of data.
   *
   * @param b Byte buffer for storing decrypted data.
   * @return Number of bytes decrypted into the buffer or -1 if no valid byte
   *   is available.
   * @throws IOException If an input/output error occurs.
   */
  public int read(byte[] b) throws IOException {
    return read(b, 0, b.length);
  }

  /**
   * Reads up to len bytes of data into an array of bytes from this input stream.
   *
   * @param b Byte buffer for storing decrypted data.
   * @param off Offset in the array to start saving bytes at.
   * @param len Maximum number of bytes to read.
   * @return    Number of bytes decrypted into the buffer or -1 if no valid byte
   *     is available.
   * @throws IOException If an input/output error occurs.
   */
  public int read(byte[] b, int off, int len) throws IOException {
    int end = off + len;
    for (int i = off; i < end; i++) {
      fillBuffer();
      if (outPos >= outLimit) {
        if (i == off) {
          return -1;
        } else {
          return len - (end - i);
        }
      }
      b[i] = outBlock[outPos++];
    }
    return len;
  }

  /**
   * Skip decrypting up to n number of bytes.
   *
   * @param n Maximum number of bytes to read.
   * @return    Number of bytes skipped.
   * @throws IOException If an input/output error occurs.
   */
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

  /**
   * Returns an estimate of the number of bytes that can be read from the input
   * stream.
   *
   * @return An estimate of the number of bytes that can be read from the
   *   input stream.
   * @throws IOException If an input/output error occurs.
   */
  public int available() throws IOException {
    fillBuffer();
    return outLimit - outPos;
  }

  /**
   * Closes the underlying stream.
   *
   * @throws IOException If an input/output error occurs.
   */
  public void close() throws IOException {
    super.close();
  }

  /**
   * We do not support marking.
   */
  public boolean markSupported() {
    return false;
  }

  /**
   * Mark is ignored.
   */
  public synchronized void mark(int readlimit) {}

  /**
   * Reset is ignored.
   */
  public synchronized void reset() throws IOException {}


  /**
   * Inverts table used for lookups.
   *
   * @param forward Forward lookup table.
   * @return Corresponding reverse lookup table.
   */
  private static byte[][] invertKeys(byte[][] forward) {
    byte[][] reverse = new byte[forward.length][];
    for (int i = 0; i < forward.length; i++) {
      reverse[i] = new byte[forward[i].length];
      for (int j = 0; j < forward[i].length; j++) {
        reverse[i][(int) (forward[i][j])] = (byte) j;
      }
    }
    return reverse;
  }

  /**
   * Fill outBlock with decrypted data.
   * @return Length of decrypted data in outBlock.
   * @throws IOException If an I/O error occurs.
   */
  private int fillBuffer() throws IOException {
    if (nextByte == Integer.MAX_VALUE) {
      // This should only happen the first time fillBuffer is called.
      nextByte = in.read();
    }
    if (outPos == 16) {
      // Need to read and decrypt the block.
      inBlock[0] = (byte) nextByte;
      if (nextByte < 0) {
        throw new IllegalStateException("unexpected block size");
      }
      int pos = 1;
      do {
        int n = in.read(inBlock, pos, 16 - pos);
        if (n <= 0) {
          break;
        }
        pos += n;
      } while (pos < 16);
      if (pos < 16) {
        throw new IllegalStateException("unexpected block size");
      }
      decryptBlock(inBlock, outBlock);
      // Check the next byte.
      nextByte = in.read();
      outPos = 0;
      if (nextByte >= 0) {
        outLimit = 16;
      } else {
        // Last block in stream. Determine the number of padding bytes.
        int paddingBytes = (outBlock[15] & 0xff);
        outLimit = 16 - paddingBytes;
      }
    }
    return outLimit;
  }

  /**
   * Decrypt a block of bytes using key.
   *
   * @param data Encrypted block of 16 bytes.
   * @param result Array to store decrypted data.
   */
  private void decryptBlock(byte[] data, byte[] result) {
    state[0] = (data[0] << 24) & 0xff000000 |
        (data[1] << 16) & 0x00ff0000 |
        (data[2] << 8) & 0x0000ff00 |
        data[3] & 0x000000ff;
    state[0] ^= roundKeys[0];
    state[1] = (data[4] << 24) & 0xff000000 |
        (data[5] << 16) & 0x00ff0000 |
        (data[6] << 8) & 0x0000ff00 |
        data[7] & 0x000000ff;
    state[1] ^= roundKeys[1];
    state[2] = (data[8] << 24) & 0xff000000 |
        (data[9] << 16) & 0x00ff0000 |
        (data[10] << 8) & 0x0000ff00 |
        data[11] & 0x000000ff;
    state[2] ^= roundKeys[2];
    state[3] = (data[12] << 24) & 0xff000000 |
        (data[13] << 16) & 0x00ff0000 |
        (data[14] << 8) & 0x0000ff00 |
        data[15] & 0x000000ff;
    state[3] ^= roundKeys[3];

    int t0, t1, t2, t3;
    int roundIndex = 4;
    for (int round = 1; round < rounds; round++, roundIndex += 4) {
      t0 = table0[state[invKeys[0][0]] >>> 24] ^
          table1[(state[invKeys[1][0]] >>> 16) & 0xff] ^
          table2[(state[invKeys[2][0]] >>> 8) & 0xff] ^
          table3[state[invKeys[3][0]] & 0xff] ^
          roundKeys[roundIndex];
      t1 = table0[state[invKeys[0][1]] >>> 24] ^
          table1[(state[invKeys[1][1]] >>> 16) & 0xff] ^
          table2[(state[invKeys[2][1]] >>> 8) & 0xff] ^
          table3[state[invKeys[3][1]] & 0xff] ^
          roundKeys[roundIndex + 1];
      t2 = table0[state[invKeys[0][2]] >>> 24] ^
          table1[(state[invKeys[1][2]] >>> 16) & 0xff] ^
          table2[(state[invKeys[2][2]] >>> 8) & 0xff] ^
          table3[state[invKeys[3][2]] & 0xff] ^
          roundKeys[roundIndex + 2];
      t3 = table0[state[invKeys[0][3]] >>> 24] ^
          table1[(state[invKeys[1][3]] >>> 16) & 0xff] ^
          table2[(state[invKeys[2][3]] >>> 8) & 0xff] ^
          table3[state[invKeys[3][3]] & 0xff] ^
          roundKeys[roundIndex + 3];
      state[0] = t0;
      state[1] = t1;
      state[2] = t2;
      state[3] = t3;
    }

    // Final round keys follow the ones used in the loop.
    int i = roundIndex;
    result[0] = (byte) (sbox[state[invKeys[0][0]] >>> 24] ^
        (roundKeys[i] >>> 24));
    result[1] = (byte) (sbox[(state[invKeys[1][0]] >>> 16) & 0xff] ^
        (roundKeys[i] >>> 16));
    result[2] = (byte) (sbox[(state[invKeys[2][0]] >>> 8) & 0xff] ^
        (roundKeys[i] >>> 8));
    result[3] = (byte) (sbox[state[invKeys[3][0]] & 0xff] ^
        (roundKeys[i]));
    result[4] = (byte) (sbox[state[invKeys[0][1]] >>> 24] ^
        (roundKeys[++i] >>> 24));
    result[5] = (byte) (sbox[(state[invKeys[1][1]] >>> 16) & 0xff] ^
        (roundKeys[i] >>> 16));
    result[6] = (byte) (sbox[(state[invKeys[2][1]] >>> 8) & 0xff] ^
        (roundKeys[i] >>> 8));
    result[7] = (byte) (sbox[state[invKeys[3][1]] & 0xff] ^
        (roundKeys[i]));
    result[8] = (byte) (sbox[state[invKeys[0][2]] >>> 24] ^
        (roundKeys[++i] >>> 24));
    result[9] = (byte) (sbox[(state[invKeys[1][2]] >>> 16) & 0xff] ^
        (roundKeys[i] >>> 16));
    result[10] = (byte) (sbox[(state[invKeys[2][2]] >>> 8) & 0xff] ^
        (roundKeys[i] >>> 8));
    result[11] = (byte) (sbox[state[invKeys[3][2]] & 0xff] ^
        (roundKeys[i]));
    result[12] = (byte) (sbox[state[invKeys[0][3]] >>> 24] ^
        (roundKeys[++i] >>> 24));
    result[13] = (byte) (sbox[(state[invKeys[1][3]] >>> 16) & 0xff] ^
        (roundKeys[i] >>> 16));
    result[14] = (byte) (sbox[(state[invKeys[2][3]] >>> 8) & 0xff] ^
        (roundKeys[i] >>> 8));
    result[15] = (byte) (sbox[state[invKeys[3][3]] & 0xff] ^
        (roundKeys[i]));
  }
}
