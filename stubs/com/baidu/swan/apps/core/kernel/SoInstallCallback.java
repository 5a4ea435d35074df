package com.baidu.swan.apps.core.kernel;

/**
 * Stand-in for the mini-app runtime's native-library install callback (the runtime is not here).
 */
public interface SoInstallCallback {
    void onSuccess();
}
