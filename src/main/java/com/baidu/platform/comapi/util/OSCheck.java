package com.baidu.platform.comapi.util;

import android.os.Build;

/**
 * Which maker's Android the phone runs (some makers need their own notification id and the like).
 */
public class OSCheck {

    private static final OSCheck INSTANCE = new OSCheck();

    public static OSCheck getInstance() {
        return INSTANCE;
    }

    public boolean isOPPO() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER) || "OPPO".equalsIgnoreCase(Build.BRAND);
    }
}
