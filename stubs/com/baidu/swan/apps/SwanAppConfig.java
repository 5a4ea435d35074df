package com.baidu.swan.apps;

/**
 * Stand-in for the mini-app runtime's build switches (the runtime is not here): this is not a debug build.
 */
public final class SwanAppConfig {

    public static final boolean DEBUG = false;

    private SwanAppConfig() {
    }
}
