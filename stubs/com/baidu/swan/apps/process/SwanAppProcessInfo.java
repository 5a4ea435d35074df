// Stand-in for the mini-app runtime's process table (the runtime is not here): the host's own process serves the
// mini apps, and the ":swan0"/":swan1" processes (P0, P1) run them. Which one this is comes from the process name.
package com.baidu.swan.apps.process;

import android.app.Application;

public enum SwanAppProcessInfo {
    SERVICE(false, true), P0(true, false), P1(true, false);

    public final boolean isSwanClient;
    public final boolean isSwanService;

    SwanAppProcessInfo(boolean isSwanClient, boolean isSwanService) {
        this.isSwanClient = isSwanClient;
        this.isSwanService = isSwanService;
    }

    public static SwanAppProcessInfo current() {
        String name = Application.getProcessName();
        if (name != null && name.endsWith(":swan0")) {
            return P0;
        }
        if (name != null && name.endsWith(":swan1")) {
            return P1;
        }
        return SERVICE;
    }
}
