package com.baidu.che.codriver.util;

import com.baidu.carlife.core.LogUtil2;

/**
 * The voice assistant's log: lines under the caller's tag, an error line may carry its exception.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void v(String tag, String msg) {
        LogUtil2.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        GalderaLogUtil.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        GalderaLogUtil.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogUtil2.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        GalderaLogUtil.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LogUtil2.e(tag, msg, tr);
    }
}
