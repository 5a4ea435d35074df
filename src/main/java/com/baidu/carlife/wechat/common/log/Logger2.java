package com.baidu.carlife.wechat.common.log;

import android.util.Log;

/** The wechat module's log helper: writes to the Android log. */
public final class Logger2 {

    private Logger2() {
    }

    public static void i(String msg) {
        Log.i("WeChat", msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
