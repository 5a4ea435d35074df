package com.baidu.che.codriver.util;

import android.util.Log;

/**
 * The voice assistant's log helper: debug, info and error lines under the caller's tag.
 */
public final class GalderaLogUtil {

    private GalderaLogUtil() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
