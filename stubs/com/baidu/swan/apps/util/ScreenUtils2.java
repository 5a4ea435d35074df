package com.baidu.swan.apps.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.baidu.swan.apps.context.AppContextProvider;

/**
 * Stand-in for the mini-app runtime's screen helpers (display size, status bar height, density, orientation and dp
 * conversion); a null
 * context means the host application.
 */
public final class ScreenUtils2 {

    private ScreenUtils2() {
    }

    private static DisplayMetrics metrics(Context context) {
        Context c = context != null ? context : AppContextProvider.getAppContext();
        return c.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * metrics(context).density);
    }

    public static int dp2px(float dp) {
        return dip2px(null, dp);
    }

    public static int getDisplayWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The screen ratio the mini app scales its pages by: the display's density. */
    public static double getDensity(Context context) {
        return metrics(context).density;
    }

    /** The display's dots per inch. */
    public static int getDensityDpi(Context context) {
        return metrics(context).densityDpi;
    }

    /** The host's screen is wider than tall. */
    /** The screen's width held upright: the shorter side of the display. */
    public static int getPortraitWidth(Context context) {
        DisplayMetrics m = metrics(context);
        return Math.min(m.widthPixels, m.heightPixels);
    }

    public static boolean isScreenLand() {
        DisplayMetrics m = metrics(null);
        return m.widthPixels > m.heightPixels;
    }

    /** The system status bar's height in pixels, 0 where the system names none. */
    public static int getStatusBarHeight() {
        android.content.res.Resources res = AppContextProvider.getAppContext().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
