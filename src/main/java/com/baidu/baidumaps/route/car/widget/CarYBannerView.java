package com.baidu.baidumaps.route.car.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.baidumaps.route.banner.RouteBannerYellowTips;

/**
 * The route page's yellow tip under the names RouteCarYBannerControl2 calls: the tip view RouteBannerYellowTips
 * (icon, text, close button, inflated without a parent; the caller attaches getBannerLayout()).
 */
public class CarYBannerView extends RouteBannerYellowTips {

    public CarYBannerView(Context context) {
        super(context);
    }

    public View getBannerLayout() {
        return getRootView();
    }

    public ImageView getIconView() {
        return getTipsIcon();
    }

    public TextView getContentTextView() {
        return getTipsText();
    }

    public void setHasCloseButton(boolean hasCloseButton) {
        getCloseButton().setVisibility(hasCloseButton ? View.VISIBLE : View.GONE);
    }

    /** Scrolls a long text back to its start. */
    public void resetContentPosition() {
        getTipsText().scrollTo(0, 0);
    }
}
