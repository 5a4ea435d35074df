package com.baidu.searchbox.config;

/**
 * Stand-in for the search-box SDK's build config: this is not a debug build.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static boolean isDebug() {
        return false;
    }
}
