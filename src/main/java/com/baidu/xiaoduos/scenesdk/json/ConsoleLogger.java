package com.baidu.xiaoduos.scenesdk.json;

import android.util.Log;

/**
 * The scene SDK's log lines, to logcat under the caller's tag.
 */
public class ConsoleLogger {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
