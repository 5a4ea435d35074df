/*
 * Shows a duplicate map and a route-guidance overlay on a secondary display, with a
 * location-permission tip panel that can replace the map. onCreate inflates the root layout and
 * looks up its views. It then gets the map surface from buildPresoView, puts it in the map
 * container and binds the guidance views through initRGView. After that, callers push guidance
 * text with updateDrivingMsg and updateRemainView, switch card colours with updateTopCardBG and
 * pass location fixes on to DupMapControl. showTipView and hideTipsView swap the map container and
 * the tips panel, and re-post themselves to the main looper when called from another thread. Most
 * public methods return early while the views they touch are still null, as they are before
 * onCreate.
 */
package com.baidu.baidumaps.presentation;

import android.app.Presentation;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.baidunavis.NaviEngine;
import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.carlife.core.common.MapMsgHandler;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.home.DrivingBean;
import com.baidu.carlife.view.MarqueeTextView;
import com.baidu.baidumaps.route.util.DrawRouteUtil;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.platform.comapi.map.MapGLSurfaceView;

public class DupMapPresentaion extends Presentation {

    /**
     * Built from the runtime class name, so a subclass logs under its own name.
     */
    private String TAG = this.getClass().getName();

    private LinearLayout mMapContainer;
    /**
     * Assigned in buildPresoView; both fields stay null until onCreate has run.
     */
    public MapGLSurfaceView mDupMapGLSurfaceView;
    public DupMapControl mDupMapControl;
    private ImageView mLogoImgv;
    public View presoView = null;
    public View tipsView = null;
    private  TextView mTvTitle;
    private TextView mBtPermission;
    private TextView mTvFocusHint;

    /**
     * Guidance panel whose child views initRGView looks up; it is null before onCreate.
     */
    public View mRGView;
    private LinearLayout mCardDrivingMsgLayout;
    public TextView mTxRemainingDistance, mTxUnit, mTxNextDirection, remainDistTxt, estimateTimeTxt;
    public ImageView mImgNextDirection;
    public MarqueeTextView mTxNextRoadName;
    public View estimateTimeDist;

