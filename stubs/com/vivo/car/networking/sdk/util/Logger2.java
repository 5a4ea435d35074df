package com.vivo.car.networking.sdk.util;

import android.util.Log;

/** Stands in for the vivo SDK's log helper (not shipped here): writes to android.util.Log. */
public final class Logger2 {
    private Logger2() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void printStackTrace() {
        Log.e("Logger2", Log.getStackTraceString(new Throwable()));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void trace(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void printStackTrace(Throwable t) {
        Log.e("Logger2", Log.getStackTraceString(t));
    }
}
