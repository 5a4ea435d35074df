package com.baidu.swan.apps.framework;

/**
 * Called on each lifecycle event of the running mini app.
 */
public interface LifecycleCallback {
    void onLifecycleEvent();
}
