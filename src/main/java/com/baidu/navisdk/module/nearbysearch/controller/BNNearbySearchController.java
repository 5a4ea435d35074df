/*
 * Single-instance entry point for the nearby search UI. init stores the activity, the panel and
 * filter params and the result callback taken from NearbySearchParams. The show methods then
 * lazily build a panel controller and a filter-view controller from those stored values. Hide,
 * dismiss, style and orientation calls are forwarded only to controllers already built, so before
 * any show they do nothing. init must run before the first show of each view, because the
 * sub-controllers capture the fields when they are constructed. Route-search reset and forced
 * cancel go to static helpers and do not depend on init.
 */
package com.baidu.navisdk.module.nearbysearch.controller;

import android.app.Activity;

import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchFilterParams;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchPanelParams;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchParams;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;
import com.baidu.navisdk.module.nearbysearch.utils.NearbySearchResultProcess;

public enum  BNNearbySearchController {
    /**
     * The one enum constant acts as a process-wide singleton, and its fields persist until unInit
     * clears them.
     */
    INSTANCE;

    private static final String TAG = BNNearbySearchController.class.getSimpleName();

    private Activity mActivity;
    private NearbySearchPanelParams mPanelParams;
    private NearbySearchFilterParams mFilterParams;
    private NearbySearchResultCallback mResultCallback;
    private NearbySearchPanelController mNearbySearchPanelController;
    private NearbySearchFilterViewController mNearbySearchFilterViewController;

    /**
     * Only stores references, so calling init again after a view was shown does not reach the
     * existing controllers, which keep the old activity, params and callback.
     */
    public void init(Activity activity, NearbySearchParams params) {
        mActivity = activity;
        mPanelParams = params.getPanelParams();
        mFilterParams = params.getFilterParams();
        mResultCallback = params.getResultCallback();
    }

    /**
     * Drops the sub-controllers without calling hide or dismiss on them, and the next show builds
     * new controllers from whatever init last stored.
     */
    public void unInit() {
        mActivity = null;
        mPanelParams = null;
        mFilterParams = null;
        mResultCallback = null;
        mNearbySearchPanelController = null;
        mNearbySearchFilterViewController = null;
    }

    public void showNearbySearchPanelView() {
        if (mNearbySearchPanelController == null) {
            // Built once with the fields current at this moment, and later calls reuse this
            // controller and just show it again.
            mNearbySearchPanelController = new NearbySearchPanelController(mActivity, mPanelParams, mResultCallback);
        }
        mNearbySearchPanelController.showNearSearchPanelView();
    }

    public void hideNearbySearchPanelView() {
        if (mNearbySearchPanelController == null) {
            return;
        }
        mNearbySearchPanelController.hideNearSearchPanelView();
    }

    public void dismissNearbySearchPanelView() {
        if (mNearbySearchPanelController == null) {
            return;
        }
        mNearbySearchPanelController.dismissNearSearchPanelView();
    }

    public void showNearbySearchFilterView() {
        if (mNearbySearchFilterViewController == null) {
            // Created on first use just like the panel controller, so it keeps the filter params
            // and callback from the init that came before it.
            mNearbySearchFilterViewController = new NearbySearchFilterViewController(mActivity, mFilterParams,
                    mResultCallback);
        }
        mNearbySearchFilterViewController.showNearSearchFilterView();
    }

    public void hideNearbySearchFilterView() {
        if (mNearbySearchFilterViewController == null) {
            return;
        }
        mNearbySearchFilterViewController.hideNearSearchFilterView();
    }

    public void dismissNearbySearchFilterView() {
        if (mNearbySearchFilterViewController == null) {
            return;
        }
        mNearbySearchFilterViewController.dismissNearSearchFilterView();
    }

    /**
     * 更新皮肤
     *
     * @param isRefreshAll
     */
    public void updateStyle(boolean isRefreshAll) {
        // Each existing controller refreshes its own skin, and a view that was never shown is
        // skipped.
        if (mNearbySearchPanelController != null) {
            mNearbySearchPanelController.updateStyle();
        }

        if (mNearbySearchFilterViewController != null) {
            mNearbySearchFilterViewController.updateStyle();
        }
    }

    /**
     * 方向变化
     *
     * @param params
     * @param orientation
     */
    public void onConfigurationChanged(NearbySearchParams params, int orientation) {
        if (mNearbySearchPanelController != null) {
            // The params come from the argument here and not from the stored fields, so existing
            // controllers get the new values while mPanelParams and mFilterParams keep what init
            // stored.
            mNearbySearchPanelController.onConfigurationChanged(params.getPanelParams(), orientation);
        }
        if (mNearbySearchFilterViewController != null) {
            mNearbySearchFilterViewController.onConfigurationChanged(params.getFilterParams(), orientation);
        }
    }

    /**
     * 重置算路
     */
    public void resetRouteSearch() {
        BNPoiSearchProxy.resetRouteSearch(false);
    }

    /**
     * 强制取消算路
     */
    public void forceCancleRouteSearch() {
        NearbySearchResultProcess.forceCancelNearbySearch();
    }
}
