/*
 * Reads UI switches and the Wi-Fi wording from resources through the given context; only
 * getWifiWord has a fallback.
 */
package com.baidu.mapframework.common.flags.config;

import android.content.Context;

import com.baidu.maps.foundation.config.R;

/**
 * 对界面相关配置资源的封装
 *
 */
public class UiFlags {
    public static boolean isFetionShareEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.enableFetionShare);
    }

    public static boolean isFlowHintVisible(Context context) {
        return context.getResources().getBoolean(R.bool.flowHintVisable);
    }

    /**
     * A null or empty wifiWord resource string falls back to the literal "Wi-Fi".
     */
    public static String getWifiWord(Context context) {
        String wifiWord = context.getResources().getString(R.string.wifiWord);
        if (wifiWord != null && wifiWord.length() > 0) {
            return wifiWord;
        }

        return "Wi-Fi";
    }
}
