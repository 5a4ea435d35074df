/*
 * Serves as the presenter for the full-screen layer of the route result page, connecting its
 * sub-module controllers to the view's containers. After the base class supplies the module map,
 * initData looks up and casts each controller, and setSubModulesParamShowInNormal gives every
 * sub-module the containers it draws into. Commands then arrive as Api objects through the
 * executor from getApiExecutor, and each known type code is routed to a private helper that
 * forwards to one controller. Page-state changes, build results and lifecycle events (pause,
 * resume, hide, destroy) are forwarded the same way, and every forward is skipped when its
 * controller is null.
 */
package com.baidu.navisdk.module.routeresult.view.panel.screen;

import android.os.Bundle;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.module.routeresult.framework.apirequest.Api;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiExecutor;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.IMsgHandler;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.RouteResultMessage;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.bubble.BNRRBubbleController;
import com.baidu.navisdk.module.routeresult.view.support.module.futuretrip.BNRRFutureTripController;
import com.baidu.navisdk.module.routeresult.view.support.module.guide.BNRRGuideController;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.longdistance.BNRRLongDistanceController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.nearbysearch.BNRRNearbySearchController;
import com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload.BNRROfflineDownLoadController;
import com.baidu.navisdk.module.routeresult.view.support.module.routeprefer.BNRRRoutePreferController;
import com.baidu.navisdk.module.routeresult.view.support.module.setting.BNRRSettingController;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.BNRRToolboxController;
import com.baidu.navisdk.module.routeresult.view.support.module.ugc.BNRRUgcController;
import com.baidu.navisdk.module.routeresult.view.support.module.yellowbanner.BNRRYellowBannerController;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Handles no route result messages itself; all work is driven by API calls, state changes and
 * lifecycle callbacks from the base presenter.
 */
public class ScreenPanelPresenter extends ScreenPanelContract.Presenter {
    private static final String TAG = "ScreenPanelPresenter";

    /**
     * The same object as the view passed to the constructor, kept with its concrete type so the
     * container and animation getters can be called.
     */
    private ScreenPanelView mRootView;
    //各个子模块的 Controller 对象
    private BNRRYellowBannerController mYellowBannerController;
    private BNRRRoutePreferController mRoutePreferController;
    private BNRRNearbySearchController mNearbySearchController;
    private BNRRToolboxController mToolboxController;
    private BNRRUgcController mUgcController;
    private BNRRBubbleController mBubbleController;
    private BNRRSettingController mSettingController;
    private BNRRGuideController mGuideController;
    private BNRRFutureTripController mFutureTripController;
    private BNRRLongDistanceController mLongDistanceController;
    private BNRROfflineDownLoadController mOfflineDownLoadController;

    /**
     * Passes the view and module map to the base class first, then casts the view, so any view
     * that is not a ScreenPanelView fails here with a ClassCastException.
     */
    public ScreenPanelPresenter(PanelContract.View view,
                                ConcurrentHashMap<BNRRModule, IBNRRModuleController>
                                        controlledModuleMap) {
        super(view, controlledModuleMap);
        mRootView = (ScreenPanelView) view;
    }

