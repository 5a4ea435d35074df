/*
 * Wires the zoom-in and zoom-out buttons of the light-navigation map panel. initView finds the
 * views and registers this class for clicks. onClick sends each button to its handler, which drops
 * the click when that direction is disabled and otherwise sets the map's drag status before
 * delegating to LightNaviMapHelper. updateZoomButton reads the current map zoom level and sets
 * both flags, so it has to run after the zoom changes for the click guards to match the map.
 */
package com.baidu.navisdk.module.lightnav.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.module.lightnav.utils.LightNaviMapHelper;
import com.baidu.navisdk.module.lightnav.view.LightNaviBaseViewHoder;
import com.baidu.navisdk.util.common.LogUtil;

public class LightNaviZoomViewController extends LightNaviBaseViewHoder implements View.OnClickListener {


    private View mZoomPanelView;

    private View mZoomInBtnView;
    private ImageView mZoomInImageView;
    private boolean mZoomInEnabled = true;

    private View mZoomOutBtnView;
    private ImageView mZoomOutImageView;
    private boolean mZoomOutEnabled = true;

    public LightNaviZoomViewController(Context context, ViewGroup rootViewGroup) {
        super(context, rootViewGroup);
        initView();
    }

    public LightNaviZoomViewController(Context context, View rootView) {
        super(context, rootView);
        initView();
    }

    /**
     * The layout must contain these ids, because both buttons are used without a null check.
     */
    public void initView() {
        mZoomPanelView = mRootViewGroup.findViewById(R.id.nav_zoom_panel);

        mZoomInBtnView = mRootViewGroup.findViewById(R.id.btn_zoom_in);
        mZoomInImageView = (ImageView) mRootViewGroup.findViewById(R.id.iv_zoom_in);
        mZoomOutBtnView = mRootViewGroup.findViewById(R.id.btn_zoom_out);
        mZoomOutImageView = (ImageView) mRootViewGroup.findViewById(R.id.iv_zoom_out);

        mZoomInBtnView.setOnClickListener(this);
        mZoomOutBtnView.setOnClickListener(this);
    }


    public void onZoomInBtnClick() {
        if (!mZoomInEnabled) {
            return;
        }
        // Sets the map's drag status to true before the zoom step is applied.
        BNMapController.getInstance().setDragMapStatus(true);
        LightNaviMapHelper.onZoomInBtnClick();
    }

    public void onZoomOutBtnClick() {
        if (!mZoomOutEnabled) {
            return;
        }
        BNMapController.getInstance().setDragMapStatus(true);
        LightNaviMapHelper.onZoomOutBtnClick();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_zoom_in) {
            onZoomInBtnClick();

        } else if(id == R.id.btn_zoom_out) {
            onZoomOutBtnClick();

        }
    }

    public void show() {
        if (null != mZoomPanelView) {
            mZoomPanelView.setVisibility(View.VISIBLE);
        }

        if (mZoomInBtnView != null) {
            // Asks the parent to recompute its transparent region for the button now that the
            // panel is visible.
            mZoomInBtnView.getParent().requestTransparentRegion(mZoomInBtnView);
        }
    }

    public void hide() {
        if (null != mZoomPanelView) {
            mZoomPanelView.setVisibility(View.GONE);
        }
    }

    public void updateZoomButton() {
        int curMapLevel = BNMapController.getInstance().getZoomLevel();
        LogUtil.e("Map", "updateZoomButton. level = " + curMapLevel);
        // Example: at level 3 or below, only zoom-in stays enabled. At 20 or above, only zoom-out
        // does. Levels 4 to 19 allow both.
        if (curMapLevel <= 3) {
            updateZoomBtn(true, false);
        } else if (curMapLevel >= 20) {
            updateZoomBtn(false, true);
        } else {
            updateZoomBtn(true, true);
        }
    }

    /**
     * Only the image views are disabled, so clicks still reach onClick and are dropped by the flag
     * checks. Setting the flags and the images together keeps the look and the behavior in step.
     */
    public void updateZoomBtn(boolean enableZoomIn, boolean enableZoomOut) {
        mZoomInEnabled = enableZoomIn;
        mZoomOutEnabled = enableZoomOut;
        mZoomInImageView.setEnabled(enableZoomIn);
        mZoomOutImageView.setEnabled(enableZoomOut);
    }

}
