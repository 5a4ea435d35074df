// Stand-in for the mini-app runtime's process messaging (the runtime is not here, and the app runs in one process):
// the client is this process.
package com.baidu.swan.apps.process.messaging.service;

import com.baidu.swan.apps.process.SwanAppProcessInfo;

public final class ProcessClientManager {

    private static final ProcessClientManager INSTANCE = new ProcessClientManager();

    private ProcessClientManager() {
    }

    public static ProcessClientManager getInstance() {
        return INSTANCE;
    }

    public ProcessClient getClient() {
        return new ProcessClient(SwanAppProcessInfo.current());
    }
}
