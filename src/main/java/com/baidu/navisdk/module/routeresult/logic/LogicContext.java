/*
 * Wraps a RouteResultContext and gathers the route result page's logic calls behind one object:
 * package-private setters inject a logic model, a scene callback and several feature APIs, and
 * public methods forward to whichever target they need. Each forwarding method null-checks its
 * target first and then returns a fixed fallback (null, false, 0, -1 or NORMAL_TYPE) or does
 * nothing, so callers can use it before injection or after the target is cleared. The search-param
 * API, the logic model, the driving API and the scene callback are the targets forwarded to here,
 * and updateToolBox goes through the wrapper's API request center instead. destroy runs the
 * wrapper's teardown and then drops only the scene callback.
 */
package com.baidu.navisdk.module.routeresult.logic;

import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteResultSceneCallback;
import com.baidu.navisdk.module.routeresult.interfaces.RouteResultConstants;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.ICalcRouteApi;
import com.baidu.navisdk.module.routeresult.logic.driving.IDrivingApi;
import com.baidu.navisdk.module.routeresult.logic.mapevent.IMapEventApi;
import com.baidu.navisdk.module.routeresult.logic.maplayer.IMapLayerApi;
import com.baidu.navisdk.module.routeresult.logic.mapmode.IMapModeApi;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.logic.searchparam.ISearchParamApi;
import com.baidu.navisdk.module.routeresult.logic.sensor.ISensorApi;
import com.baidu.navisdk.module.routeresult.logic.support.context.RouteResultContext;
import com.baidu.navisdk.module.routeresult.logic.support.context.RouteResultContextWrapper;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;

/**
 * 【算路结果页 业务相关上下文】
 * 传递算路结果页 业务相关信息
 */
public class LogicContext extends RouteResultContextWrapper {
    /**
     * Page state read and written by most of the methods below; while it is null, each getter
     * returns its fallback and each setter drops its value.
     */
    private RouteResultLogicModel mLogicModel;

    private IDrivingApi mDrivingApi;

    private IMapEventApi mMapEventApi;

    /**
     * Used only by updateInputCard; destroy sets it to null, after which that method does nothing.
     */
    private IRouteResultSceneCallback mSceneCallback;
    /**
     * 算路参数相关Api
     */
    private ISearchParamApi mSearchParamApi;

    private ISensorApi mSensorApi;

    private IMapModeApi mMapModeApi;

    private IMapLayerApi mMapLayerApi;

    private ICalcRouteApi mCalcRouteApi;

    /**
     * Only hands the context to the wrapper; the model, the callback and every API stay null until
     * the package-private setters run.
     */
    public LogicContext(RouteResultContext routeResultContext) {
        super(routeResultContext);
    }

    private ICalcRouteApi getCalcRouteApi() {
        return mCalcRouteApi;
    }

    /**
     * The setters are package-private, so only classes in this logic package can inject targets;
     * calling one again replaces the previous instance.
     */
    void setCalcRouteApi(ICalcRouteApi calcRouteApi) {
        this.mCalcRouteApi = calcRouteApi;
    }

    private IMapLayerApi getMapLayerApi() {
        return mMapLayerApi;
    }

    void setMapLayerApi(IMapLayerApi mapLayerApi) {
        this.mMapLayerApi = mapLayerApi;
    }

    private IMapModeApi getMapModeApi() {
        return mMapModeApi;
    }

    void setMapModeApi(IMapModeApi mapModeApi) {
        this.mMapModeApi = mapModeApi;
    }

    private ISearchParamApi getSearchParamApi() {
        return mSearchParamApi;
    }

    void setSearchParamApi(ISearchParamApi searchParamApi) {
        this.mSearchParamApi = searchParamApi;
    }

    private ISensorApi getSensorApi() {
        return mSensorApi;
    }

    void setSensorApi(ISensorApi sensorApi) {
        this.mSensorApi = sensorApi;
    }

    private IMapEventApi getMapEventApi() {
        return mMapEventApi;
    }

    void setMapEventApi(IMapEventApi mapEventApi) {
        this.mMapEventApi = mapEventApi;
    }

    private IDrivingApi getDrivingApi() {
        return mDrivingApi;
    }

    void setDrivingApi(IDrivingApi drivingApi) {
        this.mDrivingApi = drivingApi;
    }


    private RouteResultLogicModel getLogicModel() {
        return mLogicModel;
    }

    void setLogicModel(RouteResultLogicModel logicModel) {
        this.mLogicModel = logicModel;
    }

    void setSceneCallback(IRouteResultSceneCallback sceneCallback) {
        this.mSceneCallback = sceneCallback;
    }

     /*-------------------------------以下是Api请求分发 将使用方分散Api封装到同一层再分发-----------------------------------*/

