/*
 * Summaries of the calculated routes as a list of RouteTabInfo, each carrying a prefer string,
 * time, distance, traffic-light count and cost. getRouteCount reports the size, or -1 when there
 * is no list or no entry. RouteTabInfo.isValid treats an entry as usable as soon as any one of its
 * four numbers is nonzero.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.model;

import java.util.ArrayList;

public class RouteTabModel {

    /**
     * Starts as an empty list, but setTabInfos accepts null, which getRouteCount handles.
     */
    private ArrayList<RouteTabInfo> mTabInfos = new ArrayList<>();

    public ArrayList<RouteTabInfo> getTabInfos() {
        return mTabInfos;
    }

    public void setTabInfos(final ArrayList<RouteTabInfo> tabInfos) {
        mTabInfos = tabInfos;
    }

    /**
     * Never returns 0. For example, 3 tabs give 3, while both an empty list and null give -1. A
     * caller that tests for a count above 0 treats both cases the same way.
     */
    public int getRouteCount() {
        if (mTabInfos == null || mTabInfos.isEmpty()) {
            return -1;
        } else {
            return mTabInfos.size();
        }
    }

    @Override
    public String toString() {
        return "RouteTabModel{" +
                "mTabInfos=" + mTabInfos +
                '}';
    }

    public static class RouteTabInfo {
        private String mPrefer;
        private int mTime;
        private int mDistance;
        private int mTrafficLightNum;
        private int mCost;

        public String getPrefer() {
            return mPrefer;
        }

        public void setPrefer(final String prefer) {
            mPrefer = prefer;
        }

        public int getTime() {
            return mTime;
        }

        public void setTime(final int time) {
            mTime = time;
        }

        public int getDistance() {
            return mDistance;
        }

        public void setDistance(final int distance) {
            mDistance = distance;
        }

        public int getTrafficLightNum() {
            return mTrafficLightNum;
        }

        public void setTrafficLightNum(final int trafficLightNum) {
            mTrafficLightNum = trafficLightNum;
        }

        public int getCost() {
            return mCost;
        }

        public void setCost(final int cost) {
            mCost = cost;
        }

        @Override
        public String toString() {
            return "RouteTabInfo{" +
                    "mPrefer='" + mPrefer +
                    ", mTime=" + mTime +
                    ", mDistance=" + mDistance +
                    ", mTrafficLightNum=" + mTrafficLightNum +
                    ", mCost=" + mCost +
                    '}';
        }

        /**
         * Ignores mPrefer and checks only the numbers against zero. Time 0, distance 0, cost 0 and
         * 2 lights gives true, and all four at 0 gives false. A negative value also counts as
         * valid.
         */
        public boolean isValid() {
            boolean isValid = mTime != 0;
            isValid = isValid || mDistance != 0;
            isValid = isValid || mCost != 0;
            isValid = isValid || mTrafficLightNum != 0;
            return isValid;
        }
    }
}
