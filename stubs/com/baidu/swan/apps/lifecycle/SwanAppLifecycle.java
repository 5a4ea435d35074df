// Stand-in for the mini-app runtime's page lifecycle (the runtime is not here): no mini-app page is open, so
// there is no top fragment.
package com.baidu.swan.apps.lifecycle;

import com.baidu.swan.apps.core.fragment.SwanAppFragment;

public final class SwanAppLifecycle {

    private static final SwanAppLifecycle INSTANCE = new SwanAppLifecycle();

    private SwanAppLifecycle() {
    }

    public static SwanAppLifecycle getInstance() {
        return INSTANCE;
    }

    public SwanAppFragment getTopFragment() {
        return null;
    }
}
