/*
 * Adds up elapsed time across start/stop pairs using SystemClock.elapsedRealtime, which keeps
 * counting through deep sleep. totalTime holds the sum of finished slices, and elapsedTime adds
 * the running slice while started, so readings include the slice in progress. The public methods
 * are synchronized, so callers on several threads see one consistent state.
 */
package gamebox;

import android.os.SystemClock;

/**
 * 精确计时工具类，方便在需要停止和恢复计时的场景下使用。把 {@link SystemClock#elapsedRealtime()} 包了个壳
 * @see SystemClock
 * @see SystemClock#elapsedRealtime()
 */
public final class TimeTracer {
    private String tag;

    private String logPrefix;
    /**
     * 开始计时的时刻
     */
    private long startTime;
    /**
     * 累计耗时（时间片的总和）
     */
    private long totalTime;
    /**
     * 是否正在计时
     */
    private boolean isStarted;

    /**
     * @param tag （打印日志时用）
     */
    public TimeTracer(String tag) {
        this.tag = tag;
        logPrefix = String.format("%s#TimeTracer(%s): ", "TimeTracer", this.tag);
    }

    /**
     * 开始计时
     */
    public synchronized void start() {
        // A second start while running is ignored, so the original start time stands.
        if (!isStarted) {
            isStarted = true;
            startTime = SystemClock.elapsedRealtime();
        }
        new StringBuilder("start() mStartTime = ").append(startTime);
    }

    /**
     * 停止计时
     *
     * @return 停止时{@link #totalTime 批次耗时}（单位 ms）
     */
    public synchronized long stop() {
        long lastestStartTime = startTime;// 最后一次的开始计时时间
        // Stopping when already stopped changes nothing and returns the current total. Example:
        // start at 1000, stop at 1500, start at 2000, stop at 2300 gives 800.
        if (isStarted) {
            isStarted = false;
            // 累计计时
            totalTime += SystemClock.elapsedRealtime() - lastestStartTime;
            startTime = 0;
        }
        long totalTime = elapsedTime();
        String.format("stop() lastestStartTime = %s, totalTime = %s ms", lastestStartTime, totalTime);
        return totalTime;
    }

    /**
     * 获取计时批次耗时
     *
     * @return 当前{@link #totalTime 批次耗时}（单位 ms）
     */
    public synchronized long getTotalTime() {
        long result = elapsedTime();
        String.format("getTotalTime() mIsStarted = %b, totalTime = %s ms", isStarted, this.totalTime);
        return result;
    }

    /**
     * Not synchronized itself. It is only called from the synchronized methods, which already hold
     * the lock.
     */
    private long elapsedTime() {
        long total = totalTime;
        if (isStarted) {
            long elapse = SystemClock.elapsedRealtime() - startTime;
            total +=  elapse;
        }
        return total;
    }
}
