package com.baidu.navisdk.module.yellowtips.view;

import android.app.Activity;

import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;
import com.baidu.navisdk.module.yellowtips.interfaces.RouteCarYBannerInterface;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerParams;

/** Picks the banner view for a yellow tip: permit limit, destination buttons, or title and text
 * (the plain-text view, RouteCarYBannerNormalView, needs the tip icon set this build does not have). */
public class RouteCarYBannerViewFactory {

    /** Null when the params carry no banner info. */
    public static RouteCarYBannerBaseView getView(Activity activity, RouteCarYBannerParams params) {
        if (params == null || params.getRouteCarYBannerModel() == null
                || params.getRouteCarYBannerModel().getRouteCarYBannerInfo() == null) {
            return null;
        }
        RouteCarYBannerInfo2 info = params.getRouteCarYBannerModel().getRouteCarYBannerInfo();
        if (info.getTipType() == RouteCarYBannerInterface.YBannerType.YELLOW_PERMIT_LIMIT) {
            return new RouteCarYBannerPermitLimitView(activity, params);
        }
        if (info.getList() != null && !info.getList().isEmpty()) {
            return new RouteCarYBannerEndView(activity, params);
        }
        return new RouteCarYBannerNewView(activity, params);
    }
}
