package com.baidu.navi;

import com.baidu.navi.cruise.BCruiser;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.trajectory.BNTrajectoryManager;
import com.baidu.navisdk.ui.routeguide.BNavConfig;

/** What the app asks of the navigation SDK: is guidance or cruise running, and ending them. */
public class BaiduNaviSDKManager {
    private static volatile BaiduNaviSDKManager sInstance;

    private boolean mNaviMute;

    public static BaiduNaviSDKManager getInstance() {
        if (sInstance == null) {
            synchronized (BaiduNaviSDKManager.class) {
                if (sInstance == null) {
                    sInstance = new BaiduNaviSDKManager();
                }
            }
        }
        return sInstance;
    }

    public boolean isNaviBegin() {
        return BNRouteGuider.getInstance().isRouteGuiding();
    }

    public boolean isCruiseBegin() {
        return BCruiser.getInstance().isCruiseBegin();
    }

    public void quitNavi() {
        BNRouteGuider.getInstance().stopRouteGuide();
    }

    public void quitCruise() {
        BCruiser.getInstance().quitCruise();
    }

    public void reInitCruiseLocationService() {
        BCruiser.getInstance().reInitLocationService();
    }

    /** The trip being recorded takes its fixes from the car's GPS when that has a fix, else from the phone. */
    public void reInitTrackLocationService() {
        BNTrajectoryManager.getInstance().reInitLocationService();
    }

    /**
     * The running guidance takes its fixes from another source: locate mode 1 the phone's GPS, 5 the car's
     * (BNavConfig's modes).
     */
    public void reInitNaviLocationService(int locateMode) {
        if (isNaviBegin()) {
            BNavConfig.pRGLocateMode = locateMode;
        }
    }

    public void setNaviMuteState(boolean mute) {
        mNaviMute = mute;
    }
}
