// Stand-in for the mini-app runtime's device helpers (the runtime is not here): which Android release this is.
package com.baidu.swan.apps.util;

import android.os.Build;

public final class DeviceUtils2 {
    private DeviceUtils2() {
    }

    /** Android 7.0 (API 24) or later. */
    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** Android 2.3 (API 9). */
    public static boolean isGingerbread() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD;
    }

    /** Android 2.3.3 (API 10). */
    public static boolean isGingerbreadmr1() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1;
    }
}
