package com.baidu.atomlibrary.util;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Wraps android.util.Log. Most entries that pass isLoggable are also mirrored to
 * DebugConfig2.console, and a null message is always dropped silently.
 */
public class LogUtils {

    public static final String DEFAULT_TAG = "atom";

    /**
     * 耗时日志开关
     */
    public static boolean debugOptEnabled = false;

    /**
     * 预埋调试期间开关，监控性能数据，默认false。
     */
    public static boolean pressureTestEnabled = false;

    /**
     * A value of 0 means not started, and a negative value means a measured span ended, which
     * mutes logDebugOpt. A positive value adds elapsed milliseconds to each line.
     */
    public static long debugStartTime;
    public static long pressureStartTime;
    public static String debugTag;
    public static boolean isDebug = false;


    public static boolean isDebug() {
        return isDebug;
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void markDebugStart() {
        debugStartTime = System.currentTimeMillis();
    }

    public static void markPressureStart() {
        pressureStartTime = System.currentTimeMillis();
    }

    /**
     * Logs elapsed milliseconds since markPressureStart. Nothing is printed until that method has
     * set a positive start time.
     */
    public static void logPressureDuration(String content) {
        if (content == null) {
            return;
        }
        if (pressureTestEnabled) {
            if (pressureStartTime <= 0) {
                return;
            }
            Log.i("PressureTestPerformance", content + ":" + (System.currentTimeMillis() - pressureStartTime));
        }
    }

    /**
     * 耗时统计日志
     *
     * @param content content
     */
    public static void logDebugDuration(String content, boolean isBegin, boolean isOver) {
        if (content == null) {
            return;
        }
        if (debugOptEnabled) {
            // isBegin takes priority over isOver. Beginning resets the clock before logging, so
            // the first line shows about 0 ms.
            if (isBegin) {
                debugStartTime = System.currentTimeMillis();
                logDebugOpt(content);
            } else if (isOver) {
                logDebugOpt(content);
                // For example, a start at 1000 and a now of 1250 print "Duration:250".
                logDebugOpt("Duration:" + (System.currentTimeMillis() - debugStartTime) + ", last log is:[" + content + "]");
                // Setting -1 mutes logDebugOpt until the next begin or markDebugStart.
                debugStartTime = -1;
            }
        }
    }

    /**
     * 打印资源信息及耗时
     */
    public static void logDebugOpt(String content) {
        if (content == null) {
            return;
        }
        if (debugOptEnabled) {
            if (debugStartTime < 0) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            String resourceInfo = ResourceMonitor.getInstance().getMonitorInfo();
            stringBuilder.append(resourceInfo);
            // When the start time is exactly 0, the line is printed without an elapsed part.
            if (debugStartTime > 0) {
                stringBuilder.append(" - ").append(System.currentTimeMillis() - debugStartTime);
            }
            stringBuilder.append(" - ").append(content);
            Log.i("DebugOpt_swan", stringBuilder.toString());
        }
    }

    /**
     * The tag is ignored. In debug mode every level passes; otherwise only WARN and higher do.
     */
    private static boolean isLoggable(String tag, int level) {
        if (isDebug) {
            return true;
        }
        return level >= Log.WARN;
    }

    /**
     * Logging with customizable log level.
     *
     * @param level the log level
     * @param tag   the log tag
     * @param msg   the log message
     */
    public static void log(int level, String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (isLoggable(tag, level)) {
            // Levels outside VERBOSE to ERROR print nothing to logcat but still reach the console.
            switch (level) {
                case Log.VERBOSE:
                    Log.v(tag, msg);
                    break;

                case Log.DEBUG:
                    Log.d(tag, msg);
                    break;

                case Log.INFO:
                    Log.i(tag, msg);
                    break;

                case Log.WARN:
                    Log.w(tag, msg);
                    break;

                case Log.ERROR:
                    Log.e(tag, msg);
                    break;
            }
            com.baidu.atomlibrary.devtool.DebugConfig2.console(level, tag + ": " + msg);
        }
    }

    /**
     * Write debug level log.
     *
     * @param tag Log tag
     * @param msg Log message
     */
    public static void d(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, msg);

            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.DEBUG, tag + ": " + msg);
        }
    }

    /**
     * Write debug level log.
     *
     * @param tag       Log tag
     * @param msg       Log message
     * @param throwable the exception
     */
    public static void d(String tag, String msg, Throwable throwable) {
        // Overloads taking a throwable drop the whole entry when it is null rather than logging
        // msg alone.
        if (msg == null || throwable == null) {
            return;
        }

        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, msg, throwable);
            // The console receives the throwable's toString appended without a separator, not its
            // stack trace.
            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.DEBUG, tag + ": " + msg + throwable);
        }
    }

    /**
     * Write verbose level log.
     *
     * @param tag Log tag
     * @param msg Log message
     */
    public static void v(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (isLoggable(tag, Log.VERBOSE)) {
            // Verbose entries are not mirrored to the console.
            Log.v(tag, msg);
        }
    }

    /**
     * Write verbose level log.
     *
     * @param tag       Log tag
     * @param msg       Log message
     * @param throwable the exception
     */
    public static void v(String tag, String msg, Throwable throwable) {
        if (msg == null || throwable == null) {
            return;
        }

        if (isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, msg, throwable);
        }
    }

    /**
     * Write info level log.
     *
     * @param tag Log tag
     * @param msg Log message
     */
    public static void i(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, msg);
            // Info entries are mirrored to the console at VERBOSE level.
            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.VERBOSE, tag + ": " + msg);
        }
    }

    /**
     * Write info level log.
     *
     * @param tag       Log tag
     * @param msg       Log message
     * @param throwable the exception
     */
    public static void i(String tag, String msg, Throwable throwable) {
        if (msg == null || throwable == null) {
            return;
        }

        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, msg, throwable);
            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.VERBOSE, tag + ": " + msg + throwable);
        }
    }

    /**
     * Write warnings level log.
     *
     * @param tag Log tag
     * @param msg Log message
     */
    public static void w(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg);
            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.WARN, tag + ": " + msg);
        }
    }

    public static void w(String msg) {
        if (msg == null) {
            return;
        }

        // Uses DEFAULT_TAG, and the console copy has no tag prefix.
        if (isLoggable(DEFAULT_TAG, Log.WARN)) {
            Log.w(DEFAULT_TAG, msg);
            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.WARN, msg);
        }
    }

    /**
     * Write warnings level log.
     *
     * @param tag       Log tag
     * @param msg       Log message
     * @param throwable the exception
     */
    public static void w(String tag, String msg, Throwable throwable) {
        if (msg == null || throwable == null) {
            return;
        }

        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg, throwable);
            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.WARN, tag + ": " + msg + throwable);
        }
    }

    /**
     * Write error level log with the default tag.
     *
     * @param msg Log message
     */
    public static void e(String msg) {
        if (msg == null) {
            return;
        }

        if (isLoggable(DEFAULT_TAG, Log.ERROR)) {
            Log.e(DEFAULT_TAG, msg);
            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.ERROR, msg);
        }
    }

    /**
     * Write error level log.
     *
     * @param tag Log tag
     * @param msg Log message
     */
    public static void e(String tag, String msg) {
        // A call like e("a", "b") binds here, treating "a" as the tag, not to e(msg, Exception).
        if (msg == null) {
            return;
        }

        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg);
            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.ERROR, tag + ": " + msg);
        }
    }

    /**
     * Write error level log with the default tag.
     *
     * @param msg Log message
     * @param e   the exception
     */
    public static void e(String msg, Exception e) {
        if (msg == null || e == null) {
            return;
        }

        // Uses DEFAULT_TAG; the console gets msg with the exception's toString appended directly.
        if (isLoggable(DEFAULT_TAG, Log.ERROR)) {
            Log.e(DEFAULT_TAG, msg, e);
            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.ERROR, msg + e);
        }
    }

    /**
     * Write error level log.
     *
     * @param tag       Log tag
     * @param msg       Log message
     * @param throwable the exception
     */
    public static void e(String tag, String msg, Throwable throwable) {
        if (msg == null || throwable == null) {
            return;
        }

        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, throwable);
            com.baidu.atomlibrary.devtool.DebugConfig2.console(Log.ERROR, tag + ": " + msg + throwable);
        }
    }

    /**
     * Returns the full printed stack trace, or "" for null.
     */
    public static String getStackTrace(@Nullable Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.flush();
            sw.flush();
        } finally {
            // Closing a StringWriter leaves its buffer intact, so toString after the finally still
            // returns the text.
            try {
                if (sw != null) {
                    sw.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            if (pw != null) {
                pw.close();
            }
        }
        return sw.toString();
    }


    public static void error(String msg) {
        e(msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String msg, Exception exception) {
        e(msg, exception);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }
    public static void error(String tag, String msg, Throwable throwable) {
        e(tag, msg, throwable);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /** A timing line (see logDebugOpt). */
    public static void t(String content) {
        logDebugOpt(content);
    }

    /** A timed span: begin resets the clock, over prints the duration (see logDebugDuration). */
    public static void c(String content, boolean isBegin, boolean isOver) {
        logDebugDuration(content, isBegin, isOver);
    }

    /** The page-open moment the pressure-test durations count from. */
    public static void markPageOpen() {
        markPressureStart();
    }
}
