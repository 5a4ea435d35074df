/*
 * Decides whether the route result page shows the common-route guide, then builds, shows and hides
 * it. enterState drives the flow. On PART_SUCCESS, once the offline, back-from-navigation,
 * international, future-trip, plan-B and already-shown checks pass, showFutureTripGuideView waits
 * for the anchor's layout. handlerFavoriteGuideView then marks the guide as shown and registers
 * for voice events. showGuideView builds the params, the view, the shadow and a delayed auto-hide
 * task. Show and hide share mGuideView, mGuideParams and the saved shadow alpha. hideGuideView is
 * reached from LOADING, release, back press, a container tap, voice start or the timer.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.guide;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.module.future.FutureTripUtils;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.routeresult.model.eventbusbean.BNVoiceProgressBean;
import com.baidu.navisdk.module.routeresult.ui.BaseView;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

/**
 * 结果页引导控制类
 * 处理常用路线引导页
 */
public class BNRRGuideController extends BNRRAbsModuleController implements BNEventCenter.BNOnEvent {


    public BNRRGuideController(ViewContext viewContext, BNRRModule viewClass) {
        super(viewContext, viewClass);
    }

    /**
     * Alpha the shadow layer takes while a guide shows; the shadow's previous alpha is saved in
     * shadowViewAlpha and written back on hide.
     */
    private static final float SHADOW_VIEW_ALPHA = 0.7f;
    /**
     * 引导页更多入口
     */
    public static final int ROUTE_RESULT_MORE_VIEW = 0;
    /**
     * 常用路线引导页
     */
    private static final int ROUTE_RESULT_GUIDE_TYPE_FUTURE_TRIP = 0;

    /**
     * 20 * 1000 = 20000, passed as the delay for mAutoCancelTask, so a guide left alone hides
     * itself once that delay passes.
     */
    private static final int GUIDE_VIEW_HIDE_DELAY = 20 * 1000;

    /**
     * The guide currently or last shown; hideGuideView does not clear it, so it stays non-null
     * after the first show.
     */
    private BaseView mGuideView;
    /**
     * Rebuilt by getData on each show and read by setShadowViewVisible for the shadow view.
     */
    private BNRRGuideParams mGuideParams;
    /**
     * 阴影层透明度
     */
    private float shadowViewAlpha = 0.3f;
    /**
     * Delayed main-thread task scheduled by showGuideView; hideGuideView removes it so a guide
     * closed early is not dismissed again by the timer.
     */
    private BNWorkerNormalTask mAutoCancelTask = new BNWorkerNormalTask<String, String>(TAG + "-hideGuideView", null) {
        @Override
        protected String execute() {
            hideGuideView();
            return null;
        }
    };

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void release() {
        // Dismisses any showing guide, cancels its pending auto-hide and drops the voice-progress
        // registration made when the guide was shown.
        hideGuideView();
        BNEventCenter.getInstance().unregister(this);
    }

