/*
 * Static and instance helpers that drive the navigation map for the future-trip screen by
 * delegating to the map, route-guidance and map-mode singletons. setScreenShow computes the map's
 * visible rectangle from the screen size and panel dimensions, and fullViewRoute applies that
 * rectangle before resetting the route detail view. The map-mode methods forward to
 * NavMapModeManager and keep no state in the controller, so every instance acts on the same shared
 * manager. The other methods read scale and zoom values from MapViewManager or toggle the car
 * result layer.
 */
package com.baidu.navisdk.module.future.controller;

import com.baidu.baidunavis.map.MapViewManager;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.comapi.mapcontrol.NavMapModeManager;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class FutureTripMapController {
    private static final String TAG = "FutureTripMapController";

    public static void setScreenShow() {
        // The visible rect runs from below the 86dp plan-time strip down to the top of the bottom
        // panel, less a 5dp divider; e.g. a 1920px-high screen with a 600px panel and a 15px
        // divider gives bottom = 1920 - 600 - 15 = 1305.
        int top = ScreenUtil.getInstance().dip2px(86); //计划时间列表的高度
        int bottom = getScreenHeightPx() - 
            JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_future_trip_main_panel_height) // 列表区域的高度
                - JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_5dp); // 列表和地图的分割线高度
        int right = getScreenWidthPx(); //全屏
        BNMapController.getInstance().setMapShowScreenRect(0, top, right, bottom);
    }

    public static void setFullViewState(boolean state) {
        BNRouteGuider.getInstance().SetFullViewState(state);
    }

    public static void fullViewRoute() {
        // The rect is set before the reset so the full route is framed in the area between the
        // time list and the panel.
        setScreenShow();
        // 设置全览，显示完整路线
        BNMapController.getInstance().resetRouteDetailIndex();
    }

    private static int getScreenHeightPx() {
        int screenHeightPx = 0;
        // With a navigation bar shown, getHeightPixels is used; otherwise getAbsoluteHeight. The
        // result feeds the bottom edge in setScreenShow.
        if (ScreenUtil.getInstance().isNavibarShown()) {
            //有底导航栏
            screenHeightPx = ScreenUtil.getInstance().getHeightPixels();
        } else {
            screenHeightPx = ScreenUtil.getInstance().getAbsoluteHeight();
        }
        return screenHeightPx;
    }

    private static int getScreenWidthPx() {
        int screenWidthPx = 0;
        screenWidthPx = ScreenUtil.getInstance().getWidthPixels();
        return screenWidthPx;
    }

    public static void hideRouteLayer() {
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG, "hideNavRouteLayer!!!");
        }
        // Same effect as showCarResultLayer(false) plus a debug log; showRouteLayer below is the
        // true counterpart.
        BNMapController.getInstance().showCarResultLayer(false);
    }

    public static void showRouteLayer() {
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG, "showRouteLayer!!!");
        }
        BNMapController.getInstance().showCarResultLayer(true);
    }

    /**
     * 获取1像素所表示的长度，单位：米
     */
    public static double getZoomUnitsInMeter() {
        return MapViewManager.getInstance().getMetersPerPixel();
    }

    /**
     * 获取标尺的尺寸
     */
    public static int getScaleDis(int preDisWidth) {
        return MapViewManager.getInstance().getScaleDistance(preDisWidth);
    }

    /**
     * 获取地图的控件的屏幕宽度
     */
    public static int getScreenWidth() {
        return MapViewManager.getInstance().getScreenWidth2();
    }

    /**
     * 获取地图的最大缩放级别
     */
    public static int getMaxZoomLevel() {
        // Satellite mode caps zoom at level 20, the other map modes at 21.
        if (MapViewManager.getInstance().isSatellite()) {
            return 20;
        } else {
            return 21;
        }
    }

    /**
     * 获取当前缩放级别
     */
    public static float getCurrentZoomLevel() {
        return MapViewManager.getInstance().getCurrentZoomLevel();
    }

    /**
     * cache当前地图模式。
     */
    public void cacheMapMode() {
        // restoreMapMode below restores the cached mode information, so this call must come first
        // for there to be anything to restore.
        NavMapModeManager.getInstance().cacheMapMode();
    }

    /**
     * 设置预览线路状态
     */
    public void setPreRoutePlanStatus(boolean preRoutePlan) {
        NavMapModeManager.getInstance().setPreRoutePlanStatus(preRoutePlan);
    }

    /**
     * 进入到指定的地图模式。
     */
    public void changeMode(boolean isSingleUrl, BNMapObserver mapObserver) {
        NavMapModeManager.getInstance().changeMode(isSingleUrl, mapObserver);
    }

    /**
     * 设置地图模式场景
     */
    public void setMapScene(int type) {
        NavMapModeManager.getInstance().setMapScene(type);
    }
    
    public void justChangeThemeScene() {
        NavMapModeManager.getInstance().justChangeThemeScene();
    }

    public void changeMapObserver(BNMapObserver observer) {
        NavMapModeManager.getInstance().changeMapObserver(observer);
    }

    /**
     * 恢复缓存的地图模式信息。
     */
    public void restoreMapMode() {
        NavMapModeManager.getInstance().restoreMapMode();
    }

    public static void reset() {
        // Unlike the other mode calls this one is static, so it can reset the shared manager
        // without a controller instance.
        NavMapModeManager.getInstance().reset();
    }

    public static void showCarResultLayer(boolean show) {
        BNMapController.getInstance().showCarResultLayer(show);
    }
}
