/*
 * Typed get and set wrappers over one private SharedPreferences file named by SETTINGS_NAME, which
 * each call looks up again. Setters write synchronously with commit. A name stored with one type
 * and read with another getter, such as setInt followed by getLong2, throws ClassCastException
 * from SharedPreferences.
 */
package com.baidu.che.codriver.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {
    public static final String SETTINGS_NAME = "codriver_setting";

    static public boolean getBoolean2(Context context, String name, boolean def) {
        SharedPreferences appSettings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        // def is returned only when name has never been stored.
        return appSettings.getBoolean(name, def);
    }

    static public void setBoolean(Context context, String name, boolean value) {
        SharedPreferences appSettings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSettings.edit();
        editor.putBoolean(name, value);
        // commit blocks the calling thread until the write finishes; its success flag is ignored.
        editor.commit();
    }

    static public String getString3(Context context, String name, String def) {
        SharedPreferences appSettings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        return appSettings.getString(name, def);
    }

    static public void setString(Context context, String name, String value) {
        SharedPreferences appSettings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSettings.edit();
        // A null value is stored as "", so getString3 then returns "" rather than its default.
        editor.putString(name, value == null ? "" : value);
        editor.commit();
    }

    static public long getLong2(Context context, String name, long def) {
        SharedPreferences appSettings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        return appSettings.getLong(name, def);
    }

    static public void setLong(Context context, String name, long value) {
        SharedPreferences appSettings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSettings.edit();
        editor.putLong(name, value);
        editor.commit();
    }

    static public void setInt(Context context, String name, int i) {
        SharedPreferences appSettings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appSettings.edit();
        // Stored as an int; it must be read back with getInt2, not getLong2.
        editor.putInt(name, i);
        editor.commit();
    }

    static public int getInt2(Context context, String name, int i) {
        SharedPreferences appSettings = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        return appSettings.getInt(name, i);
    }
}
