/*
 * Logging entry points with empty bodies, so no call produces output, though callers still
 * evaluate the arguments.
 */
package com.baidu.navi.teamtrip.utils;

public class LogUtil {

    private static final String TAG = "TT_log";

    public static void i(String message) {
    }

    public static void i(String customTag, String message) {
    }

    public static void e(String customTag, String message) {
    }

    public static void d(String customTag, String message) {
    }
}
