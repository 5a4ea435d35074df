package com.baidu.navi.style;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.baidu.galdera.core.AppContext;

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
        Resources resources = resources();
        return resources == null ? "" : resources.getString(id);
    }

    public static String getString(int id, Object... formatArgs) {
        Resources resources = resources();
        return resources == null ? "" : resources.getString(id, formatArgs);
    }

    public static String[] getStringArray(int id) {
        Resources resources = resources();
        return resources == null ? new String[0] : resources.getStringArray(id);
    }

    public static Drawable getDrawable(int id) {
        Resources resources = resources();
        return resources == null ? null : resources.getDrawable(id);
    }

    /** A dimension in whole pixels. */
    public static int getDimension(int id) {
        Resources resources = resources();
        return resources == null ? 0 : resources.getDimensionPixelSize(id);
    }

    public static int getColor(int id) {
        Resources resources = resources();
        return resources == null ? 0 : resources.getColor(id);
    }

    /** The colour of the day style: the app has one set of colours, so it is the colour itself. */
    public static int getDayColor(int id) {
        return getColor(id);
    }

    /** The set resources, else the app's. */
    private static Resources resources() {
        if (mResources != null) {
            return mResources;
        }
        AppContext app = AppContext.getInstance();
        return app == null ? null : app.getResources();
    }
}
