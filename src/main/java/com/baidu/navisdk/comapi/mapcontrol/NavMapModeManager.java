package com.baidu.navisdk.comapi.mapcontrol;

import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comapi.map.MapController;

/**
 * Switches the navigation map into a route mode and back: cacheMapMode keeps the map's view and mode,
 * changeMode enters the mode (5 following the car by GPS, else 3 route results) with an observer of the map's
 * reports and the theme of the scene set (setMapScene; justChangeThemeScene applies only the theme), restoreMapMode brings the kept view and mode back and drops the observer, reset forgets them.
 */
public class NavMapModeManager {
    public static final int MODE_ROUTE = 3;
    public static final int MODE_GPS = 5;

    private static final NavMapModeManager INSTANCE = new NavMapModeManager();

    private MapStatus mCachedStatus;
    private int mCachedMode;
    private BNMapObserver mObserver;
    private int mMapScene;

    public static NavMapModeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void cacheMapMode() {
        mCachedStatus = BNMapController.getInstance().getMapStatus();
        mCachedMode = NavMapManager.getInstance().getNaviMapMode();
    }

    public synchronized void changeMode(boolean gpsMode, BNMapObserver observer) {
        changeMapObserver(observer);
        justChangeThemeScene();
        NavMapManager.getInstance().setNaviMapMode(gpsMode ? MODE_GPS : MODE_ROUTE);
    }

    /** While a planned route is only previewed, the map is in its route search state. */
    public void setPreRoutePlanStatus(boolean preRoutePlan) {
        BNMapController.getInstance().setRouteSearchStatus(preRoutePlan);
    }

    public synchronized void setMapScene(int scene) {
        mMapScene = scene;
    }

    public synchronized void justChangeThemeScene() {
        BNMapController.getInstance().setStyleMode(mMapScene);
    }

    /** Hands the map's reports to another observer (null: none). */
    public synchronized void changeMapObserver(BNMapObserver observer) {
        if (mObserver != null) {
            BNMapController.getInstance().deleteObserver(mObserver);
        }
        mObserver = observer;
        if (observer != null) {
            BNMapController.getInstance().addObserver(observer);
        }
    }

    public synchronized void restoreMapMode() {
        changeMapObserver(null);
        if (mCachedStatus != null) {
            BNMapController.getInstance().setMapStatus(mCachedStatus, MapController.AnimationType.eAnimationNone);
            NavMapManager.getInstance().setNaviMapMode(mCachedMode);
        }
    }

    public synchronized void reset() {
        changeMapObserver(null);
        mCachedStatus = null;
        mCachedMode = 0;
        mMapScene = 0;
    }
}
