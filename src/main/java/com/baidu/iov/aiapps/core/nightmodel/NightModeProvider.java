/*
 * Lazily creates one shared SwanAppNightModeImpl on the first getInstance call. The synchronized
 * method makes concurrent first calls get the same object.
 */
package com.baidu.iov.aiapps.core.nightmodel;

/**
 * 提供 SwanAppNightModeImpl 的单例，对象只创建一次
 */

public class NightModeProvider {

    private static volatile SwanAppNightModeImpl sInstance;

    private NightModeProvider() {
    }

    public static synchronized SwanAppNightModeImpl getInstance() {
        if (sInstance == null) {
            sInstance = new SwanAppNightModeImpl();
        }
        return sInstance;
    }
}
