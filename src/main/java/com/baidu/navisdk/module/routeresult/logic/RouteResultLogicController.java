/*
 * Runs the logic side of the route-result page. onCreate builds a LogicContext, the model and a
 * set of sub-controllers, then registers each controller's API in that context. onLoadData copies
 * the entry parameters into the model, and doOnLoadData picks one of three route-search types and
 * starts it. Engine results come back through the MsgCallback into handleMessage, which updates
 * the model and map layers, notifies the calc-event listener for most messages, and passes the
 * message on to the scene callback. onShow, onHide and onDestroy switch map, trajectory and
 * guidance state on and off, and onDestroy drops most references.
 */
package com.baidu.navisdk.module.routeresult.logic;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.baidunavis.map.PointConverter;
import com.baidu.entity.pb.Cars;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.widget.MToast;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.NavMapManager;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlanResultResolver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.trajectory.BNTrajectoryManager;
import com.baidu.navisdk.comapi.trajectory.BNTrajectoryModel;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.RoutePlanResultBean;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.asr.busi.AsrChangePreferHelper;
import com.baidu.navisdk.module.future.FutureTripController;
import com.baidu.navisdk.module.future.FutureTripUtils;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.module.longdistance.MeteorUtils;
import com.baidu.navisdk.module.perform.BNPerformMonitor;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.module.routeresult.framework.apirequest.Api;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiExecutor;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultTreadUtils;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteResultSceneCallback;
import com.baidu.navisdk.module.routeresult.logic.calcroute.BNRRRefreshRouteController;
import com.baidu.navisdk.module.routeresult.logic.calcroute.CalcRouteController;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.ICalcRouteApi;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.OnCalcEventListener;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.BuildRouteState;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteResultModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteState;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CarsDataResolver;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver.MsgCallback;
import com.baidu.navisdk.module.routeresult.logic.driving.DrivingController;
import com.baidu.navisdk.module.routeresult.logic.driving.IDrivingApi;
import com.baidu.navisdk.module.routeresult.logic.interfaces.IRouteResultLogicController;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.routeresult.logic.mapevent.IMapEventApi;
import com.baidu.navisdk.module.routeresult.logic.mapevent.MapEventController;
import com.baidu.navisdk.module.routeresult.logic.maplayer.IBNMapCarsRouteDrawCallback;
import com.baidu.navisdk.module.routeresult.logic.maplayer.IMapLayerApi;
import com.baidu.navisdk.module.routeresult.logic.maplayer.MapLayerController;
import com.baidu.navisdk.module.routeresult.logic.mapmode.IMapModeApi;
import com.baidu.navisdk.module.routeresult.logic.mapmode.MapModeController;
import com.baidu.navisdk.module.routeresult.logic.net.BNRRLimitController;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.logic.searchparam.ISearchParamApi;
import com.baidu.navisdk.module.routeresult.logic.searchparam.SearchParamController;
import com.baidu.navisdk.module.routeresult.logic.sensor.ISensorApi;
import com.baidu.navisdk.module.routeresult.logic.sensor.SensorController;
import com.baidu.navisdk.module.routeresult.logic.support.context.RouteResultContext;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.model.LoadParams;
import com.baidu.navisdk.module.routeresult.model.eventbusbean.BNVoiceProgressBean;
import com.baidu.navisdk.module.routeresult.view.support.module.asr.RoutePageVoiceImpl;
import com.baidu.navisdk.module.ugc.interaction.UgcInteractionController;
import com.baidu.navisdk.module.yellowtips.RouteCarYBannerUtils;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.NaviStatItem;
import com.baidu.navisdk.util.statistic.PerformStatItem;
import com.baidu.navisdk.util.statistic.PerformStatisticsController;
import com.baidu.navisdk.util.statistic.RoutePlanStatItem;
import com.baidu.navisdk.util.statistic.core.BNCoreStat;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comapi.map.MapController;

import java.util.ArrayList;

/**
 * Also receives BNVoiceProgressBean events from the event center: it registers for them in
 * onCreate and unregisters in onDestroy. onDestroy nulls most of the fields below, but the API
 * executor and the page model manager keep their references.
 */
public class RouteResultLogicController implements BNEventCenter.BNOnEvent, IRouteResultLogicController {
    private static final String TAG = "RouteResultLogicController";
    private Activity mActivity;
    /**
     * Created anew in createController and nulled in onDestroy. It is null before onCreate and
     * after onDestroy, which is why many methods check it before use.
     */
    private LogicContext mLogicContext;
    /**
     * Either the logic model owned by the page model manager or a fresh one when there is no
     * manager. The same instance goes to the driving, calc-route, map-layer, cars-resolver and
     * refresh controllers, so they all read and write the same state.
     */
    private RouteResultLogicModel mPageLogicModel;
    private MapLayerController mMapLayerController;
    private MapModeController mMapModeController;
    private IRouteResultSceneCallback mSceneCallback;
    /**
     * Holds a single listener, so registering replaces the previous one. handleMessage copies it
     * into a local once, so each message is dispatched to one listener even if it is unregistered
     * during handling.
     */
    private OnCalcEventListener mCalcEventListener;
    private CalcRouteController mCalcRouteController;
    private SensorController mSensorController;
    private DrivingController mDrivingController;
    private MapEventController mMapEventController;
    private SearchParamController mSearchParamController;
    private CarsDataResolver mCarsDataResolver;
    /**
     * Created in initCallback before createController runs, so CalcRouteController receives a
     * non-null callback. Every overload ends in handleMessage.
     */
    private MsgCallback mMsgCallback;
    /**
     * Set in onLoadData and read in doOnLoadData, which does nothing while it is null.
     */
    private LoadParams mLoadParams;
    /**
     * Also set back to true by onReload and onInputChanged for entry 34, and by onDestroy.
     * processFromXD answers the voice request once and then clears it, so it answers at most once
     * until one of these re-arms it.
     */
    private boolean mNeedPlayVoiceGuide = true;//初始为true，语音算路成功首次处理后置为false
    private BNRouteResultPageModelManager mPageModelManager;
    private IApiExecutor mApiExecutor;
    private boolean mIsArriveDestFromLighNav = false; // 是当前算路页到达终点，还是轻导航页

    /**
     * Replaced each time a normal route pb is parsed successfully. cancelLimitBubbleTimer cancels
     * it and nulls the field.
     */
    private BNWorkerNormalTask<String, String> mRouteBubbleHideTask;//路线气泡，20s后需要隐藏的task

    /**
     * Created only in createController. It is released and nulled by releaseLocationRefreshCal
     * from both onHide and onDestroy, so once this instance is hidden, the timer start in
     * handleMessage no longer runs.
     */
    private BNRRRefreshRouteController mRefreshRouteController; // 处理定位刷新算路

    /**
     * A single reusable task that resetRouteDetailIndexDelay posts and onHide cancels. Because the
     * same object is posted each time, a new post and a cancel both refer to this one task.
     */
    private BNWorkerNormalTask<String, String> mResetRouteDetailTask = new BNWorkerNormalTask<String, String>(
            "resetRouteDetailIndex RouteResultLogicController", null) {

        @Override
        protected String execute() {
            BNMapController.getInstance().resetRouteDetailIndex(false);
            return null;
        }
    };

    public boolean isArriveDestFromLighNav() {
        return mIsArriveDestFromLighNav;
    }

    /**
     * Order matters here. The model must exist before createController hands it to the
     * sub-controllers. initCallback must run before createController so the calc-route controller
     * gets the callback. initApiExecutor needs the LogicContext that createController builds.
     */
    @Override
    public void onCreate(final RouteResultContext context,
                         BNRouteResultPageModelManager pageModelManager) {
        // Under the user-test flag, clears the performance statistics stored under type 6 before
        // this page starts recording.
        if(PerformStatItem.sUserTest){
            PerformStatisticsController.clearByType(6);
        }

        mActivity = context.getActivity();
        mPageModelManager = pageModelManager;
        // Without a page model manager a standalone model is used. initModel covers a manager
        // whose getLogicModel returns null.
        if (pageModelManager == null) {
            mPageLogicModel = new RouteResultLogicModel();
        } else {
            mPageLogicModel = pageModelManager.getLogicModel();
        }

        // doOnLoadData calls initData again on each full load, so future-trip data is reset both
        // here and there.
        FutureTripController.getInstance().initData();

        initModel();
        initCallback();
        createController(context);
        initApiExecutor();
        // Voice progress events now reach onEvent until onDestroy unregisters this instance.
        BNEventCenter.getInstance().register(this, BNVoiceProgressBean.class);
        // A '2.1' operation record is added directly only when useAndRemoveCacheOP reports false
        // for that key.
        if (!UserOPController.getInstance().useAndRemoveCacheOP("2.1")) {
            UserOPController.getInstance().add("2.1", "", null, null);
        }

        //页面初始化时重置用户点击刷新按钮的记录
        if (mLogicContext != null) {
            mLogicContext.recordUserClickRefreshBtn(false);
        }
    }

    /**
     * Creates the executor lazily and registers it in the LogicContext under this class. onDestroy
     * removes it with getClass() as the key, which is the same class. The registration uses
     * mLogicContext, so this must run after createController.
     */
    private void initApiExecutor() {
        if (mApiExecutor == null) {
            mApiExecutor = new IApiExecutor() {
                @Override
                public void executeApi(Api api) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, getName() + ".executeApi --> api = " + api);
                    }
                    // Only API type 1 triggers an action: gotoNav with stopByNet 16 and isAuto
                    // false. Every other type is only logged.
                    if (api.getApiType() == 1) {
                        RouteResultLogicController.this.gotoNav(16, false);
                    }
                }

