/*
 * Manages three UGC panels on the route result page: a report menu, an event detail panel and a
 * route error report panel. Each panel is created lazily on first show and its field is set back
 * to null when destroyed, so the next show builds a fresh one. Showing the report menu or the
 * detail panel pauses the view context's auto-enter-light-nav timer, and their destroy callbacks
 * resume it. Back presses, activity results, pause and page state changes go to whichever panel is
 * alive. The detail panel also opens on events from BNEventCenter, which is registered in the
 * constructor and unregistered in release.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.ugc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.ugc.BNUgcDetailViewStatusListener;
import com.baidu.navisdk.comapi.ugc.Bound;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.interfaces.impl.IBNUgcEventDetailInterfaceImpl;
import com.baidu.navisdk.framework.interfaces.impl.IBNUgcNavReportInterfaceImpl;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.model.eventbusbean.BNVoiceProgressBean;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.ugc.UgcExternalImpl;
import com.baidu.navisdk.module.ugc.external.BNUgcEventDetailsView;
import com.baidu.navisdk.module.ugc.external.BNUgcNavReportMenuView;
import com.baidu.navisdk.module.ugc.external.BNUgcRouteResultReportView;
import com.baidu.navisdk.module.ugc.interaction.CarResultShowUgcDetailEvent;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.nplatform.comapi.map.MapController;

import java.util.Locale;

/**
 * As a BNEventCenter listener, it receives CarResultShowUgcDetailEvent and BNVoiceProgressBean
 * objects through onEvent.
 */
