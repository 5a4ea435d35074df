/*
 * Gives route-result view code one object through which to reach the route-result logic layer, the
 * shared navigation data engine and the hosting scene, and also keeps a little page state of its
 * own. It wraps a RouteResultContext through its superclass and holds page type, page state,
 * screen state, plate count and panel state. Most other methods forward to a sub-API (calc route,
 * map event, map layer, sensor, driving, search param), to the logic model, to the scene callback
 * or to the view model. Each checks its target for null first and returns a fixed default, so
 * calls made before setLogicApi, setViewModel or setSceneCallback, or after destroy, return
 * defaults instead of reaching logic. The expected order is to construct, attach logic, view model
 * and callback through the setters, use the object, then call destroy.
 */
package com.baidu.navisdk.module.routeresult.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import com.baidu.baidunavis.map.MapClickListener;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.longdistance.BNMeteorModel;
import com.baidu.navisdk.module.nearbysearch.controller.BNRouteResultBubbleController;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteResultSceneCallback;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.ICalcRouteApi;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.OnCalcEventListener;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteState;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteDetailModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.driving.IDrivingApi;
import com.baidu.navisdk.module.routeresult.logic.interfaces.IRouteResultLogicApi;
import com.baidu.navisdk.module.routeresult.logic.mapevent.IMapEventApi;
import com.baidu.navisdk.module.routeresult.logic.maplayer.IMapLayerApi;
import com.baidu.navisdk.module.routeresult.logic.mapmode.IMapModeApi;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.logic.searchparam.ISearchParamApi;
import com.baidu.navisdk.module.routeresult.logic.sensor.ISensorApi;
import com.baidu.navisdk.module.routeresult.logic.sensor.OnSensorEventListener;
import com.baidu.navisdk.module.routeresult.logic.support.context.RouteResultContext;
import com.baidu.navisdk.module.routeresult.logic.support.context.RouteResultContextWrapper;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.OnPanelStateChangeListener;
import com.baidu.navisdk.module.routeresult.view.support.config.Panel;
import com.baidu.navisdk.module.routeresult.view.support.panelstate.PanelInitState;
import com.baidu.navisdk.module.routeresult.view.support.panelstate.PanelStateController;
import com.baidu.navisdk.module.routeresult.view.support.state.BNRRScreenState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerModel;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewData;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * 视图展现的数据上下文
 *
 */

public class ViewContext extends RouteResultContextWrapper {

    /**
     * 页面类型
     */
    private PageType mPageType = PageType.NORMAL;
    /**
     * logic层的指针对象
     */
    private IRouteResultLogicApi mLogicApi;
    /**
     * 与当前列表页面对应的数据对象
     */
    private RouteResultViewModel mViewModel;
    /**
     * 页面当前状态
     */
    private PageState mPageState = PageState.INVALID;
    /**
     * 车牌限行的数量
     */
    private int mCarPlateCount = -1;
    /**
     * panel状态的记录对象
     */
    private PanelStateController mPanelStateController = new PanelStateController();

    /**
     * Null until setScreenState is first called; destroy sets it to NON_FULL_SCREEN rather than
     * null, so a null result only appears before the first set.
     */
    private BNRRScreenState mScreenState;

    /**
     * Supplies the tab list, base-map show and hide, scroll status and favorites; every use checks
     * it for null, so without it those calls do nothing or return null or false.
     */
    private IRouteResultSceneCallback mSceneCallback;

    private long mEnterTimeInMs;

    /**
     * Starts at 0; only setEnterFutureTripModeTimeIsMs writes it and getEnterTripModeTimeIsMs
     * reads it, and destroy leaves it unchanged.
     */
    private long mEnterFutureModeTime = 0L;

    /**
     * The logic API, view model and scene callback are attached later by setters; until then the
     * forwarding methods below fall back to their defaults.
     */
    public ViewContext(RouteResultContext routeResultContext) {
        super(routeResultContext);
    }

