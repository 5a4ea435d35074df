/*
 * Holds the skin system's constants and stores the chosen skin path in preferences through
 * PrefsUtil, under the skin_custom_path key.
 */
package com.baidu.carlife.logic.skin.manager.config;

import android.content.Context;

import com.baidu.carlife.logic.skin.manager.helper.PrefsUtil;

public class SkinConfig {

    public static final String NAMESPACE = "http://schemas.android.com/android/skin";

    public static final String TAG_SKIN = "skin";
    public static final String ENABLE_ATTR = "enable";

    public static final String THEME_SUFFIX = ".theme";
    public static final String DEFAULT_SKIN = "skin_default";

    //皮肤来源
    public static final String SKIN_FROM = "skin_from";

    //换肤后保存用户选择的皮肤的路径
    public static final String CUSTOM_PATH = "skin_custom_path";
    /**
     * Passes DEFAULT_SKIN as the fallback value for the stored path.
     */
    public static String getCustomPath(Context context) {
        return PrefsUtil.getString(context, CUSTOM_PATH, DEFAULT_SKIN);
    }
    public static void setCustomPath(Context context, String customPath) {
        PrefsUtil.putString(context, CUSTOM_PATH, customPath);
    }

    /**
     * Values for where the skin came from: the built-in default or a custom choice.
     */
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_CUSTOM = 1;

}
