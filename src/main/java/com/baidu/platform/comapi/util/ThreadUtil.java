package com.baidu.platform.comapi.util;

import android.os.Looper;

/**
 * Thread checks.
 */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
