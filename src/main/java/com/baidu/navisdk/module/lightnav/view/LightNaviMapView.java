/*
 * Builds and drives the map overlay panel for light navigation. It looks up the panel's controls,
 * sends their clicks to the presenter and applies presenter commands that switch the panel among
 * browse, operate and nearby-search layouts. Those commands also update the live-speed badge, the
 * road/bridge switch area, the interval-speed area and the scale bar. After each layout of the
 * bound root, the view registers itself with RGUIViewBoundManager, which reads addUiBound to learn
 * which visible controls cover the map. Interval-camera callbacks swap the live-speed badge for
 * the interval-speed holder. release tears down the animation, holders, the one-shot listener and
 * the presenter reference, so clicks must not reach onClick afterwards.
 */
package com.baidu.navisdk.module.lightnav.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.lightnav.contract.LightNaviMapPanelContract;
import com.baidu.navisdk.module.lightnav.controller.LightNaviIntervalCameraAnimHelper;
import com.baidu.navisdk.module.lightnav.utils.LightNaviSizeUtils;
import com.baidu.navisdk.ui.routeguide.mapmode.iview.IPictureProcessing;
import com.baidu.navisdk.ui.routeguide.model.RGUIViewBoundManager;
import com.baidu.navisdk.ui.widget.BNScaleLevelView;
import com.baidu.navisdk.ui.widget.BNUIBoundRelativeLayout;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

/**
 * Acts as click listener, as the presenter-facing map panel, as the animation listener of the
 * interval-speed holder, and as an IPictureProcessing source whose addUiBound reports the occupied
 * views.
 */
public class LightNaviMapView extends LightNaviBaseView implements View.OnClickListener, LightNaviMapPanelContract.MapPanelView, LightNaviIntervalSpeedViewHolder.AnimationListener, IPictureProcessing {

    private static final String TAG = "LightNaviMapView";

    // viewholders
    private LightNaviPuzzleViewHolder mPuzzleViewHolder;
    /**
     * Holder for the interval-speed area; its animation-end callback is what makes the live-speed
     * badge visible again.
     */
    private LightNaviIntervalSpeedViewHolder mIntervalSpeedViewHolder;

    // Scale Level
    private RelativeLayout mScaleLayout;
    private BNScaleLevelView mScaleLevelView;

    // 左侧面板

    private LinearLayout mPuzzleContainer;
    private ViewGroup mNearbySearchFilterContainer;
    private ViewGroup mNearbySearchFilterRootView;

    // 左侧下方面板
    private RelativeLayout mLeftCommonContainer;
    private RelativeLayout mLeftContainer;

    // 右侧面板
    private RelativeLayout mMapRightPanel;
    private View mLocationBtn;
    private RelativeLayout mLocationLayout;
    private View mRefreshBtn;
    private View mReportBtn;
    private View mRouteSortBtn;
    private View mToolBoxContainer;
    private View mToolBoxClosedContainer;
    private LinearLayout mNearbySearchCleanBtn;
    private ImageView mRouteSortIv;
    private TextView mRouteSortTv;
    private ImageView mRedPoint;

    // 实时车速
    private View mCurCarSpeedRootView;
    private TextView mCurCarSpeedView;
    private View mCurCarSpeedViewBackground;
    private TextView mCurCarSpeedViewTv;

    // 区间测速部分
    private View mIntervalSpeedRootView;


    /**
     * Created lazily on the first overspeed update and set back to null on cancel, so the next
     * overspeed builds a fresh animation.
     */
    private Animation mOverSpeedAnim;
    private View mCurCarOverspeedBackgroud;

    /**
     * Root height captured once by the first global-layout pass; it stays 0 until that pass runs.
     */
    private int mViewHeight;

    /**
     * Receives every button click; cleared by release.
     */
    private LightNaviMapPanelContract.MapPresenter mController;

    /**
     * initView dereferences mRootView immediately, so the base constructor has to have made it
     * available before init runs here.
     */
    public LightNaviMapView(Context ctx, LightNaviMapPanelContract.MapPresenter controller) {
        super(ctx);
        mController = controller;
        init(ctx);
    }

