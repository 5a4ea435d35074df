package com.baidu.carlife.core;

/**
 * The app's run-time switches. The car's GPS feeds the phone's location unless switched off
 * (nothing switches it off yet).
 */
public class GaldeRaStatus {

    private static final GaldeRaStatus INSTANCE = new GaldeRaStatus();

    private volatile boolean carGpsEnabled = true;

    public static GaldeRaStatus getInstance() {
        return INSTANCE;
    }

    public boolean isCarGpsEnabled() {
        return carGpsEnabled;
    }
}
