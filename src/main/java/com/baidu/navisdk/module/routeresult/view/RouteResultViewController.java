/*
 * Runs the route-result page for driving routes: it builds the head, center, bottom and screen
 * panel presenters, passes each lifecycle, scroll and state callback to them in Panel enum order,
 * and turns route-calculation events into page states. It also installs listeners for map taps,
 * long presses and reverse-geocode results. These open nearby-search or via-point bubbles, add or
 * remove via nodes, switch routes or toggle a full-map mode. The ViewContext given to onCreate
 * holds the shared calculation state, page state and page type, which nearly every handler reads.
 * onCreate must run before onReady, which creates the panels, and onDestroy drops the references
 * so late callbacks stop at their null checks.
 */
package com.baidu.navisdk.module.routeresult.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.baidunavis.map.MapClickListener;
import com.baidu.baidunavis.map.NavOverlayItem;
import com.baidu.baidunavis.map.NavOverlayManager;
import com.baidu.baidunavis.map.OnTapListener;
import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.favorite.FavoritePois;
import com.baidu.mapframework.scenefw.binding.Binder;
import com.baidu.mapframework.widget.MProgressDialog;
import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.future.FutureTripPresenter;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.module.nearbysearch.controller.BNRouteResultBubbleController;
import com.baidu.navisdk.module.nearbysearch.model.ApproachPoi;
import com.baidu.navisdk.module.nearbysearch.model.ApproachPoint;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchController;
import com.baidu.navisdk.module.nearbysearch.poisearch.PoiClickListener;
import com.baidu.navisdk.module.nearbysearch.poisearch.PoiSearchUtil;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.module.perform.BNPerformMonitor;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.module.routeresult.framework.apirequest.Api;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiParam;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiExecutor;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteBaseScrollCallback;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteResultSceneCallback;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.OnCalcEventListener;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteState;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassServiceInfo;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.routeresult.logic.longdistance.NavLongDistanceController;
import com.baidu.navisdk.module.routeresult.logic.net.BNRRSearchController;
import com.baidu.navisdk.module.routeresult.logic.net.ReGeoSearchCallback;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.view.interfaces.IRouteResultViewController;
import com.baidu.navisdk.module.routeresult.view.panel.PanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.bottom.BottomPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.bottom.BottomPanelView;
import com.baidu.navisdk.module.routeresult.view.panel.center.CenterPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.center.CenterPanelView;
import com.baidu.navisdk.module.routeresult.view.panel.head.HeadPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.head.HeadPanelView;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.OnPanelStateChangeListener;
import com.baidu.navisdk.module.routeresult.view.panel.screen.ScreenPanelPresenter;
import com.baidu.navisdk.module.routeresult.view.panel.screen.ScreenPanelView;
import com.baidu.navisdk.module.routeresult.view.support.config.Panel;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRModuleCenter;
import com.baidu.navisdk.module.routeresult.view.support.module.eta.CarHisEtaUtils;
import com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload.IMapOfflineDataCallback;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.module.routeresult.view.support.panelstate.PanelInitState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.yellowtips.interfaces.RouteCarYBannerListener;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LeakCanaryUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.PerformStatItem;
import com.baidu.navisdk.util.statistic.RoutePlanStatItem;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.nplatform.comapi.MapItem;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.Point;
import com.baidu.platform.comapi.favorite.FavSyncPoi;
import com.baidu.platform.comapi.map.MapGLSurfaceView;

import java.util.HashMap;

/**
 * The four panel presenters stay null until onReady builds them and become null again in
 * onDestroy, so nearly every method here checks them before use.
 */
public class RouteResultViewController implements IRouteResultViewController {
    private static final String TAG = "RouteResultViewController";

    private static final int COOPERATE_GAS = 60936;
    /**
     * Compared with the poiType in onMapClickedPoiObj: a clicked POI of this type that has no name
     * gets a fixed station name instead of the generic placeholder.
     */
    private static final int NOCOOPERATE_GAS = 60350;

    private static final boolean ENABLE_CHANGE_DEST_POP = false;

    /**
     * Values of the area argument in the approach listener's onTap(index, area, point): the left
     * area only logs, and the right area adds a via node or changes the destination.
     */
    private static final int POPUP_LEFT_AREA = 0;
    private static final int POPUP_RIGHT_AREA = 1;

    /**
     * 算路、选路状态
     */
    private ViewContext mViewContext;
    /**
     * hold住页面涉及到的所有数据
     */
    private RouteResultViewModel mViewModel;

    private Binder mBinder;

    /**
     * Starts at 400 and is recomputed in onShow when the panel was left at TOP, as screen height
     * in pixels minus the bottom height converted from dp. For example, 1920 minus 480 gives 1440,
     * which is then fed to onScroll(int).
     */
    private int mRouteTabMarginTopHeight = 400;

    /**
     * map statistic item
     */
    private RoutePlanStatItem mStatItem;

    /**
     * Forwards to the bottom panel only. Before onReady has built the panels the callback is
     * silently dropped, so this must be called after onReady.
     */
    public void setScrollCallback(IRouteBaseScrollCallback callback) {
        if (mBottomPanel != null) {
            mBottomPanel.setScrollCallback(callback);
        }
    }

    /**
     * 初始化时的监听者
     */
    private OnCalcEventListener mCalcEventListener;
    /**
     * Built in initBNMapObserver and handed to the ViewContext there; onShow registers it only
     * when routes are not drawn by the map layer.
     */
    private BNMapObserver mBNMapObserver;

    /**
     * 三段式面板的状态
     */
    private PageScrollStatus mCurrentStatus;

    /**
     * Receives base-map click callbacks; the ViewContext gets it as soon as it is built, and
     * onShow activates it through registerMapEventListener.
     */
    private MapClickListener mBMMapViewEventListener;

    /**
     * Lets a panel that finishes inflating later still receive the page state that is already
     * current.
     */
    private OnPanelStateChangeListener mPanelStateChangeListener;

    /**
     * 顶部面板
     */
    private HeadPanelPresenter mHeadPanel;
    /**
     * 中间面板
     */
    private CenterPanelPresenter mCenterPanel;

    /**
     * 底部面板
     */
    private BottomPanelPresenter mBottomPanel;

    /**
     * 屏幕交互面板
     */
    private ScreenPanelPresenter mScreenPanel;

    /**
     * 算路结果页所有模块管理器
     */
    private BNRRModuleCenter mModuleCenter;

    /**
     * Taken from the ViewContext in onCreate. Many handlers call it without a null check, so they
     * rely on onCreate having found a controller.
     */
    private BNRouteResultBubbleController mNearbyBubbleController;
    /**
     * Passed to every nearby-search, via-node and destination-guide popup, so taps inside any of
     * those bubbles come back to one handler.
     */
    private OnTapListener mApproachTapListener;
    private PoiClickListener mPoiClickListener;
    /**
     * Registered with NavLongDistanceController in initMapTabListener and cleared again in
     * onDestroy.
     */
    private OnTapListener mLongDistanceTapListener;
    /**
     * Receives reverse-geocode replies for long presses and map taps; each request carries the
     * calculation id, which the callback checks.
     */
    private ReGeoSearchCallback mReGeoSearchCallback;
    private IRouteResultSceneCallback mSceneCallback;
    /**
     * 滚动状态
     */
    private boolean isScrollUp = false;

    /**
     * Last value given to setScrollAvailable, kept so that setSceneCallback can replay a disabled
     * state to a callback attached later.
     */
    private boolean isScrollAvailable;

    /**
     * boolean 地图被点击标记
     */
    private boolean isClickUpdate = false;

    /**
     * Registered with the ViewContext under this class and unregistered in onDestroy; it maps
     * numeric api types to methods of this controller.
     */
    private IApiExecutor mGlobalApiExecutor;

    /**
     * 监听当前页view尺寸变化
     */
    private View.OnLayoutChangeListener mLayoutSizeChangeListener;

    @Override
    public void onCreate(ViewContext viewContext, RouteResultViewModel viewModel) {
        onCreate(viewContext, viewModel, null);
    }

    @Override
    public void onCreate(ViewContext viewContext, RouteResultViewModel viewModel, Binder binder) {
        this.mViewContext = viewContext;
        this.mBinder = binder;
        this.mViewModel = viewModel;

        mStatItem = RoutePlanStatItem.getInstance();
        // elapsedRealtime is monotonic, so later switch timings measured against it are not
        // affected by wall-clock changes.
        mStatItem.mRouteSwitchStartTime = SystemClock.elapsedRealtime();

        // Listeners are built before the register calls below so that none of them hands a null
        // listener to the ViewContext. Several init methods also register themselves, which is why
        // mViewContext is assigned first.
        initListener();
        if (mViewContext != null) {
            mViewContext.registerCalcEventListener(mCalcEventListener);
            mViewContext.setPanelStateChangeListener(mPanelStateChangeListener);
            mNearbyBubbleController = mViewContext.getNearbySearchBubbleController();
        }

        // Must run after mViewContext is set; initPanel in onReady later reads the module maps
        // that this init fills.
        initModuleCenter();

        //初始化一次算路结果页View数据
        BNRouteResultPageModelManager.initRouteResultViewParams(mViewContext.getApplicationContext());
    }

    /**
     * 初始化监听者
     */
    private void initListener() {
        initCalcEventListener();
        initPanelStateChangeListener();
        initMapTabListener();
        initBNMapObserver();
        initBMMapViewEventListener();
        initGeoSearchListener();
        initGlobalApiExecutor();
        initLayoutChangeListener();
    }

    /**
     * The long-distance listener, its registration and the POI click listener are all created
     * inside the block that builds the approach listener, so they are created only the first time
     * this runs.
     */
    private void initMapTabListener() {
        if (mApproachTapListener == null) {
            mApproachTapListener = new OnTapListener() {
                @Override
                public boolean onTap(int index, int area, Point point) {
                    // While the UGC detail page is open, the first tap only closes it and records
                    // a user-op event; the tap is then swallowed. The same guard opens most of the
                    // map handlers below.
                    if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onTap --> ugc detail page is showing!!!");
                        }
                        UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                        mScreenPanel.hideUgcDetailView();
                        return false;
                    }
                    switch (area) {
                        case POPUP_LEFT_AREA: {
                            LogUtil.e(TAG, "onTap POPUP_LEFT_AREA");
                            break;
                        }
                        case POPUP_RIGHT_AREA: {
                            // A via node already shown in the bubble takes priority; the
                            // controller's shared approach point is the fallback for fresh map
                            // points.
                            ApproachPoint mTapPoi = mNearbyBubbleController.getThroughNode();
                            mTapPoi = mNearbyBubbleController.getThroughNode();
                            if (mTapPoi == null) {
                                mTapPoi = mNearbyBubbleController.getApproachPoint();
                            }
                            if (LogUtil.LOGGABLE && mViewContext != null) {
                                LogUtil.e(TAG, "POPUP_RIGHT_AREA,mViewContext.getAddApproachPoiType():" + mViewContext.getAddApproachPoiType());
                            }
                            // Add type "6" is set only when onMapClickedPoiObj shows the
                            // destination-guide popup. In that case a right-area tap replaces the
                            // destination instead of adding a via node.
                            if (TextUtils.equals(mViewContext.getAddApproachPoiType(), "6")) {
                                changeDestToGuidePoint(mTapPoi);
                            } else {
                                addThroughNode(mTapPoi);
                            }

                            break;
                        }
                    }
                    return false;
                }

                @Override
                public boolean onTap(Point point) {
                    return false;
                }

                @Override
                public boolean onTap(int index) {
                    return false;
                }
            };

