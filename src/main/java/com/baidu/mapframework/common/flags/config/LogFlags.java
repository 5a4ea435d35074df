/*
 * Reads logging switches and the log file name from the app's resources through the given context.
 * Each call is a direct lookup with no default, so the context must be non-null and every resource
 * must exist.
 */
package com.baidu.mapframework.common.flags.config;

import android.content.Context;

import com.baidu.maps.foundation.config.R;

/**
 * 对日志相关配置资源的封装
 *
 */
public class LogFlags {
    public static boolean isLogToSdcardEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.enableLogToSdcard);
    }

    public static String getLogToSdcardFileName(Context context) {
        return context.getResources().getString(R.string.logToSdcardFileName);
    }

    public static boolean isLogToLogcatEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.enableLogToLogcat);
    }

    public static boolean isLogUserOperationEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.enableLogUserOperation);
    }

    public static boolean isLogParameterEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.enableLogParameter);
    }
}
