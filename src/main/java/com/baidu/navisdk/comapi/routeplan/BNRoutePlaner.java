package com.baidu.navisdk.comapi.routeplan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanHelperV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanRequestV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanSessionV2;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanerV2;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.util.logic.BNSysLocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The route planner the screens use. Handlers added with addRouteResultHandler get the classic messages:
 * 4 = planned, 7 = failed, 32 = cancelled (obj = the RoutePlanModel). Its observers (setObserver/addObserver) hear
 * the same: update(planner, 4/7/32, key, model).
 */
public class BNRoutePlaner extends BNSubject {
    public static final int MSG_RP_SUCCESS = 4;
    public static final int MSG_RP_FAILED = 7;
    public static final int MSG_RP_CANCELED = 32;

    /** The destination of the latest plan. */
    public static RoutePlanNode currentDesNode = new RoutePlanNode();
    /** The user chose offline planning. */
    public static boolean isOfflineClick;

    private static volatile BNRoutePlaner sInstance;

    public int mEntryCache;

    private final List<Handler> mHandlers = new CopyOnWriteArrayList<>();
    private int mComeFrom;
    private int mCalcPreference = 1;
    private int mGuideEndType;
    private int mGuideSceneType;
    private String mCalcPrefCarNo;
    private boolean mFutureTripCal;
    private String mExtSrc;
    private int mStatisticsSSID = -1;
    private boolean mToastOffline;
    private String mBuiltMrsl;
    private boolean mDrivingCar;
    private long mCalcStartMs;

    private final BNRoutePlanListenerV2 mLegacyBridge = new BNRoutePlanListenerV2() {
        @Override
        public String getName() {
            return "BNRoutePlaner";
        }

        @Override
        public void onRoutePlan(int resultType, int key, BNRoutePlanSessionV2 session, Bundle bundle) {
            if (resultType == ResultType.RP_BUILD_SUCCESS) {
                mBuiltMrsl = bundle != null ? bundle.getString("mrsl") : null;
            }
            int what;
            if (resultType == ResultType.RP_NORMAL_SUCCESS) {
                what = MSG_RP_SUCCESS;
            } else if (resultType == ResultType.RP_NORMAL_GENERAL_FAILED || resultType == ResultType.RP_NORMAL_ENGINE_FAILED) {
                what = MSG_RP_FAILED;
            } else if (resultType == ResultType.RP_NORMAL_CANCLE) {
                what = MSG_RP_CANCELED;
            } else {
                return;
            }
            mToastOffline = what == MSG_RP_FAILED && !isOfflineRoutePlan();
            for (Handler h : mHandlers) {
                h.sendMessage(Message.obtain(h, what, key, 0, getRoutePlanModel()));
            }
            notifyObservers(what, key, getRoutePlanModel());
        }
    };

    private BNRoutePlaner() {
        BNRoutePlanerV2.getInstance().registerRoutePlanListener(mLegacyBridge);
    }

    public static BNRoutePlaner getInstance() {
        if (sInstance == null) {
            synchronized (BNRoutePlaner.class) {
                if (sInstance == null) {
                    sInstance = new BNRoutePlaner();
                }
            }
        }
        return sInstance;
    }

