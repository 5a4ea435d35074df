package com.baidu.che.codriversdk;

import android.util.Log;

/**
 * The SDK's log: every line goes to logcat under the SDK's tag prefix.
 */
public class LogUtil {
    private static final String PREFIX = "CoDriverSdk_";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
