package com.baidu.navisdk.module.routeresult.logic.support.utils;

import com.baidu.navisdk.module.lightnav.utils.LightStringUtils;
import com.baidu.navisdk.util.common.FormatStringUtils;

/**
 * The route result page's texts; distances as the SDK's FormatStringUtils writes them.
 */
public class StringFormatUtils {
    public static String formatDistanceStringForRouteResult(int distance) {
        return FormatStringUtils.formatDistanceStringForRouteResult(distance);
    }

    /** A route's time as spoken on the result page: whole days first ("1天2小时"), then as light navigation writes it. */
    public static String carFormatTimeStringProcessDay(int timeInSeconds) {
        int days = timeInSeconds / 86400;
        if (days < 1) {
            return LightStringUtils.carFormatTimeString(timeInSeconds);
        }
        int hours = timeInSeconds % 86400 / 3600;
        return days + "天" + (hours > 0 ? hours + "小时" : "");
    }

    /** A route tab's preference label ("" for none). */
    public static String formatRoutePrefer(String prefer) {
        return prefer == null ? "" : prefer.trim();
    }
}
