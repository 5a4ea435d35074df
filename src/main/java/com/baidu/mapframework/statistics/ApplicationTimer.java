/*
 * Measures milliseconds on Android's elapsedRealtime clock against one process-wide start mark,
 * and also reports the gap since the previous reading. A single shared instance is reached through
 * get(). reset() or set() fixes the start mark. Every getElapsedTime call, including those made by
 * the two log helpers, moves the last-reading mark forward, so readings taken by different callers
 * interleave.
 */
package com.baidu.mapframework.statistics;

import android.os.SystemClock;

/**
 * <p> Description: Application时间记录器 </p>
 *
 */
public class ApplicationTimer {
    /**
     * Stays zero until reset() or set() runs, so any earlier reading returns the raw
     * elapsedRealtime value.
     */
    private volatile long startTime;
    private volatile long lastTime;

    /**
     * 以时间差包装类
     *
     */
    public static class ElapsedTime {
        public long fromStart;

        public long fromLast;
    }

    private ApplicationTimer() {
    }

    public static ApplicationTimer get() {
        return SingleHolder.APPLICATION_TIMER;
    }

    /**
     * The instance is created when get() first touches this holder class, and JVM class
     * initialization ensures that creation happens once.
     */
    private static class SingleHolder {
        private static final ApplicationTimer APPLICATION_TIMER = new ApplicationTimer();
    }

    /**
     * 取当前与启动时间差
     *
     * @return 与启动时间差（毫秒）
     */
    public long getElapsedTime() {
        return getElapsedTime(null);
    }

    /**
     * 取当前与启动时间差和与上次时间差
     *
     * @return 与启动时间差（毫秒）
     */
    public long getElapsedTime(ElapsedTime out) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - startTime;
        if (out != null) {
            out.fromLast = now - lastTime;
            out.fromStart = elapsed;
        }
        // Updated even when out is null, so a plain getElapsedTime() still shortens the next
        // fromLast: after a reset at 1000, reads at 1250 and 1300 give fromLast 250 and then 50.
        lastTime = now;
        return elapsed;
    }

    /**
     * 重置起始时间为当前
     *
     * @return 返回当前实时时钟
     */
    public long reset() {
        return startTime = lastTime = SystemClock.elapsedRealtime();
    }


    /**
     * 将指定时间最为起始时间
     *
     * @param time 指定时间
     * @return 指定时间
     */
    public long set(long time) {
        return startTime = lastTime = time;
    }

    /**
     * 获取启动时间
     *
     * @return 启动时间
     */
    public long getStartTime() {
        return startTime;
    }


    public String logMethodStart(ElapsedTime elapsedTime, String methodName) {
        if (elapsedTime == null) {
            elapsedTime = new ElapsedTime();
        }
        getElapsedTime(elapsedTime);
        // %4d and %3d set minimum widths only, so larger values print in full.
        return String.format("[%4dms | +%3dms] %s START...",
                elapsedTime.fromStart, elapsedTime.fromLast, methodName);
    }

    public String logMethodEnd(ElapsedTime elapsedTime, String methodName) {
        if (elapsedTime == null) {
            elapsedTime = new ElapsedTime();
        }
        getElapsedTime(elapsedTime);
        return String.format("[%4dms | +%3dms] %s END...",
                elapsedTime.fromStart, elapsedTime.fromLast, methodName);
    }

}
