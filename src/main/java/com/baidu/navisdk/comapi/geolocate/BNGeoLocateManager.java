package com.baidu.navisdk.comapi.geolocate;

import com.baidu.baidunavis.NaviManager;

/** The navigation's GPS state: the same checks as NaviManager's (GPS provider on, a valid fix). */
public class BNGeoLocateManager {
    private static final BNGeoLocateManager INSTANCE = new BNGeoLocateManager();

    public static BNGeoLocateManager getInstance() {
        return INSTANCE;
    }

    public boolean isGpsEnabled() {
        return NaviManager.getInstance().isGpsEnabled();
    }

    public boolean isGPSLocationValid() {
        return NaviManager.getInstance().isGPSLocationValid();
    }
}
