package com.baidu.baidumaps.route.car.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.baidumaps.route.car.controller.RouteCarYBannerControl2;
import com.baidu.galdera.R;

/**
 * The route page's yellow tip (icon, text, close button), inflated without a parent: the caller attaches
 * getBannerLayout(). A tap on the text is the tip's action, the close button dismisses it.
 */
public class CarYBannerView implements View.OnClickListener {

    private final View bannerLayout;
    private final ImageView iconView;
    private final TextView contentTextView;
    private final ImageView closeButton;

    public CarYBannerView(Context context) {
        bannerLayout = LayoutInflater.from(context).inflate(R.layout.nsdk_layout_route_banner_yellow_normal_tips, null);
        iconView = bannerLayout.findViewById(R.id.yellow_tips_iv);
        contentTextView = bannerLayout.findViewById(R.id.yellow_tips_tv);
        closeButton = bannerLayout.findViewById(R.id.yellow_tips_close_iv);
        contentTextView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public View getBannerLayout() {
        return bannerLayout;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public void setHasCloseButton(boolean hasCloseButton) {
        closeButton.setVisibility(hasCloseButton ? View.VISIBLE : View.GONE);
    }

    /** Scrolls a long text back to its start. */
    public void resetContentPosition() {
        contentTextView.scrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            RouteCarYBannerControl2.getInstance().disMissCurTips(true);
        } else {
            RouteCarYBannerControl2.getInstance().onBannerClick();
        }
    }
}
