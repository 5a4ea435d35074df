/*
 * Static helpers that return estimated-time and distance text for the car page, each fetched from
 * JNIGuidanceControl for the given type.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.util;

import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;

/**
 * 底层获取距离、剩余时间
 */
public class RouteResultStringUtils {

    public static String getRemainTimeStr(int nType) {
        return JNIGuidanceControl.getInstance().getETAInCarPage(nType);
    }

    public static String getDistanceTimeStr(int nType) {
        return JNIGuidanceControl.getInstance().getDistanceInCarPage(nType);
    }
}
