package com.baidu.galdera.custom;

/**
 * The car maker's custom car channel as several screens name it: it is the one {@link LexusManager} keeps (the same
 * members — isEnabled, isConnectionAvailable, isDriving, showDrivingToast, add/removeConnectListener).
 */
public final class CustomCarManager {
    private CustomCarManager() {
    }

    public static LexusManager getInstance() {
        return LexusManager.getInstance();
    }
}
