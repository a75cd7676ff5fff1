/*
 * Transforms one 64-bit block as a Feistel network over two 32-bit halves using a subkey array and
 * four 256-entry tables; decryption runs the same rounds after reversing the subkeys.
 */
package com.d.d;

public class BlockCipher {
    public static void encryptBlock(int left, int right, boolean forward, int rounds, int[] subkeys, int[][] sboxes, int[] out) {
        if (!forward) reverseWords(subkeys);
        for (int round = 0; round < rounds; ++round) {
            int mixed = left ^ subkeys[round];
            int top = mixed >>> 24;
            // Because + binds tighter than ^, this is right ^ (((t0[a] + t1[b]) ^ t2[c]) + t3[d])
            // over bytes a..d of mixed, high byte first.
            int next = right ^ (sboxes[2][mixed >>> 8 & 255] ^ (sboxes[0][top] + sboxes[1][mixed >>> 16 & 255])) + sboxes[3][mixed & 255];
            right = mixed;
            left = next;
        }
        left ^= subkeys[subkeys.length - 2];
        right ^= subkeys[subkeys.length - 1];
        // Restores the caller's array, which was reversed in place at entry, so the same subkeys
        // serve later calls in either direction.
        if (!forward) reverseWords(subkeys);
        out[0] = right;
        out[1] = left;
    }

    private static void reverseWords(int[] words) {
        for (int i = 0; i < words.length / 2; ++i) {
            int tmp = words[i];
            words[i] = words[words.length - i - 1];
            words[words.length - i - 1] = tmp;
        }

    }
}
