/*
 * Creates one WalkRouteProvider for each route in a WalkPlan and routes render, focus and
 * projection requests to them by index. Every provider receives the whole plan, and the route
 * index is passed along on each call to pick the route. destroy empties and drops the list.
 */
package com.baidu.platform.comapi.map.provider;

import com.baidu.entity.pb.WalkPlan;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 多条步行路线provider
 */
public class MultiWalkRouteProvider {

    private WalkPlan mWalkPlan;
    private boolean mHasIndoor;
    private CopyOnWriteArrayList<WalkRouteProvider> mWalkRouteProviderList;

    /**
     * The list is filled at construction. A null plan or a plan with no routes leaves it empty, so
     * every index query returns an empty string.
     */
    public MultiWalkRouteProvider(WalkPlan walkPlan, boolean iHasIndoor, boolean isDark) {
        mWalkPlan = walkPlan;
        mHasIndoor = iHasIndoor;
        mWalkRouteProviderList = new CopyOnWriteArrayList<WalkRouteProvider>();
        initWalkRouteProviderList(mWalkPlan, mHasIndoor, isDark);
    }

    private void initWalkRouteProviderList(WalkPlan walkPlan, boolean hasIndoor, boolean isDark) {

        if (walkPlan != null && walkPlan.getRoutesCount() > 0) {
            for (int i = 0; i < walkPlan.getRoutesCount(); i++) {
                // Each provider gets the full plan rather than one route; the index passed to
                // getRenderData and getProjectionPaths selects the route.
                WalkRouteProvider routeProvider = new WalkRouteProvider(walkPlan, hasIndoor, isDark);
                mWalkRouteProviderList.add(routeProvider);
            }
        }
    }

    public String getRenderData(int carsRouteIndex) {
        if (mWalkRouteProviderList.size() > carsRouteIndex) {
            return mWalkRouteProviderList.get(carsRouteIndex).getRenderData(carsRouteIndex);
        }
        return "";
    }

    /**
     * Sets the list to null, so no other method may be called after destroy.
     */
    public void destroy(){
        if (null != mWalkRouteProviderList){
            mWalkRouteProviderList.clear();
            mWalkRouteProviderList = null;
        }
    }

    /**
     * Only the matching index is focused and all others are cleared; an out-of-range index clears
     * them all.
     */
    public void setFocus(int index) {
        for (int i = 0; i < mWalkRouteProviderList.size(); i++) {
            if (i == index) {
                mWalkRouteProviderList.get(i).setFocus();
            } else {
                mWalkRouteProviderList.get(i).cleanFocus();
            }
        }
    }

    /**
     * 可撒点
     */
    public String getProjectionPaths(int routeIndex) {
        // The index is passed through to the provider, which uses it to pick its route.
        return routeIndex < mWalkRouteProviderList.size() ? mWalkRouteProviderList.get(routeIndex).getProjectionPaths(routeIndex) : "";
    }
}
