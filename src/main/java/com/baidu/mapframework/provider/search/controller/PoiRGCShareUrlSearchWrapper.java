/*
 * Builds PoiRGCShareUrlSearchParams for a shared point from its location, name and address. The
 * constructor stores the three values and builds searchParams before returning, and executeSearch
 * always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.commontool.PoiRGCShareUrlSearchParams;

/**
 * 分享点
 */
public class PoiRGCShareUrlSearchWrapper extends SearchWrapper {
    private Point mShareLocation;
    private String mShareLocName;
    private String mShareLocAddress;
    public PoiRGCShareUrlSearchWrapper(Point point, String locName, String locAddress) {

        this.mShareLocation = point;
        this.mShareLocName = locName;
        this.mShareLocAddress = locAddress;

        createSearchParams();
    }


    @Override
    public void createSearchParams() {
        // The argument order here differs from the constructor's: name first, then point, then
        // address.
        searchParams = new PoiRGCShareUrlSearchParams(mShareLocName,mShareLocation,mShareLocAddress);
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

}
