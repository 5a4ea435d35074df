/*
 * Lazily creates one IOVConfig on first call and returns that same object afterwards; synchronized
 * against concurrent first calls.
 */
package com.weltedex.aiapps.miniappimpl.config;

public class IOVConfigHolder {
    private static volatile IOVConfig instance = null;

    private IOVConfigHolder() {
    }

    public static synchronized IOVConfig getIovConfig() {
        if (null == instance) {
            instance = new IOVConfig();
        }
        return instance;
    }

}