    public DupMapPresentaion(Context context, Display display) {
        super(context, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view;
        // Inflated without a parent; setContentView at the end of onCreate attaches the tree.
        view = LayoutInflater.from(getContext()).inflate(R.layout.dump_presentaion_root_view, null);
        mLogoImgv = (ImageView)view.findViewById(R.id.mapLogo);
        tipsView = view.findViewById(R.id.tipsView);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mBtPermission = (TextView) view.findViewById(R.id.bt_permission);
        mTvFocusHint = (TextView) view.findViewById(R.id.tv_focus_hint);

        // Must run before the addView below; it also sets mDupMapGLSurfaceView and mDupMapControl
        // as a side effect.
        presoView = buildPresoView(getContext());
        mRGView = view.findViewById(R.id.rgView);
        mMapContainer = (LinearLayout) view.findViewById(R.id.mapContainer);
        // The factory hands out a shared duplicate map view that may still sit in an earlier
        // parent, and addView throws IllegalStateException for a child that already has a parent.
        // All children of that old parent are removed, not only this view.
        if (presoView.getParent() != null) {
            ((ViewGroup) presoView.getParent()).removeAllViews();
            LogUtil2.debug(TAG, "presoView 移出 parent");
        }
        mMapContainer.addView(presoView);
        // 初始化
        initRGView();
        setContentView(view);
    }

    private void initRGView()
    {
        mImgNextDirection = mRGView. findViewById(R.id.img_next_direction);
        mTxRemainingDistance = mRGView.findViewById(R.id.tx_remianing_distance);
        mTxUnit =  mRGView.findViewById(R.id.tx_mi);
        mTxNextRoadName = mRGView.findViewById(R.id.tx_next_location_name);
        mTxNextDirection = mRGView.findViewById(R.id.tx_next_direction);
        remainDistTxt = mRGView.findViewById(R.id.remainDistTxt);
        estimateTimeTxt = mRGView.findViewById(R.id.estimateTimeTxt);
        estimateTimeDist = mRGView.findViewById(R.id.estimateTimeDist);
        mCardDrivingMsgLayout = mRGView.findViewById(R.id.card_map_driving_msg_1_pad_1);
    }

    /**
     * Wraps the factory's duplicate surface in a new DupMapControl and turns on night mode when
     * the road-condition setting is on. It sizes the extended map window from PresentationState,
     * whose size fields the service's setDisplay fills, but only once the navigation engine is
     * initialized. A failure in updateLocationIcon is only printed, so the presentation is still
     * created.
     */
    private View buildPresoView(Context context) {
        mDupMapGLSurfaceView = MapViewFactory.getInstance().getDuplicateMapView();
        mDupMapControl = new DupMapControl(mDupMapGLSurfaceView);
        if (BNSettingManager.isRoadCondOnOrOff()) {
            mDupMapControl.setNightMode(true);
        }

        mDupMapControl.setContext(context);
        if (NaviEngine.isEngineInitialized()) {
            BNMapController.getInstance().SetExtendmapWinSize(PresentationState.displayWidth, PresentationState.displayHeight);
        }

        try {
            mDupMapControl.updateLocationIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mDupMapGLSurfaceView;
    }

    /**
     * Returns early until the guidance views are bound. The remaining-time strip is filled from
     * RGSimpleGuideModel only on the call that finds it GONE; later refreshes come through
     * updateRemainView.
     */
    public void updateDrivingMsg(DrivingBean drivingBean) {
        if (mRGView == null || mTxRemainingDistance == null) {
            return;
        }

        if (estimateTimeDist != null && estimateTimeDist.getVisibility() == View.GONE) {
            estimateTimeDist.setVisibility(View.VISIBLE);
            String time = RGSimpleGuideModel.getInstance().getArriveTimeString();
            String distance = RGSimpleGuideModel.getInstance().getTotalRemainDistString();
            remainDistTxt.setText(distance);
            estimateTimeTxt.setText(time);
        }

        int res = drivingBean.getImgResOfNextTurn();
        // A resource id of 0 leaves the previous turn icon in place instead of clearing it.
        if (res != 0) {
            // The id is looked up in the resources returned by JarUtils, not in this context's
            // resources.
            mImgNextDirection.setImageDrawable(JarUtils.getResources().getDrawable(res));
        }

        mTxRemainingDistance.setText(drivingBean.getRemainingDist());
        mTxUnit.setText(drivingBean.getRemainingDistLabel());
        mTxNextRoadName.setText(drivingBean.getNextRoadName());
        mTxNextDirection.setText(drivingBean.getNextTurnName());

        // The panel is shown after its texts are set, so it never appears with stale values from
        // an earlier update.
        if ((mRGView != null) && mRGView.getVisibility() != View.VISIBLE) {
            mRGView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the guidance panel; setRGViewShow below reverses it, and neither touches the tips
     * panel.
     */
    public void setRGViewHide()
    {
        if (mRGView == null) {
            return;
        }

        mRGView.setVisibility(View.GONE);
    }

    public void setRGViewShow()
    {
        if (mRGView == null) {
            return;
        }

        mRGView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike updateDrivingMsg, this always overwrites both texts and forces the strip visible. It
     * guards only against estimateTimeDist being null.
     */
    public void updateRemainView(String remainDist, String remainTime) {
        if (estimateTimeDist == null) {
            return;
        }

        estimateTimeDist.setVisibility(View.VISIBLE);
        remainDistTxt.setText(remainDist);
        estimateTimeTxt.setText(remainTime);
    }

    /**
     * The colours are ARGB with alpha first: night uses 0xE6 (230 of 255) and day uses 0xFA (250
     * of 255). The card and the time strip each get their own shade.
     */
    public void updateTopCardBG(boolean isNight) {
        if (mCardDrivingMsgLayout == null) {
            return;
        }

        if (isNight) {
            mCardDrivingMsgLayout.setBackgroundColor(Color.parseColor("#E61F2433"));
            estimateTimeDist.setBackgroundColor(Color.parseColor("#E63F4149"));
        } else {
            mCardDrivingMsgLayout.setBackgroundColor(Color.parseColor("#FA181A24"));
            estimateTimeDist.setBackgroundColor(Color.parseColor("#FA22242E"));
        }
    }

    public void setLogoImgv(int resId) {
        if (mLogoImgv == null) {
            return;
        }
        mLogoImgv.setImageResource(resId);
    }

    public void onLocationChange(LocationManager.LocData locData) {
        if (mDupMapControl == null) {
            LogUtil2.debug(TAG, "mDupMapControl null");
            return;
        }
        mDupMapControl.onLocationChange(locData);
    }

    /**
     * Both overlay methods pass the same 7 and differ only in the final flag: false here, true in
     * setDuplicateMapOverlayShowTrue.
     */
    public void setDuplicateMapOverlayShow() {
        if (mDupMapGLSurfaceView == null) {
            return;
        }
        DrawRouteUtil.getInstance().setDuplicateOverlayShow(mDupMapGLSurfaceView, 7, false);
    }

    public void setDuplicateMapOverlayShowTrue() {
        if (mDupMapGLSurfaceView == null) {
            return;
        }
        DrawRouteUtil.getInstance().setDuplicateOverlayShow(mDupMapGLSurfaceView, 7, true);
    }

    /**
     * Off the main thread it posts showTipViewOnMain, which calls this method again on the main
     * looper, where the thread check passes.
     */
    public void showTipView() {
        if (tipsView == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainLooperHandler2.getInstance().post(() -> showTipViewOnMain());
            return;
        }
        mMapContainer.setVisibility(View.GONE);
        tipsView.setVisibility(View.VISIBLE);

        // With GPS on, the title asks the user to grant the app location permission; otherwise it
        // asks them to turn on location services.
        if (MapMsgHandler.getInstance().gpsIsOpen()) {
            mTvTitle.setText("小度提醒您，请在[系统设置]中开启百度CarLife定位权限");
        } else {
            mTvTitle.setText("小度提醒您，请在[系统设置]中开启定位服务");
        }
        // The permission button and the focus hint are mutually exclusive; exactly one of them is
        // visible.
        if (GaldeRaSettings.getInstance().shouldShowFocusHint()) {
            mBtPermission.setVisibility(View.GONE);
            mTvFocusHint.setVisibility(View.VISIBLE);
        } else {
            mBtPermission.setVisibility(View.VISIBLE);
            mTvFocusHint.setVisibility(View.GONE);
        }
    }

    private void showTipViewOnMain() {
        showTipView();
    }

    public void hideTipsView() {
        // The early return for an already hidden panel reads visibility before the thread hop, so
        // a call from a worker thread can return here without posting.
        if (tipsView == null || tipsView.getVisibility()==View.GONE) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainLooperHandler2.getInstance().post(() -> hideTipsViewOnMain());
            return;
        }
        mMapContainer.setVisibility(View.VISIBLE);
        tipsView.setVisibility(View.GONE);
    }

    private void hideTipsViewOnMain() {
        hideTipsView();
    }
}
