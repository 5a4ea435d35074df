package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.navisdk.module.routeresult.model.BaseParams;

/**
 * Carries the configuration for a nearby-search panel on top of BaseParams. It holds a source
 * number, four layout resource IDs for the vertical and horizontal panel and item layouts, a line
 * padding value and two display switches. Getters and setters come in pairs with no side effects,
 * so the order of setter calls does not matter. Values are stored exactly as given and nothing
 * here checks them.
 */
public class NearbySearchPanelParams extends BaseParams {
    /**来源*/
    private int mSource;
    /**纵向布局*/
    private int mVerticalLayoutId = -1;
    /**横向布局*/
    private int mHorizontalLayoutId = -1;
    /**一行显示一个item*/
    private int mVerticalRecyclerItemLayoutId = -1;
    /**一行显示所有item*/
    private int mHorizontalRecyclerItemLayoutId = -1;
    /** 顶部，底部 线的高度 **/
    private int mLinePaddingTopAndBottom;
    /**是否展示，“在地图上选点”*/
    private boolean isShowSelectPointTv;
    /**是否适配白天黑夜模式*/
    private boolean isHasDayAndNightStyle;

    public int getSource() {
        return mSource;
    }

    public void setSource(int source) {
        this.mSource = source;
    }

    public int getVerticalLayoutId() {
        return mVerticalLayoutId;
    }

    public void setVerticalLayoutId(int verticalLayoutId) {
        this.mVerticalLayoutId = verticalLayoutId;
    }

    public int getHorizontalLayoutId() {
        return mHorizontalLayoutId;
    }

    public void setHorizontalLayoutId(int horizontalLayoutId) {
        this.mHorizontalLayoutId = horizontalLayoutId;
    }

    public int getVerticalRecyclerItemLayoutId() {
        return mVerticalRecyclerItemLayoutId;
    }

    public void setVerticalRecyclerItemLayoutId(int verticalRecyclerItemLayoutId) {
        this.mVerticalRecyclerItemLayoutId = verticalRecyclerItemLayoutId;
    }

    public int getHorizontalRecyclerItemLayoutId() {
        return mHorizontalRecyclerItemLayoutId;
    }

    public void setHorizontalRecyclerItemLayoutId(int horizontalRecyclerItemLayoutId) {
        this.mHorizontalRecyclerItemLayoutId = horizontalRecyclerItemLayoutId;
    }

    /**
     * Returned as the raw int stored; nothing here converts it to pixels or any other unit.
     */
    public int getLinePaddingTopAndBottom() {
        return mLinePaddingTopAndBottom;
    }

    public void setLinePaddingTopAndBottom(int linePaddingTopAndBottom) {
        this.mLinePaddingTopAndBottom = linePaddingTopAndBottom;
    }

    public boolean isShowSelectPointTv() {
        return isShowSelectPointTv;
    }

    public void setShowSelectPointTv(boolean showSelectPointTv) {
        this.isShowSelectPointTv = showSelectPointTv;
    }

    public boolean isHasDayAndNightStyle() {
        return isHasDayAndNightStyle;
    }

    public void setHasDayAndNightStyle(boolean hasDayAndNightStyle) {
        this.isHasDayAndNightStyle = hasDayAndNightStyle;
    }

    /**
     * Prepends the BaseParams text and a newline, so the output spans two lines with the
     * superclass fields first.
     */
    @Override
    public String toString() {
        return super.toString() + "\n" +
                "NearbySearchPanelParams{" +
                "mSource=" + mSource +
                ", mVerticalLayoutId=" + mVerticalLayoutId +
                ", mHorizontalLayoutId=" + mHorizontalLayoutId +
                ", mVerticalRecyclerItemLayoutId=" + mVerticalRecyclerItemLayoutId +
                ", mHorizontalRecyclerItemLayoutId=" + mHorizontalRecyclerItemLayoutId +
                ", mLinePaddingTopAndBottom=" + mLinePaddingTopAndBottom +
                ", isShowSelectPointTv=" + isShowSelectPointTv +
                ", isHasDayAndNightStyle=" + isHasDayAndNightStyle +
                '}';
    }
}
