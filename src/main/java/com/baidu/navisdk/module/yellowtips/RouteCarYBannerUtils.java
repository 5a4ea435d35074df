package com.baidu.navisdk.module.yellowtips;

import com.baidu.baidumaps.carroute.CarRouteUtils;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;

/**
 * What the route page's yellow banners and bubbles ask of the map and the route preferences; the work is done where
 * the car route page already does it.
 */
public class RouteCarYBannerUtils {
    /** Shows or hides the bubbles on the routes of the map. */
    public static void setRouteBubbleShow(boolean isShow) {
        CarRouteUtils.setRouteBubbleShow(isShow);
    }

    /** Sets one route preference bit (e.g. 32: avoid the plate's driving limits) on or off. */
    public static void updatePreferValue(int prefer, boolean isAdd) {
        BNPreferenceControllerV2.getInstance().updatePreferValue(prefer, isAdd);
    }
}
