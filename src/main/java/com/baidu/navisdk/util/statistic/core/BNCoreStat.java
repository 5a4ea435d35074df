package com.baidu.navisdk.util.statistic.core;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * The navigation's core statistics (route plans, settings, voice entries). Their upload server is outside this
 * program, so each statistic is written to the log only.
 */
public class BNCoreStat {
    private static final String TAG = "BNCoreStat";
    private static final BNCoreStat INSTANCE = new BNCoreStat();

    public static BNCoreStat getInstance() {
        return INSTANCE;
    }

    /** A route-related statistic: start and end (null: none), its type, the net mode ("online"/...), extra. */
    public void sendNaviStatistics(RoutePlanNode start, RoutePlanNode end, String type, String netMode, String extra) {
        LogUtil.e(TAG, type + " " + netMode + " " + name(start) + " -> " + name(end) + " " + extra);
    }

    /** An event with the entry it came from (e.g. "navi"). */
    public void sendNaviStatistics(String event, String entry) {
        LogUtil.e(TAG, event + " " + entry);
    }

    private static String name(RoutePlanNode node) {
        return node == null ? "" : node.mName;
    }
}
