package com.baidu.che.codriversdk;

import com.baidu.carlife.core.LogUtil2;

/**
 * The SDK's log: every line goes to logcat under the SDK's tag prefix.
 */
public class LogUtil {
    private static final String PREFIX = "CoDriverSdk_";

    public static void d(String tag, String msg) {
        LogUtil2.d(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil2.e(PREFIX + tag, msg);
    }
}
