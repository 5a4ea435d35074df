package com.baidu.navisdk.module.yellowtips;

import android.text.TextUtils;

import com.baidu.baidumaps.carroute.CarRouteUtils;
import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanHelperV2;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;

import java.util.ArrayList;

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

    /** The route crosses a border: one of its ends lies abroad and the other does not. */
    public static boolean isForeignLand() {
        ArrayList<RoutePlanNode> input = BNRoutePlaner.getInstance().getRoutePlanModel().getRouteInput();
        if (input == null || input.size() < 2) {
            return false;
        }
        ArrayList<RoutePlanNode> start = new ArrayList<>();
        start.add(input.get(0));
        ArrayList<RoutePlanNode> end = new ArrayList<>();
        end.add(input.get(input.size() - 1));
        return BNRoutePlanHelperV2.isInternational(start) != BNRoutePlanHelperV2.isInternational(end);
    }

    /** A banner's line of text: its title, followed by its assist information (e.g. a distance) when it has one. */
    public static String spliceYellowBannerTitle(RouteCarYBannerInfo2 info) {
        if (info == null) {
            return "";
        }
        String title = info.getTitle() == null ? "" : info.getTitle();
        return TextUtils.isEmpty(info.getAssistInfo()) ? title : title + " " + info.getAssistInfo();
    }
}