    public void setViewModel(RouteResultViewModel viewModel) {
        mViewModel = viewModel;
    }

    public PageType getPageType() {
        return mPageType;
    }

    public void setPageType(PageType type) {
        mPageType = type;
    }

    /**
     * Every sub-API getter reads this field again on each call, so replacing or clearing it takes
     * effect on the next forwarded call.
     */
    public void setLogicApi(IRouteResultLogicApi logicApi) {
        mLogicApi = logicApi;
    }

    /**
     * Returns null when no logic API is attached; each caller checks for that and falls back to a
     * default such as false, null, 0 or a loading state.
     */
    private ICalcRouteApi getCalcRouteApi() {
        if (mLogicApi == null) {
            return null;
        }
        return mLogicApi.getCalcRouteApi();
    }

    private IMapEventApi getMapEventApi() {
        if (mLogicApi == null) {
            return null;
        }
        return mLogicApi.getMapEventApi();
    }

    /**
     * Public so view code can reach the map layer directly; callers must handle a null result.
     */
    public IMapLayerApi getMapLayerApi() {
        if (mLogicApi == null) {
            return null;
        }
        return mLogicApi.getMapLayerApi();
    }

    /**
     * Called by showBaseMap with true and by hideBaseMap with false so the map layer learns how
     * much of the screen the map now occupies.
     */
    public void onScreenShowRangeChange(boolean isShowMap) {
        if (getMapLayerApi() != null) {
            getMapLayerApi().onScreenShowRangeChange(isShowMap);
        }
    }

    private ISensorApi getSensorApi() {
        if (mLogicApi == null) {
            return null;
        }
        return mLogicApi.getSensorApi();
    }

    private IMapModeApi getMapModeApi() {
        if (mLogicApi == null) {
            return null;
        }
        return mLogicApi.getMapModeApi();
    }

    private IDrivingApi getDrivingApi() {
        if (mLogicApi == null) {
            return null;
        }
        return mLogicApi.getDrivingApi();
    }

