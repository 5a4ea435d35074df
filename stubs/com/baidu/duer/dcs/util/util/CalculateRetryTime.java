package com.baidu.duer.dcs.util.util;

/**
 * Stand-in for the DuerOS SDK's reconnect back-off: each call waits twice as long as the last
 * (1 s up to 64 s) until reset.
 */
public class CalculateRetryTime {
    private static final long FIRST = 1000L;
    private static final long MAX = 64000L;
    private long next = FIRST;

    public synchronized long getRetryTime() {
        long t = next;
        next = Math.min(next * 2, MAX);
        return t;
    }

    public synchronized void reset() {
        next = FIRST;
    }
}
