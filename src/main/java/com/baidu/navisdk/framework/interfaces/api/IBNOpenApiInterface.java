package com.baidu.navisdk.framework.interfaces.api;

import com.baidu.navisdk.framework.interfaces.IBNInterfaceBase;

/**
 * 统一的外部API接口, 为API统一入口点
 */

public interface IBNOpenApiInterface extends IBNInterfaceBase {
    /**
     * 获取轻导航相关的接口
     */
    public AbsLightNaviApi getLightNaviApi();

    /**
     * 获取导航状态相关的接口
     */
    public AbsProNaviApi getProNaviApi();

    /**
     * 获取算路
     */
    public AbsRouteResultApi getRouteResultApi();
}
