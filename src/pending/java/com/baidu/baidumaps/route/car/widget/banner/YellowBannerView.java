/*
 * Shows one car banner from its YellowBannerModel: onCreate inflates the layout, stores the info,
 * binds the text and close views, then styles them. The text is the info's title, parsed as HTML.
 * Traffic banners may get cloud-configured text in front of it, and quick-close banners get a hint
 * appended. The background drawable, close icon and text color are chosen from the info's
 * background code and the current day or night style; updateStyle runs that styling again. Clicks
 * go to the base view's clickListener with a WHAT_CLICK code. A connection listener is registered
 * while the banner is shown, and hides the close button when a connection arrives.
 */
package com.baidu.baidumaps.route.car.widget.banner;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.baidunavis.control.NaviLogger;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.yellowtips.controller.BNYellowBannerTipsController;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;

/**
 * 车联网黄条
 */
public class YellowBannerView extends YellowBannerBaseView{
    private static final String TAG = "g";

    public YellowBannerView(Context context,ViewGroup viewGroup,
            YellowBannerModel model) {
        super(context, viewGroup, model);
    }

    private YellowBannerInfo bannerInfo;
    private TextView tipsContentTv = null;
    private ImageView tipsImageIv = null;
    private ImageView closeView = null;

    /**
     * The order matters here. The layout must be set before initView looks up child views.
     * initData must fill bannerInfo before setView, which returns early while bannerInfo is null.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.lion_route_banner_yellow_tips);
        initData();
        initView();
        setView();
    }

    private void initData() {
        bannerInfo = model.getBannerInfo();
    }

    /**
     * Returns before any lookup when the model or its info is missing. Both views then stay null,
     * so setView does nothing as well.
     */
    private void initView() {
        if (model == null || model.getBannerInfo() == null) {
            return;
        }
        tipsContentTv = (TextView) findViewById(com.baidu.baidumaps.R.id.yellow_tips_tv);
        closeView = (ImageView) findViewById(com.baidu.baidumaps.R.id.yellow_tips_close_iv);
        // While the connection is available the close button is made invisible, not gone, so it
        // still takes up its layout space.
        if (LexusManager.getInstance().isConnectionAvailable()) {
            closeView.setVisibility(View.INVISIBLE);
        } else {
            closeView.setVisibility(View.VISIBLE);
        }
        // This listener is attached for every tip type, whatever the model's close-view flag says.
        // It reports WHAT_CLICK_CLOSE_BUTTON (1) through clickListener.
        closeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickListener.onBannerClick(YellowBannerView.this, YellowBannerContract.WHAT_CLICK_CLOSE_BUTTON);
            }
        });

        // Only clickable models get a tap listener on the text, which reports
        // WHAT_CLICK_YELLOW_BANNER (2).
        if (model.isClickable()) {
            tipsContentTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    clickListener.onBannerClick(YellowBannerView.this, YellowBannerContract.WHAT_CLICK_YELLOW_BANNER);
                }
            });
        }
    }

    private void setView() {
        // This check also covers the case where initView returned early, so styling never runs on
        // views that were not bound.
        if (tipsContentTv == null || closeView == null || mainView == null || bannerInfo == null) {
            return;
        }
        NaviLogger.logError(TAG, "yaw banner,bg id=" + bannerInfo.getBackGroundId());
        setTipsContentTv();
        setCloseView(bannerInfo.getBackGroundId());
        setYBannerView(bannerInfo.getBackGroundId());
    }

    private void setTipsContentTv() {
        if (tipsContentTv == null) {
            return;
        }
        String content = bannerInfo.getTitle();
        // 云端配置下发的文案
        if (bannerInfo.getTipType() == YellowBannerContract.YellowTipType.Avoid_Traffic) {
            if (CloudlConfigDataModel.getInstance().mCommonConfig != null
                    && !TextUtils.isEmpty(CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowText)) {
                content = CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowText + content;
            }
        }
        String contentStr = new String(content);
        NaviLogger.logError(TAG, "yaw banner,content = " + content);
        NaviLogger.logError(TAG, "yaw banner,contentStr = " + contentStr);
        // For quick-close banners a localized suffix is appended. The punctuation check runs on
        // the HTML-stripped text, so a trailing tag does not hide the final stop. For example, a
        // title ending in "。</font>" strips to text ending in "。", and no extra full stop is
        // added.
        if (RouteCarTipHelper.isQuickCloseCategory(bannerInfo)) {
            String tmp = Html.fromHtml(contentStr).toString();
            String appendContent = BaiduNaviApplication.getInstance()
                    .getString(com.baidu.baidumaps.R.string.nsdk_string_yaw_quick_close_suffix);
            if (!tmp.endsWith("。") && !tmp.endsWith(".")) {
                appendContent = "。" + appendContent;
            }

            // 如果有字体颜色标签，补充的文案需要加在颜色结束标签前
            if (contentStr.contains("</font>")) {
                // The suffix goes before the last </font> only.
                int lastFontEnd = contentStr.lastIndexOf("</font>");
                // Inserting before the last closing font tag keeps the suffix inside the colored
                // span. For example, "<font color=x>Road closed</font>" becomes "<font
                // color=x>Road closed。suffix</font>".
                contentStr = contentStr.substring(0, lastFontEnd) + appendContent + contentStr.substring(lastFontEnd);
            } else {
                contentStr += appendContent;
            }
            NaviLogger.logError(TAG, "yaw banner,quick close content = " + contentStr);
        }
        // The HTML is parsed, then turned back into a plain String by the concatenation, so the
        // text view receives the text without spans.
        tipsContentTv.setText("" + Html.fromHtml(contentStr));
        tipsContentTv.setTextColor(getLocalYawTitleColor(bannerInfo.getBackGroundId()));
    }

    /**
     * Returns at once while tipsImageIv is null. An icon id of -1 hides the icon. Otherwise a
     * cloud icon URL for traffic banners is used before loading by icon id.
     */
    private void setTipsImageIv() {
        if (tipsImageIv == null) {
            return;
        }
        String iconUrl = null;
        // 云端配置下发的icon
        if (bannerInfo.getTipType() == YellowBannerContract.YellowTipType.Avoid_Traffic) {
            if (CloudlConfigDataModel.getInstance().mCommonConfig != null
                    && !TextUtils.isEmpty(CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowIconURL)) {
                iconUrl = CloudlConfigDataModel.getInstance().mCommonConfig.mCastrolYellowIconURL;
            }
        }
        if (bannerInfo.getIconId() == -1) {
            tipsImageIv.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(iconUrl)) {
                BNYellowBannerTipsController.getInstance().loadImage(tipsImageIv, bannerInfo.getIconId());
            } else {
                BNImageLoader.getInstance().displayImage(iconUrl, tipsImageIv);
            }
        }
    }

    /**
     * 设置关闭按钮
     * @param mBackGroundId 背景id
     */
    private void setCloseView(int mBackGroundId){
        if(closeView == null) {
            return;
        }
        closeView.setImageResource(getCloseDrawableId(mBackGroundId));
    }

    /**
     * 设置黄条背景
     * @param mBackGroundId 背景id
     */
    private void setYBannerView(int mBackGroundId){
        if(mainView == null) {
            return;
        }
        mainView.setBackgroundResource(getBgDrawableId(mBackGroundId));
    }


    /**
     * 根据bgId得到关闭按钮
     */
    public int getCloseDrawableId(int bgId) {
        // Code 2 always gets the red close icon. Code 0 and every other code follow the current
        // style, day icon in day style and night icon otherwise. For example, WHITE_BACKGROUND (1)
        // at night yields the night icon.
        int res = R.drawable.icon_yellow_tips_close_night;
        if (bgId == YellowBannerContract.YELLOW_BACKGROUND) {
            res = BNStyleManager.getRealDayStyle() ? R.drawable.icon_yellow_tips_close :
                    R.drawable.icon_yellow_tips_close_night;
        }else if(bgId == YellowBannerContract.RED_BACKGROUND){
            res = R.drawable.icon_yellow_tips_red_close;
        }else{
            res = BNStyleManager.getRealDayStyle() ? R.drawable.icon_yellow_tips_close : R.drawable.icon_yellow_tips_close_night;
        }
        return res;
    }

    /**
     * 根据bgId得到黄条背景
     */
    public int getBgDrawableId(int bgId) {
        // Makes the same three-way choice as the close icon: code 2 is fixed to red, and every
        // other code follows the day or night style.
        int res = R.drawable.bg_yellow_tips_night;
        if (bgId == YellowBannerContract.YELLOW_BACKGROUND) {
            res = BNStyleManager.getRealDayStyle() ? R.drawable.bg_yellow_tips_white : R.drawable.bg_yellow_tips_night;
        }else if(bgId == YellowBannerContract.RED_BACKGROUND){
            res = R.drawable.bg_yellow_tips_red;
        }else{
            res = BNStyleManager.getRealDayStyle() ? R.drawable.bg_yellow_tips_white : R.drawable.bg_yellow_tips_night;
        }
        return res;
    }

    /**
     * 根据bgId得到黄条文字颜色
     */
    public int getLocalYawTitleColor(int bgId) {
        // A red background always gets white text. Every other code uses the day color in day
        // style and white at night.
        int titleColor = 0xff333c4f;
        if (bgId == YellowBannerContract.YELLOW_BACKGROUND) {
            titleColor = BNStyleManager.getRealDayStyle() ? 0xff333c4f : 0xffffffff;
        }else if(bgId == YellowBannerContract.RED_BACKGROUND){
            titleColor = 0xffffffff;
        }else{
            titleColor = BNStyleManager.getRealDayStyle() ? 0xff333c4f : 0xffffffff;
        }
        return titleColor;
    }

    @Override
    public void updateStyle() {
        // Recomputes the text, close icon and background, so a day/night change takes effect
        // without recreating the view.
        setView();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void startShowAnimation() {

    }

    @Override
    protected void startHideAnimation() {
        ScaleAnimation sa = null;
        // Text that wraps to several lines shrinks toward the right edge at mid-height.
        // Single-line text, or an unbound text view, shrinks toward the bottom-right corner.
        if (tipsContentTv != null && (tipsContentTv == null || tipsContentTv.getLineCount() > 1)) {
            sa = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            sa = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        }

        // When the 500 ms animation ends, hide(false) is called, but only if mainView still
        // exists.
        sa.setDuration(500);
        sa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mainView != null) {
                    hide(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (mainView != null) {
            mainView.startAnimation(sa);
        }
    }

    /**
     * Only the connect event acts: it makes the close button invisible, matching the check in
     * initView. A disconnect does not show the button again.
     */
    LexusManager.LexusConnectListener mLexusConnectListener = new LexusManager.LexusConnectListener() {
        @Override
        public void onLexusConnected() {
            if (closeView != null) {
                closeView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onLexusDisConnect() {

        }
    };

    @Override
    public void notifyShowView() {
        LogUtil2.debug(TAG, "1-notifyShowView");
        // Registering on show and removing on both hide and dismiss ties the listener to the
        // period the banner is visible.
        LexusManager.getInstance().addConnectListener(mLexusConnectListener);
    }

    @Override
    public void notifyHideView() {
        LogUtil2.debug(TAG, "1-notifyHideView");
        LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
    }

    @Override
    public void notifyDismissView() {
        LogUtil2.debug(TAG, "1-notifyDismissView");
        LexusManager.getInstance().removeConnectListener(mLexusConnectListener);
    }

}
