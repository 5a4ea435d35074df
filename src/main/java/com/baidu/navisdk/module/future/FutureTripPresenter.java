/*
 * Runs the future-trip route screen by connecting a view, a main panel presenter that calculates
 * routes, and controllers for yellow banners, UGC details, a date-time picker and an ETA panel to
 * the map's observer and click listener. onCreate must run first: it registers the map hooks,
 * creates the view, then builds the main panel, which the banner controller needs for its data
 * manager. The main panel's callbacks report when a calculation starts, succeeds or fails. Those
 * callbacks, map route clicks and button clicks all share mCurRouteIndex, isCalcRouteSuccess and
 * the per-route message flags. onDestroy unregisters the map hooks, tears down each controller and
 * clears references.
 */
package com.baidu.navisdk.module.future;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.baidu.baidunavis.map.MapClickListener;
import com.baidu.baidunavis.map.MapViewManager;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.interfaces.FutureTripCallback;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.BackPageEventBean;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.asr.BNAsrCommonManager;
import com.baidu.navisdk.module.future.controller.FutureTripMapController;
import com.baidu.navisdk.module.future.eta.FutureTripETAPanel;
import com.baidu.navisdk.module.future.eta.FutureTripEtaPresenter;
import com.baidu.navisdk.module.future.interfaces.FutureTripUgcCallback;
import com.baidu.navisdk.module.future.interfaces.ILifeCycle;
import com.baidu.navisdk.module.routeresult.view.support.module.futuretrip.BNRRDateTimePickerView;
import com.baidu.navisdk.module.future.panel.FutureTripMainPanelPresenter;
import com.baidu.navisdk.module.future.panel.FutureTripMainPanelView;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.module.yellowtips.RouteCarYBannerUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.nplatform.comapi.MapItem;
import com.baidu.nplatform.comapi.basestruct.Point;
import com.baidu.nplatform.comapi.map.BNMapManager;

import java.util.ArrayList;
import java.util.Date;

/**
 * Acts both as the screen's contract presenter and as a lifecycle receiver, so the host drives it
 * through onCreate, onShow, onHide and onDestroy.
 */
public class FutureTripPresenter implements FutureTripContract.IFutureTripPresenter, ILifeCycle {
    private static final String TAG = "FutureTripPresenter";
    private FutureTripCallback mFutureTripCallback;
    private FutureTripView mFutureTripView;
    private Wrapper mWrapper;
    private FutureTripMainPanelPresenter mFutureTripMainPanelPresenter;
    private FutureTripMapController mFutureTripMapController;
    private BNMapObserver mMapObserver;
    private MapClickListener mBMMapViewEventListener;
    /**
     * Set only by onCalcComplete and cleared by onCalcLoading and onCalcError; the message button
     * does nothing while it is false.
     */
    private boolean isCalcRouteSuccess = false;
    /**
     * Index of the selected route. A successful calculation resets it to 0 and a route click on
     * the map sets it to the clicked item id.
     */
    private int mCurRouteIndex;
    private FutureTripYBannerController mYBannerController;
    private FutureTripUgcController mUgcController;
    private FutureTripTimePanelController mFutureTripTimePanelController;
    private FutureTripEtaPresenter mFutureTripEtaPresenter;
    private FutureTripETAPanel mFutureTripEtaView;
    /**
     * One flag per route index 0 to 2. A set flag forces that route's message badge to 0. Every
     * successful calculation replaces the array with all false.
     */
    private boolean[] isClickMessageBtnArray = new boolean[]{false, false, false};
    /**
     * Recorded in onCreate and read in onDestroy to report how long the screen was used.
     */
    private long mEnterTime;
    /**
     * The pending main-thread task that turns the route bubble off; it is null once cancelled or
     * before the first successful calculation.
     */
    private BNWorkerNormalTask<String, String> mRouteBubbleHideTask;

    public FutureTripPresenter(Wrapper wrapper, FutureTripView view) {
        mFutureTripView = view;
        mWrapper = wrapper;
    }

    @Override
    public View getContentView() {
        if (mFutureTripView != null) {
            return mFutureTripView.getView();
        } else {
            return null;
        }
    }

