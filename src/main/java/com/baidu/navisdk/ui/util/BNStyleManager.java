package com.baidu.navisdk.ui.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Day and night style of the navigation screens. In night style a resource named X is replaced by X_night
 * where such a resource exists; the variants taking "forceDay" = true always give the day resource.
 */
public class BNStyleManager {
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

    private static int styled(int id, boolean forceDay) {
        Resources res = JarUtils.getResources();
        if (forceDay || sDayStyle || res == null || id == 0) {
            return id;
        }
        try {
            int night = res.getIdentifier(res.getResourceEntryName(id) + "_night", res.getResourceTypeName(id),
                    res.getResourcePackageName(id));
            return night != 0 ? night : id;
        } catch (Resources.NotFoundException e) {
            return id;
        }
    }

    public static String getString(int id) {
        Resources res = JarUtils.getResources();
        return res == null ? "" : res.getString(id);
    }

    public static int getColor(int id) {
        return getColor(id, false);
    }

    public static int getColor(int id, boolean forceDay) {
        Resources res = JarUtils.getResources();
        return res == null ? 0 : res.getColor(styled(id, forceDay));
    }

    public static Drawable getDrawable(int id) {
        return getDrawable(id, false);
    }

    public static Drawable getDrawable(int id, boolean forceDay) {
        Resources res = JarUtils.getResources();
        return res == null ? null : res.getDrawable(styled(id, forceDay));
    }

    public static int getDimension(int id) {
        Resources res = JarUtils.getResources();
        return res == null ? 0 : (int) res.getDimension(id);
    }

    public static void setTextColor(TextView view, int colorId) {
        if (view != null) {
            view.setTextColor(getColor(colorId));
        }
    }

    public static void setBackground(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(getColor(colorId));
        }
    }
}
