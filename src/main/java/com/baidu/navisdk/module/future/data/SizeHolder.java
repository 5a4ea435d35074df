package com.baidu.navisdk.module.future.data;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Pixel sizes of the future trip main panel's histogram, read from resources by init(): the bar
 * heights between which the durations are scaled (the same dimensions as the ETA panel's bars),
 * and the width of a bar slot, wider for the chosen departure. The histogram spans the screen's width; the chosen
 * slot stands in its middle, and the time list below (one label as wide as the chosen slot per bar) follows it.
 */
public class SizeHolder {
    private int mMaxHeightPx;
    private int mMinHeightPx;
    private int mItemWidthPx;
    private int mItemSelectWidthPx;
    private int mHistogramWidthPx;
    private int mSelectTimeZoneHeightPx;

    public void init() {
        mMaxHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_90dp);
        mMinHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_42dp);
        mItemWidthPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_40dp);
        mItemSelectWidthPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_58dp);
        mSelectTimeZoneHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_30dp);
        mHistogramWidthPx = ScreenUtil.getInstance().getWidthPixels();
    }

    public int getMaxHeightPx() {
        return mMaxHeightPx;
    }

    public int getMinHeightPx() {
        return mMinHeightPx;
    }

    public int getItemWidthPx() {
        return mItemWidthPx;
    }

    public int getItemSelectWidthPx() {
        return mItemSelectWidthPx;
    }

    public int getHistogramWithPx() {
        return mHistogramWidthPx;
    }

    /** The window of the time list that shows the chosen departure's label. */
    public int getSelectTimeZoneWidth() {
        return mItemSelectWidthPx;
    }

    public int getSelectTimeZoneHeight() {
        return mSelectTimeZoneHeightPx;
    }

    /** Bars whose centre lies between these x (the chosen slot) pulse. */
    public int getPilllarAnimLeft() {
        return (mHistogramWidthPx - mItemSelectWidthPx) >> 1;
    }

    public int getPilllarAnimRight() {
        return (mHistogramWidthPx + mItemSelectWidthPx) >> 1;
    }

    /** How far the time list moves for one px of histogram scroll (a label per bar). */
    public double getScaleOfItemWidth() {
        return mItemWidthPx == 0 ? 0 : (double) mItemSelectWidthPx / mItemWidthPx;
    }

    /** Minus the left edge of the chosen slot when it stands in the middle. */
    public int getHistogramScrollOffset() {
        return (mItemSelectWidthPx - mHistogramWidthPx) >> 1;
    }
}
