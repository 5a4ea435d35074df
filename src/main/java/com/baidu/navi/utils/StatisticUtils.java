package com.baidu.navi.utils;

import com.baidu.navi.util.StatisticManager;

/** Counts where a route plan's destination was set from. */
public class StatisticUtils {

    public static void statSetDestFromRoutePlan() {
        StatisticManager.onEvent("set_dest_route_plan");
    }

    public static void statSetDestFromHistoryRoute() {
        StatisticManager.onEvent("set_dest_history_route");
    }
}
