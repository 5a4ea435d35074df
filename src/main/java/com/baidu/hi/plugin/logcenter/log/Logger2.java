package com.baidu.hi.plugin.logcenter.log;

import android.util.Log;

/**
 * A sink of log lines. A line is written when its level (as LogCenterLevel: 16 error, 8 warn, 4 info,
 * 2 debug; 32 wtf, 1 verbose) is at or above the sink's level. Until LogSource starts, the level lets nothing through.
 */
public abstract class Logger2 {
    private volatile int level = Integer.MAX_VALUE;

    void setLevel(int level) {
        this.level = level;
    }

    /** priority is the android.util.Log priority of the line. */
    protected abstract void write(int priority, String tag, String msg, Throwable throwable);

    private void log(int lineLevel, int priority, String tag, String msg, Throwable throwable) {
        if (lineLevel >= level) {
            write(priority, tag, msg, throwable);
        }
    }

    public void wtf(String tag, String msg, Throwable throwable) {
        log(32, Log.ASSERT, tag, msg, throwable);
    }

    public void wtf(String tag, String msg) {
        log(32, Log.ASSERT, tag, msg, null);
    }

    public void e(String tag, String msg, Throwable throwable) {
        log(16, Log.ERROR, tag, msg, throwable);
    }

    public void e(String tag, String msg) {
        log(16, Log.ERROR, tag, msg, null);
    }

    public void w(String tag, String msg, Throwable throwable) {
        log(8, Log.WARN, tag, msg, throwable);
    }

    public void w(String tag, String msg) {
        log(8, Log.WARN, tag, msg, null);
    }

    public void i(String tag, String msg, Throwable throwable) {
        log(4, Log.INFO, tag, msg, throwable);
    }

    public void i(String tag, String msg) {
        log(4, Log.INFO, tag, msg, null);
    }

    public void d(String tag, String msg, Throwable throwable) {
        log(2, Log.DEBUG, tag, msg, throwable);
    }

    public void d(String tag, String msg) {
        log(2, Log.DEBUG, tag, msg, null);
    }

    public void v(String tag, String msg, Throwable throwable) {
        log(1, Log.VERBOSE, tag, msg, throwable);
    }

    public void v(String tag, String msg) {
        log(1, Log.VERBOSE, tag, msg, null);
    }
}
