/*
 * Drives the route result page for a host scene: one shared instance builds the page's model
 * manager, context, logic controller, view context and view controller, then forwards each host
 * lifecycle, scroll, back, voice and search call to the logic or view side. onCreate must run
 * first, because it builds the pieces in dependency order: model, then context, then logic, then
 * view, then the http controller. onLoadData or onReload turns the host Bundle into LoadParams,
 * stores them in the model and hands them to the logic controller. onShow starts one background
 * prefetch per onCreate. onDestroy releases and nulls the per-page pieces so the next onCreate
 * rebuilds them.
 */
package com.baidu.navisdk.module.routeresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapframework.scenefw.binding.Binder;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.asr.model.BNAsrResult;
import com.baidu.navisdk.comapi.trajectory.BNTrajectoryManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.module.perform.BNPerformMonitor;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteBaseScrollCallback;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteResultSceneCallback;
import com.baidu.navisdk.module.routeresult.logic.LogicContext;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogicController;
import com.baidu.navisdk.module.routeresult.logic.interfaces.IRouteResultLogicController;
import com.baidu.navisdk.module.routeresult.logic.maplayer.IBNMapCarsRouteDrawCallback;
import com.baidu.navisdk.module.routeresult.logic.net.BNRRHttpController;
import com.baidu.navisdk.module.routeresult.logic.net.BNRRLimitController;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.logic.searchparam.OnSearchParamsChangeListener;
import com.baidu.navisdk.module.routeresult.logic.support.context.RouteResultContext;
import com.baidu.navisdk.module.routeresult.logic.support.context.RouteResultContextImpl;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.model.LoadParams;
import com.baidu.navisdk.module.routeresult.view.RouteResultViewController;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.ModuleConfig;
import com.baidu.navisdk.module.routeresult.view.support.module.asr.IRoutePageVoice;
import com.baidu.navisdk.module.routeresult.view.support.module.asr.RoutePageVoiceImpl;
import com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload.IMapOfflineDataCallback;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ToolboxItemFactory;
import com.baidu.navisdk.module.ugc.interaction.UgcInteractionController;
import com.baidu.navisdk.module.yellowtips.interfaces.RouteCarYBannerListener;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.statistic.PerformStatItem;
import com.baidu.navisdk.util.statistic.RoutePlanStatItem;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.util.List;

/**
 * Every forwarding method checks its target for null, so calls made before onCreate or after
 * onDestroy are ignored or return a fallback value instead of throwing.
 */
public class BNRouteResultPageController implements IBNRouteResultPageController {

    /**
     * Wraps the route result context and reports whether the user went to the car plate setting
     * page; destroyed and cleared in onDestroy.
     */
    private LogicContext mLogicContext;
    /**
     * Receives lifecycle, scroll, back and panel-view calls; null before onCreate and after
     * onDestroy, which is why every caller checks it.
     */
    private RouteResultViewController mViewController;
    /**
     * Built from the activity and the page model, and shared by the LogicContext, the logic
     * controller and the ViewContext.
     */
    private RouteResultContext mRouteResultContext;
    
    /**
     * Pushed into the controllers only inside setSceneCallback; the init methods do not read it,
     * so the callback must be set after onCreate to reach them.
     */
    private IRouteResultSceneCallback mSceneCallback;
    private Activity mActivity;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile BNRouteResultPageController sInstance;
    private static final String TAG = "BNRouteResultPageController";
    /**
     * Created lazily and reset in onDestroy but never nulled there, so the same model manager
     * carries over into the next page creation.
     */
    private BNRouteResultPageModelManager mRouteResultPageModel;
    private IRouteResultLogicController mLogicController;
    /**
     * Initialised on create, re-initialised on each onLoadData and un-initialised in onHide, so it
     * is live only while the page is shown.
     */
    private BNRRHttpController mHttpController;
    private ViewContext mViewContext;
    /**
     * Replaced on every parseBundle; null until the first onLoadData or onReload and again after
     * onDestroy.
     */
    private LoadParams mLoadParams;
    /**
     * Created on the first voice query and bound to the view context and view controller current
     * at that moment.
     */
    private IRoutePageVoice mVoice;
    /**
     * Issues the car plate count request whose result is written into the ViewContext.
     */
    private BNRRLimitController mLimitController;
    /**
     * Looked up by name from NaviDataEngine in initModel and cleared in onDestroy.
     */
    private RoutePlanModel mRoutePlanModel;
    /**
     * Only stored and returned here; onDestroy leaves it in place.
     */
    private IBNMapCarsRouteDrawCallback mMapCarsRouteDrawCallback = null;
    /**
     * Holds the host's Binder, or a fresh one when the host passes none.
     */
    private Binder mBinder;

