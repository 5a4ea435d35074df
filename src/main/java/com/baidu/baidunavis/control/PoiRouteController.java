/*
 * Singleton controller that turns POIs, route-plan nodes or RouteNodes into a start, end and via
 * RouteNode set and submits them as an asynchronous route search through routeSearchApi. Responses
 * come back to routeCallback. It ignores any response whose requestId is not lastRequestId, hides
 * the progress dialog, and lets the caller's SearchCallback consume the result first. When the
 * start must be the current location but no valid fix exists, waitForLocation parks a Runnable in
 * pendingTask. It then listens for location updates and arms a 10-second timeout task; the first
 * valid fix runs the parked work. doCalcRoute keeps the last request's nodes, mode, flag and
 * callback in fields, so reCalcRoute can resubmit the same request with a forced online or offline
 * net mode after the online-to-offline dialog.
 */
package com.baidu.baidunavis.control;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.baidumaps.poi.detail.SearchHistoryRecorder;
import com.baidu.baidunavis.NavGlobalState;
import com.baidu.baidunavis.NavController;
import com.baidu.baidunavis.model.NavPoint;
import com.baidu.baidunavis.model.RouteNode;
import com.baidu.baidunavis.util.NavLog;
import com.baidu.baidunavis.ui.widget.FragmentTriggerWidget;
import com.baidu.carlife.R;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.galdera.util.ToastUtil;
import com.baidu.carlife.view.dialog.AlertDialog;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.controller.PoiController;
import com.baidu.navi.route.ComRouteSearchApiImpl;
import com.baidu.navi.route.ComToken;
import com.baidu.navi.route.RouteSearchResponse;
import com.baidu.navi.route.SearchCallback;
import com.baidu.navi.style.StyleManager;
import com.baidu.navi.util.RouteHistoryUtil;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.PoiSearchModel;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.base.OfflineDataUtils;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PoiRouteController {
    private static final String TAG = "NavPoiController";
    private Activity activity;
    /**
     * These four flags are only exposed through their getters and setters; no other code in this
     * class reads or writes them.
     */
    private boolean routing = false;
    private boolean navStarted = false;
    private boolean routeRequested = false;
    private boolean offlineMode = false;
    /**
     * Working list edited by index through getPoi, addPoi, insertPoi and setPoi; indexes go
     * straight to ArrayList, so an out-of-range index throws IndexOutOfBoundsException.
     */
    private List<SearchPoi> poiList = new ArrayList<SearchPoi>();
    /**
     * Caller-supplied listener for the current request, set by doCalcRoute; it sees each response
     * before the default handling and is kept after an error so reCalcRoute can pass it again.
     */
    private SearchCallback callback;
    /**
     * The single listener handed to every routeSearch call; it handles the results of all entry
     * points.
     */
    private SearchCallback routeCallback = new SearchCallback() {

        @Override
        public boolean onSuccessResponse(RouteSearchResponse result) {
            // Drops stale results: if request 5 is replaced by request 6, a late response for 5
            // returns false here and leaves the progress shown for 6 in place.
            if (result.requestId != lastRequestId) {
                LogUtil.e("RoutePlan","onSuccessResponse requestId != lastRequestId");
                return false;
            }

            hideWaitProgress();
            // 通过callback处理结果
            if (callback != null && callback.onSuccessResponse(result)) {
                callback = null;
                return true;
            }

            // Default path: calcRoute records history from the RoutePlanModel route input rather
            // than from startNode/endNode; then fragment 52 is shown.
            calcRoute();

            NavController.getInstance().showFragment(52, null);
            return true;
        }

        @Override
        public boolean onErrorResponse(RouteSearchResponse result) {
            if (result.requestId != lastRequestId) {
                LogUtil.e("RoutePlan","onErrorResponse requestId != lastRequestId");
                return false;
            }

            hideWaitProgress();
            // 通过callback处理结果
            if (callback != null) {
                // The callback is told of the error but not cleared yet, because the offline
                // dialog may resubmit with it.
                callback.onErrorResponse(result);
            }
            LogUtil.e(TAG,"taskSuccess, result.isSuccess = false, BNRoutePlaner.getInstance().getToastOffline() = " + BNRoutePlaner.getInstance().getToastOffline());
            // The online-to-offline dialog is only considered when the planner reports the offline
            // toast flag and both stored endpoints exist; otherwise the callback is released and
            // the server's error message is toasted.
            if (BNRoutePlaner.getInstance().getToastOffline() && startNode != null && endNode != null) {
                showOnlineToOfflineDialog();
            } else {
                callback = null;
                ToastUtil.showToast(result.errorMessage);
            }
            return true;
        }
    };
    /**
     * Last dialog built by showOnlineToOfflineDialog; it is dismissed before a newer one replaces
     * it.
     */
    private AlertDialog offlineDialog = null;
    /**
     * startNode, endNode, viaNodes, calcMode and recalcFlag hold the parameters of the last
     * doCalcRoute call. They are written before submission, so they change even when the search is
     * not sent.
     */
    private RouteNode startNode;
    private RouteNode endNode;
    private List<RouteNode> viaNodes;
    private int calcMode;
    private boolean recalcFlag;
    /**
     * Id returned by the last accepted routeSearch; -1 until the first request succeeds in being
     * submitted.
     */
    private int lastRequestId = -1;

    /**
     * Work deferred until a valid location arrives. It is set by waitForLocation and cleared by
     * the timeout or by the user dismissing the wait dialog.
     */
    private Runnable pendingTask;
    /**
     * Number of location updates received since the current wait began.
     */
    private int locateRetries = 0;
    /**
     * Timeout for waitForLocation, submitted with a 10000 ms delay; if it runs before a valid fix
     * arrives, the wait is abandoned.
     */
    private BNWorkerNormalTask<String, String> locateTask = new BNWorkerNormalTask<String, String>("CalcRouteTask", null) {

        @Override
        protected String execute() {
            return locateFailed();
        }

        // Resets all waiting state, detaches the listener and tells the user that locating failed;
        // the empty string is just the task's result value.
        protected String locateFailed() {
            hideWaitProgress();
            pendingTask = null;
            locateRetries = 0;
            LocationManager.getInstance().removeLocationChangeLister(locationListener);
            ToastUtil.showToast("定位失败,请检查网络后重试!");
            return "";
        }
    };

    private LocationChangeListener locationListener = new LocationChangeListener() {
        @Override
        public void onLocationChange(LocationManager.LocData locData) {
            // The counter is incremented before the checks, so invalid updates 1 to 10 keep
            // waiting and the 11th gives up.
            locateRetries++;
            if (LocationManager.getInstance().isLocationValid()) {
                // On a valid fix the listener detaches itself and the timeout is cancelled before
                // the parked work runs, so the timeout cannot also fire afterwards.
                LocationManager.getInstance().removeLocationChangeLister(this);
                hideWaitProgress();
                locateRetries = 0;
                BNWorkerCenter.getInstance().cancelTask(locateTask, true);
                if (pendingTask != null) {
                    pendingTask.run();
                }
            } else if (locateRetries > 10) {
                LocationManager.getInstance().removeLocationChangeLister(this);
                hideWaitProgress();
                ToastUtil.showToast("定位失败,请检查网络后重试!");
                locateRetries = 0;
                BNWorkerCenter.getInstance().cancelTask(locateTask, true);
            }
        }

        @Override
        public LocationChangeListener.CoordType onGetCoordType() {
            // Updates are requested in GCJ02 coordinates, the same type the route methods read
            // with getCurLocation.
            return LocationChangeListener.CoordType.CoordType_GCJ02;
        }
    };
    private boolean routeFlag;
    /**
     * When triggered, asks PresentationManager to show fragment 121.
     */
    private FragmentTriggerWidget fragmentWidget = new FragmentTriggerWidget(new FragmentTriggerWidget.FragmentTriggerListener() {
        @Override
        public void onTrigger() {
            PresentationManager.getInstance().showFragment(121, null);
        }
    });
    private ComRouteSearchApiImpl routeSearchApi;
    /**
     * Only InstanceHolder calls this constructor; it obtains the route search API bound to this
     * controller's ComToken.
     */
    private PoiRouteController() {
        ComToken token = new ComToken("mapauto.navpoicongtroller", "1.0", "code");
        routeSearchApi = ComRouteSearchApiImpl.get(token);
    }

    public boolean getRouting() {
        return routing;
    }

    public void setRouting(boolean r) {
        this.routing = r;
    }

    public boolean getNavStarted() {
        return this.navStarted;
    }

    public void setNavStarted(boolean r) {
        this.navStarted = r;
    }

    public void setRouteRequested(boolean r) {
        this.routeRequested = r;
    }

    public boolean getRouteRequested() {
        return this.routeRequested;
    }

    public boolean getOfflineMode() {
        return this.offlineMode;
    }

    public void setOfflineMode(boolean b) {
        this.offlineMode = b;
    }

    public void setActivity (Activity act) {
        this.activity = act;
    }

    // singleton
    static class InstanceHolder {
        static PoiRouteController instance = new PoiRouteController();
    }

    /**
     * 获取Controller单例对象
     *
     */
    public static PoiRouteController getInstance() {
        return InstanceHolder.instance;
    }

    public RouteNode getStartNode() {
        return startNode;
    }

    public RouteNode getEndNode() {
        return endNode;
    }

    public List<RouteNode> getViaNodes() {
        return viaNodes;
    }

    public int getCalcMode() {
        return calcMode;
    }

    public List<SearchPoi> getPoiList() {
        return poiList;
    }

    public SearchPoi getPoi(int idx) {
        if (poiList != null) {
            return poiList.get(idx);
        }
        return null;
    }

    public void addPoi(SearchPoi poi) {
        if (poiList != null) {
            poiList.add(poi);
        }
    }

    public void insertPoi(int i, SearchPoi poi) {
        if (poiList != null) {
            poiList.add(i, poi);
        }
    }

    /**
     * When no valid last location exists, the user gets a toast and the returned SearchPoi has no
     * points and no name. poiToHandle turns such a POI into null, so callers must check
     * mGuidePoint.
     */
    public SearchPoi createStartPoi() {
        SearchPoi anchor = new SearchPoi();

        GeoPoint geoPoint = BNLocationManagerProxy.getInstance().getLastValidLocation();
        if (geoPoint != null && geoPoint.isValid()) {
            anchor.mViewPoint = geoPoint;
            anchor.mGuidePoint = geoPoint;
        } else {
            ToastUtil.showToast(R.string.route_plan_toast_loc_invalid);
            return anchor;
        }
        anchor.mName = AppContext.getInstance().getResources().getString(R.string.map_txt_start_point);

        return anchor;
    }

    public void setPoi(int i, SearchPoi poi) {
        if (poiList != null) {
            poiList.set(i, poi);
        }
    }

    /**
     * A null point is ignored; otherwise it is stored in PoiSearchModel if that model is
     * registered.
     */
    public void setMyPosition(GeoPoint geoPoint) {
        if (geoPoint != null) {
            PoiSearchModel model = (PoiSearchModel) NaviDataEngine.getInstance().getModel(
                    "PoiSearchModel");
            if (model != null)
                model.setMyPositionGeo(geoPoint);
        }
    }

    /**
     * Copies the guide point, view point, name, address and origin UID; the node type is fixed at
     * 8.
     */
    private RoutePlanNode toRoutePlanNode(SearchPoi poi) {
        RoutePlanNode node = new RoutePlanNode(poi.mGuidePoint, poi.mViewPoint, 8, poi.mName, poi.mAddress, poi.mOriginUID);
        return node;
    }
    /**
     * Reverse-geocodes the end point and saves route history with the geocoded POI as the
     * destination in place of endPoi. The Handler uses the main looper, so the result is handled
     * on the UI thread.
     */
    public void antiGeoAndSaveHistory(final SearchPoi startPoi, final SearchPoi endPoi, final List<SearchPoi> viaPois) {
        Handler uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1003:
                        // Only message 1003 with arg1 equal to 0 saves history; other results are
                        // silently dropped, and a geocoded POI without a name is not saved.
                        if (msg.arg1 == 0) {
                            PoiSearchModel model = (PoiSearchModel) NaviDataEngine
                                    .getInstance().getModel("PoiSearchModel");
                            SearchPoi poi = model.getAntiGeoPoi();
                            if (poi != null && !TextUtils.isEmpty(poi.mName)) {
                                RouteHistoryUtil.addRouteHistory(startPoi, poi, viaPois);
                            }
                        }
                        break;
                }

            }
        };
        PoiController poiController = PoiController.getInstance();
        poiController.clearPoiCache();
        int netMode = poiController.getAntiPoiNetMode(endPoi.mGuidePoint);
        // A net mode of -1 aborts with a network-error toast, and no history is saved for this
        // route.
        if(netMode == -1){
            ToastUtil.showToast(AppContext.getInstance().getString(com.baidu.navisdk.R.string.track_sync_net_error));
            return;
        }
        poiController.antiGeo(endPoi, netMode, uiHandler);
    }

    /**
     * Saves route history for the current RoutePlanModel input. With 1 node the start is null,
     * meaning the current location, and that node is the end. With 2 nodes there is a start and an
     * end. With 4 nodes, for example, indexes 1 and 2 become via points.
     */
    public void calcRoute() {
        List<RoutePlanNode> nodes =
                ((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel")).getRouteInput();
        if (nodes.size() < 1)
            return;

        // A single-node route depends on the current location, so it is refused when that location
        // is invalid.
        if (nodes.size() < 2 && !LocationManager.getInstance().isLocationValid()) {
            ToastUtil.showToast("定位失败,请检查网络后重试!");
            LogUtil.e("RoutePlan","calcRoute isLocationNotValid");
            return;
        }

        SearchPoi startPoi = null;
        if (nodes.size() != 1) {
            startPoi = getInstance().nodeToPoi(nodes.get(0));
        }
        SearchPoi endPoi = getInstance().nodeToPoi(nodes.get(nodes.size() - 1));
        List<SearchPoi> viaPois = null;
        if (nodes.size() > 2) {
            viaPois = new ArrayList<SearchPoi>();
            for (int i = 1; i < nodes.size() - 1; ++i) {
                viaPois.add(getInstance().nodeToPoi(nodes.get(i)));
            }
        }
        // Destinations with no name, or whose name contains the text "地图上的点", are reverse-geocoded
        // first so history gets a real name; named destinations are saved directly.
        if(TextUtils.isEmpty(endPoi.mName) || (!TextUtils.isEmpty(endPoi.mName) && endPoi.mName.contains("地图上的点"))){
            LogUtil.d(TAG,"antiGeoAddHistory");
            antiGeoAndSaveHistory(startPoi, endPoi, viaPois);
        }else {
            RouteHistoryUtil.addRouteHistory(startPoi, endPoi, viaPois);
        }
    }

    /**
     * Cancels the most recent request only; before any request was accepted, -1 is passed.
     */
    public void cancelRoutePlan() {
        routeSearchApi.cancelRouteSearch(lastRequestId);
    }

    /**
     * Shows a wait dialog and defers run until a valid location arrives, the timeout fires, or the
     * user clicks or cancels the dialog. Exceptions from showing the dialog are swallowed, so
     * waiting starts even without it.
     */
    private void waitForLocation(Runnable run) {
        hideWaitProgress();
        try {
            NavController.getInstance().showWaitProgress(getSceneTitle(), new ClickCallback() {
                @Override
                public void onClick() {
                    pendingTask = null;
                    locateRetries = 0;
                    LocationManager.getInstance().removeLocationChangeLister(locationListener);
                    BNWorkerCenter.getInstance().cancelTask(locateTask, true);
                    ToastUtil.showToast("定位失败,请检查网络后重试!");
                }
            }, new CancelCallback() {
                @Override
                public void onCancel() {
                    pendingTask = null;
                    locateRetries = 0;
                    LocationManager.getInstance().removeLocationChangeLister(locationListener);
                    BNWorkerCenter.getInstance().cancelTask(locateTask, true);
                    ToastUtil.showToast("定位失败,请检查网络后重试!");
                }
            });
        }catch (Exception e){}
        pendingTask = run;
        locateRetries = 0;
        // Removes any earlier registration before adding the listener again, and resets the retry
        // count for this wait.
        LocationManager.getInstance().removeLocationChangeLister(locationListener);
        LocationManager.getInstance().addLocationChangeLister(locationListener);
        BNWorkerCenter.getInstance().submitNormalTaskDelay(locateTask, new BNWorkerConfig(1, 0), 10000);
    }

    /**
     * Deferred form of calcRouteByNodes, run as the pending task; it never waits again, so a
     * still-invalid location at run time only gives a toast and returns false.
     */
    private boolean forceCalcRouteByNodes(@NotNull List<RoutePlanNode> nodes, SearchCallback callback, boolean clear) {
        if (nodes.size() < 1)
            return false;

        if (nodes.size() < 2 && !LocationManager.getInstance().isLocationValid()) {
            ToastUtil.showToast("定位失败,请检查网络后重试!");
            LogUtil.e("RoutePlan","forceCalcRoute isLocationNotValid");
            return false;
        }

        RouteNode from = null;
        RouteNode to = null;
        List<RouteNode> via = null;
        if (nodes.size() == 1) {
            from = new RouteNode();

            LocationManager.LocData data = LocationManager.getInstance().getCurLocation(
                    LocationChangeListener.CoordType.CoordType_GCJ02);
            // Degrees are scaled by 1e5 and truncated to int; for example, longitude 116.403874
            // becomes 11640387.
            from.point = new NavPoint((int) (data.longitude * 1e5), (int) (data.latitude * 1e5));
            from.type = 3;
            from.name = "我的位置";
        } else {
            from = nodeToHandle(nodes.get(0));
        }

        to = nodeToHandle(nodes.get(nodes.size() - 1));
        if (nodes.size() > 2) {
            via = new ArrayList<RouteNode>();
            for (int i = 1; i < nodes.size() - 1; ++i) {
                via.add(nodeToHandle(nodes.get(i)));
            }
        }
        return doCalcRoute(from, to, via, -1, callback, clear, null);
    }

    /**
     * Deferred form of calcRouteWithIndex used as a pending task; like forceCalcRouteByNodes it
     * does not wait again.
     */
    private boolean forceCalcRoute(SearchPoi startPoi, @NotNull SearchPoi endPoi, List<SearchPoi> viaPois,
                                   int modeOrder, SearchCallback callback, boolean clear) {
        // Only a null startPoi triggers this check; a startPoi with a null mGuidePoint still falls
        // through to reading the current location below.
        if (startPoi == null && !LocationManager.getInstance().isLocationValid()) {
            ToastUtil.showToast("定位失败,请检查网络后重试!");
            LogUtil.e("RoutePlan","forceCalcRoute isLocationNotValid");
            return false;
        }

        RouteNode from = new RouteNode();

        if (startPoi == null || startPoi.mGuidePoint == null) {
            LocationManager.LocData data = LocationManager.getInstance().getCurLocation(
                                LocationChangeListener.CoordType.CoordType_GCJ02);
            from.point = new NavPoint((int) (data.longitude * 1e5), (int) (data.latitude * 1e5));
            from.type = 3;
            from.name = "我的位置";
        } else {
            from = poiToHandle(startPoi);
        }

        RouteNode to = poiToHandle(endPoi);
        List<RouteNode> via = null;
        if (viaPois != null) {
            via = new ArrayList<RouteNode>();
            for (SearchPoi tmp : viaPois) {
                via.add(poiToHandle(tmp));
            }
        }
        return doCalcRoute(from, to, via, modeOrder, callback, clear, null);
    }

    /**
     * Shared submit step for every entry point. It records the request in fields, applies the
     * route preference, picks offline mode if needed, and sends the search. It returns true only
     * when the API accepts the request.
     */
    private boolean doCalcRoute(@NotNull RouteNode from, @NotNull RouteNode to, List<RouteNode> via, int order,
                                SearchCallback callback, boolean clear, Bundle params) {
        // to is null when the destination POI had no guide point, because poiToHandle returns null
        // in that case.
        if (to == null)
            return false;

        startNode = from;
        endNode = to;
        viaNodes = via;
        calcMode = order;
        recalcFlag = clear;

        // An order of -1 means "use the global preference": with -1 the value comes from
        // NavController, while an order of 2 is used as is.
        int preference = order == -1 ? NavController.getInstance().getRoutePreference() : order;
        BNPreferenceControllerV2.getInstance().setSinglePreferValue(preference);
        this.callback = callback;
        // Auto-offline applies only when the saved plan mode is 3, no explicit params were given,
        // and the network is down. Province data 0 must be downloaded to force net_mode 2;
        // otherwise the request fails with a toast.
        if (BNSettingManager.getPrefRoutPlanMode() == 3 && params == null
                && !NetworkUtils.isNetworkAvailable(AppContext.getInstance())) {
            // 离线算路
            if (BNOfflineDataManager.getInstance().isProvinceDataDownload(0)) {
                BNRoutePlaner.isOfflineClick = true;
                params = new Bundle();
                params.putInt("net_mode", 2);
            } else {
                ToastUtil.showToast("网络未连接，请检查网络后重试");
                return false;
            }
        }

        int reqid = routeSearchApi.routeSearch(from, to, via, preference,
                routeCallback, 6, params);

        // A returned id of -1 means the search was not started; the fields set above keep the new
        // values anyway.
        if (reqid != -1) {
            routeFlag = clear;
            lastRequestId = reqid;
            showWaitProgress();
            // 添加终点搜索历史
            if (!TextUtils.isEmpty(to.name) && !TextUtils.isEmpty(to.uid)) {
                SearchHistoryRecorder.getInstance().enable();
                SearchHistoryRecorder.getInstance().recordIfEnabled(to.name, to.address, to.uid);
            }
            return true;
        } else {
            LogUtil.e("RoutePlan","calcRoute fail");
            return false;
        }
    }

    /**
     * Public node entry point. With one node and no valid location it toasts, defers
     * forceCalcRouteByNodes via waitForLocation, and returns false at once, even though a request
     * may still be sent once a fix arrives.
     */
    public boolean calcRouteByNodes(@NotNull List<RoutePlanNode> nodes, SearchCallback callback, boolean clear) {
        if (nodes.size() < 1)
            return false;

        if (nodes.size() < 2 && !LocationManager.getInstance().isLocationValid()) {
            ToastUtil.showToast("定位失败,请检查网络后重试!");

            {
                waitForLocation(new Runnable() {
                    @Override
                    public void run() {
                        forceCalcRouteByNodes(nodes, callback, clear);
                    }
                });
            }
            LogUtil.e("RoutePlan","calcRoute isLocationNotValid");
            return false;
        }

        RouteNode from = null;
        RouteNode to = null;
        List<RouteNode> via = null;
        // A single node is the destination, and the start becomes the current location marked as
        // "我的位置".
        if (nodes.size() == 1) {
            from = new RouteNode();

            LocationManager.LocData data = LocationManager.getInstance().getCurLocation(
                    LocationChangeListener.CoordType.CoordType_GCJ02);
            from.point = new NavPoint((int) (data.longitude * 1e5), (int) (data.latitude * 1e5));
            from.type = 3;
            from.name = "我的位置";
        } else {
            from = nodeToHandle(nodes.get(0));
        }

        to = nodeToHandle(nodes.get(nodes.size() - 1));
        if (nodes.size() > 2) {
            via = new ArrayList<RouteNode>();
            for (int i = 1; i < nodes.size() - 1; ++i) {
                via.add(nodeToHandle(nodes.get(i)));
            }
        }
        return doCalcRoute(from, to, via, -1, callback, clear, null);
    }

    /**
     * Main POI entry point; modeOrder -1 uses the global route preference. A missing start, or a
     * start without a guide point, means the current location; if that is not valid, the call is
     * deferred and returns false.
     */
    public boolean calcRouteWithIndex(SearchPoi startPoi, @NotNull SearchPoi endPoi, List<SearchPoi> viaPois,
                                      int modeOrder, SearchCallback callback, boolean clear) {
        if ((startPoi == null || startPoi.mGuidePoint == null) && !LocationManager.getInstance().isLocationValid()) {
            {
                waitForLocation(new Runnable() {
                    @Override
                    public void run() {
                        forceCalcRoute(startPoi, endPoi, viaPois, modeOrder, callback, clear);
                    }
                });
            }
            LogUtil.e("RoutePlan","calcRoute isLocationNotValid");
            return false;
        }

        RouteNode from = new RouteNode();

        if (startPoi == null || startPoi.mGuidePoint == null) {
            LocationManager.LocData data = LocationManager.getInstance().getCurLocation(
                    LocationChangeListener.CoordType.CoordType_GCJ02);
            from.point = new NavPoint((int) (data.longitude * 1e5), (int) (data.latitude * 1e5));
            from.type = 3;
            from.name = "我的位置";
        } else {
            from = poiToHandle(startPoi);
        }

        RouteNode to = poiToHandle(endPoi);
        List<RouteNode> via = null;
        if (viaPois != null) {
            via = new ArrayList<RouteNode>();
            for (SearchPoi tmp : viaPois) {
                via.add(poiToHandle(tmp));
            }
        }
        return doCalcRoute(from, to, via, modeOrder, callback, clear, null);
    }

    /**
     * Takes ready RouteNodes and never waits for a location. A from node whose point is null is
     * replaced by the current location, even when the location validity check above was skipped
     * because from was non-null.
     */
    public boolean calcRouteWithNodes(RouteNode from, @NotNull RouteNode to, List<RouteNode> via,
                                      int modeOrder, SearchCallback callback, boolean clear) {
        if (from == null && !LocationManager.getInstance().isLocationValid()) {
            ToastUtil.showToast("定位失败,请检查网络后重试!");
            LogUtil.e("RoutePlan","calcRoute isLocationNotValid");
            return false;
        }

        // 起点缺失时使用当前位置
        if (from == null || from.point == null) {
            from = new RouteNode();

            LocationManager.LocData data = LocationManager.getInstance().getCurLocation(
                    LocationChangeListener.CoordType.CoordType_GCJ02);
            from.point = new NavPoint((int) (data.longitude * 1e5), (int) (data.latitude * 1e5));
            from.type = 3;
            from.name = "我的位置";
        }
        return doCalcRoute(from, to, via, modeOrder, callback, clear, null);
    }

    public boolean calcRouteFromList(SearchPoi startPoi, @NotNull SearchPoi endPoi, List<SearchPoi> viaPois,
                                     SearchCallback callback, boolean clear) {
        // calcRouteFromList, calcRouteVia, calcRouteTo and calcRouteToPoi all delegate to
        // calcRouteWithIndex with the global preference (-1).
        return calcRouteWithIndex(startPoi, endPoi, viaPois, -1, callback, clear);
    }

    public boolean calcRouteVia(@NotNull SearchPoi endPoi, List<SearchPoi> viaPois,
                                SearchCallback callback, boolean clear) {
        return calcRouteWithIndex(null, endPoi, viaPois, -1, callback, clear);
    }

    public boolean calcRouteTo(SearchPoi startPoi, @NotNull SearchPoi endPoi, SearchCallback callback, boolean clear) {
        return calcRouteWithIndex(startPoi, endPoi, null, -1, callback, clear);
    }

    public boolean calcRouteToPoi(@NotNull SearchPoi endPoi, SearchCallback callback, boolean clear) {
        // routeFlag is set here before the search; doCalcRoute sets it to the same value again
        // once the request is accepted.
        routeFlag = clear;
        return calcRouteWithIndex(null, endPoi, null, -1, callback, clear);
    }

    /**
     * Returns null for a null POI or one without a guide point. The point uses the GeoPoint E6
     * getters, and type and originType both take the POI's mType.
     */
    public RouteNode poiToHandle(SearchPoi poi) {
        if (poi == null || poi.mGuidePoint == null)
            return null;

        RouteNode node = new RouteNode();
        node.point = new NavPoint(poi.mGuidePoint.getLongitudeE6(), poi.mGuidePoint.getLatitudeE6());
        node.name = poi.mName;
        node.address = poi.mAddress;
        node.uid = poi.mOriginUID;
        node.districtId = poi.mDistrictId;
        node.type = poi.mType;
        node.originType = poi.mType;

        return node;
    }

    /**
     * Maps description to address and mNodeType to both type fields; poi and its mGeoPoint must be
     * non-null.
     */
    public RouteNode nodeToHandle(RoutePlanNode poi) {
        RouteNode node = new RouteNode();
        node.point = new NavPoint(poi.mGeoPoint.getLongitudeE6(), poi.mGeoPoint.getLatitudeE6());
        node.name = poi.mName;
        node.address = poi.mDescription;
        node.uid = poi.mUID;
        node.districtId = poi.mDistrictID;
        node.originType = poi.mNodeType;
        node.type = poi.mNodeType;

        return node;
    }

    /**
     * The same GeoPoint object becomes both the guide point and the view point, and the UID fills
     * both mUid and mOriginUID.
     */
    public SearchPoi nodeToPoi(RoutePlanNode poi) {
        SearchPoi node = new SearchPoi();
        node.mName = poi.mName;
        node.mAddress = poi.mDescription;
        node.mUid = poi.mUID;
        node.mOriginUID = poi.mUID;
        node.mGuidePoint = poi.mGeoPoint;
        node.mViewPoint = poi.mGeoPoint;

        return node;
    }

    public void startRouteToPoi(SearchPoi dest) {
        // The RouteState listener is cleared unless RouteState is locked, and RouteState is
        // disabled before the null check, so a null destination still disables it.
        if (!RouteState.getInstance().isLocked())
            RouteState.getInstance().setListener((RouteState.RouteStateListener) null);
        RouteState.getInstance().setEnabled(false);

        if (dest == null)
            return;

        LogUtil.e(TAG, "calc route");
        calcRouteWithIndex(null, dest, null, -1, null, false);
    }

    public void startRoute(SearchPoi poi1, SearchPoi poi2) {
        if (!RouteState.getInstance().isLocked())
            RouteState.getInstance().setListener((RouteState.RouteStateListener) null);
        RouteState.getInstance().setEnabled(false);

        if (poi1 == null || poi2 == null)
            return;

        LogUtil.e(TAG, "calc route");
        calcRouteWithIndex(poi1, poi2, null, -1, null, false);
    }

    /**
     * index is passed as the mode order; -1 selects the global preference, and poi1 may be null to
     * start from the current location.
     */
    public void startRouteVia(SearchPoi poi1, List<SearchPoi> list, SearchPoi poi2, int index) {
        if (!RouteState.getInstance().isLocked())
            RouteState.getInstance().setListener((RouteState.RouteStateListener) null);
        RouteState.getInstance().setEnabled(false);

        if (poi2 == null)
            return;

        LogUtil.e(TAG, "calc route");
        calcRouteWithIndex(poi1, poi2, list, index, null, false);
    }

    public void startRouteToNode(RoutePlanNode node) {
        // Unlike the POI variants, this clears the RouteState listener even when RouteState is
        // locked.
        RouteState.getInstance().setListener((RouteState.RouteStateListener) null);
        RouteState.getInstance().setEnabled(false);

        if (node == null)
            return;

        LogUtil.e(TAG, "calc route for navNode");
        calcRouteWithNodes(null, nodeToHandle(node), null, -1, null, false);
    }

    public void startRouteFromNode(SearchPoi poi, RoutePlanNode node) {
        RouteState.getInstance().setListener((RouteState.RouteStateListener) null);
        RouteState.getInstance().setEnabled(false);

        if (node == null)
            return;

        LogUtil.e(TAG, "calc route for navNode");
        // If poi has no guide point, poiToHandle yields null and calcRouteWithNodes starts from
        // the current location instead.
        calcRouteWithNodes(poiToHandle(poi), nodeToHandle(node), null, -1, null, false);
    }

    /**
     * 网络转离线弹框
     */
    private void showOnlineToOfflineDialog() {
        final int networkMode = BNSettingManager.getPrefRoutPlanMode();
        NavLog.log("RoutePlan", "showOnlineToOfflineDialog! - networkMode = " + (networkMode == 3));
        // Returns without a dialog unless offline route data exists and the saved plan mode is 3.
        if (!OfflineDataUtils.checkRouteOfflineData() || networkMode != 3) {
            //没有离线包或者这次算路本来就是离线算路，就不用出此弹框了
            LogUtil.e("RoutePlan", "showOnlineToOfflineDialog not has data || networkMode is offline");
            return;
        }

        // The previous dialog is dismissed even when no new one can be shown because the activity
        // is gone.
        if (offlineDialog != null) {
            offlineDialog.dismiss();
        }

        if (activity == null || activity.isFinishing()) {
            LogUtil.e("RoutePlan", "showOnlineToOfflineDialog mActivity == null || mActivity isFinishing");
            return;
        }

        String msg = StyleManager.getString(R.string.nsdk_string_tip_online_to_offline_dialog);
        offlineDialog = new AlertDialog(activity).setMessage(msg)
                .setPositiveText("在线算路") // 正按钮显示的文字
                .setNegativeText("离线算路") // 负按钮显示的文字
                .setPositiveListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        // 正按钮点击事件 - 在线算路
                        LogUtil.e("RoutePlan", "showOnlineToOfflineDialog - 点击在线算路");
                        // The online retry needs a connection; without one it only toasts and the
                        // dialog's action ends there.
                        if(NetworkUtils.isNetworkAvailable(AppContext.getInstance())){
                            reCalcRoute(true);
                        }else{
                            ToastUtil.showToast("网络未连接，请检查网络后重试");
                        }
                    }
                }).setNegativeListener(new ClickCallback() {
                    @Override
                    public void onClick() {
                        //负按钮对应的点击事件 - 离线算路
                        LogUtil.e("RoutePlan", "showOnlineToOfflineDialog - 点击离线算路");
                        reCalcRoute(false);
                    }
                });
        DialogManager.getInstance().showDialog(offlineDialog);
    }

    /**
     * 当前算路失败后，网络转离线，手动点击 "重新算路" 时调用此方法
     *
     * @param isOnline 是否走在线算路  true:在线  false:离线
     */
    private void reCalcRoute(boolean isOnline) {
        // Resubmits the stored request with an explicit net_mode, 3 for online and 2 for offline.
        // Because params is non-null, doCalcRoute skips its own auto-offline check. Without stored
        // endpoints, the callback receives an empty error response.
        if (startNode != null && endNode != null) {
            NavGlobalState.getInstance().resetRouteState();
            Bundle params = new Bundle();

            if (isOnline) {
                params.putInt("net_mode", 3);
            } else {
                BNRoutePlaner.isOfflineClick = true;
                params.putInt("net_mode", 2);
            }
            doCalcRoute(startNode, endNode, viaNodes, calcMode, callback, recalcFlag, params);
        } else {
            ToastUtil.showToast("起终点有误");
            if (callback != null) {
                callback.onErrorResponse(new RouteSearchResponse());
            }

            LogUtil
                    .e("RoutePlan", "reCalcRoute 起终点有误");
        }
    }

    /**
     * Always returns true after asking NavController to dismiss its wait dialog.
     */
    public boolean hideWaitProgress() {
        NavController.getInstance().dismissWaitProgress();
        return true;
    }

    /**
     * Dismisses any existing dialog first so only one is shown. Clicking or cancelling it cancels
     * the request with id lastRequestId, and exceptions while showing it are ignored.
     */
    public void showWaitProgress() {
        hideWaitProgress();
        try {
            NavController.getInstance().showWaitProgress(getSceneTitle(), new ClickCallback() {
                @Override
                public void onClick() {
                    LogUtil.e("RoutePlan", "WaitProgress onCancel!");
                    // 取消进度条的同时也取消算路
                    cancelRoutePlan();
                }
            },
                    new CancelCallback() {
                        @Override
                        public void onCancel() {
                            LogUtil.e("RoutePlan", "WaitProgress onCancel!");
                            // 取消进度条的同时也取消算路
                            cancelRoutePlan();
                        }
                    });
        } catch (Exception e) {

        }
    }

    /**
     * Maps the planner's guide scene to a dialog title: 1 and other values give the plain title, 2
     * and 4 their own titles. The scene is then reset to 1, so after reading scene 2 the next call
     * returns the plain title unless the scene is set again.
     */
    public String getSceneTitle() {
        String guideTitle = "";
        int guideScene = BNRoutePlaner.getInstance().getGuideSceneType();
        switch(guideScene) {
            case 1:{
                guideTitle = StyleManager.getString(R.string.route_plane);
                break;
            }
            case 2:{
                guideTitle = StyleManager.getString(R.string.route_dir_plane);
                break;
            }
            case 4:{
                guideTitle = StyleManager.getString(R.string.route_place_plane);
                break;
            }
            default:{
                guideTitle = StyleManager.getString(R.string.route_plane);
                break;
            }
        }
        BNRoutePlaner.getInstance().setGuideSceneType(1);
        return guideTitle;
    }
}
