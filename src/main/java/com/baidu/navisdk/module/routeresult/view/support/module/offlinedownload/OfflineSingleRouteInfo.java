/*
 * Pairs the province list and the city list of offline packages for a single route. isValid is
 * true when either list has at least one entry, so a route with only cities or only provinces
 * still counts as valid. A null list and an empty list are treated the same.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

import java.util.ArrayList;

/**
 * 单条路线下的省份与城市信息
 */
public class OfflineSingleRouteInfo {

    public ArrayList<OfflineProvinceInfo> getProvinceInfoList() {
        return mProvinceInfoList;
    }

    public void setProvinceInfoList(ArrayList<OfflineProvinceInfo> provinceInfoList) {
        this.mProvinceInfoList = provinceInfoList;
    }

    public ArrayList<OfflineCityInfo> getCityInfoList() {
        return mCityInfoList;
    }

    public void setCityInfoList(ArrayList<OfflineCityInfo> cityInfoList) {
        this.mCityInfoList = cityInfoList;
    }

    /** 省份 */
    private ArrayList<OfflineProvinceInfo> mProvinceInfoList;

    /** 城市 */
    private ArrayList<OfflineCityInfo> mCityInfoList;

    public boolean isValid() {
        return !isListEmpty(mProvinceInfoList) || !isListEmpty(mCityInfoList);
    }

    /**
     * Takes a raw ArrayList so the province list and the city list can share this check.
     */
    private boolean isListEmpty(ArrayList list){
        return list == null || list.size() == 0;
    }

    @Override
    public String toString() {
        return "OfflineSingleRouteInfo{" +
                "mProvinceInfoList=" + mProvinceInfoList +
                ", mCityInfoList=" + mCityInfoList +
                '}';
    }
}
