// Stand-in for the mini-app runtime's system utility (the runtime is not here; also called by its obfuscated name
// `an`, joined to this one): the main-thread handler and running work on it.
package com.baidu.swan.apps.util;

import android.os.Handler;
import android.os.Looper;

public final class SystemUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SystemUtils() {
    }

    public static Handler getHandler() {
        return MAIN;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
