// Stand-in for the mini-app runtime's launch monitor (the runtime is not here): no page has painted (status 0).
package com.baidu.swan.apps.monitor;

public final class LaunchMonitor {
    private static final LaunchMonitor INSTANCE = new LaunchMonitor();

    private LaunchMonitor() {
    }

    public static LaunchMonitor getInstance() {
        return INSTANCE;
    }

    public int getPaintStatus() {
        return 0;
    }
}
