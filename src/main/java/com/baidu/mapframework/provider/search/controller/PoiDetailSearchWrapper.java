/*
 * Builds PoiDetailSearchParams for a POI detail request from a uid and an optional Bundle of
 * extras, turning each non-null bundle value into a string. The constructor builds searchParams at
 * once. The two setters then change that existing object in place instead of rebuilding it.
 */
package com.baidu.mapframework.provider.search.controller;

import android.os.Bundle;

import com.baidu.platform.comapi.newsearch.params.detail.PoiDetailSearchParams;

import java.util.HashMap;

/**
 * poi详情页
 */
public class PoiDetailSearchWrapper extends SearchWrapper {
    private Bundle mExtParam;
    private String mUid;
    private String geoname;

    public PoiDetailSearchWrapper(String uid, Bundle extParam) {
        this.mUid = uid;
        this.mExtParam = extParam;
        createSearchParams();
    }

    public void setGeoname(String geoName) {
        // The geoname is also kept in the field, so a later createSearchParams call carries it
        // too.
        this.geoname = geoName;
        if(searchParams!=null) {
            ((PoiDetailSearchParams) searchParams).setGeoname(this.geoname);
        }
    }

    public void setShouldAddClickParam(boolean shouldAddClickParam) {
        if(searchParams!=null) {
            ((PoiDetailSearchParams) searchParams).setShouldAddScene(shouldAddClickParam);
        }
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }


    @Override
    public void createSearchParams() {
        HashMap<String, String> params = null;
        // A null or empty bundle leaves params null rather than an empty map.
        if (mExtParam != null && !mExtParam.isEmpty()) {
            params = new HashMap<>();
            for (String key : mExtParam.keySet()) {
                // Keys whose values are null are dropped.
                if (mExtParam.get(key) != null) {
                    params.put(key, mExtParam.get(key).toString());
                }
            }
        }
        PoiDetailSearchParams poiSearchParams = new PoiDetailSearchParams(mUid, params);
        poiSearchParams.setGeoname(geoname);
        searchParams = poiSearchParams;
    }

}
