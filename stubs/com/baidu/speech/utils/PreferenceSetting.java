// Stand-in for the speech SDK's settings store (the maker's speech engine, not served): the app's preferences.
package com.baidu.speech.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceSetting {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("speech_setting", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    public static void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
