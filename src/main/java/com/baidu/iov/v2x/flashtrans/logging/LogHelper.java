/*
 * Thin wrappers over android.util.Log that send every message under the single tag "d", fold the
 * caller's tag into the text as "tag : msg" and return Log's own result. DEBUG is not read here;
 * callers such as StatisticsHelper2 test it before logging.
 */
package com.baidu.iov.v2x.flashtrans.logging;

import android.util.Log;

public class LogHelper {
    public static final String TAG = "d";
    public static boolean DEBUG = false;

    public static int verbose(String tag, String msg) {
        // A call with tag "Net" and message "ok" logs "Net : ok" under tag "d".
        return Log.v(TAG, tag + " : " + msg);
    }

    public static int verbose(String tag, String msg, Throwable tr) {
        return Log.v(TAG, tag + " : " + msg, tr);
    }

    public static int debug(String tag, String msg) {
        return Log.d(TAG, tag + " : " + msg);
    }

    public static int debug(String tag, String msg, Throwable tr) {
        return Log.d(TAG, tag + " : " + msg, tr);
    }

    public static int info(String tag, String msg) {
        return Log.i(TAG, tag + " : " + msg);
    }

    public static int info(String tag, String msg, Throwable tr) {
        return Log.i(TAG, tag + " : " + msg, tr);
    }

    public static int warn(String tag, String msg) {
        return Log.w(TAG, tag + " : " + msg);
    }

    public static int warn(String tag, String msg, Throwable tr) {
        return Log.w(TAG, tag + " : " + msg, tr);
    }

    public static int error(String tag, String msg) {
        return Log.e(TAG, tag + " : " + msg);
    }

    public static int error(String tag, String msg, Throwable tr) {
        return Log.e(TAG, tag + " : " + msg, tr);
    }

    /** Short names some callers use for the methods above. */
    public static int v(String tag, String msg) {
        // Each short name only forwards to its long form, so formatting changes belong in the long
        // methods.
        return verbose(tag, msg);
    }

    public static int d(String tag, String msg) {
        return debug(tag, msg);
    }

    public static int i(String tag, String msg) {
        return info(tag, msg);
    }

    public static int e(String tag, String msg) {
        return error(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        return error(tag, msg, tr);
    }
}