    @Override
    public void onLocationClick() {
        // Delegates to a static map-controller call; this presenter keeps no state for it.
        FutureTripMapController.fullViewRoute();
    }

    @Override
    public void onRouteSelect(int index) {

    }

    @Override
    public void onToolBoxClick(String id) {

    }

    @Override
    public void onMessageBtnClick() {
        // The statistic is recorded before the success check, so clicks are counted even when no
        // route was calculated.
        UserOPController.getInstance().add("t.1.8");
        if (!isCalcRouteSuccess) { //算路失败
            return;
        }

        // Shows every banner for the current route at once, instead of the single banner that
        // showSingleYellowBanner displays.
        showMultiYellowBanner();

        if (null != mFutureTripView) {
            // After a click the badge reads 0, and the flag set below keeps it at 0 for this route
            // until the next calculation.
            mFutureTripView.setMessageCount(0);
        }
        // The bounds check keeps the index inside the three-element flag array.
        if (mCurRouteIndex >= 0 && mCurRouteIndex <= 2) {
            isClickMessageBtnArray[mCurRouteIndex] = true;
        }
    }

    @Override
    public void onBackArrowClick() {
        // The future route is cleared in the route planner before the back-page event is posted.
        BNRoutePlaner.getInstance().clearFutureRoute();

        BNEventCenter.getInstance().call(new BackPageEventBean("com.baidu.navisdk.FutureTripView", 0));
    }

