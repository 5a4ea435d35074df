/*
 * Renders a single-route banner with a description, a title, a sub-title, an optional close button
 * and a tappable body. onCreate reads the banner info, binds the views and listeners from model
 * flags, and then applies text and background-based styling. Clicks go to the outer listener as
 * code 1 for close and code 2 for the body. Hiding scales the container down toward its right edge
 * before finishing the hide.
 */
package com.baidu.navisdk.module.yellowtips.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.yellowtips.RouteCarYBannerUtils;
import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerParams;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;

public class RouteCarYBannerNewView extends RouteCarYBannerBaseView {

    private static final String TAG = RouteCarYBannerNewView.class.getSimpleName();

    private TextView mDescribeText;
    private TextView mTitleText;
    private TextView mSubTitleText;
    private ImageView mCloseView;
    private LinearLayout mTipsContent;

    /**
     * Taken from the model in initData; it may be null, in which case setView leaves the layout
     * unstyled.
     */
    private RouteCarYBannerInfo2 routeCarYBannerInfo;

    RouteCarYBannerNewView(Activity activity, RouteCarYBannerParams param) {
        super(activity, param);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nsdk_layout_route_banner_yellow_new_tips);
        // initData and initView must both run before setView, because setView returns early if the
        // info or any view is null.
        initData();
        initView();
        setView();
    }

    private void initData() {
        routeCarYBannerInfo = routeCarYBannerModel.getRouteCarYBannerInfo();
    }

    private void initView() {
        mDescribeText = (TextView) findViewById(R.id.yellow_tips_describe);
        mTitleText = (TextView) findViewById(R.id.yellow_tips_title);
        mSubTitleText = (TextView) findViewById(R.id.yellow_tips_sub_title);
        mCloseView = (ImageView) findViewById(R.id.yellow_tips_close_iv);
        mTipsContent = (LinearLayout) findViewById(R.id.yellow_banner_content); // 整条黄条监听
        // The model decides whether the close button exists. When it does not, the view is GONE
        // and gets no listener.
        if (routeCarYBannerModel.isHasCloseView()) {
            mCloseView.setVisibility(View.VISIBLE);
            mCloseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOutClickListener.onClick(RouteCarYBannerNewView.this, 1, routeCarYBannerModel);
                }
            });
        } else {
            mCloseView.setVisibility(View.GONE);
        }
        // When the body is not clickable it still gets a listener that only logs, so taps on it
        // are taken and passed nowhere.
        if (routeCarYBannerModel.isClickable()) {
            mTipsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOutClickListener.onClick(RouteCarYBannerNewView.this, 2, routeCarYBannerModel);
                }
            });
        } else {
            mTipsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.e(TAG, "tipsContentTv --> onClick: null!!!");
                }
            });
        }

    }

    @Override
    public void setCloseViewVisible(boolean visible) {
        if (mCloseView == null) {
            return;
        }
        // INVISIBLE rather than GONE, so the button keeps its space and the layout does not shift.
        mCloseView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置布局
     */
    private void setView() {
        // Any missing view or info skips all styling, leaving the texts and background as
        // inflated.
        if (mTitleText == null || mSubTitleText == null || mDescribeText == null || mCloseView == null || mMainView == null
                || routeCarYBannerInfo == null) {
            return;
        }
        // The same background id picks the title colours, the close icon and the banner
        // background.
        int bgId = routeCarYBannerInfo.getBackGroundId();
        LogUtil.e(TAG, "yaw banner,bg id=" + bgId);
        setDescribeText();
        setTitleText();
        setSubTitleText();
        setCloseView(bgId);
        setYBannerView(bgId);
    }

    /**
     * 设置描述文本
     */
    private void setDescribeText() {
        if (mDescribeText == null) {
            return;
        }
        if (routeCarYBannerInfo == null) {
            return;
        }
        String explainTitle = routeCarYBannerInfo.getExplainTitle();
        // An empty description hides the view. Nothing here makes it visible again.
        if (TextUtils.isEmpty(explainTitle)) {
            mDescribeText.setVisibility(View.GONE);
        } else {
            mDescribeText.setText(Html.fromHtml(explainTitle));
        }
    }

    /**
     * 主标题
     */
    private void setTitleText() {
        if (mTitleText == null) {
            return;
        }
        if (routeCarYBannerInfo == null) {
            return;
        }
        int bgId = routeCarYBannerInfo.getBackGroundId();
        // The top title line shows the info's sub-title field.
        String subTitle = routeCarYBannerInfo.getSubTitle();
        mTitleText.getPaint().setFakeBoldText(true);
        // Backgrounds 0 and 2 give white text, and any other id gives black.
        mTitleText.setTextColor(BNStyleManager.getColor(getLocalYawTitleColor(bgId)));
        if (TextUtils.isEmpty(subTitle)) {
            mTitleText.setVisibility(View.GONE);
        } else {
            mTitleText.setText(Html.fromHtml(subTitle));
        }
    }

    /**
     * 副标题
     */
    private void setSubTitleText() {
        if (mSubTitleText == null) {
            return;
        }
        if (routeCarYBannerInfo == null) {
            return;
        }
        int bgId = routeCarYBannerInfo.getBackGroundId();
        // The second line is built by the banner utility from the info, rather than read from one
        // field.
        String spliceTitle = RouteCarYBannerUtils.spliceYellowBannerTitle(routeCarYBannerInfo);
        mSubTitleText.setTextColor(BNStyleManager.getColor(getLocalYawTitleColor(bgId)));
        if (TextUtils.isEmpty(spliceTitle)) {
            mSubTitleText.setVisibility(View.GONE);
        } else {
            mSubTitleText.setText(Html.fromHtml(spliceTitle));
        }
    }

    /**
     * 设置关闭按钮图片
     * @param bgId 背景
     */
    private void setCloseView(int bgId) {
        if (mCloseView == null) {
            return;
        }
        mCloseView.setImageResource(getCloseDrawableId(bgId));
    }

    /**
     * 设置黄条布局背景
     * @param bgId 背景
     */
    private void setYBannerView(int bgId) {
        if (mMainView == null) {
            return;
        }
        // The background is applied to the main view, not the container that the hide animation
        // scales.
        mMainView.setBackgroundResource(getBgDrawableId(bgId));
    }

    @Override
    protected boolean onStart() {
        return super.onStart();
    }

    @Override
    protected boolean onResume() {
        return super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void startHideAnimation() {
        // 以自身右侧中点为中心缩放
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Shrinks over 500 ms toward the right edge at mid-height. hide(false) runs at the end, so
        // the hide itself is not animated twice.
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // hide(false) runs only when a container exists, which is the same condition under
                // which the animation was started.
                if (mContainerView != null) {
                    hide(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (mContainerView != null) {
            mContainerView.startAnimation(animation);
        }
    }
}
