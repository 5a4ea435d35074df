// Stand-in for the mini-app runtime's process messaging (the runtime is not here, and the app runs in one process):
// a mini-app process client.
package com.baidu.swan.apps.process.messaging.service;

import com.baidu.swan.apps.process.SwanAppProcessInfo;

public class ProcessClient {
    public final SwanAppProcessInfo processInfo;

    public ProcessClient(SwanAppProcessInfo processInfo) {
        this.processInfo = processInfo;
    }
}
