package com.baidu.navisdk.util.statistic;

/** The statistic of one navigation: the planned route's time (s) and distance (m) it started with. */
public class NaviStatItem {
    private static final NaviStatItem sInstance = new NaviStatItem();

    private int mRouteTime;
    private int mRouteDist;

    public static NaviStatItem getInstance() {
        return sInstance;
    }

    /** Starts over (no navigation followed the route result page). */
    public synchronized void init() {
        mRouteTime = 0;
        mRouteDist = 0;
    }

    public synchronized void setRoutePlanTimeAndDist(int time, int dist) {
        mRouteTime = time;
        mRouteDist = dist;
    }
}
