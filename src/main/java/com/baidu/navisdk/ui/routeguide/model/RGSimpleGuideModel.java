package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.util.common.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The guidance panel's figures, taken from the running guidance (BNRouteGuider). */
public class RGSimpleGuideModel {
    /** How the current route was calculated (set by the screens). */
    public static int mCalcRouteType;

    private static volatile RGSimpleGuideModel sInstance;

    public static RGSimpleGuideModel getInstance() {
        if (sInstance == null) {
            synchronized (RGSimpleGuideModel.class) {
                if (sInstance == null) {
                    sInstance = new RGSimpleGuideModel();
                }
            }
        }
        return sInstance;
    }

    private Bundle info() {
        Bundle b = new Bundle();
        BNRouteGuider.getInstance().getSimpleMapInfo(b);
        return b;
    }

    /** "totaldist" (m) and "totaltime" (s) still to go. */
    public Bundle getTotalInfo() {
        Bundle i = info();
        Bundle b = new Bundle();
        b.putInt("totaldist", i.getInt("remain_dist"));
        b.putInt("totaltime", i.getInt("remain_time"));
        return b;
    }

    /** "remain_dist" (m) to the next node and its "road_name". */
    public Bundle getNextGuideInfo() {
        Bundle i = info();
        Bundle b = new Bundle();
        b.putInt("remain_dist", i.getInt("next_node_dist"));
        b.putString("road_name", i.getString("next_node_name", ""));
        return b;
    }

    public int getTotalRemainDist() {
        return info().getInt("remain_dist");
    }

    public String getTotalRemainDistString() {
        return StringUtils.formatDistanceToChineseString(getTotalRemainDist());
    }

    public String getTotalRemainTimeString() {
        int min = (info().getInt("remain_time") + 59) / 60;
        if (min >= 60) {
            return (min / 60) + "小时" + (min % 60 == 0 ? "" : (min % 60) + "分钟");
        }
        return min + "分钟";
    }

    /** Clock time of arrival, "HH:mm". */
    public String getArriveTimeString() {
        long arrive = System.currentTimeMillis() + info().getInt("remain_time") * 1000L;
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(arrive));
    }

    public String getArriveTimeChineseString() {
        return getArriveTimeString() + "到达";
    }

    public String getFormatAfterMeters(int metres) {
        return StringUtils.formatDistanceToChineseString(metres) + "后";
    }

    /** The number of a formatted distance such as "1.2公里". */
    public String getDistStart(String formatted) {
        if (formatted == null) {
            return "";
        }
        int i = 0;
        while (i < formatted.length() && (Character.isDigit(formatted.charAt(i)) || formatted.charAt(i) == '.')) {
            i++;
        }
        return formatted.substring(0, i);
    }

    /** The unit of a formatted distance such as "1.2公里". */
    public String getDistEnd(String formatted) {
        return formatted == null ? "" : formatted.substring(getDistStart(formatted).length());
    }

    /** The manoeuvre at the next node as the voice says it ("左转", "直行" ...). */
    public String getVoiceTurnName() {
        return BNRouteGuider.getInstance().getNextTurnName();
    }

    /** The fuzzy guidance panel's text; empty: the stand-in engine always gives exact manoeuvres (no fuzzy mode). */
    public String getFuzzyTV() {
        return "";
    }

    /** The planned legs run straight from node to node. */
    public boolean isStraight() {
        return true;
    }
}
