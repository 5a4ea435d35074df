/*
 * Declares the map mode operations used on the route result page: cache, restore and reset the
 * mode, switch mode or observer, and change only the theme.
 */
package com.baidu.navisdk.module.routeresult.logic.mapmode;

import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

public interface IMapModeApi {
    void cacheMapMode();

    /**
     * 设置是否处于路线规划页
     */
    void setPreRoutePlanStatus(boolean preRoute);

    void changeMode(boolean gpsmode, BNMapObserver bnMapObserver);

    // 仅修改主题
    void justChangeThemeScene();

    /**
     * 切换地图观察类
     */
    void changeMapObserver(BNMapObserver bnMapObserver);

    void restoreMapMode();

    void reset();
}
