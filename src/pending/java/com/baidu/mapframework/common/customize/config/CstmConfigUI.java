/*
 * Reads UI switches and the Wi-Fi label from resources. Unlike CstmConfigFunc there is no null
 * guard, so the context must be non-null.
 */
package com.baidu.mapframework.common.customize.config;

import android.content.Context;

import com.baidu.maps.foundation.config.R;

public class CstmConfigUI {

    // 是否使用飞信微博
    public static boolean isFetionShareEnabled(Context context) {

        return context.getResources().getBoolean(R.bool.enableFetionShare);
    }

    //   手机卡提示条是否可见
    public static boolean isFlowHintVisable(Context context) {

        return context.getResources().getBoolean(R.bool.flowHintVisable);
    }

    public static String getWifiStr(Context context) {
        String word = "Wi-Fi";
        word = context.getResources().getString(R.string.wifiWord);
        // An empty resource string falls back to the literal "Wi-Fi".
        if (word == null || word.length() <= 0) {
            word = "Wi-Fi";
        }

        return word;
    }

}
