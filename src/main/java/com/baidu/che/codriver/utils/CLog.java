package com.baidu.che.codriver.utils;

import com.baidu.carlife.core.LogUtil2;

/**
 * Tagged logging of the assistant's DuerOS classes, handed to the app's LogUtil2.
 */
public final class CLog {

    private CLog() {
    }

    public static void d(String tag, String msg) {
        LogUtil2.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil2.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogUtil2.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil2.e(tag, msg);
    }
}
