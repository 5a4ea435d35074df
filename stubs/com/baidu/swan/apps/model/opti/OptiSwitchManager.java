// Stand-in for the mini-app runtime's optimisation switches (the runtime is not here): none is on.
package com.baidu.swan.apps.model.opti;

public final class OptiSwitchManager {
    private static final OptiSwitchManager INSTANCE = new OptiSwitchManager();

    private OptiSwitchManager() {
    }

    public static OptiSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isOpti(String key) {
        return false;
    }
}
