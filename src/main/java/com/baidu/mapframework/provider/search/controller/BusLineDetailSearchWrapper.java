/*
 * Prepares a bus line detail request from a city id, a line uid and an optional Bundle of extras.
 * The short constructor takes the city from the current map centre. The extras are flattened to
 * strings, and the params are built during construction. executeSearch always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import android.os.Bundle;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.platform.comapi.newsearch.params.detail.BusLineDetailSearchParams;

import java.util.HashMap;
import java.util.Map;

/**
 * com.baidu.mapframework.provider.search.controller-->BusLineDetailSearchWrapper For bus line detail info search
 */
public class BusLineDetailSearchWrapper extends SearchWrapper {
    private String cityId;
    private String lineUid;
    private Bundle extBundle;

    public BusLineDetailSearchWrapper(String lineUid, Bundle extBundle) {
        // The map centre city id is turned into text with String.valueOf before delegating.
        this(String.valueOf(MapInfoProvider.getMapInfo().getMapCenterCity()), lineUid, extBundle);
    }

    public BusLineDetailSearchWrapper(String cityId, String lineUid, Bundle extBundle) {
        this.cityId = cityId;
        this.lineUid = lineUid;
        this.extBundle = extBundle;
        createSearchParams();
    }

    @Override
    public void createSearchParams() {
        Map<String,String> exts = null;
        // exts stays null when the bundle is null or empty, and that null is passed to the params
        // as is. Otherwise each value's toString is used.
        if (extBundle != null && !extBundle.isEmpty()) {
		    exts = new HashMap<String,String>();
            for (String key : extBundle.keySet()) {
                exts.put(key, extBundle.get(key).toString());
            }
		}
        searchParams = new BusLineDetailSearchParams(lineUid, cityId, exts);
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
	}
}
