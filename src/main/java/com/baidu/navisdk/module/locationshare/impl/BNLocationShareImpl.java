/*
 * Hosts the location sharing page and forwards page actions to a BNLocationShareViewManager.
 * onCreateView saves and changes global settings (XD wakeup, soft input mode, and the map location
 * overlay when opened outside navigation), builds the view manager, registers it with
 * BNLocationShareManager and picks the first content view; onDestroy restores those settings and
 * releases the view manager. The forwarding methods do nothing once mViewManager is null.
 */
package com.baidu.navisdk.module.locationshare.impl;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.baidunavis.map.MapStateManager;
import com.baidu.baidunavis.map.MapViewManager;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.framework.interfaces.IBNInterfaceBase;
import com.baidu.navisdk.framework.interfaces.locationshare.IBNLocationShareFunc;
import com.baidu.navisdk.framework.interfaces.locationshare.IBNLocationShareView;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.platform.comapi.map.LocationOverlay;
import com.baidu.platform.comapi.map.MapGLSurfaceView;

public class BNLocationShareImpl implements IBNInterfaceBase, IBNLocationShareFunc, IBNLocationShareView {

    private BNLocationShareViewManager mViewManager;
    private int mPreviousSoftInputMode;
    private boolean mPreviousXDEnable;
    /**
     * Set once in onCreateView; onDestroy reads the same value so it undoes only what creation
     * did.
     */
    private boolean mOpenedOutsideNavi;

    private boolean mIsLocationShareShowing;// 位置共享页面正在显示

    public BNLocationShareImpl() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {
        // Relies on onCreateView having set mViewManager. The keyboard is hidden on resume except
        // while view "3" is current.
        if (!"3".equals(mViewManager.getCurrentViewIndex())) {
            mViewManager.hideSoftInputBoard();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        mIsLocationShareShowing = false;
        // Restores values captured in onCreateView, before the view manager is disposed.
        mViewManager.setSoftInputMode(mPreviousSoftInputMode);
        BNMapProxy.setXDWakeupEnable(mPreviousXDEnable);
        // The overlay and the location timer are handled only if the page was opened outside
        // navigation, matching where onCreateView hid the overlay.
        if (mOpenedOutsideNavi) {
            showOverLayer();
            BNLocationChangeManager.getInstance().unInit();
            MapViewManager.getInstance().restoreListeners();
            MapStateManager.getInstance().release();
        }
        // Unregistered before dispose; once mViewManager is nulled, the forwarding methods and
        // onBackPressed do nothing.
        BNLocationShareManager.getInstance().setViewManager(null);
        mViewManager.dispose();
        mViewManager = null;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contentParent, Bundle args) {
        mIsLocationShareShowing = true;
        // The previous XD wakeup state is saved before disabling it, so onDestroy can put it back.
        mPreviousXDEnable = BNMapProxy.isXDWakeupEnable();
        BNMapProxy.setXDWakeupEnable(false);
        mOpenedOutsideNavi = !BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin();
        if (mOpenedOutsideNavi) {
            hideOverLayer();
        }
        View rootView = inflater.inflate(R.layout.nsdk_layout_location_share_main_view, contentParent, false);
        mViewManager = new BNLocationShareViewManager();
        mViewManager.initView(BNContextManager.getInstance().getOuterActivity(), rootView);
        BNLocationShareManager.getInstance().setViewManager(mViewManager);
        // Read after initView, so the saved mode is the one in effect once the view manager is set
        // up.
        mPreviousSoftInputMode = mViewManager.getSoftInputMode();
        // Destination info is applied only for a non-empty bundle; null or empty args leave it
        // unset.
        if (args != null && args.size() > 0) {
            mViewManager.setDestinationInfo(args);
        }
        showSuitableContentView();
        return rootView;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false without a view manager, leaving back handling to the caller.
        if (mViewManager != null) {
            return mViewManager.onBackPressed();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }

    // IBNLocationShareFunc -- start
    @Override
    public void showContentView(String parentIndex, String currentIndex) {
        if (mViewManager != null) {
            mViewManager.showContentView(parentIndex, currentIndex);
        }
    }

    @Override
    public void setPageBackListener(View.OnClickListener listener) {
        if (mViewManager != null) {
            mViewManager.setPageBackListener(listener);
        }
    }

    @Override
    public void hideGroupShareMask() {
        if (mViewManager != null) {
            mViewManager.hideGroupShareMask();
        }
    }

    @Override
    public boolean isLocationShareShowing() {
        return mIsLocationShareShowing;
    }
    // IBNLocationShareFunc -- end

    private void showSuitableContentView() {
        String firstIndex = "0";
        if (BNMapProxy.userIsLogin() && GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
            if (BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
                firstIndex = "3";
            } else {
                firstIndex = "2";
            }
        } else if (!BNMapProxy.userIsLogin()) {
            firstIndex = "0";
        } else if (!GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
            firstIndex = "0";
        }
        if (mViewManager != null) {
            mViewManager.showContentView("-1", firstIndex);
        }
    }

    /**
     * Whether the location overlay was visible before hideOverLayer hid it; showOverLayer shows it
     * again only in that case, so an overlay that was already hidden stays hidden.
     */
    private boolean isLocationOverlayShow = false;
    private LocationOverlay mLocationOverlay;
    private boolean isOverLookEnable = false;

    /**
     * 显示定位图层
     */
    private void showOverLayer() {
        if (isOverLookEnable) {
            MapGLSurfaceView mapView = MapViewFactory.getInstance().getMapView();
            if (mapView != null) {
                mapView.getController().set3DGestureEnable(isOverLookEnable);
            }
        }
        if (mLocationOverlay != null && isLocationOverlayShow) {
            mLocationOverlay.SetOverlayShow(true);
            mLocationOverlay.UpdateOverlay();
        }
    }

    /**
     * 隐藏定位图层
     */
    private void hideOverLayer() {
        // Looks up the overlay on the current map view and records its visibility before hiding
        // it; if no overlay is found, nothing is hidden and showOverLayer later leaves the overlay
        // alone.
        mLocationOverlay = (LocationOverlay) MapViewFactory.getInstance().getMapView()
                .getOverlay(LocationOverlay.class);
        if (mLocationOverlay != null) {
            isLocationOverlayShow = mLocationOverlay.IsOverlayShow();
            if (isLocationOverlayShow) {
                mLocationOverlay.SetOverlayShow(false);
                mLocationOverlay.UpdateOverlay();
            }
        }
    }

}
