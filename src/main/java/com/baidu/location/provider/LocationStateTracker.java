package com.baidu.location.provider;

import com.baidu.location.core.StateManager;

/** Whether network positioning can go on: the device has a network connection. */
public class LocationStateTracker {
    private static final LocationStateTracker INSTANCE = new LocationStateTracker();

    public static LocationStateTracker getInstance() {
        return INSTANCE;
    }

    public boolean isStable() {
        return StateManager.getInstance().getState() != -1;
    }
}
