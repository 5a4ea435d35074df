package com.baidu.navisdk.module.yellowtips.model;

import com.baidu.navisdk.module.routeresult.model.BaseParams;

/** The parameters a yellow banner view is built with: the banner it shows, besides its container and click listener. */
public class RouteCarYBannerParams extends BaseParams {
    private RouteCarYBannerModel mRouteCarYBannerModel;

    public RouteCarYBannerModel getRouteCarYBannerModel() {
        return mRouteCarYBannerModel;
    }

    public void setRouteCarYBannerModel(RouteCarYBannerModel model) {
        mRouteCarYBannerModel = model;
    }
}
