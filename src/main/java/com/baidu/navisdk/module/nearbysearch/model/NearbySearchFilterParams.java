/*
 * Carries settings for a nearby-search filter: a source code, four layout id values for vertical
 * and horizontal layouts and their recycler items, and a day/night style flag. Each field has a
 * plain getter and setter with no checks, and the class adds these six fields to what it inherits
 * from BaseParams.
 */
package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.navisdk.module.routeresult.model.BaseParams;

public class NearbySearchFilterParams extends BaseParams {

    /**
     * Left unset, this is 0 as an int default, and setSource accepts any int.
     */
    private int mSource;
    /**
     * This and the other three layout ids start at -1 instead of 0, so a caller can compare
     * against -1 to see that no layout was set.
     */
    private int mVerticalLayoutId = -1;
    private int mHorizontalLayoutId = -1;
    private int mVerticalRecyclerItemLayoutId = -1;
    private int mHorizontalRecyclerItemLayoutId = -1;
    private boolean isHasDayAndNightStyle = false; // 是否具备日夜间样式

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

    public boolean isHasDayAndNightStyle() {
        return isHasDayAndNightStyle;
    }

    public void setHasDayAndNightStyle(boolean hasDayAndNightStyle) {
        isHasDayAndNightStyle = hasDayAndNightStyle;
    }

    @Override
    public String toString() {
        // The base class text comes first, then a newline, so the result spans at least two lines
        // with these six fields on the last.
        return super.toString() + "\n" + "NearbySearchFilterParams{" +
                "mSource=" + mSource +
                ", mVerticalLayoutId=" + mVerticalLayoutId +
                ", mHorizontalLayoutId=" + mHorizontalLayoutId +
                ", mVerticalRecyclerItemLayoutId=" + mVerticalRecyclerItemLayoutId +
                ", mHorizontalRecyclerItemLayoutId=" + mHorizontalRecyclerItemLayoutId +
                ", isHasDayAndNightStyle=" + isHasDayAndNightStyle +
                '}';
    }
}
