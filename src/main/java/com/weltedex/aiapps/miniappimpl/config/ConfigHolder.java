/*
 * Creates one Config on first call and returns it afterwards; synchronization keeps concurrent
 * first calls from creating two.
 */
package com.weltedex.aiapps.miniappimpl.config;

public class ConfigHolder {
    private static volatile Config instance = null;

    private ConfigHolder() {
    }

    public static synchronized Config getConfig() {
        if (null == instance) {
            instance = new Config();
        }
        return instance;
    }

}