    @Override
    public void onCreate(Activity activity, FutureTripCallback callback) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onCreate() --> activity = " + activity + ", callback = " + callback);
        }
        // The start time is taken first so that the duration reported from onDestroy covers the
        // whole setup.
        mEnterTime = System.currentTimeMillis();
        initMapController();
        initMapObserver();
        mFutureTripCallback = callback;
        // The view gets its presenter before its own onCreate, so anything the view does during
        // creation can already call back here.
        mFutureTripView.setFutureTripPresenter(this);
        mFutureTripView.onCreate();
        // This must come before initYBannerController, which reads the route banner data manager
        // from the main panel presenter.
        initMainPanelPresenter();

        initYBannerController();

        // The UGC callback reads mYBannerController when it runs, so the banner controller is
        // built first.
        initUgcController();

        //处理底部弹起选择日期
        initTimePanelController();

        BNMapProxy.cancelXDPanel();
        // Voice wake-up stays disabled for the life of the screen; onDestroy turns it back on.
        BNAsrCommonManager.getInstance().setWakeUpEnable(false);
    }

    /**
     * 将起点和终点设置给未来选线模块
     */
    private void setRoutePlanNode() {
        // Reads the start and end nodes from the shared route plan model. If that model is
        // missing, nothing is passed to the main panel.
        RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        if (routePlanModel == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "calcRoute --> routePlanModel is null!!!");
            }
            return;
        }

        RoutePlanNode startNode = routePlanModel.getStartNode();
        RoutePlanNode endNode = routePlanModel.getEndNode();
        // The approach points are copied into a new list, so later changes to the manager's list
        // do not reach the panel.
        ArrayList approachNodes = new ArrayList<>(BNApproachPoiManager.INSTANCE.getAllApproachPoiList());
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "calcRoute --> startNode = " + startNode + ", endNode = " + endNode);
            LogUtil.printList(TAG, "calcRoute", "approachNodes", approachNodes);
        }

        if (mFutureTripMainPanelPresenter != null) {
            mFutureTripMainPanelPresenter.setRouteNodes(startNode, endNode, approachNodes);
        }
    }

    private void removeRoute() {
        try {
            // Removes route 0 from the route guider. Any exception is logged and ignored, so it
            // cannot stop initMainPanelPresenter.
            BNRouteGuider.getInstance().removeRoute(0);
        } catch (Throwable e) {
            LogUtil.e(TAG, "initMapController removeRoute exception " + e.toString());
        }
    }

    private void initMainPanelPresenter() {
        // Sub-view slot 1 of the screen view holds the main panel.
        FutureTripMainPanelView view = new FutureTripMainPanelView(mWrapper, mFutureTripView.getSubView(1));
        FutureTripMainPanelPresenter.FunctionCallback functionCallback = new FutureTripMainPanelPresenter.FunctionCallback() {
            @Override
            public void onCalcLoading() {
                FutureTripPresenter.this.onCalcLoading();
            }

            @Override
            public void onCalcComplete() {
                FutureTripPresenter.this.onCalcComplete();

                //每次算路成功后，都需要显示路线
                FutureTripMapController.showRouteLayer();
                // The previous hide task is cancelled before a new one is scheduled. Otherwise an
                // older timer from an earlier calculation could hide the new bubble before its
                // full 20 seconds.
                cancelLimitBubbleTimer();
                showLimitBubble();
            }

            @Override
            public void onCalcError() {
                FutureTripPresenter.this.onCalcError();
            }

            @Override
            public void onSpreadTimePickerBtnClick() {
                //获取用户选择的时间
                mFutureTripTimePanelController.setDisplayDate();
                // Before the panel is shown, the picker is preset to the date currently chosen in
                // the main panel's day provider.
                mFutureTripTimePanelController.selectUserSettingTime(mFutureTripMainPanelPresenter.getDayProvider().getSelectDate());
                mFutureTripTimePanelController.show(true);
            }

            @Override
            public void onCenterItemClick(Date date) {
                // The ETA presenter and panel are created on the first center-item click and
                // reused afterwards. The panel is placed into sub-view slot 4.
                if (mFutureTripEtaPresenter == null || mFutureTripEtaView == null) {
                    mFutureTripEtaPresenter = new FutureTripEtaPresenter();
                    mFutureTripEtaView = new FutureTripETAPanel();
                    mFutureTripEtaView.setWrapper(mWrapper).setPanelContainer(mFutureTripView.getSubView(4));
                    mFutureTripEtaPresenter.bindView(mFutureTripEtaView);
                }
                // The ETA panel is shown for the clicked date on the route that is selected at
                // that moment.
                mFutureTripEtaPresenter.show(date, mCurRouteIndex);
            }
        };
        mFutureTripMainPanelPresenter = new FutureTripMainPanelPresenter(mWrapper, view, functionCallback);
        // Order matters here: the presenter is created, the route nodes are passed to it, the old
        // guider route is removed, and only then is the view bound.
        mFutureTripMainPanelPresenter.onCreate();
        setRoutePlanNode();
        removeRoute();
        mFutureTripMainPanelPresenter.bindView();
    }

    private void showLimitBubble() {
        // Turns the route bubble on now and schedules a task on the main thread that turns it off
        // after 20000 ms.
        RouteCarYBannerUtils.setRouteBubbleShow(true);
        mRouteBubbleHideTask = new BNWorkerNormalTask<String, String>("setRouteBubbleShow", null) {
            @Override
            protected String execute() {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("BNWorkerCenter", "20s timeout, cancel routeBubbleHide task");
                }
                RouteCarYBannerUtils.setRouteBubbleShow(false);
                return null;
            }

        };
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mRouteBubbleHideTask, new BNWorkerConfig(3, 0), 20000L);
    }

    /**
     * Cancels the pending hide task without interrupting it and clears the field, so calling this
     * twice is harmless.
     */
    private void cancelLimitBubbleTimer() {
        if (mRouteBubbleHideTask != null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "cancelLimitBubbleTimer(), cancel routeBubbleHide task");
            }
            BNWorkerCenter.getInstance().cancelTask(mRouteBubbleHideTask, false);
            mRouteBubbleHideTask = null;
        }
    }

    private void initYBannerController() {
        // Builds the banner controller from the main panel's data manager, container slot 5 and
        // view stub slot 6.
        mYBannerController = new FutureTripYBannerController(mWrapper.getActivity(), mFutureTripMainPanelPresenter.getRouteCarYBannerDataManager(), (ViewGroup) mFutureTripView.getSubView(5), (ViewStub) mFutureTripView.getSubView(6));
        mYBannerController.onCreate();
    }

    private void initUgcController() {
        // The UGC controller inflates its detail view from stub slot 7. Its callback switches the
        // screen into or out of a bare map mode.
        mUgcController = new FutureTripUgcController(mWrapper.getActivity(), (ViewStub) mFutureTripView.getSubView(7), new FutureTripUgcCallback() {
            @Override
            public void enterBaseMapMode(boolean enter) {
                //隐藏主面板
                if (mFutureTripMainPanelPresenter != null) {
                    // Entering the mode hides the main panel, location button, top bar and
                    // banners; leaving it shows them again.
                    mFutureTripMainPanelPresenter.setMainPanelVisible(!enter);
                }

                //隐藏定位按钮和顶部朝向
                if (mFutureTripView != null) {
                    mFutureTripView.setLocationBtnVisible(!enter);
                    mFutureTripView.setTopBarVisible(!enter);
                }

                //隐藏气泡
                informYBannerShow(!enter);

                //消息数
                int count = mYBannerController.getYellowBannerCountInOneRoute(mCurRouteIndex);
                // The badge count is capped at 3 and then reduced by one, the same rule
                // showSingleYellowBanner uses. For example, 5 banners are capped to 3 and the
                // badge shows 2.
                if (count > 3) {
                    count = 3;
                }

                if (!enter && count > 0) {
                    count--;
                    if (isClickMessageBtnArray[mCurRouteIndex]) {
                        count = 0;
                    }
                    if (null != mFutureTripView) {
                        mFutureTripView.setMessageCount(count);
                    }
                } else {
                    // While entering the mode, or when the route has no banners, the badge is set
                    // to -1.
                    mFutureTripView.setMessageCount(-1);
                }
            }
        });
        mUgcController.onCreate();
    }

    private void initTimePanelController() {
        // The picker uses container slots 2 and 3. Cancel only hides it; confirm validates the
        // chosen time first.
        mFutureTripTimePanelController = new FutureTripTimePanelController(mWrapper, (ViewGroup) mFutureTripView.getSubView(2)
                , (ViewGroup) mFutureTripView.getSubView(3), new BNRRDateTimePickerView.FunctionBtnActionListener() {
            @Override
            public void onClickCancelBtn(String date, Date yearMonthDate, int... param) {
                mFutureTripTimePanelController.hide(true);
            }

            @Override
            public void onClickConfirmBtn(String date, Date yearMonthDate, int... param) {
                // Compares the picker's date text with the current time formatted in the same
                // pattern, as strings. A string that sorts lower is treated as a past time.
                boolean isPassDate = date.compareTo((String) DateFormat.format("yyyy年MM月dd日 HH:mm:ss", System.currentTimeMillis())) < 0;
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onClickConfirmBtn isPastTime:" + isPassDate);
                }
                if (isPassDate) {
                    // A past time only shows a toast; the picker stays open and no new calculation
                    // is requested.
                    TipTool.onCreateToastDialog(mWrapper.getActivity(), R.string.nsdk_route_result_future_trip_time_invalid);
                    return;
                }
                mFutureTripTimePanelController.hide(true);
                // A valid time closes the picker and hands the chosen date to the main panel
                // presenter.
                mFutureTripMainPanelPresenter.updateOnSelectTimeFromPicker(yearMonthDate);
            }
        });
    }

    private void initMapController() {
        // The regular car route result layer is hidden before the future-trip map content is used.
        FutureTripMapController.showCarResultLayer(false);
    }

    private void initMapObserver() {
        mMapObserver = new BNMapObserver() {
            @Override
            public void update(BNSubject subject, int type, int event, Object obj) {
                if (2 == type) {
                    switch (event) {
                        case 518:
                            break;
                        default:
                            break;
                    }
                }

                // Only two type-1 events lead to action here: 514, which the log labels a route
                // click, and 515, a route UGC item click. The other cases only log.
                if (1 == type) {
                    switch (event) {
                        case 272:
                            LogUtil.e(TAG, "MapObserver TYPE_MAP_VIEW: EVENT_CLICKED_BACKGROUD");
                            break;
                        case 514:
                            LogUtil.e(TAG, "MapObserver TYPE_MAP_VIEW: EVENT_CLICKED_ROUTE");
                            clickRoute(obj);
                            break;
                        case 515:
                            LogUtil.e(TAG, "MapObserver TYPE_MAP_VIEW: EVENT_CLICKED_ROUTE_UGC_ITEM");
                            clickUgcIcon(obj);
                            break;
                        case 278:
                            LogUtil.e(TAG, "MapObserver TYPE_MAP_VIEW: EVENT_CLICKED_ROUTE_SPEC_LAYER");
                            break;
                        case 274:
                            LogUtil.e(TAG, "MapObserver TYPE_MAP_VIEW: EVENT_MAP_ZOOM_UPDATE");
                            break;
                        case 258:
                            LogUtil.e(TAG, "MapObserver TYPE_MAP_VIEW: EVENT_MAP_NETWORKING_CHANGED");
                            break;
                        case 257:
                            LogUtil.e(TAG, "MapObserver TYPE_MAP_VIEW: EVENT_MAP_ANIMATION_FINISHED");
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        // This listener replaces the map view's click listener, and onDestroy restores the earlier
        // ones. Its only active callback recalculates the scale bar after a map animation ends.
        mBMMapViewEventListener = new MapClickListener() {
            @Override
            public void onMapPoiMarkerClick(String s, String s1, Point point) {

            }

            @Override
            public void onMapClickedRouteObj(String s, int i) {

            }

            @Override
            public void onMapClickedOPPoiEventMapObj(String s, Point point) {

            }

            @Override
            public void onMapClickedItem(int i, Point point, int i1) {

            }

            @Override
            public void onMapClickedBackground(int i, int i1) {
                //无操作
            }

            @Override
            public void onMapClickedRouteLabelObj(String s, int i) {
                //无操作
            }

            @Override
            public void onMapClickedPoiObj(int i, int i1, int i2, int i3, String s, String s1, Point point) {

            }

            @Override
            public void onMapClickedTrafficUgcEventMapObj(String s, boolean b) {

            }

            @Override
            public void onMapReGeoPoiClick(Point point) {

            }

            @Override
            public void onMapFavouritePoiClick(String s, String s1, Point point) {

            }

            @Override
            public void onMapAnimationFinish() {
                //地图图层改变，同比例尺跟着变化
                if (mFutureTripView != null) {
                    mFutureTripView.calculateScaleLength();
                }
            }
        };

        MapViewManager.getInstance().setMapClickListener(mBMMapViewEventListener);
        // The observer stays registered until onDestroy removes it.
        BNMapManager.getInstance().addMapObserver(mMapObserver);
    }

    private void onCalcLoading() {
        // Clears the success flag so the message button is ignored while the calculation runs.
        isCalcRouteSuccess = false;
        if (mFutureTripCallback != null) {
            mFutureTripCallback.onCalcStart();
        }
        if (mYBannerController != null) {
            // Banners from the previous result are dismissed and their counters reset, so nothing
            // stale shows for the new routes.
            mYBannerController.forceDismissYBannerView();
            mYBannerController.resetAllTimesCounts();
        }
        if (mFutureTripView != null) {
            mFutureTripView.setMessageCount(-1);
        }
        BNMapProxy.clearAoi();
    }

    private void onCalcComplete() {
        isCalcRouteSuccess = true;
        if (mFutureTripCallback != null) {
            mFutureTripCallback.onCalcSuccess();
        }
        // Each new result starts on route 0. The main panel is told about it and all message flags
        // are cleared.
        mCurRouteIndex = 0;
        mFutureTripMainPanelPresenter.setCurRouteIndex(mCurRouteIndex);
        isClickMessageBtnArray = new boolean[]{false, false, false};

        // Uses the index just reset to 0, so the first route's banner is shown.
        showSingleYellowBanner();
        BNMapProxy.renderEndAoi();
        if (null != mFutureTripView) {
            mFutureTripView.calculateScaleLength();
        }
    }

    private void onCalcError() {
        // Same reset as onCalcLoading, except that the route layer is hidden instead of the AOI
        // being cleared.
        isCalcRouteSuccess = false;
        if (mFutureTripCallback != null) {
            mFutureTripCallback.onCalcError();
        }
        if (mYBannerController != null) {
            mYBannerController.forceDismissYBannerView();
            mYBannerController.resetAllTimesCounts();
        }
        if (mFutureTripView != null) {
            mFutureTripView.setMessageCount(-1);
        }

        //算路失败需要隐藏路线
        FutureTripMapController.hideRouteLayer();
    }

    private void clickRoute(Object obj) {
        // The map item's id is used directly as the route index for the planner, the callback, the
        // main panel and the banner logic.
        MapItem mapItem = (MapItem) obj;
        int itemID = mapItem.mItemID;
        mCurRouteIndex = itemID;
        int clickType = mapItem.mClickType;
        // The result of the selection is only logged; the rest of the update runs whether or not
        // the selection succeeded.
        boolean selectRet = BNRoutePlaner.getInstance().selectRoute(itemID);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "clickRoute,ret:" + selectRet);
        }

        if (mFutureTripCallback != null) {
            mFutureTripCallback.onRouteIndexChange(itemID);
        }
        mFutureTripMainPanelPresenter.onSelectRoute(itemID);
        showSingleYellowBanner();
    }

    private void showSingleYellowBanner() {
        // Only indexes 0 to 2 are handled, which matches the size of the message flag array.
        if (mCurRouteIndex < 0 || mCurRouteIndex > 2) {
            return;
        }
        if (null != mYBannerController) {
            int count = mYBannerController.getYellowBannerCountInOneRoute(mCurRouteIndex);
            if (count > 3) {
                count = 3;
            }

            // With at least one banner, only one is shown and the badge counts the rest. For
            // example, 2 banners give a badge of 1, or 0 if the message button was already clicked
            // for this route.
            if (count > 0) {
                mYBannerController.showSingleYellowBanner(mCurRouteIndex);

                //设置消息数
                count--;
                if (isClickMessageBtnArray[mCurRouteIndex]) {
                    count = 0;
                }
                if (null != mFutureTripView) {
                    mFutureTripView.setMessageCount(count);
                }

            } else {
                // With no banners on the route, any shown banner is dismissed and the badge gets
                // -1.
                mYBannerController.forceDismissYBannerView();
                mFutureTripView.setMessageCount(-1);
            }
        }
    }

    /**
     * Public so that other code can show or hide the current route's banners; the UGC callback
     * also uses it.
     */
    public void informYBannerShow(boolean show) {
        if (null != mYBannerController) {
            mYBannerController.informYBannerShow(mCurRouteIndex, show);
        }
    }

    private void clickUgcIcon(Object obj) {
        // Events whose object is not a MapItem are ignored.
        if (!(obj instanceof MapItem)) {
            return;
        }
        MapItem mapItem = (MapItem) obj;
        if (null != mUgcController) {
            Bundle bundle = mapItem.mBundleParams;
            // Opens the UGC detail panel for the clicked item's uid and passes along its bundle
            // parameters.
            mUgcController.showUgcDetailPanelByMap(mapItem.mUid, true, bundle, true);
        }
    }

    /**
     * 显示多条黄条
     */
    private void showMultiYellowBanner() {
        if (null != mYBannerController) {
            mYBannerController.showMultiYellowBanner(mCurRouteIndex);
        }
    }

    @Override
    public void onLoadData(Bundle bundle) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onLoadData() --> params = " + bundle);
        }
    }

    @Override
    public void onShow() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onShow() --> ");
        }

        // Sets the map's screen state and full-view state before the view runs its own enter
        // logic.
        FutureTripMapController.setScreenShow();
        FutureTripMapController.setFullViewState(true);
        if (mFutureTripView != null) {
            mFutureTripView.onEnter();
        }
    }

    @Override
    public void onResume() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onResume() --> ");
        }
    }

    @Override
    public void onPause() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onPause() --> ");
        }
    }

    @Override
    public void onHide() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onHide() --> ");
        }

        if (mYBannerController != null) {
            // Hiding the screen hides the multi-banner list only; a single banner and the other
            // panels are left as they are.
            mYBannerController.hideMultiYellowBanner();
        }

    }

    @Override
    public void onDestroy() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onDestroy() --> ");
        }

        // The duration is reported first, while mEnterTime still holds the time set in onCreate.
        statisticsDurationOfUse();

        BNAsrCommonManager.getInstance().setWakeUpEnable(true);

        //移除地图观察者
        BNMapManager.getInstance().deleteMapObserver(mMapObserver);
        // Restores the map view listeners that initMapObserver replaced.
        MapViewManager.getInstance().restoreListeners();
        if (null != mFutureTripMainPanelPresenter) {
            mFutureTripMainPanelPresenter.onDestroy();
        }

        if (mYBannerController != null) {
            mYBannerController.onDestroy();
        }

        if (mUgcController != null) {
            mUgcController.onDestroy();
        }

        if (mFutureTripView != null) {
            mFutureTripView.onDestroy();
        }

        // References are dropped after teardown, so the view, the callback and the listeners are
        // no longer held by this presenter.
        mMapObserver = null;
        mBMMapViewEventListener = null;

        mFutureTripCallback = null;
        mFutureTripView = null;
        BNMapProxy.clearAoi();
    }

    //统计使用时长
    private void statisticsDurationOfUse() {
        // Elapsed milliseconds since onCreate, converted by formatDurationOfUse into a minute
        // bucket for the statistic.
        long durationTime = System.currentTimeMillis() - mEnterTime;
        String durationOfUse = formatDurationOfUse(durationTime);
        UserOPController.getInstance().add("t.1.a", "2", durationOfUse, null);
    }

    /**
     * @param durationTime 单位ms
     */
    public static String formatDurationOfUse(long durationTime) {
        // Integer division drops milliseconds. Anything under 60 s, including a negative value,
        // becomes 60 s, and any leftover seconds round up to a whole minute. For example, 30000
        // gives "1", 61500 gives 61 s and then "2", 600000 gives "10", and 601000 gives 11 minutes
        // and then ">10".
        long seconds = durationTime / 1000;//不足1分钟，按1分钟算
        if (seconds < 60) {
            seconds = 60;
        }
        int minute = (int) (seconds / 60);
        if (seconds % 60 > 0) {
            minute++;
        }
        return (minute > 10) ? ">10" : minute + "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onActivityResult() --> requestCode = " + requestCode + ", resultCode = " + resultCode
                    + ", data = " + data);
        }
        // Activity results are passed only to the UGC controller.
        if (mUgcController != null) {
            mUgcController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onBackPressed() --> ");
        }
        // Back closes the topmost overlay in a fixed order: the ETA panel, the multi-banner list,
        // UGC details, then the time picker. Only one is closed per press, and true reports that
        // the press was handled.
        if (mFutureTripEtaView != null && mFutureTripEtaView.isShowing()) {
            mFutureTripEtaView.hide();
            return true;
        }
        if (mYBannerController != null && mYBannerController.isShowingMultiYellowBanner()) {
            mYBannerController.hideMultiYellowBanner();
            return true;
        }
        if (mUgcController != null && mUgcController.isUgcDetailViewShowing()) {
            mUgcController.onBackPress();
            return true;
        }
        if (mFutureTripTimePanelController != null && mFutureTripTimePanelController.isShowing()) {
            mFutureTripTimePanelController.hide(true);
            return true;
        }

        // When no overlay is open, the view decides. Returning false leaves the back press to the
        // host.
        if (mFutureTripView.onExit()) {
            return true;
        }

        return false;
    }

    @Override
    public void setFutureTripCallback(FutureTripCallback callback) {
        // Replaces the callback given to onCreate; later calculation and route-change events go to
        // the new one.
        mFutureTripCallback = callback;
    }

    public void enterState() {
        LogUtil.e("enterState", "");
    }

    @Override
    public void onGlobalLayout() {
        // Layout changes reach the banner controller only.
        if (mYBannerController != null) {
            mYBannerController.onGlobalLayout();
        }
    }
}
