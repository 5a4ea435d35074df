package com.baidu.duer.dcs.util.util;

import android.content.Context;

/**
 * Stand-in for the DuerOS SDK's holder of the application context.
 */
public class SystemServiceManager {
    private static Context appContext;

    public static void setAppContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
