/*
 * Base class for route-result banner views that turns a banner background id into matching visual
 * resources, so every subclass styles itself the same way. The constructor takes the banner model
 * out of the params, and subclasses read it to fill their layouts. The mapping methods share one
 * scheme: ids 0 and 2 are coloured backgrounds, and any other value falls back to the white
 * background.
 */
package com.baidu.navisdk.module.yellowtips.view;

import android.app.Activity;
import android.graphics.Color;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.ui.BaseView;
import com.baidu.navisdk.module.yellowtips.interfaces.RouteCarYBannerInterface;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerModel;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerParams;

/**
 * 顺路黄条组件基类
 */
public abstract class RouteCarYBannerBaseView extends BaseView<RouteCarYBannerParams> implements RouteCarYBannerInterface {
    /**
     * Set once in the constructor from the params, and read by subclasses in onCreate and in click
     * callbacks.
     */
    RouteCarYBannerModel routeCarYBannerModel;

    /**
     * No-op by default; only subclasses that have a close control override it.
     */
    public void setCloseViewVisible(boolean visible) {

    }

    RouteCarYBannerBaseView(Activity activity, RouteCarYBannerParams param) {
        super(activity, param);
        routeCarYBannerModel = param.getRouteCarYBannerModel();
    }

    /**
     * 关闭按钮图片id
     * @param bgId 背景
     * @return 关闭按钮图片id
     */
    protected int getCloseDrawableId(int bgId) {
        // Ids 0 and 2 are coloured backgrounds, so they get the white close icon; any other id
        // gets the dark icon.
        if (bgId == 0) {
            return R.drawable.bnav_route_banner_yellow_tips_close_white;
        } else if (bgId == 2) {
            return R.drawable.bnav_route_banner_yellow_tips_close_white;
        }
        return R.drawable.bnav_route_banner_yellow_tips_close;
    }

    /**
     * 背景颜色
     * @param bgId 背景
     * @return 背景颜色
     */
    protected int getBgColor(int bgId) {
        // For example, bgId 2 gives #F65B5C, while an unknown id such as 5 falls through to
        // #FFFFFF.
        if (bgId == 0) {
            return Color.parseColor("#FCA652");
        } else if (bgId == 2) {
            return Color.parseColor("#F65B5C");
        }
        return Color.parseColor("#FFFFFF");
    }

    /**
     * 背景id
     * @param bgId 背景
     * @return 背景id
     */
    protected int getBgDrawableId(int bgId) {
        // Same id scheme as the other mappings: 0 and 2 get their own backgrounds, and every other
        // value gets the white one.
        if (bgId == 0) {
            return R.drawable.bnav_route_banner_yellow_yaw_bg;
        } else if (bgId == 2) {
            return R.drawable.bnav_route_banner_yellow_red_bg;
        }
        return R.drawable.bnav_route_banner_yellow_white_bg;
    }

    /**
     * 本次算路主标题颜色
     * 背景为0或2时白色，其余黑色
     * @return 颜色id
     */
    protected int getLocalYawTitleColor(int bgId) {
        if (bgId == 0) {
            return R.color.nsdk_route_yellow_banner_text_white;
        } else if (bgId == 2) {
            return R.color.nsdk_route_yellow_banner_text_white;
        }
        return R.color.nsdk_route_yellow_banner_text_black;
    }
}
