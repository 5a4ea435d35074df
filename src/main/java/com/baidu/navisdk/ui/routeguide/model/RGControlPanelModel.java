package com.baidu.navisdk.ui.routeguide.model;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.setting.BNSettingManager;

/**
 * State of the guidance screen's control panel: whether the driver is following the guidance ("NAV_STATE_NAVING")
 * or moving the map by hand ("NAV_STATE_OPERATE", the guider's browse status), the full-route view, the locate
 * button's status (1 car-up 3D, 2 north-up 2D, as the map mode setting counts), the demo (simulated) drive and its
 * speed, and whether the along-route search panel is up.
 */
public class RGControlPanelModel {
    public static final String NAV_STATE_NAVING = "NAV_STATE_NAVING";
    public static final String NAV_STATE_OPERATE = "NAV_STATE_OPERATE";

    public static boolean mIsRouteSearchVisible;

    private static final RGControlPanelModel INSTANCE = new RGControlPanelModel();

    private boolean mFullView;
    private int mLocateStatus = -1;
    private boolean mAnologPlaying;
    private int mRouteDemoSpeed;

    public static RGControlPanelModel getInstance() {
        return INSTANCE;
    }

    public String getNavState() {
        return BNRouteGuider.getInstance().isBrowseStatus() ? NAV_STATE_OPERATE : NAV_STATE_NAVING;
    }

    public synchronized boolean getFullViewState() {
        return mFullView;
    }

    public synchronized void updateFullviewState(boolean fullView) {
        mFullView = fullView;
    }

    /** The locate button's status; until the panel sets one it follows the stored map mode. */
    public synchronized int getLocateStatus() {
        return mLocateStatus > 0 ? mLocateStatus : BNSettingManager.getMapMode();
    }

    public synchronized void updateLocateStatus(int status) {
        mLocateStatus = status;
    }

    public synchronized void updateAnologPlaying(boolean playing) {
        mAnologPlaying = playing;
    }

    public synchronized void setRouteDemoSpeed(int speed) {
        mRouteDemoSpeed = speed;
    }
}
