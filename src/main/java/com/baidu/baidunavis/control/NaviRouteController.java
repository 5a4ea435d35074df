package com.baidu.baidunavis.control;

import android.app.Activity;

import com.baidu.navi.route.RouteSearchResponse;
import com.baidu.navi.route.SearchCallback;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's way to plan a route. It keeps the points the planning screens edit (start, vias, destination, as search
 * places) and plans through the route planner: from given places, or from the car's position to one node. A
 * search callback hears how the planning ended (an Entity answer holding the planned nodes, or an Error answer).
 */
public class NaviRouteController {
    /** Start node "from" of a place picked by the driver. */
    private static final int FROM_PICKED_PLACE = 1;
    public static final String MY_POSITION = "我的位置";

    private static final NaviRouteController INSTANCE = new NaviRouteController();

    private final List<SearchPoi> mRouteNodes = new ArrayList<>();
    private Activity mActivity;

    public static NaviRouteController getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /** Whether the latest plan was asked for by voice: nothing in the app reads it, so it is not kept. */
    public void setRoutePlanByVoice(boolean byVoice) {
    }

    /** The points being edited, start first and destination last (the list itself: callers edit it). */
    public List<SearchPoi> getRouteNodes() {
        return mRouteNodes;
    }

    public SearchPoi getRouteNode(int index) {
        return index >= 0 && index < mRouteNodes.size() ? mRouteNodes.get(index) : null;
    }

    public void addRouteNode(SearchPoi poi) {
        mRouteNodes.add(poi);
    }

    /** Replaces the point at the index (an index outside the list changes nothing). */
    public void setRouteNode(int index, SearchPoi poi) {
        if (index >= 0 && index < mRouteNodes.size()) {
            mRouteNodes.set(index, poi);
        }
    }

    public void insertRouteNode(int index, SearchPoi poi) {
        mRouteNodes.add(Math.max(0, Math.min(index, mRouteNodes.size())), poi);
    }

    /** The via points among the edited ones (all but the start and the destination). */
    public List<SearchPoi> getViaNodeList() {
        return mRouteNodes.size() <= 2 ? new ArrayList<SearchPoi>()
                : new ArrayList<>(mRouteNodes.subList(1, mRouteNodes.size() - 1));
    }

    /** The car's position as a place ("我的位置"), or an empty place without a fix. */
    public SearchPoi getDefaultStartPoi() {
        SearchPoi poi = new SearchPoi();
        GeoPoint car = BNLocationManagerProxy.getInstance().getLastValidLocation();
        if (car != null) {
            poi.mName = MY_POSITION;
            poi.mGuidePoint = car;
            poi.mViewPoint = new GeoPoint(car);
        }
        return poi;
    }

    public SearchPoi toSearchPoi(RoutePlanNode node) {
        SearchPoi poi = new SearchPoi();
        if (node == null) {
            return poi;
        }
        poi.mName = node.mName == null ? "" : node.mName;
        poi.mAddress = node.mDescription == null ? "" : node.mDescription;
        poi.mUid = node.mUID == null ? "" : node.mUID;
        poi.mDistrictId = node.mDistrictID;
        if (node.mGeoPoint != null) {
            poi.mGuidePoint = new GeoPoint(node.mGeoPoint);
        }
        poi.mViewPoint = new GeoPoint(node.mViewPoint != null ? node.mViewPoint : poi.mGuidePoint);
        return poi;
    }

    private static RoutePlanNode toNode(SearchPoi poi) {
        if (poi == null) {
            return null;
        }
        GeoPoint point = poi.mGuidePoint != null && poi.mGuidePoint.isValid() ? poi.mGuidePoint : poi.mViewPoint;
        if (point == null || !point.isValid()) {
            return null;
        }
        return new RoutePlanNode(new GeoPoint(point), poi.mViewPoint, FROM_PICKED_PLACE, poi.mName, poi.mAddress,
                poi.mUid);
    }

    /**
     * Plans from start (none: the car's position) through the vias to the end, with a route preference (0 or less:
     * the planner's current one). False when a point has no place or the planner can't plan.
     */
    public boolean calcRoute(SearchPoi start, List<SearchPoi> vias, SearchPoi end, int preference) {
        return calcRoute(start, vias, end, preference, null);
    }

    /** As calcRoute, and the callback (if any) hears how it ended. */
    public boolean calcRoute(SearchPoi start, List<SearchPoi> vias, SearchPoi end, int preference,
            SearchCallback callback) {
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(start == null || MY_POSITION.equals(start.mName)
                ? BNLocationManagerProxy.getInstance().getCurLocationNode() : toNode(start));
        if (vias != null) {
            for (SearchPoi via : vias) {
                nodes.add(toNode(via));
            }
        }
        nodes.add(toNode(end));
        String error = null;
        if (nodes.get(0) == null) {
            error = start == null || MY_POSITION.equals(start.mName) ? "no position" : "no start";
        } else if (nodes.get(nodes.size() - 1) == null) {
            error = "no destination";
        } else if (nodes.contains(null)) {
            error = "no via";
        } else {
            if (preference > 0) {
                BNRoutePlaner.getInstance().setCalcPreference(preference);
            }
            if (!BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes)) {
                error = "no route";
            }
        }
        return answer(callback, nodes, error);
    }

    /** Plans from the car's position to a node and tells the callback (if any) how it ended. */
    public boolean startRoutePlan(RoutePlanNode destination, SearchCallback callback) {
        RoutePlanNode start = BNLocationManagerProxy.getInstance().getCurLocationNode();
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        String error = null;
        if (start == null) {
            error = "no position";
        } else if (destination == null || destination.mGeoPoint == null || !destination.mGeoPoint.isValid()) {
            error = "no destination";
        } else {
            nodes.add(start);
            nodes.add(destination);
            if (!BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes)) {
                error = "no route";
            }
        }
        return answer(callback, nodes, error);
    }

    /** Tells the callback (if any), on the main thread: an Entity answer with the planned nodes, or an Error answer. */
    private static boolean answer(SearchCallback callback, List<RoutePlanNode> nodes, String error) {
        boolean ok = error == null;
        RouteSearchResponse response = new RouteSearchResponse();
        if (ok) {
            response.entity = nodes;
        } else {
            response.errorMessage = error;
        }
        response.resultType = ok ? RouteSearchResponse.ResultType.Entity : RouteSearchResponse.ResultType.Error;
        if (callback != null) {
            // the planner's answer comes later, on the main thread (the caller goes on first, as with the engine)
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (ok) {
                    callback.onSuccessResponse(response);
                } else {
                    callback.onErrorResponse(response);
                }
            });
        }
        return ok;
    }

    public boolean routePlanToNode(RoutePlanNode destination, SearchCallback callback) {
        return startRoutePlan(destination, callback);
    }

    public boolean calcRouteToNode(RoutePlanNode destination, SearchCallback callback) {
        return startRoutePlan(destination, callback);
    }

    /** Plans from the car's position to a node and starts guidance on the route. */
    public boolean navigateTo(RoutePlanNode destination) {
        return startRoutePlan(destination, null) && RouteGuideController.getInstance().startNavi();
    }
}
