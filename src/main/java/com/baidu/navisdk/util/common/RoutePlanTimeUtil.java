package com.baidu.navisdk.util.common;

import android.support.v4.util.Pair;

import com.baidu.navisdk.model.datastruct.RoutePlanTime;

/**
 * The departure time the next route plan is for (a future trip), and the time window around it. Nothing in
 * the build reads them yet (the planner stand-in plans for now).
 */
public class RoutePlanTimeUtil {
    private static final RoutePlanTimeUtil INSTANCE = new RoutePlanTimeUtil();

    private RoutePlanTime mRoutePlanTime;
    private Pair<RoutePlanTime, RoutePlanTime> mTimeWindow;

    public static RoutePlanTimeUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void setRoutePlanTime(RoutePlanTime time) {
        mRoutePlanTime = time;
        mTimeWindow = null;
    }

    public synchronized void setRoutePlanTime(RoutePlanTime time, Pair<RoutePlanTime, RoutePlanTime> window) {
        mRoutePlanTime = time;
        mTimeWindow = window;
    }
}
