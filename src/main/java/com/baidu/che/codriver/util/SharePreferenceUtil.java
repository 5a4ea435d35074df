package com.baidu.che.codriver.util;

import android.content.Context;

/**
 * The co-driver's settings file under the name most callers use: the setters are SettingsStore's,
 * the getters read the same file.
 */
public class SharePreferenceUtil extends SettingsStore {

    public static String getString(Context context, String name, String def) {
        return getString3(context, name, def);
    }

    public static boolean getBoolean(Context context, String name, boolean def) {
        return getBoolean2(context, name, def);
    }

    public static int getInt(Context context, String name, int def) {
        return getInt2(context, name, def);
    }

    public static long getLong(Context context, String name, long def) {
        return getLong2(context, name, def);
    }
}
