package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.util.common.StringUtils;

/**
 * The highway panel of the guidance: what the guider reports about the highway being driven (the distance to the
 * next exit and the directions that exit leads to, BNRouteGuider.getHighWayInfo) and whether the highway card is
 * the one shown (updateExists), so simple guide updates leave it alone.
 */
public class RGHighwayModel {

    /** Keys of the guider's highway bundle: metres to the next exit, and the directions of that exit. */
    public static final String KEY_EXIT_REMAIN_DIST = "exit_remain_dist";
    public static final String KEY_EXIT_DIRECTIONS = "exit_directions";

    private static final RGHighwayModel INSTANCE = new RGHighwayModel();

    private volatile boolean exists;

    public static RGHighwayModel getInstance() {
        return INSTANCE;
    }

    private Bundle highwayInfo() {
        Bundle b = new Bundle();
        BNRouteGuider.getInstance().getHighWayInfo(b);
        return b;
    }

    /** True when the guider reports an exit ahead on the highway. */
    public boolean isShowHighwayAlongInfo() {
        return highwayInfo().getInt(KEY_EXIT_REMAIN_DIST, -1) >= 0;
    }

    public void updateExists(boolean exists) {
        this.exists = exists;
    }

    public boolean isExists() {
        return exists;
    }

    /** The distance to the next exit as the screens show distances (number then unit); "" without one. */
    public String getFormatExitRemainDist() {
        int dist = highwayInfo().getInt(KEY_EXIT_REMAIN_DIST, -1);
        return dist < 0 ? "" : StringUtils.formatDistanceToChineseString(dist);
    }

    /** The exit's directions joined by spaces; null when the guider names none. */
    public String formatDirections() {
        String[] directions = highwayInfo().getStringArray(KEY_EXIT_DIRECTIONS);
        if (directions == null || directions.length == 0) {
            return null;
        }
        String joined = TextUtils.join(" ", directions).trim();
        return joined.isEmpty() ? null : joined;
    }

    public String getCurRoadName() {
        Bundle b = new Bundle();
        BNRouteGuider.getInstance().getCurRoadName(b);
        String name = b.getString("road_name");
        return name == null ? "" : name;
    }
}
