package com.baidu.location.indoor.mapversion.walknavi;

import android.hardware.SensorManager;

import java.util.Locale;

/**
 * Walk navigation settings; offset is the signal offset VdrMapMatcher.correctOffset takes off
 * (3, the matcher's own example). PDR: on or off, the sensor rate, the GPS fix weight, and the area
 * it serves (the country's bounding box).
 */
public class WalkNaviConfig {
    private static final WalkNaviConfig INSTANCE = new WalkNaviConfig();

    public float offset = 3f;
    public boolean enabled = true;
    public int sensorDelay = SensorManager.SENSOR_DELAY_GAME;
    public float gpsWeight = 0.5f;

    public static WalkNaviConfig getInstance() {
        return INSTANCE;
    }

    public boolean isInSupportedArea(double latitude, double longitude) {
        return latitude > 3.8 && latitude < 53.6 && longitude > 73.5 && longitude < 135.1;
    }

    /** The settings the native PDR engine takes, as JSON. */
    public String getPdrConfig() {
        return String.format(Locale.US, "{\"sensor_delay\":%d,\"gps_weight\":%.2f}", sensorDelay, gpsWeight);
    }
}
