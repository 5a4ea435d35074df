/*
 * Shows a yellow banner for a permit-limit tip: a bold HTML main title, a plain subtitle, an
 * action button and an optional close button. onCreate inflates the layout and then runs initData,
 * initView and setView in that order. initView finds the views, loads the button background and
 * forwards taps to mOutClickListener with code 1 for close, 2 for the content area and 6 for the
 * button. setView colors everything from the info's background id and logs a user-operation event.
 * onStart attaches the button listener again, onStop removes all three listeners, and
 * startHideAnimation shrinks the container and then hides it.
 */
package com.baidu.navisdk.module.yellowtips.view;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerParams;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class RouteCarYBannerPermitLimitView extends RouteCarYBannerBaseView {
    private static final String TAG = "RouteCarYBannerPermitLimitView";
    private RouteCarYBannerInfo2 routeCarYBannerInfo;
    private View tipsContent = null;
    private TextView tipsMainTitle = null;
    private TextView tipsSubTitle = null;
    private Button tipsPermitBtn = null;
    /**
     * Loaded once in initView, then tinted in setPermitLimitButton for the background id before it
     * becomes the button's background.
     */
    private Drawable tipsPermitButtonBg = null;
    private ImageView closeView = null;

    RouteCarYBannerPermitLimitView(Activity activity, RouteCarYBannerParams bannerParams) {
        super(activity, bannerParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nsdk_layout_route_banner_yellow_permit_limit_tips);
        initData();
        initView();
        setView();
    }

    private void initData() {
        routeCarYBannerInfo = routeCarYBannerModel.getRouteCarYBannerInfo();
    }

    private void initView() {

        // With no model or no banner info, every view field stays null, so setView returns early
        // and no listeners are attached.
        if (routeCarYBannerModel == null ||
                routeCarYBannerModel.getRouteCarYBannerInfo() == null) {
            return;
        }
        // 获取通行限制banner视图内容
        tipsContent = findViewById(R.id.yellow_banner_content);
        tipsMainTitle = (TextView) findViewById(R.id.yellow_tips_title);
        tipsSubTitle = (TextView) findViewById(R.id.yellow_tips_sub_title);
        tipsPermitBtn = (Button) findViewById(R.id.yellow_tips_permit_limit_btn);
        closeView = (ImageView) findViewById(R.id.yellow_tips_close_iv);
        tipsPermitButtonBg = mActivity.getResources().getDrawable(R.drawable.nsdk_route_result_yellow_bar_permit_limit_btn_bg);
        if (routeCarYBannerModel.isHasCloseView()) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOutClickListener.onClick(RouteCarYBannerPermitLimitView.this, 1,
                            routeCarYBannerModel);
                }
            });
        } else {
            closeView.setVisibility(View.GONE);
        }
        if (routeCarYBannerModel.isClickable()) {
            tipsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOutClickListener.onClick(RouteCarYBannerPermitLimitView.this, 2, routeCarYBannerModel);
                }
            });
        } else {
            // Even when not clickable, the content area gets a listener that only logs, so its
            // taps are consumed here and not passed to parent views.
            tipsContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.e(TAG, "tipsContentTv --> onClick: null!!!");
                }
            });
        }
        // The permit button forwards code 6 whether or not the model is clickable.
        tipsPermitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOutClickListener.onClick(RouteCarYBannerPermitLimitView.this, 6, routeCarYBannerModel);
            }
        });
    }

    @Override
    public void setCloseViewVisible(boolean isVisible) {
        if (closeView == null) {
            return;
        }
        closeView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setView() {
        if (mMainView == null || tipsContent == null || tipsPermitBtn == null
                || closeView == null) {
            return;
        }
        LogUtil.e(TAG, "yaw banner,bg id=" + routeCarYBannerInfo.getBackGroundId());
        setYBannerView(routeCarYBannerInfo.getBackGroundId());
        // Views are filled first, and the statistics event is recorded only after the early
        // return, so it is logged only when all the checked views exist.
        setTipsContentTv(routeCarYBannerInfo.getBackGroundId());
        setPermitLimitButton(routeCarYBannerInfo.getBackGroundId());
        setCloseView(routeCarYBannerInfo.getBackGroundId());
        // The tip type is turned into a string by concatenating it with an empty string.
        UserOPController.getInstance().add("2.h.1", "" + routeCarYBannerModel.getTipType(), null, "0");
    }

    private void setTipsContentTv(int bgId) {
        if (tipsContent == null) {
            return;
        }
        String mainTitle = routeCarYBannerInfo.getTitle();
        // Only the main title is parsed as HTML, drawn in fake bold and recolored; the subtitle is
        // set as plain text in its layout color.
        tipsMainTitle.getPaint().setFakeBoldText(true);
        tipsMainTitle.setText(Html.fromHtml(mainTitle));
        String subTitle = routeCarYBannerInfo.getSubTitle();
        tipsSubTitle.setText(subTitle);
        tipsMainTitle.setTextColor(BNStyleManager.getColor(getLocalYawTitleColor(bgId)));
    }

    private void setPermitLimitButton(int bgId) {
        if (tipsPermitBtn == null) {
            return;
        }
        if (tipsPermitButtonBg == null) {
            return;
        }
        tipsPermitBtn.setText("可通行");
        // The button inverts the banner colors: its text takes the banner's background color, and
        // its background is tinted with the title color. SRC_IN keeps the drawable's shape (alpha)
        // and replaces its color.
        tipsPermitBtn.setTextColor(getBgColor(bgId));
        tipsPermitButtonBg.setColorFilter(BNStyleManager.getColor(
                getLocalYawTitleColor(bgId)), PorterDuff.Mode.SRC_IN);
        tipsPermitBtn.setBackgroundDrawable(tipsPermitButtonBg);
    }

    private void setCloseView(int id) {
        if (closeView == null) {
            return;
        }
        closeView.setImageResource(getCloseDrawableId(id));
    }

    private void setYBannerView(int id) {
        if (mMainView == null) {
            return;
        }
        mMainView.setBackgroundResource(getBgDrawableId(id));
    }

    @Override
    protected boolean onStart() {
        // Attaches the button listener again, since onStop clears it, so the button forwards code
        // 6 after a stop and restart; the close and content listeners are not attached again here.
        if (tipsPermitBtn != null) {
            tipsPermitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOutClickListener.onClick(RouteCarYBannerPermitLimitView.this, 6, routeCarYBannerModel);
                }
            });
        }
        return super.onStart();
    }

    @Override
    protected void onStop() {
        if(closeView != null) {
            closeView.setOnClickListener(null);
        }
        if(tipsContent != null) {
            tipsContent.setOnClickListener(null);
        }
        if(tipsPermitBtn != null) {
            tipsPermitBtn.setOnClickListener(null);
        }
        super.onStop();
    }

    @Override
    protected void startHideAnimation() {
        ScaleAnimation scaleAnimation;
        // Unlike the normal banner, the pivot is always the right edge at mid-height, whatever the
        // title's line count.
        scaleAnimation = new ScaleAnimation(
                1, 0,
                1, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // hide(false) runs only if the container still exists when the 500 ms scale ends.
                if (mContainerView != null) {
                    hide(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // With no container the animation never starts, so hide is not reached from here.
        if (mContainerView != null) {
            mContainerView.startAnimation(scaleAnimation);
        }

    }

}
