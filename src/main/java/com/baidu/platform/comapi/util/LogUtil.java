package com.baidu.platform.comapi.util;

import android.util.Log;

/**
 * Error log of the platform layer.
 */
public class LogUtil {
    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
