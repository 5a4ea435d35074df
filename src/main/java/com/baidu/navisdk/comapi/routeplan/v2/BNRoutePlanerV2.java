package com.baidu.navisdk.comapi.routeplan.v2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlanResultResolver;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs route-plan sessions: checks the nodes, lets the engine plan, stores the result in the RoutePlanModel
 * and tells the registered listeners (and the request's own listener and handler) how it went.
 */
public class BNRoutePlanerV2 {
    private static final String TAG = "BNRoutePlanerV2";
    private static final BNRoutePlanerV2 sInstance = new BNRoutePlanerV2();

    private final List<BNRoutePlanListenerV2> mListeners = new CopyOnWriteArrayList<>();
    private int mNextSessionId = 1;
    private BNRoutePlanSessionV2 mProcessingSession;
    private BNRoutePlanSessionV2 mLastSession;

    public static BNRoutePlanerV2 getInstance() {
        return sInstance;
    }

    public void registerRoutePlanListener(BNRoutePlanListenerV2 listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterRoutePlanListener(BNRoutePlanListenerV2 listener) {
        mListeners.remove(listener);
    }

    public BNRoutePlanSessionV2 getProcessingSession() {
        return mProcessingSession;
    }

    public BNRoutePlanSessionV2 getLastSession() {
        return mLastSession;
    }

    /** Plans the request's route now; returns false when the nodes are not usable. */
    public synchronized boolean calcRoute(BNRoutePlanRequestV2 request) {
        if (request == null) {
            return false;
        }
        BNRoutePlanSessionV2 session = new BNRoutePlanSessionV2(request);
        session.setSessionID(mNextSessionId++);
        mProcessingSession = session;
        notify(session, BNRoutePlanListenerV2.ResultType.RP_NORMAL_START, 0, null);

        int fail = 0;
        List<RoutePlanNode> nodes = new ArrayList<>();
        if (request.startNode == null || request.endNode == null) {
            fail = BNRoutePlanListenerV2.RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_ROUTE_NODE_NOT_COMPLETE;
        } else {
            session.calcParams();
            nodes.addAll(session.nodes);
            int check = BNRoutePlanHelperV2.checkPointListValidate(nodes);
            if (check != -1) {
                fail = check;
            }
        }
        int[] lon = new int[nodes.size()];
        int[] lat = new int[nodes.size()];
        for (int i = 0; fail == 0 && i < nodes.size(); i++) {
            lon[i] = nodes.get(i).getLongitudeE6();
            lat[i] = nodes.get(i).getLatitudeE6();
        }
        if (fail == 0 && JNIGuidanceControl.distance(lon[0], lat[0], lon[lon.length - 1], lat[lat.length - 1])
                < BNRoutePlanConstV2.MIN_ROUTE_PLAN_DISTANCE && nodes.size() == 2) {
            fail = BNRoutePlanListenerV2.RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_FAIL_TOO_CLOSE;
        }
        BNRoutePlanResultV2 result = session.getResult();
        if (fail == 0) {
            int cnt = JNIGuidanceControl.getInstance().calcRoute(lon, lat);
            if (cnt <= 0) {
                fail = BNRoutePlanListenerV2.RPNormalGeneralFailedSubType.ROUTE_PLAN_TOAST_CALC_ROUTE_FAILED;
            } else {
                result.routeCount = cnt;
                result.distances = new int[cnt];
                result.times = new int[cnt];
                Bundle bundle = new Bundle();
                for (int i = 0; i < cnt; i++) {
                    Bundle info = new Bundle();
                    JNIGuidanceControl.getInstance().GetRouteInfo(i, info);
                    result.distances[i] = info.getInt("totaldistance");
                    result.times[i] = info.getInt("totaltime");
                    bundle.putBundle("route" + i, info);
                }
                bundle.putInt("routecount", cnt);
                session.clearResult();
                session.parseRouteResultV2(bundle);
            }
        }
        mProcessingSession = null;
        mLastSession = session;
        LogUtil.e(TAG, "calcRoute " + request + " -> fail=" + fail);
        if (fail == 0) {
            notify(session, BNRoutePlanListenerV2.ResultType.RP_NORMAL_SUCCESS,
                    BNRoutePlanListenerV2.RPNormalSuccessSubType.RP_SUCCESS_NORMAL, null);
            // The engine's result buffer goes into the route plan model; then 4097 (PARSE_RP_NORMAL_PB_SUCCESS)
            // tells the pages to read it, or 4098 when it can't be parsed.
            byte[] pb = JNIGuidanceControl.getInstance().getRoutePlanResultMapProtoBuf(2);
            ((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel")).setPbData(pb);
            BNRoutePlanResultResolver.parseCarsDataAfterSuccess(null, 2);
            notify(session, pb != null ? 4097 : 4098, 0, null);
            return true;
        }
        result.failType = fail;
        notify(session, BNRoutePlanListenerV2.ResultType.RP_NORMAL_GENERAL_FAILED, fail, null);
        return false;
    }

    private void notify(BNRoutePlanSessionV2 session, int type, int key, Bundle bundle) {
        BNRoutePlanRequestV2 request = session.getRequest();
        for (BNRoutePlanListenerV2 l : mListeners) {
            l.notifyRoutePlanMsg(type, key, session, bundle);
        }
        if (request.listener != null && !mListeners.contains(request.listener)) {
            request.listener.notifyRoutePlanMsg(type, key, session, bundle);
        }
        Handler out = request.outHandler;
        if (out != null) {
            out.sendMessage(Message.obtain(out, type, key, session.getSessionID(), session));
        }
    }
}
