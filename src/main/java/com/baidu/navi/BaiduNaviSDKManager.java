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

    /**
     * The voice's "search X along the route": route search mode on, the keyword searched (one page of 20 within
     * 1 km, online) into the route search model's pager; searching ends when the answer comes.
     */
    public boolean routeSearch(String key) {
        final com.baidu.navisdk.module.nearbysearch.poisearch.model.BNRouteSearchModel model =
                com.baidu.navisdk.module.nearbysearch.poisearch.model.BNRouteSearchModel.getInstance();
        com.baidu.navisdk.model.datastruct.SearchPoiPager pager =
                new com.baidu.navisdk.model.datastruct.SearchPoiPager(key, null, 0, 1000, 20, 1);
        model.setRouteSearchMode(true);
        model.mSearchPoiPager = pager;
        model.isSearching = com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher.asynSearchWithPager(pager, 30000,
                new android.os.Handler(android.os.Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        model.isSearching = false;
                    }
                });
        return model.isSearching;
    }

    /** The guidance speaks as the voice mode now set says. */
    public void updateRGEngineSpeakStatus() {
        com.baidu.navisdk.ui.routeguide.BNavigator.getInstance().updateRGEngineSpeakStatus();
    }
}
