/*
 * Shows a yellow end-point banner. Its layout has a title text, three end-point buttons and a
 * close area. onInit inflates the layout, then sendShowMessage looks up the views and attaches
 * click listeners. After that, sendHideMessage reads the current banner info from
 * RouteCarYBannerManager and fills the title and up to three buttons. That order matters because
 * the fill step uses the view fields and the array set by the lookup step. Clicks are passed to
 * the listener as action codes: 1 for close, 3 to 5 for the buttons.
 */
package com.baidu.baidumaps.route.banner.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.baidumaps.R;
import com.baidu.entity.pb.Cars;
import com.baidu.mapframework.common.util.ScreenUtils;
import com.baidu.navisdk.module.yellowtips.controller.BNYellowBannerTipsController;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class RouteCarYBannerEndView extends RouteBannerBaseView {
    private static final String TAG = "RouteCarYBannerEndView";

    public RouteCarYBannerEndView(Context context, ViewGroup container, BannerListener listener) {
        super(context, container, listener);
    }

    private RouteCarYBannerInfo2 bannerInfo;
    private TextView yellowTipsText = null;
    private View yellowTipsCloseLayout = null;
    private TextView endPointName1 = null;
    private TextView endPointName2 = null;
    private TextView endPointName3 = null;
    /**
     * Slot i shows button i of the banner info list, so buttons beyond the third are never shown.
     */
    private TextView[] endPointNameViews = new TextView[3];

    @Override
    protected void onInit(Bundle paramsBundle) {
        super.onInit(paramsBundle);
        // The layout comes from a different R class than the ids looked up later. The layout must
        // contain all four ids, or the listener setup below throws a NullPointerException.
        inflateView(com.baidu.galdera.R.layout.route_banner_yellow_end_tips);
        // The lookup must run before the fill, since the fill writes into yellowTipsText and
        // endPointNameViews.
        sendShowMessage();
        sendHideMessage();
    }

    @Override
    protected void onCreateContent() {

    }

    private void sendShowMessage() {
        yellowTipsText = (TextView) getViewById(R.id.end_point_yellow_tips);
        endPointName1 = (TextView) getViewById(R.id.end_point_name1);
        endPointName2 = (TextView) getViewById(R.id.end_point_name2);
        endPointName3 = (TextView) getViewById(R.id.end_point_name3);
        yellowTipsCloseLayout = getViewById(R.id.end_point_yellow_tips_close_layout);
        endPointName1.setOnClickListener(endPointClickListener);
        endPointName2.setOnClickListener(endPointClickListener);
        endPointName3.setOnClickListener(endPointClickListener);
        yellowTipsCloseLayout.setOnClickListener(closeClickListener);

        endPointNameViews[0] = endPointName1;
        endPointNameViews[1] = endPointName2;
        endPointNameViews[2] = endPointName3;
    }

    /**
     * A click from any view whose id is not one of the three buttons reports nothing.
     */
    private View.OnClickListener endPointClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // the three end point buttons report actions 3, 4 and 5
            switch (v.getId()) {
                case R.id.end_point_name1:
                    listener.onBannerAction(RouteCarYBannerEndView.this, 3);
                    break;
                case R.id.end_point_name2:
                    listener.onBannerAction(RouteCarYBannerEndView.this, 4);
                    break;
                case R.id.end_point_name3:
                    listener.onBannerAction(RouteCarYBannerEndView.this, 5);
                    break;
            }
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            listener.onBannerAction(RouteCarYBannerEndView.this, 1);
        }
    };

    private void sendHideMessage() {
        bannerInfo = RouteCarYBannerManager.getYellowBannerInfo();
        // With no info, or an empty or null list, the title and all three buttons keep whatever
        // the layout gives them.
        if (bannerInfo == null || bannerInfo.getList() == null || bannerInfo.getList().size() <= 0) {
            return;
        }
        // Size is at least 1 here, so the statistic is recorded for 1 to 3 buttons. It records the
        // tip type and the button count as strings.
        if (bannerInfo.getList().size() < 4) {
            UserOPController.getInstance().add("2.h.1", bannerInfo.getTipType() + "",
                    bannerInfo.getList().size() + "", null);
        }
        yellowTipsText.setText(Html.fromHtml(bannerInfo.getTitle()));
        // Example: with 2 buttons, slots 0 and 1 are made visible and filled, and slot 2 is set
        // GONE.
        for (int i = 0; i < endPointNameViews.length; i++) {
            if (i >= bannerInfo.getList().size()) {
                endPointNameViews[i].setVisibility(View.GONE);
                continue;
            } else {
                endPointNameViews[i].setVisibility(View.VISIBLE);
            }

            Cars.Content.YellowTipsList.end_button_info info = bannerInfo.getList().get(i);
            // Below API 16, visible buttons are neither styled nor given text.
            if (Build.VERSION.SDK_INT >= 16) {
                GradientDrawable bgDrawable = new GradientDrawable();
                // The corner radius is 2 dp converted to pixels. The stroke width of 2 is in raw
                // pixels.
                bgDrawable.setCornerRadius(ScreenUtils.dip2px(2));
                if (info.hasBorderColor()) {
                    // The color code is mapped through the tips controller and then parsed.
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse.
                    bgDrawable.setStroke(2, Color.parseColor(BNYellowBannerTipsController.getInstance().getBackground(info.getBorderColor())));
                }
                if (info.hasBackgroundColor()) {
                    bgDrawable.setColor(Color.parseColor(BNYellowBannerTipsController.getInstance().getBackground(info.getBackgroundColor())));
                }
                endPointNameViews[i].setBackgroundDrawable(bgDrawable);

                endPointNameViews[i].setText(Html.fromHtml(info.getBtnTitle().toString()));
                if (info.hasBtnTitle()) {
                    if (info.getBtnTitle() != null) {
                        endPointNameViews[i].setText(Html.fromHtml(info.getBtnTitle()));
                    }
                }
            }
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onRemove() {
        super.onRemove();
    }

    @Override
    protected void onHideContent() {

    }


}