    @Nullable
    private RoutePlanModel getRoutePlanModel() {
        // Looked up by a string key in the NaviDataEngine singleton on every call and cast; the
        // result may be null, as the annotation marks, and the avoid-jam checks below test for
        // that.
        return (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
    }

    /**
     * 获取全屏 全面屏的展示状态
     *
     * @return BNRRScreenState
     */
    public BNRRScreenState getScreenState() {
        return mScreenState;
    }

    /**
     * 设置全屏 全面屏的展示状态
     *
     * @param screenState BNRRScreenState
     */
    public void setScreenState(BNRRScreenState screenState) {
        mScreenState = screenState;
    }

    /**
     * 注册路线计算状态的监听器
     *
     * @param onCalcEventListener OnCalcEventListener
     */
    public void registerCalcEventListener(OnCalcEventListener onCalcEventListener) {
        // Registers on the logic API itself, not on the calc-route sub-API; a listener passed
        // before setLogicApi is dropped without notice and must be registered again once logic is
        // attached.
        if (mLogicApi == null) {
            return;
        }
        mLogicApi.registerCalcEventListener(onCalcEventListener);
    }

    /**
     * 取消路线计算状态监听器
     */
    public void unRegisterCalcEventListener() {
        if (mLogicApi == null) {
            return;
        }
        mLogicApi.unRegisterCalcEventListener();
    }

    public void setNavMapObserver(BNMapObserver observer) {
        // Each map-event method queries the map-event sub-API twice, once for the null check and
        // once for the call, and does nothing when it is absent.
        if (getMapEventApi() == null) {
            return;
        }
        getMapEventApi().setNavMapObserver(observer);
    }

    public void setBMMapViewEventListener(MapClickListener listener) {
        if (getMapEventApi() == null) {
            return;
        }
        getMapEventApi().setBMMapViewEventListener(listener);
    }

    public void registerNavMapObserver() {
        if (getMapEventApi() == null) {
            return;
        }
        getMapEventApi().registerNavMapObserver();
    }

    public void registerMapEventListener() {
        if (getMapEventApi() == null) {
            return;
        }
        getMapEventApi().registerMapEventListener();
    }

    public void unRegisterNavMapObserver() {
        if (getMapEventApi() == null) {
            return;
        }
        getMapEventApi().unRegisterNavMapObserver();
    }

    public void unRegisterMapEventListener() {
        if (getMapEventApi() == null) {
            return;
        }
        getMapEventApi().unRegisterMapEventListener();
    }

    /**
     * 设置感知事件的监听器
     *
     * @param onSensorEventListener OnSensorEventListener
     */
    public void setSensorEventListener(OnSensorEventListener onSensorEventListener) {
        // Without a sensor API the listener is not stored anywhere, so it must be set again after
        // logic is attached.
        if (getSensorApi() == null) {
            return;
        }
        getSensorApi().setSensorEventListener(onSensorEventListener);
    }

    /**
     * 躲避拥堵算路
     *
     * @param sort
     * @param configId
     * @param preferId
     * @param helperContent
     * @param placeListInfo
     * @return
     */
    public boolean avoidJam(int sort, int configId, int preferId, String helperContent,
                            String placeListInfo) {
        // False comes back both when no calc-route API exists and when that API itself returns
        // false, so the caller cannot tell those two cases apart.
        if (getCalcRouteApi() == null) {
            return false;
        }
        return getCalcRouteApi().avoidJam(sort, configId, preferId, helperContent, placeListInfo);
    }

    /**
     * 刷新动作
     *
     * @return
     */
    public boolean refreshRoute() {
        if (getCalcRouteApi() == null) {
            return false;
        }
        return getCalcRouteApi().refreshRoute();
    }

    /**
     * 按算路类型算路
     *
     * @param mJumpSearchType
     * @return
     */
    public boolean searchRoute(int mJumpSearchType) {
        // Same false fallback as avoidJam; the overloads differ only in which calc-route method
        // receives the arguments.
        if (getCalcRouteApi() == null) {
            return false;
        }
        return getCalcRouteApi().searchRoute(mJumpSearchType);
    }

    /**
     * 按页签和算路类型算路
     *
     * @param tabIndex    即选中的页签的index
     * @param searchType
     * @return
     */
    public boolean searchRoute(int tabIndex, int searchType) {
        if (getCalcRouteApi() == null) {
            return false;
        }
        return getCalcRouteApi().searchRoute(tabIndex, searchType);
    }

    /**
     * 按算路类型和附加参数算路
     *
     * @param searchType
     * @param options
     * @return
     */
    public boolean searchRoute(int searchType, Bundle options) {
        if (getCalcRouteApi() == null) {
            return false;
        }
        return getCalcRouteApi().searchRoute(searchType, options);
    }

    /**
     * 更换终点
     *
     * @param node
     * @param from
     * @return
     */
    public boolean changeDest(RoutePlanNode node, int from) {
        // Forwards with null options to the three-argument form, which does the null check.
        return changeDest(node, from, null);
    }

    /**
     * 更换终点
     *
     * @param node
     * @param from
     * @param options
     * @return
     */
    public boolean changeDest(RoutePlanNode node, int from, Bundle options) {
        if (getCalcRouteApi() == null) {
            return false;
        }
        return getCalcRouteApi().changeDest(node, from, options);
    }

    /**
     * 算路
     *
     * @param searchParam
     * @return
     */
    public boolean searchRoute(BNRRRouteSearchParam searchParam) {
        if (getCalcRouteApi() == null) {
            return false;
        }
        return getCalcRouteApi().searchRoute(searchParam);
    }


    /**
     * 获取线路页签的数据
     *
     * @return
     */
    @Nullable
    public RouteTabModel getRouteTabModel() {
        // Pairs with getEngineeRouteTabModel below, which reads the engine-side tab data from the
        // same calc-route API; both return null without logic.
        if (getCalcRouteApi() == null) {
            return null;
        }
        return getCalcRouteApi().getRouteTabModel();
    }


    /**
     * 获取路线详情数据。
     * @return
     */
    @Nullable
    public RouteDetailModel getRouteDetailModel() {
        if (getCalcRouteApi() == null) {
            return null;
        }
        return getCalcRouteApi().getRouteDetailModel();
    }

    /**
     * 获取引擎侧的线路页签数据
     *
     * @return
     */
    public RouteTabModel getEngineeRouteTabModel() {
        if (getCalcRouteApi() == null) {
            return null;
        }
        return getCalcRouteApi().getEngineeRouteTabModel();
    }

    /**
     * 获取BNMeteorModel数据
     *
     * @return
     */
    public BNMeteorModel getMeteorModel() {
        if (getCalcRouteApi() == null) {
            return null;
        }
        return getCalcRouteApi().getMeteorModel();
    }

    /**
     * Picks the entry for the current route index from the calc-route API's bottom list, and
     * returns a new empty RecyclerViewData when there is no calc-route API or the index is outside
     * the list. For example, with three entries, index 2 returns the last one, while index 3 or -1
     * returns an empty object. Callers therefore never receive null.
     */
    public RecyclerViewData getBottomRecyclerData() {
        if (getCalcRouteApi() == null) {
            return new RecyclerViewData();
        }
        int size = getCalcRouteApi().getBottomRecyclerDataList().size();
        if (getCurRouteIndex() >= 0 && getCurRouteIndex() < size) {
            return getCalcRouteApi().getBottomRecyclerDataList().get(getCurRouteIndex());
        }
        return new RecyclerViewData();
    }

    public RouteCarYBannerDataManager getRouteCarYBannerDataManager() {
        if (getCalcRouteApi() == null) {
            return null;
        }
        return getCalcRouteApi().getRouteCarYBannerDataManager();
    }

    /**
     * 获取panel的初始状态
     *
     * @param panel Panel
     * @return
     */
    public PanelInitState getPanelState(Panel panel) {
        // The controller is set to null by destroy, so calling this or setPanelStateChangeListener
        // after destroy throws NullPointerException.
        return mPanelStateController.getPanelState(panel);
    }

    /**
     * 设置panel状态切换的监听回调
     *
     * @param listener OnPanelStateChangeListener
     */
    public void setPanelStateChangeListener(OnPanelStateChangeListener listener) {
        mPanelStateController.setPanelStateChangeListener(listener);
    }

    /**
     * 获取当前页面状态
     *
     * @return PageState
     */
    public PageState getPageState() {
        return mPageState;
    }

    /**
     * 设置当前页面状态
     *
     * @param state PageState
     */
    public void setPageState(PageState state) {
        mPageState = state;
    }

    /**
     * 算路页面是否是加载页
     *
     * @return true 加载页面
     */
    public boolean isPageLoading() {
        // INVALID counts as loading, so this is true before any setPageState call and again after
        // destroy resets the state.
        return mPageState == PageState.INVALID || mPageState == PageState.LOADING;
    }

    public boolean isDrawRouteByMap() {
        // Model-backed flags like this return false when either the logic API or its model is
        // missing.
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return false;
        }
        return mLogicApi.getModel().isDrawRouteByMap();
    }

