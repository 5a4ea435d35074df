/*
 * Builds the yellow banner view for a model, returning null when inputs are missing or the tip
 * type is 21.
 */
package com.baidu.baidumaps.route.car.widget.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.baidunavis.util.NavLog;

/**
 * Description:Banner View的工厂类
 */

public class RouteCarBannerViewFactory {

    private static final String TAG = "RouteCarYBannerViewFactory";

    public static YellowBannerBaseView createBannerView(Context context, ViewGroup mainView,
                                                        YellowBannerModel model) {

        // Logs every call, including those that end up returning null.
        NavLog.e(TAG, "create() --> context = " + context + ", mainView = " + mainView + ", model = " + model);

        // Null covers both missing input and a model without banner info, so callers must handle a
        // null view.
        if (model == null || model.getBannerInfo() == null || context == null || mainView == null) {
            return null;
        }

        // Tip type 21 never gets a view from this factory.
        if (model.getTipType() == 21) {
            return null;
        }

        return new YellowBannerView(context, mainView, model);
    }
}
