// Stand-in for the mini-app runtime's per-process start-up: the host runs in one process and starts no runtime.
package com.baidu.swan.apps.process.init;

public final class ProcessInitializer {

    private ProcessInitializer() {
    }

    public static void init() {
    }
}
