package com.baidu.platform.comapi.map.provider;

import com.baidu.entity.pb.IndoorNavi;
import com.baidu.entity.pb.WalkPlan;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Render data of one walk route of a plan (MultiWalkRouteProvider keeps one per route): a line per step, then the start
 * and end nodes; the focused route is drawn in the focus style, and a dark (night) map gets the night styles.
 */
public class WalkRouteProvider {
    public static final int FOOT_LINE_NORMAL_STYLE = 213;
    public static final int FOOT_LINE_FOCUS_STYLE = 215;
    public static final int FOOT_LINE_NIGHT_NORMAL_STYLE = 216;
    public static final int FOOT_LINE_NIGHT_FOCUS_STYLE = 217;
    public static final int START_NODE_STYLE = 356;
    public static final int END_NODE_STYLE = 357;

    private final WalkPlan mWalkPlan;
    private final boolean mHasIndoor;
    private final boolean mIsDark;
    private boolean mFocus;
    private int mNodeCount;

    public WalkRouteProvider(WalkPlan walkPlan, boolean hasIndoor, boolean isDark) {
        mWalkPlan = walkPlan;
        mHasIndoor = hasIndoor;
        mIsDark = isDark;
    }

    public void setFocus() {
        mFocus = true;
    }

    public void cleanFocus() {
        mFocus = false;
    }

    public String getRenderData(int routeIndex) {
        JsonBuilder builder = new JsonBuilder();
        mNodeCount = firstIndex(routeIndex);
        int style = mIsDark ? (mFocus ? FOOT_LINE_NIGHT_FOCUS_STYLE : FOOT_LINE_NIGHT_NORMAL_STYLE)
                : (mFocus ? FOOT_LINE_FOCUS_STYLE : FOOT_LINE_NORMAL_STYLE);
        builder.object().key("dataset").arrayValue();
        List<Integer> prePath = null;
        for (WalkPlan.Routes.Legs.Steps step : steps(routeIndex)) {
            builder.object();
            builder.key("ty").value(2);
            builder.key("in").value(mNodeCount++);
            builder.key("nst").value(style);
            builder.key("fst").value(style);
            builder.key("path").objectValue(ProviderUtils.pathToJson(ProviderUtils.connectPath(prePath, step.getSpathList())));
            builder.endObject();
            prePath = step.getSpathList();
        }
        if (mWalkPlan != null && mWalkPlan.hasOption()) {
            WalkPlan.Option option = mWalkPlan.getOption();
            if (option.hasStart()) {
                ProviderUtils.addNode(builder, 1, START_NODE_STYLE, option.getStart().getUid(), option.getStart().getWd(),
                        mNodeCount++, option.getStart().getSptList());
            }
            if (option.getEndCount() > 0) {
                WalkPlan.Option.End end = option.getEnd(option.getEndCount() - 1);
                ProviderUtils.addNode(builder, 2, END_NODE_STYLE, end.getUid(), end.getWd(), mNodeCount++, end.getSptList());
            }
        }
        builder.endArrayValue().endObject();
        return builder.getJson();
    }

    /** The paths of the route's steps, one {"path":...} each (where marks may be placed). */
    public String getProjectionPaths(int routeIndex) {
        JsonBuilder builder = new JsonBuilder();
        builder.arrayValue();
        for (WalkPlan.Routes.Legs.Steps step : steps(routeIndex)) {
            builder.object().key("path").objectValue(ProviderUtils.pathToJson(step.getSpathList())).endObject();
        }
        builder.endArrayValue();
        return builder.getJson();
    }

    private ArrayList<WalkPlan.Routes.Legs.Steps> steps(int routeIndex) {
        ArrayList<WalkPlan.Routes.Legs.Steps> steps = new ArrayList<>();
        if (mWalkPlan != null && routeIndex >= 0 && routeIndex < mWalkPlan.getRoutesCount()) {
            for (WalkPlan.Routes.Legs legs : mWalkPlan.getRoutes(routeIndex).getLegsList()) {
                steps.addAll(legs.getStepsList());
            }
        }
        return steps;
    }

    /** With an indoor part before the route, numbering goes on after the indoor route's steps. */
    private int firstIndex(int routeIndex) {
        if (!mHasIndoor || mWalkPlan == null || routeIndex < 0 || routeIndex >= mWalkPlan.getRoutesCount()
                || mWalkPlan.getRoutes(routeIndex).getLegsCount() == 0) {
            return 0;
        }
        WalkPlan.Routes.Legs first = mWalkPlan.getRoutes(routeIndex).getLegs(0);
        if (!first.hasLegLinked() || !first.getLegLinked().hasPrev()
                || first.getLegLinked().getPrev() >= mWalkPlan.getIndoorNavisCount()) {
            return 0;
        }
        IndoorNavi indoor = mWalkPlan.getIndoorNavis(first.getLegLinked().getPrev());
        if (indoor.getRoutesCount() > 0 && indoor.getRoutes(0).getLegsCount() > 0) {
            return indoor.getRoutes(0).getLegs(0).getStepsCount();
        }
        return 0;
    }
}
