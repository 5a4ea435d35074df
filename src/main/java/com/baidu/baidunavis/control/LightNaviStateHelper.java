package com.baidu.baidunavis.control;

import com.baidu.navisdk.module.lightnav.controller.LightNaviManager;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.util.logic.BNExtGPSLocationManager;

/** State of the light navigation that the app's other parts read or change. */
public class LightNaviStateHelper {
    public static boolean isConnected;

    private static final LightNaviStateHelper INSTANCE = new LightNaviStateHelper();

    private boolean mBackIgnored;

    public static LightNaviStateHelper getInstance() {
        return INSTANCE;
    }

    public boolean isBackIgnored() {
        return mBackIgnored;
    }

    public void setBackIgnored(boolean backIgnored) {
        mBackIgnored = backIgnored;
    }

    /**
     * The running light navigation takes its fixes from the car's GPS while it is on and has a fix (locate mode 5),
     * else from the phone's (mode 6, the light navigation's own).
     */
    public void reInitLocationService() {
        if (LightNaviManager.getInstance().isLightNaving()) {
            BNExtGPSLocationManager ext = BNExtGPSLocationManager.getInstance();
            BNavConfig.pRGLocateMode = ext.isGpsEnabled() && ext.isGpsAvailable() ? 5 : 6;
        }
    }
}
