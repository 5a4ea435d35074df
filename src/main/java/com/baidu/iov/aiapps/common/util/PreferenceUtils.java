/*
 * Typed getters and setters over one SharedPreferences file named by SP_NAME, opened in
 * MODE_PRIVATE on each call. Each setter uses commit(), which writes to disk on the calling thread
 * before returning; the boolean success result is discarded. Getters return defVal when the key is
 * absent. A key stored with another type makes the platform getter throw ClassCastException.
 */
package com.baidu.iov.aiapps.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * provides helper methods for SharedPreferences
 */
public class PreferenceUtils {

    /**
     * Every method reads and writes this one file. Changing the name leaves settings already
     * stored under the old name unread.
     */
    public static final String SP_NAME = "codriver_setting";

    /**
     * context is dereferenced directly, so a null context throws here and in every other method.
     */
    public static boolean getBoolean(Context context, String prefName, boolean defVal) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(prefName, defVal);
    }

    public static void setBoolean(Context context, String prefName, boolean val) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(prefName, val);
        editor.commit();
    }

    public static String getString(Context context, String prefName, String defVal) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(prefName, defVal);
    }

    public static void setString(Context context, String prefName, String val) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(prefName, val);
        editor.commit();
    }

    public static long getLong(Context context, String prefName, long defVal) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(prefName, defVal);
    }

    public static void setLong(Context context, String prefName, long val) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(prefName, val);
        editor.commit();
    }

    public static int getInt(Context context, String prefName, int defVal) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(prefName, defVal);
    }

    public static void setInt(Context context, String prefName, int val) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(prefName, val);
        editor.commit();
    }

}
