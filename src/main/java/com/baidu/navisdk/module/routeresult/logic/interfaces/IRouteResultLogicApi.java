/*
 * Declares the public surface of the route-result logic layer. It has getters for the sub-APIs
 * that handle search parameters, route calculation, sensors, map layers, map events, map mode and
 * driving. It also declares page-level operations: adding and removing approach points, switching
 * routes manually or automatically, entering full or light navigation, messaging navigation, and
 * registering a calc-event listener. The unregister call takes no argument.
 */
package com.baidu.navisdk.module.routeresult.logic.interfaces;

import com.baidu.navisdk.module.routeresult.interfaces.IRouteResultSceneCallback;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogicModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.ICalcRouteApi;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.OnCalcEventListener;
import com.baidu.navisdk.module.routeresult.logic.driving.IDrivingApi;
import com.baidu.navisdk.module.routeresult.logic.mapevent.IMapEventApi;
import com.baidu.navisdk.module.routeresult.logic.maplayer.IMapLayerApi;
import com.baidu.navisdk.module.routeresult.logic.mapmode.IMapModeApi;
import com.baidu.navisdk.module.routeresult.logic.searchparam.ISearchParamApi;
import com.baidu.navisdk.module.routeresult.logic.sensor.ISensorApi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * api for routeresult logic
 * 逻辑层对外接口
 */
public interface IRouteResultLogicApi {
    
    public RouteResultLogicModel getModel();

    public void setSceneCallback(IRouteResultSceneCallback sceneCallback);

    /**
     * Returns the index of the current route as an int; changeToRouteManual and changeToRouteAuto
     * also take a route index as an int.
     */
    public int getCurRouteIndex();

    // 获取搜索参数api
    public ISearchParamApi getSearchParamApi();

    //获取算路 api
    public ICalcRouteApi getCalcRouteApi();

    //获取sensor api
    public ISensorApi getSensorApi();

    //获取地图显示层 api
    public IMapLayerApi getMapLayerApi();

    //获取地图事件 api
    public IMapEventApi getMapEventApi();

    //获取地图mode api
    public IMapModeApi getMapModeApi();

    //获取驾车业务 api
    public IDrivingApi getDrivingApi();

    // 添加经过点
    public void addApproachNode(GeoPoint geoPoint, String name, String uid);

    //删除经过点
    public void removeApproachNode(int nodeUid);

    //发送消息给导航
    public void sendMessageToNav(int what, int arg1, int arg2, Object obj);

    //切换路线  手动调用  点击某条路线  手动调用刷新逻辑层数据
    public boolean changeToRouteManual(int routeIdx);

    //切换路线 自动切换
    public boolean changeToRouteAuto(int routeIdx);

    // 进入导航
    public void gotoNav(int naviType, boolean isSimulate);

    //进入轻导航
    public void gotoLightNav(boolean isSimulate);
    
    /**
     * Takes a boolean that, by its name, tells whether leaving the page keeps the current map
     * mode; the interface itself attaches no other behavior.
     */
    public void setExitNotChangeMapMode(boolean isNotChange);

    // 结果页点击 "进入导航 : 动画" 事件
    public boolean animToNavi();

    //结果页算路成功 全局回调
    public void registerCalcEventListener(final OnCalcEventListener listener);

    //注销算路成功监听
    public void unRegisterCalcEventListener();

    //取消气泡计时器
    public void cancelLimitBubbleTimer();
}
