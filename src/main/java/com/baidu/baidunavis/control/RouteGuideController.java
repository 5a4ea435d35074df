package com.baidu.baidunavis.control;

import android.os.Bundle;

import com.baidu.baidunavis.NaviManager;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * The app's way to start and steer guidance: start it on the planned route (on the guidance screen, which is opened
 * when it is not up), and take a new destination while it runs (plan from the car's position, guide on the new route).
 */
public class RouteGuideController {
    /** The guidance screen's number in the fragment table (the route detail page goes back to it). */
    public static final int FRAGMENT_ROUTE_GUIDE = 113;

    private static final RouteGuideController INSTANCE = new RouteGuideController();

    /** How guidance was entered (1 = from light navigation). */
    private int mEntryType;

    /** How the next run locates the car (BNavConfig's locate modes; 1 = the phone's GPS). */
    private int mLocateMode = 1;

    public static RouteGuideController getInstance() {
        return INSTANCE;
    }

    /** Starts guidance on the planned route; true when guidance runs or its screen is opened to start it. */
    public boolean startNavi() {
        if (RGViewController.getInstance().getRootView() == null) {
            NaviManager.getInstance().showFragment(FRAGMENT_ROUTE_GUIDE, null);
            return true;
        }
        BNavigator.getInstance().startNav(null);
        return BNavigator.isNaviBegin();
    }

    public int getLocateMode() {
        return mLocateMode;
    }

    public void setLocateMode(int locateMode) {
        mLocateMode = locateMode;
    }

    /**
     * Starts guidance on the planned route with the run's arguments (NaviParamsBuilder): on the guidance screen when
     * it is up, else the guidance screen opens with them (it starts the run itself). The flag changes nothing here:
     * no caller tells what it stands for.
     */
    public void startNavi(boolean flag, Bundle params) {
        if (params != null) {
            mLocateMode = params.getInt(BNavConfig.KEY_LOCATE_MODE, mLocateMode);
        }
        if (RGViewController.getInstance().getRootView() != null) {
            BNavigator.getInstance().startNav(params);
        } else {
            NaviManager.getInstance().showFragment(FRAGMENT_ROUTE_GUIDE, params);
        }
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

    public void setEntryType(int entryType) {
        mEntryType = entryType;
    }

    /** Opens guidance on the planned route (the guidance screen), as startNavi does. */
    public void startRouteGuideView(boolean flag, Bundle params) {
        startNavi(flag, params);
    }
}