            if (mLongDistanceTapListener == null) {
                mLongDistanceTapListener = new OnTapListener() {
                    @Override
                    public boolean onTap(int index) {
                        if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "onTap --> ugc detail page is showing!!!");
                            }
                            UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                            mScreenPanel.hideUgcDetailView();
                            return false;
                        }
                        // Only pass type 3 looks up the tapped overlay item; items whose snippet
                        // is not empty are handed to the long-distance controller for an update.
                        if (LongDistanceNaviModel.getInstance().mPassType == 3) {
                            NavOverlayManager overlayManager = NavOverlayManager.getInstance();
                            NavOverlayItem item = overlayManager.getItem(index);
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "onTap --> item = " + item);
                            }
                            if (item == null) {
                                return false;
                            }

                            if (!TextUtils.isEmpty(item.getSnippet())) {
                                NavLongDistanceController.getInstance().handleItemUpdate(mViewContext.getApplicationContext(), item);
                            }
                        }

                        return false;
                    }

                    @Override
                    public boolean onTap(int index, int area, Point point) {
                        if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                            if (LogUtil.LOGGABLE) {
                                LogUtil.e(TAG, "onTap --> ugc detail page is showing!!!");
                            }
                            UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                            mScreenPanel.hideUgcDetailView();
                            return false;
                        }
                        // Pass type 3: an item with an empty snippet tapped in area 1 becomes a
                        // via point. It is named after the latest service info when that has a
                        // name, otherwise the placeholder, and true consumes the tap. Every other
                        // pass type passes the item to handleItemUpdate, even when it is null.
                        int type = LongDistanceNaviModel.getInstance().mPassType;
                        NavOverlayManager overlayManager = NavOverlayManager.getInstance();
                        NavOverlayItem item = overlayManager.getItem(index);
                        if (type == 3) {
                            if (item == null) {
                                return false;
                            }
                            if (TextUtils.isEmpty(item.getSnippet())
                                    && area == 1) {
                                Point point1 = LongDistanceNaviModel.getInstance().getPointFromItem(item);
                                if (point1 != null) {
                                    CarPassServiceInfo serviceInfo = NavLongDistanceController.getInstance().getLastestServiceInfo();
                                    ApproachPoint approachPoint = new ApproachPoint();
                                    approachPoint.setName("地图上的点");
                                    if (serviceInfo != null) {
                                        if (!TextUtils.isEmpty(serviceInfo.mServiceName)) {
                                            approachPoint.setName(serviceInfo.mServiceName);
                                        }
                                    }
                                    approachPoint.setPoint(point1);
                                    // Add type "2" tells addThroughNode to skip bubble cleanup
                                    // when the via-node limit is reached.
                                    mViewContext.setAddApproachPoiType("2");
                                    addThroughNode(approachPoint);
                                    return true;
                                }
                            }
                        } else {
                            NavLongDistanceController.getInstance().handleItemUpdate(mViewContext.getApplicationContext(), item);
                        }
                        return false;
                    }

                    @Override
                    public boolean onTap(Point point) {
                        return false;
                    }
                };
            }
            // Called on every first run, so the long-distance controller always points at this
            // instance's listener until onDestroy clears it.
            NavLongDistanceController.getInstance().setTapListener(mLongDistanceTapListener);

            if (mPoiClickListener == null) {
                mPoiClickListener = new PoiClickListener() {
                    @Override
                    public void handleBkgClick(int poiType, SearchPoi searchPoi, boolean isShowPopup) {
                        if (searchPoi == null) {
                            LogUtil.e(TAG, "handleBkgClick: searchPoi --> null");
                            return;
                        }
                        // The show type is recorded one-based, so an mBkgShowType of 0 is logged
                        // as "1".
                        UserOPController.getInstance().add("2.a.4", (searchPoi.mBkgShowType + 1) + "", null, null);
                        if (searchPoi.isBkgViaFastLabel) {
                            UserOPController.getInstance().add("2.a.a", "1", null, null);
                        }

                        // Add type "1" marks a nearby-search origin: addThroughNode then also
                        // stores category and brand for the via point, and on the limit it resets
                        // the search.
                        mViewContext.setAddApproachPoiType("1");
                        mNearbyBubbleController.setReGeoOverlayItem(null);
                        mNearbyBubbleController.hideRouteNearbySearchItemizedOverlay();
                        int verticalOffset = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_42dp);
                        StringBuffer strBuf = new StringBuffer();
                        String distanceStr = StringUtils.formatDistance(searchPoi.unCurPosDistance, strBuf);
                        String middleMessage = "距您" + strBuf.toString() + distanceStr + (searchPoi.mRouteCost == null ? "" : " " + searchPoi.mRouteCost);

                        String openTime = null;
                        // Open-time colour 1 selects the amber tone and any other value the red
                        // one. The text is wrapped in a font tag for the popup; with no open time
                        // openTime stays null.
                        String openTimeColor = (searchPoi.mShopOpenTimeColor == 1) ? "#DD9319" : "#F11934";
                        if (!TextUtils.isEmpty(searchPoi.mShopOpenTime)) {
                            openTime = "<font color='" + openTimeColor + "'>" + searchPoi.mShopOpenTime + "</font>";
                        }
                        String poiName = searchPoi == null ? "" : searchPoi.mName;
                        // This is the controller's shared ApproachPoint, so writing to it changes
                        // both what the bubble shows and what a later right-area tap adds.
                        ApproachPoint reGeoPoint = mNearbyBubbleController.getApproachPoint();
                        reGeoPoint.setUid(searchPoi.mUid == null ? "" : searchPoi.mUid);
                        reGeoPoint.setName(TextUtils.isEmpty(poiName) ? "地图上的点" : poiName);
                        // Converts the E6 longitude and latitude to Mercator through the MCx and
                        // MCy bundle keys. Without a view point the previous point of the shared
                        // object is kept.
                        if (searchPoi.mViewPoint != null) {
                            Bundle mapPoint = CoordinateTransformUtil.LLE62MC(searchPoi.mViewPoint.getLongitudeE6(), searchPoi.mViewPoint.getLatitudeE6());
                            Point point = new Point(mapPoint.getInt("MCx"), mapPoint.getInt("MCy"));
                            reGeoPoint.setPoint(point);
                        }
                        mNearbyBubbleController.showRouteNearbySearchPopup(mViewContext.getApplicationContext(), reGeoPoint, true, middleMessage, openTime,
                                verticalOffset, mApproachTapListener, 0, false);
                    }
                };
            }
        }
    }

    /**
     * @param mPoi 目标点
     */
    private void changeDestToGuidePoint(ApproachPoint mPoi) {
        if (mPoi == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "changeDestToGuidePoint,input is null !!!");
            }
            return;
        }
        RoutePlanNode mxNode = new RoutePlanNode();
        if (!TextUtils.isEmpty(mPoi.getName())) {
            mxNode.setName(mPoi.getName());
        }
        if (!TextUtils.isEmpty(mPoi.getUid())) {
            mxNode.setUID(mPoi.getUid());
        }

        GeoPoint llPoi = mc2ll(mPoi.getPoint());
        if (llPoi != null) {
            mxNode.setGeoPoint(llPoi);
        }
        mxNode.setFrom(2);
        mxNode.setNodeType(2);
        mViewContext.changeDest(mxNode, 36);
    }

    /**
     * Converts an integer Mercator point to an E6 longitude/latitude GeoPoint using the LLx and
     * LLy keys of the returned bundle; a null input gives null.
     */
    private static GeoPoint mc2ll(Point point) {
        if (point == null) {
            return null;
        }
        final Bundle ret = CoordinateTransformUtil.MC2LLE6(point.getIntX(), point.getIntY());
        GeoPoint geoPoint = new GeoPoint();
        geoPoint.setLongitudeE6(ret.getInt("LLx"));
        geoPoint.setLatitudeE6(ret.getInt("LLy"));
        return geoPoint;
    }


    /**
     * Calculation events can arrive on any thread. On the main thread they are handled at once;
     * otherwise they are posted to it. This keeps handleCalcEvent and refreshUI on the main
     * thread, though a posted event may run after a later event that was handled directly.
     */
    private void initCalcEventListener() {
        if (mCalcEventListener == null) {
            mCalcEventListener = new OnCalcEventListener() {
                @Override
                public void onEvent(final int what, final int arg1, final int arg2, final Object obj) {
                    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                        handleCalcEvent(what, arg1, arg2, obj);
                    } else {
                        BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("handleCalcEvent-" + TAG, null) {
                            @Override
                            protected String execute() {
                                handleCalcEvent(what, arg1, arg2, obj);
                                return null;
                            }
                        }, new BNWorkerConfig(100, 0));
                    }
                }
            };
        }
    }

    /**
     * Each callback fires when one panel has built a view layer and replays the current state into
     * that panel alone. The loading view gets LOADING or TAB_SUCCESS based on the calculation
     * state. The normal view gets any state except INVALID and LOADING, and the delayed view gets
     * only ALL_SUCCESS or YAWING_SUCCESS.
     */
    private void initPanelStateChangeListener() {
        if (mPanelStateChangeListener == null) {
            mPanelStateChangeListener = new OnPanelStateChangeListener() {
                @Override
                public void onLoadingViewInitStateChange(Panel panel) {
                    if (mViewContext.getCalcRouteState() == CalcRouteState.CALC_ROUTE_LOADING) {
                        enterSinglePanelState(panel, PageState.LOADING);
                    } else if (mViewContext.getCalcRouteState() == CalcRouteState.CALC_ROUTE_TAB_SUCCESS) {
                        enterSinglePanelState(panel, PageState.TAB_SUCCESS);
                    }
                }

                @Override
                public void onNormalViewInitStateChange(Panel panel) {
                    if (mViewContext.getPageState() != PageState.INVALID
                            && mViewContext.getPageState() != PageState.LOADING) {
                        enterSinglePanelState(panel, mViewContext.getPageState());
                    }
                }

                @Override
                public void onDelayViewInitStateChange(Panel panel) {
                    if (mViewContext.getPageState() == PageState.ALL_SUCCESS
                            || mViewContext.getPageState() == PageState.YAWING_SUCCESS) {
                        enterSinglePanelState(panel, mViewContext.getPageState());
                    }
                }
            };
        }
    }

    /**
     * Reverse-geocode replies carry the calculation id that was current when the request was sent.
     */
    private void initGeoSearchListener() {
        if (mReGeoSearchCallback == null) {
            mReGeoSearchCallback = new ReGeoSearchCallback() {
                @Override
                public void onSuccess(final int lastCalcRouteId, final int type, final Point showMapPoint,
                                      final String reGeodetailInfo) {
                    if (mNearbyBubbleController == null) {
                        return;
                    }
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "ReGeoSearchCallback.onSuccess --> curCalcRouteId = "
                                + (mViewContext == null ? -1 : mViewContext.getCalcRouteId()) + ", lastCalcRouteId = " + lastCalcRouteId);
                    }
                    // Replies for an older route calculation, or that arrive while the page is
                    // loading, are dropped, so a stale address cannot fill a bubble on a new
                    // result.
                    if (mViewContext != null && mViewContext.getCalcRouteId() != lastCalcRouteId) {
                        return;
                    }
                    if (mViewContext != null && mViewContext.isPageLoading()) {
                        return;
                    }
                    BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("RouteResultViewController-regeo", null) {
                        @Override
                        protected String execute() {
                            // The id is checked again on the main thread, because a new
                            // calculation can start between the reply and the posted task.
                            if (mViewContext != null && mViewContext.getCalcRouteId() != lastCalcRouteId) {
                                return null;
                            }

                            ApproachPoint mTapPoi = mNearbyBubbleController.getApproachPoint();
                            // An empty address falls back to the generic placeholder name.
                            mTapPoi.setName((TextUtils.isEmpty(reGeodetailInfo)) ? "地图上的点" : reGeodetailInfo);
                            mTapPoi.setPoint(showMapPoint);
                            BNPoiSearchController.getInstance().clearBkgFocusState();
                            mNearbyBubbleController.showRouteNearbySearchPopup(mViewContext.getApplicationContext(),
                                    true, mTapPoi, true, mApproachTapListener, 3);
                            return null;
                        }
                    }, new BNWorkerConfig(3, 0));
                }

                @Override
                public void onFailed(int fromType, int errorType, int errorCode, String errorMsg) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "BNRRSearchController.sendReGeoRequest,onFailed,errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                    if (mNearbyBubbleController != null) {
                        mNearbyBubbleController.hideRouteNearbySearchItemizedOverlay();
                    }
                    TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), BNStyleManager.getString(R.string.nsdk_route_result_regeo_without_result));
                }
            };
        }
    }

    /**
     * Type 1 carries map-layer taps and type 2 carries gestures. Each map-layer case first checks
     * for a missing context, a forbidden base map and an open UGC page.
     */
    private void initBNMapObserver() {
        if (mBNMapObserver == null) {
            mBNMapObserver = new BNMapObserver() {
                @Override
                public void update(BNSubject subject, int type, int eventType, Object eventObj) {
                    // 地图图层事件
                    if (1 == type) {
                        switch (eventType) {
                            // Logged as a POI background-layer tap: the MapItem goes to
                            // BNPoiSearchController together with mPoiClickListener.
                            case 265:
                                if (mViewContext == null) return;
                                if (isForbidClickBaseMap()) return;
                                if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                                    if (LogUtil.LOGGABLE) {
                                        LogUtil.e(TAG, "EVENT_CLICKED_POI_BKG_LAYER --> ugc detail page is showing!!!");
                                    }
                                    UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                                    mScreenPanel.hideUgcDetailView();
                                    return;
                                }
                                BNPoiSearchController.getInstance().handleBkgClick((MapItem) eventObj, mPoiClickListener);
                                break;
                            // Logged as a route tap. A tap on the route already selected only
                            // clears overlay focus. Otherwise isClickUpdate is cleared so the
                            // switch goes through the ViewContext, the switch is counted, and
                            // full-map mode is left. Example: current index 0, tapped item 1, so
                            // the page switches to route 1.
                            case 514:
                                if (mViewContext == null) return;
                                if (isForbidClickBaseMap()) return;
                                if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                                    if (LogUtil.LOGGABLE) {
                                        LogUtil.e(TAG, "EVENT_CLICKED_ROUTE --> ugc detail page is showing!!!");
                                    }
                                    UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                                    mScreenPanel.hideUgcDetailView();
                                    return;
                                }
                                isClickUpdate = true;
                                if (eventObj != null) {
                                    MapItem item = (MapItem) eventObj;
                                    if (mViewContext.getCurRouteIndex() == item.mItemID) {
                                        NavOverlayManager overlayManager = NavOverlayManager.getInstance();
                                        overlayManager.clearFocus();
                                        return;
                                    }
                                    isClickUpdate = false;
                                    changeToRouteManual(item.mItemID);
                                    mStatItem.mSwitchRouteCount++;
                                    UserOPController.getInstance().add("2.4", String.valueOf(item.mItemID), "2", null);
                                    if (mViewModel != null && mViewModel.isInBaseMapMode()) {
                                        exitBaseMapMode();
                                    }
                                }
                                break;
                            // UGC item taps are ignored on the future-travel page. A MapItem opens
                            // the full UGC view with its bundle parameters and the fromUgc flag
                            // set.
                            case 515:
                                if (mViewContext == null) return;
                                if (isForbidClickBaseMap()) return;
                                if (mViewContext != null && mViewContext.getPageType() == PageType.FUTURE_TRAVEL)
                                    return;
                                if (LogUtil.LOGGABLE) {
                                    LogUtil.e(TAG, "update: TYPE_MAP_VIEW --> EVENT_CLICKED_ROUTE_UGC_ITEM");
                                }
                                if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                                    if (LogUtil.LOGGABLE) {
                                        LogUtil.e(TAG, "EVENT_CLICKED_ROUTE_UGC_ITEM --> ugc detail page is showing!!!");
                                    }
                                    UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                                    mScreenPanel.hideUgcDetailView();
                                    return;
                                }
                                if (eventObj instanceof MapItem) {
                                    MapItem mapItem = (MapItem) eventObj;
                                    showUgcEventFullView(mapItem.mUid, true, mapItem.mBundleParams, true);
                                }
                                break;
                            // Through-node tap: the item id is one-based within the approach node
                            // list, so item 1 reads node 0. The node's name and uid fill the
                            // shared approach point, with the placeholder used for a missing name.
                            case 517:
                                if (mViewContext == null) return;
                                if (isForbidClickBaseMap()) return;
                                if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                                    if (LogUtil.LOGGABLE) {
                                        LogUtil.e(TAG, "EVENT_CLICKED_THROUGH_NODE_LAYER --> ugc detail page is showing!!!");
                                    }
                                    UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                                    mScreenPanel.hideUgcDetailView();
                                    return;
                                }
                                LogUtil.e(TAG, "update: TYPE_MAP_VIEW --> EVENT_CLICKED_THROUGH_NODE_LAYER");
                                if (eventObj != null) {
                                    Bundle bundle = (Bundle) eventObj;
                                    if (bundle.getSerializable("item") != null) {
                                        MapItem thorughNodeItem = (MapItem) bundle.getSerializable("item");
                                        if (mNearbyBubbleController == null) {
                                            return;
                                        }
                                        mNearbyBubbleController.setReGeoOverlayItem(null);
                                        mNearbyBubbleController.hideRouteNearbySearchItemizedOverlay();
                                        ApproachPoint approachPoint = mNearbyBubbleController.getApproachPoint();
                                        approachPoint.setPoint(new Point(thorughNodeItem.mLongitudeMc, thorughNodeItem.mLatitudeMc));
                                        int curTempNodeIndex = thorughNodeItem.mItemID - 1;
                                        BNRRRouteSearchParam routeSearchParam = mViewContext.getSearchParam();
                                        if (null != routeSearchParam && null != routeSearchParam.getApproachNodeList()) {
                                            RoutePlanNode tempNode = routeSearchParam.getApproachNodeList().get(curTempNodeIndex);
                                            String poiName = tempNode.getName();
                                            approachPoint.setName(TextUtils.isEmpty(poiName) ? "地图上的点" : poiName);
                                            approachPoint.setUid(tempNode.getUID());
                                        }
                                        BNPoiSearchController.getInstance().clearBkgFocusState();
                                        mNearbyBubbleController.showRouteNearbySearchPopup(mViewContext.getApplicationContext(), approachPoint, false,
                                                mApproachTapListener, 1, true);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // 手势事件
                    if (2 == type) {
                        switch (eventType) {
                            case 515:
                                if (isForbidClickBaseMap()) return;
                                break;
                            // Long press: only a single-pointer ACTION_DOWN counts. The screen
                            // point becomes a map point, and a placeholder bubble with a marker
                            // appears at once. A reverse-geocode request tagged with the current
                            // calculation id then fills in the name. Here the UGC guard returns
                            // without closing the page.
                            case 517:
                                LogUtil.e(TAG, "update: TYPE_GESTURE --> EVENT_LONGPRESS");
                                if (isForbidClickBaseMap()) return;
                                if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                                    if (LogUtil.LOGGABLE) {
                                        LogUtil.e(TAG, "EVENT_LONGPRESS --> ugc detail page is showing!!!");
                                    }
                                    return;
                                }
                                if (eventObj == null) return;
                                MotionEvent event = (MotionEvent) eventObj;
                                if (event.getPointerCount() > 1
                                        || event.getAction() != MotionEvent.ACTION_DOWN) {
                                    return;
                                }
                                int x = (int) event.getX();
                                int y = (int) event.getY();

                                LogUtil.e(TAG, "update: TYPE_GESTURE --> x = " + x + ", y = " + y);
                                Point regeoPoint = NavOverlayManager.getInstance().screenToMapPoint(x, y);
                                if (regeoPoint == null) return;
                                // Add type "3" marks a point picked by long press.
                                mViewContext.setAddApproachPoiType("3");
                                ApproachPoint approachPoint = mNearbyBubbleController.getApproachPoint();
                                approachPoint.setPoint(regeoPoint);
                                approachPoint.setName("正在获取地址...");
                                approachPoint.setUid("");
                                NavOverlayItem overlayItem = new NavOverlayItem(regeoPoint, "reGeoPt", "");
                                Drawable mPoiMarker = BNStyleManager.getDrawable(R.drawable.nsdk_drawable_route_result_regeo_poiont);
                                overlayItem.setMarker(mPoiMarker);
                                mNearbyBubbleController.setReGeoOverlayItem(overlayItem);
                                BNPoiSearchController.getInstance().clearBkgFocusState();
                                mNearbyBubbleController.showRouteNearbySearchPopup(mViewContext.getApplicationContext(),
                                        approachPoint, true, mApproachTapListener, 3);
                                new BNRRSearchController().sendReGeoRequest(mViewContext.getCalcRouteId(), regeoPoint, mReGeoSearchCallback);
                                UserOPController.getInstance().add("2.j.4");
                                break;
                            default:
                                break;
                        }
                    }
                }
            };

            if (mViewContext != null) {
                mViewContext.setNavMapObserver(mBNMapObserver);
            }
        }
    }

    /**
     * Each handler stops when there is no context or the base map is blocked, and most then close
     * an open UGC detail page instead of acting.
     */
    private void initBMMapViewEventListener() {
        if (mBMMapViewEventListener == null) {
            mBMMapViewEventListener = new MapClickListener() {
                @Override
                public void onMapClickedPoiObj(int focusLevel, int poiType, int resultType, int poiIndex, String strUid, String strName, Point clickPoint) {
                    if (mViewContext == null) return;
                    if (isForbidClickBaseMap()) return;
                    if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onMapClickedPoiObj --> ugc detail page is showing!!!");
                        }
                        UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                        mScreenPanel.hideUgcDetailView();
                        return;
                    }
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onMapClickedPoiObj nType:" + resultType);
                    }
                    // Only result types 3 and 5000 open a bubble; other types are ignored. The
                    // earlier regeo marker and background focus are cleared first, so only one
                    // bubble remains.
                    if (3 == resultType || 5000 == resultType) {
                        mNearbyBubbleController.setReGeoOverlayItem(null);
                        BNPoiSearchController.getInstance().clearBkgFocusState();
                        mNearbyBubbleController.hideRouteNearbySearchItemizedOverlay();
                        mNearbyBubbleController.focusRoutePoi(poiIndex);
                        ApproachPoint approachPointPoi = mNearbyBubbleController.getApproachPoint();
                        approachPointPoi.setPoint(clickPoint);
                        approachPointPoi.setName(TextUtils.isEmpty(strName) ? "地图上的点" : strName);
                        // The placeholder is set first and then replaced by the station name only
                        // when the name is empty and the POI type matches the constant.
                        if (TextUtils.isEmpty(strName) && poiType == NOCOOPERATE_GAS) {
                            approachPointPoi.setName("加油站");
                        }
                        approachPointPoi.setUid(strUid);

                        // For 5000, focus level 1, or level 3 with the cloud flag enabled, opens
                        // the destination-guide popup and sets add type "6". Any other level gets
                        // a regular bubble. Result type 3 always gets a regular bubble with a
                        // different last argument.
                        if (5000 == resultType) {
                            if (focusLevel == 1 || (CloudlConfigDataModel.getInstance().isEnableUseRecomJudge() && focusLevel == 3)) {
                                mViewContext.setAddApproachPoiType("6");
                                mNearbyBubbleController.showDestGuidePopup(mViewContext.getActivity(),
                                        approachPointPoi, mApproachTapListener, 5);
                            } else {
                                mNearbyBubbleController.showRouteNearbySearchPopup(mViewContext.getActivity(),
                                        approachPointPoi, true, mApproachTapListener, 2);
                            }
                        } else {
                            mNearbyBubbleController.showRouteNearbySearchPopup(mViewContext.getActivity(),
                                    approachPointPoi, true, mApproachTapListener, 1);
                        }

                        if (5000 == resultType) {
                            NavOverlayManager overlayManager = NavOverlayManager.getInstance();
                            overlayManager.clearFocus();
                        }

                        UserOPController.getInstance().add("2.j.5");
                    }
                }

                @Override
                public void onMapClickedRouteObj(String routeManName, int routeIndex) {
                    if (mViewContext == null) return;
                    if (isForbidClickBaseMap()) return;
                    if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onMapClickedRouteObj --> ugc detail page is showing!!!");
                        }
                        UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                        mScreenPanel.hideUgcDetailView();
                        return;
                    }
                    isClickUpdate = true;
                    // Only "mcar" route objects switch routes, and their routeIndex is one-based.
                    // Example: routeIndex 2 against a current index 1 is the same route, so only
                    // focus is cleared. Other names only leave full-map mode, and isClickUpdate
                    // stays true.
                    if ("mcar".equals(routeManName)) {
                        if (mViewContext.getCurRouteIndex() == routeIndex - 1) {
                            NavOverlayManager overlayManager = NavOverlayManager.getInstance();
                            overlayManager.clearFocus();
                            return;
                        }
                        isClickUpdate = false;
                        changeToRouteManual(routeIndex - 1);
                        mStatItem.mSwitchRouteCount++;
                        UserOPController.getInstance().add("2.4", String.valueOf(mViewContext.getCurRouteIndex()), "2", null);
                    }
                    if (mViewModel.isInBaseMapMode()) {
                        exitBaseMapMode();
                    }

                }

                @Override
                public void onMapClickedItem(int layerType, Point clickPoint, int nodeIndex) {
                    if (mViewContext == null) return;
                    if (isForbidClickBaseMap()) return;
                    NavOverlayManager overlayManager = NavOverlayManager.getInstance();
                    overlayManager.clearFocus();
                }

                @Override
                public void onMapClickedRouteLabelObj(String strUid, int nRouteIndex) {
                    if (mViewContext == null) return;
                    if (isForbidClickBaseMap()) return;
                    if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onMapClickedRouteLabelObj --> ugc detail page is showing!!!");
                        }
                        UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                        mScreenPanel.hideUgcDetailView();
                        return;
                    }
                    isClickUpdate = true;
                    changeToRouteManual(nRouteIndex);
                }

                @Override
                public void onMapReGeoPoiClick(Point clickPoint) {
                    if (mViewContext == null) return;
                    if (isForbidClickBaseMap()) return;
                    if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onMapReGeoPoiClick --> ugc detail page is showing!!!");
                        }
                        UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                        mScreenPanel.hideUgcDetailView();
                        return;
                    }
                    ApproachPoint tapPoi = mNearbyBubbleController.getApproachPoint();
                    tapPoi.setPoint(clickPoint);
                    tapPoi.setName("正在获取地址...");
                    tapPoi.setUid("");
                    NavOverlayItem overlayItem = new NavOverlayItem(clickPoint, "reGeoPt", "");
                    Drawable mPoiMarker = mViewContext.getActivity().getResources().getDrawable(R.drawable.nsdk_drawable_route_result_regeo_poiont);
                    overlayItem.setMarker(mPoiMarker);
                    mNearbyBubbleController.setReGeoOverlayItem(overlayItem);
                    BNPoiSearchController.getInstance().clearBkgFocusState();
                    mNearbyBubbleController.showRouteNearbySearchPopup(mViewContext.getActivity(),
                            tapPoi, true, mApproachTapListener, 3);
                    new BNRRSearchController().sendReGeoRequest(mViewContext.getCalcRouteId(), clickPoint, mReGeoSearchCallback);
                    UserOPController.getInstance().add("2.j.4");
                }

                @Override
                public void onMapPoiMarkerClick(String poiUid, String poiName, Point containPoi) {
                    if (mViewContext == null) return;
                    if (isForbidClickBaseMap()) return;
                    if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onMapPoiMarkerClick --> ugc detail page is showing!!!");
                        }
                        UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                        mScreenPanel.hideUgcDetailView();
                        return;
                    }

                    UserOPController.getInstance().add("2.j.5");
                    ApproachPoint poiPoint = mNearbyBubbleController.getApproachPoint();
                    poiPoint.setPoint(containPoi);
                    poiName = poiName.replaceAll("\\\\", "");
                    poiPoint.setName(TextUtils.isEmpty(poiName) ? "地图上的点" : poiName);
                    poiPoint.setUid(poiUid);
                    //mc2ll
                    Bundle ret = CoordinateTransformUtil.MC2LLE6(containPoi.getIntX(), containPoi.getIntY());

                    GeoPoint geoPoint = new GeoPoint();
                    geoPoint.setLongitudeE6(ret.getInt("LLx"));
                    geoPoint.setLatitudeE6(ret.getInt("LLy"));
                    // A marker that is already an unpassed approach POI opens no new bubble, which
                    // stops the same place being offered twice.
                    if (BNApproachPoiManager.INSTANCE.isContainInUnPassedApproachPoiList(geoPoint)) {
                        return;
                    }
                    NavOverlayItem overlayItem = new NavOverlayItem(containPoi, "poiPt", "");
                    Drawable mPoiMarker = mViewContext.getActivity().getResources().getDrawable(R.drawable.nsdk_drawable_route_result_regeo_poiont);
                    overlayItem.setMarker(mPoiMarker);
                    // Add type "4" marks a POI chosen from a map marker.
                    mViewContext.setAddApproachPoiType("4");
                    mNearbyBubbleController.setReGeoOverlayItem(overlayItem);
                    BNPoiSearchController.getInstance().clearBkgFocusState();
                    mNearbyBubbleController.showRouteNearbySearchPopup(mViewContext.getActivity(),
                            poiPoint, true, mApproachTapListener, 3);
                }

                @Override
                public void onMapFavouritePoiClick(String poiId, String favKey, Point point) {
                    if (mViewContext == null) return;
                    if (isForbidClickBaseMap()) return;
                    if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onMapFavouritePoiClick --> ugc detail page is showing!!!");
                        }
                        UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                        mScreenPanel.hideUgcDetailView();
                        return;
                    }

                    // A favourite missing from the local store ends the handler before the user-op
                    // event is recorded.
                    FavSyncPoi favPoi = FavoritePois.getPoiInstance().getFavPoiInfo(favKey);
                    if (favPoi == null) {
                        return;
                    }
                    ApproachPoint poiPoint = mNearbyBubbleController.getApproachPoint();
                    if (poiPoint != null) {
                        poiPoint.setPoint(point);
                        poiPoint.setName(TextUtils.isEmpty(favPoi.poiName) ? "地图上的点" : favPoi.poiName);
                        poiPoint.setUid(favPoi.poiId);
                        BNPoiSearchController.getInstance().clearBkgFocusState();
                        mNearbyBubbleController.showRouteNearbySearchPopup(mViewContext.getActivity(),
                                poiPoint, true, mApproachTapListener, 4);
                    }
                    UserOPController.getInstance().add("2.j.5");
                }

                @Override
                public void onMapClickedBackground(int x, int y) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onMapClickedBackground --> click base map!!!");
                    }
                    if (ForbidDaulClickUtils.isFastDoubleClick(300)) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("FastDoubleClick", "onMapClickedBackground,FastDoubleClick");
                        }
                        return;
                    }
                    if (mViewContext == null) return;
                    if (isForbidClickBaseMap()) return;
                    if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onMapClickedBackground --> ugc detail page is showing!!!");
                        }
                        UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                        mScreenPanel.hideUgcDetailView();
                        return;
                    }
                    if (mCenterPanel != null) {
                        NavOverlayManager overlayManager = NavOverlayManager.getInstance();
                        if (overlayManager.isDetailBubbleShowing()) {
                            mCenterPanel.hideLongDistanceDetailBubble();
                            return;
                        }
                    }
                    if (mNearbyBubbleController != null) {
                        mNearbyBubbleController.setReGeoOverlayItem(null);
                        if (mNearbyBubbleController.hasPopupWindow()) {
                            mNearbyBubbleController.setReGeoOverlayItem(null);
                            mNearbyBubbleController.hideRouteNearbySearchItemizedOverlay();
                            mNearbyBubbleController.showThroughNode(mViewContext.getApplicationContext(), mApproachTapListener);
                        } else {
                            if (mViewContext.getPageState() != PageState.INVALID
                                    && mViewContext.getPageState() != PageState.LOADING
                                    && mViewContext.getPageState() != PageState.TAB_SUCCESS) {
                                changeMapStatus();
                            }
                        }
                    }
                    // Reached only when none of the earlier steps returned, so background POI
                    // focus is cleared only after a real background action.
                    BNPoiSearchController.getInstance().clearBkgFocusState();
                }

                @Override
                public void onMapClickedOPPoiEventMapObj(String eventKey, Point point) {
                    if (mViewContext == null) return;
                    if (isForbidClickBaseMap()) return;
                    if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onMapClickedOPPoiEventMapObj --> ugc detail page is showing!!!");
                        }
                        UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                        mScreenPanel.hideUgcDetailView();
                        return;
                    }
                    BNMapProxy.clickRouteBlockIcon(eventKey, point);
                }

                // Traffic UGC taps open the full UGC view with no bundle and the fromUgc flag
                // cleared.
                @Override
                public void onMapClickedTrafficUgcEventMapObj(String strUid, boolean showFullDetail) {
                    if (mViewContext == null) return;
                    if (isForbidClickBaseMap()) return;
                    if (mScreenPanel != null && mScreenPanel.isShowUgcDetailPage()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "onMapClickedTrafficUgcEventMapObj --> ugc detail page is showing!!!");
                        }
                        UserOPController.getInstance().add("3.u.2.9", "4", "1", null);
                        mScreenPanel.hideUgcDetailView();
                        return;
                    }
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onMapClickedTrafficUgcEventMapObj strUid: " + strUid);
                    }
                    UserOPController.getInstance().add("2.j.6");
                    showUgcEventFullView(strUid, showFullDetail, null, false);
                }

                @Override
                public void onMapAnimationFinish() {
                    if (mViewContext == null) return;
                    if (mViewContext.isPageLoading()) {
                        return;
                    }
                    if (mCenterPanel != null) {
                        mCenterPanel.calculateScaleLength();
                    }
                    if (mViewContext != null) {
                        NavLongDistanceController.getInstance().onMapLevelChanged(mViewContext.getApplicationContext());
                    }
                }
            };

            if (mViewContext != null) {
                mViewContext.setBMMapViewEventListener(mBMMapViewEventListener);
            }
        }
    }

    /**
     * Blocks base-map taps when there is no context, while the page is loading, or after a failed
     * route calculation; every other state allows them.
     */
    private boolean isForbidClickBaseMap() {
        if (mViewContext == null) return true;
        if (mViewContext.isPageLoading()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "isForbidClickBaseMap --> isPageLoading = " + mViewContext.isPageLoading());
            }
            return true;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isForbidClickBaseMap --> calcRouteState = " + mViewContext.getCalcRouteState());
        }
        if (mViewContext.getCalcRouteState() == CalcRouteState.CALC_ROUTE_FAIL) {
            return true;
        }
        return false;
    }

    /**
     * Compares sizes in an orientation-free form: the longer side is realWidth and the shorter
     * side realHeight. The model stores them swapped, width as the shorter side. Example:
     * 1080x1920 and 1920x1080 both store 1080 and 1920, so rotation alone does not fire.
     */
    private void initLayoutChangeListener() {
        mLayoutSizeChangeListener = new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                View centerRootView;

                int width = right - left;
                int height = bottom - top;
                int realWidth = Math.max(width, height);
                int realHeight = Math.min(width, height);
                if (mCenterPanel != null && mCenterPanel.getRootView() != null
                        && mCenterPanel.getRootView().getParentView() != null) {
                    centerRootView = mCenterPanel.getRootView().getParentView();
                } else {
                    centerRootView = null;
                }
                if (centerRootView == null || mViewModel == null) {
                    return;
                }

                // Zero sizes and unchanged sizes are ignored, so only real size changes reach the
                // panels.
                if (realHeight == 0 || realWidth == 0
                        || (realHeight == mViewModel.getCenterRootViewWidth()
                        && realWidth == mViewModel.getCenterRootViewHeight())) {
                    return;
                }

                mViewModel.setCenterRootViewWidth(realHeight);
                mViewModel.setCenterRootViewHeight(realWidth);
                //判断是否有navibar
                ScreenUtil.getInstance().setNavibarShown((ScreenUtil.getInstance().getAbsoluteHeight() - realWidth) != 0);

                // Posted to run after the current layout pass, so the panels read their new sizes
                // and the visible range is updated with the current full-map flag.
                centerRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        onSizeChanged();
                        if (mViewContext != null) {
                            final boolean baseMapState = mViewModel != null && mViewModel.isInBaseMapMode();
                            mViewContext.onScreenShowRangeChange(baseMapState);
                        }
                    }
                });
            }
        };
    }

    /**
     * Does nothing before onReady has built the center panel, so a size change before then is not
     * seen.
     */
    private void registerLayoutChangeListener() {
        if (mCenterPanel != null && mCenterPanel.getRootView() != null
                && mCenterPanel.getRootView().getParentView() != null) {
            mCenterPanel.getRootView().getParentView().addOnLayoutChangeListener(mLayoutSizeChangeListener);
        }
    }

    /**
     * Must remove the same listener object that onShow attached; onHide calls this.
     */
    private void unRegisterLayoutChangeListener() {
        if (mCenterPanel != null && mCenterPanel.getRootView() != null
                && mCenterPanel.getRootView().getParentView() != null) {
            mCenterPanel.getRootView().getParentView().removeOnLayoutChangeListener(mLayoutSizeChangeListener);
        }
    }

    /**
     * Called from the posted layout callback with presenters looked up by panel; a missing
     * presenter is skipped.
     */
    private void onSizeChanged() {
        for (Panel panel : Panel.values()) {
            PanelPresenter presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onSizeChanged();
            }
        }
    }

    /**
     * @param state 需要加载的状态
     */
    private void enterAllPanelState(PageState state) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "enterAllPanelState --> pageState = " + state);
        }
        if (mViewContext != null) {
            mViewContext.setPageState(state);
        }
        for (Panel panel : Panel.values()) {
            if (panel == Panel.INVALID) {
                continue;
            }
            enterSinglePanelState(panel, state);
        }
    }

    /**
     * @param state
     *      需要进入的状态
     */
    private void enterSinglePanelState(Panel panel, PageState state) {
        if(LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "enterSinglePanelState --> panel = " + panel + ", pageState = " + state);
        }

        PanelInitState panelInitState = mViewContext.getPanelState(panel);
        PageType pageType = mViewContext.getPageType();

        PanelPresenter panelPresenter = getPanelPresenter(panel);
        if (panelPresenter == null) {
            return;
        }
        if (!panelInitState.isLoadingViewInit()) {
            return;
        }

        if (panel == Panel.HEAD_PANEL) {
            startEnterPageState(state);
        }
        // The isLoadingViewInit check repeats the guard above and is always true at this point.
        if (panelInitState.isLoadingViewInit() && state == PageState.LOADING) {
            panelPresenter.enterState(pageType, state);
            if (mSceneCallback != null && mSceneCallback.getStatus() != PageScrollStatus.BOTTOM) {
                mSceneCallback.updateStatus(PageScrollStatus.BOTTOM, false);
            }
            setScrollAvailable(false);
            if (panel == Panel.SCREEN_PANEL) {
                endEnterPageState(state);
            }
            return;
        }

        // A non-loading state sent before the normal view exists changes nothing here, so only the
        // panel state listener can apply it later.
        if (panelInitState.isNormalViewInit() && state != PageState.LOADING
                && state != PageState.INVALID) {
            panelPresenter.enterState(pageType, state);
            // The screen panel's PART_SUCCESS calls endEnterPageState, and through
            // onPartShowComplete that is the only path to ALL_SUCCESS.
            if (panel == Panel.SCREEN_PANEL) {
                endEnterPageState(state);
            }
            setScrollAvailable(state != PageState.FAILURE && mViewContext.getPageType() != PageType.FUTURE_TRAVEL);
            if (mSceneCallback != null) {
                mSceneCallback.updateStatus(PageScrollStatus.BOTTOM, false);
            }
        }

        if (PerformStatItem.sUserTest) {
            if (state == PageState.PART_SUCCESS || state == PageState.TAB_SUCCESS) {
                BNPerformMonitor.getInstance().addTime("route_result_update_success_state_tmp");
            }
        }
    }

    /**
     * Filled only when logging is on, so endEnterPageState finds no start time in release builds
     * and logs nothing.
     */
    private HashMap<PageState, Long> mStateEnterStartTimeMap = new HashMap<>();

    /**
     * Only records the start time; every state case is empty.
     */
    private void startEnterPageState(PageState state) {
        if (LogUtil.LOGGABLE) {
            mStateEnterStartTimeMap.put(state, System.currentTimeMillis());
        }
        switch (state) {
            case LOADING:
                break;
            case PART_SUCCESS:
                break;
            case ALL_SUCCESS:
                break;
            case FAILURE:
                break;
            case TAB_SUCCESS:
                break;
            case YAWING_SUCCESS:
                break;
            default:
        }
    }

    /**
     * Logs how long a state took from head to screen panel. PART_SUCCESS also schedules the move
     * to ALL_SUCCESS.
     */
    private void endEnterPageState(PageState state) {
        if (LogUtil.LOGGABLE && mStateEnterStartTimeMap.containsKey(state)) {
            long startTime = mStateEnterStartTimeMap.get(state);
            long endTime = System.currentTimeMillis();
            RouteResultUtils.log(TAG, "endEnterPageState", "enter " + state.name() + " cost " + (endTime - startTime) + "ms");
        }
        switch (state) {
            case LOADING:
                break;
            case PART_SUCCESS:
                onPartShowComplete();
                break;
            case ALL_SUCCESS:
                break;
            case FAILURE:
                break;
            case TAB_SUCCESS:
                break;
            case YAWING_SUCCESS:
                break;
            default:
        }
    }

    /**
     * 初始化action监听
     */
    private void initGlobalApiExecutor() {
        if (mGlobalApiExecutor == null) {
            mGlobalApiExecutor = new IApiExecutor() {
                @Override
                public void executeApi(Api api) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, getName() + ".executeApi --> api = " + api);
                    }
                    if (api == null) return;
                    ApiParam apiParam = api.getParam();
                    switch (api.getApiType()) {
                        case 1:
                            enterBaseMapMode();
                            break;
                        case 2:
                            exitBaseMapMode();
                            break;
                        case 3:
                            if (apiParam != null && !apiParam.isArgsEmpty()) {
                                if (apiParam.args[0] instanceof Integer) {
                                    int routeIndex = (int) apiParam.args[0];
                                    changeToRouteManual(routeIndex);
                                }
                            }
                            break;
                        case 4:
                            resetRouteSearch(apiParam);
                            break;
                        case 5:
                            updateStatus(apiParam);
                            break;
                        case 8:
                            if (mNearbyBubbleController != null) {
                                mNearbyBubbleController.hideRouteNearbySearchItemizedOverlay();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public ApiResult executeApiWithCallback(Api api) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, getName() + ".executeApi --> api = " + api);
                    }
                    // An unknown type or a null api returns null, just like a missing scene
                    // callback does for type 6.
                    if (api == null) return null;
                    switch (api.getApiType()) {
                        case 6:
                            return getScrollStatus();
                        case 7:
                            Object result = isCouldEntryDrivingModeWhenResume();
                            return new ApiResult(result);
                        default:
                            break;
                    }
                    return null;
                }

                @Override
                public String getName() {
                    return TAG + "_ApiExecutor";
                }
            };
        }
        // Runs on every call, also when the executor already exists, and is keyed by this class so
        // onDestroy can unregister it.
        mViewContext.registerApiExecutor(RouteResultViewController.class, mGlobalApiExecutor);
    }

    /**
     * Reuses an existing module center but initialises it again with the current context.
     */
    private void initModuleCenter() {
        if (mModuleCenter == null) {
            mModuleCenter = new BNRRModuleCenter();
        }
        mModuleCenter.init(mViewContext);
    }

    /**
     * The head panel gets the full module map and the other panels get their own maps. onCreate
     * runs only after all four presenters exist, so a presenter's onCreate can reach the others
     * through this controller.
     */
    private void initPanel() {
        if (mModuleCenter == null) return;

        HeadPanelView headPanelView = new HeadPanelView(mViewContext);
        mHeadPanel =
                new HeadPanelPresenter(headPanelView, mModuleCenter.getTotalModuleMap());

        CenterPanelView centerPanelView = new CenterPanelView(mViewContext);
        mCenterPanel =
                new CenterPanelPresenter(centerPanelView, mModuleCenter.getCenterPanelModuleMap());

        BottomPanelView bottomPanelView = new BottomPanelView(mViewContext);
        mBottomPanel =
                new BottomPanelPresenter(bottomPanelView, mModuleCenter.getBottomPanelModuleMap());

        ScreenPanelView screenPanelView = new ScreenPanelView(mViewContext);
        mScreenPanel =
                new ScreenPanelPresenter(screenPanelView, mModuleCenter.getScreenPanelModuleMap());

        mHeadPanel.onCreate();
        mCenterPanel.onCreate();
        mBottomPanel.onCreate();
        mScreenPanel.onCreate();
    }

    @Override
    public View getHeadPanelView() {
        if (mHeadPanel != null && mHeadPanel.getRootView() != null) {
            return mHeadPanel.getRootView().getParentView();
        }
        return null;
    }

    @Override
    public View getCenterPanelView() {
        if (mCenterPanel != null && mCenterPanel.getRootView() != null) {
            return mCenterPanel.getRootView().getParentView();
        }
        return null;
    }

    @Override
    public View getBottomPanelView() {
        if (mBottomPanel != null && mBottomPanel.getRootView() != null) {
            return mBottomPanel.getRootView().getParentView();
        }
        return null;
    }

    @Override
    public View getScreenPanelView() {
        if (mScreenPanel != null && mScreenPanel.getRootView() != null) {
            return mScreenPanel.getRootView().getParentView();
        }
        return null;
    }

    @Override
    public void handleVoiceResult(String recogResult) {
    }

    /*********************************** 生命周期回调 start ***********************************/
    @Override
    public void onReady() {
        if (mViewContext == null) return;

        RouteResultCacheView.interruptPreLoad();

        initPanel();
        if (mModuleCenter != null) {
            mModuleCenter.preLoadModuleView();
        }
        for (Panel panel : Panel.values()) {
            PanelPresenter presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onReady();
            }
        }
    }

    @Override
    public void onShow() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onShow!!!");
        }
        for (Panel panel : Panel.values()) {
            PanelPresenter presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onShow();
            }
        }
        // The nav map observer is registered only when routes are not drawn by the map layer.
        if (mViewContext != null) {
            mViewContext.registerMapEventListener();
            if (!mViewContext.isDrawRouteByMap()) {
                mViewContext.registerNavMapObserver();
            }
        }
        // Without a page model the sheet restore, layout listener and guidance preload are all
        // skipped.
        if (!BNRouteResultPageModelManager.isPageExist()) return;

        // Restores the TOP position by replaying a scroll offset, so the panels run their
        // scroll-up animation again.
        if (mCurrentStatus == PageScrollStatus.TOP) {
            isScrollUp = true;
            mRouteTabMarginTopHeight = ScreenUtil.getInstance().getHeightPixels()
                    - ScreenUtil.getInstance().dip2px(BNRouteResultPageModelManager.bottomHeight);
            onScroll(mRouteTabMarginTopHeight);
            mSceneCallback.updateStatus(mCurrentStatus, false);
        }

        registerLayoutChangeListener();
        // LeakCanary 调试开启时不预加载导航视图
        boolean isLeakShown = LeakCanaryUtil.DEBUG && BNSettingManager.isLeakEnabled();
        // Guidance views are preloaded on a worker thread, except when LeakCanary debugging is on
        // or the page is returning from navigation.
        if (!isLeakShown && !mViewContext.isBackFromNav()) {
            BNWorkerCenter.getInstance().submitNormalTask(new BNWorkerNormalTask<String, String>("preloadRouteGuideView", null) {
                @Override
                protected String execute() {
                    if (!BNInitManager.getInstance().isInitSuccess()) {
                        LogUtil.e("BNWorkerCenter", "preloadRouteGuideView return sIsBaseEngineInitialized false");
                        return null;
                    }
                    try {
                        // The worker thread may have no Looper, and view creation can need one.
                        // Any error is logged and swallowed so the preload cannot crash the page.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                        RGViewController.getInstance().preloadViews(BNContextManager.getInstance().getOuterActivity());
                    } catch (Throwable e) {
                        LogUtil.e("onShowComplete", "system.err preloadRouteGuideView err:" + e.getMessage());
                    }
                    return null;
                }
            }, new BNWorkerConfig(100, 0));
        }
    }

    @Override
    public void onShowComplete() {
        for (Panel panel : Panel.values()) {
            PanelPresenter presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onShowComplete();
            }
        }
        if (mViewContext == null
                || mViewContext.getPageState() == PageState.FAILURE
                || mViewContext.getPageState() == PageState.INVALID
                || mViewContext.getPageState() == PageState.LOADING) {
            setScrollAvailable(false);
        } else {
            setScrollAvailable(true);
        }
    }

    /**
     * A single task instance reused for each PART_SUCCESS. It runs on the main thread 300 ms later
     * and moves every panel to ALL_SUCCESS, unless the page has been destroyed by then.
     */
    private BNWorkerNormalTask<String, String> task = new BNWorkerNormalTask<String, String>(
            TAG + "-onPartShowComplete", null) {
        @Override
        protected String execute() {
            if (mViewContext == null) {
                return null;
            }
            PanelPresenter presenter;
            for (Panel panel : Panel.values()) {
                presenter = getPanelPresenter(panel);
                if (presenter != null) {
                    presenter.onPartShowComplete();
                }
            }
            enterAllPanelState(PageState.ALL_SUCCESS);
            return null;
        }
    };

    private void onPartShowComplete() {
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(task,
                new BNWorkerConfig(3, 0), 300);
    }

    @Override
    public void onResume() {
        for (Panel panel : Panel.values()) {
            PanelPresenter presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        for (Panel panel : Panel.values()) {
            PanelPresenter presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onPause();
            }
        }
        // 退出全览模式
        if (mViewModel != null && mViewModel.isInBaseMapMode()
                && mScreenPanel != null && !mScreenPanel.isShowUgcDetailPage()) {
            exitBaseMapMode();
        }
    }

    @Override
    public void onHide() {
        for (Panel panel : Panel.values()) {
            PanelPresenter presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onHide();
            }
        }

        unRegisterLayoutChangeListener();

        resetRouteSearch(true);
    }

    @Override
    public void onDestroy() {
        for (Panel panel : Panel.values()) {
            PanelPresenter presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onDestroy();
            }
        }

        if (mModuleCenter != null) {
            mModuleCenter.destroy();
            mModuleCenter = null;
        }

        if (mViewContext != null) {
            mViewContext.unRegisterCalcEventListener();
            mViewContext.unRegisterApiExecutor(getClass());
            mViewContext.unRegisterMsgHandler(getClass());
        }
        NavLongDistanceController.getInstance().setTapListener(null);

        mHeadPanel = null;
        mCenterPanel = null;
        mBottomPanel = null;
        mScreenPanel = null;
        mViewContext = null;
        mCalcEventListener = null;
        mBNMapObserver = null;
        mCurrentStatus = PageScrollStatus.TOP;
        mBMMapViewEventListener = null;
        mPanelStateChangeListener = null;

        mSceneCallback = null;
        LeakCanaryUtil.watch(this);
    }

    @Override
    public boolean onBackPressed() {
        // 面板消费后不再向后续面板分发返回事件
        boolean hasConsumed = false;
        PanelPresenter presenter;
        for (Panel panel : Panel.values()) {
            presenter = getPanelPresenter(panel);
            if (presenter != null) {
                if (!hasConsumed) {
                    hasConsumed = presenter.onBackPressed();
                }
            }
        }
        // 未来出行返回时回到一般态并重新算路
        if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
            mViewContext.setPageType(PageType.NORMAL);
            resetParamsOnExitFutureTripPageType();
            mViewContext.searchRoute(1044);
            return true;
        }
        if (!hasConsumed) {
            // Back leaves full-map mode only when no panel handled it.
            if (mViewModel != null && mViewModel.isInBaseMapMode()) {
                exitBaseMapMode();
                hasConsumed = true;
            }
        }
        return hasConsumed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Panel panel : Panel.values()) {
            PanelPresenter presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public String infoToUpload() {
        return null;
    }
    /*********************************** 生命周期回调 end ***********************************/

    /*********************************** 行为回调 *********************************************/

    @Override
    public void onScroll(int scrollY, int scrollTopY, int scrollBottomY) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onScroll --> " +
                    "isScrollUp = " + isScrollUp + ", scrollY = " + scrollY +
                    ", maxVal = " + scrollTopY + ", minVal = " + scrollBottomY);
        }
        if (mBottomPanel != null) {
            float per = (scrollY - scrollBottomY) / ((scrollTopY - scrollBottomY) * 1.0f) * 100;
            mBottomPanel.onScroll(per);
        }
    }

    @Override
    public void onScroll(int scrollY) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onScroll --> isScrollUp = " + isScrollUp + ", scrollY = " + scrollY);
        }
        // 以 3 为阈值区分向上、向下滚动
        if (scrollY >= 3 && !isScrollUp) {
            isScrollUp = true;
            PanelPresenter presenter;
            for (Panel panel : Panel.values()) {
                presenter = getPanelPresenter(panel);
                if (presenter != null) {
                    presenter.onScrollUpAnim();
                }
            }
        } else if (scrollY < 3 && isScrollUp) {
            isScrollUp = false;
            PanelPresenter presenter;
            for (Panel panel : Panel.values()) {
                presenter = getPanelPresenter(panel);
                if (presenter != null) {
                    presenter.onScrollDownAnim();
                }
            }
        }
    }

    @Override
    public void onStatusChanged(PageScrollStatus lastStatus, PageScrollStatus currentStatus) {

        this.mCurrentStatus = currentStatus;
        PanelPresenter presenter;
        for (Panel panel : Panel.values()) {
            presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onStatusChanged(lastStatus, currentStatus);
            }
        }
    }

    @Override
    public void onScrollViewTouchDown() {
        PanelPresenter presenter;
        for (Panel panel : Panel.values()) {
            presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onScrollViewTouchDown();
            }
        }
    }

    @Override
    public void onScrollViewTouchUp() {
        PanelPresenter presenter;
        for (Panel panel : Panel.values()) {
            presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.onScrollViewTouchUp();
            }
        }
    }

    @Override
    public void enterState(PageType type, PageState state) {
        PanelPresenter presenter;
        for (Panel panel : Panel.values()) {
            presenter = getPanelPresenter(panel);
            if (presenter != null) {
                presenter.enterState(type, state);
            }
        }
    }
    /*********************************** 行为回调 end *****************************************/

    /**
     * 响应算路相关事件、重置地图状态
     *
     * @param what 事件
     */
    private void handleCalcEvent(int what, int arg1, int arg2, Object obj) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "handleCalcEvent --> what = " + what
                    + ", arg1 = " + arg1 + ", arg2 = " + arg2 + ", obj = " + obj);
        }
        if (mViewContext == null || mViewModel == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "handleCalcEvent --> mViewContext = " + mViewContext + ", mViewModel = " + mViewModel);
            }
            return;
        }
        switch (what) {
            case 1000:
                resetRouteSearch(true);
                if (LongDistanceNaviModel.getInstance().isLongDistance || NavOverlayManager.getInstance().isLongDistanceLayerShowing()) {
                    NavLongDistanceController.getInstance().hideLongDistanceLayer();
                }
                enterAllPanelState(PageState.LOADING);
                break;
            case 1001:
            case 1004:
            case 1005:
                break;
            case 1002:
                refreshUI(what);
                break;
            case 1003:
                resetRouteSearch(true);
                if (LongDistanceNaviModel.getInstance().isLongDistance) {
                    NavLongDistanceController.getInstance().hideLongDistanceLayer();
                }
                enterAllPanelState(PageState.FAILURE);
                break;
            case 1012:
                if (mCenterPanel != null && obj instanceof Boolean) {
                    mCenterPanel.setUgcReportButtonVisibility((Boolean) obj);
                }
                break;
            case 1013:
                // A yaw recalculation leaves the future-travel page first, so its duration is
                // reported and the layers are restored before YAWING.
                if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
                    resetParamsOnExitFutureTripPageType();
                    mViewContext.setPageType(PageType.NORMAL);
                }
                enterAllPanelState(PageState.YAWING);
                break;
            case 1014:
            case 1015:
                break;
            case 4001:
                refreshUI(what);
                break;
            case 4003:
                if (mScreenPanel != null) {
                    mScreenPanel.onBuildSuccess();
                }
                break;
            case 4007:
                TipTool.onCreateToastDialog(mViewContext.getApplicationContext(),
                        BNStyleManager.getString(R.string.nsdk_route_result_yawing_success));
                resetRouteSearch(true);
                // Page type is chosen in priority order: offline planning, then drawing by map
                // layer, then normal. Leaving future travel first reports its duration.
                BNRouteResultPageController.getInstance().getMapCarsRouteDrawCallback().updateRouteSearchParams(true);
                if (mViewContext != null) {
                    if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                        if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
                            resetParamsOnExitFutureTripPageType();
                        }
                        mViewContext.setPageType(PageType.OFFLINE);
                    } else if (mViewContext.isDrawRouteByMap()) {
                        if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
                            resetParamsOnExitFutureTripPageType();
                        }
                        mViewContext.setPageType(PageType.USE_MAP_LAYER);
                    } else {
                        if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
                            resetParamsOnExitFutureTripPageType();
                        }
                        mViewContext.setPageType(PageType.NORMAL);
                    }
                }
                // The yaw result always starts on route 0, and full-map mode is left so the panels
                // are visible again.
                changeToRouteManual(0);
                enterAllPanelState(PageState.YAWING_SUCCESS);
                if (mViewModel.isInBaseMapMode()) {
                    exitBaseMapMode();
                }
                break;
            case 4011:
                //展示文字列表选择
                if (BNRoutePlaner.getInstance().getComeFrom() == 39) {
                    break;
                }
                BNMapProxy.onAddressList(mViewContext.isFromVoice());
                break;
            case 4013:
                switch (arg1) {
                    case 4098:
                    case 4108:
                        enterAllPanelState(PageState.FAILURE);
                        break;
                    case 4100:
                        if (mScreenPanel != null) {
                            mScreenPanel.onBuildFailed();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 前提条件是主线程
     */
    private void refreshUI(int msg) {
        if (LogUtil.LOGGABLE) {
            RouteResultUtils.log(TAG, "refreshUI", "msg = " + msg);
        }
        if (mViewContext == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "refreshUI --> mViewContext is null!!!");
            }
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "refreshUI --> pageState = " + mViewContext.getPageState());
        }
        boolean has3TabData = true;
        if (msg == 1002) {
            RouteTabModel tabModel = mViewContext.getEngineeRouteTabModel();
            has3TabData = tabModel != null;
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "has3TabData = " + has3TabData + ", tabModel = " + tabModel);
            }
        }
        if (!has3TabData) {
            return;
        }
        // 3Tab是否刷新过
        boolean hasRefresh3Tab = ((msg == 4001
                && mViewContext.getPageState() == PageState.TAB_SUCCESS)
                && !mViewContext.isBackFromNav());

        if (LogUtil.LOGGABLE) {
            RouteResultUtils.log(TAG, "refreshUI", "pageState = " + mViewContext.getPageState()
                    + ", hasRefresh3Tab = " + hasRefresh3Tab);
        }

        // Clears any future trip time, then picks the page type in priority order: offline,
        // map-layer drawing, future trip, normal. Leaving future travel always reports and
        // restores through resetParamsOnExitFutureTripPageType first.
        if (!hasRefresh3Tab) {
            mViewContext.setFutureTripTime(null);
            boolean isFurtureTypeTmp = BNRoutePlaner.getInstance().isFutureTripCal();
            LogUtil.e(TAG,"isFutureTripType："+ isFurtureTypeTmp);
            if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
                    resetParamsOnExitFutureTripPageType();
                }
                mViewContext.setPageType(PageType.OFFLINE);
            } else if (mViewContext.isDrawRouteByMap()) {
                if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
                    resetParamsOnExitFutureTripPageType();
                }
                mViewContext.setPageType(PageType.USE_MAP_LAYER);
            } else {
                // 未来出行：首次进入时记录时间戳
                if (isFurtureTypeTmp) {
                    // The entry time is recorded only when none is stored, so repeated future-trip
                    // results keep the first time. Scrolling, traffic and the related layers are
                    // turned off for this page type.
                    if (mViewContext.getEnterTripModeTimeIsMs() <= 0) {
                        mViewContext.setEnterFutureTripModeTimeIsMs(System.currentTimeMillis());
                    }
                    mViewContext.setPageType(PageType.FUTURE_TRAVEL);

                    setScrollAvailable(false);
                    MapViewFactory.getInstance().getMapView().setTraffic(false);
                    setLayersOnPageTypeChange(false);
                } else {
                    if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
                        resetParamsOnExitFutureTripPageType();
                    }
                    mViewContext.setPageType(PageType.NORMAL);
                }
            }

            // Returning from navigation reselects the route guidance used, with a negative index
            // mapped to route 0; a fresh result auto-selects route 0.
            if (mViewContext.isBackFromNav()) {
                int curRouteIndex = JNIGuidanceControl.getInstance().getSelectRouteIdx();
                changeToRouteManual(curRouteIndex >= 0 ? curRouteIndex : 0);
            } else {
                changeToRouteAuto(0);
            }
        }

        if (msg == 1002) {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "refreshUI", "enter tab success!!!");
            }
            enterAllPanelState(PageState.TAB_SUCCESS);
            if (PerformStatItem.sUserTest) {
                BNPerformMonitor.getInstance()
                        .addTime("route_result_3_tab_success");
            }
        } else {
            if (LogUtil.LOGGABLE) {
                RouteResultUtils.log(TAG, "refreshUI", "enter success!!!");
            }
            // When 4001 arrives first, the panels still pass through TAB_SUCCESS before
            // PART_SUCCESS, so both paths go through the same state order.
            if (!hasRefresh3Tab) {
                enterAllPanelState(PageState.TAB_SUCCESS);
                if (PerformStatItem.sUserTest) {
                    BNPerformMonitor.getInstance()
                            .addTime("route_result_3_tab_success");
                }
            }
            enterAllPanelState(PageState.PART_SUCCESS);
            if (PerformStatItem.sUserTest) {
                BNPerformMonitor.getInstance()
                        .addTime("route_result_part_success");
            }
        }
    }

    /**
     * Reports how long the future-travel page was open, such as now minus the stored entry time,
     * and clears that time. It then restores traffic to the saved map setting, shows the layers
     * again and re-enables scrolling.
     */
    private void resetParamsOnExitFutureTripPageType() {
        if (mViewContext != null) {
            long enterFutureTrip = System.currentTimeMillis() - mViewContext.getEnterTripModeTimeIsMs();
            String sEnterFutureTripDurKey = FutureTripPresenter.formatDurationOfUse(enterFutureTrip);
            mViewContext.setEnterFutureTripModeTimeIsMs(0);
            UserOPController.getInstance().add("t.1.a", "1", sEnterFutureTripDurKey, null);
        }
        boolean traffic = MapViewConfig.getInstance().isTraffic();
        if (MapViewFactory.getInstance().getMapView() != null) {
            MapViewFactory.getInstance().getMapView().setTraffic(traffic);
        }
        setLayersOnPageTypeChange(true);
        setScrollAvailable(true);
    }

    /**
     * Shows or hides a fixed set of planner layers, map elements and base-map layers together, so
     * future travel and the other page types always toggle the same set.
     */
    private void setLayersOnPageTypeChange(boolean show) {
        BNMapController.getInstance().showLayer(34, show);
        BNMapController.getInstance().setMapElementShow(7, show);
        BNMapController.getInstance().setMapElementShow(8, show);

        MapGLSurfaceView mapView = MapViewFactory.getInstance().getMapView();
        if (mapView != null) {
            mapView.getController().getBaseMap().ShowLayers(6,
                    show);
        }
    }

    public boolean performClickProNavBtn() {
        // Returns false before the bottom panel exists.
        if (mBottomPanel != null) {
            return mBottomPanel.performClickProNavBtn();
        }
        return false;
    }

    /**
     * Only a disabled scroll state is replayed, because setScrollAvailable may have run before any
     * callback was attached; an enabled state is left to the callback's default.
     */
    public void setSceneCallback(IRouteResultSceneCallback sceneCallback) {
        this.mSceneCallback = sceneCallback;
        if (mSceneCallback != null && !isScrollAvailable) {
            mSceneCallback.setScrollState(false);
        }
    }

    @Override
    public void onHideComplete() {
        //Do nothing
    }

    /**
     * Maps each Panel value to its presenter field; INVALID, null and unknown values give null,
     * which every loop skips.
     */
    private PanelPresenter getPanelPresenter(Panel panel) {
        if (panel == null) {
            return null;
        }
        switch (panel) {
            case INVALID:
                return null;
            case HEAD_PANEL:
                return mHeadPanel;
            case CENTER_PANEL:
                return mCenterPanel;
            case BOTTOM_PANEL:
                return mBottomPanel;
            case SCREEN_PANEL:
                return mScreenPanel;
            default:
                return null;
        }
    }

    private void showUgcEventFullView(String strUid, boolean showFullDetail, Bundle poiDataBundle, boolean fromUgc) {
        if (mScreenPanel != null) {
            mScreenPanel.showUgcEventFullView(strUid, showFullDetail, poiDataBundle, fromUgc);
        }
    }

    /**
     * Stores the flag even when there is no scene callback yet, so setSceneCallback can replay it
     * later.
     */
    public void setScrollAvailable(boolean scrollAvailable) {
        this.isScrollAvailable = scrollAvailable;
        if (mSceneCallback != null) {
            mSceneCallback.setScrollState(isScrollAvailable);
        }
    }

    public int getBottomHeight() {
        // Falls back to 160 while the bottom panel does not exist.
        if (mBottomPanel == null) return 160;
        return mBottomPanel.getBottomHeight();
    }

    public boolean changeToRouteManual(int index) {
        return changeToRouteInner(index, false);
    }

    public boolean changeToRouteAuto(int index) {
        return changeToRouteInner(index, true);
    }

    /**
     * When isClickUpdate is set, the ViewContext switch is skipped. A failed manual switch returns
     * false without touching the panels, while an auto switch ignores the outcome. After that,
     * history ETA, scene callback, bottom and center panels all get the new index in that order.
     */
    private boolean changeToRouteInner(int index, boolean isAutoChange) {
        if (mViewContext == null) return false;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "changeToRouteInner --> last route index is " +
                    mViewContext.getCurRouteIndex() + ", cur route index is " + index + ", auto is " + isAutoChange);
        }
        if (!isClickUpdate) {
            if (isAutoChange) {
                mViewContext.changeToRouteAuto(index);
            } else {
                if (!mViewContext.changeToRouteManual(index)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "changeToRouteInner --> change route manual failed!!!");
                    }
                    return false;
                }
            }
        }
        CarHisEtaUtils.setRouteIndex(index);
        if (mSceneCallback != null) {
            PageScrollStatus status = mSceneCallback.getStatus();
            if (status == PageScrollStatus.TOP) {
                // At TOP the history ETA is told the ViewContext's current index, which by now
                // reflects any switch made above.
                CarHisEtaUtils.onRouteIndexChangeAction(mViewContext.getCurRouteIndex());
            }
            mSceneCallback.onRouteIndexChange(index);
        }
        if (mBottomPanel != null) {
            mBottomPanel.updateDataByIndex(index);
        }
        if (mCenterPanel != null) {
            mCenterPanel.updateDataByIndex(index);
        }
        return true;
    }

    /**
     * Needs exactly two arguments. A wrong type falls back to BOTTOM or no animation, so the
     * arguments TOP and "x" move the sheet to TOP without animation.
     */
    public void updateStatus(ApiParam param) {
        if (param == null || param.isArgsEmpty() || param.args.length != 2) {
            return;
        }
        PageScrollStatus status = PageScrollStatus.BOTTOM;
        boolean animated = false;
        if (param.args[0] instanceof PageScrollStatus) {
            status = (PageScrollStatus) param.args[0];
        }
        if (param.args[1] instanceof Boolean) {
            animated = (Boolean) param.args[1];
        }
        if (mSceneCallback != null) {
            mSceneCallback.updateStatus(status, animated);
        }
    }

    public ApiResult getScrollStatus() {
        // Returns null without a scene callback, the same as an unknown api type.
        if (mSceneCallback != null) {
            return new ApiResult(mSceneCallback.getStatus());
        }
        return null;
    }

    /**
     * All steps depend on the scene callback; without it nothing changes, not even the model's
     * full-map flag. Scrolling is disabled before the map is shown so the sheet cannot be dragged
     * during the hide animation.
     */
    public void enterBaseMapMode() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "enterBaseMapMode --> 进入驾车页全览模式，隐藏上层view!!!");
        }
        if (mSceneCallback != null) {
            //隐藏上层view
            setScrollAvailable(false);
            mSceneCallback.showMap();
            hideUpperView();
            if (mCenterPanel != null) {
                mCenterPanel.informYBannerShow(false);
                mCenterPanel.startFullScreenHideAnimation();
            }
            if (mScreenPanel != null) {
                mScreenPanel.startFullScreenHideAnimation();
            }
            if (mViewModel != null) {
                mViewModel.setInBaseMapMode(true);
            }
            if (mViewContext != null) {
                mViewContext.onScreenShowRangeChange(true);
            }
            UserOPController.getInstance().add("2.j.3");
        }
    }

    public void exitBaseMapMode() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "exitBaseMapMode --> 退出驾车页全览模式，展示上层view!!!");
        }
        if (mSceneCallback != null) {
            // Scrolling stays disabled on the future-travel page, which keeps it off for the whole
            // page type.
            if (mViewContext.getPageType() != PageType.FUTURE_TRAVEL) {
                setScrollAvailable(true);
            }
            mSceneCallback.hideMap();
            //展示上层view
            showUpperView();
            if (mCenterPanel != null) {
                mCenterPanel.informYBannerShow(true);
                mCenterPanel.startFullScreenShowAnimation();
            }
            if (mScreenPanel != null) {
                mScreenPanel.startFullScreenShowAnimation();
            }
            if (mViewModel != null) {
                mViewModel.setInBaseMapMode(false);
            }
            if (mViewContext != null) {
                mViewContext.onScreenShowRangeChange(false);
            }
        }
    }

    private void changeMapStatus(){
        // Toggles based on the model flag; with no model it always leaves full-map mode.
        if(mViewModel != null && !mViewModel.isInBaseMapMode()) {
            enterBaseMapMode();
        } else {
            exitBaseMapMode();
        }
    }

    public void setMapMapOfflineDataCallback(IMapOfflineDataCallback callback) {
        //Do nothing
    }

    private void hideUpperView() {
    }

    private void showUpperView() {
    }

    public int getCurShowingYBannerType() {
        // Returns 0 when there is no center panel.
        if (mCenterPanel != null) {
            return mCenterPanel.getCurShowingYBannerType();
        }
        return 0;
    }

    public void handleYBannerDataFromHalfway(int type, String content) {
        if (mCenterPanel != null) {
            mCenterPanel.handleYBannerDataFromHalfway(type, content);
        }
    }

    public void removeAllYBannerDataByGlobal(int globalType) {
        if (mCenterPanel != null) {
            mCenterPanel.removeAllYBannerDataByGlobal(globalType);
        }
    }

    /**
     * Acts only when the first argument is a Boolean, which is used as the silence flag.
     */
    private void resetRouteSearch(ApiParam param) {
        if (param == null || param.isArgsEmpty()) return;
        if (param.args[0] instanceof Boolean) {
            boolean isSilence = (boolean) param.args[0];
            resetRouteSearch(isSilence);
        }
    }

    /**
     * The search key and approach count are read before anything is reset. A silent reset also
     * hides the filter and clean buttons, and only when both model and center panel exist. The
     * search controller itself is reset only when a key or at least one approach POI exists.
     */
    private void resetRouteSearch(boolean isSilence) {
        String curKey = BNNearbySearchModel.getInstance().getCurKey();
        MProgressDialog.dismiss();
        int allApproachPoiCount = BNApproachPoiManager.INSTANCE.getAllApproachPoiCount();
        if (isSilence && mViewModel != null && mCenterPanel != null) {
            mViewModel.setCleanNearbySearchResultButtonShow(false);
            mViewModel.setRouteNearbySearchFilterViewShow(false);
            mCenterPanel.setNearbySearchFilterAvailable(false);
            mCenterPanel.setCleanNearbySearchResultButtonAvailable(false);
        }
        //隐藏上次添加的 regeo marker 和 bubble
        if (mNearbyBubbleController != null && mNearbyBubbleController.isShowingBubble()) {
            mNearbyBubbleController.setReGeoOverlayItem(null);
            mNearbyBubbleController.hideRouteNearbySearchItemizedOverlay();
        }
        if (TextUtils.isEmpty(curKey) && allApproachPoiCount < 1) {
            return;
        }
        BNPoiSearchController.getInstance().resetRouteSearchFromNotNavi();
    }

    /**
     * Returns false when there is no center panel to handle the data.
     */
    public boolean handleYBannerDataFromUgc(int globalType, String ugcType, int status, String mapStr, RouteCarYBannerListener mYBannerListener) {
        if (mCenterPanel == null) return false;
        return mCenterPanel.handleYBannerDataFromUgc(globalType, ugcType, status, mapStr, mYBannerListener);
    }

    /********************************** 设置/取消经由点相关逻辑开始 ******************************************/

    public void addThroughNode(ApproachPoint data) {
        if (data == null) return;
        LogUtil.e(TAG, "addThroughNode: poiNode --> " + data);
        if (data.getPoint() != null) {
            Point point = data.getPoint();
            Bundle bundle = CoordinateTransformUtil.MC2LLE6(point.getIntX(), point.getIntY());
            GeoPoint geoPoint = new GeoPoint();
            geoPoint.setLongitudeE6(bundle.getInt("LLx"));
            geoPoint.setLatitudeE6(bundle.getInt("LLy"));

            //判断是添加还是删除经由点
            int existApproachPoiIndex =
                    BNApproachPoiManager.INSTANCE.getApproachPoiIndex(new ApproachPoi(geoPoint));
            //途径点不存在增加途径点
            if (existApproachPoiIndex == -1) {
                // When the limit is reached a toast is shown. Long-distance taps (type "2") leave
                // the bubble, nearby-search taps (type "1") also reset the search, and other types
                // just hide the bubble.
                if (!addViaNodesCheck()) {
                    TipTool.onCreateToastDialog(mViewContext.getApplicationContext(),
                            BNStyleManager.getString(R.string.nsdk_string_rg_add_via_exceeded));
                    LogUtil.e(TAG, "add node over 3 " + mViewContext.getAddApproachPoiType());
                    if (TextUtils.equals(mViewContext.getAddApproachPoiType(), "2")) {
                        LogUtil.e(TAG, "do nothing longdistance");
                    } else if (TextUtils.equals(mViewContext.getAddApproachPoiType(), "1")) {
                        resetRouteSearch(true);
                        mNearbyBubbleController.hideRouteNearbySearchItemizedOverlay();
                    } else {
                        mNearbyBubbleController.hideRouteNearbySearchItemizedOverlay();
                    }
                    return;
                }
                BNRoutePlaner.getInstance().mEntryCache = 25;
                int approachPoiCnt = BNApproachPoiManager.INSTANCE.getAllApproachPoiCount();
                String name = data.getName();
                // The loading placeholder name is never saved as a via-point name; the generic
                // placeholder is used instead.
                if(TextUtils.equals("正在获取地址...", name)) {
                    name = "地图上的点";
                }
                // Only nearby-search additions record an approach POI with category and brand. The
                // user-op event logs the count from before the addition.
                if (TextUtils.equals(mViewContext.getAddApproachPoiType(), "1")) {
                    ApproachPoi approachPoi = new ApproachPoi();
                    approachPoi.setName(name);
                    approachPoi.setGeoPoint(geoPoint);
                    approachPoi.setCategoryName(BNNearbySearchModel.getInstance().getCurKey());
                    approachPoi.setBrandName(BNNearbySearchModel.getInstance().getCurSubKey());
                    BNApproachPoiManager.INSTANCE.addApproachPoi(approachPoi, true);
                }
                String categoryType = PoiSearchUtil.getCategoryTypeByName(BNNearbySearchModel.getInstance().getCurKey());
                UserOPController.getInstance().add("2.a", mViewContext.getAddApproachPoiType(), String.valueOf(approachPoiCnt), categoryType);
                mViewContext.addApproachNode(geoPoint, name, data.getUid());
            } else {
                BNRoutePlaner.getInstance().mEntryCache = 25;
                //经由点已存在则删除经由点
                mViewContext.removeApproachNode(existApproachPoiIndex);
            }
            // Runs after both an add and a remove, so the bubble never stays over a point whose
            // via state has changed.
            mNearbyBubbleController.hideRouteNearbySearchItemizedOverlay();
        }
    }

    /**
     * The limit is checked against the current list, so 2 existing via points allow one more and 3
     * allow none.
     */
    private boolean addViaNodesCheck() {
        // 经由点数量上限为3
        return BNApproachPoiManager.INSTANCE.getAllApproachPoiList().size() < 3;
    }
    /********************************** 设置/取消经由点相关逻辑结束 *********************************************/

    private boolean isCouldEntryDrivingModeWhenResume() {
        return mScreenPanel != null ? !mScreenPanel.isShowOfflinePage() : true;
    }

    /**
     * Does nothing before onReady or after onDestroy.
     */
    public void updateToolboxModel(){
        if (mCenterPanel != null) {
            mCenterPanel.updateToolboxModel();
        }
    }

    /**
     * Forwards the item to the center panel, and drops it when that panel does not exist.
     */
    public void updateToolboxItemInfo(ItemInfo info){
        if (mCenterPanel != null) {
            mCenterPanel.updateToolboxItemInfo(info);
        }
    }
}
