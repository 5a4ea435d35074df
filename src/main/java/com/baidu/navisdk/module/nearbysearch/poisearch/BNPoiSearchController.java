package com.baidu.navisdk.module.nearbysearch.poisearch;

import android.os.Handler;
import android.os.Looper;

import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNRouteSearchModel;
import com.baidu.nplatform.comapi.MapItem;

import java.util.ArrayList;

/**
 * The along-route POI search as the map and the pages drive it: taps on the result layer, its focus, and dropping
 * the search. The search itself and the kept layer are BNPoiSearchProxy's.
 */
public class BNPoiSearchController {
    private static final BNPoiSearchController INSTANCE = new BNPoiSearchController();
    /** How long guidance stays in its nearby-search state after a search's outcome is shown. */
    private static final int ROUTE_SEARCH_TIMEOUT_MS = 10000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRouteSearchTimeout = BNPoiSearchProxy::exitPoiSearchState;

    public static BNPoiSearchController getInstance() {
        return INSTANCE;
    }

    /** The source of the last search (1 = a voice search). */
    public int getSource() {
        return BNNearbySearchModel.getInstance().getPoiSearchSource();
    }

    public void clearBkgFocusState() {
        BNPoiSearchProxy.clearBkgFocusState();
    }

    /**
     * A tap on the result layer: the item's id is the shown POI's place in the layer; that POI gets the focus and the
     * listener hears it (with the tap's click type) so its bubble shows. An item the layer does not hold is ignored.
     */
    public void handleBkgClick(MapItem item, PoiClickListener listener) {
        if (item == null || listener == null) {
            return;
        }
        SearchPoi poi = null;
        synchronized (BNPoiSearchProxy.sLayerPois) {
            if (item.mItemID >= 0 && item.mItemID < BNPoiSearchProxy.sLayerPois.size()) {
                poi = BNPoiSearchProxy.sLayerPois.get(item.mItemID);
            }
        }
        if (poi == null) {
            return;
        }
        BNNearbySearchModel.getInstance().setLastBkgItemId(item.mItemID);
        listener.handleBkgClick(item.mClickType, poi, true);
    }

    /** The route result page (not guidance) drops its search and the shown POIs. */
    public void resetRouteSearchFromNotNavi() {
        BNPoiSearchProxy.resetRouteSearch(false);
    }

    /** The "no result" view of guidance is tapped away: the search and the shown POIs are dropped. */
    public void clearEmptyPoiSearch() {
        BNPoiSearchProxy.resetRouteSearch(false);
    }

    /** Counts the nearby-search state's time out again from now; when it runs out guidance leaves the state. */
    public void restartRouteSearchTimer() {
        mHandler.removeCallbacks(mRouteSearchTimeout);
        mHandler.postDelayed(mRouteSearchTimeout, ROUTE_SEARCH_TIMEOUT_MS);
    }

    /**
     * An along-route search of the first keyword (one page of 20 from the first, as the voice's route search does);
     * the vertical names, page size and number are not asked of the search. False when there is no keyword.
     */
    public boolean routeSearchKeywords(ArrayList<String> keywords, ArrayList<String> verticalNames, int pageSize,
                                       int pageNum) {
        if (keywords == null || keywords.isEmpty()) {
            return false;
        }
        return BaiduNaviSDKManager.getInstance().routeSearch(keywords.get(0));
    }

    /** The search's "more" button: the last along-route keyword is searched again from where the car is now. */
    public void moreRouteSearch() {
        SearchPoiPager last = BNRouteSearchModel.getInstance().mSearchPoiPager;
        if (last != null) {
            BaiduNaviSDKManager.getInstance().routeSearch(last.getSearchKey());
        }
    }
}
