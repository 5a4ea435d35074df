package com.baidu.navisdk.module.yellowtips.model;

import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;

/** A yellow banner shown as a notice whose buttons offer other destinations (its end button list). */
public class RouteCarDestBannerInfo extends RouteCarYBannerInfo2 {

    private RouteCarDestBannerInfo(RouteCarYBannerInfo2 info) {
        super(info.getTipType(), info.getIconId(), info.getTitle(), info.getSubTitle(), info.getAssistInfo(),
                info.getBackGroundId(), info.getList());
    }

    /** The dest notice of a banner, or null without one. */
    public static RouteCarDestBannerInfo change(RouteCarYBannerInfo2 info) {
        return info == null ? null : new RouteCarDestBannerInfo(info);
    }
}
