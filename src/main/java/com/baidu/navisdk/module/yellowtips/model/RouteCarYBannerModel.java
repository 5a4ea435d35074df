package com.baidu.navisdk.module.yellowtips.model;

import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;

/** One yellow banner (tip) of a planned route; its tip type tells which kind of tip it is. */
public class RouteCarYBannerModel {
    private int mTipType;
    /** texts, background and end point buttons of the tip */
    private RouteCarYBannerInfo2 mRouteCarYBannerInfo;
    /** whether the banner shows a close button */
    private boolean mHasCloseView;
    /** whether a tap on the banner's content is passed on */
    private boolean mClickable;

    public int getTipType() {
        return mTipType;
    }

    public void setTipType(int tipType) {
        mTipType = tipType;
    }

    public RouteCarYBannerInfo2 getRouteCarYBannerInfo() {
        return mRouteCarYBannerInfo;
    }

    public void setRouteCarYBannerInfo(RouteCarYBannerInfo2 info) {
        mRouteCarYBannerInfo = info;
    }

    public boolean isHasCloseView() {
        return mHasCloseView;
    }

    public void setHasCloseView(boolean hasCloseView) {
        mHasCloseView = hasCloseView;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }
}