public class BNRRUgcController extends BNRRAbsModuleController implements
        BNEventCenter.BNOnEvent {

    /**
     * This is the activity taken from the view context at construction. It is used to build the
     * detail view and to show the invalid-event toast.
     */
    private Context mContext;
    private BNUgcNavReportMenuView mUgcReportMenuView;
    /**
     * isActivityResult sets this as a side effect, and onActivityResult reads it to pick which
     * panel gets the result. True means the report menu claimed the request code.
     */
    private boolean isUgcReportActivityResult = false;
    private BNUgcEventDetailsView mUgcDetailView;
    // 拥堵详情页面的背景蒙层
    private View mUgcDetailMaskView;
    // 拥堵详情页背景蒙层的颜色
    private int mUgcDetailMaskViewColor;

    private boolean isInterruptEntryDrivingModelByDetailPanel = false;

    private BNUgcRouteResultReportView mRouteReportView;

    /**
     * The registration made here stays in place until release() unregisters this controller.
     */
    public BNRRUgcController(ViewContext viewContext, BNRRModule rrModule) {
        super(viewContext, rrModule);
        mContext = viewContext.getActivity();
        // 注册拥堵详情事件和语音包更新事件
        BNEventCenter.getInstance().register(this, CarResultShowUgcDetailEvent.class,
                new Class[]{BNVoiceProgressBean.class});
    }

    /**
     * If no network is available, only a toast is shown and nothing else happens. Otherwise the
     * menu is built once and reused until a destroy or back-press path clears the field. The
     * container and shadow come from SUB_UGC_REPORT only when those params are ScreenModuleParams;
     * otherwise both stay null.
     */
    public void showUgcReportPanel() {
        Context appContext = BNContextManager.getInstance().getApplicationContext();
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(appContext);
        if (!isNetworkAvailable) {
            TipTool.onCreateToastDialog(appContext, JarUtils.getResources().getString(
                    R.string.nsdk_network_not_available));
            return;
        }
        if (mUgcReportMenuView == null) {
            BaseModuleParams params = getParams(SubModule.SUB_UGC_REPORT);
            ViewGroup containerView = null;
            View shadowView = null;
            if (params instanceof ScreenModuleParams) {
                shadowView = ((ScreenModuleParams) params).shadowView;
                containerView = params.containerView;
            }

            // The destroy listener destroys the menu, clears the field so the next call rebuilds
            // it, and resumes the timer that is paused further down.
            mUgcReportMenuView = new BNUgcNavReportMenuView(mViewContext.getActivity(),
                    containerView, shadowView, 1, 4, new IBNUgcNavReportInterfaceImpl.OnUgcDestroyListener() {
                @Override
                public void onUgcDestroy() {
                    if (null != mUgcReportMenuView) {
                        mUgcReportMenuView.onDestroy();
                        mUgcReportMenuView = null;
                    }
                    if (mViewContext != null) {
                        mViewContext.resumeAutoEnterLightNavTimer();
                    }
                }
            });

        }
        // These two calls run for both a newly built menu and a reused one.
        mUgcReportMenuView.showUgcEventItemsPanel();
        mUgcReportMenuView.show();
        if (mViewContext != null) {
            mViewContext.pauseAutoEnterLightNavTimer();
        }

        // This statistic is recorded only when the network check has passed, so each successful
        // open adds one entry.
        UserOPController.getInstance().add("3.u", "6", null,
                null);
    }

    /**
     * The press is consumed only while the menu is visible. The field is then cleared, so the next
     * showUgcReportPanel builds a new menu.
     */
    private boolean onUgcReportBackPress() {
        if (null != mUgcReportMenuView && mUgcReportMenuView.isVisibility()) {
            mUgcReportMenuView.onBackPress();
            mUgcReportMenuView = null;
            return true;
        }
        return false;
    }

    /**
     * Returns true only when this controller holds its own view and BNUgcEventDetailsView's static
     * shown flag is also set. The static isShowUgcDetailPanel checks only the flag.
     */
    public boolean isShowUgcDetailPage() {
        if(null != mUgcDetailView && BNUgcEventDetailsView.isViewShow()){
            return true;
        }
        return false;
    }

    public boolean isShowUgcReportDetailPage() {
        if(null != mUgcReportMenuView && mUgcReportMenuView.isShowReportDetailPage()){
            return true;
        }
        return false;
    }


    /**
     * isActivityResult runs first and records which panel owns the request code. The report menu
     * takes priority. If the owning panel has become null, the result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (!isActivityResult(requestCode)) {
            return;
        }

        if(isUgcReportActivityResult){
            if (null != mUgcReportMenuView) {
                mUgcReportMenuView.onActivityResult(requestCode, resultCode, data);
            }
        }else{
            if (mUgcDetailView != null){
                mUgcDetailView.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * This call overwrites isUgcReportActivityResult. The detail view is asked only when the
     * report menu does not claim the code, because && binds tighter than ||.
     */
    public boolean isActivityResult(int requestCode) {
        isUgcReportActivityResult = null != mUgcReportMenuView && mUgcReportMenuView.isActivityResult(requestCode);
        return (isUgcReportActivityResult || mUgcDetailView != null && mUgcDetailView.isActivityResult(requestCode));
    }

    /**
     * Destroys the menu through onDestroy(false) and clears the field. Does nothing when no menu
     * exists.
     */
    public void onUgcReportDestroy() {
        if (null != mUgcReportMenuView) {
            mUgcReportMenuView.onDestroy(false);
            mUgcReportMenuView = null;
        }
    }

    /**
     * Opens the detail panel for an event received from BNEventCenter; such events always count as
     * valid. A source already in the bundle is kept, otherwise 7 is filled in, and page is always
     * overwritten with 3. The destroy listener requests ViewApi(2), shows the full route and
     * resumes the timer.
     */
    private void showUgcDetailsPanelByInteraction(String sid, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!bundle.containsKey("source")) {
            bundle.putInt("source", 7);
        }
        bundle.putInt("page", 3);
        this.showUgcDetailsPanel(sid, true, bundle, new BNUgcDetailViewStatusListener() {
            @Override
            public void onDestroy(Bundle bundle) {
                if (mViewContext != null) {
                    mViewContext.requestApi(new ViewApi(2));
                    mViewContext.fullViewRoute();
                    mViewContext.resumeAutoEnterLightNavTimer();
                }
            }
        });
        if (mViewContext != null) {
            mViewContext.pauseAutoEnterLightNavTimer();
        }
    }


    /**
     * Opens the detail panel from the map. A null bundle is first replaced by an empty one. The
     * default source is 6 when isInteraction is true and 5 when it is false, and it is written
     * only if the bundle has none. Page is always forced to 3.
     */
    public void showUgcDetailPanelByMap(String sid, boolean isValid, Bundle bundle, boolean isInteraction) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (!bundle.containsKey("source")) {
            if (isInteraction) {
                bundle.putInt("source", 6);
            } else {
                bundle.putInt("source", 5);
            }
        }
        bundle.putInt("page", 3);

        this.showUgcDetailsPanel(sid, isValid, bundle, new BNUgcDetailViewStatusListener() {
            @Override
            public void onLoadDataDone(int jamIndex, int jamVersion,String sid, String routeMd5, Bound bound, int viewHeight, int page) {
                if (LogUtil.LOGGABLE) {
                    String str = String.format(Locale.getDefault(), "showUgcDetailPanelByMap onLoadDataDone jamIndex=%d, jamVersion=%d, eventId=%s, routeMd5=%s, bound=%s, viewHeight=%d, page=%d",
                            jamIndex, jamVersion, sid, routeMd5, bound == null ? "null" : bound.toString(), viewHeight, page);
                    LogUtil.e(TAG, str);
                }
                // Marks the clicked jam on the map. onDestroy below resets this with false and -1
                // values.
                if (BNMapController.getInstance().getMapController() != null) {
                    BNMapController.getInstance().getMapController().setJamMapClickInfo(true, jamIndex, jamVersion, sid, routeMd5);
                }
                if (bound != null) {
                    // The rect is left 0, top = screen height minus paddingToolTop in px, right =
                    // screen width, bottom = viewHeight plus paddingBottom in px. For example, a
                    // 1080x1920 screen, a 100 px top padding, viewHeight 600 and a 50 px bottom
                    // padding give (0, 1820, 1080, 650).
                    Rect mapPadding = new Rect(0, ScreenUtil.getInstance().getHeightPixels()
                            - ScreenUtil.getInstance().dip2px(BNRouteResultPageModelManager.paddingToolTop),
                            ScreenUtil.getInstance().getWidthPixels(), viewHeight + ScreenUtil.getInstance().dip2px(BNRouteResultPageModelManager.paddingBottom));
                    // The int casts truncate the float bound edges toward zero, so an edge of 10.9
                    // becomes 10.
                    Rect jamBound = new Rect((int) bound.left, (int) bound.top, (int) bound.right, (int) bound.bottom);
                    BNMapController.getInstance().updateMapViewByBound(jamBound, mapPadding, true, MapController.AnimationType.eAnimationViewall,
                            300);
                }
            }

            @Override
            public void onDestroy(Bundle bundle) {
                // Undoes the jam marking set in onLoadDataDone, whether or not data ever loaded.
                if (BNMapController.getInstance().getMapController() != null) {
                    BNMapController.getInstance().getMapController().setJamMapClickInfo(false, -1, -1, "", null);
                }
                if (mViewContext != null) {
                    mViewContext.requestApi(new ViewApi(2));
                    mViewContext.fullViewRoute();
                    mViewContext.resumeAutoEnterLightNavTimer();
                }
            }
        });
        if (mViewContext != null) {
            mViewContext.pauseAutoEnterLightNavTimer();
        }
    }

    /**
     * Both entry points share this method. An invalid event shows a fixed toast (when a context
     * exists) and opens nothing. sid, bundle and the status listener are applied only when the
     * view is created. While a view already exists, later calls just show it again and keep the
     * first listener.
     */
    private void showUgcDetailsPanel(final String sid, boolean isValid, Bundle bundle,
                                     final BNUgcDetailViewStatusListener viewStatusListener) {
        if (!isValid) {
            if (null != mContext) {
                String tipStr = "感谢您的反馈，我们将尽快处理";
                TipTool.onCreateToastDialog(mContext, tipStr);
            }
            return;
        }
        if (null == mUgcDetailView) {
            ViewGroup containerView = null;
            // The callback's onDestroy hides and clears the view, restores the mask colour saved
            // below, detaches the mask's click listener, clears the mask reference and resumes the
            // timer.
            mUgcDetailView = new BNUgcEventDetailsView(mContext, null, null,
                    new IBNUgcEventDetailInterfaceImpl.BNUgcDetailCallback() {

                        @Override
                        public void onDestroy() {
                            if (mUgcDetailView != null) {
                                mUgcDetailView.hide();
                                mUgcDetailView = null;
                            }
                            if (mUgcDetailMaskView != null) {
                                mUgcDetailMaskView.setBackgroundColor(mUgcDetailMaskViewColor);
                                mUgcDetailMaskView.setOnClickListener(null);
                                mUgcDetailMaskView = null;
                            }

                            if (mViewContext != null) {
                                mViewContext.resumeAutoEnterLightNavTimer();
                            }

                        }

                        @Override
                        public Activity getActivity() {
                            return mViewContext.getActivity();
                        }

                        @Override
                        public void onClickAvoidCongestion(String sid, int jamIndex, int jamVersion, String routeMd5) {
                            // An empty event id makes this click do nothing. The jam-panel variant
                            // below has no such check; it passes a null id and a different first
                            // argument to avoidJam.
                            if (TextUtils.isEmpty(sid)) {
                                return;
                            }

                            if (mViewContext != null) {
                                mViewContext.requestApi(new ViewApi(131091));
                                mViewContext.avoidJam(44,
                                        jamIndex, jamVersion, sid, routeMd5);
                            }
                        }

                        @Override
                        public void onClickJamPanelAvoidCongestion(int jamIndex, int jamVersion, String routeMd5) {
                            if (mViewContext != null) {
                                mViewContext.requestApi(new ViewApi(131091));
                                mViewContext.avoidJam(45, jamIndex, jamVersion, null, routeMd5);
                            }
                        }

                        @Override
                        public int getDetailViewMarginTop() {
                            return 0;
                        }

                        @Override
                        public boolean isShowTitle() {
                            return true;
                        }
                    });
            mUgcDetailView.setViewStatusListener(viewStatusListener);
            // containerView stays null unless the SUB_UGC_EVENT params are ScreenModuleParams. In
            // that case their shadow view also becomes the mask.
            BaseModuleParams params = getParams(SubModule.SUB_UGC_EVENT);
            if (params instanceof ScreenModuleParams) {
                mUgcDetailMaskView = ((ScreenModuleParams) params).shadowView;
                containerView = params.containerView;
            }
            // 记下蒙层原颜色以便恢复，并将蒙层设为透明
            if (mUgcDetailMaskView != null) {
                Drawable drawable = mUgcDetailMaskView.getBackground();
                // Only a ColorDrawable background gives a colour that can be read back. Any other
                // background, including null, is recorded as black, and black is what onDestroy
                // restores.
                if (drawable instanceof ColorDrawable) {
                    mUgcDetailMaskViewColor = ((ColorDrawable) drawable).getColor();
                } else {
                    mUgcDetailMaskViewColor = JarUtils.getResources().getColor(android.R.color.black);
                }
                mUgcDetailMaskView.setBackgroundColor(JarUtils.getResources().getColor(android.R.color.transparent));
            }
            mUgcDetailView.initViews(sid, bundle, RGViewController.getInstance().getOrientation(), containerView, null);
        }

        if(null!=mViewContext && !mViewContext.isInBaseMapMode()) {
            mViewContext.requestApi(new ViewApi(1));
        }
        BNMapProxy.cancelXDPanel();

        if (mUgcDetailView != null) {
            mUgcDetailView.show();
        }

        if (null != mViewContext) {
            mViewContext.pauseAutoEnterLightNavTimer();
        }
    }

    /**
     * Unlike onUgcDetailDestroy, this does not clear mUgcDetailView itself.
     */
    public void hideUgcDetailView() {
        if (null != mUgcDetailView) {
            mUgcDetailView.onDestroy();
        }
    }

    /**
     * Static, so it can report true even when this controller holds no detail view.
     */
    public static boolean isShowUgcDetailPanel() {
        return BNUgcEventDetailsView.isViewShow();
    }

    /**
     * The back press goes to the detail panel, then the report menu, then the route error report,
     * stopping at the first one that consumes it.
     */
    @Override
    public boolean onBackPressed() {
        boolean isUsed = onUgcDetailBackPress();
        if (!isUsed) {
            isUsed = onUgcReportBackPress();
        }
        if (!isUsed) {
            isUsed = onRouteReportBackPress();
        }
        return isUsed;
    }

    /**
     * The press is consumed only while the detail view is visible. The field is left set here.
     */
    private boolean onUgcDetailBackPress() {
        if (null != mUgcDetailView && mUgcDetailView.isVisibility()) {
            mUgcDetailView.onBackPress();
            return true;
        }
        return false;
    }

    public void onUgcDetailDestroy() {
        if (null != mUgcDetailView) {
            mUgcDetailView.onDestroy();
            mUgcDetailView = null;
        }
    }

    public void onResume() {
        if (null != mUgcDetailView && isShowUgcDetailPage()) {
            isInterruptEntryDrivingModelByDetailPanel = true;
        }else{
            isInterruptEntryDrivingModelByDetailPanel = false;
        }
    }


    /**
     * Pause is forwarded only to the report menu and the detail view; the route error report view
     * is not paused.
     */
    public void onPause() {
        if (null != mUgcReportMenuView) {
            mUgcReportMenuView.onPause();
        }
        if (null != mUgcDetailView){
            mUgcDetailView.onPause();
        }
    }

    @Override
    public String getName() {
        return null;
    }


    // ----------------------------  路线报错 ↓↓↓↓↓↓ -----------------------------
    public void showRouteReportErrorPanel() {
        // The view is built once and reused. Its OnDestroyListener clears the field, so the next
        // call creates a new one. Container and shadow are read from SUB_UGC_REPORT_ERROR the same
        // way the report menu reads its params. No timer is paused for this panel.
        if (null == mRouteReportView) {
            BaseModuleParams params = getParams(SubModule.SUB_UGC_REPORT_ERROR);
            ViewGroup containerView = null;
            View shadowView = null;
            if (params instanceof ScreenModuleParams) {
                shadowView = ((ScreenModuleParams) params).shadowView;
                containerView = params.containerView;
            }
            mRouteReportView = new BNUgcRouteResultReportView(mViewContext.getActivity(), containerView,
                    shadowView, new BNUgcRouteResultReportView.OnDestroyListener() {
                @Override
                public void onDestroy() {
                    mRouteReportView = null;
                }
            });
        }
        if (null != mRouteReportView) {
            mRouteReportView.show();
        }
    }

    /**
     * Returns the view's own answer, so a live route report view may still decline the press.
     */
    private boolean onRouteReportBackPress() {
        if (mRouteReportView != null) {
            return mRouteReportView.onBackPressed();
        }
        return false;
    }

    /**
     * Destroys the view through destroy(false) and clears the field. Does nothing when no view
     * exists.
     */
    public void onUgcRouteReportDestroy() {
        if (null != mRouteReportView) {
            mRouteReportView.destroy(false);
            mRouteReportView = null;
        }
    }
    // ----------------------------  路线报错 ↑↑↑↑↑↑ -----------------------------


    @Override
    public void enterState(PageType pageType, PageState state) {
        // LOADING tears down all three panels. YAWING closes only the detail panel, and only when
        // UgcExternalImpl reports no user operation. Other states are ignored.
        switch (state) {
            case LOADING:
                onDestroyAllPanel();
                break;
            case YAWING:
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "偏航事件 enterState YAWING isUserOperating:" + UgcExternalImpl.isUserOperating());
                }
                if (!UgcExternalImpl.isUserOperating()) {
                    // 退出拥堵详情面板
                    onUgcDetailDestroy();
                }
                break;
        }
    }

    @Override
    public void release() {
        // Only the event registration is undone here; open panels are not destroyed.
        BNEventCenter.getInstance().unregister(this);
    }

    @Override
    public void onEvent(Object bean) {
        if (bean instanceof CarResultShowUgcDetailEvent) {  // 拥堵详情面板弹起
            CarResultShowUgcDetailEvent event = (CarResultShowUgcDetailEvent)bean;
            // The event's bundle may be null; showUgcDetailsPanelByInteraction then creates an
            // empty one.
            showUgcDetailsPanelByInteraction(event.eventId, event.bundle);
        } else if (bean instanceof BNVoiceProgressBean) {
            BNVoiceProgressBean event = (BNVoiceProgressBean) bean;
            // Only the START status is acted on. A detail panel that the user is operating stays
            // open.
            if (event.status == BNVoiceProgressBean.Status.START) {
                // 语音包开始更新时，需要关闭ugc详情界面
                if (!UgcExternalImpl.isUserOperating()) {
                    onUgcDetailDestroy();
                }
            }
        }
    }

    /**
     * Destroys the detail panel, the report menu and the route report, in that order. Each step
     * does nothing when its panel is absent, so repeated calls have no further effect.
     */
    public void onDestroyAllPanel() {
        onUgcDetailDestroy();
        onUgcReportDestroy();
        onUgcRouteReportDestroy();
    }
}
