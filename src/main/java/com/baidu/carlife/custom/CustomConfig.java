package com.baidu.carlife.custom;

/**
 * The build's customer settings. Not a China-only build unless so configured (nothing configures
 * it yet), so car fixes abroad are used.
 */
public class CustomConfig {

    private static final CustomConfig INSTANCE = new CustomConfig();

    private boolean chinaOnly;

    public static CustomConfig getInstance() {
        return INSTANCE;
    }

    public boolean isChinaOnly() {
        return chinaOnly;
    }
}
