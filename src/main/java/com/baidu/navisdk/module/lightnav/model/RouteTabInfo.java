package com.baidu.navisdk.module.lightnav.model;

import android.os.Bundle;

/**
 * What a light-navigation route tab shows: the remaining distance (m) and time (s) of the current route and of
 * the two auxiliary routes, and how many routes there are (the bottom panel passes it to its tab view).
 */
public class RouteTabInfo {
    public static final String KEY_ROUTE_COUNT = "route_count";
    public static final String KEY_REMAIN_DIST = "remain_dist";
    public static final String KEY_REMAIN_TIME = "remain_time";
    public static final String KEY_AUX_REMAIN_DIST = "aux_remain_dist";
    public static final String KEY_AUX_REMAIN_TIME = "aux_remain_time";

    private int mRouteCount;
    private int mCurrentRouteRemainingDistance;
    private int mCurrentRouteRemainingTime;
    private int[] mAuxiliaryRemainingDistanceArr = new int[2];
    private int[] mAuxiliaryRemainingTimeArr = new int[2];

    /** Reads the remaining info from a bundle (keys above); missing values are 0. */
    public static RouteTabInfo prase(Bundle b) {
        RouteTabInfo info = new RouteTabInfo();
        if (b != null) {
            info.mRouteCount = b.getInt(KEY_ROUTE_COUNT);
            info.mCurrentRouteRemainingDistance = b.getInt(KEY_REMAIN_DIST);
            info.mCurrentRouteRemainingTime = b.getInt(KEY_REMAIN_TIME);
            copy(b.getIntArray(KEY_AUX_REMAIN_DIST), info.mAuxiliaryRemainingDistanceArr);
            copy(b.getIntArray(KEY_AUX_REMAIN_TIME), info.mAuxiliaryRemainingTimeArr);
        }
        return info;
    }

    private static void copy(int[] from, int[] to) {
        for (int i = 0; from != null && i < from.length && i < to.length; i++) {
            to[i] = from[i];
        }
    }

    public int getRouteCount() {
        return mRouteCount;
    }

    public int getCurrentRouteRemainingDistance() {
        return mCurrentRouteRemainingDistance;
    }

    public int getCurrentRouteRemainingTime() {
        return mCurrentRouteRemainingTime;
    }

    public int[] getAuxiliaryRemainingDistanceArr() {
        return mAuxiliaryRemainingDistanceArr;
    }

    public int[] getAuxiliaryRemainingTimeArr() {
        return mAuxiliaryRemainingTimeArr;
    }
}
