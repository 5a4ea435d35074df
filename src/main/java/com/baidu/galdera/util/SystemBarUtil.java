package com.baidu.galdera.util;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import com.baidu.platform.comapi.util.SystemProperties;

/**
 * System bars of the phone: their heights, and the MIUI settings that decide whether the navigation bar takes room.
 */
public class SystemBarUtil {

    /** MIUI's UI version number ("V12" gives 12); 0 off MIUI. */
    public static int getMiuiUiVersion() {
        String name = SystemProperties.get("ro.miui.ui.version.name", "");
        try {
            return Integer.parseInt(name.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** MIUI's UI version code; 0 off MIUI. */
    public static int getMiuiVersionCode() {
        return SystemProperties.getInt("ro.miui.ui.version.code", 0);
    }

    /** True when MIUI replaces the navigation bar with full-screen gestures. */
    public static boolean isForceFullScreenNavBar(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
