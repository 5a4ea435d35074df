/*
 * Implements the nearby-search interface by forwarding each call to the shared
 * BNNearbySearchController.INSTANCE, keeping no state. init hands over the activity and search
 * parameters, and unInit is its counterpart. The panel and filter views each have separate show,
 * hide and dismiss calls. Style and orientation changes pass through as given.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.app.Activity;

import com.baidu.navisdk.module.nearbysearch.controller.BNNearbySearchController;
import com.baidu.navisdk.module.nearbysearch.interfaces.IBNNearbySearchInterface;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchParams;

public class IBNNearbySearchInterfaceImpl implements IBNNearbySearchInterface {

    @Override
    public void init(Activity activity, NearbySearchParams nearbySearchParams
    ) {
        BNNearbySearchController.INSTANCE.init(activity, nearbySearchParams);
    }

    @Override
    public void unInit() {
        BNNearbySearchController.INSTANCE.unInit();
    }

    @Override
    public void showNearbySearchPanelView() {
        BNNearbySearchController.INSTANCE.showNearbySearchPanelView();
    }

    @Override
    public void hideNearbySearchPanelView() {
        // Hide and dismiss are distinct controller calls; the caller chooses which one to use.
        BNNearbySearchController.INSTANCE.hideNearbySearchPanelView();

    }

    @Override
    public void dismissNearbySearchPanelView() {
        BNNearbySearchController.INSTANCE.dismissNearbySearchPanelView();
    }

    @Override
    public void showNearbySearchFilterView() {
        BNNearbySearchController.INSTANCE.showNearbySearchFilterView();
    }

    @Override
    public void hideNearbySearchFilterView() {
        BNNearbySearchController.INSTANCE.hideNearbySearchFilterView();
    }

    @Override
    public void dismissNearbySearchFilterView() {
        BNNearbySearchController.INSTANCE.dismissNearbySearchFilterView();
    }

    @Override
    public void updateStyle(boolean isStartScroll) {
        // Passes the scroll flag as given to the controller's style update.
        BNNearbySearchController.INSTANCE.updateStyle(isStartScroll);
    }

    @Override
    public void onConfigurationChanged(NearbySearchParams searchParams, int orientation) {
        // Takes fresh search parameters together with the new orientation value and forwards both
        // unchanged.
        BNNearbySearchController.INSTANCE.onConfigurationChanged(searchParams, orientation);
    }

}
