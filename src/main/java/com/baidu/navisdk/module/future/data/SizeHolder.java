package com.baidu.navisdk.module.future.data;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Pixel sizes of the future trip main panel's histogram, read from resources by init(): the bar
 * heights between which the durations are scaled (the same dimensions as the ETA panel's bars),
 * and the width of a bar slot, wider for the chosen departure.
 */
public class SizeHolder {
    private int mMaxHeightPx;
    private int mMinHeightPx;
    private int mItemWidthPx;
    private int mItemSelectWidthPx;

    public void init() {
        mMaxHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_90dp);
        mMinHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_42dp);
        mItemWidthPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_40dp);
        mItemSelectWidthPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_58dp);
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
}
