/*
 * Keeps two maps for all routes together, one from name to province package record and one from
 * name to city package record. It turns a route's list of passed cities into the matching province
 * list or city list. Both lookups first add the entry stored under the national basic package key,
 * if there is one, and then look up each passed city by its mCityName. The province list skips
 * repeats through OfflineProvinceInfo.equals, but the city list keeps every hit. A null or empty
 * input gives null, not an empty list.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

import android.text.TextUtils;

import com.baidu.navisdk.module.routeresult.logic.longdistance.CarPassCityInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 所有路线的省份与城市信息
 */
public class OfflineTotalInfo {

    public HashMap<String, OfflineProvinceInfo> getProvinceInfoMap() {
        return mProvinceInfoMap;
    }

    public void setProvinceInfoMap(HashMap<String, OfflineProvinceInfo> provinceInfoMap) {
        this.mProvinceInfoMap = provinceInfoMap;
    }

    public HashMap<String, OfflineCityInfo> getCityInfoMap() {
        return mCityInfoMap;
    }

    public void setCityInfoMap(HashMap<String, OfflineCityInfo> cityInfoMap) {
        this.mCityInfoMap = cityInfoMap;
    }

    /** 省份 */
    private HashMap<String, OfflineProvinceInfo> mProvinceInfoMap = new HashMap<> ();

    /** 城市 */
    private HashMap<String, OfflineCityInfo> mCityInfoMap = new HashMap<> ();

    public OfflineTotalInfo() {

    }

    public ArrayList<OfflineProvinceInfo> getOfflineProvinceList(ArrayList<CarPassCityInfo> list) {
        // Returns null rather than an empty list, so callers must handle null separately from "no
        // provinces found".
        if (list == null || list.isEmpty()) {
            return null;
        }
        ArrayList<OfflineProvinceInfo> provinceArray = new ArrayList<>();
        // 检查全国基础包是否加入provinceArray中
        if (mProvinceInfoMap.containsKey("全国基础包")) {
            OfflineProvinceInfo basicPkgProvince = mProvinceInfoMap.get("全国基础包");
            if (basicPkgProvince != null) {
                provinceArray.add(basicPkgProvince);
            }
        }
        for (CarPassCityInfo carPassCityInfo : list) {
            if (carPassCityInfo == null || TextUtils.isEmpty(carPassCityInfo.mCityName)) {
                continue;
            }
            // The province map is searched with the city name. A province is found only if that
            // map is keyed by the same names that mCityName carries.
            OfflineProvinceInfo provinceInfo = mProvinceInfoMap.get(carPassCityInfo.mCityName);
            // contains uses OfflineProvinceInfo.equals (id and name). A province reached through
            // several passed cities is added once, and the basic package cannot be added a second
            // time.
            if (provinceInfo != null && !provinceArray.contains(provinceInfo)) {
                provinceArray.add(provinceInfo);
            }
        }
        return provinceArray;
    }

    public ArrayList<OfflineCityInfo> getOfflineCityList(ArrayList<CarPassCityInfo> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        ArrayList<OfflineCityInfo> cityInfoArray = new ArrayList<>();
        // 检查全国基础包是否加入CityArray中
        if (mCityInfoMap.containsKey("全国基础包")) {
            OfflineCityInfo basicPkgCity = mCityInfoMap.get("全国基础包");
            if (basicPkgCity != null) {
                cityInfoArray.add(basicPkgCity);
            }
        }
        for (CarPassCityInfo carPassCityInfo : list) {
            if (carPassCityInfo == null || TextUtils.isEmpty(carPassCityInfo.mCityName)) {
                continue;
            }
            // Passed cities without an entry in the city map, or with a null entry, are skipped
            // without any error.
            OfflineCityInfo cityInfo = mCityInfoMap.get(carPassCityInfo.mCityName);
            // There is no duplicate check here. For example, passed cities A, B, A that are all in
            // the map give [A, B, A], with the basic package first if it is present.
            if (cityInfo != null) {
                cityInfoArray.add(cityInfo);
            }
        }
        return cityInfoArray;
    }

    @Override
    public String toString() {
        return "OfflineTotalInfo{" +
                "mProvinceInfoMap=" + mProvinceInfoMap +
                ", mCityInfoMap=" + mCityInfoMap +
                '}';
    }
}
