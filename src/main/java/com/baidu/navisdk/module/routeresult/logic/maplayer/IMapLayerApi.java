package com.baidu.navisdk.module.routeresult.logic.maplayer;

import android.os.Bundle;

import com.baidu.navisdk.module.nearbysearch.controller.BNRouteResultBubbleController;

/**
 * Map layer operations for the route result page. Visible range and full view calls take no effect
 * on the range when the map itself draws the routes.
 */
public interface IMapLayerApi {

    /**
     * 计算路线前，设置mapview location rect
     */
    void setMapViewRectBeforeCalcRoute(boolean isOpenYellowBar);

    /**
     * 获取偏好按钮所在区域
     */
    Bundle getPreferBtnRect();

    /**
     * 当地图展示范围发生改变时调用
     */
    void onScreenShowRangeChange(boolean isFullView);

    /**
     * 全览路线
     * @param isFullView 是否全览
     */
    void fullViewRoute(boolean isFullView);

    /**
     * 设置路线图层显示隐藏
     * @param visibility 路线图层显示隐藏
     */
    void setRouteLayerVisibility(boolean visibility);


    /**
     * 显示某条路线并且移动到某个位置
     * @param preferUid 路线位置
     * @param fullview 是否全览
     */
    void showCarRouteAndAnimateTo(int preferUid, boolean fullview);

    /**
     * 获取NearbySearch气泡管理类
     * @return NearbySearch气泡管理类
     */
    BNRouteResultBubbleController getNearbySearchBubbleController();

    /**
     * 设置Nav图层有无动画
     */
    void setRouteAnimation(boolean animation);

    /**
     * 获取当前级别
     */
    float getCurrentZoomLevel();

    /**
     * 获取当前比例尺下每像素代表的距离
     */
    double getZoomUnitsInMeter();

    /**
     * 获取比例尺的距离
     * @param zLevel 比例尺的级别
     */
    int getScaleDis(int zLevel);

    /**
     * 获取屏幕宽度
     */
    int getScreenWidth();

    /**
     * 获取最大级别
     */
    int getMaxZoomLevel();
}
