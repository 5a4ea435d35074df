package com.baidu.baidunavis.control;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * The app's way to start and steer guidance: start it on the planned route (the guidance screen must be up, see
 * BNavigator), and take a new destination while it runs (plan from the car's position, guide on the new route).
 */
public class RouteGuideController {
    private static final RouteGuideController INSTANCE = new RouteGuideController();

    public static RouteGuideController getInstance() {
        return INSTANCE;
    }

    /** Starts guidance on the planned route; true when guidance runs. */
    public boolean startNavi() {
        BNavigator.getInstance().startNav(null);
        return BNavigator.isNaviBegin();
    }

    /**
     * A new destination (degrees times 1e5) while guidance runs: the route is planned again from the car's position
     * and guidance goes on along it. False when no guidance runs or no route is found (guidance keeps its route).
     */
    public boolean updateDestination(int longitudeE5, int latitudeE5, String name) {
        if (!BNavigator.isNaviBegin()) {
            return false;
        }
        RoutePlanNode destination = new RoutePlanNode(new GeoPoint(longitudeE5, latitudeE5), 1, name, "");
        if (!NaviRouteController.getInstance().startRoutePlan(destination, null)) {
            return false;
        }
        BNRouteGuider.getInstance().stopRouteGuide();
        return BNRouteGuider.getInstance().startRouteGuide();
    }
}
