/*
 * Hosts the route result page's screen layer: a mask, a guide mask, a half-screen root, a
 * full-screen root and one container per sub-panel, all found in initNormalView after the layout
 * is inflated or a preloaded root is adopted. Most containers are tagged with a SubModule
 * constant, and the getters hand them to ScreenPanelContract.View. A touch-watching layer resets
 * the no-touch timer, and the show, hide and scroll hooks only fade the bubble container.
 * showOnlineToOfflineDialog offers an online or offline re-plan, turning off voice wake while the
 * dialog is up and turning it back on when it is cancelled or dismissed; onDestroy closes the
 * dialog and drops the touch listener.
 */
package com.baidu.navisdk.module.routeresult.view.panel.screen;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mapframework.widget.BMAlertDialog;
import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanSessionV2;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.module.base.OfflineDataUtils;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.view.RouteResultCacheView;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.panel.screen.interfaces.BNOnTouchListener;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.widgit.BNFrameLayout;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.XDVoiceInstructManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

/**
 * Description:中间特殊面板
 */
public class ScreenPanelView extends ScreenPanelContract.View {

    private static final String TAG = "CenterPanelView";

    /**
     * 触摸监听用，重置无操作计时
     */
    private FrameLayout mWatchTouchView;

    /**
     * 遮罩View
     */
    private View mShadowView;

    /**
     * Mask view shown behind the guide layer, separate from the half-screen mask; returned by
     * getGuideShadowView.
     */
    private View mGuideShadowView;

    /**
     * 半屏Panel的根View
     */
    private RelativeLayout mHalfRootView;

    /**
     * 全屏Panel的根View
     */
    private FrameLayout mFullRootView;

    /**
     * The same presenter the base class receives, kept here with the screen-panel type so
     * screen-specific calls need no cast.
     */
    private ScreenPanelContract.Presenter mPresenter;

    /**
     * 多黄条Banner的容器
     */
    private FrameLayout mMultiYellowBannerContainer;

    /**
     * 算路偏好面板容器
     */
    private FrameLayout mRoutePreferHalfContainer;

    /**
     * 沿途搜面板容器
     */
    private FrameLayout mNearbySearchHalfContainer;

    /**
     * 工具箱容器
     */
    private FrameLayout mToolboxHalfContainer;

    /**
     * UGC上报的容器
     */
    private FrameLayout mUgcReportHalfContainer;
    
    /**
     * UGC上报纠错的容器
     */
    private FrameLayout mUgcReportErrorHalfContainer;
    
    /**
     * UGC事件的容器
     */
    private FrameLayout mUgcEventFullContainer;

    /**
     * 算路偏好详情的容器
     */
    private FrameLayout mRoutePreferFullContainer;

    /**
     * 设置页容器
     */
    private FrameLayout mSettingFullContainer;

    /**
     * 泡泡容器
     */
    private FrameLayout mBubbleFullContainer;

    /**
     * 导航引导容器
     */
    private FrameLayout mGuideFullContainer;

    /**
     * 未来行程面板容器
     */
    private FrameLayout mFutureTripFullContainer;

    /**
     * 长距离路线刷新提示框容器
     */
    private FrameLayout mLongDistanceRefreshHalfContainer;

    /**
     * 离线下载面板容器
     */
    private FrameLayout mOfflineDownloadFullContainer;

    /**
     * debug bg容器
     */
    private FrameLayout mDebugViewContainer;

    public ScreenPanelView(ViewContext viewContext) {
        super(viewContext);
    }

    @Override
    public void setPresenter(PanelContract.Presenter presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException if a presenter of another contract is passed, so this
        // view must only be paired with a ScreenPanelContract.Presenter.
        mPresenter = (ScreenPanelContract.Presenter) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nsdk_layout_route_result_page_screen;
    }

    @Override
    protected void initPreLoadView() {
        // A cached root is adopted only when the cache reports the screen panel as preloaded;
        // otherwise mParentView is left as it is.
        if (!RouteResultCacheView.isPreLoadScreenPanel()) {
            return;
        }
        mParentView = (ViewGroup) RouteResultCacheView.sScreenPanelRootView;
    }

    @Override
    public void initLoadingView() {
        super.initLoadingView();
    }

