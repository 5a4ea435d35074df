/*
 * Implements the nearby-search result callback for light navigation with no behaviour: every UI
 * hook does nothing, results are reported as not to be shown, and no display rect is supplied.
 */
package com.baidu.navisdk.module.nearbysearch.resultcallbackimpl;

import android.graphics.Rect;

import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;

public class LightNaviNearbySearchResultCallback implements NearbySearchResultCallback {
    @Override
    public void zoomMapView() {

    }

    @Override
    public boolean isShouldShowNearbySearchResult() {
        // Always false, so callers asking whether nearby results should be displayed are told not
        // to for this mode.
        return false;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void handleSuccessPoi(SearchPoiPager searchPoiPager, boolean isNeedStopSift) {

    }

    @Override
    public void handleAroundSuccessPoi(SearchPoiPager searchPoiPager, boolean isNeedStopSift) {

    }

    @Override
    public void handleNoResultPoi(SearchPoiPager searchPoiPager, boolean isNeedStopSift) {

    }

    @Override
    public void handleFailurePoi(SearchPoiPager searchPoiPager, boolean isNeedStopSift) {

    }

    @Override
    public Rect setNearbySearchResultShowRect(boolean isFullView) {
        // No rect is computed here; callers receive null whatever isFullView is.
        return null;
    }

    @Override
    public void resetNearbySearchView() {

    }
}
