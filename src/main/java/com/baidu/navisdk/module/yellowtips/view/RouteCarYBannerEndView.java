/*
 * Shows a banner of destination-area suggestions, with up to three tappable entries and a close
 * control. onCreate inflates the layout, binds the views and listeners, and then fills the entries
 * from the model's banner info. Each tap is passed to the outer click listener with a code that
 * names which control was hit, so the caller decides what to do. Hiding skips any animation.
 */
package com.baidu.navisdk.module.yellowtips.view;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.R;
import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerParams;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.List;

public class RouteCarYBannerEndView extends RouteCarYBannerBaseView {

    private static final String TAG = RouteCarYBannerEndView.class.getSimpleName();

    /**
     * Banner info from the model; it is read in setData and stays null if the model has none.
     */
    private RouteCarYBannerInfo2 data;

    private TextView endPointsTitle = null;
    /** 关闭按钮 */
    private View closeView = null;
    private TextView endPointTv1 = null;
    private TextView endPointTv2 = null;
    private TextView endPointTv3 = null;
    /**
     * Holds the same three TextViews as the fields, so setData can fill the entries by index.
     */
    private TextView endPointTvs[] = new TextView[3];

    /**
     * “目的地周边提示” 黄条上面的每条提示的点击事件监听器
     */
    private View.OnClickListener endPointClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The three entries map to codes 3, 4 and 5 in order, which lets the outer listener
            // tell which suggestion was tapped.
            int id = v.getId();
            if (id == R.id.end_point_name1) {
                mOutClickListener.onClick(RouteCarYBannerEndView.this, 3, routeCarYBannerModel);
            } else if (id == R.id.end_point_name2) {
                mOutClickListener.onClick(RouteCarYBannerEndView.this, 4, routeCarYBannerModel);
            } else if (id == R.id.end_point_name3) {
                mOutClickListener.onClick(RouteCarYBannerEndView.this, 5, routeCarYBannerModel);
            }
        }

    };

    private View.OnClickListener closeViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Code 1 marks the close action, the same code the other banner view uses for its
            // close button.
            mOutClickListener.onClick(RouteCarYBannerEndView.this, 1, routeCarYBannerModel);
        }
    };

    RouteCarYBannerEndView(Activity activity, RouteCarYBannerParams param) {
        super(activity, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must be set before initView can find views, and initView
        // must fill endPointTvs before setData loops over it.
        setContentView(R.layout.nsdk_layout_route_banner_yellow_end_tips);
        initView();
        setData();
    }

    private void initView() {
        // 黄色提示条上的多个提示
        endPointsTitle = (TextView) findViewById(R.id.end_point_yellow_tips);
        endPointTv1 = (TextView) findViewById(R.id.end_point_name1);
        endPointTv2 = (TextView) findViewById(R.id.end_point_name2);
        endPointTv3 = (TextView) findViewById(R.id.end_point_name3);
        closeView = findViewById(R.id.end_point_yellow_tips_close_layout);

        endPointTv1.setOnClickListener(endPointClickListener);
        endPointTv2.setOnClickListener(endPointClickListener);
        endPointTv3.setOnClickListener(endPointClickListener);
        closeView.setOnClickListener(closeViewClickListener);
        // The array order matches the click codes 3 to 5, so list index 0 fills the first entry.
        endPointTvs[0] = endPointTv1;
        endPointTvs[1] = endPointTv2;
        endPointTvs[2] = endPointTv3;
    }

    /**
     * 设置文本
     */
    private void setData() {
        // With no info or an empty list, the title and entries keep the text the layout was
        // inflated with.
        data = routeCarYBannerModel.getRouteCarYBannerInfo();
        if (data == null) {
            return;
        }
        List<?> list = data.getList();
        if (list != null && list.size() > 0) {
            // The exposure statistic is reported only for 1 to 3 entries. A list of 4 is not
            // reported, yet its first three entries still show.
            if (list.size() < 4) {
                // 上报曝光统计
                UserOPController.getInstance().add("2.h.1", data.getTipType() + "",
                        list.size() + "", null);
            }
            endPointsTitle.setText(Html.fromHtml(data.getTitle()));
            // Loops over the three slots, not the list. With 2 items, slots 0 and 1 are shown and
            // slot 2 is set to GONE; items past the third are dropped.
            for (int idx = 0; idx < endPointTvs.length; idx++) {
                if (idx >= list.size()) {
                    endPointTvs[idx].setVisibility(View.GONE);
                } else {
                    endPointTvs[idx].setVisibility(View.VISIBLE);
                    // Requires every list element to be an end_button_info, because the cast
                    // happens without a check.
                    Cars.Content.YellowTipsList.end_button_info btnInfo = (Cars.Content.YellowTipsList.end_button_info) list.get(idx);
                    setBtn(endPointTvs[idx], btnInfo);
                }
            }
        }
    }

    private void setBtn(TextView tv, Cars.Content.YellowTipsList.end_button_info btnInfo) {
        // Builds a new background for each entry: 2dp rounded corners, a 2px border and a solid
        // fill taken from colour resources.
        GradientDrawable gdBg = new GradientDrawable();
        gdBg.setCornerRadius(ScreenUtil.getInstance().dip2px(2));
        gdBg.setStroke(2, mActivity.getResources().getColor(R.color.nsdk_end_remind_btn_bg_border_color));
        gdBg.setColor(mActivity.getResources().getColor(R.color.nsdk_end_remind_btn_bg_solid_color));
        tv.setBackgroundDrawable(gdBg);
        tv.setText(Html.fromHtml(btnInfo.getBtnTitle()));
    }

    @Override
    protected boolean onStart() {
        return super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void startHideAnimation() {
        // Hides at once with no animation, unlike the new-style banner, which scales out.
        hide(false);
    }
}