    @Override
    protected IApiExecutor getApiExecutor() {
        // A new executor is built on each call, so it keeps no state of its own and reads the
        // presenter's controller fields at the time each Api runs.
        return new IApiExecutor() {

            @Override
            public void executeApi(Api api) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, getName() + ".executeApi --> api = " + api);
                }
                // Only the type codes listed below do anything; any other code reaches default and
                // is ignored without logging beyond the line above.
                switch (api.getApiType()) {
                    // 显示八爪鱼
                    case 262145:
                        showMultiYellowBanner();
                        break;
                    // 隐藏八爪鱼
                    case 262146:
                        hideMultiYellowBanner();
                        break;
                    // 显示未来行程
                    case 262147:
                        showFutureTripHalfFullView();
                        break;
                    // 隐藏未来行程
                    case 262148:
                        hideFutureTripHalfFullView();
                        break;
                    // 显示拥堵上报
                    case 262149:
                        showUgcReportHalfFullView();
                        break;
                    // 显示错误上报
                    case 262151:
                        showUgcReportErrorHalfFullView();
                        break;
                    //显示路线偏好
                    case 262155:
                        showRoutePreferHalfFullView();
                        break;
                    // 显示顺路查扩展页
                    case 262157:
                        showExpandedToolbox();
                        break;
                    // 隐藏顺路查扩展页
                    case 262158:
                        hideExpandedToolbox();
                        break;
                    // 显示沿途查面板
                    case 262159:
                        showNearbySearchHalfFullView();
                        break;
                    // 隐藏沿途查面板, 回到路线列表
                    case 262160:
                        hideNearbySearchHalfFullView();
                        break;
                    // 沿途查充电站
                    case 262161:
                        searchNearbyChargingStation();
                        break;
                    // 展示离线下载页展示
                    case 262163:
                        showOfflineDownloadView();
                        break;
                    // 隐藏离线下载页展示
                    case 262164:
                        hideOfflineDownloadView();
                        break;
                    // 长途途经城市数据就绪
                    case 262165:
                        onLongApproachCityDataReady();
                        break;
                    //关闭弹泡
                    case 262166:
                        hideRoutePreferBubble();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public ApiResult executeApiWithCallback(Api api) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, getName() + ".executeApi --> api = " + api);
                }
                // Answers queries synchronously by wrapping a boolean in an ApiResult; only the
                // two codes below produce a result.
                switch (api.getApiType()) {
                    case 262166:
                        return new ApiResult(isWouldShowGuideView());
                    case 262162:
                        return new ApiResult(isShowUgcDetailPage());
                    default:
                        break;
                }
                // Every other type code returns null, so callers of this method must check for
                // null before reading the result.
                return null;
            }

            @Override
            public String getName() {
                return "ScreenPanelPresenter_ApiExecutor";
            }
        };
    }

    @Override
    protected IMsgHandler getMessageHandler() {
        // Returns null as its set of message types and has an empty handleMessage, so any message
        // passed to it has no effect.
        return new IMsgHandler() {
            @Override
            public CopyOnWriteArraySet<Integer> messageSetCareAbout() {
                return null;
            }

            @Override
            public <T extends RouteResultMessage> void handleMessage(T t) {

            }
        };
    }

    /**
     * Each lookup is cast straight to its concrete controller type, so a map entry of another
     * class would throw here. Every later use of these fields checks for null first, so a
     * controller that comes back null just turns the matching commands into no-ops.
     */
    @Override
    protected void initData() {
        mYellowBannerController = (BNRRYellowBannerController) getModuleController(
                BNRRModule.YELLOW_BANNER);
        mRoutePreferController = (BNRRRoutePreferController) getModuleController(
                BNRRModule.ROUTE_PREFER);
        mNearbySearchController = (BNRRNearbySearchController) getModuleController(
                BNRRModule.NEARBY_SEARCH);
        mToolboxController = (BNRRToolboxController) getModuleController(BNRRModule.TOOLBOX);
        mUgcController = (BNRRUgcController) getModuleController(BNRRModule.UGC);
        mBubbleController = (BNRRBubbleController) getModuleController(BNRRModule.BUBBLE);
        mSettingController = (BNRRSettingController) getModuleController(BNRRModule.SETTING);
        mGuideController = (BNRRGuideController) getModuleController(BNRRModule.GUIDE);
        mFutureTripController = (BNRRFutureTripController) getModuleController(
                BNRRModule.FUTURE_TRIP);
        mLongDistanceController = (BNRRLongDistanceController) getModuleController(
                BNRRModule.LONG_DISTANCE);
        mOfflineDownLoadController = (BNRROfflineDownLoadController) getModuleController(
                BNRRModule.OFFLINE_DOWNLOAD);
    }

    /**
     * Nothing to release here; teardown of the sub-modules happens in onHide and onDestroy
     * instead.
     */
    @Override
    protected void unInitModuleView() {
    }

    /**
     * Builds one ScreenModuleParams per sub-module and registers it under its SubModule key.
     * Half-screen modules get the half root view and the shared shadow view, while full-screen
     * modules get the full root view. A module only knows where to draw once its params have been
     * set here.
     */
    @Override
    public void setSubModulesParamShowInNormal() {
        // 小贴士黄条
        ScreenModuleParams mulYellowBannerParams = new ScreenModuleParams();
        mulYellowBannerParams.containerView = mRootView.getMultiYellowBannerContainer();
        mulYellowBannerParams.rootView = mRootView.getHalfRootView();
        mulYellowBannerParams.shadowView = mRootView.getShadowView();
        setSubModuleParams(SubModule.SUB_MULTI_YELLOW_BANNER, mulYellowBannerParams);
        // 路线偏好（半屏）
        ScreenModuleParams preferHalfParams = new ScreenModuleParams();
        preferHalfParams.containerView = mRootView.getRoutePreferHalfContainer();
        preferHalfParams.rootView = mRootView.getHalfRootView();
        preferHalfParams.shadowView = mRootView.getShadowView();
        setSubModuleParams(SubModule.SUB_ROUTE_PREFER_PANEL, preferHalfParams);
        // 路线偏好（全屏）
        ScreenModuleParams preferFullParams = new ScreenModuleParams();
        preferFullParams.containerView = mRootView.getRoutePreferFullContainer();
        preferFullParams.rootView = mRootView.getFullRootView();
        setSubModuleParams(SubModule.SUB_ROUTE_PREFER_DETAIL, preferFullParams);
        //沿途查（半屏）
        ScreenModuleParams nearbyParams = new ScreenModuleParams();
        nearbyParams.containerView = mRootView.getNearbySearchHalfContainer();
        nearbyParams.rootView = mRootView.getHalfRootView();
        nearbyParams.shadowView = mRootView.getShadowView();
        setSubModuleParams(SubModule.SUB_NEARBY_SEARCH_PANEL, nearbyParams);
        //合并后的【车边生活】半屏
        ScreenModuleParams toolboxParams = new ScreenModuleParams();
        toolboxParams.containerView = mRootView.getToolboxHalfContainer();
        toolboxParams.rootView = mRootView.getHalfRootView();
        toolboxParams.shadowView = mRootView.getShadowView();
        setSubModuleParams(SubModule.SUB_TOOLBOX_EXPANSION, toolboxParams);
        //拥堵上报
        ScreenModuleParams ugcReportParams = new ScreenModuleParams();
        ugcReportParams.containerView = mRootView.getUgcReportHalfContainer();
        ugcReportParams.rootView = mRootView.getHalfRootView();
        ugcReportParams.shadowView = mRootView.getShadowView();
        setSubModuleParams(SubModule.SUB_UGC_REPORT, ugcReportParams);
        //纠错上报
        ScreenModuleParams ugcReportErrorParams = new ScreenModuleParams();
        ugcReportErrorParams.containerView = mRootView.getUgcReportErrorHalfContainer();
        ugcReportErrorParams.rootView = mRootView.getHalfRootView();
        ugcReportErrorParams.shadowView = mRootView.getShadowView();
        setSubModuleParams(SubModule.SUB_UGC_REPORT_ERROR, ugcReportErrorParams);
        //UGC 事件展示
        ScreenModuleParams ugcEventParams = new ScreenModuleParams();
        ugcEventParams.containerView = mRootView.getUgcEventFullContainer();
        ugcEventParams.rootView = mRootView.getFullRootView();
        ugcEventParams.shadowView = mRootView.getShadowView();
        setSubModuleParams(SubModule.SUB_UGC_EVENT, ugcEventParams);
        //弹泡
        ScreenModuleParams bubbleParams = new ScreenModuleParams();
        // The bubble gets the full root but its shadowView is left unset, unlike most half-screen
        // modules.
        bubbleParams.containerView = mRootView.getBubbleFullContainer();
        bubbleParams.rootView = mRootView.getFullRootView();
        setSubModuleParams(SubModule.SUB_BUBBLE, bubbleParams);
        //导航浮层
        ScreenModuleParams guideParams = new ScreenModuleParams();
        guideParams.containerView = mRootView.getGuideFullContainer();
        guideParams.rootView = mRootView.getFullRootView();
        // The guide overlay is the one module given its own shadow view instead of the shared one.
        guideParams.shadowView = mRootView.getGuideShadowView();
        setSubModuleParams(SubModule.SUB_GUIDE, guideParams);
        // 导航设置
        ScreenModuleParams settingParams = new ScreenModuleParams();
        // The setting module uses its own container as the root view too, and gets no shadow view.
        settingParams.containerView = mRootView.getSettingFullContainer();
        settingParams.rootView = mRootView.getSettingFullContainer();
        setSubModuleParams(SubModule.SUB_SETTING, settingParams);
        // 未来行程
        setFutureTripModuleParams();
        // 沿途查（半屏）
        setNearbySearchModuleParams();
        // 半屏长途刷新
        ScreenModuleParams halfLongDistanceParams = new ScreenModuleParams();
        halfLongDistanceParams.containerView = mRootView.getLongDistanceRefreshHalfContainer();
        halfLongDistanceParams.rootView = mRootView.getHalfRootView();
        halfLongDistanceParams.shadowView = mRootView.getShadowView();
        setSubModuleParams(SubModule.SUB_LONG_DISTANCE_REFRESH, halfLongDistanceParams);
        // 半屏长途区域下载
        ScreenModuleParams offlineDownloadParams = new ScreenModuleParams();
        // Offline download is placed in a full-screen container with the full root and no shadow
        // view, although the comment above calls it half-screen.
        offlineDownloadParams.containerView = mRootView.getOfflineDownloadFullContainer();
        offlineDownloadParams.rootView = mRootView.getFullRootView();
        setSubModuleParams(SubModule.SUB_OFFLINE_DOWNLOAD,offlineDownloadParams);
        //debug
        ScreenModuleParams screenModuleParams = new ScreenModuleParams();
        // The debug module gets only a container; rootView and shadowView are left unset.
        screenModuleParams.containerView = mRootView.getDebugViewContainer();
        setSubModuleParams(SubModule.SUB_DEBUG, screenModuleParams);
    }

    /**
     * No params are set for the delay state, so sub-modules keep whatever was set for the normal
     * state.
     */
    @Override
    public void setSubModulesParamShowInDelay() {

    }

    /**
     * Likewise empty for the loading state.
     */
    @Override
    public void setSubModulesParamShowInLoading() {

    }

    /**
     * Pairs the future trip's full-screen container with the half root view and the shared shadow
     * view.
     */
    private void setFutureTripModuleParams() {
        ScreenModuleParams futureTripHalfParams = new ScreenModuleParams();
        futureTripHalfParams.containerView = mRootView.getFutureTripFullContainer();
        futureTripHalfParams.rootView = mRootView.getHalfRootView();
        futureTripHalfParams.shadowView = mRootView.getShadowView();
        setSubModuleParams(SubModule.SUB_FUTURE_TRIP, futureTripHalfParams);
    }

    /**
     * 设置沿途查（半屏）参数
     */
    private void setNearbySearchModuleParams() {
        // Registers the same containers as the nearby-search block inside
        // setSubModulesParamShowInNormal, under the same SUB_NEARBY_SEARCH_PANEL key.
        ScreenModuleParams nearbyParams = new ScreenModuleParams();
        nearbyParams.containerView = mRootView.getNearbySearchHalfContainer();
        nearbyParams.rootView = mRootView.getHalfRootView();
        nearbyParams.shadowView = mRootView.getShadowView();
        setSubModuleParams(SubModule.SUB_NEARBY_SEARCH_PANEL, nearbyParams);
    }

    // 全屏的显示动画
    public void startFullScreenShowAnimation() {
        // Forwards to the view only when it exists; with a null view the call does nothing.
        if (null != mRootView) {
            mRootView.startFullScreenShowAnimation();
        }
    }

    /**
     * 全屏的隐藏动画
     */
    public void startFullScreenHideAnimation() {
        if (null != mRootView) {
            mRootView.startFullScreenHideAnimation();
        }
    }

    @Override
    public void onScrollUpAnim() {
        // The base class handles the scroll first, then the view runs its own animation.
        super.onScrollUpAnim();

        if (null != mRootView) {
            mRootView.onScrollUpAnim();
        }
    }

    @Override
    public void onScrollDownAnim() {
        super.onScrollDownAnim();

        if (null != mRootView) {
            mRootView.onScrollDownAnim();
        }
    }

    @Override
    public void enterState(PageType pageType, PageState nextState) {
        // The base class takes the state first, then only the sub-modules listed for each state
        // are notified. For example, PART_SUCCESS reaches the bubble, route prefer panel and
        // guide, but not UGC report or offline download.
        super.enterState(pageType, nextState);
        switch (nextState) {
            case LOADING:
            case TAB_SUCCESS:
                if (null != mRootView) {
                    // The check is on the root view, but the hide itself goes through the yellow
                    // banner controller, which is null-checked again inside.
                    hideMultiYellowBanner();
                }
                notifySubModulesState(pageType, nextState, SubModule.SUB_BUBBLE, SubModule.SUB_ROUTE_PREFER_PANEL, SubModule.SUB_UGC_REPORT, SubModule.SUB_OFFLINE_DOWNLOAD, SubModule.SUB_GUIDE);
                break;
            case PART_SUCCESS:
                notifySubModulesState(pageType, nextState, SubModule.SUB_BUBBLE, SubModule.SUB_ROUTE_PREFER_PANEL, SubModule.SUB_GUIDE);
                break;
            case ALL_SUCCESS:
                // There is no break after this line, so ALL_SUCCESS also runs the FAILURE steps:
                // the debug module is notified once, then the bubble and prefer panel, then the
                // offline dialog check.
                notifySubModulesState(pageType, nextState, SubModule.SUB_DEBUG);
                // 继续执行 FAILURE 的处理
            case FAILURE:
                notifySubModulesState(pageType, nextState, SubModule.SUB_BUBBLE, SubModule.SUB_ROUTE_PREFER_PANEL);
                // The dialog is shown only when the route planner reports an offline toast and the
                // view still exists.
                if (BNRoutePlaner.getInstance().getToastOffline() && mRootView != null) {
                    mRootView.showOnlineToOfflineDialog();
                }
                break;
            case YAWING:
                notifySubModulesState(pageType, nextState, SubModule.SUB_BUBBLE, SubModule.SUB_UGC_REPORT);
                // On a YAWING state any open future trip panel is closed as well; it is left alone
                // if it is not showing.
                hideFutureTripHalfFullView();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出八爪鱼
     */
    private void showMultiYellowBanner() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "showMultiYellowBanner --> mYellowBannerController = "
                    + mYellowBannerController);
        }
        if (mYellowBannerController != null) {
            // The banner is shown for the route index that mViewContext reports as current when
            // this call runs.
            mYellowBannerController.showMultiYellowBanner(mViewContext.getCurRouteIndex());
        }
    }

    /**
     * 隐藏八爪鱼
     */
    private void hideMultiYellowBanner() {
        if (mYellowBannerController != null) {
            mYellowBannerController.hideMultiYellowBanner();
        }
    }

    /**
     * 打开推荐行程半屏
     */
    private void showFutureTripHalfFullView() {
        if(mFutureTripController != null) {
            mFutureTripController.showPanelView();
        }
    }

    /**
     * 关闭推荐行程半屏
     */
    private void hideFutureTripHalfFullView() {
        // Hides only when the controller reports it is showing, so calling this with the panel
        // closed is a no-op.
        if(mFutureTripController != null && mFutureTripController.isShowing()) {
            mFutureTripController.hidePanelView();
        }
    }

    @Override
    public void onBuildSuccess() {
        // Only the offline download controller is told about build results; no other sub-module is
        // notified.
        if (mOfflineDownLoadController != null) {
            mOfflineDownLoadController.onBuildSuccess();
        }
    }

    @Override
    public void onBuildFailed() {
        if (mOfflineDownLoadController != null) {
            mOfflineDownLoadController.onBuildFailed();
        }
    }

    /**
     * 展示路线偏好半屏
     */
    private void showRoutePreferHalfFullView() {
        if (mRoutePreferController != null) {
            mRoutePreferController.showRouteSortSelectionMenusView();
        }
    }

    /**
     * 展示UGC事件详情页（全屏）
     */
    public void showUgcEventFullView(String eventId, boolean isFromMsgCenter, Bundle bundle, boolean isFromLaunch) {
        // Public entry for showing a UGC event detail; all four arguments go through unchanged to
        // the controller.
        if (mUgcController != null) {
            mUgcController.showUgcDetailPanelByMap(eventId, isFromMsgCenter, bundle, isFromLaunch);
        }
    }

    /**
     * 展示拥堵上报页面
     */
    private void showUgcReportHalfFullView() {
        if (mUgcController != null) {
            mUgcController.showUgcReportPanel();
        }
    }

    /**
     * 展示纠错上报页面
     */
    private void showUgcReportErrorHalfFullView() {
        // The error report panel opens only when the route plan navi type is 0; any other value
        // shows a "not supported" toast instead and the controller is not called.
        if (RouteResultUtils.getRoutePlanNaviType() != 0) {
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), BNStyleManager.getString(R.string.nsdk_string_global_not_support));
        } else {
            if (mUgcController != null) {
                mUgcController.showRouteReportErrorPanel();
            }
        }
    }

    private void showNearbySearchHalfFullView() {
        if (mNearbySearchController != null) {
            mNearbySearchController.showPanelView();//半屏展示
        }
    }

    private void hideNearbySearchHalfFullView() {
        if (mNearbySearchController != null) {
            mNearbySearchController.hidePanelView();//回到原始路线列表
        }
    }

    @Override
    public void onPause() {
        // Base class first, then only the UGC controller receives pause; onResume below mirrors
        // this order.
        super.onPause();
        if (mUgcController != null) {
            mUgcController.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUgcController != null) {
            mUgcController.onResume();
        }
    }

    @Override
    public void onHide() {
        // Closes every panel the page may have open: bubble, yellow banner, toolbox, nearby
        // search, route prefer, all UGC panels and future trip. The base class runs first; route
        // prefer and UGC are torn down with their destroy calls even though the page is only being
        // hidden.
        super.onHide();
        if (mBubbleController != null) {
            // 隐藏弹泡
            mBubbleController.onHide();
        }
        if (mYellowBannerController != null) {
            // 需要隐藏八爪鱼
            mYellowBannerController.dismissMultiYellowBanner();
        }
        if (mToolboxController != null) {
            //隐藏车边生活
            mToolboxController.dismissExpandedToolbox();
        }
        if (mNearbySearchController != null) {
            //隐藏沿途查
            mNearbySearchController.dismissPanelView();
        }
        if (mRoutePreferController != null) {
            //隐藏路线偏好
            mRoutePreferController.onDestroyRouteSort();
        }
        if (mUgcController != null) {
            //隐藏UGC面板
            mUgcController.onDestroyAllPanel();
        }
        if(mFutureTripController != null) {
            mFutureTripController.dismissPanelView();
        }
    }

    @Override
    public void onDestroy() {
        // Tears down UGC panels, bubble and route prefer, then the root view last, after the
        // controllers that draw into its containers. Toolbox, nearby search, yellow banner and
        // future trip are not called here, only in onHide.
        super.onDestroy();
        if (mUgcController != null) {
            mUgcController.onDestroyAllPanel();
        }
        if (mBubbleController != null) {
            mBubbleController.onDestroy();
        }
        if (mRoutePreferController != null) {
            mRoutePreferController.onDestroyRouteSort();
        }
        if (mRootView != null) {
            mRootView.onDestroy();
        }
    }

    /**
     * 打开沿途查&车边生活
     */
    private void showExpandedToolbox() {
        if (mToolboxController != null) {
            mToolboxController.showExpandedToolBox();
        }
    }

    /**
     * 关闭沿途查&车边生活
     */
    private void hideExpandedToolbox() {
        if (mToolboxController != null) {
            mToolboxController.hideExpandedToolbox();
        }
    }

    /**
     * 执行沿途查充电站
     */
    private void searchNearbyChargingStation() {
        if (mNearbySearchController != null) {
            mNearbySearchController.searchNearbyChargingStation();
        }
    }

    private void showOfflineDownloadView() {
        if (mOfflineDownLoadController != null) {
            mOfflineDownLoadController.showOfflineDownloadView();
        }
    }

    private void hideOfflineDownloadView() {
        if (mOfflineDownLoadController != null) {
            mOfflineDownLoadController.hideOfflineDownLoadView();
        }
    }

    /**
     * 当前UGC详情面板是否显示
     */
    public boolean isShowUgcDetailPage() {
        // False when there is no UGC controller; otherwise the controller's own answer. This value
        // is also returned for API type 262162.
        return mUgcController != null && mUgcController.isShowUgcDetailPage();
    }

    /**
     * 导航浮层是否将要显示
     */
    private boolean isWouldShowGuideView() {
        // False when there is no guide controller; this is the value returned for API type 262166
        // through executeApiWithCallback.
        return mGuideController != null && mGuideController.isWouldShowGuideView();
    }

    /**
     * 当前离线下载页是否显示
     */
    public boolean isShowOfflinePage() {
        // False when there is no offline download controller, otherwise whether that controller
        // reports itself shown.
        return mOfflineDownLoadController != null && mOfflineDownLoadController.isShow();
    }

    /**
     * Public counterpart to showUgcEventFullView; it does nothing when the UGC controller is null.
     */
    public void hideUgcDetailView() {
        if (mUgcController != null) {
            mUgcController.hideUgcDetailView();
        }
    }

    /**
     * Only the offline download controller is told that long-distance approach city data is ready,
     * even though a long-distance controller field is also held.
     */
    private void onLongApproachCityDataReady() {
        if (mOfflineDownLoadController != null) {
            mOfflineDownLoadController.onLongApproachCityDataReady();
        }
    }

    /**
     * Hides the route prefer bubble only if it is currently shown, so repeated calls are harmless.
     */
    private void hideRoutePreferBubble() {
        if (mBubbleController != null) {
            mBubbleController.hidePreferBubbleIfShow();
        }
    }
}
