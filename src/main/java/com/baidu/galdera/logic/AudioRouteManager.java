package com.baidu.galdera.logic;

import com.baidu.carlife.logic.ModuleStatusManage;

/**
 * Where a module's sound goes while its page runs. A navigation page (module 2, ModuleStatusManage's ids) switches
 * its route on when it starts (action 1) and off when it ends (action 2): the car is told the module is running, so
 * it takes the module's voice prompts, and idle again after.
 */
public class AudioRouteManager {
    private static final AudioRouteManager INSTANCE = new AudioRouteManager();

    public static AudioRouteManager getInstance() {
        return INSTANCE;
    }

    public void switchRoute(int module, int action) {
        ModuleStatusManage.getInstance().updateModuleStatus(module, action == 1 ? 1 : 0);
    }

    /** The route guide's name for {@link #switchRoute}. */
    public void updateState(int module, int action) {
        switchRoute(module, action);
    }
}
