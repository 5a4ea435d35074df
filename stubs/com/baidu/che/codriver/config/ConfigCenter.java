package com.baidu.che.codriver.config;

/**
 * Stand-in for the cloud config client (configs fetched from the vendor's config server, which is not here).
 * Nothing is fetched: a config keeps the values it was made with.
 */
public class ConfigCenter {
    public static <T> T getConfig(T config) {
        return config;
    }
}
