/*
 * Implements IMapModeApi by passing each call, with its arguments unchanged, to the
 * NavMapModeManager singleton. The controller keeps no state of its own, so any order of calls and
 * any sharing of state comes from that manager.
 */
package com.baidu.navisdk.module.routeresult.logic.mapmode;

import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.comapi.mapcontrol.NavMapModeManager;

/**
 * 地图状态管理层
 */
public class MapModeController implements IMapModeApi {
    private static final String TAG = "MapModeController";

    /**
     * Has no body; it sets nothing up, so instances can be used without calling it.
     */
    public void init() {
    }

    @Override
    public void cacheMapMode() {
        NavMapModeManager.getInstance().cacheMapMode();
    }

    @Override
    public void setPreRoutePlanStatus(boolean preRoute) {
        NavMapModeManager.getInstance().setPreRoutePlanStatus(preRoute);
    }

    @Override
    public void changeMode(boolean gpsmode, BNMapObserver bnMapObserver) {
        NavMapModeManager.getInstance().changeMode(gpsmode, bnMapObserver);
    }

    /**
     * Not part of IMapModeApi, so callers holding only the interface cannot reach it.
     */
    public void setMapScene(int mapScene) {
        NavMapModeManager.getInstance().setMapScene(mapScene);
    }

    @Override
    public void justChangeThemeScene() {
        NavMapModeManager.getInstance().justChangeThemeScene();
    }

    @Override
    public void changeMapObserver(BNMapObserver bnMapObserver) {
        NavMapModeManager.getInstance().changeMapObserver(bnMapObserver);
    }

    @Override
    public void restoreMapMode() {
        NavMapModeManager.getInstance().restoreMapMode();
    }

    @Override
    public void reset() {
        NavMapModeManager.getInstance().reset();
    }
}
