// Stand-in for the mini-app runtime's cold-launch timer (the runtime is not here): the time from the
// process start to now when first asked, in ms.
package com.baidu.swan.apps.performance;

import android.os.Process;
import android.os.SystemClock;

public final class ColdLaunchTimer {
    private static long sColdLaunchTime = -1;

    private ColdLaunchTimer() {
    }

    public static synchronized long getColdLaunchTime() {
        if (sColdLaunchTime < 0) {
            sColdLaunchTime = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        }
        return sColdLaunchTime;
    }
}
