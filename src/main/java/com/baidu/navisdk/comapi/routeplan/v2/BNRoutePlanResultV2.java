package com.baidu.navisdk.comapi.routeplan.v2;

/** What a route-plan session produced: the routes' lengths (m) and times (s), or the failure. */
public class BNRoutePlanResultV2 {
    public int routeCount;
    public int[] distances = new int[0];
    public int[] times = new int[0];
    public int failType;
    public int successSubType;

    public int getTotalDistance(int idx) {
        return idx >= 0 && idx < distances.length ? distances[idx] : 0;
    }

    public int getTotalTime(int idx) {
        return idx >= 0 && idx < times.length ? times[idx] : 0;
    }
}
