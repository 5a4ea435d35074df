package com.baidu.mapframework.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * Screen sizes and dp conversion for the map pages, from the given or the platform's context.
 */
public final class ScreenUtils {
    private static int viewScreenHeight;

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : SysOSAPIv2.getInstance().getCachedContext();
        return c == null ? null : c.getResources().getDisplayMetrics();
    }

    public static int dip2px(int dp) {
        return dip2px(dp, null);
    }

    public static int dip2px(float dp, Context context) {
        DisplayMetrics m = metrics(context);
        float density = m == null ? 1f : m.density;
        return (int) (dp * density + 0.5f);
    }

    public static int getWidth(Context context) {
        DisplayMetrics m = metrics(context);
        return m == null ? 0 : m.widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics m = metrics(context);
        return m == null ? 0 : m.heightPixels;
    }

    /** The height the map page's view measured, once it has told it; else the screen height. */
    public static int getViewScreenHeight(Context context) {
        return viewScreenHeight > 0 ? viewScreenHeight : getHeight(context);
    }

    public static void setViewScreenHeight(int height) {
        viewScreenHeight = height;
    }

    public static int getStatusBarHeightFullScreen(Context context) {
        Context c = context != null ? context : SysOSAPIv2.getInstance().getCachedContext();
        if (c == null) {
            return 0;
        }
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }
}
