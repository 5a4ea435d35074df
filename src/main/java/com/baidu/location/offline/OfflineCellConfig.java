package com.baidu.location.offline;

/**
 * Holds the beacon config the location server hands out; null until one arrives.
 */
public class OfflineCellConfig {
    private static final OfflineCellConfig INSTANCE = new OfflineCellConfig();
    private CellConfig config;

    public static OfflineCellConfig getInstance() {
        return INSTANCE;
    }

    public CellConfig getConfig() {
        return config;
    }
}
