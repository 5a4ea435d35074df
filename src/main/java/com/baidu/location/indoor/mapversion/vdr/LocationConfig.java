package com.baidu.location.indoor.mapversion.vdr;

import com.baidu.location.indoor.mapversion.vdr.tracking.ConfigFetcher;

/**
 * The VDR location settings. They come from a config answer that nothing here fetches, so they keep
 * their defaults (guesses): road-data grid cells of 100 (units of 0.00001 degree, the grid's own
 * example) and no random wait before giving up on an area match. requestConfig asks the config
 * server for the satellite data the GNSS check uses.
 */
public class LocationConfig {
    private static final LocationConfig INSTANCE = new LocationConfig();

    public int gridSize = 100;
    public double randomWaitRatio = 0.0;
    public boolean vdrDbEnabled = false;
    /** Sensor collection window in seconds; log uploads retried on a network change; LOG rows uploaded. */
    public int sensorCollectInterval = 120;
    public boolean connectivityRetryEnabled = false;
    public boolean logTableUploadEnabled = true;
    private ConfigFetcher configFetcher;

    public static LocationConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void requestConfig() {
        if (configFetcher == null) {
            configFetcher = new ConfigFetcher();
        }
        configFetcher.fetchConfig();
    }
}