    /**
     * Does nothing without a logic API, so no navigation starts and the caller gets no signal of
     * that.
     */
    public void gotoNav(int entry, boolean fail) {
        if (mLogicApi == null) {
            return;
        }
        mLogicApi.gotoNav(entry, fail);
    }

    public void gotoLightNav(boolean isSimulateStart) {
        if (mLogicApi == null) {
            return;
        }
        mLogicApi.gotoLightNav(isSimulateStart);
    }

    public ISearchParamApi getSearchParamApi() {
        if (mLogicApi == null) {
            return null;
        }
        return mLogicApi.getSearchParamApi();
    }

    /**
     * Null without a scene callback; callers must check before iterating.
     */
    public SparseArray<String> getRouteSearchTabList() {
        if (mSceneCallback != null) {
            return mSceneCallback.getRouteSearchTabList();
        }
        return null;
    }

    /**
     * 获取起点
     *
     * @return
     */
    public RoutePlanNode getStartNode() {
        // The search param is fetched again for each check and for the read; null comes back when
        // the search-param API or its param is missing.
        if (getSearchParamApi() == null
                || getSearchParamApi().getSearchParam() == null) {
            return null;
        }
        return getSearchParamApi().getSearchParam().getStartNode();
    }

    /**
     * 获取终点
     *
     * @return
     */
    public RoutePlanNode getEndNode() {
        if (getSearchParamApi() == null
                || getSearchParamApi().getSearchParam() == null) {
            return null;
        }
        return getSearchParamApi().getSearchParam().getEndNode();
    }

