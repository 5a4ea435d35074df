/*
 * Drives the light-navigation top bar, where one inflated layout holds five message areas: a
 * shared default title text, the faster-route text, the ylw text, the over-speed text and the
 * turn-guide panel. The presenter pushes content through the update methods and toggles areas
 * through the show methods. Every text update except the turn-guide one sets the text and then
 * calls LightNaviTopPanelController.adjustFuzzyTVSize on it. A show call with true leaves only its
 * own area visible among the five, while false hides only its own area. A tap on the back button
 * is passed to the presenter.
 */
package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.lightnav.contract.LightNaviTopPanelContract;
import com.baidu.navisdk.module.lightnav.controller.LightNaviTopPanelController;
import com.baidu.navisdk.module.lightnav.utils.LightNaviParams;
import com.baidu.navisdk.module.lightnav.utils.LightNaviSizeUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class LightNaviTopView extends LightNaviBaseView implements View.OnClickListener, LightNaviTopPanelContract.TopPanelView {
    /**
     * Set through setPresenter and set to null by release, so a back tap only reaches a presenter
     * between those two calls.
     */
    private LightNaviTopPanelContract.TopPresenter mController;
    private View mBackIv;
    /**
     * Shared by the default title, welcome, jam and limit messages, so whichever update ran last
     * decides its text.
     */
    private TextView mDefaltTitleTv;
    private View mCommonGuidePanel;
    private ImageView mNextTurnIV;
    private TextView mNextRoadNameTV;
    private TextView mNextRoadDisTV;
    private TextView mQuickRouteGuideInfoTV;
    private TextView mOverSpeedTV;
    private RelativeLayout mTopContentLayout;
    private TextView mYlwTv;

    public LightNaviTopView(Context context) {
        super(context);
        // init runs after super and initView reads mRootView and mContext, so the base constructor
        // must have set both before this point.
        init(context);
    }

    @Override
    public void setPresenter(LightNaviTopPanelContract.TopPresenter presenter) {
        this.mController = presenter;
    }

    @Override
    public View initRootView(Context context) {
        return JarUtils.inflate(context, R.layout.nsdk_layout_light_navi_top_panel, null);
    }

    private void initView() {
        mDefaltTitleTv = (TextView) mRootView.findViewById(R.id.default_title);
        mTopContentLayout = (RelativeLayout) mRootView.findViewById(R.id.top_content_layout);
        // Registering this listener makes the content area clickable, so taps on it are taken here
        // even though onClick acts only on top_back.
        mTopContentLayout.setOnClickListener(this);
        mYlwTv = (TextView) mRootView.findViewById(R.id.ylw_tip);
        //通用导航布局
        mCommonGuidePanel = mRootView.findViewById(R.id.simple_guide_convertview);
        mNextRoadDisTV = (TextView) mRootView.findViewById(R.id.bnav_lv_rg_next_dis);
        mNextRoadNameTV = (TextView) mRootView.findViewById(R.id.bnav_lv_rg_next_road_name);
        mNextTurnIV = (ImageView) mRootView.findViewById(R.id.bnav_lv_rg_next_turn);
        mQuickRouteGuideInfoTV = (TextView) mRootView.findViewById(R.id.top_content);
        mOverSpeedTV = (TextView) mRootView.findViewById(R.id.speed);
        mBackIv = (ImageView) mRootView.findViewById(R.id.top_back);
        mBackIv.setOnClickListener(this);

        // Fixes the content area height to the pixel value from LightNaviSizeUtils, replacing
        // whatever layout params the view had, with a full-width width.
        int topPanelHeight = LightNaviSizeUtils.getTopPanelHeightPx(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topPanelHeight);
        mTopContentLayout.setLayoutParams(lp);
    }

    public void init(Context context) {
        initView();
    }

    @Override
    public void showDefaultTitlePanel(boolean show) {
        // Shows the area first, then swaps in the title string resource; type 1 ignores the empty
        // string passed with it.
        showDefaultTv(show);
        updateDefaultTv("", 1);
    }

    @Override
    public void updateFasterRouteInfo(String info) {
        mQuickRouteGuideInfoTV.setText(info);
        LightNaviTopPanelController.adjustFuzzyTVSize(mQuickRouteGuideInfoTV, info);
    }

    @Override
    public void showFasterRoutePanel(boolean show) {
        LogUtil.e("topview", "showQuickRouteGuideInfoPanel show = " + show);
        if (show) {
            mQuickRouteGuideInfoTV.setVisibility(View.VISIBLE);
            mCommonGuidePanel.setVisibility(View.GONE);
            mOverSpeedTV.setVisibility(View.GONE);
            mDefaltTitleTv.setVisibility(View.GONE);
            mYlwTv.setVisibility(View.GONE);
        } else {
            mQuickRouteGuideInfoTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateYlwInfo(Spanned spannedUrttxt, String uRttxt) {
        if (spannedUrttxt != null) {
            mYlwTv.setText(spannedUrttxt);
        } else {
            mYlwTv.setText(uRttxt);
        }
        LightNaviTopPanelController.adjustFuzzyTVSize(mYlwTv, mYlwTv.getText().toString());
    }

    @Override
    public void showYlwPanel(boolean show) {
        if (show) {
            mYlwTv.setVisibility(View.VISIBLE);
            mQuickRouteGuideInfoTV.setVisibility(View.GONE);
            mOverSpeedTV.setVisibility(View.GONE);
            mDefaltTitleTv.setVisibility(View.GONE);
            mCommonGuidePanel.setVisibility(View.GONE);
        } else {
            mYlwTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateJamInfo(String jamInfo) {
        // Type 2 writes jamInfo into the shared title text as given; it does not change
        // visibility, which showJamPanel does.
        updateDefaultTv(jamInfo, 2);
    }

    @Override
    public void showJamPanel(boolean show) {
        // Only toggles visibility, so the text shown is whatever updateJamInfo, updateLimitInfo or
        // another default-title update set last.
        showDefaultTv(show);
    }

    @Override
    public void showWelComePanel(boolean show) {
        // The default guide string (type 0) is set before the area is made visible.
        updateDefaultTv("", 0);
        showDefaultTv(show);
    }

    @Override
    public View getDefaultTitlePanel() {
        return mDefaltTitleTv;
    }

    @Override
    public View getOverSpeedPanel() {
        return mOverSpeedTV;
    }

    @Override
    public View getCommonPanel() {
        return mCommonGuidePanel;
    }

    @Override
    public View getFasterRoutePanel() {
        return mQuickRouteGuideInfoTV;
    }

    @Override
    public View getYlwPanel() {
        return mYlwTv;
    }

    /**
     * Same view as getDefaultTitlePanel, since jam messages share the default title text.
     */
    @Override
    public View getJamPanel() {
        return mDefaltTitleTv;
    }

    @Override
    public void updateOverSpeedInfo(String speedInfo, boolean isOverSpeed) {
        // speedInfo must be non-null, since indexOf is called on it next; the plain text is set
        // first and is replaced by a colored copy only when a comma is found.
        mOverSpeedTV.setText(speedInfo);
        int index = 0;
        // A full-width comma is searched for first, then an ASCII one; a match at position 0
        // counts as not found, so index stays 0 and no color is applied.
        if (speedInfo.indexOf("，") > 0) {
            index = speedInfo.indexOf("，");
        } else if (speedInfo.indexOf(",") > 0) {
            index = speedInfo.indexOf(",");
        }
        if (index > 0) {
            // The first color is used when isOverSpeed is true, otherwise the second.
            int color = isOverSpeed ? Color.parseColor("#f44335") : Color.parseColor("#3385ff");
            SpannableStringBuilder builder = new SpannableStringBuilder(speedInfo);
            // Example: for a text that begins with the four-character prefix tested here, followed
            // by two digits and a full-width comma, startIndex is 2 and index is 6, so characters
            // 2 to 5 are colored; without that prefix the coloring starts at 0.
            int startIndex = speedInfo.startsWith("当前时速") ? 2 : 0;
            ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
            builder.setSpan(redSpan, startIndex, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mOverSpeedTV.setText(builder);
        }
        LightNaviTopPanelController.adjustFuzzyTVSize(mOverSpeedTV, mOverSpeedTV.getText().toString());
    }

    @Override
    public void showOverSpeedPanel(boolean show) {
        LogUtil.e("topview", "showOverSpeedView show = " + show);
        if (show) {
            mOverSpeedTV.setVisibility(View.VISIBLE);
            mCommonGuidePanel.setVisibility(View.GONE);
            mQuickRouteGuideInfoTV.setVisibility(View.GONE);
            mDefaltTitleTv.setVisibility(View.GONE);
            mYlwTv.setVisibility(View.GONE);
        } else {
            mOverSpeedTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCommonInfo(String disttohitatxt, Drawable drawable, String nextrdtxt) {
        mNextRoadNameTV.setText(nextrdtxt);
        // A null drawable keeps the previous turn icon, while both texts are still replaced.
        if (drawable != null) {
            mNextTurnIV.setImageDrawable(drawable);
        }
        mNextRoadDisTV.setText(disttohitatxt);
    }

    @Override
    public void showCommonPanel(boolean show) {
        LogUtil.e("topview", "showCommonGuideInfoPanel show = " + show);
        // Every other area is hidden before the guide panel is shown, so it ends up as the only
        // visible area.
        if (show) {
            mQuickRouteGuideInfoTV.setVisibility(View.GONE);
            mOverSpeedTV.setVisibility(View.GONE);
            mDefaltTitleTv.setVisibility(View.GONE);
            mYlwTv.setVisibility(View.GONE);
            mCommonGuidePanel.setVisibility(View.VISIBLE);
        } else {
            LogUtil.e("topview", "showCommonGuideInfoPanel GONE");
            mCommonGuidePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateLimitInfo(String info) {
        updateDefaultTv(info, 3);
    }

    @Override
    public void showLimitPanel(boolean show) {
        showDefaultTv(show);
    }

    /**
     * With show true, the target view is visible only when the current panel type equals the
     * target type and is hidden otherwise; with show false, it is hidden only when it is the
     * current one and is left alone otherwise.
     */
    private void showPanel(boolean show, LightNaviParams.TopPanelInfoType curShowPanel, LightNaviParams.TopPanelInfoType targetPanelInfo, View targetPanel) {
        if (show) {
            if (curShowPanel == targetPanelInfo) {
                targetPanel.setVisibility(View.VISIBLE);
            } else {
                targetPanel.setVisibility(View.GONE);
            }
        } else {
            if (curShowPanel == targetPanelInfo) {
                targetPanel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        // After this, onClick has no presenter to call for a back tap.
        mController = null;
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the back button reaches the presenter; taps on the content area end here with no
        // action.
        if (v.getId() == R.id.top_back) {
            mController.back();
        }
    }

    public boolean isGuideShowing() {
        // Counts only the over-speed, turn-guide and faster-route areas, so a visible default
        // title or ylw text gives false.
        return mOverSpeedTV.getVisibility() == View.VISIBLE
                || mCommonGuidePanel.getVisibility() == View.VISIBLE
                || mQuickRouteGuideInfoTV.getVisibility() == View.VISIBLE;
    }

    /**
     * Backs the default-title, welcome, jam and limit show methods, which all share this one text
     * view.
     */
    private void showDefaultTv(boolean show) {
        if (show) {
            mDefaltTitleTv.setVisibility(View.VISIBLE);
            mQuickRouteGuideInfoTV.setVisibility(View.GONE);
            mOverSpeedTV.setVisibility(View.GONE);
            mCommonGuidePanel.setVisibility(View.GONE);
            mYlwTv.setVisibility(View.GONE);
        } else {
            mDefaltTitleTv.setVisibility(View.GONE);
        }
    }

    private void updateDefaultTv(String info, int type) {
        // Types 3 and 2 show info as given, type 1 shows the title resource, and 0 or any other
        // value shows the default guide resource, so info is ignored unless the type is 2 or 3;
        // resizing reads the text back so it also covers the resource strings.
        if (type == 3) {
            mDefaltTitleTv.setText(info);
        } else if (type == 2) {
            mDefaltTitleTv.setText(info);
        } else if (type == 1) {
            mDefaltTitleTv.setText(R.string.nsdk_light_navi_title);
        } else {
            mDefaltTitleTv.setText(R.string.nask_light_navi_default_guide);
        }
        LightNaviTopPanelController.adjustFuzzyTVSize(mDefaltTitleTv, mDefaltTitleTv.getText().toString());
    }
}
