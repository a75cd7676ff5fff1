/*
 * Exposes a single static lock object and a mutable static counter.
 */
package com.d.d;

public class Shared {
    public static final Object lock = new Object();
    public static int counter=0;
}
