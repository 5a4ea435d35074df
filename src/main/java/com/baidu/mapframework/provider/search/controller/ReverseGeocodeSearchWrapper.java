/*
 * Builds reverse-geocoding request parameters from a point, an optional floor id and a Bundle of
 * extra integer values. Both constructors store their inputs and then call createSearchParams,
 * which fills the inherited searchParams field. get() builds a separate params object the same way
 * and also calls formJsonData with the URL provider before returning it, leaving searchParams
 * untouched. Both search methods throw.
 */
package com.baidu.mapframework.provider.search.controller;

import android.os.Bundle;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.UrlProviderFactory;
import com.baidu.platform.comapi.newsearch.params.suggestion.ReverseGeoCodeSearchParams;

import java.util.HashMap;
import java.util.Set;

public class ReverseGeocodeSearchWrapper extends SearchWrapper{

    private Point mReversedPoint;
    private Bundle mExtParams;
    private String mFloorId;


    /**
     * Fields must be assigned before createSearchParams runs, because it reads all three.
     */
    public ReverseGeocodeSearchWrapper(Point reversedPoint, String floorId, Bundle extParams) {
        mReversedPoint = reversedPoint;
        mExtParams = extParams;
        mFloorId = floorId;
        createSearchParams();
    }
    
    /**
     * mFloorId stays null here, so setFloorId receives null.
     */
    public ReverseGeocodeSearchWrapper(Point reversedPoint, Bundle extParams) {
        mReversedPoint = reversedPoint;
        mExtParams = extParams;
        createSearchParams();
    }

    /**
     * Searching through the wrapper is disabled; callers use the params instead.
     */
    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }
    
    public int executeMyLocationBarSearch(ReverseGeoCodeSearchParams params) {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }
    
    /**
     * Returns a fresh object on each call, so changes to it do not affect searchParams.
     */
    public ReverseGeoCodeSearchParams get(){
         /* create new search params */
        ReverseGeoCodeSearchParams newSearchParams = new ReverseGeoCodeSearchParams();
        newSearchParams.setPt(mReversedPoint);
        newSearchParams.setFloorId(mFloorId);
        // A null or empty Bundle still yields an empty map, so setExtParams never receives null.
        HashMap<String, Integer> map = new HashMap<>();
        if(mExtParams != null && !mExtParams.isEmpty()) {
            Set<String> set = mExtParams.keySet();
            map = new HashMap<>();
            for(String key : set) {
                // Bundle.getInt returns 0 when the value is not an int, so a String extra becomes
                // 0 in the map.
                int value = mExtParams.getInt(key);
                map.put(key,  value);
            }
        }
        newSearchParams.setExtParams(map);
        // This is the only difference from createSearchParams, which skips formJsonData.
        newSearchParams.formJsonData(UrlProviderFactory.getUrlProvider());
        return newSearchParams;
    }

    @Override
    public void createSearchParams() {
         /* create new search params */
        ReverseGeoCodeSearchParams newSearchParams = new ReverseGeoCodeSearchParams();
        newSearchParams.setPt(mReversedPoint);
        newSearchParams.setFloorId(mFloorId);
        HashMap<String, Integer> map = new HashMap<>();
        if(mExtParams != null && !mExtParams.isEmpty()) {
            Set<String> set = mExtParams.keySet();
            map = new HashMap<>();
            for (String key : set) {
                int value = mExtParams.getInt(key);
                map.put(key, value);
            }
        }
        newSearchParams.setExtParams(map);
        searchParams = newSearchParams;
    }

}
