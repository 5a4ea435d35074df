package com.baidu.che.codriver.util;

import com.baidu.carlife.core.LogUtil2;

/**
 * The voice assistant's log helper: debug, info and error lines under the caller's tag.
 */
public final class GalderaLogUtil {

    private GalderaLogUtil() {
    }

    public static void d(String tag, String msg) {
        LogUtil2.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil2.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil2.e(tag, msg);
    }
}
