package com.baidu.baidunavis;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.baidu.baidunavis.model.NavPoint;
import com.baidu.baidunavis.model.RouteNode;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.platform.comapi.basestruct.Point;

/**
 * Navigation as the map screens see it: their map points made navigation points and route nodes, their stored
 * strategy made a planner preference, the search mode (online / offline), the wait dialog. Screen stack, context
 * and route preference are the navigation module's own (NaviManager).
 */
public class NavController {
    /** BNSettingManager "PrefSearchMode": 1 online (default), 2 offline data first. */
    private static final int SEARCH_MODE_OFFLINE = 2;

    private static volatile NavController sInstance;

    public static NavController getInstance() {
        if (sInstance == null) {
            synchronized (NavController.class) {
                if (sInstance == null) {
                    sInstance = new NavController();
                }
            }
        }
        return sInstance;
    }

    /** The screen stack's controller (back to the navigation home map and the like). */
    public NaviManager getUiController() {
        return NaviManager.getInstance();
    }

    public Activity getActivity() {
        return NaviManager.getInstance().getActivity();
    }

    public Context getContext() {
        return NaviManager.getInstance().getContext();
    }

    public NaviFragmentManager getNaviFragmentManager() {
        return NaviManager.getInstance().getNaviFragmentManager();
    }

    public void showFragment(int type, Bundle bundle) {
        NaviManager.getInstance().showFragment(type, bundle);
    }

    public int getRoutePreference() {
        return NaviManager.getInstance().getRoutePreference();
    }

    /** The map's stored car strategy as a planner preference. */
    public int convertStrategy(int strategy) {
        return NaviManager.getInstance().mappingPreferValue(strategy);
    }

    /**
     * A map point as a navigation point (degrees times 1e5). isLL: the point already holds longitude/latitude in
     * degrees; else it is in map (Mercator) coordinates. Null stays null.
     */
    public NavPoint convertPoint(Point point, boolean isLL) {
        if (point == null) {
            return null;
        }
        if (isLL) {
            return new NavPoint((int) Math.round(point.getDoubleX() * 1e5), (int) Math.round(point.getDoubleY() * 1e5));
        }
        Bundle ll = CoordinateTransformUtil.MC2LLE6(point.getIntX(), point.getIntY());
        return new NavPoint(ll.getInt("LLx"), ll.getInt("LLy"));
    }

    /** A map (Mercator) point as a navigation point. */
    public NavPoint toNavPoint(Point point) {
        return convertPoint(point, false);
    }

    public RouteNode createRouteNode(NavPoint point, String name, String uid) {
        RouteNode node = new RouteNode();
        node.point = point;
        node.name = name;
        node.uid = uid;
        return node;
    }

    public boolean isGpsEnabled() {
        return NaviManager.getInstance().isGpsEnabled();
    }

    public boolean isGpsFixed() {
        return NaviManager.getInstance().isGPSLocationValid();
    }

    /** Where the navigation data lies (its "bnav" folder goes below). */
    public String getRootPath() {
        return NaviManager.getInstance().getDataPath();
    }

    /** Searches go to the offline data first. */
    public boolean isOfflineMode() {
        return BNSettingManager.getPrefSearchMode() == SEARCH_MODE_OFFLINE;
    }

    /** The day's mobile data is used up: navigation searches the offline data from now on. */
    public void onTrafficExceeded() {
        BNSettingManager.putInt("PrefSearchMode", SEARCH_MODE_OFFLINE);
    }

    public void showWaitProgress(String message, ClickCallback cancelClick, CancelCallback cancel) {
        ProgressDialogDelegate.getInstance().showProgressDialog(message, cancelClick, cancel);
    }

    public void dismissWaitProgress() {
        ProgressDialogDelegate.getInstance().dismissProgressDialog();
    }
}
