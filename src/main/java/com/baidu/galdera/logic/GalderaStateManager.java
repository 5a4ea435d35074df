package com.baidu.galdera.logic;

import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * The app's link state as its phone features ask for it: active while the phone is linked to the car (only
 * then are the phone's call states sent on to the car).
 */
public class GalderaStateManager {
    private static final GalderaStateManager INSTANCE = new GalderaStateManager();

    public static GalderaStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isActive() {
        return GaldeRaSdk.getInstance().isConnected();
    }
}
