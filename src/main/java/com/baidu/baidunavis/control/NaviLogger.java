/*
 * Static wrapper over LogUtil. e swallows any Exception thrown while logging, so a logging failure
 * never reaches the caller, and logError simply calls e.
 */
package com.baidu.baidunavis.control;

import com.baidu.navisdk.util.common.LogUtil;

@Deprecated
public class NaviLogger {

    public static final boolean DEBUG = false;
    /**
     * Copied once when the class loads, so later changes to LogUtil.LOGGABLE do not show here.
     */
    public static boolean LOGGABLE = LogUtil.LOGGABLE;

    public static void e(String tag, String msg) {
        try {
            LogUtil.e(tag, msg);
        } catch (Exception e) {
        }
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void printCallStatck() {
        LogUtil.printCallStatck();
    }

    public static String getCallStack() {
        return LogUtil.getCallStack();
    }

}