    /*------------------------------------------表层接口-----------------------------------------*/
    /**
     * 获取算路参数
     *
     * @return 算路参数，未设置Api时为null
     */
    public BNRRRouteSearchParam getSearchParam() {
        // Returns null instead of throwing when no search-param API is injected, so callers must
        // check the result.
        if (mSearchParamApi == null) {
            return null;
        }
        return mSearchParamApi.getSearchParam();
    }

    /**
     * 设置算路参数，并依据参数刷新界面
     * 
     * @param searchParam 算路参数
     */
    public void setSearchParam(BNRRRouteSearchParam searchParam) {
        // With no API set, the parameter is dropped and is not kept for a later injection.
        if (mSearchParamApi == null) {
            return;
        }
        mSearchParamApi.setSearchParam(searchParam);
    }

    /**
     * 设置算路参数，但不通知刷新相关界面
     * 
     * @param searchParam 算路参数
     */
    public void setSearchParamWithoutNotify(BNRRRouteSearchParam searchParam) {
        if (mSearchParamApi == null) {
            return;
        }
        mSearchParamApi.setSearchParamWithoutNotify(searchParam);
    }

    /**
     * 添加途经点
     * @param node 途经点Node
     * @return 是否添加成功
     */
    public boolean addApproachNode(RoutePlanNode node) {
        // Returns false both when the API is missing and when the API itself reports failure.
        if (mSearchParamApi == null) {
            return false;
        }
        return mSearchParamApi.addApproachNode(node);
    }

    public int getCurRouteIndex() {
        // Falls back to index 0 when no model is set.
        if (mLogicModel == null) {
            return 0;
        }
        return mLogicModel.getCurRouteIndex();
    }

    public RoutePlanTime getFutureTripTime() {
        if (mLogicModel != null) {
            return mLogicModel.getFutureTripTime();
        }
        return null;
    }

    public void cancelBindRoute() {
        // Does nothing when no driving API has been injected.
        if (mDrivingApi != null) {
            mDrivingApi.cancelBindRoute();
        }
    }

    public void setFutureTripTime(RoutePlanTime time) {
        if (mLogicModel != null) {
            mLogicModel.setFutureTripTime(time);
        }
    }

    public String getAddApproachPoiType() {
        if (mLogicModel != null) {
            return mLogicModel.getAddApproachPoiType();
        }
        // Without a model, reports NORMAL_TYPE ("1") rather than null, so callers always get a
        // type string.
        return RouteResultConstants.NORMAL_TYPE;
    }

    public void setAddApproachPoiType(String poiType) {
        // When there is no model the value is discarded, and a later getAddApproachPoiType still
        // answers NORMAL_TYPE.
        if (mLogicModel != null) {
            mLogicModel.setAddApproachPoiType(poiType);
        }
    }

    public void updateInputCard(final String startName, final String endName) {
        // Passes both names to the scene unchanged; a no-op before setSceneCallback or after
        // destroy.
        if (mSceneCallback != null) {
            mSceneCallback.updateInputCard(startName, endName);
        }
    }

    public boolean isBackFromNav() {
        if (mLogicModel != null) {
            return mLogicModel.isBackFromNav();
        }
        return false;
    }

    /**
     * POI是否来自百度地图
     */
    public boolean isPoiFromBaiduMap() {
        if (mLogicModel != null) {
            return mLogicModel.isPoiFromBaiduMap();
        }
        return false;
    }

    public long getPageExistsTime() {
        if (mLogicModel != null) {
            return mLogicModel.getPageExistsTime();
        }
        // -1 is the fallback when no model is set; otherwise the model's value is returned as is.
        return -1;
    }

    public void setPageExistsTime(long pageExistsTime) {
        if (mLogicModel != null) {
            mLogicModel.setPageExistsTime(pageExistsTime);
        }
    }

    public void updateToolBox() {
        // Sends a ViewApi with message id 131097 and the flag true through the wrapper's request
        // center, and skips the request when that center is null.
        if (getApiRequestCenter() != null) {
            // 131097: 更新工具箱的界面消息
            getApiRequestCenter().requestApi(new ViewApi(131097, true));
        }
    }

    public LocationManager.LocData getFirstCalRouteLocData() {
        if (mLogicModel == null) {
            return null;
        }
        // Returns null without a model, so a caller cannot tell that case from a model holding no
        // location data.
        return mLogicModel.getFirstCalRouteLocData();
    }

    public void setFirstCalRouteLocData(LocationManager.LocData firstCalRouteLocData) {
        if (mLogicModel != null) {
            mLogicModel.setFirstCalRouteLocData(firstCalRouteLocData);
        }
    }

    public boolean isDrawRouteByMap() {
        if (mLogicModel != null) {
            return mLogicModel.isDrawRouteByMap();
        }

        // Reports false when no model is set.
        return false;
    }

    @Override
    public void destroy() {
        // The wrapper's teardown runs first and the scene callback is cleared afterwards; the
        // model and API fields of this class keep their references.
        super.destroy();
        mSceneCallback = null;
    }
}
