// Stand-in for the speech SDK's logger (the maker's speech engine, not served): Android's log.
package com.baidu.speech.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String... msg) {
        Log.d(tag, String.join("", msg));
    }

    public static void e(String tag, String... msg) {
        Log.e(tag, String.join("", msg));
    }
}
