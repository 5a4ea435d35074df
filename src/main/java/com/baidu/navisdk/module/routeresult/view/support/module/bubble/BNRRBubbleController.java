/*
 * Picks and shows one hint bubble on the route result page and hides it again when the page
 * reloads, yaws, hides or is destroyed. enterState drives it: a partial success calls showBubble,
 * which tries the candidate bubbles in a fixed priority order and stops as soon as one sets
 * isShowingBubble. A candidate checks its own conditions and its persisted "already shown" flag in
 * BNSettingManager, then inflates a TextView. It fetches an anchor view through the view API and
 * registers a one-shot global layout listener. That listener places the bubble in the shared
 * FrameLayout next to the anchor, using window coordinates. It then starts an auto-hide timer and
 * records the bubble type. hideBubble clears every shared field, so any pending listener sees
 * nulls and gives up.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.bubble;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.module.diyspeak.BNDiySpeakSettingManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routepreference.RGRouteSortController;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleModel;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.yellowtips.RouteCarYBannerUtils;
import com.baidu.navisdk.module.yellowtips.model.RouteCarYBannerModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import java.util.Arrays;

/**
 * 路线详情页
 * 路线气泡
 */
public class BNRRBubbleController extends BNRRAbsModuleController{

    /**
     * 不同气泡类型
     */
    private interface BubbleType {

        /**
         * Value of mCurrentBubbleType when nothing is placed. hideBubble resets the field to it,
         * and hidePreferBubbleIfShow is the only reader that compares the field against these
         * constants.
         */
        int NONE = -1;


        /**
         * 转到在线
         */
        int TO_OFFLINE = 0;

        /**
         * 规避拥堵
         */
        int CANCEL_AVOID_JAM = 1;

        /**
         * 本地引导（车辆限行）
         */
        int LOCAL_GUIDE = 2;

        /**
         * 驾驶习惯
         */
        int DRIVING_HABIT = 3;

        /**
         * 节省金额
         */
        int LESS_CHARGE = 4;

        /**
         * 不走高速
         */
        int NO_HIGH_WAY = 5;

        /**
         * 轻导航
         */
        int GOTO_LIGHT_NAV = 6;

        /**
         * 报读内容
         */
        int BROADCAST_CONTENT = 7;

        /**
         * 收藏路线气泡（点击添加收藏）
         */
        int FAVORITE_ROUTE = 8;

        /**
         * 取消收藏气泡
         */
        int CANCEL_FAVORITE = 9;


        /**
         * 天气引导气泡提示
         */
        int WEATHER_GUIDE = 10;

        /**
         * 未来出行气泡
         */
        int FUTURE_TRIP = 11;
    }

    /**
     * 小型气泡默认展示时长，单位为毫秒
     */
    private static final int LOCAL_BUBBLE_AUTO_HIDE_TIME = 10 * 1000;

    /**
     * 气泡默认展示时长，单位为毫秒
     */
    private static final int AUTO_HIDE_DEFAULT_TIME = 5 * 1000;

    /**
     * Bubble container taken from the SUB_BUBBLE module params by initRootView. hideBubble sets it
     * to null, so the next bubble fetches the container again instead of reusing a stale
     * reference.
     */
    private FrameLayout mBubbleRootView;

    /**
     * Anchor of the left-side preference bubbles, set by showPreferBubble. It is cleared in
     * hideBubble so that a pending layout listener finds it null and drops the bubble.
     */
    private View mPreferButton;
    /**
     * Bubble currently pending or on screen. Layout listeners check it for null, and some also
     * compare it to their own captured copy, to learn whether hideBubble or a newer bubble has
     * replaced it.
     */
    private TextView mBubbleTv;

    /**
     * Becomes true as soon as a candidate registers its layout listener, before the bubble is
     * actually placed. Every show method and showBubble check it first, so one committed candidate
     * blocks all the others. Only hideBubble or a listener's failure branch sets it back to false.
     */
    private boolean isShowingBubble = false;
    /**
     * Counts the partial-success entries that reach showBubble. It is incremented before
     * showBubble runs, so on the third such entry it equals 3 and the driving-habit bubble becomes
     * eligible. onDestroy resets it.
     */
    private int showHabitCalRouteSuccessTimes = 0;
    private static final int SHOW_HABIT_CAL_ROUTE_SUCCESS_TIMES = 3;
    /**
     * In-memory only, unlike the other "shown" flags, which are persisted through
     * BNSettingManager. The driving-habit bubble can therefore appear again after onDestroy resets
     * this flag.
     */
    private boolean isShowedDrivingHabitBubble = false;

    /**
     * Set only inside a layout listener once a bubble is really placed. It stays NONE while a
     * bubble is merely pending.
     */
    private int mCurrentBubbleType = BubbleType.NONE;

    /**
     * A single task object is reused for every auto-hide. startAutoHide cancels it before it
     * submits it again, so at most one delayed hide is pending. execute calls hideBubble, and its
     * return value is null.
     */
    private BNWorkerNormalTask<String, String> mAutoHideRunnable = new BNWorkerNormalTask<String, String>("BNRRBubbleController-autoHideTask", null) {
        @Override
        protected String execute() {
            hideBubble();
            return null;
        }
    };

    public BNRRBubbleController(ViewContext viewContext, BNRRModule module) {
        super(viewContext, module);
    }

    /**
     * The bubble module has no model object, so this returns null.
     */
    @Override
    public IBNRRModuleModel getModel() {
        return null;
    }

    /**
     * Only PART_SUCCESS triggers bubbles, and only when a view context exists and the page is not
     * being shown on return from navigation. LOADING and YAWING hide any bubble so that it does
     * not point at views that are about to change. Every other state leaves the bubble untouched.
     */
    @Override
    public void enterState(PageType pageType, PageState state) {
        if(state == PageState.PART_SUCCESS && null != mViewContext && !mViewContext.isBackFromNav()){
            // isShowBubble always returns true, so this guard never stops the flow.
            if(!isShowBubble()){
                return;
            }
            // Counted before showBubble, so the driving-habit check sees the current load
            // included.
            showHabitCalRouteSuccessTimes++;
            showBubble();
        } else if(state == PageState.LOADING || state == PageState.YAWING)
        {
            hideBubble();
        }


    }

