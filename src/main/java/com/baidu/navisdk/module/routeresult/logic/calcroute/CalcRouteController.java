/*
 * Runs route calculation for the route result page and exposes what the calculation produced. The
 * constructor builds an engine message handler, a persistent route plan listener and an observer
 * around the page's result model. init() must run before any search so these reach the route
 * planner singleton and the message dispatcher, and unInit() detaches them again. Every search
 * entry point edits the shared search parameter held by the logic context and funnels into
 * searchRoute(param, entry, prefer). That method repairs the nodes, picks the sort, cancels route
 * binding, fills a BNRoutePlanRequestV2, logs a node-change statistic and calls calcRouteV2. The
 * getters read the same result model and return fallbacks when it is null.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlanResultResolver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanRequestV2;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.trajectory.BNTrajectoryModel;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.longdistance.BNMeteorModel;
import com.baidu.navisdk.module.longdistance.MeteorUtils;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.logic.LogicContext;
import com.baidu.navisdk.module.routeresult.logic.RouteResultLogicModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.interfaces.ICalcRouteApi;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteResultModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.CalcRouteState;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteDetailModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver.BNRREngineMsgHandler;
import com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver.BNRRPersistentRPListener;
import com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver.BNRRRoutePlanObserver;
import com.baidu.navisdk.module.routeresult.logic.calcroute.msgreceiver.MsgCallback;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerDataManager;
import com.baidu.navisdk.ui.widget.RoutePlanObserver;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewData;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.core.BNCoreStat;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.navisdk.vi.VMsgDispatcher;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.Point;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class CalcRouteController implements ICalcRouteApi {

    private static final String TAG = "CalcRouteController";

    private LogicContext mLogicContext;
    private RouteResultLogicModel mPageLogicModel;
    private CalcRouteResultModel mCalcRouteResultModel;
    private MsgCallback mMsgCallback;
    private BNRREngineMsgHandler mEngineMsgHandler;
    private BNRRPersistentRPListener mPersistentRPListener;
    private BNRRRoutePlanObserver mRoutePlanObserver;
    /**
     * Search parameter from the previous calcStatistic call, used as the baseline for the
     * node-change statistic. It is null until the first search, and that first search logs a fixed
     * value instead of a comparison.
     */
    private BNRRRouteSearchParam mLastSearchParam = null;

    /**
     * Handed to the route plan observer as its download callback; it only logs when logging is on.
     */
    private RoutePlanObserver.IJumpToDownloadListener mJumpToDownloadListener = new RoutePlanObserver.IJumpToDownloadListener() {
        @Override
        public void onJumpToDownloadOfflineData() {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onJumpToDownloadOfflineData --> 空方法");
            }
        }
    };

    /**
     * The engine handler and the persistent listener receive the same result model instance that
     * the getters below read. The listener also gets the page's driving model, and the observer
     * needs the activity from the logic context.
     */
    public CalcRouteController(LogicContext logicContext, MsgCallback msgCallback, RouteResultLogicModel logicModel) {
        this.mLogicContext = logicContext;
        this.mPageLogicModel = logicModel;
        this.mCalcRouteResultModel = logicModel.getCalcRouteResultModel();
        this.mMsgCallback = msgCallback;

        //算路监听器
        this.mEngineMsgHandler = new BNRREngineMsgHandler(mCalcRouteResultModel);
        this.mPersistentRPListener = new BNRRPersistentRPListener(mCalcRouteResultModel, this.mPageLogicModel.getDrivingModel());

        mRoutePlanObserver = new BNRRRoutePlanObserver(mLogicContext.getActivity(), mJumpToDownloadListener);
    }

    /**
     * Gives both handlers the message callback first and only then registers them with the planner
     * and dispatcher. It also installs the observer, so search results can reach mMsgCallback once
     * a request is made.
     */
    public void init() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "CalcRouteController.init()!!!");
        }

        if (mEngineMsgHandler != null) {
            mEngineMsgHandler.registerMsgCallback(mMsgCallback);
        }
        if (mPersistentRPListener != null) {
            mPersistentRPListener.registerMsgCallback(mMsgCallback);
        }

        BNRoutePlaner.getInstance().registerRoutePlanListener(mPersistentRPListener);
        VMsgDispatcher.registerMsgHandler(mEngineMsgHandler);
        BNRoutePlaner.getInstance().setObserver(mRoutePlanObserver);
    }

    /**
     * Reverses init: clears both callbacks, detaches the observer's download listener, then
     * unregisters from the planner and dispatcher and removes the observer.
     */
    public void unInit() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "CalcRouteController.unInit()!!!");
            LogUtil.e(TAG, "unInit --> mEngineMsgHandler = " + mEngineMsgHandler);
            LogUtil.e(TAG, "unInit --> mPersistentRPListener = " + mPersistentRPListener);
            LogUtil.e(TAG, "unInit --> mRoutePlanObserver = " + mRoutePlanObserver);
        }
        if (mEngineMsgHandler != null) {
            mEngineMsgHandler.unRegisterMsgCallback();
        }
        if (mPersistentRPListener != null) {
            mPersistentRPListener.unRegisterMsgCallback();
        }
        if (mRoutePlanObserver != null) {
            mRoutePlanObserver.setJumpToDownloadListener(null);
        }

        BNRoutePlaner.getInstance().unRegisterRoutePlanListener(mPersistentRPListener);
        VMsgDispatcher.unregisterMsgHandler(mEngineMsgHandler);
        BNRoutePlaner.getInstance().deleteObserver(mRoutePlanObserver);
    }

    @Override
    public boolean avoidJam(int entry, int jamIdx, int jamVer, String eventId, String routeMD5) {
        if (mLogicContext == null) {
            return false;
        }

        if (entry != 44 && entry != 45) {
            return false;
        }

        BNRRRouteSearchParam searchParam = mLogicContext.getSearchParam();

        Bundle bundle = new Bundle();
        bundle.putInt("jamIdx", jamIdx);
        bundle.putInt("jamVer", jamVer);
        bundle.putString("routeMD5", routeMD5);
        if (entry == 44) {
            if (TextUtils.isEmpty(eventId)) {
                return false;
            }
            bundle.putString("eventId", eventId);
        }

        // Entry and jam bundle are written into the shared parameter, replacing any extra data it
        // had, before the search runs.
        searchParam.setEntry(entry);
        searchParam.setExtraData(bundle);
        return searchRoute(searchParam);
    }

    @Override
    public boolean refreshRoute() {
        if (mLogicContext == null) {
            return false;
        }

        BNRRRouteSearchParam searchParam = mLogicContext.getSearchParam();
        searchParam.setEntry(23);
        searchParam.setPrefer(BNPreferenceControllerV2.getInstance().getSinglePreferValue());
        return searchRoute(searchParam);
    }

    @Override
    public boolean refreshRouteByExactGps() {
        if (mLogicContext == null) {
            return false;
        }

        BNRRRouteSearchParam searchParam = mLogicContext.getSearchParam();
        searchParam.setEntry(46);
        searchParam.setPrefer(BNPreferenceControllerV2.getInstance().getSinglePreferValue());
        return searchRoute(searchParam);
    }

    @Override
    public boolean searchRoute(int entry) {
        if (mLogicContext == null) {
            return false;
        }

        BNRRRouteSearchParam searchParam = mLogicContext.getSearchParam();
        searchParam.setEntry(entry);
        return searchRoute(searchParam);
    }

    @Override
    public boolean searchRoute(int prefer, int subPrefer) {
        if (mLogicContext == null) {
            return false;
        }
        BNRRRouteSearchParam searchParam = mLogicContext.getSearchParam();
        searchParam.setPrefer(prefer);
        searchParam.setSubPrefer(subPrefer);
        return searchRoute(searchParam);
    }

    @Override
    public boolean searchRoute(int entry, Bundle params) {
        if (mLogicContext == null) {
            return false;
        }

        BNRRRouteSearchParam searchParam = mLogicContext.getSearchParam();
        searchParam.setExtraData(params);
        searchParam.setEntry(entry);
        return searchRoute(searchParam);
    }

    @Override
    public boolean changeDest(RoutePlanNode routePlanNode, int entry, Bundle params) {
        if (mLogicContext == null) {
            return false;
        }

        BNRRRouteSearchParam searchParam = mLogicContext.getSearchParam();
        if (searchParam == null) {
            return false;
        }
        searchParam.setEndNode(routePlanNode);
        searchParam.setEntry(entry);
        searchParam.setExtraData(params);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, searchParam.toString());
        }
        String startName = null;
        String endName = routePlanNode.getName();
        mLogicContext.updateInputCard(startName, endName);
        return searchRoute(searchParam);
    }
    @Override
    public boolean searchRoute(BNRRRouteSearchParam searchParam) {
        if (searchParam == null) {
            return false;
        }
        return searchRoute(searchParam, searchParam.getEntry(), searchParam.getPrefer());
    }

    @Override
    public boolean searchRoute(BNRRRouteSearchParam searchParam, int entry, int prefer) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "searchRoute --> param = " + searchParam + ", entry = " + entry + ", prefer = " + prefer);
        }

        // Runs before anything reads the nodes, so the request is built from repaired nodes and
        // district ids.
        updateAndFixParam(searchParam);

        // Entries 43 and 1044 ignore prefer and use the controller's single preference. Otherwise
        // prefer 0 falls back to the default route sort, so prefer 0 gives getDefaultRouteSort()
        // and prefer 4 stays 4.
        int sort;
        if (entry == 43 || entry == 1044) {
            sort = BNPreferenceControllerV2.getInstance().getSinglePreferValue();
        } else {
            sort = prefer == 0 ? BNSettingManager.getDefaultRouteSort() : prefer;
        }

        //检查是否是工厂模式
        if(CloudlConfigDataModel.getInstance().mCommonConfig.isFactoryModeOpen){
            BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("ShowEngDialog", null) {
                        @Override
                        protected String execute() {
                            if (searchParam != null && searchParam.getEndNode()!=null
                                    && BNPoiSearcher.checkFactoryMode(searchParam.getEndNode().getName())) {
                                LogUtil.e("BNWorkerCenter", "calcRouteForPBDataInner() fatory mode.");
                                BNMapProxy.drivingToolAction();
                            }
                            return null;
                        }
                    },
                    new BNWorkerConfig(100, 0));
        }

        if (mPageLogicModel != null) {
            mPageLogicModel.setEntry(searchParam.getEntry());
        }

        // By this point updateAndFixParam and the entry update have already run, so a missing
        // activity returns false with the parameter already modified.
        if (mLogicContext == null || mLogicContext.getActivity() == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "searchRoute --> logicContext = " + mLogicContext + ", activity = " + (mLogicContext == null ? "null" : mLogicContext.getActivity()));
            }
            return false;
        }

        //先解绑定路线
        mLogicContext.cancelBindRoute();

        BNRoutePlanRequestV2 routePlanRequestV2 = new BNRoutePlanRequestV2();
        routePlanRequestV2.startNode = searchParam.getStartNode();
        routePlanRequestV2.viaNodes = searchParam.getApproachNodeList();
        routePlanRequestV2.endNode = searchParam.getEndNode();

        routePlanRequestV2.preference = sort;
        routePlanRequestV2.subPreference = searchParam.getSubPrefer();
        routePlanRequestV2.entry = entry;
        routePlanRequestV2.intent = 0;
        routePlanRequestV2.source = 1;
        routePlanRequestV2.mDriveRefTimeInterval = 30;
        routePlanRequestV2.mDriveRefTimeDuration = 24 * 60;
        routePlanRequestV2.extraData = searchParam.getExtraData();
        routePlanRequestV2.outHandler = null;

        // Network mode rules: with no extras, a new bundle is created and mode 2 is set only when
        // isOfflineClick is true, otherwise the request's own default stays. Extras with
        // "net_mode" use that stored value. Extras without it get -1.
        if (routePlanRequestV2.extraData == null) {
            routePlanRequestV2.extraData = new Bundle();
            if (BNRoutePlaner.isOfflineClick) {
                routePlanRequestV2.networkMode = 2;
            }
        } else if (routePlanRequestV2.extraData.containsKey("net_mode")) {
            routePlanRequestV2.networkMode = routePlanRequestV2.extraData.getInt("net_mode", -1);
        } else {
            routePlanRequestV2.networkMode = -1;
        }

        // These two flags are added to every request, whichever branch supplied the bundle.
        routePlanRequestV2.extraData.putBoolean("extra_key_enter_routeguide", false);
        routePlanRequestV2.extraData.putBoolean("force_clear_last_route_plan_node", true);

        // The statistic runs before resetAfterCalcRouteDone, so it compares the nodes this search
        // actually used against the previous search.
        calcStatistic(searchParam);
        searchParam.resetAfterCalcRouteDone();
        // The updated parameter is stored back without notifying listeners.
        mLogicContext.setSearchParamWithoutNotify(searchParam);
        // The persistent listener is registered again before every request, not only in init.
        BNRoutePlaner.getInstance().registerRoutePlanListener(mPersistentRPListener);
        LogUtil.e(TAG, "searchRoute() start to searchRoute.");
        // The return value of the whole method is this call's result; the lines after it do not
        // change it.
        boolean ret = BNRoutePlaner.getInstance().calcRouteV2(routePlanRequestV2);
        MeteorUtils.setUseCarsMeteor(false);
        BNTrajectoryModel.getInstance().isFromRoutePlan = true;

        // The statistics upload is wrapped so that any exception, including from the model lookup
        // or cast, is only logged and never affects ret.
        try{
            RoutePlanModel model = (RoutePlanModel) (NaviDataEngine.getInstance()).getModel("RoutePlanModel");
            BNCoreStat.getInstance().sendNaviStatistics(
                    searchParam.getStartNode(),
                    searchParam.getEndNode(),
                    "route_plan",
                    model.getCoreStatNetworkModel(),
                    "");
        }catch (Exception e){
            if(LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "kpi 统计 exception = " + e.toString());
            }
        }

        return ret;
    }

    /**
     * Public so callers can repair a parameter without searching. Start and end nodes and the
     * approach list must be non-null, because their names are read and the list is iterated.
     * Permit info ids in the route plan model are cleared unless the extras carry
     * "permit_info_id".
     */
    public void updateAndFixParam(BNRRRouteSearchParam searchParam) {
        if (searchParam == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "updateAndFixParam --> searchParam is null!!!");
            }
            return;
        }

        Bundle extraData = searchParam.getExtraData();
        if (extraData == null || !extraData.containsKey("permit_info_id")) {
            RoutePlanModel routePlanModel = (RoutePlanModel) (NaviDataEngine.getInstance()).getModel("RoutePlanModel");
            routePlanModel.setPermitInfoIds(null);
        }

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateAndFixParam --> entry = " + searchParam.getEntry());
        }
        // A node whose name is the fixed my-location string and whose from value is not 6 is
        // replaced by a clone refreshed with the current position.
        if (!TextUtils.isEmpty(searchParam.getStartNode().getName()) && this.isStringMyLocation(searchParam.getStartNode().getName()) && searchParam.getStartNode().getFrom() != 6) {
            searchParam.setStartNode(setUseMyLocationStart(searchParam.getStartNode().clone()));
        }

        // The end node uses the same start-oriented helper, so it gets the same from, type and
        // location values.
        if (!TextUtils.isEmpty(searchParam.getEndNode().getName()) && this.isStringMyLocation(searchParam.getEndNode().getName()) && searchParam.getEndNode().getFrom() != 6) {
            searchParam.setEndNode(setUseMyLocationStart(searchParam.getEndNode().clone()));
        }

        // Every node with no valid district id ends up with the map's city id, including the
        // approach nodes.
        checkNodeCityCode(searchParam.getStartNode());
        checkNodeCityCode(searchParam.getEndNode());
        ArrayList<RoutePlanNode> approachNodeList = searchParam.getApproachNodeList();
        for (RoutePlanNode node : approachNodeList) {
            checkNodeCityCode(node);
        }

    }

    private boolean isStringMyLocation(String nodeName) {
        return TextUtils.equals("我的位置", nodeName);
    }

    /**
     * Sets from and node type to 3, the fixed name and the current local city id. The geo point is
     * replaced only when the location is valid, so otherwise the cloned node keeps its old point.
     * It also takes the map sensor angle and clears the UID.
     */
    private RoutePlanNode setUseMyLocationStart(RoutePlanNode mStartNode) {
        mStartNode.setFrom(3);
        mStartNode.setNodeType(3);
        mStartNode.setName("我的位置");
        mStartNode.setDistrictID(BNMapProxy.getCurrentLocalCityId());
        if (LocationManager.getInstance().isLocationValid()) {
            LocationManager.LocData locData = LocationManager.getInstance().getCurLocation(null);
            Point point = new Point(locData.longitude, locData.latitude);
            GeoPoint geoPoint = RouteResultUtils.convertPoint2GeoPoint(point);
            mStartNode.setGeoPoint(geoPoint);
        }
        mStartNode.mSensorAngle = BNMapProxy.getMapSensorAngle();
        mStartNode.setUID("");
        return mStartNode;
    }

    /**
     * A district id of 0 or below is treated as missing; for example -1 is replaced by the back
     * map city id, while 131 is kept.
     */
    private void checkNodeCityCode(RoutePlanNode node){
        if (node != null && node.getDistrictID() <= 0) {
            node.setDistrictID(BNMapProxy.getBackMapCityId());
        }
    }

    /**
     * Source-only marker for the two NODE_ constants returned by getNodeChangedType.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface NodeChangeType {}
    private static final int NODE_NOT_CHANGE = 0;
    private static final int NODE_CHANGED = 1;

    /**
     * b is computed as start*4 + via*2 + end, each 0 or 1. For example, an unchanged start with
     * changed vias and a changed end gives 0*4 + 1*2 + 1 = 3, and a change of only the start gives
     * 4.
     */
    private void calcStatistic(BNRRRouteSearchParam searchParam) {
        //打点：b 的三位二进制从高到低依次表示起点、途经点、终点是否变化（1 为变化，0 为未变化）
        if (searchParam == null) {
            return;
        }

        int entry = searchParam.getEntry();
        // The first search has nothing to compare against, so it records ",1" and just keeps the
        // parameter as the baseline.
        if (mLastSearchParam == null) {
            mLastSearchParam = searchParam;
            UserOPController.getInstance().add("2.y.2", entry + "",",1", null);
            return;
        }

        int startNodeChangeType = getNodeChangedType(searchParam.getStartNode(), mLastSearchParam.getStartNode());

        boolean hasApproachNodesChange = false;
        ArrayList<RoutePlanNode> approachNodeList = searchParam.getApproachNodeList();
        ArrayList<RoutePlanNode> lastApproachNodeList = mLastSearchParam.getApproachNodeList();
        // If exactly one list is null, that counts as a change, and two null lists count as no
        // change. Lists of different sizes are changed. Lists of equal size are compared by index,
        // so reordering the same via points also counts as a change.
        if (approachNodeList == null || lastApproachNodeList == null) {
            if (!(approachNodeList == null && lastApproachNodeList == null)) {
                hasApproachNodesChange = true;
            }
        } else if (approachNodeList.size() != lastApproachNodeList.size()) {
            hasApproachNodesChange = true;
        } else {
            for (int i = 0; i < approachNodeList.size(); i++) {
                int approachNodeChangeType = getNodeChangedType(approachNodeList.get(i), lastApproachNodeList.get(i));
                if (approachNodeChangeType == NODE_CHANGED) {
                    hasApproachNodesChange = true;
                    break;
                }
            }
        }
        int endNodeChangeType = getNodeChangedType(searchParam.getEndNode(), mLastSearchParam.getEndNode());

        int approachNodesChangeType = hasApproachNodesChange ? 1 : 0;
        int b = startNodeChangeType * (1 << 2) + approachNodesChangeType * (1 << 1) + endNodeChangeType;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "calcStatistic --> startNodeChangeType = " + startNodeChangeType + ", approachNodesChangeType = " + approachNodesChangeType + ", endNodeChangeType = " + endNodeChangeType + ", b = " + b);
        }
        // The baseline is updated before the event is sent, so the next search compares against
        // this one.
        mLastSearchParam = searchParam;
        UserOPController.getInstance().add("2.y.2", entry + "", b + "", null);
    }

    @NodeChangeType
    private int getNodeChangedType(RoutePlanNode curNode, RoutePlanNode lastNode) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isNodeChanged --> curNode = " + curNode + ", lastNode = " + lastNode);
        }

        if (curNode == null && lastNode == null) {
            return NODE_NOT_CHANGE;
        }

        if (curNode == null || lastNode == null) {
            return NODE_CHANGED;
        }

        String myLocStr = "我的位置";
        if (TextUtils.equals(myLocStr, curNode.getName()) && TextUtils.equals(myLocStr, lastNode.getName())) {
            return NODE_NOT_CHANGE;
        }

        if (curNode.getFrom() == 2) {
            return TextUtils.equals(curNode.getName(), lastNode.getName()) ? NODE_NOT_CHANGE : NODE_CHANGED;
        }

        if (!TextUtils.isEmpty(curNode.getUID()) && !TextUtils.isEmpty(lastNode.getUID())
                && TextUtils.equals(curNode.getUID(), lastNode.getUID())) {
            return NODE_NOT_CHANGE;
        }

        GeoPoint curGeoPoint = curNode.getGeoPoint();
        GeoPoint lastGeoPoint = lastNode.getGeoPoint();
        if (curGeoPoint != null && lastGeoPoint != null) {
            if (Math.abs(curGeoPoint.getLatitudeE6() - lastGeoPoint.getLatitudeE6()) < 10
            && Math.abs(curGeoPoint.getLongitudeE6() - lastGeoPoint.getLongitudeE6()) < 10) {
                return NODE_NOT_CHANGE;
            }
            return NODE_CHANGED;
        } else if (curGeoPoint != null || lastGeoPoint != null) {
            return NODE_CHANGED;
        } else {
            return NODE_NOT_CHANGE;
        }
    }

    @Override
    public int getCalcErrorCode() {
        if (mCalcRouteResultModel == null) {
            return 0;
        }
        return mCalcRouteResultModel.getCalcErrorCode();
    }

    /**
     * Re-parses the planner's last protobuf result instead of searching again, and does nothing if
     * it is null or empty. The model is marked successful and its engine tab data cleared before
     * parsing, so the parse starts from an empty engine state.
     */
    public void refreshRouteByBack() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "refreshRouteByBack --> start refresh route!!!");
        }
        byte[] result = BNRoutePlaner.getInstance().getRoutePlanResultMapProtoBuf();
        if (result == null || result.length == 0) {
            return;
        }

        // Turned off here as in searchRoute, while searchRouteWithPb turns it on.
        MeteorUtils.setUseCarsMeteor(false);
        if (mCalcRouteResultModel != null) {
            mCalcRouteResultModel.setCalcRouteState(CalcRouteState.CALC_ROUTE_SUCCESS);
            mCalcRouteResultModel.setEngineRouteTabModel(null);
            mCalcRouteResultModel.setObtainEngineDataSuccess(false);
        }
        BNRoutePlanResultResolver.parseCarsDataAfterSuccess(null, 2);
    }

    /**
     * Runs on a worker task and returns at once. When the page draws routes from the map and a
     * draw callback exists, the cars data is refreshed from the map first; then message 4001 with
     * arg 2 goes to the message callback. Requires mMsgCallback, and mPageLogicModel is read
     * without a check.
     */
    public void searchRouteWithPb() {
        if (mMsgCallback == null){
            return;
        }
        BNWorkerCenter.getInstance().submitNormalTask(new BNWorkerNormalTask<String, String>("CalcRouteController-searchRouteWithPb", null){

            @Override
            protected String execute() {
                if (mPageLogicModel.isDrawRouteByMap()
                        && BNRouteResultPageController.getInstance().getMapCarsRouteDrawCallback() != null){
                    BNRouteResultPageController.getInstance().getMapCarsRouteDrawCallback().refreshCarsFromMap();
                }
                MeteorUtils.setUseCarsMeteor(true);
                mMsgCallback.sendMessage(4001, 2,null);
                return null;
            }
        }, new BNWorkerConfig(100, 0));
    }

    @Override
    public RouteTabModel getRouteTabModel() {
        if (mCalcRouteResultModel == null) {
            return null;
        }
        return mCalcRouteResultModel.getRouteTabModel();
    }

    @Override
    public RouteTabModel getEngineeRouteTabModel() {
        if (mCalcRouteResultModel == null) {
            return null;
        }
        return mCalcRouteResultModel.getEngineRouteTabModel();
    }

    @Override
    public RouteDetailModel getRouteDetailModel() {
        if (mCalcRouteResultModel == null) {
            return null;
        }
        return mCalcRouteResultModel.getRouteDetailModel();
    }

    @Override
    public RouteCarYBannerDataManager getRouteCarYBannerDataManager() {
        if (mCalcRouteResultModel == null) {
            return null;
        }
        return mCalcRouteResultModel.getRouteCarYBannerDataManager();
    }

    @Override
    public BNMeteorModel getMeteorModel() {
        if (mCalcRouteResultModel == null) {
            return null;
        }
        return mCalcRouteResultModel.getMeteorModel();
    }

    @Override
    public CalcRouteState getCalcRouteState() {
        if (mCalcRouteResultModel == null) {
            return CalcRouteState.CALC_ROUTE_LOADING;
        }
        return mCalcRouteResultModel.getCalcRouteState();
    }

    @Override
    @NonNull
    public ArrayList<RecyclerViewData> getBottomRecyclerDataList() {
        if (mCalcRouteResultModel == null || mCalcRouteResultModel.getBottomRecyclerDataList() == null) {
            return new ArrayList<>();
        }
        return mCalcRouteResultModel.getBottomRecyclerDataList();
    }

    @Override
    public void sendMessageToNav(int what, int arg1, int arg2, Object obj) {
        if (mMsgCallback != null) {
            mMsgCallback.sendMessage(what, arg1, arg2, obj);
        }
    }

    /**
     * Forwards the isPB flag to the map draw callback only when one is registered; otherwise
     * nothing happens.
     */
    public void updateMapCommonSearchParams(boolean isPB) {
        if (BNRouteResultPageController.getInstance().getMapCarsRouteDrawCallback() != null) {
            BNRouteResultPageController.getInstance().getMapCarsRouteDrawCallback().updateRouteSearchParams(isPB);
        }
    }
}
