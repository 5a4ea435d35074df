package com.baidu.navisdk.module.yellowtips.model;

import com.baidu.navisdk.module.routeresult.model.BaseParams;

import java.util.ArrayList;

/** The parameters of the several-tips banner (RouteCarYBannerMultiView): its container, click listener and tips. */
public class RouteYBannerMultiParams extends BaseParams {
    private ArrayList<RouteCarYBannerModel> mRouteCarYBannerModelList;

    public ArrayList<RouteCarYBannerModel> getRouteCarYBannerModelList() {
        return mRouteCarYBannerModelList;
    }

    public void setRouteCarYBannerModelList(ArrayList<RouteCarYBannerModel> list) {
        mRouteCarYBannerModelList = list;
    }
}
