// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): the SDK's app
// context holder.
package com.baidu.poly.util;

import android.content.Context;

public final class SdkRunTime {
    private static Context appContext;

    private SdkRunTime() {
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
