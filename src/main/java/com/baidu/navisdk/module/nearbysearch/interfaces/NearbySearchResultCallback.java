/*
 * The host implements this to show or hide progress, reset the view, give the result area as a
 * Rect, zoom the map, and handle the no-result, failure, success and around-success outcomes of a
 * SearchPoiPager.
 */
package com.baidu.navisdk.module.nearbysearch.interfaces;

import android.graphics.Rect;

import com.baidu.navisdk.model.datastruct.SearchPoiPager;

/**
 * 功能：结果页回调
 */
public interface NearbySearchResultCallback {
    public void dismissProgressDialog();
    public boolean isShouldShowNearbySearchResult();
    public void showProgressDialog();
    public void resetNearbySearchView();
    public Rect setNearbySearchResultShowRect(boolean addFilter);
    public void zoomMapView();
    public void handleNoResultPoi(SearchPoiPager searchPoiPager, boolean hadGuided);
    public void handleFailurePoi(SearchPoiPager searchPoiPager, boolean hadGuided);
    public void handleSuccessPoi(SearchPoiPager searchPoiPager, boolean hadGuided);
    public void handleAroundSuccessPoi(SearchPoiPager searchPoiPager, boolean hadGuided);
}
