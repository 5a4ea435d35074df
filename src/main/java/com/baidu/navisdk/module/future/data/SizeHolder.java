package com.baidu.navisdk.module.future.data;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Pixel sizes of the future trip main panel's histogram, read from resources by init(): the bar
 * heights between which the durations are scaled (the same dimensions as the ETA panel's bars).
 */
public class SizeHolder {
    private int mMaxHeightPx;
    private int mMinHeightPx;

    public void init() {
        mMaxHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_90dp);
        mMinHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_42dp);
    }

    public int getMaxHeightPx() {
        return mMaxHeightPx;
    }

    public int getMinHeightPx() {
        return mMinHeightPx;
    }
}