    /**
     * Lazily resolves the container and casts containerView to FrameLayout, so the module params
     * must supply a FrameLayout. On success it empties the container and makes it visible, so each
     * new bubble starts alone in it. It returns false only when no params exist and no container
     * was cached.
     */
    private boolean initRootView(){
        if(null == mBubbleRootView){
            BaseModuleParams  params = getParams(SubModule.SUB_BUBBLE);
            if(null != params){
                mBubbleRootView = (FrameLayout) params.containerView;
            } else {
                LogUtil.e(TAG, "BNRRBubbleController initRootView failed");
            }
        }
        if(null != mBubbleRootView){
            // Clears out any bubble left from an earlier attempt before a new one is added.
            mBubbleRootView.removeAllViews();
            mBubbleRootView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;

    }
    /**
     * 展示气泡提示
     * 需要按照一定顺序展示
     */
    private void showBubble(){


        // 如果已经展开不显示气泡
        if(isShowingBubble){
            // A bubble that is already pending or shown is never replaced by this path.
            return;
        }
        // 流出唤起详情页，气泡不处理
        if(mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
            return;
        }

        // Runs first because it does not depend on the route being online.
        showLocalGuideBubble();

        if (isShowingBubble) {
            return;
        }
        showToOfflineBubble();
        if (isShowingBubble) {
            return;
        }
        // 算离线路线不展示如下气泡
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            return;
        }

        showFutureTripBubble();
        if (isShowingBubble) {
            return;
        }

        // 如果显示天气引导，则本次气泡不显示
        showWeatherGuideBubble();
        if (isShowingBubble) {
            return;
        }

        showAvoidJamBubble();
        if (isShowingBubble) {
            return;
        }
        showCancelFavoriteBubble();
        if (isShowingBubble) {
            return;
        }
        showFavoriteBubble();
        if (isShowingBubble) {
            return;
        }
        showDrivingHabitBubble();
        if (isShowingBubble) {
            return;
        }
        showLessChargeBubble();
        if (isShowingBubble) {
            return;
        }
        // Last candidate. Its result is not checked, because nothing follows it.
        showNoHighWayBubble();
    }

    /**
     * Cancels the timer first, so that a queued hide cannot run later against a new bubble. It
     * then detaches and nulls the bubble, container and anchor references, and resets the flag and
     * the type. Pending layout listeners test these fields, so after this call they stop instead
     * of placing a bubble.
     */
    private void hideBubble(){
        cancelAutoHide();
        if(null != mBubbleTv) {
            mBubbleTv.setVisibility(View.GONE);
            mBubbleTv = null;
        }
        if(null != mBubbleRootView) {
            mBubbleRootView.removeAllViews();
            mBubbleRootView.setVisibility(View.GONE);
            // Nulling the container makes initRootView fetch it again from the module params on
            // the next attempt.
            mBubbleRootView = null;
        }
        // A pending showPreferBubble listener checks this field first and aborts when it is null.
        mPreferButton = null;

        isShowingBubble = false;
        mCurrentBubbleType = BubbleType.NONE;
    }

    /**
     * 本地引导气泡
     */
    private void showLocalGuideBubble(){
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showLocalGuideBubble isShowingBubble: " + isShowingBubble);
        }
        if (isShowingBubble) {
            return;
        }

        // 获取YBanner数据对象
        RouteCarYBannerModel yBannerModel = null;
        if(null != mViewContext){
            yBannerModel = mViewContext.getYBannerDataForBubble();
        }

