package com.baidu.platform.comapi.map.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file (Android SharedPreferences, which keep the values in memory once read).
 * A put answers whether the value was written.
 */
public class CachePreference {
    private final SharedPreferences sp;

    protected CachePreference(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean putBoolean(String key, boolean value) {
        return sp.edit().putBoolean(key, value).commit();
    }

    public boolean putInt(String key, int value) {
        return sp.edit().putInt(key, value).commit();
    }

    public boolean putLong(String key, long value) {
        return sp.edit().putLong(key, value).commit();
    }

    public boolean putString(String key, String value) {
        return sp.edit().putString(key, value).commit();
    }
}
