package com.baidu.platform.comapi.map.provider;

import com.baidu.entity.pb.Car;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Render data of one car route (MultiCarRouteProvider keeps one per route of a plan): a line per step, cut by traffic
 * state when traffic (ITS) is on and the route has focus, or by road type when its sections are shown; then the walk
 * part after the route and the start and end nodes. The route id goes with each line ("ud"), so a tap tells the route.
 */
public class CarRouteProvider implements RenderProvider {
    public static final int CAR_LINE_NORMAL_STYLE = 1 << 8 | 110;
    public static final int CAR_LINE_FOCUS_STYLE = 1 << 8 | 111;
    /** Traffic states 0 (unknown) .. 4 (heavy jam) are drawn in TRAFFIC_STYLE + state. */
    public static final int TRAFFIC_STYLE = 1 << 8 | 112;
    /** A section (road) is drawn in SECTION_STYLE + its road type. */
    public static final int SECTION_STYLE = 1 << 8 | 120;
    public static final int WALK_DASH_STYLE = 208;
    public static final int START_NODE_STYLE = 356;
    public static final int END_NODE_STYLE = 357;

    private Car mRoute;
    private final int mRouteId;
    private boolean mItsOpen;
    private boolean mFocus;
    private ProviderUtils.RouteState mRouteState = ProviderUtils.RouteState.ENTIRE;
    private List<List<Integer>> mRoadTypeList;
    private List<Integer> mWalkPath;
    private int mNodeCount;

    public CarRouteProvider(Car route, int routeId) {
        mRoute = route;
        mRouteId = routeId;
    }

    public void openITS() {
        mItsOpen = true;
    }

    public void updateRoute(Car route) {
        mRoute = route;
    }

    public void setFocus() {
        mFocus = true;
    }

    public void cleanFocus() {
        mFocus = false;
    }

    public void setRouteState(ProviderUtils.RouteState state) {
        mRouteState = state;
    }

    /** Road types per leg, one per step. */
    public void setRoadTypeList(List<List<Integer>> roadTypes) {
        mRoadTypeList = roadTypes;
    }

    public void setWalkPath(List<Integer> path) {
        mWalkPath = path;
    }

    public void clearWalkPath() {
        mWalkPath = null;
    }

    @Override
    public String getRenderData() {
        JsonBuilder builder = new JsonBuilder();
        mNodeCount = 0;
        builder.object().key("dataset").arrayValue();
        if (mRoute != null && mRoute.getRoutesCount() > 0) {
            List<Car.Routes.Legs> legs = mRoute.getRoutes(0).getLegsList();
            for (int l = 0; l < legs.size(); l++) {
                List<Car.Routes.Legs.Steps> steps = legs.get(l).getStepsList();
                for (int s = 0; s < steps.size(); s++) {
                    addStep(builder, steps.get(s).getSpathList(), l, s);
                }
            }
        }
        if (mWalkPath != null && mWalkPath.size() >= 4) {
            addLine(builder, WALK_DASH_STYLE, mWalkPath);
        }
        if (mRoute != null && mRoute.hasOption()) {
            Car.Option option = mRoute.getOption();
            if (option.hasStart()) {
                ProviderUtils.addNode(builder, 1, START_NODE_STYLE, option.getStart().getUid(), option.getStart().getWd(),
                        mNodeCount++, option.getStart().getSptList());
            }
            if (option.hasEnd()) {
                ProviderUtils.addNode(builder, 2, END_NODE_STYLE, option.getEnd().getUid(), option.getEnd().getWd(),
                        mNodeCount++, option.getEnd().getSptList());
            }
        }
        builder.endArrayValue().endObject();
        return builder.getJson();
    }

    /** The paths of the route's steps, one {"path":...} each (where marks may be placed). */
    public String getProjectionPaths() {
        JsonBuilder builder = new JsonBuilder();
        builder.arrayValue();
        if (mRoute != null && mRoute.getRoutesCount() > 0) {
            for (Car.Routes.Legs legs : mRoute.getRoutes(0).getLegsList()) {
                for (Car.Routes.Legs.Steps step : legs.getStepsList()) {
                    builder.object().key("path").objectValue(ProviderUtils.pathToJson(step.getSpathList())).endObject();
                }
            }
        }
        builder.endArrayValue();
        return builder.getJson();
    }

    private void addStep(JsonBuilder builder, List<Integer> spath, int leg, int step) {
        if (mRouteState == ProviderUtils.RouteState.SEGMENT) {
            addLine(builder, SECTION_STYLE + roadType(leg, step), spath);
            return;
        }
        Car.Traffic.Routes.Legs.Steps traffic = mFocus && mItsOpen ? trafficStep(leg, step) : null;
        if (traffic == null || traffic.getEndCount() == 0) {
            addLine(builder, mFocus ? CAR_LINE_FOCUS_STYLE : CAR_LINE_NORMAL_STYLE, spath);
            return;
        }
        int points = spath.size() / 2;
        int from = 0;
        for (int k = 0; k < traffic.getEndCount() && from < points - 1; k++) {
            int to = Math.min(traffic.getEnd(k), points - 1);
            if (to <= from) {
                continue;
            }
            int status = k < traffic.getStatusCount() ? traffic.getStatus(k) : 0;
            addLine(builder, TRAFFIC_STYLE + status, spath.subList(from * 2, to * 2 + 2));
            from = to;
        }
        if (from < points - 1) {
            addLine(builder, TRAFFIC_STYLE, spath.subList(from * 2, points * 2));
        }
    }

    private void addLine(JsonBuilder builder, int style, List<Integer> path) {
        builder.object();
        builder.key("ud").value(String.valueOf(mRouteId));
        builder.key("ty").value(2);
        builder.key("in").value(mNodeCount++);
        builder.key("nst").value(style);
        builder.key("fst").value(style);
        builder.key("path").objectValue(ProviderUtils.pathToJson(new ArrayList<>(path)));
        builder.endObject();
    }

    private int roadType(int leg, int step) {
        if (mRoadTypeList != null && leg < mRoadTypeList.size() && step < mRoadTypeList.get(leg).size()) {
            return mRoadTypeList.get(leg).get(step);
        }
        return 0;
    }

    private Car.Traffic.Routes.Legs.Steps trafficStep(int leg, int step) {
        if (mRoute == null || !mRoute.hasTraffic() || mRoute.getTraffic().getRoutesCount() == 0) {
            return null;
        }
        Car.Traffic.Routes routes = mRoute.getTraffic().getRoutes(0);
        if (leg >= routes.getLegsCount() || step >= routes.getLegs(leg).getStepsCount()) {
            return null;
        }
        return routes.getLegs(leg).getSteps(step);
    }
}
