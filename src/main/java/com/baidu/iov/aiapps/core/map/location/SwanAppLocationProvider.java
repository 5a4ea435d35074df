/*
 * Lazily creates and hands out one shared SwanAppLocationImpl; getInstance is synchronized so
 * concurrent first calls still create a single instance.
 */
package com.baidu.iov.aiapps.core.map.location;

public class SwanAppLocationProvider {
    private static volatile SwanAppLocationImpl instance;

    private SwanAppLocationProvider() {

    }

    public static synchronized SwanAppLocationImpl getInstance() {
        if (null == instance) {
            instance = new SwanAppLocationImpl();
        }

        return instance;
    }
}
