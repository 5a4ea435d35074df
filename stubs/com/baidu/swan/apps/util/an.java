// Stand-in for the mini-app runtime's UI-thread utility (obfuscated name kept as called): runs work on the main thread.
package com.baidu.swan.apps.util;

import android.os.Handler;
import android.os.Looper;

public final class an {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private an() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
