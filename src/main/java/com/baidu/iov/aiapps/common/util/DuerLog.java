/*
 * Wraps android.util.Log with a global level threshold, an optional "[File.method():line]" prefix
 * naming the call site, and splitting of long messages. Every level shortcut (v, d, i, w, e,
 * debug, info, error) goes into the four-argument log(priority, tag, msg, tr). That method checks
 * isLoggable, formats, splits and hands each piece to printLog, which puts DEFAULT_TAG in front of
 * the tag. LOG_LEVEL and isFormat are static and shared by all callers, so setLogLevel and
 * setFormatOpen change output for the whole process. enter, leave and method log the calling
 * method's name at DEBUG through d().
 */
package com.baidu.iov.aiapps.common.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * debug log
 */
public class DuerLog {
    @Deprecated
    public static final String TAG = "tag";
    /**
     * Starts at ERROR, so until setLogLevel is called only ERROR and ASSERT pass isLoggable, and
     * VERBOSE through WARN are dropped.
     */
    private static int LOG_LEVEL = Log.ERROR;
    private static final String DEFAULT_TAG = "DuerOS_";
    public static boolean isFormat = true;
    private static final boolean DEBUG = false;

    public static void setLogLevel(int level) {
        LOG_LEVEL = level;
    }

    /**
     * Writes to System.out rather than Log, so no tag is used. It is gated at WARN, which the
     * default ERROR threshold suppresses.
     */
    public static void dumpException(Throwable e) {
        if (!isLoggable(Log.WARN)) {
            return;
        }
        StringBuilder bldr = new StringBuilder(256);
        bldr.append("Got exception: ").append(e.toString()).append("\n");

        System.out.println(bldr.toString());
        e.printStackTrace(System.out);
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable tr) {
        log(Log.VERBOSE, tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        log(Log.DEBUG, tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        log(Log.INFO, tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        log(Log.WARN, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(Log.ERROR, tag, msg, tr);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    @Deprecated
    public static void log(int priority, String tag, String msg) {
        log(priority, tag, msg, null);
    }

    @Deprecated
    public static void log(int priority, String tag, String msg, Throwable tr) {
        if (!isLoggable(priority)) {
            return;
        }

        // Stack level 3 skips formatLogMsg, this method and one wrapper such as d(). So for the
        // shortcut methods and the three-argument log, the prefix names their caller; a direct
        // call to this overload shifts it one frame further out. Formatting also turns a null msg
        // into text ending in "null".
        if (isFormat) {
            msg = formatLogMsg(msg, 3);
        }

        // Under 8000 characters the message is cut in half: 5000 gives 2500 + 2500. Otherwise
        // pieces = max(3, len/3999 + 1) with ceiling-sized chunks: 10000 gives 3 pieces of 3334,
        // 3334 and 3332. The throwable goes only with the last piece, so its stack trace appears
        // once.
        if (msg != null && msg.length() >= 4000) {
            if (msg.length() < 8000) {
                int countNewLine = msg.length() / 2;
                String s1 = msg.substring(0, countNewLine);
                String s2 = msg.substring(countNewLine);
                printLog(priority, tag, s1, null);
                printLog(priority, tag, s2, tr);
            } else {
                int pieces = Math.max(3, msg.length() / 3999 + 1);
                int countNewLine = (msg.length() + pieces - 1) / pieces;
                for (int start = 0; start < msg.length(); start += countNewLine) {
                    int end = Math.min(start + countNewLine, msg.length());
                    printLog(priority, tag, msg.substring(start, end), end == msg.length() ? tr : null);
                }
            }
            return;
        }

        printLog(priority, tag, msg, tr);
    }

    private static void printLog(int priority, String tag, String msg, Throwable tr) {
        switch (priority) {
            case Log.VERBOSE:
                Log.v(DEFAULT_TAG + tag, msg, tr);
                break;
            case Log.DEBUG:
                Log.d(DEFAULT_TAG + tag, msg, tr);
                break;
            case Log.INFO:
                Log.i(DEFAULT_TAG + tag, msg, tr);
                break;
            case Log.WARN:
                Log.w(DEFAULT_TAG + tag, msg, tr);
                break;
            case Log.ERROR:
                Log.e(DEFAULT_TAG + tag, msg, tr);
                break;
            // Priorities outside VERBOSE..ERROR, such as ASSERT, are written at error level.
            default:
                Log.e(DEFAULT_TAG + tag, msg, tr);
                break;
        }
    }

    public static void method() {
        String fileName;
        // Index 0 is this method, so index 1 is the method that called it. That frame's fully
        // qualified class name becomes the tag.
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        if (trace != null && 2 <= trace.length) {
            StackTraceElement frame = trace[1];
            if (frame != null) {
                fileName = frame.getClassName();
                d(fileName, "+++++" + frame.getMethodName());
            }
        }
    }

    public static void enter() {
        String fileName;
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        if (trace != null && 2 <= trace.length) {
            StackTraceElement frame = trace[1];
            if (frame != null) {
                fileName = frame.getClassName();
                d(fileName, "====>" + frame.getMethodName());
            }
        }
    }

    public static void leave() {
        String fileName;
        StackTraceElement[] trace = (new Throwable()).getStackTrace();
        if (trace != null && 2 <= trace.length) {
            StackTraceElement frame = trace[1];
            if (frame != null) {
                fileName = frame.getClassName();
                d(fileName, "<====" + frame.getMethodName());
            }
        }
    }


    /**
     * Relies on the android.util.Log constants rising with severity, VERBOSE 2 up to ERROR 6.
     */
    public static boolean isLoggable(int level) {
        return level >= LOG_LEVEL;
    }

    private static String formatLogMsg(String msg, final int stackLevel) {
        StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
        String className = "null";
        String methodeName = "null";
        int line = 0;
        //StackTraceElement[]的第一个元素是当前函数所在的栈，第二个元素才是调用当前函数的栈
        if (stackTraceElements.length > stackLevel) {
            StackTraceElement stackTraceElement = stackTraceElements[stackLevel];
            className = stackTraceElement.getFileName();
            methodeName = stackTraceElement.getMethodName();
            line = stackTraceElement.getLineNumber();
        }
        if (className != null) {
            className = className.replace(".java", "");
        }
        msg = "[" + className + "." + methodeName + "():" + line + "]" + msg;
        return msg;
    }

    public static void setFormatOpen(boolean bool) {
        isFormat = bool;
    }

    public static boolean isFormatOpen() {
        return isFormat;
    }

    public static void logErrorIfValid(@NonNull String logTag, @NonNull String logContent) {
        logErrorIfValidWithThrowable(logTag,logContent,null);
    }

    public static void logErrorIfValidWithThrowable(@NonNull String logTag, @NonNull String logContent,@Nullable Throwable throwable){
        // TextUtils.isEmpty treats null and "" alike, so an absent tag or content drops the
        // message silently despite the @NonNull annotations.
        if (!TextUtils.isEmpty(logTag) && !TextUtils.isEmpty(logContent)) {
            if(throwable==null){
                DuerLog.e(logTag, logContent);
            }else {
                DuerLog.e(logTag, logContent, throwable);
            }
        }
    }
}
