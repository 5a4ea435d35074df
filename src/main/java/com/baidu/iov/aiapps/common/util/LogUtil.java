package com.baidu.iov.aiapps.common.util;

/**
 * The mini-app host's log: debug and error lines, written through DuerLog.
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        DuerLog.debug(tag, msg);
    }

    public static void error(String tag, String msg) {
        DuerLog.error(tag, msg);
    }
}
