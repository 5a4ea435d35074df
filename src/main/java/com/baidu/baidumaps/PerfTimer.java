/*
 * Process-wide stopwatch on SystemClock.elapsedRealtime, created lazily through a holder class the
 * first time getInstance is called. reset or set fixes the start point, and each fillSnapshot call
 * then reports milliseconds since that start and since the previous call, moving the last mark to
 * now. getElapsedTime and both format methods go through fillSnapshot, so they advance the last
 * mark too. Before reset or set is called, startTime is 0 and fromStart equals the raw clock
 * value.
 */
package com.baidu.baidumaps;

import android.os.SystemClock;

public class PerfTimer {

    private static class InstanceHolder {
        private static final PerfTimer INSTANCE = new PerfTimer();
    }

    public static class TimeSnapshot {
        public long fromStart;
        public long fromLast;
    }

    private volatile long startTime;
    private volatile long lastTime;

    private PerfTimer() {
    }

    public static PerfTimer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long getElapsedTime() {
        return fillSnapshot(null);
    }

    /**
     * Example: reset at 1000 and a call at 1250 gives fromStart 250 and fromLast 250; a second
     * call at 1300 gives 300 and 50.
     */
    public long fillSnapshot(TimeSnapshot snapshot) {
        final long currentTime = SystemClock.elapsedRealtime();
        final long diffFromStart = currentTime - startTime;
        if (snapshot != null) {
            snapshot.fromLast = currentTime - lastTime;
            snapshot.fromStart = diffFromStart;
        }
        lastTime = currentTime;
        return diffFromStart;
    }

    public long reset() {
        final long currentTime = SystemClock.elapsedRealtime();
        startTime = currentTime;
        lastTime = currentTime;
        return currentTime;
    }

    /**
     * Takes a value on the elapsedRealtime clock; a value from any other clock makes every later
     * difference meaningless.
     */
    public long set(final long startTime) {
        this.startTime = startTime;
        this.lastTime = startTime;
        return startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String formatStart(TimeSnapshot snapshot, String tag) {
        if (snapshot == null) {
            snapshot = new TimeSnapshot();
        }
        fillSnapshot(snapshot);
        // The width specifiers only pad; longer values print in full, so 12345 ms still shows all
        // its digits.
        return String.format("[%4dms | +%3dms] %s START...", snapshot.fromStart, snapshot.fromLast, tag);
    }

    public String formatEnd(TimeSnapshot snapshot, String tag) {
        if (snapshot == null) {
            snapshot = new TimeSnapshot();
        }
        fillSnapshot(snapshot);
        return String.format("[%4dms | +%3dms] %s END...", snapshot.fromStart, snapshot.fromLast, tag);
    }
}
