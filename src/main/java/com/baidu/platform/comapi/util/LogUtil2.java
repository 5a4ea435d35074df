package com.baidu.platform.comapi.util;

import android.util.Log;

/**
 * The map platform's log calls. The app's own LogUtil2 (com.baidu.carlife.core) is the one these
 * callers should join; it is not in the build yet, so this keeps the same calls meanwhile.
 */
public final class LogUtil2 {
    private LogUtil2() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("LogUtil2", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void logException(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
