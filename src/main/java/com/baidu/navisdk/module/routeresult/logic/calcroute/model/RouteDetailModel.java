/*
 * Detail-page data for calculated routes: a list of RouteDetailInfo, each holding wrapped steps
 * and two lists of per-step maps. The setters for the info list, the steps list and stepsInfoList
 * are package-private, so only classes in this model package can fill them. setStepsInfoListFull
 * is public.
 */
package com.baidu.navisdk.module.routeresult.logic.calcroute.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteDetailModel {
    /**
     * 详细信息列表操作项
     */
    public static final String ROUTE_ITEM_IMAGE = "ItemImage";
    public static final String ROUTE_ITEM_INSTRUCTON = "ItemInstrution";
    public static final String ROUTE_ITEM_REAL_INDEX = "real_index";
    /**
     * Null until the package sets it, so readers must handle a missing list.
     */
    private ArrayList<RouteDetailInfo> mRouteDetailInfoList;

    public ArrayList<RouteDetailInfo> getRouteDetailInfoList() {
        return mRouteDetailInfoList;
    }

    void setRouteDetailInfoList(final ArrayList<RouteDetailInfo> routeDetailInfoList) {
        mRouteDetailInfoList = routeDetailInfoList;
    }


    /**
     * Holds the steps and the per-step map lists for one route entry in mRouteDetailInfoList.
     */
    public static class RouteDetailInfo {
        // pb解析以及抽稀之后的Steps数据
        private List<DetailPageStepsWrapper> mStepsList;
        private ArrayList<HashMap<String, Object>> mStepsInfoList;
        /**
         * Has its own getter and setter, separate from mStepsInfoList, so the two lists can
         * differ.
         */
        private ArrayList<HashMap<String, Object>> mStepsInfoListFull;

        public List<DetailPageStepsWrapper> getStepsList() {
            return mStepsList;
        }

        void setStepsList(final List<DetailPageStepsWrapper> stepsList) {
            mStepsList = stepsList;
        }

        public ArrayList<HashMap<String, Object>> getStepsInfoList() {
            return mStepsInfoList;
        }

        void setStepsInfoList(final ArrayList<HashMap<String, Object>> stepsInfoList) {
            mStepsInfoList = stepsInfoList;
        }

        public ArrayList<HashMap<String, Object>> getStepsInfoListFull() {
            return mStepsInfoListFull;
        }

        /**
         * Public, unlike the other setters in this class, so code outside the package can replace
         * this list.
         */
        public void setStepsInfoListFull(final ArrayList<HashMap<String, Object>> stepsInfoListFull) {
            mStepsInfoListFull = stepsInfoListFull;
        }
    }


}
