/*
 * Shows a yellow tips banner with one text line, an icon and an optional close button, and can
 * shrink it away. onCreate inflates the layout and then runs initData, initView and setView in
 * that order. initView wires taps to mOutClickListener, passing code 1 for the close button and 2
 * for the text, together with the model. setView fills the text, icon, close drawable and
 * background from the banner info. onStop removes the two listeners, and startHideAnimation scales
 * the container to nothing and then calls hide(false).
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
import android.widget.TextView;

import com.baidu.baidumaps.route.banner.base.RouteCarYBannerInfo2;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.yellowtips.RouteCarYBannerUtils;
import com.baidu.navisdk.module.yellowtips.controller.BNYellowBannerTipsController;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerParams;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.navimageloader.BNDisplayImageOptions;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;

public class RouteCarYBannerNormalView extends RouteCarYBannerBaseView {
    private static final String TAG = RouteCarYBannerNormalView.class.getSimpleName();
    /**
     * Banner info copied from the model once in initData, so setView and its helpers read this
     * field rather than asking the model again.
     */
    private RouteCarYBannerInfo2 routeCarYBannerInfo;

    private TextView tipsContentTv = null;
    private ImageView tipsImageIv = null;
    private ImageView closeView = null;

    RouteCarYBannerNormalView(Activity activity, RouteCarYBannerParams bannerParams) {
        super(activity, bannerParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nsdk_layout_route_banner_yellow_normal_tips);
        initData();
        initView();
        setView();
    }

    private void initData() {
        routeCarYBannerInfo = routeCarYBannerModel.getRouteCarYBannerInfo();
    }

    private void initView() {

        // With no model or no banner info, every view field stays null, so setView returns early
        // and the bare layout shows with no listeners.
        if (routeCarYBannerModel == null ||
                routeCarYBannerModel.getRouteCarYBannerInfo() == null) {
            return;
        }
        tipsImageIv = (ImageView) findViewById(R.id.yellow_tips_iv);
        tipsContentTv = (TextView) findViewById(R.id.yellow_tips_tv);
        closeView = (ImageView) findViewById(R.id.yellow_tips_close_iv);

        // With no close view the button is removed from the layout (GONE), while
        // setCloseViewVisible only hides it (INVISIBLE) and keeps its space.
        if (routeCarYBannerModel.isHasCloseView()) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOutClickListener.onClick(RouteCarYBannerNormalView.this, 1,
                            routeCarYBannerModel);
                }
            });
        } else {
            closeView.setVisibility(View.GONE);
        }

        if (routeCarYBannerModel.isClickable()) {
            tipsContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOutClickListener.onClick(RouteCarYBannerNormalView.this, 2,
                            routeCarYBannerModel);
                }
            });
        } else {
            // A banner that is not clickable still gets a listener that only logs, so taps on the
            // text are consumed here and not passed on to parent views.
            tipsContentTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.e(TAG, "tipsContentTv --> onClick: null!!!");
                }
            });
        }
    }

    @Override
    public void setCloseViewVisible(boolean isVisible) {
        if (closeView == null) {
            return;
        }
        // INVISIBLE keeps the button's width, so the text does not reflow when the close button is
        // toggled.
        closeView.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setView() {
        // mMainView comes from the base class and the other three views from initView; if any of
        // them is missing, nothing is filled in.
        if (tipsContentTv == null || tipsImageIv == null || closeView == null || mMainView == null) {
            return;
        }
        LogUtil.e(TAG, "yaw banner,bg id=" + routeCarYBannerInfo.getBackGroundId());
        setTipsContentTv();
        setTipsImageIv();
        // One background id picks the title color, the close drawable and the banner background,
        // which keeps them matched.
        setCloseView(routeCarYBannerInfo.getBackGroundId());
        setYBannerView(routeCarYBannerInfo.getBackGroundId());
    }

    private void setTipsContentTv() {
        if (tipsContentTv == null) {
            return;
        }
        // The spliced title is parsed as HTML, so markup in it styles the text, which is then
        // drawn in fake bold and wrapped by UIUtils.setLineFeedText.
        String tipsContent = RouteCarYBannerUtils.spliceYellowBannerTitle(routeCarYBannerInfo);

        tipsContentTv.getPaint().setFakeBoldText(true);
        UIUtils.setLineFeedText(tipsContentTv, Html.fromHtml(tipsContent));
        tipsContentTv.setTextColor(BNStyleManager.getColor(getLocalYawTitleColor(routeCarYBannerInfo.getBackGroundId())));
    }

    private void setTipsImageIv() {
        if (tipsImageIv == null) {
            return;
        }

        String iconUrl = null;
        if (routeCarYBannerInfo.getTipType() == 7
                && CloudlConfigDataModel.getInstance().mCommonConfig != null
                && !TextUtils.isEmpty(CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowIconURL)) {
            //当tipType为7时，icon取云控下发的url
            iconUrl = CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowIconURL;
        }

        // Icon choice: a local icon uses the icon id directly as a drawable resource. Otherwise an
        // id of -1 hides the image, no cloud URL lets the controller load it by id, and a cloud
        // URL is fetched by BNImageLoader.
        if (routeCarYBannerInfo.isUseLocalIcon()) {
            tipsImageIv.setImageResource(routeCarYBannerInfo.getIconId());
        } else {
            int iconId = routeCarYBannerInfo.getIconId();
            if (iconId == -1) {
                tipsImageIv.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(iconUrl)) {
                    BNYellowBannerTipsController.getInstance().loadImage(tipsImageIv, iconId);
                } else {
                    // The icon id is mapped to a local drawable, used both while loading and on
                    // failure; if the mapping gives 0 or less, no options are passed and the URL
                    // loads without a placeholder.
                    int  iconSrcId = BNYellowBannerTipsController.getInstance().getIconDrawableId(iconId);
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "setTipsImageIv iconDrawableId: " + iconSrcId + ", iconId:" + iconId);
                    }
                    BNDisplayImageOptions imageOptions = null;
                    if (iconSrcId > 0) {
                        imageOptions = new BNDisplayImageOptions.Builder()
                                .showImageOnLoading(iconSrcId)
                                .showImageOnFail(iconSrcId)
                                .build();
                    }
                    BNImageLoader.getInstance().displayImage(
                            iconUrl,
                            tipsImageIv,
                            imageOptions);
                }
            }
        }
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
        return super.onStart();
    }

    @Override
    protected void onStop() {
        // Clearing the listeners set in initView means taps after stop no longer reach
        // mOutClickListener.
        if(closeView != null) {
            closeView.setOnClickListener(null);
        }
        if(tipsContentTv != null) {
            tipsContentTv.setOnClickListener(null);
        }
        super.onStop();
    }

    @Override
    protected void startHideAnimation() {

        ScaleAnimation scaleAnimation;
        // The x pivot is the right edge. Multi-line text shrinks toward the right middle, and one
        // line shrinks toward the bottom-right corner. For a 300x100 container the pivots are
        // (300,50) and (300,100).
        if (tipsContentTv != null && tipsContentTv.getLineCount() > 1) {
            scaleAnimation = new ScaleAnimation(
                    1, 0,
                    1, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            scaleAnimation = new ScaleAnimation(
                    1, 0,
                    1, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 1);
        }
        // Both axes go from full size to 0 over 500 ms.
        scaleAnimation.setDuration(500);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // hide(false) runs only if the container still exists when the scale ends.
                if (mContainerView != null) {
                    hide(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // With no container the animation never starts, so this path never calls hide.
        if (mContainerView != null) {
            mContainerView.startAnimation(scaleAnimation);
        }
    }

}
