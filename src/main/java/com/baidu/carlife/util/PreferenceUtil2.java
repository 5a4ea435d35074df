package com.baidu.carlife.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.galdera.core.AppContext;

/**
 * The app's shared preferences (one file, the one CommonParams.GALDERA_PREFERENCE_FILE names). Writes are
 * committed at once, except putStringApply.
 */
public class PreferenceUtil2 {

    /** CommonParams.GALDERA_PREFERENCE_FILE */
    public static final String PREFERENCE_FILE = "GaldeRa_Temp";

    private static final PreferenceUtil2 INSTANCE = new PreferenceUtil2();

    private SharedPreferences prefs;

    public static PreferenceUtil2 getInstance() {
        return INSTANCE;
    }

    private synchronized SharedPreferences prefs() {
        if (prefs == null) {
            prefs = AppContext.getInstance().getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public void putStringApply(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean putBoolean(String key, boolean value) {
        return prefs().edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).commit();
    }

    public void remove(String key) {
        prefs().edit().remove(key).commit();
    }
}
