package com.baidu.carlife.status;

/** The app's link state as the pages last saw it (whether the head unit is connected). */
public class CarlifeStatusManager {
    private static final CarlifeStatusManager INSTANCE = new CarlifeStatusManager();

    private volatile boolean mConnected;

    public static CarlifeStatusManager getInstance() {
        return INSTANCE;
    }

    public void setConnected(boolean connected) {
        mConnected = connected;
    }
}
