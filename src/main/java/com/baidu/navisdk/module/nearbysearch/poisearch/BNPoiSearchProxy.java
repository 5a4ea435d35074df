package com.baidu.navisdk.module.nearbysearch.poisearch;

import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfo;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The along-route POI search as the pages ask for it: starts a category search (answered on the page's handler with
 * BNPoiSearcher.MSG_SEARCH_WITH_PAGER), keeps the POIs the result layer shows, and moves guidance in and out of its
 * nearby-search state. The map renderer is a stand-in, so the layer is the kept list.
 */
public class BNPoiSearchProxy {
    private static final String TAG = "BNPoiSearchProxy";
    /** GUESS: how long a search may take before it counts as failed (no caller names it). */
    private static final int SEARCH_TIMEOUT_MS = 10000;

    /** The POIs the result layer shows (BNPoiSearchController finds a tapped one here). */
    static final List<SearchPoi> sLayerPois = new ArrayList<>();

    /**
     * Searches the category (the chosen brand is kept as the model's sub key) for at most count POIs; false when
     * nothing could be asked. poiSource 1 = a voice search, pageSource the page asking.
     */
    public static boolean asyncRouteSearchPoiByType(NearbySearchInfo info, int count, int poiSource, int pageSource,
            Handler handler) {
        if (info == null || TextUtils.isEmpty(info.getCategory())) {
            return false;
        }
        BNNearbySearchModel model = BNNearbySearchModel.getInstance();
        model.setPoiSearchSource(poiSource);
        model.setPageSource(pageSource);
        model.setCurKey(info.getCategory());
        model.setCurSubKey(info.getCurBrandKeyword());
        SearchPoiPager pager = new SearchPoiPager(info.getCategory(), null, 0, 0, count, 1);
        model.isSearching = BNPoiSearcher.asynSearchWithPager(pager, SEARCH_TIMEOUT_MS, handler);
        return model.isSearching;
    }

    /** Drops the last search (its state, result and callback) and the shown POIs. */
    public static void resetRouteSearch(boolean unused) {
        BNNearbySearchModel.getInstance().reset();
        BNMapController.getInstance().setRouteSearchStatus(false);
        synchronized (sLayerPois) {
            sLayerPois.clear();
        }
    }

    /** The POI shown at this place of the result layer (from 0), or null. */
    public static SearchPoi getLayerPoi(int index) {
        synchronized (sLayerPois) {
            return index >= 0 && index < sLayerPois.size() ? sLayerPois.get(index) : null;
        }
    }

    public static void enterNearbySearchState() {
        RouteGuideFSM.getInstance().run("进入沿途搜索态");
    }

    /** Guidance leaves its nearby-search state and the search is dropped. */
    public static void exitPoiSearchState() {
        RouteGuideFSM.getInstance().run("退出沿途搜索态");
        resetRouteSearch(false);
    }

    /** Shows the POIs on the result layer (resType: their icon kind, -1 none; rect: the free map area). */
    public static void updatePoiBkgLayer(List<SearchPoi> pois, int resType, int poiSource, boolean vertical, Rect rect,
            boolean isAroundSearch) {
        synchronized (sLayerPois) {
            sLayerPois.clear();
            if (pois != null) {
                sLayerPois.addAll(pois);
            }
        }
        BNNearbySearchModel.getInstance().resetLastBkgItemId();
    }

    public static void clearBkgFocusState() {
        BNNearbySearchModel.getInstance().resetLastBkgItemId();
    }

    /** Picks the best POI on the way as if it was tapped: it gets the focus and the listener hears it. */
    public static void performClickBestWayPoi(SearchPoi poi, int index, PoiClickListener listener) {
        if (poi == null) {
            return;
        }
        BNNearbySearchModel.getInstance().setLastBkgItemId(index);
        if (listener != null) {
            listener.handleBkgClick(poi.mType, poi, true);
        }
    }

    public static void printSearchPoiList(String tag, List<SearchPoi> pois) {
        if (pois == null) {
            return;
        }
        for (int i = 0; i < pois.size(); i++) {
            LogUtil.e(TAG, tag + " poi " + i + ": " + pois.get(i).mName);
        }
    }
}