    /**
     * Private so that getInstance is the only way to get the controller.
     */
    private BNRouteResultPageController() {
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static BNRouteResultPageController getInstance() {
        if (sInstance == null) {
            synchronized (BNRouteResultPageController.class) {
                if (sInstance == null) {
                    sInstance = new BNRouteResultPageController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null before onCreate or init and after onDestroy.
     */
    public Activity getActivity() {
        return this.mActivity;
    }

    /**
     * Only stores the activity and builds nothing; onCreate sets the same field, so this alone
     * does not make the page usable.
     */
    @Deprecated
    public void init(Activity activity) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "init, activity=" + activity);
        }
        mActivity = activity;
    }

    /**
     * Runs on every onCreate and replaces any existing context, so it must follow initModel, which
     * supplies the page model it wraps.
     */
    private void initContext(Activity activity) {
        mRouteResultContext = new RouteResultContextImpl(activity, mRouteResultPageModel);
    }

    /**
     * Lets the host warm up config, screen metrics, the model and toolbox drawables before the
     * page is created.
     */
    @Override
    public void preload(Activity activity) {
        preloadInner(activity, false);
    }
    
    /**
     * The init flag is true when called from onCreate, which skips the status bar and drawable
     * warm-up that preload already did.
     */
    private void preloadInner(Activity activity, boolean init) {
        ModuleConfig.init();
        ScreenUtil.getInstance().init(activity);
        initModel();
        if (!init) {
            ScreenUtil.getInstance().getStatusBarHeight(activity);
            // 工具箱items的图片资源预加载
            ToolboxItemFactory.preloadDrawable();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onCreate, activity=" + activity);
        }
        onCreate(activity, null);
    }

    /**
     * The order below is required: initContext needs the model from preloadInner, initLogic needs
     * the context, initView needs the logic controller and the model's view model, and the http
     * controller comes last.
     */
    @Override
    public void onCreate(Activity activity, Binder binder) {
        // userTest begin
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addStartTime("route_result_page_create");
        }
        this.mActivity = activity;
        this.mBinder = binder;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onCreate, activity=" + activity + ", binder=" + binder);
        }
        // A null Binder, as passed by the one-argument onCreate, is replaced with a new empty one.
        if (mBinder == null) {
            mBinder = new Binder();
        }
        preloadInner(activity, true);
        initContext(activity);
        initLogic();
        initView();
        // 初始化Route Result http请求控制器
        initHttpController();
        // 标记还未数据预取
        isHasRequestData = false;
        // userTest end
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addEndTime("route_result_page_create");
        }
    }

    /**
     * Each piece is built only when null, so a second onCreate without onDestroy keeps the
     * existing logic pieces.
     */
    private void initLogic() {
        if (mLogicContext == null) {
            mLogicContext = new LogicContext(mRouteResultContext);
        }
        if (mLogicController == null) {
            // The logic controller is given the shared context and page model before any load call
            // reaches it.
            mLogicController = new RouteResultLogicController();
            mLogicController.onCreate(mRouteResultContext, mRouteResultPageModel);
        }
        if (mLimitController == null) {
            mLimitController = new BNRRLimitController();
        }
    }
    
    /**
     * Only creates and initialises the controller when none exists; onLoadData re-inits an
     * existing one.
     */
    private void initHttpController() {
        if (mHttpController == null) {
            mHttpController = new BNRRHttpController();
            mHttpController.init();
        }
    }
    
    /**
     * Cleared in onCreate and set by preRequestData, so the prefetch runs at most once between two
     * page creations however often onShow fires.
     */
    private boolean isHasRequestData = false;
    // 提前请求数据
    private void preRequestData() {
        // The flag is set before the task is submitted, so repeated onShow calls return here even
        // while the first task is still queued.
        if (isHasRequestData) {
            //已经请求
            return;
        }
        isHasRequestData = true;
        // Runs both requests on a worker queue task instead of the calling thread and returns no
        // value.
        BNWorkerNormalTask<String, String> preRequestDataTask = new BNWorkerNormalTask<String, String>("CarNavi-preRequestData", null) {
            @Override
            protected String execute() {
                // Both requests share one try, so a throw from the plate count request also skips
                // the new energy owner request; the error is only logged.
                try {
                    // 车牌限行
                    preRequestPlateCount();
                    // 新能源车主接口
                    preRequestNewEnergyCarOwner();
                } catch (Throwable e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("BNWorkerCenter","endRecordCarNavi-->inner task exception:" + e);
                    }
                }
                return null;
            }
        };
        BNWorkerCenter.getInstance().submitQueneTask(preRequestDataTask, new BNWorkerConfig(103, 0));
    }

    /**
     * Returns early when the limit controller or ViewContext is missing, as before onCreate or
     * after onDestroy. Otherwise it registers a listener and requests the count: a successful
     * reply with two cars stores 2, a failure or null list stores -1.
     */
    private void preRequestPlateCount() {
        if (mLimitController == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "preRequestPlateCount --> mLimitController is null!!!");
            }
            return;
        }
        if (mViewContext == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "preRequestPlateCount --> mViewContext is null!!!");
            }
            return;
        }
        // The setter returns the limit controller, so the request is chained directly onto the
        // listener registration.
        mLimitController.setRequestCarPlateInfoListener(
                new BNRRLimitController.OnRequestCarPlateInfoListener() {
                    @Override
                    public void onRequestCarPlateInfo(boolean success, List<BNRRLimitController.Car> cars) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("onLimitBtnClick", "success:" + success + ",size:"
                                    + (cars == null ? -1 : cars.size()));
                        }
                        // The reply may arrive after onDestroy has cleared the ViewContext, so it
                        // is checked again here instead of relying on the earlier check.
                        if (mViewContext != null) {
                            if (success && cars != null) {
                                mViewContext.setCarPlateCount(cars.size());
                            } else {
                                mViewContext.setCarPlateCount(-1);
                            }
                        } else {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e("onLimitBtnClick", "attention!,may be memory leak");
                            }
                        }
                    }
                }).requestCarPlateCount(mViewContext.getApplicationContext());
    }

    /**
     * Called from the prefetch worker task, after onCreate has built the http controller.
     */
    private void preRequestNewEnergyCarOwner() {
        mHttpController.requestNewEnergyCarOwnerState();
    }

    /**
     * The ViewContext gets the logic API and view model before the view controller is created,
     * because the view controller is built from that context.
     */
    private void initView() {
        if (mViewContext == null) {
            // 初始化Content
            mViewContext = new ViewContext(mRouteResultContext);
            if (mLogicController != null) {
                mViewContext.setLogicApi(mLogicController);
            }
            if (mRouteResultPageModel != null) {
                mViewContext.setViewModel(mRouteResultPageModel.getViewModel());
            }
        }
        if (mViewController == null) {
            mViewController = new RouteResultViewController();
            // 初始化所有View
            mViewController.onCreate(mViewContext, mRouteResultPageModel.getViewModel());
        }
    }

    /**
     * Can be called repeatedly; preload, onLoadData and the pre-calc route accessors use it to
     * make sure the model exists.
     */
    private void initModel() {
        if (mRouteResultPageModel == null) {
            mRouteResultPageModel = new BNRouteResultPageModelManager();
        }
        if (mRoutePlanModel == null) {
            mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        }
    }

    /**
     * Re-inits the http controller because onHide un-inits it, then parses the bundle, optionally
     * refreshes the plate count, and passes the new LoadParams to the logic controller.
     */
    @Override
    public void onLoadData(Bundle bundle) {
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addTime("route_result_page_onloaddata");
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onLoadData, bundle=" + bundle);
        }
        initModel();
        
        if (mHttpController != null) {
            mHttpController.init();
        }
        // 保存参数
        parseBundle(bundle);
        
        // parseBundle must run first so these flags reflect this bundle; for example
        // back_from_light_nav set to true makes backFromNav true and refreshes the plate count.
        boolean backFromNav = mLoadParams.isBackFromProNav || mLoadParams.isBackFromLightNav || mLoadParams.isBackFromFakeNav;
        if ((mLogicContext != null && mLogicContext.isGoToCarPlateSettingPage()) || backFromNav) {
            preRequestPlateCount();
        }
        
        // 加载数据
        if (mLogicController != null) {
            mLogicController.onLoadData(mLoadParams);
        }
    }

    /**
     * The bundle is only logged; the logic controller receives the LoadParams from the last
     * onLoadData or onReload, or null if neither ran.
     */
    @Override
    public void doOnLoadData(Bundle bundle) {
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addTime("route_result_page_doonloaddata");
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "doOnLoadData, bundle=" + bundle + ", mLogicController="
                    + mLogicController);
        }
        if (mLogicController != null) {
            mLogicController.doOnLoadData(mLoadParams);
        }
    }

    /**
     * Unlike onLoadData, this neither re-inits the http controller nor refreshes the plate count.
     */
    @Override
    public void onReload(Bundle bundle) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onReload, bundle=" + bundle + ", mLogicController=" + mLogicController);
        }
        // 保存参数
        parseBundle(bundle);
        // 重新加载数据
        if (mLogicController != null) {
            mLogicController.onReload(mLoadParams);
        }
    }

    /**
     * Always starts from a fresh LoadParams, so any key missing from the bundle keeps LoadParams'
     * default. A null bundle or missing model returns before setLoadParams, leaving the model with
     * its previous params while this field holds empty ones.
     */
    private void parseBundle(Bundle bnBundle) {
        mLoadParams = new LoadParams();
        if (bnBundle == null || mRouteResultPageModel == null) {
            return;
        }
        // Each key present sets a matching isContains flag, so the logic can tell an absent key
        // from a false or zero value.
        if (bnBundle.containsKey("entryType")) {
            mLoadParams.isContainsEntry = true;
            mLoadParams.entry = bnBundle
                    .getInt("entryType");
        }

        if (bnBundle.containsKey("src_open_api")) {
            mLoadParams.isContainsExtSrc = true;
            mLoadParams.extSrc = bnBundle
                    .getString("src_open_api");
        }

        if (bnBundle.containsKey("searchinput_isHasUpdate")) {
            mLoadParams.isContainsHasUpdate = true;
            mLoadParams.isHasUpdate = bnBundle
                    .getBoolean("searchinput_isHasUpdate");
        }

        if (bnBundle.containsKey("back_from_nav")) {
            mLoadParams.isContainsBackFromProNav = true;
            mLoadParams.isBackFromProNav = bnBundle
                    .getBoolean("back_from_nav");
        }

        if (bnBundle.containsKey("back_from_light_nav")) {
            mLoadParams.isContainsBackFromLightNav = true;
            mLoadParams.isBackFromLightNav = bnBundle
                    .getBoolean("back_from_light_nav");
        }
        
        if (bnBundle.containsKey("back_from_fake_nav")) {
            mLoadParams.isContainsBackFromFakeNav = true;
            mLoadParams.isBackFromFakeNav = bnBundle
                    .getBoolean("back_from_fake_nav");
        }
        
        if (bnBundle.containsKey("back_from_other")) {
            mLoadParams.isContainsBackFromOther = true;
            mLoadParams.isBackFromOther = bnBundle
                    .getBoolean("back_from_other");
        }

        if (bnBundle.containsKey("need_refresh_route")) {
            mLoadParams.isContainsNeedRefresh = true;
            mLoadParams.isNeedRefresh = bnBundle
                    .getBoolean("need_refresh_route");
        }

        if (bnBundle.containsKey("from_select_point_page")) {
            mLoadParams.isContainsBackFromSelectPoint = true;
            mLoadParams.isBackFromSelectPoint = bnBundle
                    .getBoolean("from_select_point_page");
        }

        if (bnBundle.containsKey("hasRouteResult")) {
            mLoadParams.isContainsHasRouteResult = true;
            mLoadParams.isHasRouteResult = bnBundle
                    .getBoolean("hasRouteResult");
        }

        if (bnBundle.containsKey("car_type")) {
            mLoadParams.isContainsPrefer = true;
            mLoadParams.prefer = bnBundle
                    .getInt("car_type");
        }

        if (bnBundle.containsKey("is_from_favorite_page")) {
            mLoadParams.isContainsBackFromFavoritePage = true;
            mLoadParams.isBackFromFavoritePage = bnBundle
                    .getBoolean("is_from_favorite_page");
        }

        if (bnBundle.containsKey("return_voice_intent_response")) {
            mLoadParams.isContainsFromVoice = true;
            mLoadParams.isFromVoice = bnBundle
                    .getBoolean("return_voice_intent_response");
        }

        if (bnBundle.containsKey("back_from_nav_result")) {
            mLoadParams.isContainsBackFromNavResult = true;
            mLoadParams.isBackFromNavResult = bnBundle
                    .getBoolean("back_from_nav_result");
        }
        // arrive_dest and route_index have no isContains flag, so their absence cannot be told
        // apart from false or zero.
        if (bnBundle.containsKey("arrive_dest")) {
            mLoadParams.isArriveDest = bnBundle
                    .getBoolean("arrive_dest");
        }
        if (bnBundle.containsKey("route_index")) {
            mLoadParams.routeIndex = bnBundle
                    .getInt("route_index");
        }

        if (bnBundle.containsKey("is_poi_from_baidu_map")) {
            mLoadParams.isContainsPoiFromBaiduMap = true;
            mLoadParams.isPoiFromBaiduMap = bnBundle
                    .getBoolean("is_poi_from_baidu_map");
        }

        // Only a value of 2, which is Android's Configuration.ORIENTATION_LANDSCAPE, counts as
        // landscape; any other value or a missing key gives false.
        if (bnBundle.containsKey("back_page_orientation")) {
            int orientation = bnBundle.getInt("back_page_orientation");
            mLoadParams.isBackPageLandscape = orientation == 2;
        } else {
            mLoadParams.isBackPageLandscape = false;
        }
        
        if (bnBundle.containsKey("cityName")) {
            mLoadParams.isContainsCityName = true;
            mLoadParams.cityName = bnBundle.getString("cityName");
        }
        if (bnBundle.containsKey("city_id")) {
            mLoadParams.isContainsCityId = true;
            mLoadParams.cityId = bnBundle.getInt("city_id");
        }
        // The point coordinates are read as doubles, each with its own isContains flag, so one
        // axis can be present without the other.
        if (bnBundle.containsKey("ptx")) {
            mLoadParams.isContainsPointX = true;
            mLoadParams.pointX = bnBundle.getDouble("ptx");
        }
        if (bnBundle.containsKey("pty")) {
            mLoadParams.isContainsPointY = true;
            mLoadParams.pointY = bnBundle.getDouble("pty");
        }

        if (bnBundle.containsKey("address")) {
            mLoadParams.isContainsName = true;
            mLoadParams.name = bnBundle.getString("address");
        }
        if (bnBundle.containsKey("route_uniq_id")) {
            mLoadParams.isContainsRouteUniqId = true;
            mLoadParams.routeUniqId = bnBundle.getString("route_uniq_id");
        }
        // Stored in the model so other parts of the page read the same params the logic controller
        // gets.
        mRouteResultPageModel.setLoadParams(mLoadParams);
    }

    /**
     * Marks the page as existing before the logic and view controllers run, logic first.
     */
    @Override
    public void onReady() {
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addStartTime("route_result_page_on_ready");
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onReady, mLogicController=" + mLogicController + ", mViewController="
                    + mViewController);
        }
        BNRouteResultPageModelManager.setPageExist(true);
        if (mLogicController != null) {
            mLogicController.onReady();
        }
        if (mViewController != null) {
            mViewController.onReady();
        }
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addEndTime("route_result_page_on_ready");
        }
    }

    /**
     * The prefetch is started after both controllers have handled onShow, and only on the first
     * show since onCreate.
     */
    @Override
    public void onShow() {
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addStartTime("route_result_page_on_show");
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onShow, mLogicController=" + mLogicController + ", mViewController="
                    + mViewController);
        }
        BNRouteResultPageModelManager.setPageExist(true);
        if (mLogicController != null) {
            mLogicController.onShow();
        }
        if (mViewController != null) {
            mViewController.onShow();
        }
        preRequestData();
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addEndTime("route_result_page_on_show");
        }
    }

    /**
     * Logic is notified before the view.
     */
    @Override
    public void onShowComplete() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onShowComplete, mLogicController=" + mLogicController
                    + ", mViewController=" + mViewController);
        }
        if (mLogicController != null) {
            mLogicController.onShowComplete();
        }
        if (mViewController != null) {
            mViewController.onShowComplete();
        }
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addTime(
                    "route_result_page_show_complete");
        }
    }

    /**
     * Logic resumes before the view; the opposite order is used in onPause.
     */
    @Override
    public void onResume() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onResume, mLogicController=" + mLogicController + ", mViewController="
                    + mViewController);
        }
        if (mLogicController != null) {
            mLogicController.onResume();
        }
        if (mViewController != null) {
            mViewController.onResume();
        }
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addTime("route_result_page_resume");
            // A return from navigation takes precedence over the entry value in LoadParams when
            // picking which performance counter to start.
            if (mViewContext.isBackFromNav()) {
                BNPerformMonitor.getInstance().startCount(9, "TEST");
            } else if (mLoadParams.entry == 7) {
                BNPerformMonitor.getInstance().startCount(5, "TEST");
            } else if (mLoadParams.entry == 6) {
                BNPerformMonitor.getInstance().startCount(7, "TEST");
            } else {
                BNPerformMonitor.getInstance().startCount(6, "TEST");
            }
        }
    }

    /**
     * Pauses the view before the logic, reversing the order used in onResume.
     */
    @Override
    public void onPause() {
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addTime("route_result_page_pause");
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onPause");
        }
        if (mViewController != null) {
            mViewController.onPause();
        }
        if (mLogicController != null) {
            mLogicController.onPause();
        }
    }

    /**
     * Clears the page-exist flag, which makes performClickProNavBtn return false, stops the http
     * controller, hides the view before the logic, and drops the push listener for page mode 1.
     */
    @Override
    public void onHide() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onHide");
        }
        BNRouteResultPageModelManager.setPageExist(false);

        //反初始化Route Result http请求控制器
        if (mHttpController != null) {
            mHttpController.unInit();
        }
        if (mViewController != null) {
            mViewController.onHide();
        }

        if (mLogicController != null) {
            mLogicController.onHide();
        }
        // 注销结果领取PUSH监听器.
        unregisterUgcInteractionPushListener(1);
    }

    /**
     * Only the view controller gets this callback.
     */
    @Override
    public void onHideComplete() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onHideComplete");
        }

        if (mViewController != null) {
            mViewController.onHideComplete();
        }

        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addTime(
                    "route_result_page_hide_complete");
        }

    }

    /**
     * Ends trajectory recording, resets the model, then destroys the view, logic and context
     * pieces and releases the voice and limit controllers before nulling them.
     */
    @Override
    public void onDestroy() {
        if (PerformStatItem.sUserTest) {
            BNPerformMonitor.getInstance().addTime("route_result_page_destroy");
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onDestroy");
        }
        // The page-exist flag is cleared again here in case onHide did not run first.
        BNRouteResultPageModelManager.setPageExist(false);

        //结束轨迹的记录
        BNTrajectoryManager.getInstance().endRecordCarNavi(
                "onDestroy");
        if (mRouteResultPageModel != null) {
            mRouteResultPageModel.reset();
        }
        if (mViewController != null) {
            mViewController.onDestroy();
        }

        if (mViewContext != null) {
            mViewContext.destroy();
        }

        if (mLogicController != null) {
            mLogicController.onDestroy();
        }

        if (mLogicContext != null) {
            mLogicContext.destroy();
        }

        if (mVoice != null) {
            mVoice.release();
        }

        if (mLimitController != null) {
            mLimitController.release();
        }

        if (mRouteResultContext != null) {
            mRouteResultContext.destroy();
        }
        // Nulling these lets the null guards in the init methods rebuild everything on the next
        // onCreate; the page model, Binder and map draw callback stay.
        mLimitController = null;
        mRoutePlanModel = null;
        mViewController = null;
        mLogicController = null;
        mViewContext = null;
        mLogicContext = null;
        mRouteResultContext = null;
        this.mActivity = null;
        this.mLoadParams = null;
        this.mVoice = null;
        this.mHttpController = null;
        this.mSceneCallback = null;

        // Asks the leak watcher to check now that this controller has dropped its page references.
        LeakCanaryUtil.notifyWatchAll();
    }

    /**
     * Returns false when no view controller exists, leaving back handling to the host.
     */
    @Override
    public boolean onBackPressed() {
        return mViewController != null && mViewController.onBackPressed();
    }

    /**
     * Scroll and touch events go only to the view controller.
     */
    @Override
    public void onScroll(int oldl, int newl, int maxy) {
        if (mViewController != null) {
            mViewController.onScroll(oldl, newl, maxy);
        }
    }

    @Override
    public void onScroll(int maxy) {
        if (mViewController != null) {
            mViewController.onScroll(maxy);
        }
    }

    @Override
    public void onStatusChanged(PageScrollStatus from, PageScrollStatus to) {
        if (mViewController != null) {
            mViewController.onStatusChanged(from, to);
        }
    }

    @Override
    public void onScrollViewTouchDown() {
        if (mViewController != null) {
            mViewController.onScrollViewTouchDown();
        }
    }

    @Override
    public void onScrollViewTouchUp() {
        if (mViewController != null) {
            mViewController.onScrollViewTouchUp();
        }
    }

    /**
     * Activity results go only to the view controller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mViewController != null) {
            mViewController.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Creates the voice helper on first use; after onDestroy nulls it, the next call binds a new
     * helper to the current view pieces.
     */
    @Override
    public String infoToUpload() {
        if (mVoice == null) {
            mVoice = new RoutePageVoiceImpl(mViewContext, mViewController);
        }
        return mVoice.infoToUpload();
    }

    /**
     * Parses the JSON string into a BNAsrResult before handing it to the voice helper, creating
     * the helper first if needed.
     */
    @Override
    public void handleVoiceResult(String result) {
        if(mVoice == null){
            mVoice = new RoutePageVoiceImpl(mViewContext, mViewController);
        }
        mVoice.handleVoiceResult(BNAsrResult.createFromJSON(result));
    }

    /**
     * Creates the model on demand, so a caller that arrives before onCreate gets the same instance
     * initModel later keeps.
     */
    public BNRouteResultPageModelManager getPageModelManger() {
        if (mRouteResultPageModel == null) {
            mRouteResultPageModel = new BNRouteResultPageModelManager();
        }
        return mRouteResultPageModel;
    }

    /**
     * Only controllers that already exist receive the callback; call this after onCreate.
     */
    public void setSceneCallback(IRouteResultSceneCallback sceneCallback){
        mSceneCallback = sceneCallback;
        if(mLogicController != null){
            mLogicController.setSceneCallback(sceneCallback);
        }
        if(mViewController != null){
            mViewController.setSceneCallback(sceneCallback);
        }
        if(mViewContext != null){
            mViewContext.setSceneCallback(sceneCallback);
        }
    }

    /**
     * Ignored when the view controller does not exist.
     */
    public void setMapMapOfflineDataCallback(IMapOfflineDataCallback callback) {
        if (mViewController != null) {
            mViewController.setMapMapOfflineDataCallback(callback);
        }
    }

    /**
     * 反注册结果领取PUSH监听器.
     */
    public void unregisterUgcInteractionPushListener(int pageMode) {
        // The push listener is only unregistered when SDK initialisation succeeded.
        if (BNInitManager.getInstance().isInitSuccess()) {
            UgcInteractionController.getInstance().unregisterPushListener(pageMode);
        }
    }

    /**
     * Each panel getter returns null when the view controller does not exist.
     */
    @Override
    public View getHeadPanelView() {
        if (mViewController != null) {
            return mViewController.getHeadPanelView();
        }
        return null;
    }

    @Override
    public View getCenterPanelView() {
        if (mViewController != null) {
            return mViewController.getCenterPanelView();
        }
        return null;
    }

    @Override
    public View getBottomPanelView() {
        if (mViewController != null) {
            return mViewController.getBottomPanelView();
        }
        return null;
    }

    @Override
    public View getScreenPanelView() {
        if (mViewController != null) {
            return mViewController.getScreenPanelView();
        }
        return null;
    }

    @Override
    public void register(OnSearchParamsChangeListener listener) {
        // Search parameter calls are silently dropped when either the logic controller or its
        // search param API is missing.
        if (mLogicController != null && mLogicController.getSearchParamApi() != null) {
            mLogicController.getSearchParamApi().register(listener);
        }
    }

    @Override
    public void unRegister(OnSearchParamsChangeListener listener) {
        if (mLogicController != null && mLogicController.getSearchParamApi() != null) {
            mLogicController.getSearchParamApi().unRegister(listener);
        }
    }

    @Override
    public BNRRRouteSearchParam getSearchParam() {
        // Returns null when no search param API is reachable.
        if (mLogicController != null && mLogicController.getSearchParamApi() != null) {
            return mLogicController.getSearchParamApi().getSearchParam();
        }
        return null;
    }

    @Override
    public void setSearchParam(BNRRRouteSearchParam searchParam) {
        if (mLogicController != null && mLogicController.getSearchParamApi() != null) {
            mLogicController.getSearchParamApi().setSearchParam(searchParam);
        }
    }

    @Override
    public void setSearchParamWithoutNotify(BNRRRouteSearchParam searchParam) {
        if (mLogicController != null && mLogicController.getSearchParamApi() != null) {
            mLogicController.getSearchParamApi().setSearchParamWithoutNotify(searchParam);
        }
    }

    @Override
    public boolean addApproachNode(RoutePlanNode approachNode) {
        // Reports false when no search param API is reachable, the same as a rejected node.
        if (mLogicController != null && mLogicController.getSearchParamApi() != null) {
            return mLogicController.getSearchParamApi().addApproachNode(approachNode);
        }
        return false;
    }

    @Override
    public boolean isDrawRouteByMap() {
        // Returns false when the logic controller or its model is missing.
        if (mLogicController != null && mLogicController.getModel() != null) {
            return mLogicController.getModel().isDrawRouteByMap();
        }
        return false;
    }

    /**
     * 结算页动画过渡到导航页
     * @return 是否进行了导航动画 true 执行了 false 没有执行
     */
    public boolean animToNavi() {
        // Returns false, meaning no animation ran, when there is no logic controller.
        if (mLogicController == null) {
            return false;
        }
        return mLogicController.animToNavi();
    }

    @Override
    public void setScrollCallback(IRouteBaseScrollCallback callback) {
        if (mViewController != null) {
            mViewController.setScrollCallback(callback);
        }

    }

    /**
     * Falls back to 160 when the view controller does not exist.
     */
    @Override
    public int getBottomHeight() {
        if (mViewController != null) {
            return mViewController.getBottomHeight();
        }
        return 160;
    }

    @Override
    public boolean isTriggerPreCalcRoute() {
        // initModel runs first so the model is never null when the logic model is read.
        if (mRouteResultPageModel == null) {
            initModel();
        }
        return mRouteResultPageModel.getLogicModel().isTriggerPreCalcRoute();
    }

    @Override
    public void setTriggerPreCalcRoute(boolean trigger) {
        if (mRouteResultPageModel == null) {
            initModel();
        }
        mRouteResultPageModel.getLogicModel().setTriggerPreCalcRoute(trigger);
    }

    /**
     * Answers true when no model exists yet.
     */
    @Override
    public boolean isNotCalcWhenOnValue() {
        if (mRouteResultPageModel == null) {
            return true;
        }
        return mRouteResultPageModel.isNotCalcWhenOnValue();
    }

    @Override
    public boolean searchRoute(BNRRRouteSearchParam searchParam) {
        // Returns false when the logic controller or its calc route API is missing.
        if (mLogicController != null && mLogicController.getCalcRouteApi() != null) {
            return mLogicController.getCalcRouteApi().searchRoute(searchParam);
        }
        return false;
    }

    @Override
    public void cancelBindRoute() {
        // Does nothing when the driving API is unavailable.
        if (mLogicController != null && mLogicController.getDrivingApi() != null) {
            mLogicController.getDrivingApi().cancelBindRoute();
        }

    }

    /**
     * Kept across onDestroy, since onDestroy never clears it.
     */
    public void setMapCarsRouteDrawCallback(IBNMapCarsRouteDrawCallback mapCarsRouteDrawCallback) {
        this.mMapCarsRouteDrawCallback = mapCarsRouteDrawCallback;
    }
    
    public IBNMapCarsRouteDrawCallback getMapCarsRouteDrawCallback() {
        return this.mMapCarsRouteDrawCallback;
    }

    /**
     * Returns false before onCreate and after onDestroy.
     */
    public boolean isGoToCarPlateSettingPage() {
        if (mLogicContext != null) {
            return mLogicContext.isGoToCarPlateSettingPage();
        }
        return false;
    }

    /**
     * Dropped when the view controller does not exist.
     */
    public void handleYBannerDataFromHalfway(int mapViewX, String content) {
        if (mViewController != null) {
            mViewController.handleYBannerDataFromHalfway(mapViewX, content);
        }
    }

    public void removeAllYBannerDataByGlobal(int eventType) {
        if (mViewController != null) {
            mViewController.removeAllYBannerDataByGlobal(eventType);
        }
    }

    public int getPageType() {
        // Returns -1 when the ViewContext does not exist.
        if (mViewContext != null) {
            return mViewContext.getPageType().getTypeVal();
        }
        return -1;
    }

    /**
     * 接入UGC事件通用YBanner逻辑
     * @param listener YBanner回调
     * @return 是否触发逻辑
     */
    public boolean handleYBannerDataFromUgc(int eventType, String fcID, int mapViewX, String mapViewY, RouteCarYBannerListener listener) {
        // Returns false, meaning nothing was triggered, when the view controller does not exist.
        if (mViewController == null) {
            return false;
        }
        return mViewController.handleYBannerDataFromUgc(eventType, fcID, mapViewX, mapViewY, listener);
    }
    
    @Override
    public void sendMessageToNav(int what, int arg1, int arg2, Object obj) {
        // Dropped when the logic controller does not exist.
        if (mLogicController != null) {
            mLogicController.sendMessageToNav(what, arg1, arg2, obj);
        }
    }

    @Override
    public boolean performClickProNavBtn() {
        // Needs both a view controller and the page-exist flag, so it returns false between onHide
        // and the next onReady or onShow.
        if (mViewController != null && BNRouteResultPageModelManager.isPageExist()){
            return mViewController.performClickProNavBtn();
        }
        return false;
    }

    /**
     * The logic controller sees the new input before the route search runs with the same param,
     * and the detail view start time is recorded after the search call returns.
     */
    @Override
    public void onInputChanged(BNRRRouteSearchParam searchParam) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onInputChanged, param:" + searchParam.toString());
        }
        if (mLogicController != null) {
            mLogicController.onInputChanged(searchParam);
        }
        searchRoute(searchParam);

        RoutePlanStatItem.getInstance().setRouPlanDetailViewStartTime(System.currentTimeMillis());
    }

    @Override
    public void updateToolboxModel() {
        // Dropped when the view controller does not exist.
        if (mViewController != null) {
            mViewController.updateToolboxModel();
        }
    }

    @Override
    public IRouteResultLogicController getLogicController() {
        // Null before onCreate and after onDestroy.
        return mLogicController;
    }

    @Override
    public void updateToolboxItemInfo(ItemInfo itemInfo) {
        // Dropped when the view controller does not exist.
        if (mViewController != null) {
            mViewController.updateToolboxItemInfo(itemInfo);
        }
    }
}
