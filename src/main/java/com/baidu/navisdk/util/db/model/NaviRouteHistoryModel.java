package com.baidu.navisdk.util.db.model;

import com.baidu.navisdk.util.db.object.NaviRouteDBObject;

import java.util.ArrayList;

/** The history routes as last read by {@link com.baidu.navisdk.util.db.DBManager} (null before the first read). */
public class NaviRouteHistoryModel {
    private static final NaviRouteHistoryModel INSTANCE = new NaviRouteHistoryModel();
    private volatile ArrayList<NaviRouteDBObject> mRoutes;

    public static NaviRouteHistoryModel getInstance() {
        return INSTANCE;
    }

    public ArrayList<NaviRouteDBObject> getNaviRouteList() {
        return mRoutes;
    }

    public void setNaviRouteList(ArrayList<NaviRouteDBObject> routes) {
        mRoutes = routes;
    }
}
