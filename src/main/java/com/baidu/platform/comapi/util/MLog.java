package com.baidu.platform.comapi.util;

import android.util.Log;

/**
 * Debug log of the map platform: d/w only while debugging is on; e always.
 */
public final class MLog {
    private static volatile boolean debug = false;

    private MLog() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String msg) {
        d("MLog", msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable t) {
        if (debug) {
            Log.d(tag, String.valueOf(msg), t);
        }
    }

    public static void d(String tag, String format, Object... args) {
        if (debug) {
            Log.d(tag, String.format(format, args));
        }
    }

    public static void w(String tag, String msg) {
        if (debug) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg, Throwable t) {
        if (debug) {
            Log.w(tag, String.valueOf(msg), t);
        }
    }

    public static void e(String msg) {
        Log.e("MLog", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
