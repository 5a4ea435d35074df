package com.baidu.swan.apps.core.diagnostics;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.util.DateUtils;

/**
 * Keeps the launch tips of the last launch that had any, so the tips dialog can show them later.
 */
final class TipsRecorder {
    private static final String SP_NAME = "swan_launch_tips";
    private static final String KEY_TIPS = "tips";

    private TipsRecorder() {
    }

    static void saveTips(long launchTime, String text) {
        String head = launchTime > 0 ? DateUtils.formatTime(launchTime, "yyyy-MM-dd HH:mm:ss") + "\n" : "";
        sp().edit().putString(KEY_TIPS, head + text).apply();
    }

    static String getSavedTips() {
        return sp().getString(KEY_TIPS, "");
    }

    private static SharedPreferences sp() {
        return AppContextProvider.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
