// Stand-in for the pay SDK (poly cashier; its other parts are in the first commit, this one is not): its log.
package com.baidu.poly.util;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void error(String msg, Throwable t) {
        Log.e("poly", msg, t);
    }
}
