/*
 * Reads the pixel sizes for the ETA bar chart once, at construction, from dimension resources
 * obtained through JarUtils. getDimensionPixelOffset truncates each dp value to whole pixels. The
 * mid-line height is the only value that can change: it starts at 0 and is set from outside.
 */
package com.baidu.navisdk.module.future.eta;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.jar.JarUtils;

public class FutureTripEtaSizeHolder {
    /**
     * item的最大高度
     */
    private int itemMaxHeightPx;

    /**
     * item的最小高度
     */
    private int itemMinHeightPx;

    /**
     * Gap between neighbouring items, taken from the 7dp resource.
     */
    private int itemDurationMarginPx;
    private int itemMarginBottomPx;

    /**
     * Height reserved for the duration text, taken from the 40dp resource.
     */
    private int itemDuratuonTvHeightPx;
    /**
     *  当有具体的耗时时间的时候，单独辟除空间
     */
    private int itemWithTvMarginBottomPx;

    /**
     * Height used when there is no data. It reads the same 10dp resource as
     * itemWithTvMarginBottomPx.
     */
    private int mEmptyHeightPx;

    // mid线的高度
    private long mMidLineHeightPx = 0;

    public FutureTripEtaSizeHolder() {
        initPx();
    }

    /**
     * Called only from the constructor, so the resources must already be available when the holder
     * is created.
     */
    private void initPx() {
        /**
         * item的最大高度
         */
        itemMaxHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_90dp);

        /**
         * item的最小高度
         */
        itemMinHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_42dp);

        /**
         * 每个item之间的空隙
         */
        itemDurationMarginPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_7dp);

        /**
         * item的margin
         */
        itemMarginBottomPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_23dp);

        itemDuratuonTvHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_40dp);

        itemWithTvMarginBottomPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_10dp);


        mEmptyHeightPx = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_10dp);
    }

    public long getMidLineHeightPx() {
        return mMidLineHeightPx;
    }

    public void setMidLineHeightPx(long midLineHeightPx) {
        this.mMidLineHeightPx = midLineHeightPx;
    }

    public int getItemMaxHeightPx() {
        return itemMaxHeightPx;
    }

    public int getItemMinHeightPx() {
        return itemMinHeightPx;
    }

    public int getItemDurationMarginPx() {
        return itemDurationMarginPx;
    }

    public int getItemMarginBottomPx() {
        return itemMarginBottomPx;
    }

    public int getItemDuratuonTvHeightPx() {
        return itemDuratuonTvHeightPx;
    }

    public int getItemWithTvMarginBottomPx() {
        return itemWithTvMarginBottomPx;
    }

    public int getEmptyHeightPx() {
        return mEmptyHeightPx;
    }
}
