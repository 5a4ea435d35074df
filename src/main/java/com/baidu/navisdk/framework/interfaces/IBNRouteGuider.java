/*
 * Route-guidance data contract. Every method except getAssistRemainDist returns void and takes a
 * Bundle, so any data those calls produce must travel through the Bundle the caller passes in.
 * getAssistRemainDist takes no argument and returns its own Bundle instead.
 */
package com.baidu.navisdk.framework.interfaces;

import android.os.Bundle;

/**
 * @描述 路引业务通用接口
 */
public interface IBNRouteGuider extends IBNInterfaceBase {

    /**
     * Direction-board data is exchanged through the given Bundle, the same way as in the other
     * getters.
     */
    void getDirectBoardInfo(Bundle dataBundle);

    /** 获取放大图矢量数据 */
    void getVectorExpandMapInfo(Bundle dataBundle);

    /** 获取放大图栅格化数据 */
    void getRasterExpandMapInfo(Bundle dataBundle);

    /** 获取简单路口放大图 */
    void getSimpleMapInfo(Bundle dataBundle);

    /** 获取当前道路名 */
    void getCurRoadName(Bundle dataBundle);

    /** 获取高速信息 */
    void getInHighWay(Bundle dataBundle);

    /** 获取道路出口相关信息 */
    void getExitDirectionBoardInfo(Bundle dataBundle);

    /** 获取电子眼巡航路径 */
    void getExitFastway(Bundle dataBundle);

    /** 获取更多数据，目前主要放在 此接口中 */
    Bundle getAssistRemainDist();

    /** 从更多接口中获取高速名称id */
    public void getHighWayInfo(Bundle bundle);

    /** 获取目的地街景信息 */
    void getDestStreetViewInfo(Bundle bundle);
}
