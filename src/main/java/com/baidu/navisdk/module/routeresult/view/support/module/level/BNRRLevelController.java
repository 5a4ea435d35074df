/*
 * Draws the map scale bar: it reads the current zoom level, takes the scale distance for that
 * level from the view context, and divides it by the view context's zoom-unit value to get a bar
 * width in pixels. It then moves to higher zoom levels until the bar is no wider than a quarter of
 * the screen, and writes the distance text and bar width into three views. initData must run
 * before initLoadingView, because initLoadingView finds the views through the params that initData
 * loads.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.level;

import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * 
 * @package com.baidu.navisdk.module.routeresult.view.support.module.level
 * @ClassName: BNRRLevelController
 * @Description: 比例尺
 */
public class BNRRLevelController  extends BNRRAbsModuleController {

    private TextView mLevelTextView;
    private TextView mLevelBgTextView;
    private TextView mLevelDrawable;
    private View mLevelContainer;
    private double lastDistance;

    /**
     * Params for the SUB_LEVEL submodule, set by initData; its containerView holds the three scale
     * views.
     */
    private BaseModuleParams mLevelParams;

    public BNRRLevelController(ViewContext viewContext, BNRRModule module) {
        super(viewContext, module);
    }

    @Override
    public void initLoadingView(SubModule subModule) {
        super.initLoadingView(subModule);
        // If initData has not run yet, no views are bound, and every later updateScaleText call
        // returns early without showing anything.
        if (mLevelParams != null) {
            mLevelContainer = mLevelParams.containerView;
            if (mLevelContainer == null) {
                return;
            }
            mLevelTextView = (TextView) mLevelContainer.findViewById(R.id.level_tv);
            mLevelBgTextView = (TextView) mLevelContainer.findViewById(R.id.level_bg);
            mLevelDrawable = (TextView) mLevelContainer.findViewById(R.id.level_drawable);
        }
    }

    @Override
    public void initData(SubModule subModule, Object params) {
        super.initData(subModule, params);
        mLevelParams = getParams(SubModule.SUB_LEVEL);
    }

    @Override
    public void enterState(PageType pageType, PageState pageState) {
    }

    /**
     * 计算比例尺
     */
    public void calculateScaleLength() {
        if (mViewContext == null) {
            return;
        }
        float currentZoomLevel = mViewContext.getCurrentZoomLevel();
        // Truncates toward zero, so a zoom of 12.7 looks up the scale for level 12.
        int zoom = (int) currentZoomLevel;
        int scale = mViewContext.getScaleDis(zoom);
        int width = 0;
        double currentZoomTimeInMeter = mViewContext.getZoomUnitsInMeter();
        LogUtil.e(TAG, currentZoomLevel + ":" + currentZoomTimeInMeter);
        // Division is done in double and rounded up, e.g. scale 500 with a unit value of 2.0 gives
        // width 250, and 2.4 gives 209.
        width = (int) Math.ceil(scale / currentZoomTimeInMeter);

        // The limit is a quarter of the screen width (>> 2), e.g. 270 px on a 1080 px screen; each
        // pass takes the next level's scale distance but keeps the same unit value, and the loop
        // stops once zoom is below 4 or above the maximum level, even if the bar is still too
        // wide.
        while (width > mViewContext.getScreenWidth() >> 2) {
            if (zoom < 4 || zoom > mViewContext.getMaxZoomLevel()) {
                break;
            }
            scale = mViewContext.getScaleDis(++zoom);
            width = (int) Math.ceil(scale / currentZoomTimeInMeter);

        }
        updateScaleText(scale, width);
        // Stores the unit value used for this calculation.
        lastDistance = currentZoomTimeInMeter;
    }

    /**
     * 更新比例尺text
     *
     * @param scale
     * @param width
     */
    private void updateScaleText(int scale, int width) {
        LogUtil.e(TAG, "updateScaleText now " + scale + " " + width);
        if (mLevelContainer == null || mLevelBgTextView == null || mLevelDrawable == null
                || mLevelTextView == null) {
            return;
        }
        // Shows the container the first time a valid scale is written.
        if (mLevelContainer.getVisibility() != View.VISIBLE) {
            mLevelContainer.setVisibility(View.VISIBLE);
        }
        String text;
        // Values of 1000 or more are shown in kilometres with integer division, so 1500 shows "
        // 1公里 " and 800 shows " 800米 "; the spaces pad the label.
        if (scale >= 1000) {
            text = String.format(" %d公里 ", scale / 1000);
        } else {
            text = String.format(" %d米 ", scale);
        }
        // The same text goes into both the background and foreground label views.
        mLevelBgTextView.setText(text);
        mLevelTextView.setText(text);
        try {
            // The bar view is 4 px wider than the computed width; a failure here is printed and
            // ignored, leaving the text already updated.
            mLevelDrawable.setWidth(width + 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
