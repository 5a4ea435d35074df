/*
 * Prepares a bus line list request around a centre point, with a keyword, city name, page index,
 * page size, radius and optional Bundle extras. Both constructors end by building searchParams.
 * The shorter one just passes no extras. Bundle values are flattened to strings and attached only
 * when present. executeSearch always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import android.os.Bundle;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.newsearch.params.detail.BusLineListSearchParams;

import java.util.HashMap;
import java.util.Map;

/**
 * com.baidu.mapframework.provider.search.controller-->BusLineListSearchWrapper For bus line list search
 */
public class BusLineListSearchWrapper extends SearchWrapper {
    private GeoPoint centerPoint;
    private String keyword;
    private int pageIndex;
    private int radius;
    private int pageSize;
    private Bundle extBundle;
    private String cityName;

    /**
     *
     * @param centerPoint Using mc coor
     * @param keyword Input keyword
     * @param pageIndex Start from 0
     */
    public BusLineListSearchWrapper(GeoPoint centerPoint, String keyword, String cityName, int pageIndex,
                                    int pageSize, int radius) {
        // Delegates with a null bundle, so the request carries no extra parameters.
        this(centerPoint, keyword, cityName, pageIndex, pageSize, radius, null);
    }

    public BusLineListSearchWrapper(GeoPoint centerPoint, String keyword, String cityName, int pageIndex,
                                    int pageSize, int radius, Bundle extBundle) {
        this.centerPoint = centerPoint;
        this.keyword = keyword;
        this.cityName = cityName;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.radius = radius;
        this.extBundle = extBundle;
        createSearchParams();
    }

    @Override
    public void createSearchParams() {
        Map<String,String> exts = null;
        // exts is created only for a non-null, non-empty bundle, and every value goes in through
        // toString.
        if (extBundle != null && !extBundle.isEmpty()) {
		    exts = new HashMap<String,String>();
            for (String key : extBundle.keySet()) {
                exts.put(key, extBundle.get(key).toString());
            }
		}
		BusLineListSearchParams params = new BusLineListSearchParams(centerPoint, keyword, cityName,
                pageIndex, pageSize, radius);
        // exts is non-null only when the bundle had entries, so in practice this check only guards
        // against null. Without it, the params keep their default extras.
        if (exts != null && !exts.isEmpty()) {
            params.setExtParams(exts);
        }
        searchParams = params;
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }
}