        if (yBannerModel != null && yBannerModel.getRouteCarYBannerInfo() != null
                && isVehicleLimitExplored()) {
            String title = yBannerModel.getRouteCarYBannerInfo().getTitle();

            int ybannerType = yBannerModel.getTipType();
            // For banner tip type 4 the banner title is replaced by a fixed string resource. Every
            // other type keeps its own title.
            if(ybannerType == 4) {
                title = BNStyleManager.getString(R.string.nsdk_string_yaw_quick_close_suffix);
            }
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "showLocalGuideBubble title: " + title);
            }
            // An empty title stops here, before the container is cleared or anything is inflated.
            if (TextUtils.isEmpty(title)) {
                return;
            }


            // Final copy so that the click listener created later can report the banner type.
            final int yBannerType = ybannerType;
            if (!initRootView()) {
                return;
            }

            // The title is parsed as HTML, so markup in the banner title is rendered as spans
            // instead of shown as raw text.
            mBubbleTv = loadBubbleTextView(R.layout.nsdk_layout_route_result_right_bubble, Html.fromHtml(title));
            if(null == mBubbleTv){
                return;
            }

            // Returns the first visible toolbox slot whose tag equals "vehicle_limit", or null
            // when neither slot matches.
            final View toolsView = getLocationToolboxView("vehicle_limit");
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "showLocalGuideBubble --> toolsView = " + toolsView);
            }

            if (toolsView == null) {
                return;
            }

            // Set here rather than in the listener so that showBubble stops trying lower-priority
            // bubbles right away. If the listener's check fails, it unregisters and resets this
            // flag when its own bubble is still the current one.
            final TextView bubbleTv = mBubbleTv;
            isShowingBubble = true;
            toolsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                @SuppressWarnings("deprecation")
                public void onGlobalLayout() {
                    // Placement needs a finished layout, because getLocationInWindow and getHeight
                    // return stale or zero values before one. The listener removes itself on its
                    // first pass and places the bubble only when the anchor is visible and its own
                    // bubble and the container still exist.
                    if (toolsView != null
                            && toolsView.getVisibility() == View.VISIBLE
                            && mBubbleTv != null
                            && mBubbleTv == bubbleTv
                            && mBubbleRootView != null) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            toolsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            toolsView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        // Replaces the generic hide-on-click listener set in loadBubbleTextView. A
                        // click here also reports the banner type to the view context.
                        mBubbleTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideBubble();
                                if (mViewContext != null) {
                                    mViewContext.setBubbleClicked(yBannerType);
                                }
                            }
                        });
                        // Window coordinates are used directly as margins inside the FrameLayout.
                        // The result is correct only when the container's top-left corner
                        // coincides with the window origin.
                        int[] location = new int[2];
                        toolsView.getLocationInWindow(location);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                toolsView.getHeight());
                        int bubbleWidth = calcBubbleWidth(mBubbleTv);
                        // The width is capped at 300dp. Example: with the anchor at x=900, a
                        // measured width of 500 px, a cap of 600 px and 5dp = 10 px, leftMargin is
                        // 900 - 500 - 10 = 390, so the bubble ends 10 px left of the anchor.
                        int realBubbleWidth = Math.min(bubbleWidth,
                                JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_300dp));
                        // 气泡放在按钮左侧
                        params.leftMargin = location[0]
                                - realBubbleWidth
                                - JarUtils.getResources().getDimensionPixelSize(
                                R.dimen.navi_dimens_5dp);
                        // Top edge and height match the anchor's, so the bubble sits level with
                        // it.
                        params.topMargin = location[1];
                        // addView throws if the TextView already has a parent, so it is detached
                        // first.
                        removeBubbleParentView();
                        mBubbleRootView.addView(mBubbleTv, params);
                        mBubbleRootView.setVisibility(View.VISIBLE);
                        // This bubble stays for the longer 10 s before it hides automatically.
                        startAutoHide(LOCAL_BUBBLE_AUTO_HIDE_TIME);
                        mCurrentBubbleType = BubbleType.LOCAL_GUIDE;
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            toolsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            toolsView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        if (mBubbleTv == bubbleTv) {
                            isShowingBubble = false;
                        }
                    }
                }
            });

        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "showLocalGuideBubble yBannerModel: " + (yBannerModel == null ? "null" : yBannerModel.toString()));
            }
        }
    }

    /**
     * 规避拥堵气泡提示
     */
    private void showAvoidJamBubble(){
        if(isShowingBubble){
            return;
        }
        if(null == mViewContext){
            return;
        }
        if(!mViewContext.isAvoidJam()){
            return;
        }
        if (!initRootView()) {
            return;
        }

        if (isWouldShowGuideView()) {
            return;
        }

        // The persisted flag is set inside the listener, so an attempt whose listener never places
        // the bubble leaves it eligible for the next load.
        if (BNSettingManager.isShowRouteResultAvoidJamBubble()) {
            return;
        }
        mBubbleTv = loadBubbleTextView(R.layout.nsdk_layout_route_result_right_bubble, BNStyleManager.getString(R.string.nsdk_route_result_bubble_avoid_jam));
        if(null == mBubbleTv){
            return;
        }
        // The anchor comes from the view API. If that view is not available, the bubble is
        // abandoned.
        final View refreshButton = getView(131092);
        // 如果路线智能刷新按钮不显示，就不显示气泡
        if(null == refreshButton){
            return;
        }

        // Captured so that the listener can tell whether mBubbleTv still holds this bubble or a
        // different one.
        final TextView bubbleTv = mBubbleTv;
        isShowingBubble = true;
        refreshButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {

                // Unlike the local-guide bubble, anchor visibility is not checked here. Only the
                // identity of the bubble and the existence of the container are checked.
                if(null != mBubbleTv && mBubbleTv == bubbleTv && null != mBubbleRootView) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        refreshButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        refreshButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    mBubbleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideBubble();
                        }
                    });
                    int[] location = new int[2];
                    refreshButton.getLocationInWindow(location);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            refreshButton.getHeight());
                    int bubbleWidth = calcBubbleWidth(mBubbleTv);
                    int realBubbleWidth = Math.min(bubbleWidth,
                            JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_300dp));
                    // 气泡放在按钮左侧
                    params.leftMargin = location[0]
                            - realBubbleWidth
                            - JarUtils.getResources().getDimensionPixelSize(
                            R.dimen.navi_dimens_5dp);
                    params.topMargin = location[1];
                    removeBubbleParentView();
                    mBubbleRootView.addView(mBubbleTv, params);
                    mBubbleRootView.setVisibility(View.VISIBLE);
                    startAutoHide(AUTO_HIDE_DEFAULT_TIME);
                    // Marks the bubble as shown permanently, only now that it is actually on
                    // screen.
                    BNSettingManager.setShowRouteResultAvoidJamBubble();
                    mCurrentBubbleType = BubbleType.CANCEL_AVOID_JAM;
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        refreshButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        refreshButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    if (mBubbleTv == bubbleTv) {
                        isShowingBubble = false;
                    }
                }
            }
        });
    }

    /**
     * 取消收藏路线气泡提示
     */
    private void showCancelFavoriteBubble(){
        if(isShowingBubble){
            return;
        }
        if(null == mViewContext){
            return;
        }
        if(!mViewContext.isFavoriteCalcRoute()){
            return;
        }
        if (!initRootView()) {
            return;
        }

        if (isWouldShowGuideView()) {
            return;
        }

        if (BNSettingManager.isShowRouteResultCancelFavoriteBubble()) {
            return;
        }
        mBubbleTv = loadBubbleTextView(R.layout.nsdk_layout_route_result_right_bubble, BNStyleManager.getString(R.string.nsdk_route_result_bubble_cancel_favorite));
        if(null == mBubbleTv){
            return;
        }
        final View refreshButton = getView(131092);
        // 如果路线智能刷新按钮不显示，就不显示气泡
        if(null == refreshButton){
            return;
        }

        // This listener checks only that some bubble and a container exist. It does not compare
        // mBubbleTv against a captured copy.
        isShowingBubble = true;
        refreshButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {

                if(null != mBubbleTv && null != mBubbleRootView) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        refreshButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        refreshButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    mBubbleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideBubble();
                        }
                    });
                    int[] location = new int[2];
                    refreshButton.getLocationInWindow(location);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            refreshButton.getHeight());
                    int bubbleWidth = calcBubbleWidth(mBubbleTv);
                    int realBubbleWidth = Math.min(bubbleWidth,
                            JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_300dp));
                    // 气泡放在按钮左侧
                    params.leftMargin = location[0]
                            - realBubbleWidth
                            - JarUtils.getResources().getDimensionPixelSize(
                            R.dimen.navi_dimens_5dp);
                    params.topMargin = location[1];
                    removeBubbleParentView();
                    mBubbleRootView.addView(mBubbleTv, params);
                    mBubbleRootView.setVisibility(View.VISIBLE);
                    startAutoHide(AUTO_HIDE_DEFAULT_TIME);
                    // The persisted flag is written only after placement, matching the avoid-jam
                    // bubble.
                    BNSettingManager.setShowRouteResultCancelFavoriteBubble();
                    mCurrentBubbleType = BubbleType.CANCEL_FAVORITE;
                }else {
                    // Releasing the flag lets a later showBubble call try candidates again.
                    isShowingBubble = false;
                }
            }
        });
    }

    /**
     * 收藏路线气点提示
     */
    private void showFavoriteBubble(){
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showFavoriteBubble isShowingBubble: " + isShowingBubble);
        }
        if (isShowingBubble) {
            return;
        }

        // 算离线路线不展示收藏气泡
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            return;
        }

        if (isWouldShowGuideView()) {
            return;
        }


        // Banner data pending for notify takes precedence, so the favorite bubble stays hidden
        // while any such data is present.
        if (mViewContext != null
            && mViewContext.getRouteCarYBannerDataManager() != null
            && mViewContext.getRouteCarYBannerDataManager().getYBannerModelForNotify() != null){
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "showFavoriteBubble --> notify data is not null, return!!!");
            }
            return;
        }

        if(BNSettingManager.isShowRouteResultFavoriteBubble()) {
            return;
        }
        // 如果没有探过收藏路线，则不展示气泡
        if(!isFavoriteRouteExplored()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "showFavoriteBubble isFavoriteRouteExplored = false");
            }
            return;
        }
        if (!initRootView()) {
            return;
        }

        // Uses the overload that takes a resource ID, which resolves the string through JarUtils
        // resources.
        mBubbleTv = loadBubbleTextView(R.layout.nsdk_layout_route_result_right_bubble, R.string.nsdk_string_favorite_bubble_tip);
        if(null == mBubbleTv){
            return;
        }

        final View toolsView = getLocationToolboxView("favorite_route");
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showFavoriteBubble --> toolsView = " + toolsView);
        }

        if(toolsView == null){
            return;
        }

        isShowingBubble = true;
        toolsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                // Requires the anchor to be visible as well as the bubble and the container to
                // exist. Otherwise the flag is released.
                if(toolsView != null
                        && toolsView.getVisibility() == View.VISIBLE
                        && mBubbleTv != null
                        && mBubbleRootView != null) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        toolsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        toolsView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    mBubbleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideBubble();
                        }
                    });
                    int[] location = new int[2];
                    toolsView.getLocationInWindow(location);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            toolsView.getHeight());
                    int bubbleWidth = calcBubbleWidth(mBubbleTv);
                    int realBubbleWidth = Math.min(bubbleWidth,
                            JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_300dp));
                    params.leftMargin = location[0]
                            - realBubbleWidth
                            - JarUtils.getResources().getDimensionPixelSize(
                            R.dimen.navi_dimens_5dp);
                    params.topMargin = location[1];
                    removeBubbleParentView();
                    mBubbleRootView.addView(mBubbleTv, params);
                    mBubbleRootView.setVisibility(View.VISIBLE);
                    startAutoHide(AUTO_HIDE_DEFAULT_TIME);
                    // The persisted flag is set only after the bubble is placed.
                    BNSettingManager.setShowRouteResultFavoriteBubble();
                    mCurrentBubbleType = BubbleType.FAVORITE_ROUTE;
                }else {
                    isShowingBubble = false;
                }
            }
        });
    }

    /**
     * 驾驶习惯气泡
     */
    private void showDrivingHabitBubble() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showDrivingHabitBubble isShowingBubble: " + isShowingBubble);
        }
        if (isShowingBubble) {
            return;
        }
        // 诱导要显示不显示气泡
        if (isWouldShowGuideView()) {
            return;
        }
        // 没有驾驶习惯入口，不显示气泡
        if (!RGRouteSortController.getInstance().isShowDrivingHabitEnter()) {
            return;
        }
        // 已经设置过驾驶习惯，不显示气泡
        if (BNSettingManager.getRouteSortDrivingHabitValue() != 0) {
            return;
        }
        // 如果显示过就不再显示
        if (isShowedDrivingHabitBubble) {
            return;
        }
        // Example: on the first and second partial success the counter is 1 or 2 and the method
        // returns here. On the third it is 3 and the method proceeds.
        if(showHabitCalRouteSuccessTimes < SHOW_HABIT_CAL_ROUTE_SUCCESS_TIMES) {
            return;
        }
        // The in-memory flag and the type are set only by the success callback, that is, after the
        // bubble is placed.
        showPreferBubble(R.string.nsdk_string_route_sort_prefer_bubble_tip, new OnShowListener() {
            @Override
            public void onShowSuccess() {
                isShowedDrivingHabitBubble = true;
                mCurrentBubbleType = BubbleType.DRIVING_HABIT;
            }

            @Override
            public void onShowFailed() {

            }
        });
    }

    /**
     * 节省费用气泡
     */
    private void showLessChargeBubble(){
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showLessChargeBubble isShowingBubble: " + isShowingBubble);
        }
        if(isShowingBubble){
            return;
        }
        if(isWouldShowGuideView()){
            return;
        }

        if(BNSettingManager.isShowedLessChargeBubble()){
            return;
        }
        // Reads getSinglePreferValueNotFix, whereas the no-highway check below reads
        // getSinglePreferValue.
        if((BNPreferenceControllerV2.getInstance().getSinglePreferValueNotFix()
                & 4) != 4){
            return;
        }

        showPreferBubble(R.string.nsdk_string_route_sort_less_charge_bubble_tip, new OnShowListener() {
            @Override
            public void onShowSuccess() {
                BNSettingManager.setIsShowedLessChargeBubble(true);
                mCurrentBubbleType = BubbleType.LESS_CHARGE;
            }

            @Override
            public void onShowFailed() {

            }
        });
    }

    /**
     * 不走高速气泡
     */
    private void showNoHighWayBubble(){
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showNoHighWayBubble isShowingBubble: " + isShowingBubble);
        }
        if(isShowingBubble){
            return;
        }
        if(!LongDistanceNaviModel.getInstance().isLongDistance){
            return;
        }
        if(isWouldShowGuideView()){
            return;
        }
        final int showTimes = BNSettingManager.getShowNoHighWayBubbleTimes();
        if(showTimes >= 3){
            return;
        }
        // The opposite of the less-charge test: this bubble is skipped when bit 4 is set in the
        // preference value.
        if((BNPreferenceControllerV2.getInstance().getSinglePreferValue()
                & 4) == 4){
            return;
        }

        showPreferBubble(R.string.nsdk_string_route_sort_no_high_way_bubble_tip, new OnShowListener() {
            @Override
            public void onShowSuccess() {
                // Uses the count read before the bubble was shown, so the increment is based on
                // the value checked above.
                BNSettingManager.setShowedNoHighWayBubbleTimes(showTimes + 1);
                mCurrentBubbleType = BubbleType.NO_HIGH_WAY;
                BNSettingManager.setShowNoHighWayBubble(true);
                // Records a user-operation event for each display.
                UserOPController.getInstance().add("2.i.1.3");
            }

            @Override
            public void onShowFailed() {

            }
        });
    }

    /**
     * Shared placement for the three preference bubbles. It anchors the left-pointing bubble to
     * the view returned by the view API and places it to the right of that view. After placement
     * it calls onShowSuccess so that each caller can record its own flag and type.
     */
    private void showPreferBubble(int tipResId, final OnShowListener listener){
        // Kept in a field rather than a local, so that hideBubble can null it and the pending
        // listener can detect this.
        mPreferButton = getView(131073);
        if(null == mPreferButton){
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "showPreferBubble mPreferButton == null");
            }
            return;
        }
        if(!initRootView()){
            return;
        }
        mBubbleTv = loadBubbleTextView(R.layout.nsdk_layout_route_result_left_bubble,
                tipResId);
        if(null == mBubbleTv){
            return;
        }

        // Set before layout, so the chain in showBubble stops even though success is reported only
        // later.
        isShowingBubble = true;
        mPreferButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                // hideBubble ran before layout, so the attempt is abandoned and the flag is
                // released.
                if(mPreferButton == null) {
                    isShowingBubble = false;
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mPreferButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mPreferButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                int[] location = new int[2];
                mPreferButton.getLocationInWindow(location);
                if(LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "showPreferBubble,location:" + Arrays.toString(location));
                }
                // When the anchor lies in the upper half of the screen, its y is replaced by the
                // "top" value from the view context's rect bundle, if present. Example: screen
                // height 2000, anchor at y=300; 300 < 1000, so the bundle's top is used.
                if (location[1] < ScreenUtil.getInstance().getHeightPixels() / 2
                        && null != mViewContext) {
                    Bundle bundle = mViewContext.getPreferBtnRect();
                    if(LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "showPreferBubble,getPreferBottBtnRect,bundle:" + bundle);
                    }
                    if (bundle != null && bundle.containsKey("top")) {
                        location[1] = bundle.getInt(("top"));
                    }
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mPreferButton.getHeight());
                // The bubble starts 5dp right of the anchor. Example: x=40, width=120 and 5dp = 10
                // px give a leftMargin of 170.
                params.leftMargin =
                        location[0] + mPreferButton.getWidth() + JarUtils.getResources().getDimensionPixelSize(
                                R.dimen.navi_dimens_5dp);
                params.topMargin = location[1];
                removeBubbleParentView();
                mBubbleRootView.addView(mBubbleTv, params);
                mBubbleRootView.setVisibility(View.VISIBLE);
                startAutoHide(AUTO_HIDE_DEFAULT_TIME);
                if(null != listener){
                    listener.onShowSuccess();
                }
            }
        });

    }

    /**
     * Callbacks that let each caller of showPreferBubble apply its own persistence and type after
     * placement.
     */
    private interface OnShowListener{
        void onShowSuccess();
        void onShowFailed();
    }


    /**
     * 轻导航气泡提示
     */
    private void showLightNavBubble(){
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showLightNavBubble isShowingBubble: " + isShowingBubble);
        }
        if(isShowingBubble){
            return;
        }
        if(BNSettingManager.isShowedLightNaviBubble()){
            return;
        }
        if(!initRootView()){
            return;
        }

        mBubbleTv = loadBubbleTextView(R.layout.nsdk_layout_route_result_bottom_bubble,
                R.string.nsdk_string_light_naiv_bubble_tip);
        if(null == mBubbleTv){
            return;
        }
        final View lightNaviBtn = getView(196610);
        if(null == lightNaviBtn){
            return;
        }

        isShowingBubble = true;
        lightNaviBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The button reference is final and was checked for null before registration. This
                // branch only guards the flag.
                if(lightNaviBtn == null) {
                    isShowingBubble = false;
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    lightNaviBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    lightNaviBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // hideBubble ran before layout, so the flag is released and nothing is placed.
                if(mBubbleTv == null) {
                    isShowingBubble = false;
                    return;
                }
                int[] location = new int[2];
                lightNaviBtn.getLocationInWindow(location);
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "showLightNavBubble location:(" + location[0] + "," + location[1] + ")");
                }
                int bubbleHeight = JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_38dp);
                // Reuses any layout params the TextView already has. Otherwise it builds params
                // with a fixed 38dp height, which is also used for the vertical offset.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBubbleTv.getLayoutParams();
                if(params == null) {
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bubbleHeight);
                }
                int bubbleWidth = calcBubbleWidth(mBubbleTv);
                // Centers the bubble on the button. Example: x=500, bubble 300 px, button 100 px
                // gives 500 - (300 - 100) / 2 = 400.
                params.leftMargin = location[0] - (bubbleWidth  - lightNaviBtn.getWidth()) / 2;
                // 此处是尖角朝下的
                params.topMargin = location[1] - bubbleHeight - JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_5dp);
                removeBubbleParentView();
                mBubbleRootView.addView(mBubbleTv, params);
                mBubbleRootView.setVisibility(View.VISIBLE);
                startAutoHide(AUTO_HIDE_DEFAULT_TIME);
                BNSettingManager.setIsShowedLightNaviBubble(true);
                mCurrentBubbleType = BubbleType.GOTO_LIGHT_NAV;
            }
        });
    }


    /**
     * 未来出行提示气泡
     */
    private void showFutureTripBubble(){
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showFutureTripBubble isShowingBubble: " + isShowingBubble);
        }
        if(isShowingBubble){
            return;
        }
        if(isWouldShowGuideView()){
            return;
        }

        if (BNRoutePlaner.getInstance().isInternationalRP()) {
            return;
        }

        if(!initRootView()){
            return;
        }

        // bubbleType is a local code from 0 to 3 that the listener's switch maps back to the
        // matching flag setter.
        String text;
        int bubbleType;
        //终点为交通枢纽点或者景点
        if (CarsUtils.isEndNodeTransportOrViewPoint() && !BNSettingManager.isShowedFutureTripBubbleTrafficOrViewpoint()) {
            text = BNStyleManager.getString(R.string.nsdk_string_future_trip_bubble_end_tip);
            bubbleType = 0;
        } else if (LongDistanceNaviModel.getInstance().isLongDistance && !BNSettingManager.isShowedFutureTripBubbleLongDistance()){//长途
            text = BNStyleManager.getString(R.string.nsdk_string_future_trip_bubble_long_distance_tip);
            bubbleType = 1;
        } else if (!CarsUtils.isStartNodeMyLocation() && !BNSettingManager.isShowedFutureTripBubbleStartNotMyLoc()) {//起点不是定位点
            // Cases 0 and 2 share the same string resource and differ only in which flag they set.
            text = BNStyleManager.getString(R.string.nsdk_string_future_trip_bubble_end_tip);
            bubbleType = 2;
        } else if (RouteCarYBannerUtils.isForeignLand() && !BNSettingManager.isShowedFutureTripBubbleForeignLand()) {//跨境路线
            text = BNStyleManager.getString(R.string.nsdk_string_future_trip_bubble_foreign_land_tip);
            bubbleType = 3;
        } else {
            return;
        }

        mBubbleTv = loadBubbleTextView(R.layout.nsdk_layout_route_result_right_top_bubble, text);
        if(null == mBubbleTv){
            return;
        }
        final View futureTripBtn = getView(196611);
        if(null == futureTripBtn){
            return;
        }

        isShowingBubble = true;
        final int bubbleType2 = bubbleType;
        futureTripBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                if(futureTripBtn == null) {
                    isShowingBubble = false;
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    futureTripBtn.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    futureTripBtn.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                if(mBubbleTv == null) {
                    isShowingBubble = false;
                    return;
                }
                int[] location = new int[2];
                futureTripBtn.getLocationInWindow(location);
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "showFutureTripBubble location:(" + location[0] + "," + location[1] + ")");
                }
                int bubbleHeight = JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_38dp);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBubbleTv.getLayoutParams();
                if(params == null) {
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bubbleHeight);
                }
                calcBubbleWidth(mBubbleTv);
                // Places the left edge 60 raw pixels before the button's center. Example: x=800
                // and width 120 give 800 + 60 - 60 = 800.
                params.leftMargin = location[0] + futureTripBtn.getWidth() / 2 - 60;
                // 此处是尖角朝下的
                params.topMargin = location[1] - bubbleHeight - JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_5dp);
                removeBubbleParentView();
                mBubbleRootView.addView(mBubbleTv, params);
                mBubbleRootView.setVisibility(View.VISIBLE);
                startAutoHide(AUTO_HIDE_DEFAULT_TIME);
                // Each case sets only the flag for the text that was actually shown, so the other
                // cases stay eligible.
                switch (bubbleType2) {
                    case 0:
                        BNSettingManager.setIsShowedFutureTripBubbleTrafficOrViewpoint(true);
                        break;
                    case 1:
                        BNSettingManager.setIsShowedFutureTripBubbleLongDistance(true);
                        break;
                    case 2:
                        BNSettingManager.setIsShowedFutureTripBubbleStartNotMyLoc(true);
                        break;
                    case 3:
                        BNSettingManager.setIsShowedFutureTripBubbleForeignLand(true);
                    default:
                        break;
                }
                mCurrentBubbleType = BubbleType.FUTURE_TRIP;
            }
        });
    }

    /**
     * 报读内容气泡提示
     */
    @SuppressWarnings("ConstantConditions")
    private int showBroadcastContentBubble(){
        if(isWouldShowGuideView()){
            return -12;
        }
        // The diy-speak settings decide whether this pop-up is allowed at all.
        if(!BNDiySpeakSettingManager.checkShowBNRRPop()) {
            return -6;
        }
        if(isShowingBubble) {
            return -7;
        }
        // 长途不显示
        if(BNMapProxy.isLongDistance()){
            return -1;
        }

        if(!initRootView()){
            return -8;
        }

        mBubbleTv = loadBubbleTextView(R.layout.nsdk_layout_route_result_right_bubble, BNStyleManager.getString(R.string.nsdk_route_result_bubble_broadcast_content));
        if(null == mBubbleTv){
            return -9;
        }

        View firstView = getView(131105);
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG,"firstView tag:" + firstView.getTag(R.id.view_tag_first));
        }
        // 若第一个位置为设置，直接返回
        if(isSettingView(firstView)){
            return -11;
        }

        View secondView =  getView(131075);
        if(LogUtil.LOGGABLE){
            LogUtil.e(TAG,"secondView tag:" + firstView.getTag(R.id.view_tag_first));
        }
        // 第二个若不是设置，就取另一个按钮
        if(!isSettingView(secondView)) {
            secondView = getView(131104);
        }

        if(null == secondView){
            return -10;
        }

        isShowingBubble = true;
        final View toolsView = secondView;
        secondView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                if(toolsView != null
                        && toolsView.getVisibility() == View.VISIBLE  && null != mBubbleTv && null != mBubbleRootView) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        toolsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        toolsView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    mBubbleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideBubble();
                            if(mViewContext != null) {
                                hideBubble();
                            }
                        }
                    });
                    int[] location = new int[2];
                    toolsView.getLocationInWindow(location);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            toolsView.getHeight());
                    int bubbleWidth = calcBubbleWidth(mBubbleTv);
                    int realBubbleWidth = Math.min(bubbleWidth,
                            JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_300dp));
                    // 气泡放在按钮左侧
                    params.leftMargin = location[0]
                            - realBubbleWidth
                            - JarUtils.getResources().getDimensionPixelSize(
                            R.dimen.navi_dimens_5dp);
                    params.topMargin = location[1];
                    removeBubbleParentView();
                    mBubbleRootView.addView(mBubbleTv, params);
                    mBubbleRootView.setVisibility(View.VISIBLE);
                    // Uses the longer 10 s auto-hide, like the local-guide and to-online bubbles.
                    startAutoHide(LOCAL_BUBBLE_AUTO_HIDE_TIME);
                    mCurrentBubbleType = BubbleType.BROADCAST_CONTENT;
                }else {
                    isShowingBubble = false;
                }
            }
        });

        // Runs right after the listener is registered, even if the listener later fails to place
        // the bubble.
        BNSettingManager.setIsBroadcastContentBubbleShown(true);
        return 0;
    }

    /**
     * True only for a visible view that has a plain tag and whose tag under view_tag_first equals
     * "setting", ignoring case. A null view gives false.
     */
    private boolean isSettingView(View view) {
        if(null != view && view.getVisibility() == View.VISIBLE && view.getTag() != null){
            return "setting".equalsIgnoreCase((String) view.getTag(R.id.view_tag_first));
        }
        return false;
    }

    /**
     * 气泡提示转到线上
     */
    private void showToOfflineBubble(){
        if(isShowingBubble){
            return;
        }
        if(null == mViewContext){
            return;
        }
        // Online plans never get this bubble. showBubble also relies on this, since it stops the
        // chain for offline plans right after this call.
        if(!BNRoutePlaner.getInstance().isOfflineRoutePlan()){
            return;
        }
        if (!initRootView()) {
            return;
        }

        if (isWouldShowGuideView()) {
            return;
        }
        if (BNSettingManager.isShowRouteResultToOnlineBubble()) {
            return;
        }

        mBubbleTv = loadBubbleTextView(R.layout.nsdk_layout_route_result_right_bubble, BNStyleManager.getString(R.string.nsdk_route_result_bubble_to_online));
        if(null == mBubbleTv){
            return;
        }
        final View toOnlineButton = getView(131096);
        // 如果转在线按钮不显示，就不显示气泡
        if(null == toOnlineButton){
            return;
        }

        isShowingBubble = true;
        toOnlineButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {

                if(null != mBubbleTv && null != mBubbleRootView) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        toOnlineButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        toOnlineButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    mBubbleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideBubble();
                        }
                    });
                    int[] location = new int[2];
                    toOnlineButton.getLocationInWindow(location);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            toOnlineButton.getHeight());
                    int bubbleWidth = calcBubbleWidth(mBubbleTv);
                    int realBubbleWidth = Math.min(bubbleWidth,
                            JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_300dp));
                    // 气泡放在按钮左侧
                    params.leftMargin = location[0]
                            - realBubbleWidth
                            - JarUtils.getResources().getDimensionPixelSize(
                            R.dimen.navi_dimens_5dp);
                    params.topMargin = location[1];
                    removeBubbleParentView();
                    mBubbleRootView.addView(mBubbleTv, params);
                    mBubbleRootView.setVisibility(View.VISIBLE);
                    startAutoHide(LOCAL_BUBBLE_AUTO_HIDE_TIME);
                    BNSettingManager.setShowRouteResultToOnlineBubble();
                    mCurrentBubbleType = BubbleType.TO_OFFLINE;
                }else {
                    isShowingBubble = false;
                }
            }
        });
    }
    /**
     * Public entry, also used in the showBubble chain. Shown only on long-distance routes and only
     * once, tracked by a persisted flag set after placement.
     */
    public void showWeatherGuideBubble(){

        if(isShowingBubble){
            return;
        }
        if(null == mViewContext){
            return;
        }
        if (isWouldShowGuideView()) {
            return;
        }
        if (!initRootView()) {
            return;
        }
        // Runs after initRootView, so the container has already been cleared and shown when a
        // short route stops here.
        if(!LongDistanceNaviModel.getInstance().isLongDistance){
            return;
        }
        if(BNSettingManager.isShowRouteResultWeatherGuideBubble()){
            return;
        }
        mBubbleTv = loadBubbleTextView(R.layout.nsdk_layout_route_result_right_bubble, BNStyleManager.getString(R.string.nsdk_route_result_bubble_weather_guide));
        if(null == mBubbleTv){
            return;
        }
        final View weatherButton = getView(131094);
        // 如果天气按钮不显示，就不显示气泡
        if(null == weatherButton){
            return;
        }

        isShowingBubble = true;
        weatherButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {

                if(null != mBubbleTv && null != mBubbleRootView) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        weatherButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        weatherButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    mBubbleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hideBubble();
                        }
                    });
                    int[] location = new int[2];
                    weatherButton.getLocationInWindow(location);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            weatherButton.getHeight());
                    int bubbleWidth = calcBubbleWidth(mBubbleTv);
                    int realBubbleWidth = Math.min(bubbleWidth,
                            JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_300dp));
                    // 气泡放在按钮左侧
                    params.leftMargin = location[0]
                            - realBubbleWidth
                            - JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_5dp);
                    params.topMargin = location[1];

                    removeBubbleParentView();
                    mBubbleRootView.addView(mBubbleTv, params);
                    mBubbleRootView.setVisibility(View.VISIBLE);
                    startAutoHide(AUTO_HIDE_DEFAULT_TIME);
                    // The persisted flag is written only after the bubble is placed.
                    BNSettingManager.setShowRouteResultWeatherGuideBubble();
                    mCurrentBubbleType = BubbleType.WEATHER_GUIDE;
                }else {
                    isShowingBubble = false;
                }
            }
        });
    }


    /**
     * Detaches the bubble from any parent, so that the following addView does not throw on a view
     * that already has one.
     */
    private void removeBubbleParentView() {
        if (mBubbleTv == null) {
            return;
        }
        ViewParent viewParent = mBubbleTv.getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ((ViewGroup)viewParent).removeView(mBubbleTv);
        }
    }

    /**
     * Asks the view context for a view by ID through the view API. It returns the first result
     * only when that result is a View, and null otherwise. Nothing is cached, so every call makes
     * a new request.
     */
    @Nullable
    private View getView(int id){
        if(null == mViewContext){
            return null;
        }
        ApiResult rsult = mViewContext.requestApiWithCallback(new ViewApi(id));
        if(rsult != null && rsult.results != null && rsult.results.length>0
                && rsult.results[0] instanceof View){
            return (View) rsult.results[0];
        }
        return null;
    }

    /**
     * 计算气泡的实际宽度
     */
    private int calcBubbleWidth(TextView v){
        if(null == v){
            return 0;
        }
        return UIUtils.mearsureTextWidth(v, v.getText().toString()) +
                v.getPaddingLeft() + v.getPaddingRight();

    }
    /**
     * Resolves the string through JarUtils resources, then uses the String overload.
     */
    @Nullable
    private TextView loadBubbleTextView(int layoutId, int textResId){
        return loadBubbleTextView(layoutId, JarUtils.getResources().getString(textResId));
    }
    /**
     * Returns null when there is no context, no activity or no text. Otherwise it inflates the
     * layout with no parent and installs a default click that hides the bubble; callers may
     * replace that click listener.
     */
    @Nullable
    private TextView loadBubbleTextView(int layoutId, Spanned txt){
        if(null == mViewContext
                || null == mViewContext.getActivity()
                || TextUtils.isEmpty(txt)){
            return null;
        }
        TextView bubbleTv =
                (TextView) JarUtils.inflate(mViewContext.getActivity(), layoutId,  null);
        if(null == bubbleTv){
            return null;
        }
        bubbleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBubble();
            }
        });
        bubbleTv.setText(txt);
        bubbleTv.setVisibility(View.VISIBLE);

        return bubbleTv;
    }

    /**
     * Same steps as the Spanned overload, for plain text.
     */
    @Nullable
    private TextView loadBubbleTextView(int layoutId, String txt){
        if(null == mViewContext
                || null == mViewContext.getActivity()
                || TextUtils.isEmpty(txt)){
            return null;
        }
        TextView bubbleTv =
                (TextView) JarUtils.inflate(mViewContext.getActivity(), layoutId,  null);
        if(null == bubbleTv){
            return null;
        }
        bubbleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBubble();
            }
        });
        bubbleTv.setText(txt);
        bubbleTv.setVisibility(View.VISIBLE);

        return bubbleTv;
    }

    /**
     * Cancels the pending hide before submitting it again on the main thread, so each new bubble
     * restarts the countdown instead of inheriting an earlier one.
     */
    private void startAutoHide(int delayMillTime) {
        BNWorkerCenter.getInstance().cancelTask(mAutoHideRunnable, false);
        BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mAutoHideRunnable, new BNWorkerConfig(2, 0),
                delayMillTime);
    }

    private void cancelAutoHide() {
        BNWorkerCenter.getInstance().cancelTask(mAutoHideRunnable, false);
    }

    /**
     * True only when the view API returns a Boolean true. mViewContext is used without a null
     * check, so callers must ensure that it exists.
     */
    private boolean isVehicleLimitExplored() {
        ApiResult result = mViewContext.requestApiWithCallback(new ViewApi(131079));
        if (result != null && result.results != null && result.results.length != 0 && (result.results[0] instanceof Boolean)) {
            return (boolean) result.results[0];
        }
        return false;
    }

    /**
     * Same pattern as isVehicleLimitExplored, for a different view API request.
     */
    private boolean isFavoriteRouteExplored() {
        ApiResult result = mViewContext.requestApiWithCallback(new ViewApi(131107));
        if (result != null && result.results != null && result.results.length != 0 && (result.results[0] instanceof Boolean)) {
            return (boolean) result.results[0];
        }
        return false;
    }

    /**
     * Public hide hook. It does the same as hideBubble but leaves the driving-habit counter and
     * flag unchanged.
     */
    public void onHide() {
        hideBubble();
    }

    /**
     * Hides only placed preference bubbles. While one is still pending, the type is still NONE, so
     * this call does nothing.
     */
    public void hidePreferBubbleIfShow(){
        // 路线排序气泡需要隐藏
        if(isShowingBubble &&
                (mCurrentBubbleType == BubbleType.NO_HIGH_WAY
|| mCurrentBubbleType == BubbleType.LESS_CHARGE
                || mCurrentBubbleType == BubbleType.DRIVING_HABIT)){
            hideBubble();
        }
    }

    /**
     * 是否展示诱导界面
     */
    private boolean isWouldShowGuideView() {
        if (mViewContext == null) {
            return false;
        }
        ApiResult result = mViewContext.requestApiWithCallback(new ViewApi(262166));
        if (result != null && result.results != null && result.results.length != 0 && (result.results[0] instanceof Boolean)) {
            return (boolean) result.results[0];
        }
        return false;
    }

    /**
     * Both toolbox slots must exist, otherwise null is returned even if one of them would match.
     * The first slot wins when it is visible and its view_tag_first tag equals type. Otherwise the
     * second slot is returned under the same test, or null. Example: first slot "setting" and
     * second slot "vehicle_limit" and visible, so the second slot is returned.
     */
    private View getLocationToolboxView(String type){
        View firstView = getView(131105);
        View secondView =  getView(131075);
        if(firstView == null || secondView == null){
            return null;
        }

        String firstViewTag = "";
        if(firstView.getTag(R.id.view_tag_first) instanceof String){
            firstViewTag = (String) firstView.getTag(R.id.view_tag_first);
        }

        String secondViewTag = "";
        if(secondView.getTag(R.id.view_tag_first) instanceof String){
            secondViewTag = (String) secondView.getTag(R.id.view_tag_first);
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getLocationToolboxView --> firstViewTag = " + firstViewTag
                    + ", secondViewTag = " + secondViewTag);
        }

        if(firstView.getVisibility() != View.VISIBLE
                || !TextUtils.equals(type, firstViewTag)) {
            if (secondView.getVisibility() != View.VISIBLE || !TextUtils.equals(type, secondViewTag)) {
                firstView = null;
            } else {
                firstView = secondView;
            }
        }

        return firstView;
    }
    /**
     * Beyond hiding, this resets the per-lifetime driving-habit counter and flag, so the next
     * lifetime starts counting from zero.
     */
    public void onDestroy() {
        hideBubble();
        isShowedDrivingHabitBubble = false;
        showHabitCalRouteSuccessTimes = 0;
    }

    /**
     * Always true, so enterState never skips bubbles for this reason.
     */
    private boolean isShowBubble() {
        return true;
    }
}
