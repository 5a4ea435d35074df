package com.baidu.navisdk.module.routeresult.logic.support.utils;

import com.baidu.navisdk.util.common.FormatStringUtils;

/**
 * The route result page's texts; distances as the SDK's FormatStringUtils writes them.
 */
public class StringFormatUtils {
    public static String formatDistanceStringForRouteResult(int distance) {
        return FormatStringUtils.formatDistanceStringForRouteResult(distance);
    }
}
