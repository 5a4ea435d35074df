/*
 * Holds mutable display state for the route result page: page type, two nearby-search visibility
 * flags, base-map mode, the center area's width and height, and mNewEnergyCarOwnnerState. Each has
 * a getter and setter, and reset restores only part of it.
 */
package com.baidu.navisdk.module.routeresult.view;

import com.baidu.navisdk.module.routeresult.logic.net.NewEnergyCarOwnnerState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;

public class RouteResultViewModel {
    private PageType mPageType;
    private boolean isRouteNearbySearchFilterViewShow = false;
    private boolean isCleanNearbySearchResultButtonShow = false;
    private boolean isInBaseMapMode;
    // 该变量表示页面中央区域View高度
    private int mCenterRootViewHeight = 0;
    // 该变量表示页面中央区域View宽度
    private int mCenterRootViewWidth = 0;
    // 记录新能源车主信息状态
    @NewEnergyCarOwnnerState
    private int mNewEnergyCarOwnnerState = -1;

    /**
     * A page type that was never set, or was set to null, reads as PageType.NORMAL, so this getter
     * never returns null.
     */
    public PageType getPageType() {
        if (mPageType == null) {
            return PageType.NORMAL;
        }
        return mPageType;
    }

    public void setPageType(PageType pageType) {
        this.mPageType = pageType;
    }

    public boolean isRouteNearbySearchFilterViewShow() {
        return isRouteNearbySearchFilterViewShow;
    }

    public void setRouteNearbySearchFilterViewShow(boolean isRouteNearbySearchFilterViewShow) {
        this.isRouteNearbySearchFilterViewShow = isRouteNearbySearchFilterViewShow;
    }

    public boolean isCleanNearbySearchResultButtonShow() {
        return isCleanNearbySearchResultButtonShow;
    }

    public void setCleanNearbySearchResultButtonShow(boolean isCleanNearbySearchResultButtonShow) {
        this.isCleanNearbySearchResultButtonShow = isCleanNearbySearchResultButtonShow;
    }

    public boolean isInBaseMapMode() {
        return isInBaseMapMode;
    }

    public void setInBaseMapMode(boolean isInBaseMapMode) {
        this.isInBaseMapMode = isInBaseMapMode;
    }

    public int getCenterRootViewHeight() {
        return mCenterRootViewHeight;
    }

    /**
     * Stores the value as given with no range check; width and height both start at 0.
     */
    public void setCenterRootViewHeight(int mCenterRootViewHeight) {
        this.mCenterRootViewHeight = mCenterRootViewHeight;
    }

    public int getCenterRootViewWidth() {
        return mCenterRootViewWidth;
    }

    public void setCenterRootViewWidth(int mCenterRootViewWidth) {
        this.mCenterRootViewWidth = mCenterRootViewWidth;
    }

    @NewEnergyCarOwnnerState
    public int getNewEnergyCarOwnnerState() {
        // Returns -1 until a setter call stores another value.
        return mNewEnergyCarOwnnerState;
    }

    public void setNewEnergyCarOwnnerState(@NewEnergyCarOwnnerState int newEnergyCarOwnnerState) {
        this.mNewEnergyCarOwnnerState = newEnergyCarOwnnerState;
    }

    /**
     * Resets only the page type and base-map mode. The nearby-search flags, the center size and
     * mNewEnergyCarOwnnerState keep their current values.
     */
    public void reset() {
        mPageType = PageType.NORMAL;
        isInBaseMapMode = false;
    }
}
