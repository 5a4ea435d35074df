/*
 * Accumulates running time across start/stop pairs using the monotonic elapsedRealtime clock.
 * Every method is synchronized, so start, stop and reset may come from different threads. stop
 * reports the total in whole seconds, and reset clears it.
 */
package gamebox;

import android.os.SystemClock;

public final class Stopwatch {

    private long startTime;
    private long accumulatedTime;
    private boolean running;

    /**
     * Calling start while already running keeps the original start time, so repeated starts lose
     * no time.
     */
    public final synchronized void start() {
        if (!this.running) {
            this.running = true;
            this.startTime = SystemClock.elapsedRealtime();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("start() mStartTime = ");
        sb.append(this.startTime);
    }

    /**
     * Adds the current run to the total and returns it truncated to seconds, so 2999 ms reports 2.
     * When not running, it returns the existing total unchanged.
     */
    public final synchronized long stop() {
        long start;
        start = this.startTime;
        if (this.running) {
            this.running = false;
            this.accumulatedTime += SystemClock.elapsedRealtime() - start;
            this.startTime = 0;
        }
        return this.accumulatedTime / 1000;
    }

    public final synchronized void reset() {
        this.running = false;
        this.accumulatedTime = 0;
        this.startTime = 0;
    }
}
