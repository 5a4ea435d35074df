package com.baidu.navi.style;

import android.content.res.Resources;

/** Day/night style of the host's navigation screens and the resources their texts come from. */
public class StyleManager {
    public static Resources mResources;
    private static boolean sDayStyle = true;

    public static void setDayStyle(boolean day) {
        sDayStyle = day;
    }

    public static boolean getDayStyle() {
        return sDayStyle;
    }

    public static boolean getRealDayStyle() {
        return sDayStyle;
    }

    public static String getString(int id) {
        return mResources == null ? "" : mResources.getString(id);
    }
}
