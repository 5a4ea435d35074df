package com.baidu.navisdk.util.logic;

/**
 * The external GPS (a receiver outside the phone, e.g. the car's): a location source whose fixes come in through
 * {@link #notifyLocationChanged}; BNFusedLocationManager listens to it while the phone's GPS gives nothing.
 */
public class BNExtGPSLocationManager extends BNLocationManager {
    private static final BNExtGPSLocationManager INSTANCE = new BNExtGPSLocationManager();

    public static BNExtGPSLocationManager getInstance() {
        return INSTANCE;
    }

    private BNExtGPSLocationManager() {
    }
}
