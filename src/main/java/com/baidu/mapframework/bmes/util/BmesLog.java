/*
 * Thin logging wrapper that sends debug messages and exceptions to MLog under the fixed tag BMES,
 * prefixing each text message with the current thread.
 */
package com.baidu.mapframework.bmes.util;

import com.baidu.platform.comapi.util.MLog;

/**
 * Log 工具，类似android.util.Log。
 */
public class BmesLog {
    private static final String TAG_DEFAULT = "BMES";

    //注：当前线程打印在日志的头部
    public static void d(String msg) {
        MLog.d(TAG_DEFAULT, "" + Thread.currentThread() + " " + msg);
    }

    public static void d(Throwable e) {
        MLog.d(TAG_DEFAULT, "exception", e);
    }

    public static void logDebug(String msg) {
        d(msg);
    }

    public static void logException(Throwable e) {
        d(e);
    }
}
