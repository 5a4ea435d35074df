package com.baidu.carlife.logic.skin.manager.helper;

import android.content.Context;

import com.baidu.carlife.util.PreferenceHelper2;

/**
 * The skin settings, kept in the store where the skin manager keeps the current skin's name.
 */
public class PrefsUtil {

    public static String getString(Context context, String key, String def) {
        return PreferenceHelper2.getInstance().getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceHelper2.getInstance().putString(key, value);
    }
}
