/*
 * Seeds a 4-word state from two ints and advances paired state and carry arrays one word per step;
 * all long arithmetic wraps on overflow.
 */
package com.d.d;

public class KeyState {
    static long[] expand(int high, int low) {
        long[] state = new long[4];
        state[0] = (long)low & 4294967295L | ((long)high & 4294967295L) << 32;

        for(int i = 1; i < 4; ++i) {
            long prev = state[i - 1];
            state[i] = (prev ^ prev >> 30) * 1812433253L + (long)i;
        }

        return state;
    }

    static void step(long[] state, long[] carry, int index) {
        long next = state[index % 4] * 2147483085L + carry[(index + 2) % 4];
        next %= 2147483647L;
        // Uses the old state[(index + 3) % 4], so it must run before the next line overwrites it.
        carry[(index + 3) % 4] = (state[(index + 3) % 4] * 2147483085L + carry[(index + 2) % 4]) / 2147483647L;
        state[(index + 3) % 4] = next;
    }
}
