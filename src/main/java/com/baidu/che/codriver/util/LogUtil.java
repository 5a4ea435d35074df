package com.baidu.che.codriver.util;

import android.util.Log;

/**
 * The voice assistant's log: lines under the caller's tag, an error line may carry its exception.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        GalderaLogUtil.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        GalderaLogUtil.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        GalderaLogUtil.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
