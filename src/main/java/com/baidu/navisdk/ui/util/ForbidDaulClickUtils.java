package com.baidu.navisdk.ui.util;

import android.os.SystemClock;

/**
 * Guards the navigation screens' buttons against double taps: a click counts as a repeat when it comes within the
 * interval (default 500 ms) of the last click that was let through. One shared clock for all screens.
 */
public class ForbidDaulClickUtils {
    private static final long DEFAULT_INTERVAL = 500L;
    private static long sLastClickTime;

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < interval) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /** Lets the next click through whatever the time. */
    public static synchronized void resetLastDoubleClickTime() {
        sLastClickTime = 0;
    }
}
