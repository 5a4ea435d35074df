/*
 * Static wrappers over android.util.Log that write every message under the single tag LOGCENTER at
 * info or error priority, optionally with a throwable's stack trace.
 */
package com.baidu.hi.plugin.logcenter;

import android.util.Log;

public class LogCenterLogger {
    public static void info(String message) {
        Log.i("LOGCENTER", message);
    }

    public static void infoWithThrowable(String message, Throwable t) {
        Log.i("LOGCENTER", message, t);
    }

    public static void error(String message) {
        Log.e("LOGCENTER", message);
    }

    public static void errorWithThrowable(String message, Throwable t) {
        Log.e("LOGCENTER", message, t);
    }
}
