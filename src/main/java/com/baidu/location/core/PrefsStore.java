package com.baidu.location.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.location.AppContext;

/**
 * The location service's own preferences; without a context reads give the default and writes
 * are dropped.
 */
public class PrefsStore {

    private static final String PREFS_NAME = "location_prefs";

    private static class InstanceHolder {
        private static final PrefsStore INSTANCE = new PrefsStore();
    }

    public static PrefsStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public SharedPreferences getPrefs() {
        Context context = AppContext.getServiceContext();
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? defValue : prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    public int getInt(String key, int defValue) {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? defValue : prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public String getString(String key, String defValue) {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? defValue : prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
