package com.baidu.baidunavis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.baidunavis.model.RouteNode;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanerV2;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Car route requests other components make through navigation: each request gets an id; its answer goes to the
 * registered route search handler as 1002 (Bundle: "key_rp_request_id", "pb_data" = the routes in the map
 * app's result format) or 1003 (arg1 = the planner's failure code).
 */
public class NavGlobalState {
    public static final int MSG_ROUTE_RESULT = 1002;
    public static final int MSG_ROUTE_FAILED = 1003;
    private static final NavGlobalState INSTANCE = new NavGlobalState();

    private Handler mRouteSearchHandler;
    private int mRouteRequestId;
    private long mLastDoubleClickTime;

    public static NavGlobalState getInstance() {
        return INSTANCE;
    }

    public synchronized void setRouteSearchHandler(Handler handler) {
        mRouteSearchHandler = handler;
    }

    /** The map side's handler for navigation's messages (the route search handler), null when none is registered. */
    public synchronized Handler getHandler() {
        return mRouteSearchHandler;
    }

    /** The id of the last request calcRoute took. */
    public synchronized int getRouteRequestId() {
        return mRouteRequestId;
    }

    /**
     * Plans a car route through start, the via nodes and end with the preference and tells the route search
     * handler (false when none is registered: nobody would hear the answer). entry, timeout, netMode, routeCount,
     * ext and searchType are the request's engine options; the planner here does not use them.
     */
    public synchronized boolean calcRoute(RouteNode start, RouteNode end, List<RouteNode> via, int preference,
            int entry, int timeout, int netMode, int routeCount, Object ext, int searchType, Bundle extra) {
        Handler handler = mRouteSearchHandler;
        if (handler == null) {
            return false;
        }
        int requestId = ++mRouteRequestId;
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(toPlanNode(start));
        if (via != null) {
            for (RouteNode v : via) {
                nodes.add(toPlanNode(v));
            }
        }
        nodes.add(toPlanNode(end));
        BNRoutePlaner planner = BNRoutePlaner.getInstance();
        if (preference != 0) {
            planner.setCalcPreference(preference);
        }
        Bundle answer = new Bundle();
        answer.putInt("key_rp_request_id", requestId);
        if (planner.setPointsToCalcRoute(nodes)) {
            answer.putByteArray("pb_data", planner.getRoutePlanResultMapProtoBuf(1));
            handler.sendMessage(Message.obtain(handler, MSG_ROUTE_RESULT, answer));
        } else {
            int fail = BNRoutePlanerV2.getInstance().getLastSession().getResult().failType;
            handler.sendMessage(Message.obtain(handler, MSG_ROUTE_FAILED, fail, 0, answer));
        }
        return true;
    }

    /** Drops the answers not yet delivered. */
    public synchronized void cancelCalcRoute() {
        if (mRouteSearchHandler != null) {
            mRouteSearchHandler.removeMessages(MSG_ROUTE_RESULT);
            mRouteSearchHandler.removeMessages(MSG_ROUTE_FAILED);
        }
    }

    /** Before a request is made again: the answers of the earlier one are dropped. */
    public void resetRouteState() {
        cancelCalcRoute();
    }

    public synchronized void resetLastDoubleClickTime() {
        mLastDoubleClickTime = 0;
    }

    private static RoutePlanNode toPlanNode(RouteNode n) {
        if (n == null) {
            return null;
        }
        RoutePlanNode p = new RoutePlanNode(n.point, n.type, n.name, n.address, n.uid);
        p.setDistrictID(n.districtId);
        return p;
    }
}