    /**
     * Only PART_SUCCESS and LOADING are acted on; any other state leaves the guide untouched.
     */
    @Override
    public void enterState(PageType pageType, PageState state) {
        if (state == PageState.PART_SUCCESS) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "enterState --> mViewContext = " + mViewContext
                        + ", isBackFromNav = " + (mViewContext != null && mViewContext.isBackFromNav())
                        + ", isOfflineRoutePlan = " + BNRoutePlaner.getInstance().isOfflineRoutePlan()
                        + ", isFutureTripCal = " + BNRoutePlaner.getInstance().isFutureTripCal()
                        + ", isLongDistance = " + LongDistanceNaviModel.getInstance().isLongDistance
                );
            }
            // mViewContext is null-checked here before later code dereferences it in getMoreView
            // and getGuideView.
            if (BNRoutePlaner.getInstance().isOfflineRoutePlan() || mViewContext == null || mViewContext.isBackFromNav()
                    || BNRoutePlaner.getInstance().isInternationalRP()) {
                // 1. 离线算路结果/导航后返回 场景 不展示
                // 2. 国际化算路不引导
                return;
            }

            if (BNRoutePlaner.getInstance().isFutureTripCal()) {
                // 3. 未来出行算路不显示
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "enterState --> is future trip calc!!!");
                }
                return;
            }

            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "enterState --> try to show favorite guide view!!!");
            }

            // 对常用路线做的特化，目前这个只弹 常用引导页
            if (!FutureTripUtils.isUsePlanB()) {
                // 不采用PlanB直接返回
                return;
            }
            
            // 4. 展示常用引导页
            if (!BNSettingManager.isShowedRouteResultFutureTripGuide()) {
                // 没有弹过常用引导页
                showFutureTripGuideView();
            }
        } else if (state == PageState.LOADING) {
            // 重新请求算路时对UI的处理
            hideGuideView();
        }
    }

    /**
     * 是否进入结果页时会出现引导页
     */
    public boolean isWouldShowGuideView() {
        // Repeats the enterState guards except the FutureTripUtils.isUsePlanB check, so it can
        // return true when enterState would still return early.
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan() || mViewContext == null || mViewContext.isBackFromNav()
                || BNRoutePlaner.getInstance().isInternationalRP()) {
            return false;
        }
        if (BNRoutePlaner.getInstance().isFutureTripCal()) {
            return false;
        }
        // True only while the shown flag is unset; handlerFavoriteGuideView sets it, so after the
        // first guide this returns false.
        return !BNSettingManager.isShowedRouteResultFutureTripGuide();
    }

    /**
     * 是否只展示更多，不展示引荐入口
     */
    private boolean isOnlyShowMoreBtn() {
        if (mViewContext == null) return false;
        // Asks the view context for ViewApi 131108 and accepts only a Boolean first result; a
        // null, empty or non-Boolean result gives false.
        ApiResult apiResult = mViewContext.requestApiWithCallback(new ViewApi(131108));
        if (apiResult != null && apiResult.results != null) {
            if (apiResult.results.length != 0 && apiResult.results[0] instanceof Boolean) {
                return (Boolean) apiResult.results[0];
            }
        }
        return false;
    }

    /**
     * 展示常用路线引导页
     */
    private void showFutureTripGuideView() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showFutureTripGuideView!!!");
        }
        // When getMoreView returns null the guide is handled at once, with no layout wait.
        View anchorView = getMoreView();
        // 等待加载更多按钮的view显示出来之后, 再去处理常用路线引导页的显示
        if (anchorView == null) {
            handlerFavoriteGuideView();
        } else {
            final View view = anchorView;
            // Defers the guide until the anchor's next global layout, so the anchor has been laid
            // out before the guide is built.
            anchorView.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // removeOnGlobalLayoutListener exists from API 16 (JELLY_BEAN); older
                            // versions use removeGlobalOnLayoutListener. Removing the listener
                            // first makes the callback run once, although layouts repeat.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                            handlerFavoriteGuideView();
                        }
                    });
        }

    }

    /**
     * 处理常用路线引导页
     */
    private void handlerFavoriteGuideView() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "handlerFavoriteGuideView!!!");
        }
        // The flag is set before anything is shown, whether or not a view results, so later
        // PART_SUCCESS states skip the guide.
        BNSettingManager.setShowedRouteResultFutureTripGuide(true);
        // 真正展示引导页
        showGuideView(ROUTE_RESULT_GUIDE_TYPE_FUTURE_TRIP);
        // 开始监听语音事件
        BNEventCenter.getInstance().register(this, BNVoiceProgressBean.class);
    }

    /**
     * Order matters: getData must build mGuideParams before the container listener and
     * getGuideView read it, and the shadow, show and timer follow only when a view exists.
     */
    private void showGuideView(final int guideType) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showGuideView!!!");
        }

        // 获取数据，
        getData(guideType);

        // 背景阴影层添加事件监听
        if (mGuideParams != null && mGuideParams.getContainerView() != null) {
            // Tapping the container, the background shadow layer, dismisses the guide.
            mGuideParams.getContainerView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideGuideView();
                }
            });
        }
        // 获取View
        mGuideView = getGuideView(guideType, mGuideParams);

        // getGuideView returns null for any type other than ROUTE_RESULT_GUIDE_TYPE_FUTURE_TRIP;
        // then no shadow, show or timer happens.
        if (mGuideView != null) {
            setShadowViewVisible(true);
            // 展示Guide
            mGuideView.show(false);
            // 对guide页隐藏做延时
            BNWorkerCenter.getInstance().submitMainThreadTaskDelay(mAutoCancelTask, new BNWorkerConfig
                    (1, 0), GUIDE_VIEW_HIDE_DELAY);
        }
    }

    /**
     * 获取数据
     */
    private void getData(int guideType) {
        // Without SUB_GUIDE screen params this returns early and leaves mGuideParams as it was.
        ScreenModuleParams screenModuleParams = (ScreenModuleParams) getParams(SubModule.SUB_GUIDE);
        if (screenModuleParams == null) {
            return;
        }
        if (screenModuleParams.containerView != null) {
            // Clears earlier guide views out of the container before a new one is built.
            screenModuleParams.containerView.removeAllViews();
        }
        mGuideParams = new BNRRGuideParams();
        mGuideParams.mShadowView = screenModuleParams.shadowView;
        mGuideParams.setContainerView(screenModuleParams.containerView);
        mGuideParams.setRootView(screenModuleParams.rootView);
        // The anchor array maps ROUTE_RESULT_MORE_VIEW (0) to the getMoreView result, which may be
        // null.
        if (guideType == ROUTE_RESULT_GUIDE_TYPE_FUTURE_TRIP) {
            // 常用路线引导页设置锚点view
            mGuideParams.mAnchorViewArray = new SparseArray<>();
            mGuideParams.mAnchorViewArray.put(ROUTE_RESULT_MORE_VIEW, getMoreView());
        }
    }

    /**
     * 获取View
     *
     * @param guideType 引导类型
     * @param params    引导页参数
     */
    private BaseView getGuideView(int guideType, BNRRGuideParams params) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "getGuideView --> guideType = " + guideType);
        }
        BaseView guideView = null;
        if (guideType == ROUTE_RESULT_GUIDE_TYPE_FUTURE_TRIP) {
            // mViewContext is non-null here because enterState returns early otherwise.
            guideView = new BNRRFutureTripGuideView(mViewContext.getActivity(), params);
        }
        return guideView;
    }

    /**
     * 隐藏引导页
     */
    private void hideGuideView() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "hideGuideView --> mGuideView = " + mGuideView);
        }
        // Does nothing before any guide was shown, so LOADING and release may call this at any
        // time.
        if (mGuideView == null) {
            return;
        }
        mGuideView.dismiss(false);
        setShadowViewVisible(false);
        // Cancels the pending auto-hide so it does not fire after a manual close.
        BNWorkerCenter.getInstance().removeTask(mAutoCancelTask);
    }

    private void setShadowViewVisible(boolean visible) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setShadowViewVisible --> visible" + visible);
        }
        if (mGuideParams != null && mGuideParams.mShadowView != null) {
            if (visible) {
                // The current alpha is saved only on show, e.g. 0.3 by default or whatever the
                // view had, and is then overridden with 0.7. Hiding writes the saved value back
                // and sets GONE.
                shadowViewAlpha = mGuideParams.mShadowView.getAlpha();
            }
            mGuideParams.mShadowView.setAlpha(visible ? SHADOW_VIEW_ALPHA : shadowViewAlpha);
            mGuideParams.mShadowView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private View getMoreView() {
        // Asks the view context for ViewApi 131104 and returns the first result only if it is a
        // View, else null; mViewContext must be non-null.
        ApiResult apiResult = mViewContext.requestApiWithCallback(new ViewApi(131104));
        if (apiResult != null && apiResult.results != null) {
            if (apiResult.results.length != 0 && apiResult.results[0] instanceof View) {
                return (View) apiResult.results[0];
            }
        }
        return null;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only while the guide is showing; otherwise returns false so the
        // caller handles it.
        if (mGuideView != null && mGuideView.isShowing()) {
            hideGuideView();
            return true;
        }
        return false;
    }

    @Override
    public void onEvent(Object object) {
        // Only START voice-progress events hide the guide, and other statuses and event types are
        // ignored. The registration is made in handlerFavoriteGuideView and removed in release.
        if (object instanceof BNVoiceProgressBean && ((BNVoiceProgressBean) object).status == BNVoiceProgressBean.Status.START) {
            // 语音开始时，隐藏引导页
            hideGuideView();
        }
    }
}
