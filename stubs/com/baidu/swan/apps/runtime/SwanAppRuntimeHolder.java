// Stand-in for the mini-app runtime's running-app holder (the runtime is not here): the launch parameters
// of the app the host last prepared to launch.
package com.baidu.swan.apps.runtime;

import com.baidu.swan.apps.launch.model.SwanLaunchModel;

public final class SwanAppRuntimeHolder {
    private static final SwanAppRuntimeHolder INSTANCE = new SwanAppRuntimeHolder();

    private SwanAppRuntimeHolder() {
    }

    public static SwanAppRuntimeHolder getInstance() {
        return INSTANCE;
    }

    public SwanLaunchModel getLaunchInfo() {
        return new SwanLaunchModel(SwanAppImpl.getInstance().getLaunchInfo().toBundle());
    }
}
