// Stand-in for the mini-app runtime's start-up (the runtime is not here): there is nothing of it to start.
package com.baidu.swan.facade.init;

import android.app.Application;

public final class SwanAppInitHelper {

    private SwanAppInitHelper() {
    }

    public static void initContext(Application application) {
    }

    public static void initModules(Application application) {
    }
}
