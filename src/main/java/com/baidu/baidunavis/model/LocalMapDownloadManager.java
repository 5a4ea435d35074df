package com.baidu.baidunavis.model;

import com.baidu.navisdk.framework.BNMapProxy;

/** The map's sensor heading for the navigation's start point (as the route page's own planning reads it). */
public class LocalMapDownloadManager {
    private static final LocalMapDownloadManager INSTANCE = new LocalMapDownloadManager();

    public static LocalMapDownloadManager getInstance() {
        return INSTANCE;
    }

    /** Degrees; -1 when the map gave none. */
    public float getSensorAngle() {
        return BNMapProxy.getMapSensorAngle();
    }
}