    public RoutePlanModel getRoutePlanModel() {
        return (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
    }

    public void addRouteResultHandler(Handler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public void removeRouteResultHandler(Handler handler) {
        mHandlers.remove(handler);
    }

    public void registerRoutePlanListener(BNRoutePlanListenerV2 listener) {
        BNRoutePlanerV2.getInstance().registerRoutePlanListener(listener);
    }

    public void unRegisterRoutePlanListener(BNRoutePlanListenerV2 listener) {
        BNRoutePlanerV2.getInstance().unRegisterRoutePlanListener(listener);
    }

    public BNRoutePlanSessionV2 getProcessingSession() {
        BNRoutePlanSessionV2 s = BNRoutePlanerV2.getInstance().getProcessingSession();
        return s != null ? s : BNRoutePlanerV2.getInstance().getLastSession();
    }

    /** Plans through the nodes in order: first = start, last = destination, the others via points. */
    public boolean setPointsToCalcRoute(ArrayList<RoutePlanNode> nodes) {
        return setPointsToCalcRoute(nodes, 0);
    }

    public boolean setPointsToCalcRoute(ArrayList<RoutePlanNode> nodes, int entry) {
        BNRoutePlanRequestV2 request = new BNRoutePlanRequestV2();
        if (nodes != null && nodes.size() >= 2) {
            request.startNode = nodes.get(0);
            request.endNode = nodes.get(nodes.size() - 1);
            request.viaNodes = new ArrayList<>(nodes.subList(1, nodes.size() - 1));
        }
        request.preference = mCalcPreference;
        request.entry = entry;
        return calcRouteV2(request);
    }

    public boolean calcRouteV2(BNRoutePlanRequestV2 request) {
        return calcRouteV2(request, false);
    }

    public boolean calcRouteV2(BNRoutePlanRequestV2 request, boolean byVoice) {
        if (request == null) {
            return false;
        }
        if (request.endNode != null) {
            currentDesNode = request.endNode;
        }
        mCalcPreference = request.preference == 0 ? mCalcPreference : request.preference;
        getRoutePlanModel().setAppEntry(request.entry);
        mEntryCache = request.entry;
        mCalcStartMs = android.os.SystemClock.elapsedRealtime();
        return BNRoutePlanerV2.getInstance().calcRoute(request);
    }

    /** Sends a route-plan message to every listener, as the engine would. */
    public void dispatchMessage(BNRoutePlanSessionV2 session, int type, int key) {
        int what;
        if (type == BNRoutePlanListenerV2.ResultType.RP_NORMAL_SUCCESS) {
            what = MSG_RP_SUCCESS;
        } else if (type == BNRoutePlanListenerV2.ResultType.RP_NORMAL_GENERAL_FAILED
                || type == BNRoutePlanListenerV2.ResultType.RP_NORMAL_ENGINE_FAILED) {
            what = MSG_RP_FAILED;
        } else if (type == BNRoutePlanListenerV2.ResultType.RP_NORMAL_CANCLE) {
            what = MSG_RP_CANCELED;
        } else {
            return;
        }
        for (Handler h : mHandlers) {
            h.sendMessage(Message.obtain(h, what, key, 0, getRoutePlanModel()));
        }
        notifyObservers(what, key, getRoutePlanModel());
    }

    public int getRemainedDests() {
        return getRoutePlanModel().getUnPassedViaNodeList().size() + 1;
    }

    /** Hands the phone's heading to the engine (route page map rotation). */
    public void triggerSensorAngle(int angle, double weight) {
        com.baidu.navisdk.jni.nativeif.JNIGuidanceControl.getInstance().triggerSensorAngle(angle, weight);
    }

    /** The sensor reading as it came (SensorDispatcher): same engine entry as triggerSensorAngle. */
    public void triggerSensorAngleOriginal(int angle, double weight) {
        triggerSensorAngle(angle, weight);
    }

    /** The phone's heading, roll and pitch as the sensor gave them, for the engine. */
    public void triggerStartSensorDataOriginal(float heading, float roll, float pitch) {
        com.baidu.navisdk.jni.nativeif.JNIGuidanceControl.getInstance().triggerStartSensorData(heading, roll, pitch);
    }

    /** The phone's motion sensors (BNSysSensorSurveyManager), passed on to the engine as they come. */
    public void setAcceleration(float x, float y, float z) {
        com.baidu.navisdk.jni.nativeif.JNIGuidanceControl.getInstance().setAcceleration(x, y, z);
    }

    public void setGravity(float x, float y, float z) {
        com.baidu.navisdk.jni.nativeif.JNIGuidanceControl.getInstance().setGravity(x, y, z);
    }

    public void setMagnetism(float x, float y, float z, int accuracy) {
        com.baidu.navisdk.jni.nativeif.JNIGuidanceControl.getInstance().setMagnetism(x, y, z, accuracy);
    }

    public void setUncalMagnetism(float x, float y, float z) {
        com.baidu.navisdk.jni.nativeif.JNIGuidanceControl.getInstance().setUncalMagnetism(x, y, z);
    }

    public boolean selectRoute(int index) {
        return com.baidu.navisdk.jni.nativeif.JNIGuidanceControl.getInstance().selectRoute(index);
    }

    /**
     * Forces the GPS state the planning works with: 0 = GPS off, 1 = a valid fix, 2 = on without a recent fix
     * (told to the location listeners as the system locator tells them).
     */
    public void triggerGPSStatus(int status) {
        BNSysLocationManager.getInstance().notifyGpsStatusChanged(status != 0, status == 1);
    }

    public int getCalcPreference() {
        return mCalcPreference;
    }

    public void setCalcPreference(int preference) {
        mCalcPreference = preference;
    }

    public int getComeFrom() {
        return mComeFrom;
    }

    public void setComeFrom(int comeFrom) {
        mComeFrom = comeFrom;
    }

    public void setGuideEndType(int type) {
        mGuideEndType = type;
    }

    public int getGuideEndType() {
        return mGuideEndType;
    }

    public int getGuideSceneType() {
        return mGuideSceneType;
    }

    public void setGuideSceneType(int type) {
        mGuideSceneType = type;
    }

    public void setCalcPrefCarNo(String plate) {
        mCalcPrefCarNo = plate;
    }

    public String getCalcPrefCarNo() {
        return mCalcPrefCarNo;
    }

    public boolean isFutureTripCal() {
        return mFutureTripCal;
    }

    public void setFutureTripCal(boolean futureTripCal) {
        mFutureTripCal = futureTripCal;
    }

    /** Back to planning for now: the future trip's departure window is dropped. */
    public void clearFutureRoute() {
        com.baidu.navisdk.util.common.RoutePlanTimeUtil.getInstance().setRoutePlanTime(null);
    }

    /** Asks to be reminded of the chosen future trip's departure. */
    public void addPushRemind() {
        JNIGuidanceControl.getInstance().addPushRemind();
    }

    /** Drops a session's request from the planner's cache: the V2 planner keeps no request per session here. */
    public void removeRequestCache(int sessionId) {
    }

    /**
     * The route plan's session text the ETA requests carry: the given session id (else the id of the planner's
     * current session, -1 without one) followed by the given mrsl.
     */
    public String getRoutePlanSessionIDAndMrsl(String sessionId, String mrsl) {
        if (sessionId == null || sessionId.isEmpty()) {
            BNRoutePlanSessionV2 s = getProcessingSession();
            sessionId = String.valueOf(s != null ? s.getSessionID() : -1);
        }
        return mrsl == null ? sessionId : sessionId + mrsl;
    }

    /** The statistics of the current plan belong to the planner's current session (its id ties them together). */
    public void setStatisticsSSID() {
        BNRoutePlanSessionV2 s = getProcessingSession();
        mStatisticsSSID = s != null ? s.getSessionID() : -1;
    }

    public void setExtSrc(String extSrc) {
        mExtSrc = extSrc;
    }

    /** Offline planning: chosen by the user or forced by the request's network mode. */
    public boolean isOfflineRoutePlan() {
        BNRoutePlanSessionV2 s = getProcessingSession();
        return isOfflineClick || (s != null && s.getRequest() != null && s.getRequest().networkMode == 2);
    }

    /** A plan over 50 km counts as long distance. */
    public boolean isLongDistance() {
        int d = getRoutePlanModel().getTotalDistance(0);
        return d > 50000;
    }

    /** The engine's last plan in the map app's result format (see CarRouteUtils.parseCars); null when none. */
    public byte[] getRoutePlanResultMapProtoBuf(int type) {
        return JNIGuidanceControl.getInstance().getRoutePlanResultMapProtoBuf(type);
    }

    /** The plan result with the kind the route page reads (1: the car result, as the other readers ask). */
    public byte[] getRoutePlanResultMapProtoBuf() {
        return getRoutePlanResultMapProtoBuf(1);
    }

    /** This build's car route result message carries no yellow tips (its tip list has no fields). */
    public boolean isHasYellowTips() {
        return false;
    }

    /** 2: the routes lie abroad and can be shown but not guided; 0 otherwise. */
    public int getRoutePlanNaviMode() {
        return isInternationalRP() ? 2 : 0;
    }

    /**
     * Metres in a straight line from a location to the planned start (isStart) or destination; -1 without a location
     * or node.
     */
    public int getLineDist2RpNode(com.baidu.navisdk.model.datastruct.LocData loc, boolean isStart) {
        RoutePlanNode node = isStart ? getRoutePlanModel().getStartNode() : getRoutePlanModel().getEndNode();
        if (loc == null || !loc.isValid() || node == null || !node.isNodeSettedData()) {
            return -1;
        }
        return (int) com.baidu.navisdk.util.common.StringUtils.lineDistance(loc.latitude, loc.longitude,
                node.getLatitudeE6() / 1e6, node.getLongitudeE6() / 1e6);
    }

    /**
     * Whether the routes the engine already holds were planned for this start and these via/end nodes (a plan made
     * before the page opened); the bundle gets "hit" and "entry" for statisPreCalcRoute.
     */
    public boolean meetingPreloadRoute(RoutePlanNode start, ArrayList<RoutePlanNode> viaNodes, int entry, Bundle out) {
        ArrayList<RoutePlanNode> input = getRoutePlanModel().getRouteInput();
        boolean hit = JNIGuidanceControl.getInstance().getRouteCnt() > 0 && input != null && start != null
                && viaNodes != null && input.size() == viaNodes.size() + 1 && samePlace(input.get(0), start);
        for (int i = 0; hit && i < viaNodes.size(); i++) {
            hit = samePlace(input.get(i + 1), viaNodes.get(i));
        }
        out.putBoolean("hit", hit);
        out.putInt("entry", entry);
        return hit;
    }

    private static boolean samePlace(RoutePlanNode a, RoutePlanNode b) {
        return a != null && b != null && a.getLongitudeE6() == b.getLongitudeE6() && a.getLatitudeE6() == b.getLatitudeE6();
    }

    /** Logs a pre-calculated route check (hit or miss, entry); no statistics server is here. */
    public void statisPreCalcRoute(Bundle stat) {
        com.baidu.navisdk.util.common.LogUtil.e("BNRoutePlaner", "statisPreCalcRoute hit=" + stat.getBoolean("hit")
                + " entry=" + stat.getInt("entry"));
    }

    /** Ends the watch of the last plan (from calcRouteV2 to the routes shown): logs how long it took, once. */
    public void stopWatchRoutePlanStat() {
        if (mCalcStartMs > 0) {
            com.baidu.navisdk.util.common.LogUtil.e("BNRoutePlaner", "route plan shown after "
                    + (android.os.SystemClock.elapsedRealtime() - mCalcStartMs) + " ms");
            mCalcStartMs = 0;
        }
    }

    /** Binds the car to the planned route before guiding (the route page's drive); false with nothing planned. */
    public boolean startDrivingCar() {
        if (JNIGuidanceControl.getInstance().getRouteCnt() == 0) {
            return false;
        }
        mDrivingCar = true;
        return true;
    }

    public boolean stopDrivingCar() {
        boolean was = mDrivingCar;
        mDrivingCar = false;
        return was;
    }

    /** The latest plan failed while planning online: the screens offer planning offline. */
    public boolean getToastOffline() {
        return mToastOffline;
    }

    /** Both ends of the route input lie abroad. */
    public boolean isInternationalRP() {
        return BNRoutePlanHelperV2.isInternational(getRoutePlanModel().getRouteInput());
    }

    /** The engine reported the second piece (build) of the route mrsl as done (RP_BUILD_SUCCESS, bundle "mrsl"). */
    public boolean isBuildRouteReady(boolean unused, String mrsl) {
        return mrsl != null && mrsl.equals(mBuiltMrsl);
    }
}
