package com.baidu.navisdk.util.statistic;

/**
 * The statistic of one route result page visit: when its route detail view started, which of how many routes
 * the user ended on, how often they switched, the chosen route's time and distance, and whether navigation
 * started. onEvent closes the visit (once); a new visit starts with setRouPlanDetailViewStartTime. Nothing is
 * uploaded from here.
 */
public class RoutePlanStatItem {
    private static final RoutePlanStatItem sInstance = new RoutePlanStatItem();

    public boolean startRoutePlanStat;
    public boolean mStartNavi;
    public int mRouteIndex;
    public int mRouteCount;
    public int mSwitchRouteCount;
    public long mRouteSwitchStartTime;
    public long mRouteSwitchEndTime;
    private long mDetailViewStartTime;
    private int mRouteTime;
    private int mRouteDist;
    private boolean mOnEvent;

    public static RoutePlanStatItem getInstance() {
        return sInstance;
    }

    /** A new visit of the route detail view starts: the previous one's values are dropped. */
    public synchronized void setRouPlanDetailViewStartTime(long time) {
        mDetailViewStartTime = time;
        mStartNavi = false;
        mRouteIndex = 0;
        mRouteCount = 0;
        mSwitchRouteCount = 0;
        mRouteSwitchEndTime = 0;
        mRouteTime = 0;
        mRouteDist = 0;
        mOnEvent = false;
    }

    /** The chosen route's time (s) and distance (m). */
    public synchronized void setRoutePlanTimeAndDist(int time, int dist) {
        mRouteTime = time;
        mRouteDist = dist;
    }

    /** Closes this visit's statistic. */
    public synchronized void onEvent() {
        mOnEvent = true;
    }

    /** Whether this visit's statistic was already closed. */
    public synchronized boolean hasOnEven() {
        return mOnEvent;
    }
}
