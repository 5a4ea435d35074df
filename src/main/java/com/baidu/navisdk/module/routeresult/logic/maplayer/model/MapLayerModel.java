/*
 * Holds the four pixel margins of a map layer. Top, left and right are filled with a default on
 * first read while their stored value is zero or negative; a positive value from a setter is kept
 * as is. Bottom is derived again on every read.
 */
package com.baidu.navisdk.module.routeresult.logic.maplayer.model;

import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.util.common.ScreenUtil;

public class MapLayerModel {
    private int mMarginTop;
    private int mMarginLeft;
    private int mMarginBottom;
    private int mMarginRight;

    public int getMarginTop() {
        // A zero or negative value set earlier is replaced here by topHeight from
        // BNRouteResultPageModelManager, converted from dp to pixels.
        if (mMarginTop <= 0) {
            mMarginTop = ScreenUtil.getInstance().dip2px(BNRouteResultPageModelManager.topHeight);
        }
        return mMarginTop;
    }

    public void setMarginTop(int marginTop) {
        this.mMarginTop = marginTop;
    }

    public int getMarginLeft() {
        if (mMarginLeft <= 0) {
            mMarginLeft = ScreenUtil.getInstance().dip2px(53);
        }
        return mMarginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.mMarginLeft = marginLeft;
    }

    public int getMarginBottom() {
        // Recomputed from bottomHeight on every call, so the result follows the current value of
        // that field.
        mMarginBottom = ScreenUtil.getInstance().dip2px(BNRouteResultPageModelManager.bottomHeight);
        return mMarginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.mMarginBottom = marginBottom;
    }

    public int getMarginRight() {
        if (mMarginRight <= 0) {
            mMarginRight = ScreenUtil.getInstance().dip2px(50);
        }
        return mMarginRight;
    }

    public void setMarginRight(int marginRight) {
        this.mMarginRight = marginRight;
    }
}