    public boolean isAlreadyPreCalcRoute() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return false;
        }
        return mLogicApi.getModel().isAlreadyPreCalcRoute();
    }

    public boolean changeToRouteManual(int prop) {
        if (mLogicApi == null) {
            return false;
        }
        return mLogicApi.changeToRouteManual(prop);
    }

    public boolean changeToRouteAuto(int prop) {
        if (mLogicApi == null) {
            return false;
        }
        return mLogicApi.changeToRouteAuto(prop);
    }

    /**
     * Reaches the same search param as getStartNode and getEndNode do, through the logic API's
     * search-param API.
     */
    public BNRRRouteSearchParam getSearchParam() {
        if (mLogicApi == null || mLogicApi.getSearchParamApi() == null) {
            return null;
        }
        return mLogicApi.getSearchParamApi().getSearchParam();
    }

    public BNRouteResultBubbleController getNearbySearchBubbleController() {
        if (getMapLayerApi() != null) {
            return getMapLayerApi().getNearbySearchBubbleController();
        }
        return null;
    }

    /**
     * 全览显示算路路线
     */
    public void fullViewRoute() {
        if (getMapLayerApi() != null) {
            // The base-map flag comes from the view model, so without a view model the map layer
            // is always told false.
            getMapLayerApi().fullViewRoute(isInBaseMapMode());
        }
    }

    /**
     * 全览显示由地图绘制的当前路线
     */
    public void fullViewRouteDrawByMap() {
        if (getMapLayerApi() != null) {
            // Animates to the current route index, which falls back to 0 when no logic API is
            // attached.
            getMapLayerApi().showCarRouteAndAnimateTo(getCurRouteIndex(), true);
        }
    }

    /**
     * 获取当前车牌限行的数量
     *
     * @return
     */
    public int getCarPlateCount() {
        // Holds -1 until setCarPlateCount is called; destroy does not reset it.
        return mCarPlateCount;
    }

    /**
     * 设置车牌限行的数量
     *
     * @param count
     */
    public void setCarPlateCount(int count) {
        mCarPlateCount = count;
    }

    public boolean isBack() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return false;
        }
        return mLogicApi.getModel().isBack();
    }

    public boolean isBackFromNav() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return false;
        }
        return mLogicApi.getModel().isBackFromNav();
    }

    public boolean isHasUpdate() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return false;
        }
        return mLogicApi.getModel().isHasUpdate();
    }

    public boolean isNeedSearch() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return false;
        }
        return mLogicApi.getModel().isNeedSearch();
    }

    /**
     * 获取算路失败错误码
     *
     * @return
     */
    public int getCalcErrorCode() {
        // Falls back to 0 when no calc-route API exists.
        if (getCalcRouteApi() != null) {
            return getCalcRouteApi().getCalcErrorCode();
        }
        return 0;
    }

    /**
     * 设置当前路线规划页是否改变地图模式与否
     *
     * @param diff
     */
    public void setExitNotChangeMapMode(boolean diff) {
        if (mLogicApi != null) {
            mLogicApi.setExitNotChangeMapMode(diff);
        }
    }

    /**
     * 获取Y-banner数据
     */
    public RouteCarYBannerModel getYBannerDataForBubble() {
        // Both the calc-route API and its banner manager must exist; otherwise this returns null
        // and setBubbleClicked does nothing.
        if (getCalcRouteApi() != null
                && getCalcRouteApi().getRouteCarYBannerDataManager() != null) {
            return getCalcRouteApi().getRouteCarYBannerDataManager().getYBannerModelForBubble();
        }
        return null;
    }

    /**
     * 记录气泡已被点击
     */
    public void setBubbleClicked(int routeIndex) {
        if (getCalcRouteApi() != null
                && getCalcRouteApi().getRouteCarYBannerDataManager() != null) {
            getCalcRouteApi().getRouteCarYBannerDataManager().setBubbleClicked(routeIndex);
        }
    }

    public IRouteResultSceneCallback getSceneCallback() {
        return mSceneCallback;
    }

    public void setSceneCallback(IRouteResultSceneCallback sceneCallback) {
        mSceneCallback = sceneCallback;
    }

    /**
     * 恢复绑路
     *
     */
    public void resumeBindRoute() {
        if (getDrivingApi() == null) {
            return;
        }
        // The four driving controls below each pass true to the driving API and do nothing without
        // it.
        getDrivingApi().resumeBindRoute(true);
    }

    /**
     * 暂停绑路
     *
     */
    public void pauseBindRoute() {
        if (getDrivingApi() == null) {
            return;
        }
        getDrivingApi().pauseBindRoute(true);
    }

    /**
     * 恢复自动进入轻导航计时器
     *
     */
    public void resumeAutoEnterLightNavTimer() {
        if (getDrivingApi() == null) {
            return;
        }
        getDrivingApi().resumeTimer(true);
    }

    /**
     * 暂停自动进入轻导航计时器
     *
     */
    public void pauseAutoEnterLightNavTimer() {
        if (getDrivingApi() == null) {
            return;
        }
        getDrivingApi().pauseTimer(true);
    }

    /**
     * 重置无触摸状态时间
     *
     */
    public void resetNoTouchTimer() {
        if (getDrivingApi() == null) {
            return;
        }
        getDrivingApi().resetNoTouchTimer();
    }

    /**
     * 获取当前算路状态
     *
     */
    public CalcRouteState getCalcRouteState() {
        if (getCalcRouteApi() == null) {
            // Missing logic is reported as CALC_ROUTE_LOADING, not as a failure, so the view keeps
            // its loading presentation.
            return CalcRouteState.CALC_ROUTE_LOADING;
        }
        return getCalcRouteApi().getCalcRouteState();
    }

    /**
     * 获取当前显示的路线索引
     *
     */
    public int getCurRouteIndex() {
        // Falls back to 0, which getBottomRecyclerData and fullViewRouteDrawByMap then use as a
        // real index.
        if (mLogicApi == null) {
            return 0;
        }
        return mLogicApi.getCurRouteIndex();
    }

    /**
     * 设置算路动画
     *
     */
    public void setRouteAnimation(boolean canceledByUser) {
        if (getMapLayerApi() == null) {
            return;
        }
        getMapLayerApi().setRouteAnimation(canceledByUser);
    }

    /**
     * 获取当前的地图的缩放级别
     *
     */
    public float getCurrentZoomLevel() {
        if (getMapLayerApi() == null) {
            // Falls back to 0 when no map layer API exists.
            return 0;
        }
        return getMapLayerApi().getCurrentZoomLevel();
    }

    /**
     * The future trip time is stored in the logic model, not in this object; without a model the
     * getter returns null and the setter discards the value.
     */
    public RoutePlanTime getFutureTripTime() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return null;
        }
        return mLogicApi.getModel().getFutureTripTime();
    }

    public void setFutureTripTime(RoutePlanTime futureTripTime) {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return;
        }
        mLogicApi.getModel().setFutureTripTime(futureTripTime);
    }

    public int getEntry() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            // Falls back to the fixed entry value 4 when logic or model is missing.
            return 4;
        }
        return mLogicApi.getModel().getEntry();
    }

    public boolean isFromVoice() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return false;
        }
        return mLogicApi.getModel().isFromVoice();
    }

    public String getAddApproachPoiType() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            // Falls back to the string "1"; the setter below discards the value under the same
            // condition.
            return "1";
        }
        return mLogicApi.getModel().getAddApproachPoiType();
    }

    public void setAddApproachPoiType(String addApproachPoiType) {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return;
        }
        mLogicApi.getModel().setAddApproachPoiType(addApproachPoiType);
    }

    /**
     * Does nothing without a logic API; removeApproachNode behaves the same way.
     */
    public void addApproachNode(GeoPoint geoPoint, String addApproachPoiName,String poiUID) {
        if(mLogicApi != null) {
            mLogicApi.addApproachNode(geoPoint, addApproachPoiName, poiUID);
        }
    }
    public void removeApproachNode(int type){
        if (mLogicApi != null){
            mLogicApi.removeApproachNode(type);
        }
    }

    public double getZoomUnitsInMeter() {
        if (getMapLayerApi() != null) {
            return getMapLayerApi().getZoomUnitsInMeter();
        }
        return 0;
    }

    public int getScaleDis(int level) {
        if (getMapLayerApi() != null) {
            return getMapLayerApi().getScaleDis(level);
        }
        return 0;
    }

    /**
     * Unlike the other map-layer reads, this one falls back to the device width from ScreenUtil
     * instead of 0.
     */
    public int getScreenWidth() {
        if (getMapLayerApi() != null) {
            return getMapLayerApi().getScreenWidth();
        }
        return ScreenUtil.getInstance().getWidthPixels();
    }

    public int getMaxZoomLevel() {
        if (getMapLayerApi() != null) {
            return getMapLayerApi().getMaxZoomLevel();
        }
        // Falls back to the fixed level 21 when no map layer API exists.
        return 21;
    }

    public boolean isMultiRoute() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            // Unlike the other model flags, this one defaults to true when logic or model is
            // missing.
            return true;
        }
        return mLogicApi.getModel().isMultiRoute();
    }

    /**
     * Forwards to the scene callback; without one the scroll status is not delivered.
     */
    public void updateScrollStatus(PageScrollStatus status, boolean needReply) {
        if (mSceneCallback != null) {
            mSceneCallback.updateStatus(status, needReply);
        }
    }

    /**
     * The base-map flag lives in the view model; without one the getter reports false and the
     * setter discards the value.
     */
    public boolean isInBaseMapMode() {
        if (mViewModel != null) {
            return mViewModel.isInBaseMapMode();
        }
        return false;
    }

    public void setInBaseMapMode(boolean baseMapIfNoNav) {
        if (mViewModel != null) {
            mViewModel.setInBaseMapMode(baseMapIfNoNav);
        }
    }

    public void showBaseMap() {
        // The map layer is told about the new range only when a scene callback exists, and only
        // after the callback has shown or hidden the map.
        if (getSceneCallback() != null){
            getSceneCallback().showMap();
            onScreenShowRangeChange(true);
        }
    }

    public void hideBaseMap(){
        if (getSceneCallback() != null){
            getSceneCallback().hideMap();
            onScreenShowRangeChange(false);
        }
    }

    /**
     * 当前算路是否为躲避拥堵算路
     *
     * @return
     */
    public boolean isAvoidJam() {
        // Reads the shared data engine rather than the logic API, so it works even when no logic
        // API is attached.
        if (getRoutePlanModel() == null) {
            return false;
        }
        return getRoutePlanModel().isAvoidJam();
    }

    public boolean isFavoriteCalcRoute() {
        if (mLogicApi == null || mLogicApi.getModel() == null) {
            return false;
        }
        return mLogicApi.getModel().isFavoriteCalcRoute();
    }

    /**
     * With no RoutePlanModel in the data engine this reports false, while isAvoidJamFailed reports true.
     * When the model exists, the two results are complementary only while isAvoidJam is true;
     * toast type 2 decides which one holds.
     */
    public boolean isAvoidJamSuccess() {
        // Only the null check uses the local variable; the reads that follow look up the model
        // again.
        RoutePlanModel routePlanModel = getRoutePlanModel();
        if (routePlanModel == null) {
            return false;
        }
        return getRoutePlanModel().isAvoidJam() && getRoutePlanModel().getToastType() != 2;
    }

    public boolean isAvoidJamFailed() {
        // For example, with a model whose isAvoidJam is false, both this and isAvoidJamSuccess
        // return false whatever the toast type.
        RoutePlanModel routePlanModel = getRoutePlanModel();
        if (routePlanModel == null) {
            return true;
        }
        return getRoutePlanModel().isAvoidJam() && getRoutePlanModel().getToastType() == 2;
    }

    public boolean isFavoriteRoute() {
        // Defaults to false without a scene callback; addToFavorites does nothing in that case.
        boolean isFavoriteRoute = false;
        if (mSceneCallback != null) {
            isFavoriteRoute = mSceneCallback.isFavoriteRoute();
        }
        return isFavoriteRoute;
    }

    public void addToFavorites(boolean add) {
        if (mSceneCallback != null) {
            mSceneCallback.addToFavorites(add);
        }
    }

    /**
     * Null when no map layer API exists.
     */
    public Bundle getPreferBtnRect() {
        if (getMapLayerApi() != null) {
            return getMapLayerApi().getPreferBtnRect();
        }
        return null;
    }

    @Override
    public String getCurPlateNum() {
        // Prefers the plate number held in the logic model and falls back to
        // BNaviModuleManager.getCarNum() when logic or model is missing.
        return mLogicApi != null && mLogicApi.getModel() != null ? mLogicApi.getModel().getCurPlateNum()
                : BNaviModuleManager.getCarNum();
    }

    /**
     * Getter and setter use different names for the same field, mEnterFutureModeTime.
     */
    public long getEnterTripModeTimeIsMs(){
        return mEnterFutureModeTime;
    }

    public void setEnterFutureTripModeTimeIsMs(long futureTripModeTimeIsMs){
        mEnterFutureModeTime = futureTripModeTimeIsMs;
    }

    public void cancelLimitBubbleTimer(){
        if (mLogicApi != null) {
            mLogicApi.cancelLimitBubbleTimer();
        }
    }

    /**
     * Returns -1 when any link in the chain from logic API to model to calc result model is null.
     */
    public int getCalcRouteId() {
        if (mLogicApi != null && mLogicApi.getModel() != null &&
                mLogicApi.getModel().getCalcRouteResultModel() != null) {
            return mLogicApi.getModel().getCalcRouteResultModel().getCalcRouteId();
        }
        return -1;
    }

    @Override
    public void destroy() {
        // The superclass is cleaned up first, and then this object drops its logic link, panel
        // controller and scene callback. Afterwards, forwarding methods return defaults,
        // isPageLoading returns true and panel calls throw. The view model, page type, plate count
        // and trip-mode time keep their values.
        super.destroy();
        mPageState = PageState.INVALID;
        mLogicApi = null;
        mScreenState = BNRRScreenState.NON_FULL_SCREEN;
        mPanelStateController = null;
        mSceneCallback = null;
    }
}
