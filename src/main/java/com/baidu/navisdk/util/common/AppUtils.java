/*
 * Checks the device's Android API level and picks the default locale to match.
 */
package com.baidu.navisdk.util.common;

import java.util.Locale;

public class AppUtils {

    public static boolean overOreo() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    public static boolean isTranslucentStatus() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    }


    /**
     * From Oreo on, the display-category locale is used; older versions fall back to the single
     * default locale.
     */
    public static Locale getDefaultLocale() {
        return overOreo() ? Locale.getDefault(
                Locale.Category.DISPLAY) : Locale.getDefault();
    }

}
