package com.baidu.carlife.status;

/** Where the pages report the link state (whether the head unit is connected); nothing reads it, so it is not kept. */
public class CarlifeStatusManager {
    private static final CarlifeStatusManager INSTANCE = new CarlifeStatusManager();

    public static CarlifeStatusManager getInstance() {
        return INSTANCE;
    }

    public void setConnected(boolean connected) {
    }
}
