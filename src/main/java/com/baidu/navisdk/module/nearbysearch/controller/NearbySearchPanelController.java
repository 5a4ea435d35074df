/*
 * Builds the nearby search panel view lazily on the first show and passes show, hide, dismiss,
 * style and rotation calls on to it. Every call except show does nothing until that view exists.
 * The panel counts as shown only when the view reports showing and both the container and its
 * parent are visible.
 */
package com.baidu.navisdk.module.nearbysearch.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchPanelParams;
import com.baidu.navisdk.module.nearbysearch.view.NearbySearchPanelView;

public class NearbySearchPanelController {
    
    private static final String TAG = "NearbySearchPanelController";
    
    private Activity mActivity;
    private NearbySearchPanelView mPanelView;
    /**
     * Given to the view when it is created and read by the visibility check.
     * onConfigurationChanged does not replace it, so the check keeps using the constructor's
     * container.
     */
    private NearbySearchPanelParams mPanelParams;
    private NearbySearchResultCallback mResultCallback;
    
    public NearbySearchPanelController(Activity activity, NearbySearchPanelParams params, NearbySearchResultCallback resultCallback) {
        mActivity = activity;
        mPanelParams = params;
        mResultCallback = resultCallback;
    }
    
    /**
     * 显示面板，首次调用时创建面板
     */
    public void showNearSearchPanelView() {
        // Created once from the constructor's activity, params and callback. Later calls reuse the
        // same view.
        if (mPanelView == null) {
            mPanelView = new NearbySearchPanelView(mActivity, mPanelParams, mResultCallback);
        }
        mPanelView.show(true);
    }
    /**
     * @return 面板是否显示，且容器及其父布局均可见
     */
    public boolean isNearSearchPanelViewShow() {
        if(mPanelView == null){
            return false;
        }
        // All conditions must hold. For example, a VISIBLE container inside a GONE parent gives
        // false, and so does a container with no parent.
        return mPanelView.isShowing() && mPanelParams != null && mPanelParams.getContainerView() != null &&
                mPanelParams.getContainerView().getVisibility() == View.VISIBLE &&
                mPanelParams.getContainerView().getParent() != null &&
                ((ViewGroup)mPanelParams.getContainerView().getParent()).getVisibility() == View.VISIBLE;
    }
    /**
     * 面板隐藏
     */
    public void hideNearSearchPanelView() {
        if(mPanelView == null){
            return;
        }
        mPanelView.hide(true);
    }

    /**
     * 面板消失
     */
    public void dismissNearSearchPanelView() {
        if(mPanelView == null){
            return;
        }
        mPanelView.dismiss(false);
    }
    /**
     * 切换样式
     */
    public void updateStyle() {
        if(mPanelView == null){
            return;
        }
        mPanelView.updateStyle();
    }
    /**
     * 旋转
     */
    public void onConfigurationChanged(NearbySearchPanelParams panelParams, int filterViewWidth) {
        if(mPanelView == null){
            return;
        }
        mPanelView.onConfigurationChanged(panelParams, filterViewWidth);
    }
    /**
     * 释放
     */
    public void release() {
        // mPanelView is not cleared here, so a later showNearSearchPanelView shows the existing
        // view again instead of building a new one.
        dismissNearSearchPanelView();
        mResultCallback = null;
    }
}
