package com.baidu.baidunavis.util;

import com.baidu.baidunavis.control.NaviLogger;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * The navigation module's log helper (callers import it as baidunavis.util/log/logging.NavLog); e() is its twin
 * NaviLogger's, log() writes as e() does, logDebug() writes at debug level.
 */
public class NavLog extends NaviLogger {

    public static void log(String tag, String msg) {
        e(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        LogUtil.d(tag, msg);
    }
}
