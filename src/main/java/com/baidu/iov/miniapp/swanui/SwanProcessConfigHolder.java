/*
 * Lazily creates one shared SwanProcessConfig on the first getConfig call; synchronization makes
 * concurrent first calls build only one.
 */
package com.baidu.iov.miniapp.swanui;

public class SwanProcessConfigHolder {
    private SwanProcessConfigHolder() {
    }

    private static volatile SwanProcessConfig config;

    public static synchronized SwanProcessConfig getConfig() {
        if (null == config) {
            config = new SwanProcessConfig();
        }
        return config;
    }
}
