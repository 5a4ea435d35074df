package com.baidu.swan.apps.core.diagnostics;

import android.os.SystemClock;
import android.widget.Toast;

import com.baidu.swan.apps.context.AppContextProvider;

/**
 * The tip toast shown while a mini app launches slowly or its network fails.
 */
public final class LaunchToast {
    /** How long a long toast stays on screen. */
    private static final long SHOW_MILLIS = 3500;
    private static Toast sToast;
    private static long sShownAt = -SHOW_MILLIS;

    private LaunchToast() {
    }

    public static void showToast(int stringId) {
        reset();
        sToast = Toast.makeText(AppContextProvider.getAppContext(), stringId, Toast.LENGTH_LONG);
        sToast.show();
        sShownAt = SystemClock.uptimeMillis();
    }

    public static boolean isShowing() {
        return sToast != null && SystemClock.uptimeMillis() - sShownAt < SHOW_MILLIS;
    }

    public static void reset() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
