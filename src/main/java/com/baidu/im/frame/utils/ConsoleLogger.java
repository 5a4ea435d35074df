package com.baidu.im.frame.utils;

import android.content.Context;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

/**
 * LogUtil2's logcat sink. A line passes when its level is at or above the current level, or
 * while a limit set for its level still has lines left (setLevelLimit(level, count)).
 * clearLevel puts a level back: the current level to the default, and drops that level's limit.
 */
public class ConsoleLogger {
    private final LogLevel defaultLevel;
    private LogLevel level;
    private final Map<LogLevel, Integer> limits = new EnumMap<LogLevel, Integer>(LogLevel.class);
    protected Context context;

    public ConsoleLogger(LogLevel level, LogLevel defaultLevel) {
        this.level = level;
        this.defaultLevel = defaultLevel;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    public synchronized void setLevel(LogLevel level) {
        this.level = level;
    }

    public synchronized void clearLevel(LogLevel level) {
        limits.remove(level);
        if (this.level == level) {
            this.level = defaultLevel;
        }
    }

    public synchronized void setLevelLimit(LogLevel level, int count) {
        limits.put(level, count);
    }

    private synchronized boolean passes(LogLevel lineLevel) {
        Integer left = limits.get(lineLevel);
        if (left != null && left > 0) {
            limits.put(lineLevel, left - 1);
            return true;
        }
        return lineLevel.ordinal() >= level.ordinal();
    }

    public void log(LogLevel lineLevel, int id, String message) {
        if (passes(lineLevel)) {
            write(lineLevel, String.valueOf(id), message, null);
        }
    }

    public void d(String tag, String message) {
        log(LogLevel.DEBUG, tag, message, null);
    }

    public void protocol(String tag, String message) {
        log(LogLevel.PROTOCOL, tag, message, null);
    }

    public void i(String tag, String message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public void stat(String tag, String message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public void im(String tag, String message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public void msg(String tag, String message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public void w(String tag, String message) {
        log(LogLevel.WARN, tag, message, null);
    }

    public void e(String tag, String message) {
        log(LogLevel.ERROR, tag, message, null);
    }

    public void e(String tag, String message, Throwable t) {
        log(LogLevel.ERROR, tag, message, t);
    }

    public void imError(String tag, String message, Throwable t) {
        log(LogLevel.ERROR, tag, message, t);
    }

    private void log(LogLevel lineLevel, String tag, String message, Throwable t) {
        if (passes(lineLevel)) {
            write(lineLevel, tag, message, t);
        }
    }

    protected void write(LogLevel lineLevel, String tag, String message, Throwable t) {
        int priority = lineLevel == LogLevel.ERROR ? Log.ERROR : lineLevel == LogLevel.WARN ? Log.WARN
                : lineLevel.ordinal() >= LogLevel.INFO.ordinal() ? Log.INFO : Log.DEBUG;
        Log.println(priority, tag, t == null ? message : message + '\n' + Log.getStackTraceString(t));
    }
}
