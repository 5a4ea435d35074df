package com.baidu.navisdk.module.yellowtips.model;

/** One yellow banner (tip) of a planned route; its tip type tells which kind of tip it is. */
public class RouteCarYBannerModel {
    private int mTipType;

    public int getTipType() {
        return mTipType;
    }
}
