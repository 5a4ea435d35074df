/*
 * Sends warnings, errors and exceptions with stack traces to Android's Log under one shared
 * SceneFlow tag.
 */
package com.baidu.mapframework.scenefw;

import android.util.Log;

/**
 * SceneFlow 日志工具
 */

public class SceneFlowLog {
    private static final String TAG = "SceneFlow";

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void logException(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }

}
