/*
 * Static logging helpers that forward to LogUtil: an error-level log whose exceptions are
 * swallowed, and printing or returning the current call stack.
 */
package com.baidu.baidunavis.control;

import com.baidu.navisdk.util.common.LogUtil;

@Deprecated
public class NavLogHelper {

    public static final boolean DEBUG_ENABLED = false;
    /**
     * Copied from LogUtil.LOGGABLE once, at class initialization.
     */
    public static boolean loggable = LogUtil.LOGGABLE;

    public static void logSafely(String TAG, String message) {
        try {
            LogUtil.e(TAG, message);
        } catch (Exception e) {
        }
    }

    public static void printCallStack() {
        LogUtil.printCallStatck();
    }

    public static String getCallStack() {
        return LogUtil.getCallStack();
    }
}