    @Override
    public void initNormalView() {
        // Each cast and setTag assumes the layout holds that id with that view type: a missing id
        // makes setTag throw NullPointerException, and a wrong type throws ClassCastException. Of
        // the containers, only the debug container is null-checked, so the layout may leave it
        // out, and the long-distance refresh container is the only one given no SubModule tag.
        mWatchTouchView = (FrameLayout) findViewById(R.id.watch_touch);
        mShadowView = findViewById(R.id.half_screen_mask_view);
        mGuideShadowView = findViewById(R.id.guide_mask_view);
        mHalfRootView = (RelativeLayout) findViewById(R.id.half_screen_view_container);
        mFullRootView = (FrameLayout) findViewById(R.id.full_screen_view_container);
        mMultiYellowBannerContainer = (FrameLayout) findViewById(R.id.yellow_banner_half_screen_view_container);
        mMultiYellowBannerContainer.setTag(SubModule.SUB_MULTI_YELLOW_BANNER);
        mRoutePreferHalfContainer = (FrameLayout) findViewById(R.id.route_prefer_half_screen_view_container);
        mRoutePreferHalfContainer.setTag(SubModule.SUB_ROUTE_PREFER_PANEL);
        mNearbySearchHalfContainer = (FrameLayout) findViewById(R.id.nearby_search_half_screen_view_container);
        mNearbySearchHalfContainer.setTag(SubModule.SUB_NEARBY_SEARCH_PANEL);
        mToolboxHalfContainer = (FrameLayout) findViewById(R.id.tool_box_half_screen_view_container);
        mToolboxHalfContainer.setTag(SubModule.SUB_TOOLBOX_EXPANSION);
        mUgcReportHalfContainer = (FrameLayout) findViewById(R.id.ugc_report_half_screen_view_container);
        mUgcReportHalfContainer.setTag(SubModule.SUB_UGC_REPORT);
        mUgcReportErrorHalfContainer = (FrameLayout) findViewById(R.id.ugc_report_half_error_screen_view_container);
        mUgcReportErrorHalfContainer.setTag(SubModule.SUB_UGC_REPORT_ERROR);
        mUgcEventFullContainer = (FrameLayout) findViewById(R.id.ugc_event_half_screen_view_container);
        mUgcEventFullContainer.setTag(SubModule.SUB_UGC_EVENT);
        mRoutePreferFullContainer = (FrameLayout) findViewById(R.id.route_prefer_full_screen_view_container);
        mRoutePreferFullContainer.setTag(SubModule.SUB_ROUTE_PREFER_DETAIL);
        mSettingFullContainer = (FrameLayout) findViewById(R.id.setting_full_screen_view_container);
        mSettingFullContainer.setTag(SubModule.SUB_SETTING);
        mBubbleFullContainer = (FrameLayout) findViewById(R.id.bubble_view_container);
        mBubbleFullContainer.setTag(SubModule.SUB_BUBBLE);
        mGuideFullContainer = (FrameLayout) findViewById(R.id.guide_view_container);
        mGuideFullContainer.setTag(SubModule.SUB_GUIDE);
        mFutureTripFullContainer = (FrameLayout) findViewById(R.id.future_trip_half_screen_view_container);
        mFutureTripFullContainer.setTag(SubModule.SUB_FUTURE_TRIP);
        mLongDistanceRefreshHalfContainer = (FrameLayout) findViewById(R.id.long_distance_route_refresh_dialog);
        mOfflineDownloadFullContainer = (FrameLayout) findViewById(R.id.offline_download_full_screen_view_container);
        mOfflineDownloadFullContainer.setTag(SubModule.SUB_OFFLINE_DOWNLOAD);
        mDebugViewContainer = (FrameLayout) findViewById(R.id.debug_view_container);
        if (mDebugViewContainer != null) {
            mDebugViewContainer.setTag(SubModule.SUB_DEBUG);
        }
        ((BNFrameLayout) mWatchTouchView).setTouchEventListener(new BNOnTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                mViewContext.resetNoTouchTimer();
            }
        });
    }

    /**
     * These overrides each return the field set in initNormalView, so all of them return null if
     * they are called before that method has run.
     */
    @Override
    View getShadowView() {
        return mShadowView;
    }

    @Override
    View getGuideShadowView() {
        return mGuideShadowView;
    }

    @Override
    RelativeLayout getHalfRootView() {
        return mHalfRootView;
    }

    @Override
    FrameLayout getFullRootView() {
        return mFullRootView;
    }

    @Override
    FrameLayout getMultiYellowBannerContainer() {
        return mMultiYellowBannerContainer;
    }

    @Override
    FrameLayout getRoutePreferHalfContainer() {
        return mRoutePreferHalfContainer;
    }

    @Override
    FrameLayout getNearbySearchHalfContainer() {
        return mNearbySearchHalfContainer;
    }

    @Override
    FrameLayout getToolboxHalfContainer() {
        return mToolboxHalfContainer;
    }

    @Override
    FrameLayout getUgcReportHalfContainer() {
        return mUgcReportHalfContainer;
    }
    
    @Override
    FrameLayout getUgcReportErrorHalfContainer() {
        return mUgcReportErrorHalfContainer;
    }
    
    @Override
    FrameLayout getUgcEventFullContainer() {
        return mUgcEventFullContainer;
    }

    @Override
    FrameLayout getRoutePreferFullContainer() {
        return mRoutePreferFullContainer;
    }

    @Override
    FrameLayout getSettingFullContainer() {
        return mSettingFullContainer;
    }

    @Override
    FrameLayout getBubbleFullContainer() {
        return mBubbleFullContainer;
    }

    @Override
    FrameLayout getGuideFullContainer() {
        return mGuideFullContainer;
    }

    @Override
    FrameLayout getFutureTripFullContainer() {
        return mFutureTripFullContainer;
    }

    @Override
    FrameLayout getLongDistanceRefreshHalfContainer() {
        return mLongDistanceRefreshHalfContainer;
    }

    @Override
    FrameLayout getOfflineDownloadFullContainer() {
        return mOfflineDownloadFullContainer;
    }

    @Override
    FrameLayout getDebugViewContainer() {
        return mDebugViewContainer;
    }

    /**
     * 通知全屏模式下的整个布局，进入开启时动画
     */
    @Override
    void startFullScreenShowAnimation() {
        // The first argument is true here and false in the hide path; if the helper returns null,
        // for example when it has no view to animate, the animation is simply skipped.
        ObjectAnimator alpha = RouteResultUtils.getViewAlphaAnimation(true, mBubbleFullContainer);
        if (alpha == null) return;
        alpha.start();
    }

    /**
     * 通知全屏模式下的整个布局，结束关闭时动画
     */
    @Override
    void startFullScreenHideAnimation() {
        ObjectAnimator alpha = RouteResultUtils.getViewAlphaAnimation(false, mBubbleFullContainer);
        if (alpha == null) return;
        alpha.start();
    }

    @Override
    void onScrollUpAnim() {
        // Scrolling up reuses the hide flag and scrolling down the show flag, so the bubbles fade
        // out while the panel is scrolled up and fade back in when it is scrolled down.
        ObjectAnimator alpha = RouteResultUtils.getViewAlphaAnimation(false, mBubbleFullContainer);
        if (alpha == null) return;
        alpha.start();
    }

    @Override
    void onScrollDownAnim() {
        ObjectAnimator alpha = RouteResultUtils.getViewAlphaAnimation(true, mBubbleFullContainer);
        if (alpha == null) return;
        alpha.start();
    }

    /**
     * Intentionally empty: this panel has no item data of its own to bind.
     */
    @Override
    protected void updateView(Object item) {
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed only if it is showing, so it cannot outlive the page. Clearing
        // the touch listener means the layout no longer holds the anonymous listener that
        // references this view's context.
        super.onDestroy();
        if (onlineToOfflineDialog != null && onlineToOfflineDialog.isShowing()) {
            onlineToOfflineDialog.dismiss();
        }
        if (mWatchTouchView != null) {
            //noinspection ConstantConditions
            ((BNFrameLayout) mWatchTouchView).setTouchEventListener(null);
        }
        onlineToOfflineDialog = null;
    }

    /**
     * At most one dialog is kept here; a new call cancels the previous one before replacing it,
     * and onDestroy sets it back to null.
     */
    private BMAlertDialog onlineToOfflineDialog;

    /**
     * Shows the dialog only when all of these hold: an activity exists, a route-plan session is
     * processing, the entry is not the future-trip one, the stored net mode is 3 (the mode the
     * online button requests), OfflineDataUtils reports offline route data, and the result page
     * exists. Any failed check logs the reason and returns without showing anything.
     */
    public void showOnlineToOfflineDialog() {
        LogUtil.e("RoutePlan", "showOnlineToOfflineDialog!");
        if (mViewContext.getActivity() == null) {
            LogUtil.e("RoutePlan",
                    "showOnlineToOfflineDialog! getActivity() = " + mViewContext.getActivity());
            return;
        }
        // Without a processing session the dialog is not shown, even though the session is only
        // used in the log line that follows.
        BNRoutePlanSessionV2 routePlanSession =
                BNRoutePlaner.getInstance().getProcessingSession();
        if (routePlanSession == null) {
            LogUtil.e("RoutePlan",
                    "showOnlineToOfflineDialog! - routePlanSession = " + routePlanSession);
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e("showOnlineToOfflineDialog",
                    "mViewContext.getFutureTripTime():" + mViewContext.getFutureTripTime());
        }
        int appEntry = BNRoutePlaner.getInstance().getRoutePlanModel().getAppEntry();
        // 未来行程算路不弹出提示
        if (appEntry == 43) {
            LogUtil.e("RoutePlan", "calculate route type:future trip");
            return;
        }
        // An unset preference falls back to 3, so on a fresh install this check passes just as it
        // does after an online choice.
        int netMode = PreferenceHelper.getInstance(
                BNContextManager.getInstance().getApplicationContext())
                .getInt("NAVI_RP_NET_MODE", 3);
        LogUtil.e("RoutePlan",
                "showOnlineToOfflineDialog! - routePlanSession.nodesOfflineDataStatus = " + routePlanSession
                        .hasOfflineData() + ", networkMode = " + (netMode == 3)
        );
        if ( OfflineDataUtils.checkRouteOfflineData()
                && (netMode == 3)
                && BNRouteResultPageModelManager.isPageExist()
                ) {
            // Cancelling the old dialog first keeps no more than one such dialog on screen at a
            // time.
            if (onlineToOfflineDialog != null) {
                onlineToOfflineDialog.cancel();
            }
            //关语音唤醒
            XDVoiceInstructManager.getInstance().stop();
            BNAsrManager.getInstance().setWakeEnable(false);
            // Records that the dialog was shown; the two buttons record the follow-up event
            // "2.h.9.1" with "1" for online and "2" for offline.
            UserOPController.getInstance().add("2.h.9", null, null, null);

            String msg = mViewContext.getActivity().getResources().getString(R.string.nsdk_route_result_tip_online_to_offline_dialog);
            // Both buttons follow the same pattern: put a net_mode in a Bundle (3 for online, 2
            // for offline), attach it and entry 24 to the view context's current search
            // parameters, and search again. The buttons differ only in that mode, the statistics
            // value, and the offline flag set on BNRoutePlaner.
            onlineToOfflineDialog = new BMAlertDialog.Builder(mViewContext.getActivity()).setMessage(msg).setPositiveButton("在线算路", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.e("RoutePlan", "showOnlineToOfflineDialog -> 点击在线算路");
                    // The click can arrive after the view has been torn down, so a null context
                    // makes the click do nothing.
                    if (mViewContext == null) {
                        return;
                    }
                    UserOPController.getInstance().add("2.h.9.1", "1", null, null);

                    Bundle extraData = new Bundle();
                    extraData.putInt("net_mode", 3);

                    BNRRRouteSearchParam searchParam = mViewContext.getSearchParam();

                    // Without search parameters no new search starts; the choice is still recorded
                    // in the statistics.
                    if (searchParam != null) {
                        searchParam.setExtraData(extraData);
                        searchParam.setEntry(24);
                        mViewContext.searchRoute(searchParam);
                    }
                }
            }).setNegativeButton("离线算路", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LogUtil.e("RoutePlan", "showOnlineToOfflineDialog --> 点击离线算路");
                    if (mViewContext == null) {
                        return;
                    }
                    UserOPController.getInstance().add("2.h.9.1", "2", null, null);
                    // This static flag is set only on the offline path and before the search
                    // starts, so code that reads it during the new route plan can see that offline
                    // was chosen.
                    BNRoutePlaner.isOfflineClick = true;

                    Bundle extraData = new Bundle();
                    extraData.putInt("net_mode", 2);

                    BNRRRouteSearchParam searchParam = mViewContext.getSearchParam();

                    if (searchParam != null) {
                        searchParam.setExtraData(extraData);
                        searchParam.setEntry(24);
                        mViewContext.searchRoute(searchParam);
                    }
                }
            }).create();

            // Touching outside the dialog does not close it, so the user has to pick a mode or
            // cancel it another way.
            onlineToOfflineDialog.setCanceledOnTouchOutside(false);
            onlineToOfflineDialog.show();
            // Voice wake, turned off above, is turned back on by both listeners: the cancel
            // listener covers cancel paths, and the dismiss listener covers button clicks and the
            // dismiss in onDestroy. A cancel is followed by a dismiss, so wake may be re-enabled
            // twice.
            onlineToOfflineDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    BNAsrManager.getInstance().setWakeEnable(true);
                }
            });
            onlineToOfflineDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    BNAsrManager.getInstance().setWakeEnable(true);
                }
            });
        }
    }

}
