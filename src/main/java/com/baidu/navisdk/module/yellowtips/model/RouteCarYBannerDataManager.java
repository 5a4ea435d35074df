package com.baidu.navisdk.module.yellowtips.model;

import com.baidu.entity.pb.Cars;

import java.util.HashSet;

/**
 * The yellow banners of the planned routes. The route result page shows the current route's banner
 * as a bubble next to its tools until the user clicks that bubble (by tip type).
 */
public class RouteCarYBannerDataManager {
    /** the current route's banner, null while no banner data is held */
    private RouteCarYBannerModel mCurModel;
    private final HashSet<Integer> mBubbleClickedTypes = new HashSet<>();

    /** The banner to show as a bubble: the current one, unless a bubble of its tip type was clicked. */
    public RouteCarYBannerModel getYBannerModelForBubble() {
        if (mCurModel == null || mBubbleClickedTypes.contains(mCurModel.getTipType())) {
            return null;
        }
        return mCurModel;
    }

    /** The banner to show as a notice with destination buttons: the current one when it has end buttons. */
    public RouteCarYBannerModel getYBannerModelForNotify() {
        if (mCurModel == null || mCurModel.getRouteCarYBannerInfo() == null
                || mCurModel.getRouteCarYBannerInfo().getList() == null
                || mCurModel.getRouteCarYBannerInfo().getList().isEmpty()) {
            return null;
        }
        return mCurModel;
    }

    /** The current route's banner, or null. */
    public RouteCarYBannerModel getCurModel() {
        return mCurModel;
    }

    public void setBubbleClicked(int tipType) {
        mBubbleClickedTypes.add(tipType);
    }

    /**
     * The banners of a new result. The result's yellow tip list carries no fields in this build's
     * route result message, so a new result holds no banner.
     */
    public void parseRouteYBannerData(Cars cars, boolean isPoiFromBaiduMap) {
        mCurModel = null;
    }

    /** A new calculation: no banner and no clicked bubble. */
    public void reset() {
        mCurModel = null;
        mBubbleClickedTypes.clear();
    }
}