                @Override
                public ApiResult executeApiWithCallback(Api api) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, getName() + ".executeApi --> api = " + api);
                    }
                    return null;
                }

                @Override
                public String getName() {
                    return "RouteResultLogicController_ApiExecutor";
                }
            };
        }
        mLogicContext.registerApiExecutor(RouteResultLogicController.class, mApiExecutor);
    }

    private void initCallback() {
        if (mMsgCallback == null) {
            // The three shorter overloads fill in the missing values and delegate to the
            // four-argument form. arg1 and arg2 default to -1 and obj defaults to null. For
            // example, sendMessage(5, x) arrives in handleMessage as (5, -1, -1, x).
            mMsgCallback = new MsgCallback() {
                @Override
                public void sendMessage(int what) {
                    sendMessage(what, -1, -1, null);
                }

                @Override
                public void sendMessage(int what, Object obj) {
                    sendMessage(what, -1, -1, obj);
                }

                @Override
                public void sendMessage(int what, int arg1, Object obj) {
                    sendMessage(what, arg1, -1, obj);
                }

                @Override
                public void sendMessage(int what, int arg1, int arg2, Object obj) {
                    RouteResultLogicController.this.handleMessage(what, arg1, arg2, obj);
                }
            };
        }
    }

    /**
     * Builds a new LogicContext on every call, but creates each sub-controller only if it is still
     * null. The driving, calc-route and cars-data controllers receive the context and the shared
     * model, and the map-layer controller receives the model.
     */
    private void createController(final RouteResultContext context) {
        mLogicContext = new LogicContext(context);

        if (mSearchParamController == null) {
            mSearchParamController = new SearchParamController();
        }

        if (mDrivingController == null) {
            mDrivingController = new DrivingController(mLogicContext, mPageLogicModel);
        }

        if (mCalcRouteController == null) {
            mCalcRouteController = new CalcRouteController(mLogicContext, mMsgCallback, mPageLogicModel);
        }

        if (mMapEventController == null) {
            mMapEventController = new MapEventController();
        }

        if (mMapLayerController == null) {
            mMapLayerController = new MapLayerController(mPageLogicModel);
        }

        if (mSensorController == null) {
            mSensorController = new SensorController();
        }

        if (mMapModeController == null) {
            mMapModeController = new MapModeController();
        }

        if (mCarsDataResolver == null) {
            mCarsDataResolver = new CarsDataResolver(mLogicContext, mPageLogicModel);
        }

        // The refresh controller gets the calc-route controller, the context and the model through
        // setters that chain by returning the controller.
        if (mRefreshRouteController == null) {
            mRefreshRouteController = new BNRRRefreshRouteController();
            mRefreshRouteController.setCalcRouteController(mCalcRouteController)
                    .setLogicContext(mLogicContext).setPageLogicModel(mPageLogicModel);
        }


        // Publishes each controller's API through the context only after all of them exist, so
        // every API stored in the context is non-null when registered.
        mLogicContext.setCalcRouteApi(mCalcRouteController);
        mLogicContext.setMapEventApi(mMapEventController);
        mLogicContext.setMapLayerApi(mMapLayerController);
        mLogicContext.setMapModeApi(mMapModeController);
        mLogicContext.setSearchParamApi(mSearchParamController);
        mLogicContext.setSensorApi(mSensorController);
        mLogicContext.setDrivingApi(mDrivingController);
        mLogicContext.setLogicModel(mPageLogicModel);
    }

    /**
     * Called from onLoadData rather than onCreate, so the sub-controllers start only when load
     * parameters arrive. The driving and search-param controllers are initialised first.
     */
    private void initController() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "initController --> start initController!!!");
        }
        mDrivingController.init();
        mSearchParamController.init();
        mCalcRouteController.init();
        mMapEventController.init();
        mMapLayerController.init();
        mSensorController.init();
        mMapModeController.init();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "initController --> end initController!!!");
        }
    }

    /**
     * Called from onHide. It uninitialises only the calc-route, map-event, map-layer and sensor
     * controllers; the driving, search-param and map-mode controllers are left as they are.
     */
    private void unInitController() {
        mCalcRouteController.unInit();
        mMapEventController.unInit();
        mMapLayerController.unInit();
        mSensorController.unInit();
    }

    /**
     * These getters return the concrete controllers created in onCreate. They return null once
     * onDestroy has cleared the fields.
     */
    @Override
    public ICalcRouteApi getCalcRouteApi() {
        return mCalcRouteController;
    }

    @Override
    public IMapEventApi getMapEventApi() {
        return mMapEventController;
    }

    @Override
    public IMapLayerApi getMapLayerApi() {
        return mMapLayerController;
    }

    @Override
    public ISensorApi getSensorApi() {
        return mSensorController;
    }

    @Override
    public IMapModeApi getMapModeApi() {
        return mMapModeController;
    }

    @Override
    public ISearchParamApi getSearchParamApi() {
        return mSearchParamController;
    }

    @Override
    public IDrivingApi getDrivingApi() {
        return mDrivingController;
    }

    /**
     * Only one listener is kept; a later registration overwrites the earlier one.
     */
    @Override
    public void registerCalcEventListener(OnCalcEventListener listener) {
        mCalcEventListener = listener;
    }

    @Override
    public void unRegisterCalcEventListener() {
        mCalcEventListener = null;
    }

    private void initModel() {
        if (mPageLogicModel == null) {
            mPageLogicModel = new RouteResultLogicModel();
        }
    }

    @Override
    public RouteResultLogicModel getModel() {
        return mPageLogicModel;
    }

    /**
     * First phase of loading. It starts the sub-controllers, takes the back and should-search
     * flags from the scene callback, caches the map mode, and copies the navigation-return flags
     * from loadParams into the model. doOnLoadData later decides what to calculate from them.
     */
    @Override
    public void onLoadData(LoadParams loadParams) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onLoadData --> loadParams = " + loadParams);
        }

        initController();

        // Without a scene callback, the model keeps whatever back and should-search flags it
        // already had.
        if (mSceneCallback != null) {
            mPageLogicModel.setBack(mSceneCallback.isBack());
            mPageLogicModel.setShouldSearch(mSceneCallback.isShouldSearch());
        }

        // The map mode is cached before anything below changes it, so onDestroy's restoreMapMode
        // has a value to return to. This happens even when loadParams is null.
        mMapModeController.cacheMapMode();

        mLoadParams = loadParams;
        if (mLoadParams == null) {
            return;
        }

        // extSrc goes to the route planner only for entry 7 with a non-empty value; otherwise the
        // planner's previous value is left untouched.
        if (mLoadParams.entry == 7 && !TextUtils.isEmpty(mLoadParams.extSrc)) {
            BNRoutePlaner.getInstance().setExtSrc(mLoadParams.extSrc);
        }

        mPageLogicModel.setHasUpdate(mLoadParams.isHasUpdate);
        mPageLogicModel.setFromVoice(mLoadParams.isFromVoice);
        // A return from any of the three navigation kinds counts as back-from-nav. For example,
        // isBackFromLightNav alone makes it true, marks the driving controller as having entered
        // navigation, and resets the long-distance flag.
        boolean isBackFromNav = mLoadParams.isBackFromProNav || mLoadParams.isBackFromLightNav || mLoadParams.isBackFromFakeNav;
        if (isBackFromNav) {
            mDrivingController.setAlreadyIntoNaviPage(true);
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onLoadData --> isBackFromNav = " + isBackFromNav);
        }
        if (isBackFromNav) {
            // 从导航返回时重置长距离标记
            LongDistanceNaviModel.getInstance().isLongDistance = false;
        }
        mPageLogicModel.setBackFromNav(isBackFromNav);
        mPageLogicModel.setBackFromLightNav(mLoadParams.isBackFromLightNav);
        mPageLogicModel.setBackFromProNav(mLoadParams.isBackFromProNav);
        mPageLogicModel.setBackPageIsLandscape(mLoadParams.isBackPageLandscape);
    }

    /**
     * Second phase of loading. It decides whether to recalculate, reuse the existing result or
     * re-parse it, adjusts preference, map rect and traffic layer, and then calls searchRoute.
     * Most decisions read mLoadParams from onLoadData; only entry and prefer are copied from the
     * argument into the search param.
     */
    @Override
    public void doOnLoadData(LoadParams loadParams) {

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "doOnLoadData --> LoadParams = " + loadParams);
        }

        if (mLoadParams == null) {
            return;
        }

        // When returning from the navigation result page, the whole flow is skipped, including the
        // map-mode change below, as the log message states.
        if (mLoadParams.isBackFromNavResult) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "doOnLoadData --> isBackFromNavResult, 强制不走doOnLoadData流程，避免子线程切换了底图模式");
            }
            return;
        }

        FutureTripController.getInstance().initData();
        // 标志位重置
        if (mDrivingController != null) {
            mDrivingController.setInDrivingMode(false);
        }
        // isPlatePreferChanged resets the plate-setting page flags in the LogicContext as a side
        // effect. A second call would return false, so its result is captured once here.
        boolean isBackFromNav = mPageLogicModel.isBackFromNav();
        boolean isHasRouteResult = mLoadParams.isHasRouteResult;
        boolean isPlatePreferChanged = isPlatePreferChanged();
        // 是否需要重新算路
        boolean needSearch = mLoadParams.isBackFromOther ||
                mLoadParams.isNeedRefresh || isPlatePreferChanged;

        // The current plate is stored only after isPlatePreferChanged has compared it with the
        // previous one, so the next comparison starts from this plate.
        mLogicContext.setCurPlateNum(BNaviModuleManager.getCarNum());

        mPageLogicModel.setPoiFromBaiduMap(mLoadParams.isPoiFromBaiduMap);

        // On a favourite-route return, isHasRouteResult is cleared when there is a non-empty
        // unique id, or when the id is empty but at least one via point exists. Either way the
        // route is calculated rather than reused.
        if (mLoadParams.isContainsRouteUniqId) {
            // 有唯一id，进行收藏算路
            if (!TextUtils.isEmpty(mLoadParams.routeUniqId)) {
                isHasRouteResult = false;
            } else {
                // 没有唯一id时，存在途经点则重新算路
                BNRRRouteSearchParam routeSearchParam = mLogicContext.getSearchParam();
                if (mLogicContext != null && routeSearchParam != null && routeSearchParam.getApproachNodeList().size() != 0) {
                    isHasRouteResult = false;
                }
            }
        }

        // On a return from point selection, needSearch is replaced by isBackFromSelectPoint. The
        // picked point is added as a via point unless three already exist; in that case a toast is
        // shown and needSearch is forced to false. For example, two existing vias plus the new one
        // gives viaCount 3 in the '2.a' record.
        if (mLoadParams.isContainsBackFromSelectPoint) {
            if (mLogicContext != null) {
                boolean isBackFromSelectPoint = mLoadParams.isBackFromSelectPoint;
                needSearch = isBackFromSelectPoint;
                BNRRRouteSearchParam routeSearchParam = mLogicContext.getSearchParam();
                if (routeSearchParam != null) {
                    if (routeSearchParam.getApproachNodeList().size() >= 3) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "doOnLoadData --> approach node count is more than 3!!!");
                        }
                        // 提示最多可以添加三个途经点
                        TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), R.string.nsdk_string_rg_add_via_exceeded);
                        needSearch = false;
                    } else {
                        RoutePlanNode approachNode = createRoutePlanNode(mLoadParams);
                        if (approachNode == null) {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "doOnLoadData --> approach node is null!!!");
                            }
                        } else {
                            routeSearchParam.addApproachNode(approachNode);
                            mLogicContext.setSearchParam(routeSearchParam);
                            int viaCount = routeSearchParam.getApproachNodeList().size();
                            // The scene is only told about the node. The calculation itself
                            // follows from needSearch further down.
                            mSceneCallback.addApproachNodeNotCalcRoute(approachNode);
                            UserOPController.getInstance().add("2.a", "5", String.valueOf(viaCount), null);
                        }
                    }
                }
            }
        }
        mPageLogicModel.setNeedSearch(needSearch);

        mLogicContext.setCurPlateNum(BNaviModuleManager.getCarNum());
        // 非返回进入，或有更新且需要重新搜索时，重置偏好
        if (!mPageLogicModel.isBack() || (mLoadParams.isHasUpdate && mPageLogicModel.isShouldSearch())) {
            // The single preference is restored from the last saved car route preference.
            BNPreferenceControllerV2.getInstance().setSinglePreferValue(BNSettingManager.getLastRouteSearchMCarPrefer());
            LogUtil.e("", "routesort onLoadData set prefer " + BNSettingManager.getLastRouteSearchMCarPrefer());
        }

        // 从导航返回
        if (isBackFromNav) {
            mPageLogicModel.setEnterPagePbType(2);
        }

        // The enter-page pb type follows isHasRouteResult: 1 when it is set, 0 otherwise. The
        // pre-calc branch below can still change it to 2.
        if (!mPageLogicModel.isBack() ||
                isBackFromNav || (mLoadParams.isHasUpdate && mPageLogicModel.isShouldSearch())
                || needSearch) {
            mPageLogicModel.setEnterPagePbType(isHasRouteResult ? 1 : 0);
        }

        // The map is switched into this page's mode before the rect and traffic settings below are
        // applied to it.
        mMapModeController.changeMode(true, null);

        // Pre-calculation is checked only for entry 6 with the model's trigger flag set. A hit
        // sizes the map rect for yellow tips and long distance, sets pb type 2, marks the
        // pre-route status and treats the result as present. Every other path stores false for the
        // pre-calc flag.
        if (mLoadParams.entry == 6 && mPageLogicModel.isTriggerPreCalcRoute()) {
            // 是否命中预算路
            boolean isAlreadyPreCalcRoute = isAlreadyPreCalcRoute();
            if (isAlreadyPreCalcRoute) {
                boolean hasYellowTips = BNRoutePlaner.getInstance().isHasYellowTips();
                boolean isLongDistance = BNRoutePlaner.getInstance().isLongDistance();
                mMapLayerController.setMapViewRectBeforeCalcRoute(hasYellowTips, isLongDistance);
                mPageLogicModel.setEnterPagePbType(2);
                mMapModeController.setPreRoutePlanStatus(true);
                isHasRouteResult = true;
            } else {
                mMapLayerController.setMapViewRectBeforeCalcRoute(false);
            }
            mPageLogicModel.setAlreadyPreCalcRoute(isAlreadyPreCalcRoute);
        } else {
            mMapLayerController.setMapViewRectBeforeCalcRoute(false);
            mPageLogicModel.setAlreadyPreCalcRoute(false);
        }
        // For entries 7, 20 and 21 the traffic layer follows the map configuration. When back from
        // navigation, the map view's current traffic state is re-applied with forceSetTraffic.
        if (mLoadParams.entry == 7 || mLoadParams.entry == 20 || mLoadParams.entry == 21) {
            boolean mapTraffic = NavMapManager.getInstance().isMapConfigTrafficOn();
            MapViewFactory.getInstance().getMapView().setTraffic(mapTraffic);
        } else if (isBackFromNav) {
            boolean traffic = MapViewFactory.getInstance().getMapView().isTraffic();
            MapViewFactory.getInstance().getMapView().forceSetTraffic(traffic);
        }

        // 非导航返回时设置全览状态
        if (!mPageLogicModel.isBackFromNav()) {
            BNRouteGuider.getInstance().SetFullViewState(true);
        }

        // 恢复选中路线索引
        if (mLoadParams.routeIndex >= 0 && mLoadParams.routeIndex <= 2) {
            mPageLogicModel.setCurRouteIndex(mLoadParams.routeIndex);
        }

        // 从专业导航返回，标记首次聚焦路线
        if (mLoadParams.isBackFromProNav) {
            mPageLogicModel.setFirstTimeFocusRouteAfterBackFromNavi(true);
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "doOnLoadData --> loadParams = " + loadParams + "isBack = "
                    + mPageLogicModel.isBack() + ", isBackFromNav = " + isBackFromNav + ", isHasUpdate = " +
                    mLoadParams.isHasUpdate + ", needSearch = " + needSearch);
        }

        mDrivingController.setArriveDest(mLoadParams.isArriveDest);

        // A value of -1 would make searchRoute do nothing. Every path that reaches searchRoute
        // assigns 1, 2 or 3 below.
        int routeSearchType = -1;
        boolean hasPresetSearchType = false;
        // This is a plain return with nothing changed. If no calculation is loading, the existing
        // result is reused and the method returns before searchRoute. If one is still loading, the
        // type is preset from the planner session: state 2 gives type 3, anything else gives type
        // 1.
        if (mPageLogicModel.isBack() && !isBackFromNav && !mLoadParams.isHasUpdate
                && !needSearch) {
            // 当前不在算路中
            boolean isNotLoading = !(mPageLogicModel.getCalcRouteResultModel().getCalcRouteState()
                    == CalcRouteState.CALC_ROUTE_LOADING);
            if (isNotLoading) {
                mMapLayerController.setMapViewRectBeforeCalcRoute(false);
                BNMapController.getInstance().resetRouteDetailIndex(true);
                // 恢复路线绑定
                mDrivingController.resumeBindRoute();
                backWithoutCalcAndParsePb();
                return;
            }
            if (BNRoutePlaner.getInstance().getProcessingSession().currentState == 2) {
                routeSearchType = 3;
            } else {
                routeSearchType = 1;
            }
            hasPresetSearchType = true;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "doOnLoadData --> loadParams = " + loadParams + "isBack = " +
                    mPageLogicModel.isBack() + ", isBackFromNav = " + isBackFromNav + ", isHasUpdate = " +
                    mLoadParams.isHasUpdate + ", needSearch = " + needSearch + ", entry = " + mLoadParams.entry
                    + ", prefer = " + mLoadParams.prefer + "hasRouteResult = " + isHasRouteResult);
        }

        // The map rect is set only when no pre-calc route was hit. Back from light or fake
        // navigation resets the route detail index, while a return from pro navigation leaves it.
        // Other entries size the rect with a flag that is true only for entry 7 when the model's
        // POI flag is false.
        if (!mPageLogicModel.isAlreadyPreCalcRoute()) {
            LogUtil.e(TAG, "doOnLoadData --> setMapViewRectBeforeCalcRoute enter!!!");
            if (isBackFromNav) {
                if (!mLoadParams.isBackFromProNav) {
                    BNMapController.getInstance().resetRouteDetailIndex(false);
                }
            } else {
                boolean flag = mLoadParams.entry == 7 && !mPageLogicModel.isPoiFromBaiduMap();
                mMapLayerController.setMapViewRectBeforeCalcRoute(flag);
            }
        }

        // How the type is chosen when not preset. Back from navigation gives 3. Back without
        // needSearch and without update-plus-search gives 2. Any other back gives 1. A first entry
        // gives 1 without an existing result and 2 with one.
        if (hasPresetSearchType) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "hasPresetSearchType routeSearchType :" + routeSearchType);
            }
        } else if (mPageLogicModel.isBack()) {
            if (isBackFromNav) {
                routeSearchType = 3;
            } else if (!needSearch && !(mLoadParams.isHasUpdate && mPageLogicModel.isShouldSearch())) {
                routeSearchType = 2;
            } else {
                routeSearchType = 1;
            }
        } else {
            if (!isHasRouteResult) {
                routeSearchType = 1;
            } else {
                routeSearchType = 2;
            }
        }

        // The car page is marked visible for trajectory recording before the search starts; onHide
        // clears the mark.
        BNTrajectoryModel.getInstance().isCarNaviPageVisible = true;
        // Entry and prefer come from the argument. A favourite-route return then overrides the
        // entry: 47 plus the unique id in the extra data when an id exists, otherwise 29. The
        // param is stored without notifying, and the calculation is started explicitly by
        // searchRoute below.
        BNRRRouteSearchParam routeSearchParam = getRouteSearchParam();
        if (routeSearchParam != null) {
            routeSearchParam.setEntry(loadParams.entry);
            routeSearchParam.setPrefer(loadParams.prefer);
            // 若是收藏路线之后返回的，需要将routeID加入到驾车的请求参数中
            if (mLoadParams.isContainsRouteUniqId) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "doOnLoadData --> routeUniqId = " + mLoadParams.routeUniqId);
                }
                if (!TextUtils.isEmpty(mLoadParams.routeUniqId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("route_uniq_id", mLoadParams.routeUniqId);
                    routeSearchParam.setExtraData(bundle);
                    routeSearchParam.setEntry(47);
                } else {
                    routeSearchParam.setEntry(29);
                }
            }

            setSearchParamWithoutNotify(routeSearchParam);
        }

        searchRoute(routeSearchType);

        // 重新算路的时候开始统计算路耗时
        if (!mPageLogicModel.isBack() || mLoadParams.entry == 4 || mLoadParams.entry == 6 || mLoadParams.entry == 20 || mLoadParams.entry == 21 || mLoadParams.entry == 33 || mLoadParams.entry == 23 || mLoadParams.entry == 24 || mLoadParams.entry == 25) {
            RoutePlanStatItem.getInstance().setRouPlanDetailViewStartTime(System.currentTimeMillis());
        }
    }

    /**
     * 1: RouteSearch：进行算路，解析pb数据，刷新驾车页
     * 2: RouteSearchWithData：不进行算路，不解析pb数据，刷新驾车页
     * 3: RouteSearchRefresh：不进行算路，解析pb数据，刷新驾车页
     *
     * @param routeSearchType
     */
    private void searchRoute(int routeSearchType) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "searchRoute --> routeSearchType = " + routeSearchType);
        }
        // Type 1 needs a non-null search param before it calculates. Type 2 first resets the
        // stored param's post-calculation state and stores it without notifying, then renders from
        // the existing pb. Any other value does nothing.
        switch (routeSearchType) {
            case 3:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "searchRoute --> RouteSearchRefresh：不进行算路，解析pb数据，刷新驾车页");
                }
                if (mCalcRouteController != null) {
                    mCalcRouteController.refreshRouteByBack();
                }
                break;
            case 1:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "searchRoute --> RouteSearch：进行算路，解析pb数据，刷新驾车页");
                }
                if (mCalcRouteController != null && getRouteSearchParam() != null) {
                    mCalcRouteController.searchRoute(getRouteSearchParam());
                }
                break;
            case 2:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "searchRoute --> RouteSearchWithData：不进行算路，不解析pb数据，刷新驾车页");
                }

                BNRRRouteSearchParam routeSearchParam = mLogicContext.getSearchParam();
                if (routeSearchParam != null) {
                    routeSearchParam.resetAfterCalcRouteDone();
                    mLogicContext.setSearchParamWithoutNotify(routeSearchParam);
                }
                if (mCalcRouteController != null) {
                    mCalcRouteController.searchRouteWithPb();

                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns null before onCreate and after onDestroy, when the search-param controller is gone.
     */
    private BNRRRouteSearchParam getRouteSearchParam() {
        if (mSearchParamController == null) {
            return null;
        }
        return mSearchParamController.getSearchParam();
    }

    /**
     * Builds a via node from the selected point in loadParams, with from and node type both set to
     * 1. pointX and pointY are truncated to int before PointConverter.mcToLLE6 converts them. A
     * null loadParams gives null.
     */
    private RoutePlanNode createRoutePlanNode(LoadParams loadParams) {
        if (loadParams == null) {
            return null;
        }
        RoutePlanNode routePlanNode = new RoutePlanNode();
        routePlanNode.setName(loadParams.name);
        routePlanNode.setCityName(loadParams.cityName);
        routePlanNode.setDistrictID(loadParams.cityId);
        routePlanNode.setFrom(1);
        routePlanNode.setNodeType(1);
        GeoPoint geoPoint = PointConverter.mcToLLE6((int) loadParams.pointX, (int) loadParams.pointY);
        routePlanNode.setGeoPoint(geoPoint);
        return routePlanNode;
    }

    /**
     * Used when returning without recalculating, and only for long-distance routes. If the
     * second-piece build message did not arrive before the page was hidden, but the route for the
     * current mrsl is now ready, it replays that message. The flag it checks is written by onHide
     * and by the plan-start case of handleMessage.
     */
    private void backWithoutCalcAndParsePb() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "backWithoutCalcAndParsePb --> isLongDistance = "
                    + LongDistanceNaviModel.getInstance().isLongDistance);
        }
        if (LongDistanceNaviModel.getInstance().isLongDistance) {
            if (mPageLogicModel == null) {
                return;
            }

            CalcRouteResultModel calcRouteResultModel = mPageLogicModel.getCalcRouteResultModel();
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "backWithoutCalcAndParsePb --> calcRouteResultModel = " + calcRouteResultModel);
            }

            if (calcRouteResultModel == null) {
                return;
            }

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "backWithoutCalcAndParsePb --> isReceiveBuildMsgBeforeHide = "
                        + calcRouteResultModel.isReceiveBuildMsgBeforeHide());
            }

            if (calcRouteResultModel.isReceiveBuildMsgBeforeHide()) {
                return;
            }

            //判断当前路线的二片数据是否准备好了
            if (!BNRoutePlaner.getInstance().isBuildRouteReady(false, calcRouteResultModel.getCurMrsl())) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "backWithoutCalcAndParsePb --> is not build route ready!!!");
                }
                return;
            }

            // After 500 ms on a child thread, code 18 (which the log describes as a second-piece
            // success) is passed first to the result parser and then to dispatchMessage. The data
            // is therefore parsed before the message goes out.
            RouteResultTreadUtils.postToChildTreadDelay(TAG, 500L, new Runnable() {
                @Override
                public void run() {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "backWithoutCalcAndParsePb --> 在驾车页隐藏之前没有收到二片消息，模拟发送一个二片成功消息!!!");
                    }
                    BNRoutePlanResultResolver.parseCarsDataAfterSuccess(null, 18);
                    BNRoutePlaner.getInstance().dispatchMessage(null, 18, -1);
                }
            });
        }
    }

    /**
     * Notifying store: unlike setSearchParamWithoutNotify, it goes through the controller's
     * notifying setter. Both do nothing after onDestroy.
     */
    public void setSearchParam(BNRRRouteSearchParam searchParam) {
        if (mSearchParamController == null) {
            return;
        }
        mSearchParamController.setSearchParam(searchParam);
    }

    public void setSearchParamWithoutNotify(BNRRRouteSearchParam searchParam) {
        if (mSearchParamController == null) {
            return;
        }
        mSearchParamController.setSearchParamWithoutNotify(searchParam);
    }

    /**
     * The callback reaches the context only if the context already exists; before onCreate, only
     * the field is set.
     */
    @Override
    public void setSceneCallback(IRouteResultSceneCallback callback) {
        mSceneCallback = callback;
        if (mLogicContext != null) {
            mLogicContext.setSceneCallback(callback);
        }
    }

    /**
     * Decides, after a visit to the plate-setting page, whether the plate or limit preference
     * changed enough to recalculate. It resets the page flags it reads, so it returns true at most
     * once per visit. It returns false at once when that page was not visited.
     */
    private boolean isPlatePreferChanged() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isPlatePreferChanged --> isGoToCarPlateSettingPage = "
                    + mLogicContext.isGoToCarPlateSettingPage());
        }
        if (mLogicContext.isGoToCarPlateSettingPage()) {
            // 重置进入车牌设置页面状态
            mLogicContext.recordGoToCarPlateSettingPageState(false);
            // 当前车牌号
            String curPlateNum = BNaviModuleManager.getCarNum();
            // 上一次记录的车牌号
            String lastPlateNum = mLogicContext.getCurPlateNum();

            // Coming from the plate-change page with the limit previously off: a non-empty plate
            // triggers a recalculation with a toast showing its last two characters. An empty
            // plate disables the limit, refreshes the toolbox and returns false. With the limit
            // previously on, the general checks below decide.
            if (mLogicContext.isGoToCarPlateChangePage()) {
                //重置车牌号修改页面状态
                mLogicContext.recordGoToCarPlateChangePageState(false);
                //上一次记录的限行开关状态
                boolean isLastOpen = mLogicContext.getLastLimitState();

                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "isPlatePreferChanged back From plate change page--> isLastOpen = " + isLastOpen + ", curPlateNum  = " + curPlateNum + ", lastPlateNum = " + lastPlateNum);
                }
                // 上次限行开关关闭时，有车牌号则重新算路
                if (!isLastOpen) {
                    if (!TextUtils.isEmpty(curPlateNum)) {
                        TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), JarUtils.getResources().getString(R.string.nsdk_route_result_limit_cal,
                                getEnd2Num(curPlateNum)));
                        return true;
                    } else {
                        // 新车牌号为空时，不用重新算路
                        BNRRLimitController.enableLimit(false);
                        mLogicContext.updateToolBox();
                        return false;
                    }
                }
            }

            //当前算路偏好是否开启了限行
            boolean isLastOpen = (BNRoutePlaner.getInstance().getCalcPreference() & 0x20) != 0;

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "isPlatePreferChanged --> isLastOpen = " + isLastOpen + ", curPlateNum = "
                        + curPlateNum + ", lastPlateNum = " + lastPlateNum);
            }

            // Limit off: a recalculation is triggered if the plate changed between two non-empty
            // values, if a plate was newly added, or if the limit controller is already enabled.
            // All three turn the limit on. For example, a last plate "" and a current "AB1234"
            // count as added.
            if (!isLastOpen) {
                boolean isCarNumChange = !TextUtils.isEmpty(lastPlateNum) && !TextUtils.equals(curPlateNum, lastPlateNum) && !TextUtils.isEmpty(curPlateNum);
                boolean isCarNumAdded = TextUtils.isEmpty(lastPlateNum) && !TextUtils.isEmpty(curPlateNum);
                if (isCarNumChange || isCarNumAdded || BNRRLimitController.isLimitEnable()) {
                    BNRRLimitController.enableLimit(true);
                    RouteCarYBannerUtils.updatePreferValue(32, true);
                    UserOPController.getInstance().add("2.n.4");
                    TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), JarUtils.getResources().getString(R.string.nsdk_route_result_limit_cal,
                            getEnd2Num(curPlateNum)));
                    return true;
                }
            } else {
                // 车牌号发生变化，需要重新算路
                if (!TextUtils.equals(curPlateNum, lastPlateNum)) {
                    UserOPController.getInstance().add("2.n.4");
                    if (!TextUtils.isEmpty(curPlateNum)) {
                        TipTool.onCreateToastDialog(mLogicContext.getApplicationContext(), JarUtils.getResources().getString(R.string.nsdk_route_result_limit_cal,
                                getEnd2Num(curPlateNum)));
                        return true;
                    } else {
                        BNRRLimitController.enableLimit(false);
                        return true;
                    }
                } else {
                    //车牌号与上次相同，则校验能源类型
                    if (mLogicContext.isLastCarTypeNewEnergy() != BNMapProxy.isNewEnergyCar()) {
                        // 且有车牌号
                        if (!TextUtils.isEmpty(curPlateNum)) {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "car powerType changed");
                            }
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the last two characters, or the whole input when that fails. "AB1234" gives "34".
     * "A" makes substring(-1) throw; the exception is swallowed and "A" is returned.
     */
    private String getEnd2Num(String plateNum) {
        String end2Num = "";
        try {
            end2Num = plateNum.substring(plateNum.length() - 2);
        } catch (Exception e) {

        }
        if (TextUtils.isEmpty(end2Num) || end2Num.length() != 2) {
            end2Num = plateNum;
        }
        return end2Num;
    }

    /**
     * Asks the planner whether a preloaded route matches the current start node, end list and
     * entry. It returns false without a search param, load params or at least one end node. The
     * bundle filled by meetingPreloadRoute goes to statisPreCalcRoute on both hit and miss.
     */
    private boolean isAlreadyPreCalcRoute() {
        BNRRRouteSearchParam param = getRouteSearchParam();
        if (param == null) {
            return false;
        }
        if (mLoadParams == null) {
            return false;
        }
        RoutePlanNode mStartNode = param.getStartNode();
        ArrayList<RoutePlanNode> mViaNodeList = param.getEndNodeList();
        Bundle bundle = new Bundle();

        if (mViaNodeList == null || mViaNodeList.size() == 0) {
            return false;
        }

        boolean isReady = BNRoutePlaner.getInstance().meetingPreloadRoute(
                mStartNode, mViaNodeList, mLoadParams.entry, bundle);

        // On a hit, sends a route_plan statistic built from RoutePlanModel's start, end and
        // network model, using "online" when the model is missing. Any exception there is only
        // logged and the hit result stands.
        if (isReady) {
            // 预计算命中上传统计
            try {
                RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance()
                        .getModel("RoutePlanModel");
                BNCoreStat.getInstance().sendNaviStatistics(routePlanModel != null ?
                                routePlanModel.getStartNode() : null,
                        routePlanModel != null ? routePlanModel.getEndNode() : null,
                        "route_plan", routePlanModel != null ?
                                routePlanModel.getCoreStatNetworkModel() : "online", "");
            } catch (Exception e) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "kpi 统计 exception = " + e.toString());
                }
            }


        }

        BNRoutePlaner.getInstance().statisPreCalcRoute(bundle); // 预计算统计
        LogUtil.e(TAG, "meetingPreloadRoute()  ret: " + isReady);
        return isReady;
    }

    /**
     * Clears any arrive-destination flag left in the driving model; handleMessage sets it on
     * arrival.
     */
    @Override
    public void onReady() {
        if (mPageLogicModel != null && mPageLogicModel.getDrivingModel() != null) {
            mPageLogicModel.getDrivingModel().setArriveDest(false);
        }
    }

    /**
     * Entry 34 re-arms the one-time voice reply that processFromXD sends after a successful plan.
     */
    @Override
    public void onReload(LoadParams loadParams) {
        if (loadParams.entry == 34) {
            mNeedPlayVoiceGuide = true;
        }
    }

    /**
     * Starts trajectory recording, sizes the map for the head card and re-shows the route overlay.
     * Setting guidance full view, the page status and the push listener only happens once the
     * engine reports successful init.
     */
    @Override
    public void onShow() {
        BNTrajectoryModel.getInstance().isBackground = false;
        BNTrajectoryModel.getInstance().isCarNaviPageVisible = true;
        BNTrajectoryManager.getInstance().startRecordCarNavi(true);

        if (mSceneCallback != null) {
            int topCardHeight = mSceneCallback.getHeadCardHeight();
            mMapLayerController.resizeTopHeight(topCardHeight);
        }

        if (mLogicContext != null) {
            // This time is subtracted in onDestroy, gotoNav and gotoLightNav to report how many
            // seconds the page was shown.
            mLogicContext.setPageExistsTime(System.currentTimeMillis());
        }
        // 重置退出时不改变底图模式的标记
        if (mPageModelManager != null) {
            mPageModelManager.setExitNotChangeMapMode(false);
        }
        if (mMapLayerController != null) {
            mMapLayerController.showMapRouteLocationOverlay(true);
        }
        if (getModel().isDrawRouteByMap()) {
            // 重新显示当前选中路线
            if (mMapLayerController != null) {
                mMapLayerController.showCarRouteAndAnimateTo(mLogicContext.getCurRouteIndex(), true);
            }
        }
        if (BNInitManager.getInstance().isInitSuccess()) {
            // 设置算路页的全览模式
            BNRouteGuider.getInstance().SetFullViewState(true);
            JNIGuidanceControl.getInstance().setNaviPageStatus(1);
            UgcInteractionController.getInstance().registerPushListener(1);
        }
    }

    /**
     * Rebinds the map observer once the page is shown. The end AOI is rendered only on a plain
     * back that is not from navigation. When the page being returned from was landscape, the route
     * detail index is reset 500 ms later.
     */
    @Override
    public void onShowComplete() {

        if (mMapModeController != null) {
            mMapModeController.changeMapObserver(mMapEventController.getBNMapObserver());
        }
        if (mPageLogicModel != null && mPageLogicModel.isBack() && !mPageLogicModel.isBackFromNav()) {
            BNMapProxy.renderEndAoi();
        }

        if (mPageLogicModel.getBackPageIsLandscape()) {
            resetRouteDetailIndexDelay(500);
        }
    }

    /**
     * Posts the shared reset task on the main thread after time milliseconds. Because the same
     * task object is reused, onHide's cancel covers any pending post.
     */
    private void resetRouteDetailIndexDelay(int time) {
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mResetRouteDetailTask,
                new BNWorkerConfig(100, 0), time);
    }

    @Override
    public void onResume() {
        // The driving timer paused in onPause is resumed here, and the route location overlay is
        // moved to its current position.
        if (mDrivingController != null) {
            mDrivingController.resumeTimer();
        }
        if (mMapLayerController != null) {
            mMapLayerController.updateMapRouteLocationOverlayPosition();
        }
    }

    @Override
    public void onPause() {
        if (mDrivingController != null) {
            mDrivingController.pauseTimer();
        }
    }


    /**
     * Reverses onShow. It marks the trajectory as background, pauses route binding, resets the
     * navi map unless asked to keep it, hides route layers, uninitialises part of the controllers,
     * clears the AOI and records statistics. It also releases the location-refresh controller for
     * the rest of this instance's life.
     */
    @Override
    public void onHide() {
        BNTrajectoryModel.getInstance().isBackground = true;
        BNTrajectoryModel.getInstance().isCarNaviPageVisible = false;
        // Once the page is marked absent, the success case of handleMessage skips its map-mode and
        // observer changes.
        BNRouteResultPageModelManager.setPageExist(false);
        if (mDrivingController != null) {
            mDrivingController.pauseBindRoute();
        }
        if (mMapModeController != null) {
            // setExitNotChangeMapMode(true) leaves the navi map listener and map mode untouched on
            // hide. onShow resets the flag to false on the next show.
            if (mPageModelManager == null || !mPageModelManager.isExitNotChangeMapMode()) {
                NavMapManager.getInstance().removeNaviMapListener();
                if (BNInitManager.getInstance().isInitSuccess()) {
                    NavMapManager.getInstance().handleRoadCondition(0);
                    NavMapManager.getInstance().setNaviMapMode(0);
                }
                NavMapManager.getInstance().handleMapOverlays(0);
            }
        }
        if (mMapLayerController != null) {
            mMapLayerController.changeMapRouteLocationOverlayToCarIcon();
            mMapLayerController.changeMapRouteLocationOverlayToDefaultIcon();
        }
        // Without map-drawn routes, the navi map observer is unregistered. With them, the map
        // route layer is hidden instead.
        if (!mPageLogicModel.isDrawRouteByMap()) {
            // 非图面绘制路线时，注销导航地图监听
            if (getMapEventApi() != null) {
                getMapEventApi().unRegisterNavMapObserver();
            }
        } else {
            if (mMapLayerController != null) {
                mMapLayerController.setMapRouteLayerVisibility(false);
            }
        }

        if (BNMapProxy.getReportErrorRoute()) {
            mMapModeController.setMapScene(2);
        }

        // Only the calc-route, map-event, map-layer and sensor controllers are stopped here;
        // onLoadData's initController starts all of them again.
        unInitController();
        // 清除aoi
        BNMapProxy.clearAoi();

        // Push listener, page status and full view are touched only when the engine reported
        // successful init, matching the condition used in onShow.
        if (BNInitManager.getInstance().isInitSuccess()) {
            UgcInteractionController.getInstance().unregisterPushListener(1);

            // 设置算路页退出的全览模式
            JNIGuidanceControl.getInstance().setNaviPageStatus(10);
            BNRouteGuider.getInstance().SetFullViewState(false);
        }

        BNWorkerCenter.getInstance().cancelTask(mResetRouteDetailTask, false);
        // For long-distance routes, records whether the second-piece build had finished at hide
        // time. BUILD_ROUTE_NOT_READY stores false and any other state stores true;
        // backWithoutCalcAndParsePb reads this on return to decide whether to replay the build
        // message.
        if (mPageLogicModel != null) {
            CalcRouteResultModel calcRouteResultModel = mPageLogicModel.getCalcRouteResultModel();
            // 重置标记
            if (calcRouteResultModel != null && LongDistanceNaviModel.getInstance().isLongDistance) {
                if (calcRouteResultModel.getBuildRouteState() == BuildRouteState.BUILD_ROUTE_NOT_READY) {
                    calcRouteResultModel.setReceiveBuildMsgBeforeHide(false);
                } else {
                    calcRouteResultModel.setReceiveBuildMsgBeforeHide(true);
                }
            }
        }

        // false marks the record as not starting navigation. statistics returns early whenever
        // RoutePlanStatItem already reports hasOnEven.
        statistics(false);
        // 释放定位刷新算路
        releaseLocationRefreshCal();
    }

    /**
     * Final teardown. It logs the dwell time, unregisters the executor and message handler, resets
     * yellow-banner data and restores the map mode. The route is removed unless a pre-calculated
     * route was hit. Finally most fields are nulled and the instance leaves the event center.
     */
    @Override
    public void onDestroy() {
        if (!FutureTripUtils.isUsePlanB()) {
            //上报
            FutureTripUtils.pushStatistics();
        }

        // 记录停留时间
        if (mLogicContext != null) {
            // Dwell time is reported in seconds with a fraction: for example, 12345 ms becomes
            // "12.345". Code '1' is used here, '2' in gotoNav and '3' in gotoLightNav.
            UserOPController.getInstance().add("2.y.1", "1", String.valueOf((System.currentTimeMillis() - mLogicContext.getPageExistsTime()) / 1000.0), null);

            mLogicContext.unRegisterApiExecutor(getClass());
            mLogicContext.unRegisterMsgHandler(getClass());
        }

        resetYBannerData(mPageLogicModel);
        if (mMapModeController != null) {
            mMapLayerController.showMapRouteLocationOverlay(false);
            mMapModeController.restoreMapMode();
            //预算路的情况下不删除路线
            if (!mPageLogicModel.isAlreadyPreCalcRoute() && BNInitManager.getInstance().isInitSuccess()) {
                // Errors from removeRoute are caught as Throwable, so the rest of the teardown
                // still runs.
                try {
                    BNRouteGuider.getInstance().removeRoute(0);
                } catch (Throwable e) {
                    LogUtil.e(TAG, "RouteResultLogicController removeRoute exception " + e.toString());
                }
            }
            mMapLayerController.setNavRouteLayerVisibility(false);
            mMapLayerController.setMapRouteLayerVisibility(false);
            mMapModeController.reset();
        }
        // 释放定位刷新算路
        releaseLocationRefreshCal();
        // Cancels any pending route-bubble hide task so it cannot run after the page is torn down.
        cancelLimitBubbleTimer();
        mSceneCallback = null;
        mLogicContext = null;
        mPageLogicModel = null;
        if (mDrivingController != null) {
            mDrivingController.cancelBindRoute();
            mDrivingController.setAlreadyIntoNaviPage(false);
            mDrivingController.setInDrivingMode(false);
            mDrivingController = null;
        }
        mCalcRouteController = null;
        mMapEventController = null;
        mMapModeController = null;
        mMsgCallback = null;
        mMapLayerController = null;
        mCarsDataResolver = null;
        mSearchParamController = null;
        mSensorController = null;
        mCalcEventListener = null;
        mActivity = null;
        mLoadParams = null;
        // Reset to true so a later load can answer a voice request again.
        mNeedPlayVoiceGuide = true;
        MeteorUtils.setUseCarsMeteor(false);
        BNEventCenter.getInstance().unregister(this);
        // The instance is handed to the leak watcher only after its references have been cleared
        // above.
        LeakCanaryUtil.watch(this);
    }


    /**
     * After the first call the field is null, so later calls from onHide or onDestroy do nothing.
     */
    private void releaseLocationRefreshCal() {
        if (mRefreshRouteController != null) {
            mRefreshRouteController.release();
            mRefreshRouteController = null;
        }
    }

    /**
     * A null input is ignored. Entry 34 re-arms the voice reply, as onReload does.
     */
    @Override
    public void onInputChanged(BNRRRouteSearchParam input) {
        if (input == null) {
            return;
        }
        if (input.getEntry() == 34) {
            mNeedPlayVoiceGuide = true;
        }
    }

    /**
     * The manual and automatic variants differ in two ways. A rejected selectRoute aborts only a
     * manual switch. With a pre-calc route, only a manual switch resets the detail index.
     */
    @Override
    public boolean changeToRouteManual(int routeIndex) {
        return changeToRoutInner(routeIndex, false);
    }

    @Override
    public boolean changeToRouteAuto(int routeIndex) {
        return changeToRoutInner(routeIndex, true);
    }

    /**
     * Switches the current route. When routes are not drawn by the map, the driving controller
     * must accept the index unless the switch is automatic. User-action bits, current index, map
     * focus and the stored mrsl are then updated. It returns false only when the model is gone or
     * a manual selection was rejected.
     */
    private boolean changeToRoutInner(int routeIndex, boolean isAuto) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "changeToRoutInner --> routeIndex = " + routeIndex + ", isAuto" + isAuto);
        }
        if (mPageLogicModel == null) {
            return false;
        }
        // 图面绘制路线时不通过驾车控制器选线
        if (mDrivingController != null && !mPageLogicModel.isDrawRouteByMap()) {
            boolean selectRoute = mDrivingController.selectRoute(routeIndex);
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "changeToRoutInner --> selectRoute ret : " + selectRoute);
            }
            if (!selectRoute && !isAuto) {//选线成功或者自动选线两者之一成立则切换
                return false;
            }
        }
        // 记录选路方式
        BNMapProxy.updateBaselineFocusCar(routeIndex);
        // User action is a bit set: index 1 ORs in 2, index 2 ORs in 4, and index 0 adds nothing.
        // For example, picking 1 and then 2 leaves 6, which gotoNav passes on.
        if (routeIndex == 1) {
            mPageLogicModel.setUserAction(2 | mPageLogicModel.getUserAction());
        } else if (routeIndex == 2) {
            mPageLogicModel.setUserAction(4 | mPageLogicModel.getUserAction());
        }
        mPageLogicModel.setCurRouteIndex(routeIndex);
        if (mPageLogicModel.isDrawRouteByMap()) {
            mMapLayerController.showCarRouteAndAnimateTo(routeIndex, true);
        }
        // 縮放至全覽
        if (mPageLogicModel.isAlreadyPreCalcRoute()) {
            if (!isAuto) {
                BNMapController.getInstance().resetRouteDetailIndex(false);
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "changeToRouteManual-> ret isAuto");
                }
            }
        } else {
            if (!mPageLogicModel.isFirstTimeFocusRouteAfterBackFromNavi()) {
                if (!mLogicContext.isDrawRouteByMap()) {
                    BNMapController.getInstance().resetRouteDetailIndex(false);
                }
            }
            mPageLogicModel.setFirstTimeFocusRouteAfterBackFromNavi(false);
        }
        // 选路时更新当前路线mrsl数据
        if (mPageLogicModel.getCalcRouteResultModel() != null) {
            Cars cars = CarsUtils.getCars();
            int curRouteIndex = mPageLogicModel.getCurRouteIndex();
            String curMrsl = CarsUtils.getCarRouteMrsl(cars, curRouteIndex);
            mPageLogicModel.getCalcRouteResultModel().setCurMrsl(curMrsl);
        }
        return true;
    }

    /**
     * Animates the map toward a navigation view centred on the car. The position comes from the
     * guider when it reports a valid point, otherwise from RGEngineControl. It returns false only
     * when there is no map status.
     */
    @Override
    public boolean animToNavi() {

        if(PerformStatItem.sUserTest){
            BNPerformMonitor.getInstance().addTime("rr_enter_navi_anim");
        }

        GeoPoint carGeoPoint = null;

        int[] angle = {0};
        GeoPoint geoPoint = new GeoPoint();
        boolean hasCarInterval = BNRouteGuider.getInstance().getCarInfoForAnim(geoPoint, angle);
        if (hasCarInterval && geoPoint.isValid()) {
            // 使用引擎提供的车标位置
            carGeoPoint = geoPoint;
        } else {
            carGeoPoint = RGEngineControl.getInstance().getCarGeoPoint();
        }
        MapStatus mapStatus = BNMapController.getInstance().getMapStatus();
        if (mapStatus == null) {
            return false;
        } else {
            // Map mode 1 pushes the car down: Yoffset is -(screenHeight/2 - the dimension in px),
            // overlook is -45, and rotation is the car heading. For example, a height of 1920 and
            // a dimension of 516 px give -(960 - 516) = -444.
            boolean isMapModeOne = BNSettingManager.getMapMode() == 1;
            mapStatus._Xoffset = 0;
            if (isMapModeOne) {
                // 车标在下方
                int screenHeight = ScreenUtil.getInstance().getHeightPixels();
                if (screenHeight < 1) {
                    LogUtil.e(TAG, "showEnterNavAnim portrait error init default value :"
                            + screenHeight);
                    // A height below 1 px falls back to 1920, so the offset is still computed.
                    screenHeight = 1920;
                }
                mapStatus._Yoffset = 0 - (screenHeight / 2 - JarUtils.getResources()
                        .getDimensionPixelOffset(R.dimen.navi_dimens_172dp));
                mapStatus._Overlooking = -45;  // 竖屏
                // 更新车标
                if (hasCarInterval) {
                    mapStatus._Rotation = angle[0];
                } else {
                    mapStatus._Rotation =
                            (int) BNRouteGuider.getInstance().GetCarRotateAngle();
                }
            } else {
                // Other modes place the car 20 dp (converted to px) from the centre, with no
                // rotation and no overlook.
                mapStatus._Yoffset = 0 - ScreenUtil.getInstance().dip2px(20);
                mapStatus._Rotation = 0;
                mapStatus._Overlooking = 0;
            }

            // The E6 coordinates are divided by 100000 and converted with LL2MC. MCx and MCy from
            // that bundle become the map centre; without a car point the current centre is kept.
            if (carGeoPoint != null) {
                Bundle bundle = CoordinateTransformUtil.LL2MC(
                        (double) carGeoPoint.getLongitudeE6() / 100000,
                        (double) carGeoPoint.getLatitudeE6() / 100000);
                mapStatus._CenterPtX = bundle.getInt("MCx");
                mapStatus._CenterPtY = bundle.getInt("MCy");
            }

            mapStatus._Level = -2.0f;

            // Full view is switched off and the car position set before the 1000 ms arc animation
            // starts.
            BNRouteGuider.getInstance().SetFullViewState(false);
            BNMapController.getInstance().setNaviCarPos();

            BNMapController.getInstance().setMapStatus(mapStatus,
                    MapController.AnimationType.eAnimationArc, 1000);
            return true;
        }
    }

    /**
     * Reports dwell time with code '2', passes the current route's mrsl and the user-action bits
     * to the scene, then records statistics as a navigation start. With no model it uses route 0
     * and action 0.
     */
    @Override
    public void gotoNav(int stopByNet, boolean isAuto) {
        if (mLogicContext != null) {
            UserOPController.getInstance().add("2.y.1", "2", String.valueOf((System.currentTimeMillis() - mLogicContext.getPageExistsTime()) / 1000.0), null);
        }
        String mrsl = CarsUtils.getCarRouteMrsl(CarsUtils.getCars(),
                mPageLogicModel == null ? 0 : mPageLogicModel.getCurRouteIndex());
        int userAction = mPageLogicModel == null ? 0 : mPageLogicModel.getUserAction();
        if (mSceneCallback != null) {
            mSceneCallback.goNav(stopByNet, isAuto, userAction, mrsl);
        }
        statistics(true);
    }

    /**
     * Like gotoNav, but the dwell code is '3' and goLightNav receives 10 as its first argument.
     */
    @Override
    public void gotoLightNav(boolean isAuto) {
        if (mLogicContext != null) {
            UserOPController.getInstance().add("2.y.1", "3", String.valueOf((System.currentTimeMillis() - mLogicContext.getPageExistsTime()) / 1000.0), null);
        }

        String mrsl = CarsUtils.getCarRouteMrsl(CarsUtils.getCars(), mPageLogicModel.getCurRouteIndex());
        if (mSceneCallback != null) {
            mSceneCallback.goLightNav(10, isAuto,
                    mPageLogicModel.getUserAction(), mrsl);
        }
        statistics(true);
    }

    @Override
    public void setExitNotChangeMapMode(boolean exitNotChangeMapMode) {
        if (mPageModelManager != null) {
            mPageModelManager.setExitNotChangeMapMode(exitNotChangeMapMode);
        }
    }

    /**
     * Central dispatcher for engine messages relayed by MsgCallback. Every collaborator is copied
     * into a local once, so a message is handled against one set even if onDestroy clears the
     * fields meanwhile. After the switch the message goes to the scene callback, except on the two
     * paths that return early.
     */
    private void handleMessage(int what, int arg1, int arg2, Object obj) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "handleMessage --> what = " + what + ", arg1 = " + arg1 + ", arg2 = " +
                    arg2 + ", obj = " + obj);
        }
        final LogicContext logicContext = mLogicContext;
        final OnCalcEventListener listener = mCalcEventListener;
        final DrivingController drivingController = mDrivingController;
        final MapLayerController mapLayerController = mMapLayerController;
        final IRouteResultSceneCallback sceneCallback = mSceneCallback;
        final CarsDataResolver carsDataResolver = mCarsDataResolver;
        final RouteResultLogicModel pageLogicModel = mPageLogicModel;
        final MapModeController mapModeController = mMapModeController;
        final MapEventController mapEventController = mMapEventController;
        final CalcRouteController calcRouteController = mCalcRouteController;

        // An empty Bundle default lets the cases call containsKey and getString directly. For
        // example, an Integer failure code in obj leaves the bundle empty.
        Bundle bundle = new Bundle();
        if (obj instanceof Bundle) {
            bundle = (Bundle) obj;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "handleMessage --> \n" +
                    "       logicContext = " + logicContext + "\n" +
                    "       listener = " + listener + "\n" +
                    "       drivingController = " + drivingController + "\n" +
                    "       mapLayerController = " + mapLayerController + "\n" +
                    "       sceneCallback = " + sceneCallback + "\n" +
                    "       carsDataResolver = " + carsDataResolver + "\n" +
                    "       pageLogicModel = " + pageLogicModel + "\n" +
                    "       mapModeController = " + mapModeController + "\n" +
                    "       mapEventController = " + mapEventController + "\n" +
                    "       calcRouteController = " + calcRouteController);
        }

        switch (what) {
            // At plan start, route animation is enabled unless returning from navigation,
            // map-drawn routes are hidden and banner data is reset. The listener is then notified,
            // and every back-from-nav and favourite flag is cleared. The build-message flag is set
            // to true so backWithoutCalcAndParsePb does nothing until onHide records the actual
            // build state.
            case 1000:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_ROUTE_PLAN_START!!!");
                }
                if (mapLayerController != null && pageLogicModel != null && !pageLogicModel.isBackFromNav()) {
                    JNIGuidanceControl.getInstance().setRouteAnimation(true);
                }

                if (mapLayerController != null && pageLogicModel != null && pageLogicModel.isDrawRouteByMap()) {
                    mapLayerController.setRouteLayerVisibility(false);
                }

                resetYBannerData(pageLogicModel);

                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                if (pageLogicModel != null) {
                    pageLogicModel.setBackFromNav(false);
                    pageLogicModel.setBackFromLightNav(false);
                    pageLogicModel.setBackFromProNav(false);
                    pageLogicModel.setFavoriteCalcRoute(false);
                    CalcRouteResultModel calcRouteResultModel = pageLogicModel.getCalcRouteResultModel();
                    if (calcRouteResultModel != null) {
                        calcRouteResultModel.setReceiveBuildMsgBeforeHide(true);
                    }
                }
                // Meteor use, long-distance data and the AOI from the previous route are all
                // cleared before the new result arrives.
                MeteorUtils.setUseCarsMeteor(false);
                LongDistanceNaviModel.getInstance().clearAllData();
                BNMapProxy.clearAoi();
                break;
            case 1001:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_ROUTE_PLAN_CANCELED!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            // On plan success, engine data is parsed first. The model then records whether the
            // planner's navi mode is 2 (international, no navigation), and the bottom height
            // follows from the engine tab model. Map-drawn routes switch to the nav route layer
            // for normal results or the map route layer otherwise.
            case 1002:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_ROUTE_PLAN_SUCCESS!!!");
                }

                if (carsDataResolver != null) {
                    carsDataResolver.parseDataFromEngine();
                }
                if (pageLogicModel != null) {
                    boolean isInternationalNoNav = BNRoutePlaner.getInstance().getRoutePlanNaviMode() == 2;
                    boolean isPreDrawRouteByMap = pageLogicModel.isDrawRouteByMap();
                    pageLogicModel.setInternationalNoNav(isInternationalNoNav);
                    pageLogicModel.setFavoriteCalcRoute(false);
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "handleMessage --> isInternationalNoNav = " +
                                isInternationalNoNav + ", isPreDrawRouteByMap = " + isPreDrawRouteByMap);
                    }

                    if (pageLogicModel.getCalcRouteResultModel() != null && pageLogicModel.getCalcRouteResultModel().getEngineRouteTabModel() != null) {
                        calcBottomHeight(pageLogicModel.getCalcRouteResultModel().getEngineRouteTabModel());
                    }
                    if (isPreDrawRouteByMap) {
                        if (!isInternationalNoNav) {
                            mapLayerController.setNavRouteLayerVisibility(true);
                            mapLayerController.setMapRouteLayerVisibility(false);
                        } else {
                            mapLayerController.setMapRouteLayerVisibility(true);
                        }
                        // Mode and observer changes run only while the page is marked present;
                        // onHide marks it absent.
                        if (mapModeController != null && mapEventController != null && BNRouteResultPageModelManager
                                .isPageExist()) {
                            mapModeController.changeMode(false, mapEventController.getBNMapObserver());
                        }
                    }
                }
                if (mapModeController != null && mapEventController != null && BNRouteResultPageModelManager
                        .isPageExist()) {
                    mapModeController.changeMapObserver(mapEventController.getBNMapObserver());
                }

                // A success clears any earlier error code to 0.
                if (pageLogicModel != null) {
                    if (pageLogicModel.getCalcRouteResultModel() != null) {
                        pageLogicModel.getCalcRouteResultModel().setCalcErrorCode(0);
                    }
                }

                // UI bounds are preset only when no pre-calc route was used, because doOnLoadData
                // already sized the map for that case.
                if (pageLogicModel != null && mapLayerController != null && !pageLogicModel.isAlreadyPreCalcRoute()) {
                    boolean hasYellowTips = BNRoutePlaner.getInstance().isHasYellowTips();
                    boolean isLongDistance = BNRoutePlaner.getInstance().isLongDistance();
                    mapLayerController.presetUIBound(hasYellowTips, isLongDistance);
                }

                // The toast, voice reply and listener run in this order. The refresh controller
                // then records the first location and starts its timer, for as long as it has not
                // refreshed yet.
                showCalcRouteToast(bundle);
                processFromXD();
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }

                if (mRefreshRouteController != null && !mRefreshRouteController.isRefreshed()) {
                    mRefreshRouteController.recordFirstCalRouteLocData();
                    mRefreshRouteController.startTimer();
                }
                BNEventCenter.getInstance().call(RoutePlanResultBean.newInstance(0));
                break;
            // On plan failure, if the failure came after pressing the offline-to-online button, a
            // toast announces the offline fallback and the search is repeated with net_mode 2 and
            // entry 24. The method then returns, so neither the listener nor the scene callback
            // sees this failure.
            case 1003:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_ROUTE_PLAN_FAILED!!!");
                }

                if (mapLayerController != null && pageLogicModel != null && pageLogicModel.isDrawRouteByMap()) {
                    mapLayerController.setRouteLayerVisibility(false);
                }

                if (bundle.containsKey("is_click_offline_to_online_button") && bundle.getBoolean("is_click_offline_to_online_button")) {
                    MToast.show("网络不畅，已自动转离线算路");
                    Bundle myBundle = new Bundle();
                    myBundle.putInt("net_mode", 2);
                    BNRRRouteSearchParam routeSearchParam = mLogicContext.getSearchParam();
                    if (routeSearchParam != null) {
                        routeSearchParam.setExtraData(myBundle);
                        routeSearchParam.setEntry(24);
                        if (calcRouteController != null) {
                            calcRouteController.searchRoute(routeSearchParam);
                        }
                    }
                    return;
                }

                // For other failures, the shown route is removed and an Integer obj is stored as
                // the error code. The listener is notified. For a plan started by voice
                // (getComeFrom 34), a spoken failure plays and the voice UI is closed.
                try {
                    BNRouteGuider.getInstance().removeRoute(0);
                } catch (Throwable e) {
                    LogUtil.e(TAG, "RouteResultLogicController removeRoute exception " + e.toString
                            ());
                }

                if (obj instanceof Integer) {
                    int failedType = (int) obj;
                    if (pageLogicModel != null) {
                        if (pageLogicModel.getCalcRouteResultModel() != null) {
                            pageLogicModel.getCalcRouteResultModel().setCalcErrorCode(failedType);
                        }
                    }
                }

                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }

                // 语音发起的算路失败
                if (BNRoutePlaner.getInstance().getComeFrom() == 34) {
                    TTSPlayerControl.playXDTTSText("算路失败，请稍后重试", 0);
                    BNAsrManager.getInstance().uiFinish();
                }
                BNEventCenter.getInstance().call(RoutePlanResultBean.newInstance(1));
                break;
            case 1004:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_ROUTE_PLAN_BUILD_SUCCESS!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            case 1005:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_ROUTE_PLAN_BUILD_FAILED!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            // On pb parse failure, the error code resets to 0. Sub-codes 4098 and 4108 are treated
            // as a plan failure (data reset, route removed, voice notice, result bean 1); other
            // sub-codes only reach the listener. 4098 is also the code dispatched when the 4001
            // case finds an invalid tab model.
            case 4013:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_PARSE_PB_FAILED!!!");
                }

                if (pageLogicModel != null) {
                    if (pageLogicModel.getCalcRouteResultModel() != null) {
                        pageLogicModel.getCalcRouteResultModel().setCalcErrorCode(0);
                    }
                }
                switch (arg1) {
                    case 4098:
                    case 4108:
                        CarsUtils.resetData();
                        if (mapLayerController != null) {
                            mapLayerController.setMapRouteLayerVisibility(false);
                        }
                        try {
                            BNRouteGuider.getInstance().removeRoute(0);
                        } catch (Throwable e) {
                            LogUtil.e(TAG, "RouteResultLogicController removeRoute exception " + e
                                    .toString());
                        }
                        if (listener != null) {
                            listener.onEvent(what, arg1, arg2, obj);
                        }
                        // 语音发起的算路失败
                        if (BNRoutePlaner.getInstance().getComeFrom() == 34) {
                            TTSPlayerControl.playXDTTSText("算路失败，请稍后重试", 0);
                            BNAsrManager.getInstance().uiFinish();
                        }
                        BNEventCenter.getInstance().call(RoutePlanResultBean.newInstance(1));
                        break;
                    default:
                        if (listener != null) {
                            listener.onEvent(what, arg1, arg2, obj);
                        }
                        break;
                }
                break;
            // When a normal pb is parsed, the state becomes success and cars are parsed, timed
            // under user test. An invalid tab model turns the result into a failure: 4098 is
            // dispatched through the planner and the method returns without notifying anyone here.
            case 4001:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_PARSE_RP_NORMAL_PB_SUCCESS!!!");
                }

                if (pageLogicModel != null) {
                    if (pageLogicModel.getCalcRouteResultModel() != null) {
                        pageLogicModel.getCalcRouteResultModel().setCalcRouteState(CalcRouteState.CALC_ROUTE_SUCCESS);
                    }
                }

                if (carsDataResolver != null) {
                    if(PerformStatItem.sUserTest) {
                        BNPerformMonitor.getInstance().addStartTime("navi_routeplan_parse_cars");
                    }
                    carsDataResolver.parseCars();
                    if(PerformStatItem.sUserTest){
                        BNPerformMonitor.getInstance().addEndTime("navi_routeplan_parse_cars");
                    }
                }
                if (!isRouteTabModelValid(pageLogicModel)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "MSG_NAVI_PARSE_RP_NORMAL_PB_SUCCESS --> route tab model is invalid!!!");
                    }
                    BNRoutePlaner.getInstance().dispatchMessage(null, 4098, 0);
                    return;
                }

                if (mapLayerController != null && pageLogicModel != null && pageLogicModel.isDrawRouteByMap()) {
                    mapLayerController.setMapRouteLayerVisibility(true);
                }

                if (drivingController != null) {
                    drivingController.tryToEnterDrivingMode();
                }
                if (pageLogicModel != null) {
                    // A non-empty route_uniq_id in the bundle marks a favourite-route calculation.
                    // A missing key reads as "" and gives false.
                    pageLogicModel.setFavoriteCalcRoute(!TextUtils.isEmpty(bundle.getString("route_uniq_id", "")));
                }

                if (pageLogicModel != null) {
                    if (pageLogicModel.getCalcRouteResultModel() != null && pageLogicModel.getCalcRouteResultModel().getRouteTabModel() != null) {
                        calcBottomHeight(pageLogicModel.getCalcRouteResultModel().getRouteTabModel());
                    }
                }
                if (mapLayerController != null) {
                    //可见范围变化需要设置
                    mapLayerController.onScreenShowRangeChange(false);
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }

                // Search params are refreshed for any arg1 other than 2.
                if (arg1 != 2) {
                    refreshParams();
                }
                BNMapProxy.renderEndAoi();

                BNEventCenter.getInstance().call(RoutePlanResultBean.newInstance(2));

                // 显示路线气泡，20s后需要隐藏气泡
                if (mRouteBubbleHideTask != null) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "MSG_NAVI_PARSE_RP_NORMAL_PB_SUCCESS, cancel routeBubbleHide task");
                    }
                    BNWorkerCenter.getInstance().cancelTask(mRouteBubbleHideTask, false);
                    mRouteBubbleHideTask = null;
                }
                RouteCarYBannerUtils.setRouteBubbleShow(true);
                mRouteBubbleHideTask = new BNWorkerNormalTask<String, String>("setRouteBubbleShow",
                        null) {
                    @Override
                    protected String execute() {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("BNWorkerCenter", "20s timeout, cancel routeBubbleHide task");
                        }
                        RouteCarYBannerUtils.setRouteBubbleShow(false);
                        return null;
                    }
                };

                BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mRouteBubbleHideTask,
                        new BNWorkerConfig(3, 0),
                        20000L);

                break;
            // For the second-piece pb, only the second-piece cars data is parsed before the
            // listener runs.
            case 4003:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_PARSE_RP_BUILD_PB_SUCCESS!!!");
                }

                if (carsDataResolver != null) {
                    carsDataResolver.parseSecondPieceCars();
                }

                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            // For a yaw pb, cars are parsed without the tab-model validation of the normal case,
            // the bottom height and visible range are updated, and the pre-calc flag is cleared.
            case 4007:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_PARSE_ROUTE_RESULT_YAWING_PB_SUCCESS!!!");
                }

                if (carsDataResolver != null) {
                    carsDataResolver.parseCars();
                }

                if (pageLogicModel != null) {
                    if (pageLogicModel.getCalcRouteResultModel() != null && pageLogicModel.getCalcRouteResultModel().getRouteTabModel() != null) {
                        calcBottomHeight(pageLogicModel.getCalcRouteResultModel().getRouteTabModel());
                    }
                }
                if (mapLayerController != null) {
                    //可见范围变化需要设置
                    mapLayerController.onScreenShowRangeChange(false);
                }

                if (pageLogicModel != null) {
                    pageLogicModel.setAlreadyPreCalcRoute(false);
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            // A yaw success while the app is in the background is recorded in the result model.
            // Map-drawn routes are shown again at the context's current index.
            case 1014:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_ROUTE_RESULT_YAWING_SUCCESS!!!");
                }
                if (!BNMapProxy.isAppForeground() && pageLogicModel != null && pageLogicModel
                        .getCalcRouteResultModel() != null) {
                    //应用在后台时偏航成功，需要记录
                    pageLogicModel.getCalcRouteResultModel().setYawWhenAppBackground(true);
                }


                if (getModel().isDrawRouteByMap()) {
                    // 偏航成功后重新显示当前路线
                    if (mapLayerController != null) {
                        mapLayerController.showCarRouteAndAnimateTo(logicContext.getCurRouteIndex(), true);
                    }
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            case 1015:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_ROUTE_RESULT_YAWING_FAILED!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            case 4011:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_PARSE_POILIST_PB_SUCCESS!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            case 1012:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_SHOW_UGC_BUTTON!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            case 1013:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_START_YAWING!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            case 1031:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_DIMISS_LOADDING!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            case 3010:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_DRIVING_CAR_POINT!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            // Route binding starts only when the build state is READY and the planner is not in a
            // future-trip calculation. This case never calls the listener.
            case 3050:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_DRIVING_CAR_SELECT_ROUTE_SUCCESS!!!");
                }

                if (listener != null && pageLogicModel != null && !BNRoutePlaner.getInstance().isFutureTripCal()) {
                    BuildRouteState state = pageLogicModel.getCalcRouteResultModel().getBuildRouteState();
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "SELECT_ROUTE_SUCCESS state : " + state.toString());
                    }
                    // 二片结果准备好后才启动路线绑定
                    if (state == BuildRouteState.BUILD_ROUTE_READY) {
                        drivingController.startBindRoute();
                    }
                }
                break;
            case 1020:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_NAME_SEARCH_FOR_PB_SUCCESS!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            // On IPO success, the listener is notified first. Then a dwell record uses the model's
            // own page time with code '3', an op '2.b' record is added and the IPO is launched.
            case 3030:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_RP_IPO_SUCCESS_NORMAL!!!");
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }

                //页面停留时间统计
                if (mPageLogicModel != null) {
                    UserOPController.getInstance().add("2.y.1", "3", String.valueOf((System.currentTimeMillis() - mPageLogicModel.getPageExistsTime()) / 1000.0), null);
                }
                // 发起ipo时统计
                UserOPController.getInstance().add("2.b", "", null, null);
                BNMapProxy.launchIPO();
                break;
            // On IPO failure, the driving controller tries to enter driving mode before the
            // listener runs.
            case 3060:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_RP_IPO_FAIL_NORMAL!!!");
                }
                if (drivingController != null) {
                    drivingController.tryToEnterDrivingMode();
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            // On arrival, the driving model flag is set and route binding is cancelled; onReady
            // clears the flag again.
            case 3040:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleMessage --> MSG_NAVI_DRIVING_CAR_ARRIVE_DEST!!!");
                }
                if (pageLogicModel != null) {
                    if (pageLogicModel.getDrivingModel() != null) {
                        pageLogicModel.getDrivingModel().setArriveDest(true);
                    }
                }
                if (drivingController != null) {
                    drivingController.cancelBindRoute();
                }
                if (listener != null) {
                    listener.onEvent(what, arg1, arg2, obj);
                }
                break;
            default:
                break;
        }

        // Every message that reaches this point is forwarded, including codes the switch ignores.
        if (sceneCallback != null) {
            sceneCallback.onMessage(what, arg1, arg2, obj);
        }
    }


    /**
     * Passes true only when the model says both back and back-from-nav. The plan-start case clears
     * back-from-nav, so this holds only until the next plan starts.
     */
    private void refreshParams() {
        IBNMapCarsRouteDrawCallback callback = BNRouteResultPageController.getInstance().getMapCarsRouteDrawCallback();
        if (callback != null) {
            if (mPageLogicModel != null && mPageLogicModel.isBack() && mPageLogicModel.isBackFromNav()) {
                callback.updateRouteSearchParams(true);
            } else {
                callback.updateRouteSearchParams(false);
            }
        }
    }

    /**
     * Valid means a tab model with at least one route and a non-empty prefer on every non-null
     * tab; null tabs are skipped. For example, a count of 2 with prefers "a" and "" gives false.
     */
    private boolean isRouteTabModelValid(RouteResultLogicModel pageLogicModel) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isRouteTabModelValid --> pageLogicModel = " + pageLogicModel);
        }
        if (pageLogicModel != null && pageLogicModel.getCalcRouteResultModel() != null) {
            RouteTabModel routeTabModel = pageLogicModel.getCalcRouteResultModel().getRouteTabModel();
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "isRouteTabModelValid --> routeTabModel = " + routeTabModel);
            }
            if (routeTabModel == null) {
                return false;
            } else {
                if (routeTabModel.getRouteCount() <= 0) {
                    return false;
                } else {
                    for (RouteTabModel.RouteTabInfo tabInfo : routeTabModel.getTabInfos()) {
                        if (tabInfo != null) {
                            String prefer = tabInfo.getPrefer();
                            if (TextUtils.isEmpty(prefer)) {
                                return false;
                            }
                        }
                    }
                }
            }
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "isRouteTabModelValid --> pageLogicModel or resultModel is null!!!");
            }

            return false;
        }
        return true;
    }

    /**
     * 语音算路触发：
     * 1.同步偏好数据到语音
     * 2.回传语音播报内容
     */
    private void processFromXD() {
        if (BNRoutePlaner.getInstance().getComeFrom() == 34 && mNeedPlayVoiceGuide) {
            mNeedPlayVoiceGuide = false;
            // 将算路结果的偏好数据同步到语音
            AsrChangePreferHelper.setPrefer(BNPreferenceControllerV2.getInstance().getSinglePreferValue());
            String uploadInfo = CarsUtils.getRoutesCounts() == 1 ? RoutePageVoiceImpl.infoToUploadInCarResult(0) : RoutePageVoiceImpl.infoToUploadInCarResult(1);
            Bundle destBundle = new Bundle();
            BNRouteGuider.getInstance().getRouteInfoInUniform(4, 4, destBundle);
            String ttsString = destBundle.getString("usWayRoadName");
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "processFromXD() ttsString = " + ttsString);
            }
            BNAsrResponse response = new BNAsrResponse.Builder()
                    .success(true)
                    .needVoiceInput(true)
                    .tts(ttsString)
                    .uploadInfo(uploadInfo)
                    .build();
            BNAsrManager.getInstance().callResponse(response);
        }
    }

    /**
     * Writes the static bottom height held by the page model manager: the multi-tab height plus
     * margin for more than one route, otherwise the single-tab height plus margin. A null model
     * changes nothing.
     */
    private void calcBottomHeight(RouteTabModel model) {
        if (model != null) {
            if (model.getRouteCount() > 1) {
                BNRouteResultPageModelManager.bottomHeight = BNRouteResultPageModelManager.MULTI_TAB_HEIGHT + BNRouteResultPageModelManager.TAB_MARGIN_BOTTOM;
                mPageLogicModel.setMultiRoute(true);
            } else {
                BNRouteResultPageModelManager.bottomHeight = BNRouteResultPageModelManager.SINGLE_TAB_HEIGHT + BNRouteResultPageModelManager
                        .TAB_MARGIN_BOTTOM;
                mPageLogicModel.setMultiRoute(false);
            }
        }
    }

    /**
     * Returns 0 once the model is gone, which is also the index gotoNav falls back to.
     */
    @Override
    public int getCurRouteIndex() {
        if (mPageLogicModel == null) {
            return 0;
        }
        return mPageLogicModel.getCurRouteIndex();
    }

    /**
     * No toast when back from navigation. The offline-to-online flag gives a success toast.
     * Otherwise toast type 1 shows the too-close toast, and type 2 shows a toast only when
     * avoid-jam is set.
     */
    public void showCalcRouteToast(@NonNull Bundle bundle) {
        if (mPageLogicModel != null && mPageLogicModel.isBack() && mPageLogicModel.isBackFromNav()) {
            return;
        }
        if (bundle.containsKey("is_click_offline_to_online_button") && bundle.getBoolean("is_click_offline_to_online_button")) {
            MToast.show("已成功为您转在线算路");
            return;
        }
        RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        if (routePlanModel == null) {
            return;
        }

        int toastType = routePlanModel.getToastType();
        boolean avoidJam = routePlanModel.isAvoidJam();
        if (toastType == 1) {// 距离过近
            MToast.show("距离过近，建议步行前往");
        } else if (avoidJam && toastType == 2) {
            MToast.show("未发现其他更优路线");
        }
    }

    @Override
    public void sendMessageToNav(int what, int arg1, int arg2, Object obj) {
        // Delegates to the calc-route controller; after onDestroy the message is dropped.
        if (mCalcRouteController != null) {
            mCalcRouteController.sendMessageToNav(what, arg1, arg2, obj);
        }
    }

    @Override
    public void addApproachNode(GeoPoint geoPoint, String uid, String name) {
        // Via-point edits go to the scene callback; with no callback they are dropped.
        if (mSceneCallback != null) {
            mSceneCallback.addApproachNode(geoPoint, uid, name);
        }
    }

    @Override
    public void removeApproachNode(int mindex) {
        if (mSceneCallback != null) {
            mSceneCallback.removeApproachNode(mindex);
        }
    }

    @Override
    public void onEvent(Object event) {
        // Only a voice progress START is recorded, as op '3.c.z'; other statuses and event types
        // are ignored.
        if (event instanceof BNVoiceProgressBean
                && ((BNVoiceProgressBean) event).status == BNVoiceProgressBean.Status.START) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onVoiceProgressEvent start");
            }
            UserOPController.getInstance().add("3.c.z", null, null, "3");
        }
    }

    /**
     * Fills RoutePlanStatItem for one event and returns at once if one is already recorded. The
     * route count is -1 when there is no cars content. Duration and distance of the current route
     * go to both stat items, and the navi item is re-initialised when navigation is not starting.
     * Exceptions are only logged.
     */
    private void statistics(boolean isStartNavi) {
        if (RoutePlanStatItem.getInstance().hasOnEven()) {
            return;
        }
        try {
            int currentIndex = mLogicContext != null ? mLogicContext.getCurRouteIndex() : 0;
            RoutePlanStatItem.getInstance().mStartNavi = isStartNavi;
            RoutePlanStatItem.getInstance().mRouteIndex = currentIndex;

            if (CarsUtils.getCars() != null && CarsUtils.getCars().hasContent()) {
                RoutePlanStatItem.getInstance().mRouteCount = CarsUtils.getCars().getContent().getRoutesCount();
            } else {
                RoutePlanStatItem.getInstance().mRouteCount = -1;
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "stat test route routecount = " + RoutePlanStatItem.getInstance().mRouteCount);
            }
            RoutePlanStatItem.getInstance().mRouteSwitchEndTime = SystemClock.elapsedRealtime();
            int time = CarsUtils.getCarDuration(CarsUtils.getCars(), RoutePlanStatItem.getInstance().mRouteIndex);
            int dis = CarsUtils.getCarDistance(CarsUtils.getCars(), RoutePlanStatItem.getInstance().mRouteIndex);
            NaviStatItem.getInstance().setRoutePlanTimeAndDist(time, dis);
            RoutePlanStatItem.getInstance().setRoutePlanTimeAndDist(time, dis);
            if(!isStartNavi) {
                NaviStatItem.getInstance().init();
            }
            RoutePlanStatItem.getInstance().onEvent();
        } catch (Exception e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "statistics --> Exception = " + e.toString());
            }
        }
    }

    /**
     * Tolerates a null model, result model or banner manager, and only logs in those cases.
     */
    private void resetYBannerData(RouteResultLogicModel routeResultLogicModel) {
        if (routeResultLogicModel != null && routeResultLogicModel.getCalcRouteResultModel() != null && routeResultLogicModel.getCalcRouteResultModel().getRouteCarYBannerDataManager() != null) {
            routeResultLogicModel.getCalcRouteResultModel().getRouteCarYBannerDataManager().reset();
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "handleMessage --> no CarYBannerDataManager().reset()");
            }
        }
    }

    @Override
    public void cancelLimitBubbleTimer() {
        // The field is nulled after cancelling, so a second call does nothing.
        if (mRouteBubbleHideTask != null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "cancelLimitBubbleTimer(), cancel routeBubbleHide task");
            }
            BNWorkerCenter.getInstance().cancelTask(mRouteBubbleHideTask, false);
            mRouteBubbleHideTask = null;
        }
    }

    @Override
    public String getName() {
        return null;
    }
}
