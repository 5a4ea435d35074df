/*
 * Owns a single NearbySearchFilterView, which it creates on the first show from the activity,
 * filter params and callback given to the constructor and reuses afterwards. Hide, dismiss, style
 * and orientation calls reach the view only once it exists, so before the first show they do
 * nothing.
 */
package com.baidu.navisdk.module.nearbysearch.controller;

import android.app.Activity;

import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchFilterParams;
import com.baidu.navisdk.module.nearbysearch.view.NearbySearchFilterView;

public class NearbySearchFilterViewController {
    private static final String TAG = NearbySearchPanelController.class.getSimpleName();

    private Activity mActivity;
    private NearbySearchFilterParams mFilterParams;
    private NearbySearchResultCallback mResultCallback;

    /**
     * Null until the first show, and the reference is kept after dismiss, so a later show reuses
     * the same view object.
     */
    private NearbySearchFilterView mFilterView;

    public NearbySearchFilterViewController(Activity activity, NearbySearchFilterParams filterParams,
                                            NearbySearchResultCallback callback) {
        mActivity = activity;
        mFilterParams = filterParams;
        mResultCallback = callback;
    }

    public void showNearSearchFilterView() {
        if (mFilterView == null) {
            mFilterView = new NearbySearchFilterView(mActivity, mFilterParams, mResultCallback);
        }
        mFilterView.show(true);
    }

    public void hideNearSearchFilterView() {
        if (mFilterView == null) {
            return;
        }
        mFilterView.hide(true);
    }

    public void dismissNearSearchFilterView() {
        if (mFilterView == null) {
            return;
        }
        mFilterView.dismiss(true);
    }

    public boolean isVisibility() {
        // False before the first show, and after that it follows the view's own isShowing.
        return mFilterView != null && mFilterView.isShowing();
    }

    /**
     * 更新皮肤
     *
     */
    public void updateStyle() {
        if (mFilterView == null) {
            return;
        }
        mFilterView.updateStyle();
    }

    /**
     * 方向变化
     *
     * @param filterParams
     */
    public void onConfigurationChanged(NearbySearchFilterParams filterParams, int orientation) {
        if (mFilterView == null) {
            return;
        }
        // Only the existing view receives the new params, while mFilterParams keeps its
        // constructor value.
        mFilterView.onConfigurationChanged(filterParams, orientation);
    }
}
