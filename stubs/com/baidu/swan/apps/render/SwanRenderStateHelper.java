// Stand-in for the mini-app runtime's render state (the runtime is not here): whether the first screen is ready.
package com.baidu.swan.apps.render;

public final class SwanRenderStateHelper {
    private static volatile boolean sFirstScreenReady;

    private SwanRenderStateHelper() {
    }

    public static void setFirstScreenReady(boolean ready) {
        sFirstScreenReady = ready;
    }

    public static boolean isFirstScreenReady() {
        return sFirstScreenReady;
    }
}
