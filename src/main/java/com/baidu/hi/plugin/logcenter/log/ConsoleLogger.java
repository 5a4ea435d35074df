package com.baidu.hi.plugin.logcenter.log;

import android.util.Log;

/**
 * Writes lines to logcat when enabled.
 */
public class ConsoleLogger extends Logger2 {
    private final boolean enabled;

    public ConsoleLogger(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected void write(int priority, String tag, String msg, Throwable throwable) {
        if (enabled) {
            Log.println(priority, tag, throwable == null ? msg : msg + '\n' + Log.getStackTraceString(throwable));
        }
    }
}
