package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.module.lightnav.controller.BNLightCalRouteController;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;

/**
 * An along-route search asked by voice: the driver's answer to "pass by it?" / "which one?" turns one of the
 * shown POIs into a via point (the route is planned again through it), or ends the search.
 */
public class RouteSearch {
    public static final RouteSearch INSTANCE = new RouteSearch();
    /** The entry a via point added from a nearby search plans with (as the light navigation's search list). */
    private static final int ENTRY_NEARBY_SEARCH = 41;

    private RouteSearch() {
    }

    /** The driver chose the shown POI at this place (from 0); false when there is none there. */
    public boolean addViaNode(int index) {
        SearchPoi poi = BNPoiSearchProxy.getLayerPoi(index);
        if (poi == null) {
            return false;
        }
        BNPoiSearchProxy.resetRouteSearch(false);
        return BNLightCalRouteController.addViaPtToCalcRoute(
                poi.mGuidePoint != null ? poi.mGuidePoint : poi.mViewPoint, poi.mName, ENTRY_NEARBY_SEARCH);
    }

    /** The answer to "pass by it?" for the one POI found: yes adds it, no ends the search. */
    public void respAddViaNode(boolean add) {
        if (!add || !addViaNode(0)) {
            BNPoiSearchProxy.resetRouteSearch(false);
        }
    }

    /** What the last search looked for. */
    public String getLastNodeName() {
        return BNNearbySearchModel.getInstance().getCurKey();
    }
}