    @Override
    public void setPresenter(LightNaviMapPanelContract.MapPresenter controller) {
        mController = controller;
    }

    /**
     * Inflates the panel layout without a parent, so whoever calls this decides where the view is
     * attached.
     */
    @Override
    public View initRootView(Context context) {
        View v = JarUtils.inflate(context, R.layout.nsdk_layout_light_navi_map_panel, null);
        LogUtil.e(TAG, "initRootView  v=" + v);
        return v;
    }

    /**
     * The ctx argument is not used; all setup happens in initView.
     */
    public void init(Context ctx) {
        initView();
    }

    public void initView() {
        LogUtil.e(TAG, "initRootView  mRootView=" + mRootView);
        mNearbySearchCleanBtn = (LinearLayout) mRootView.findViewById(R.id.nearby_search_clear);
        mPuzzleContainer = (LinearLayout) mRootView.findViewById(R.id.road_bridge_switch_layout);

        // 左侧面板
        mLeftCommonContainer = (RelativeLayout) mRootView.findViewById(R.id.map_left_common_panel);
        mLeftContainer = (RelativeLayout) mRootView.findViewById(R.id.map_control_left_panel);
        mScaleLayout = (RelativeLayout) mRootView.findViewById(R.id.map_scale_level_layout);

        // 实时车速
        mCurCarSpeedRootView = mRootView.findViewById(R.id.speed_container);
        mCurCarSpeedView = (TextView) mRootView.findViewById(R.id.bnav_rg_cp_cur_car_speed);
        mCurCarSpeedViewBackground = mRootView.findViewById(R.id.bnav_rg_cp_car_speed_bg);
        mCurCarOverspeedBackgroud = mRootView.findViewById(R.id.bnav_rg_cp_cur_overspeed_anim_view);
        mCurCarSpeedViewTv = (TextView) mRootView.findViewById(R.id.bnav_rg_cp_cur_car_speed_tv);


        // 右侧面板
        mLocationBtn = mRootView.findViewById(R.id.location_btn);
        mLocationLayout = (RelativeLayout) mRootView.findViewById(R.id.location_layout);
        mRefreshBtn = mRootView.findViewById(R.id.bnav_rg_cp_replan);
        mReportBtn = mRootView.findViewById(R.id.ugc_report_layout);
        mRouteSortBtn = mRootView.findViewById(R.id.bnav_prefer_container);
        mRouteSortIv = (ImageView) mRootView.findViewById(R.id.bnav_rg_cp_route_sort_iv);
        mRouteSortTv = (TextView) mRootView.findViewById(R.id.prefer_tv);
        mToolBoxContainer = mRootView.findViewById(R.id.toolbox_outer_container);
        // The closed toolbox button is looked up inside the outer container, so foldToolBoxPanel
        // can show it while the browse and nearby-search states hide the whole outer container.
        mToolBoxClosedContainer = mToolBoxContainer.findViewById(R.id.toolbox_btn_container);
        mMapRightPanel = (RelativeLayout) mRootView.findViewById(R.id.map_control_right_panel);
        mRedPoint = (ImageView) mRootView.findViewById(R.id.yellow_banner_red_tool);

        // 区间测速
        mIntervalSpeedRootView = mRootView.findViewById(R.id.interval_speed_container);

        // init viewholders
        mPuzzleViewHolder = new LightNaviPuzzleViewHolder(mRootView);
        // Unlike the puzzle holder, which searches the whole root, this holder only sees the
        // interval-speed subtree.
        mIntervalSpeedViewHolder = new LightNaviIntervalSpeedViewHolder(mIntervalSpeedRootView);
        mIntervalSpeedViewHolder.setAnimationListener(this);

        // 缩放比例尺
        mScaleLevelView = new BNScaleLevelView();
        // The scale view binds to the panel view here; later updateScaleView calls are forwarded
        // to it.
        mScaleLevelView.initView(mContext, getView());

        // The red dot stays visible until the toolbox button is first tapped, because onClick
        // stores the flag that this check reads.
        if (BNSettingManager.isLightRedPointEverShown()) {
            mRedPoint.setVisibility(View.GONE);
        } else {
            mRedPoint.setVisibility(View.VISIBLE);
        }

        // 给按钮设置点击事件
        mLocationLayout.setOnClickListener(this);
        mRefreshBtn.setOnClickListener(this);
        mReportBtn.setOnClickListener(this);
        mRouteSortBtn.setOnClickListener(this);
        mToolBoxClosedContainer.setOnClickListener(this);
        mNearbySearchCleanBtn.setOnClickListener(this);


        // One-shot listener used only to record the root height after the first layout.
        ViewTreeObserver vto = mRootView.getViewTreeObserver();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 这样回调一次后就移除该listener的回调
                mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mViewHeight = mRootView.getHeight();
                LogUtil.e(TAG, "onGlobalLayout mViewHeight=" + mViewHeight);
            }
        };
        vto.addOnGlobalLayoutListener(onGlobalLayoutListener);


        // Starts with a multi-route layout, since any count other than 1 selects the multi-tab
        // height, until the presenter reports the real route count.
        updateLayoutOnRouteCountChange(3);

        ((BNUIBoundRelativeLayout) mRootView).setOnGlobalLayoutListener(mGlobalLayoutListener);

    }

    /**
     * Kept as a field so release can detach it if the first layout never happened.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView installs it. On each layout it adds this view to the bound manager and asks for the
     * bounds to be posted to the engine.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            RGUIViewBoundManager.getInstance().addView(LightNaviMapView.this).postToEngine(300);
        }
    };

    /**
     * Fills a fixed 10-slot array in which each index belongs to one control. A control that is
     * null or not shown leaves its slot null, so consumers must skip null entries. For example,
     * after enterBrowserState(false), slots 2, 4, 5, 6, 7 and 8 are null.
     */
    @Override
    public View[] addUiBound() {
        View[] views = new View[10];

        if (mCurCarSpeedRootView != null && mCurCarSpeedRootView.isShown()) {
            views[0] = mCurCarSpeedRootView;
        }

        if (mIntervalSpeedRootView != null && mIntervalSpeedRootView.isShown()) {
            views[1] = mIntervalSpeedRootView;
        }

        if (mRouteSortBtn != null && mRouteSortBtn.isShown()) {
            views[2] = mRouteSortBtn;
        }

        if (mPuzzleContainer != null && mPuzzleContainer.isShown()) {
            views[3] = mPuzzleContainer;
        }

        if (mToolBoxContainer != null && mToolBoxContainer.isShown()) {
            views[4] = mToolBoxContainer;
        }

        if (mNearbySearchCleanBtn != null && mNearbySearchCleanBtn.isShown()) {
            views[5] = mNearbySearchCleanBtn;
        }

        if (mMapRightPanel != null && mMapRightPanel.isShown()) {
            views[6] = mMapRightPanel;
        }

        if (mLocationLayout != null && mLocationLayout.isShown()) {
            views[7] = mLocationLayout;
        }

        if (mReportBtn != null && mReportBtn.isShown()) {
            views[8] = mReportBtn;
        }

        // This container is looked up lazily, so slot 9 stays empty until
        // getNearbySearchInnerContainer has been called.
        if (mNearbySearchFilterContainer != null && mNearbySearchFilterContainer.isShown()) {
            views[9] = mNearbySearchFilterContainer;
        }

        return views;
    }


    /**
     * Bottom padding is the route-tab height plus the bottom-bar height. A count of 1 picks the
     * single-tab height; 0, 3 or any other value picks the multi-tab one. For example, a 100px tab
     * and a 50px bar give 150px padding.
     */
    @Override
    public void updateLayoutOnRouteCountChange(int routeCount) {
        int routeTabHeight = routeCount == 1 ? mContext.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_bottom_single_tab_height) : mContext.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_bottom_tab_height);
        int bottomPadding = mContext.getResources().getDimensionPixelSize(R.dimen.nsdk_light_navi_bottom_bar_height);
        bottomPadding = routeTabHeight + bottomPadding;
        // The padding uses the overload taking null, while the map rectangle below uses the
        // no-argument overload.
        int topPadding = LightNaviSizeUtils.getRouteLineTopPadding(null);
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setMapMargin bottomPadding=" + bottomPadding + " ,topPadding=" + topPadding);
        }
        mRootView.setPadding(0, topPadding, 0, bottomPadding);
        mRootView.requestLayout();

        int top = LightNaviSizeUtils.getRouteLineTopPadding();
        int bottom = 0;
        // The screen height source depends on whether the navigation bar is shown: getHeightPixels
        // when it is, getAbsoluteHeight otherwise.
        if (ScreenUtil.getInstance().isNavibarShown()) {
            bottom = ScreenUtil.getInstance().getHeightPixels() - bottomPadding;
        } else {
            bottom = ScreenUtil.getInstance().getAbsoluteHeight() - bottomPadding;
        }
        // Extends the map area 6dp below the padding line. For example, a 1920px screen with 150px
        // padding at density 3 gives 1920 - 150 + 18 = 1788.
        bottom = bottom + ScreenUtil.getInstance().dip2px(6);
        int right = ScreenUtil.getInstance().getWidthPixels();
        int left = 0;

        // The map renders across the full screen width, between the top padding and the computed
        // bottom edge.
        BNMapController.getInstance().setMapShowScreenRect(left, top, right, bottom);
    }


    /**
     * Dispatches on view id to the presenter. The location layout, not the inner location button,
     * is what triggers onZoomToFullClick. An id that matches no branch is only logged.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.location_layout) {
            // 定位按钮
            mController.onZoomToFullClick();
        } else if (id == R.id.bnav_rg_cp_replan) {
            mController.onRefreshBtnClick();
        } else if (id == R.id.bnav_prefer_container) {
            // 偏好按钮
            mController.onRoutePreferBtnClick();
        } else if (id == R.id.ugc_report_layout) {
            // 报告按钮
            mController.onReportBtnClick();
        } else if (id == R.id.nearby_search_clear) {
            // 清除重搜按钮
            mController.onCleanNearbySearchBtnClick();
        } else if (id == R.id.toolbox_btn_container) {
            // Hides the dot and saves the flag on the first tap, so initView keeps the dot hidden
            // from then on.
            if (mRedPoint.getVisibility() == View.VISIBLE) {
                mRedPoint.setVisibility(View.GONE);
                BNSettingManager.setLightRedPointEverShown(true);
            }
            // Records user operation "4.7" before the presenter unfolds the toolbox.
            UserOPController.getInstance().add("4.7", null, null, null);
            mController.unfoldToolBoxPanel();
        } else {
            LogUtil.e(TAG, "nothing");
        }
    }

    @Override
    public void updateRouteSortView(String str) {
        if (mRouteSortTv != null) {
            mRouteSortTv.setText(str);
        }
    }

    /**
     * State 0 gives grey text and icon at 0.3 alpha. State 1 gives the same grey fully opaque. Any
     * other value gives the blue icon and blue text, fully opaque. Unlike updateRouteSortView,
     * this has no null check on the views.
     */
    @Override
    public void updateRouteSortAppearance(int state) {
        int color;
        int img;
        float alpha;
        float imgAlpha;
        if (state == 0) {
            color = Color.parseColor("#444444");
            img = R.drawable.nsdk_navi_route_sort;
            alpha = 0.3f;
            imgAlpha = 0.3f;
        } else if (state == 1) {
            color = Color.parseColor("#444444");
            img = R.drawable.nsdk_navi_route_sort;
            alpha = 1.0f;
            imgAlpha = 1.0f;
        } else {
            color = Color.parseColor("#3385ff");
            img = R.drawable.nsdk_navi_route_sort_blue;
            alpha = 1.0f;
            imgAlpha = 1.0f;
        }
        mRouteSortTv.setAlpha(alpha);
        mRouteSortIv.setAlpha(imgAlpha);
        mRouteSortTv.setTextColor(color);
        mRouteSortIv.setImageResource(img);
    }

    /**
     * Calls super first, then stops the pulse, releases and clears the bound manager, and releases
     * and nulls both holders. After that, the puzzle and interval methods become no-ops.
     */
    @Override
    public void release() {
        super.release();
        cancelCurCarOverSpeedAnim();
        RGUIViewBoundManager.getInstance().release();
        RGUIViewBoundManager.getInstance().clearUIViewBound();
        if (mIntervalSpeedViewHolder != null) {
            mIntervalSpeedViewHolder.release();
            mIntervalSpeedViewHolder = null;
        }

        if (mPuzzleViewHolder != null) {
            mPuzzleViewHolder.release();
            mPuzzleViewHolder = null;
        }
        // The one-shot height listener may still be pending if no layout has happened; detaching
        // it here keeps it from firing on a released view.
        if (mRootView != null && mRootView.getViewTreeObserver() != null && onGlobalLayoutListener != null) {
            mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
        }
        onGlobalLayoutListener = null;
        mController = null;
    }


    /**
     * Returns the container's current params, which callers change in place and reapply with
     * setLayoutParams. When none exist, it returns new wrap-content params pinned to the parent's
     * bottom-left. The cast assumes RelativeLayout params.
     */
    private RelativeLayout.LayoutParams getLiftCommonContainerLP() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mLeftCommonContainer.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        return layoutParams;
    }


    /**
     * Hides the operate controls and keeps the scale bar. The left common container gets one 57dp
     * slot when the sort button shows, and 0 height otherwise.
     */
    @Override
    public void enterBrowserState(boolean isShowSortBtn) {
        mRefreshBtn.setVisibility(View.GONE);
        mReportBtn.setVisibility(View.GONE);

        mLocationLayout.setVisibility(View.GONE);

        mToolBoxContainer.setVisibility(View.GONE);

        mMapRightPanel.setVisibility(View.GONE);
        mScaleLayout.setVisibility(View.VISIBLE);
        // The clean button is hidden twice, directly and through showNearbySearchCleanBtn(false);
        // both calls have the same effect.
        mNearbySearchCleanBtn.setVisibility(View.GONE);
        showNearbySearchCleanBtn(false);
        if (isShowSortBtn) {
            mRouteSortBtn.setVisibility(View.VISIBLE);
        } else {
            mRouteSortBtn.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = getLiftCommonContainerLP();
        int height = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_57dp);
        if (!isShowSortBtn) {
            height = 0;
        }
        layoutParams.height = height;
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "height = " + height);
        }
        mLeftCommonContainer.setLayoutParams(layoutParams);
    }

    /**
     * Shows every right-panel control first, then lets show decide the refresh button's
     * visibility, which overrides the earlier VISIBLE.
     */
    @Override
    public void enterOperateState(boolean show) {
        mRefreshBtn.setVisibility(View.VISIBLE);
        mReportBtn.setVisibility(View.VISIBLE);
        mLocationLayout.setVisibility(View.VISIBLE);

        mToolBoxContainer.setVisibility(View.VISIBLE);

        mMapRightPanel.setVisibility(View.VISIBLE);
        mScaleLayout.setVisibility(View.VISIBLE);
        mRouteSortBtn.setVisibility(View.VISIBLE);
        mNearbySearchCleanBtn.setVisibility(View.GONE);
        showNearbySearchCleanBtn(false);
        if (show) {
            mRefreshBtn.setVisibility(View.VISIBLE);
        } else {
            mRefreshBtn.setVisibility(View.GONE);
        }
        // Three 57dp slots stacked; at density 3 each is 171px, giving 513px.
        int height = JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_57dp)
                + JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_57dp)
                + JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_57dp);

        RelativeLayout.LayoutParams layoutParams = getLiftCommonContainerLP();
        layoutParams.height = height;
        mLeftCommonContainer.setLayoutParams(layoutParams);
    }

    /**
     * Leaves only the right panel and the clean button, and hides the scale bar. The left
     * container's height is not touched, so it keeps whatever the previous state set.
     */
    @Override
    public void enterNearbySearchState() {
        mRefreshBtn.setVisibility(View.GONE);
        mReportBtn.setVisibility(View.GONE);
        mLocationLayout.setVisibility(View.GONE);

        mToolBoxContainer.setVisibility(View.GONE);

        mMapRightPanel.setVisibility(View.VISIBLE);
        mRouteSortBtn.setVisibility(View.GONE);
        mScaleLayout.setVisibility(View.GONE);

        mNearbySearchCleanBtn.setVisibility(View.VISIBLE);

        mRootView.requestLayout();
    }

    /**
     * Shows or hides the nearby-search clean button from the flag.
     */
    private void showNearbySearchCleanBtn(boolean b) {
        if(b){
            mNearbySearchCleanBtn.setVisibility(View.VISIBLE);
        } else {
            mNearbySearchCleanBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Only shows the closed toolbox button. While its outer container is GONE the button is still
     * not shown, and addUiBound leaves slot 4 empty.
     */
    @Override
    public void foldToolBoxPanel() {
        mToolBoxClosedContainer.setVisibility(View.VISIBLE);
    }


    /*-----------------------------------当前车速---------------------------------------*/

    @Override
    public void updateCurCarSpeed(int speed, boolean isOverSpeed) {
        // Does nothing unless both speed text views exist. Both speed branches apply the same 28dp
        // size, so three-digit speeds keep the two-digit size.
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateCurCarSpeed, speed:" + speed + ",isOverSpeed:" + isOverSpeed);
            LogUtil.e(TAG, "updateCurCarSpeed, mCurCarSpeedView:" + mCurCarSpeedView);
            LogUtil.e(TAG, "updateCurCarSpeed, mCurCarSpeedViewTv:" + mCurCarSpeedViewTv);
        }

        if (mCurCarSpeedView != null && mCurCarSpeedViewTv != null) {
            mCurCarSpeedView.setText(String.valueOf(speed));
            if (speed >= 100) {
                mCurCarSpeedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.getInstance().getDp(mContext, R.dimen.navi_dimens_28dp));
            } else {
                mCurCarSpeedView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ScreenUtil.getInstance().getDp(mContext, R.dimen.navi_dimens_28dp));
            }

            // This runs on every update. The start call guards against restarting a running pulse,
            // and the cancel call returns the badge to its normal look.
            if (isOverSpeed) {
                mCurCarSpeedView.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_cl_link_b));
                mCurCarSpeedViewTv.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_cl_link_b));
                mCurCarSpeedViewBackground.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_rg_assist_over_speed));
                startCurCarOverSpeedAnim();
            } else {
                mCurCarSpeedView.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_cl_link_a));
                mCurCarSpeedViewTv.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_cl_link_a));
                mCurCarSpeedViewBackground.setBackgroundDrawable(JarUtils.getResources().getDrawable(R.drawable.nsdk_drawable_rg_assist_normal_speed));
                cancelCurCarOverSpeedAnim();
            }
        }
    }

    /**
     * Scales the overspeed background from 1.0 to 1.1 around its center over 500 ms, reversing and
     * repeating without end. It keeps pulsing until cancelCurCarOverSpeedAnim runs.
     */
    private void startCurCarOverSpeedAnim() {
        if (null == mCurCarOverspeedBackgroud) {
            return;
        }
        if (null == mOverSpeedAnim) {
            mOverSpeedAnim = new ScaleAnimation(1.0f, 1.1f,
                    1.0f, 1.1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            mOverSpeedAnim.setDuration(500);
            mOverSpeedAnim.setRepeatMode(Animation.REVERSE);
            mOverSpeedAnim.setRepeatCount(Animation.INFINITE);
        }
        // Repeated overspeed updates while the pulse is running return here, so the animation is
        // not restarted from its start.
        if (mOverSpeedAnim.hasStarted() && !mOverSpeedAnim.hasEnded()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "mOverSpeedAnim.hasStarted()&&!mOverSpeedAnim.hasEnded(),return!");
            }
            return;
        }
        mCurCarOverspeedBackgroud.startAnimation(mOverSpeedAnim);
    }

    /**
     * Does nothing if the background view is missing. Otherwise it cancels and drops the
     * animation, so the next start creates a new one instead of reusing one that has ended, then
     * clears the view's animation.
     */
    private void cancelCurCarOverSpeedAnim() {
        if (null == mCurCarOverspeedBackgroud) {
            return;
        }
        if (null != mOverSpeedAnim) {
            mOverSpeedAnim.cancel();
            mOverSpeedAnim = null;
        }
        mCurCarOverspeedBackgroud.clearAnimation();
    }

    /*-------------------------------------路桥拼接---------------------------------------*/

    @Override
    public void resetVisibility() {
        // All the road/bridge methods below do nothing once release has nulled the holder, and the
        // two getters return null then.
        if (mPuzzleViewHolder != null) {
            mPuzzleViewHolder.resetVisibility();
        }
    }

    @Override
    public void showMainRoad() {
        if (mPuzzleViewHolder != null) {
            mPuzzleViewHolder.showMainRoad();
        }
    }

    @Override
    public void showAuxiliaryRoad() {
        if (mPuzzleViewHolder != null) {
            mPuzzleViewHolder.showAuxiliaryRoad();
        }
    }

    @Override
    public void showOnBridge() {
        if (mPuzzleViewHolder != null) {
            mPuzzleViewHolder.showOnBridge();
        }
    }

    @Override
    public void showUnderBridge() {
        if (mPuzzleViewHolder != null) {
            mPuzzleViewHolder.showUnderBridge();
        }
    }

    @Override
    public View getRLMASwitchView() {
        if (mPuzzleViewHolder != null) {
            return mPuzzleViewHolder.getRLMASwitchView();
        }
        return null;
    }

    @Override
    public View getRLBridgeSwitchView() {
        if (mPuzzleViewHolder != null) {
            return mPuzzleViewHolder.getRLBridgeSwitchView();
        }
        return null;
    }

    /*-----------------------------------周边搜索相关-------------------------------------*/

    @Override
    public ViewGroup getNearbySearchOuterContainer() {
        // Looked up by id on the first call and cached for later calls.
        if (mNearbySearchFilterRootView == null) {
            mNearbySearchFilterRootView = (ViewGroup) mRootView.findViewById(R.id.nearby_search_filter_root_view);
        }
        return mNearbySearchFilterRootView;
    }

    @Override
    public ViewGroup getNearbySearchInnerContainer() {
        // Lazily cached like the outer container. Until this runs, addUiBound cannot report the
        // filter container.
        if (mNearbySearchFilterContainer == null) {
            mNearbySearchFilterContainer = (ViewGroup) mRootView.findViewById(R.id.nearby_search_filter_container);
        }
        return mNearbySearchFilterContainer;
    }

    /*---------------------------------------缩放比例尺-----------------------------------*/

    @Override
    public void updateScaleView(String distStr, int width) {
        // Passes the distance text and width straight to the scale view.
        if (mScaleLevelView != null) {
            mScaleLevelView.updateScaleView(distStr, width);
        }
    }

    /**
     * Swaps the live-speed badge for the interval-speed holder; the bundle is not read here.
     */
    @Override
    public void onIntervalCameraOutMapShow(Bundle bundle) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onIntervalCameraOutMapShow ->");
        }
        if (mCurCarSpeedRootView != null) {
            mCurCarSpeedRootView.setVisibility(View.GONE);
        }
        if (mIntervalSpeedViewHolder != null) {
            mIntervalSpeedViewHolder.setVisible(true);
        }
    }

    @Override
    public void onIntervalCameraOutMapUpdate(Bundle bundle) {
        // Hands the bundle to the holder, which renders it; nothing changes if the view was
        // released.
        if (mIntervalSpeedViewHolder != null) {
            mIntervalSpeedViewHolder.updateData(bundle);
        }
    }

    /**
     * Only hides the holder; the live-speed badge comes back only in onIntervalAnimationEnd, not
     * here.
     */
    @Override
    public void onIntervalCameraOutMapHide(Bundle bundle) {
        if (mIntervalSpeedViewHolder != null) {
            mIntervalSpeedViewHolder.setVisible(false);
        }
    }

    /**
     * Any mode and animation type restores the live-speed badge.
     */
    @Override
    public void onIntervalAnimationEnd(int mode, LightNaviIntervalCameraAnimHelper.AnimType type) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onIntervalAnimationEnd");
        }
        if (mCurCarSpeedRootView != null) {
            mCurCarSpeedRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isIntervalCameraVisible() {
        // Returns false once release has nulled the holder.
        return null != mIntervalSpeedViewHolder && mIntervalSpeedViewHolder.isIntervalCameraVisible();
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so this panel never handles the back press itself.
        return false;
    }


}
