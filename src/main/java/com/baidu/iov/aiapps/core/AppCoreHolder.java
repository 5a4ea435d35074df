/*
 * Lazily creates one shared AppCore, with creation guarded by the synchronized getter.
 */
package com.baidu.iov.aiapps.core;

public class AppCoreHolder {
    private static volatile AppCore instance;

    private AppCoreHolder() {

    }

    public synchronized static AppCore getAppCore() {
        if (instance == null) {
            instance = new AppCore();
        }
        return instance;
    }
}
