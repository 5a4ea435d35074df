package com.baidu.navisdk.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The navigation SDK's general preferences file. */
public class PreferenceHelper {
    private static final String PREF_NAME = "navi";
    private static volatile PreferenceHelper sInstance;

    private final SharedPreferences mPrefs;

    private PreferenceHelper(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreferenceHelper.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceHelper(context);
                }
            }
        }
        return sInstance;
    }

    public boolean contains(String key) {
        return mPrefs.contains(key);
    }

    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public boolean putBoolean(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    public boolean putInt(String key, int value) {
        return mPrefs.edit().putInt(key, value).commit();
    }

    public long getLong(String key, long def) {
        return mPrefs.getLong(key, def);
    }

    public boolean putLong(String key, long value) {
        return mPrefs.edit().putLong(key, value).commit();
    }

    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    public boolean putString(String key, String value) {
        return mPrefs.edit().putString(key, value).commit();
    }

    public boolean remove(String key) {
        return mPrefs.edit().remove(key).commit();
    }
}
