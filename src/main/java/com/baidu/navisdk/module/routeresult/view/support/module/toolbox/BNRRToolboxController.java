/*
 * Drives the route-result toolbox, which shows the same ToolboxModel in two views: a packed-up bar
 * of buttons and an expanded panel that is built only when first opened. initData must run first:
 * it creates the model, subscribes to event-center messages and prepares the packed-up params that
 * initNormalView later uses to build the bar. Clicks from both views go to one shared listener,
 * which picks a handler by the item's mark string. The update methods recompute each ItemInfo from
 * route-planner, map, login and group state and then call notifyDataChanged once so both views
 * redraw. Page-state changes, back presses and event messages feed into the same model, and
 * release tears everything down.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapframework.common.mapview.MapViewConfig;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.mapcontrol.NavMapManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.FavoritesMessageBean;
import com.baidu.navisdk.framework.message.bean.NewEnergyCarOwnerBean;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.diyspeak.BNDiySpeakSettingManager;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.page.BNPageManager;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.module.routeresult.logic.net.BNRRLimitController;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.expanded.ExpandedToolboxView;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ItemInfo;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ToolboxModel;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.packedup.PackedUpToolBoxView;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.params.ExpandedToolboxParams;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.params.PackedUpToolboxParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.module.yellowtips.RouteCarYBannerUtils;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.ForbidDaulClickUtils;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.statistic.core.BNCoreStat;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCallbackTask;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;

import java.util.Arrays;
import java.util.List;

/**
 * 工具箱, 包含2个子模块，即收起态和展开态.
 */
public class BNRRToolboxController extends BNRRAbsModuleController implements BNEventCenter.BNOnEvent {

    /**
     * Packed-up bar, created in initNormalView from mPackedUpToolboxParams; while it is null the
     * query methods below return their fixed defaults and the setters do nothing.
     */
    private PackedUpToolBoxView mPackedUpToolBoxView;

    /**
     * Expanded panel, built on the first showExpandedToolBox call; dismissExpandedToolbox sets it
     * back to null so the next show builds it again with fresh params.
     */
    private ExpandedToolboxView mExpandedToolboxView;

    /**
     * Single model shared by both views; every update method writes into its ItemInfo objects and
     * then calls notifyDataChanged to redraw.
     */
    private ToolboxModel mToolboxModel;

    /**
     * Last favorite-route background task submitted; kept so the next update can cancel it before
     * starting another, leaving only the newest result to be applied.
     */
    private BNWorkerCallbackTask mUpdateFavoriteTask;

    private PackedUpToolboxParams mPackedUpToolboxParams;

    /**
     * Created on demand in onLimitBtnClick, only when the plate count must be fetched, reused on
     * later clicks, and released in release.
     */
    private BNRRLimitController mBNRRLimitController;

    /**
     * One click listener shared by the packed-up and expanded views; the view passed as bvi tells
     * the two sources apart.
     */
    private BaseViewInterface.OnClickListener mToolboxClickListener;

    private BaseViewInterface.OnShowListener mShowListener;

    private BaseViewInterface.OnHideListener mHideListener;

    private BaseViewInterface.OnDismissListener mDismissListener;

    /**
     * Expansion params, read on the first expand; their shadowView serves as the mask behind the
     * panel, and setMaskViewVisibility does nothing while this is null.
     */
    private ScreenModuleParams mExpandedModuleParams;

    private BaseModuleParams mPackUpModuleParams;

    // 是否是新能源车主
    private boolean isNewEnergyCarOwner;

    /**
     * Attached to the mask only while it is visible; a tap on the mask closes the expanded panel
     * and hides the mask.
     */
    private View.OnClickListener mShadowClickListener;

    public BNRRToolboxController(ViewContext viewContext, BNRRModule module) {
        super(viewContext, module);
    }

    @Override
    public void initData(SubModule subModule, Object data) {
        // The model and event subscriptions are set up before the params check, so they exist even
        // when the early return below is taken.
        super.initData(subModule, data);
        initModel();
        registerEventBus();
        mPackUpModuleParams = getParams(SubModule.SUB_TOOLBOX_PACK_UP);
        // Without pack-up params the listeners and mPackedUpToolboxParams are not created, so
        // mPackedUpToolboxParams stays null for initNormalView.
        if (mPackUpModuleParams == null) {
            return;
        }
        initListener();
        // The packed-up params get only the container, the shared model and the click listener;
        // show, hide and dismiss listeners are attached only to the expanded panel.
        mPackedUpToolboxParams = new PackedUpToolboxParams();
        mPackedUpToolboxParams.setContainerView(mPackUpModuleParams.containerView);
        mPackedUpToolboxParams.mToolboxModel = mToolboxModel;
        mPackedUpToolboxParams.setOnOutClickListener(mToolboxClickListener);
    }

    private void initModel() {
        mToolboxModel = new ToolboxModel();
    }

    private void registerEventBus() {
        // Owner state is registered through registerSticky and favorites through plain register;
        // onEvent handles both types.
        BNEventCenter.getInstance().registerSticky(this, NewEnergyCarOwnerBean.class);
        BNEventCenter.getInstance().register(this, FavoritesMessageBean.class);
    }

    /**
     * Drops every subscription this controller holds; release calls it as its last step.
     */
    public void unregisterEventBus() {
        BNEventCenter.getInstance().unregister(this);
    }

    /**
     * Each listener is created only while its field is null, so calling this again from
     * showExpandedToolBox reuses the same instances instead of replacing them.
     */
    private void initListener() {
        if (mToolboxClickListener == null) {
            mToolboxClickListener = new BaseViewInterface.OnClickListener() {
                @Override
                public void onClick(BaseViewInterface bvi, int action, Object... args) {
                    // The click is dropped in any of three cases: the center panel is animating,
                    // the click comes within 300 ms of the previous one, or the view context is
                    // missing or in base-map mode.
                    if (isCenterPanelDoingAnim()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "mToolboxClickListener --> center panel is dong anim, return!!!");
                        }
                        return;
                    }
                    if (ForbidDaulClickUtils.isFastDoubleClick(300L)) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "mToolboxClickListener --> forbid double click!!!");
                        }
                        return;
                    }
                    if (mViewContext == null || mViewContext.isInBaseMapMode()) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "mToolboxClickListener --> is in base map mode, return!!!");
                        }
                        return;
                    }
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "mToolboxClickListener --> onClick, args = " + Arrays.toString(args));
                    }
                    // args[0] carries either the string "more" or the ItemInfo that was tapped;
                    // with no args there is nothing to act on.
                    if (args == null || args.length <= 0) {
                        // 如果参数为空，直接返回
                        return;
                    }
                    // 是否是收起面板
                    boolean isPackedBtnClick = !(bvi instanceof ExpandedToolboxView);
                    // isPackedBtnClick is true for any source that is not ExpandedToolboxView, so
                    // clicks from the packed-up bar count as packed.
                    if (args[0] instanceof String) {
                        String str = (String) args[0];
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "mToolboxClickListener --> onClick, str = " + str);
                        }
                        // Only the "more" string opens the expanded panel; any other string is
                        // ignored.
                        if (TextUtils.equals(str, "more")) {
                            showExpandedToolBox();
                        }
                    } else if (args[0] instanceof ItemInfo) {
                        ItemInfo itemInfo = (ItemInfo) args[0];
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e(TAG, "mToolboxClickListener --> onClick, itemInfo = " + itemInfo);
                        }
                        // A tap inside the expanded panel closes it at once, with no animation,
                        // and hides the mask. Road condition and favorite route are excluded, so
                        // the panel stays open showing the toggled state.
                        if (!isPackedBtnClick && !isShouldNotHideExpandedToolboxView(itemInfo)) {
                            if (mExpandedToolboxView != null) {
                                mExpandedToolboxView.hide(false);
                            }
                            setMaskViewVisibility(false);
                        }
                        // Dispatch by mark string. A mark not listed here only gets the
                        // panel-closing step above.
                        if ("report_error".equals(itemInfo.getMark())) {
                            mViewContext.requestApi(new ViewApi(262151));
                        } else if ("road_condition".equals(itemInfo.getMark())) {
                            onRoadBtnClick(itemInfo);
                        } else if ("yellow_message".equals(itemInfo.getMark())) {
                            // Clears the count badge and redraws before forwarding the request, so
                            // the badge is gone right away.
                            UserOPController.getInstance().add("2.h.4");
                            itemInfo.setLabel("");
                            mToolboxModel.notifyDataChanged();
                            mViewContext.requestApi(new ViewApi(262145));
                        } else if ("vehicle_limit".equals(itemInfo.getMark())) {
                            onLimitBtnClick(itemInfo);
                        } else if ("setting".equals(itemInfo.getMark())) {
                            onSettingBtnClick();
                        } else if ("nearby_search".equals(itemInfo.getMark())) {
                            onNearbySearchClick(itemInfo);
                        } else if ("charging_station".equals(itemInfo.getMark())) {
                            onChargingStationClick(itemInfo);
                        } else if ("location_share".equals(itemInfo.getMark())) {
                            onLocationShareClick(itemInfo);
                        } else if ("favorite_route".equals(itemInfo.getMark())) {
                            onFavoriteRouteClick(itemInfo, isPackedBtnClick);
                        }
                    }
                }
            };
        }
        if (mShowListener == null) {
            // Each time the expanded panel is shown the mask is turned on. The hide and dismiss
            // listeners do nothing, so callers hide the mask themselves after calling hide or
            // dismiss.
            mShowListener = new BaseViewInterface.OnShowListener() {
                @Override
                public void onShow(BaseViewInterface bvi) {
                    setMaskViewVisibility(true);
                }
            };
        }
        if (mHideListener == null) {
            mHideListener = new BaseViewInterface.OnHideListener() {
                @Override
                public void onHide(BaseViewInterface bvi) {
                }
            };
        }
        if (mDismissListener == null) {
            mDismissListener = new BaseViewInterface.OnDismissListener() {
                @Override
                public void onDismiss(BaseViewInterface bvi) {
                }
            };
        }
        if (mShadowClickListener == null) {
            mShadowClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Animated hide; the panel instance is kept for the next show.
                    hideExpandedToolbox();
                    setMaskViewVisibility(false);
                }
            };
        }
    }

    /**
     * 中心面板是否在做动画
     */
    private boolean isCenterPanelDoingAnim() {
        // Asks the view context through a ViewApi call with callback. A missing context, a null
        // result, an empty results array or a non-Boolean first value all count as not animating,
        // so the click is allowed.
        if (mViewContext == null) {
            return false;
        }
        ApiResult apiResult = mViewContext.requestApiWithCallback(new ViewApi(131095));
        if (apiResult == null) {
            return false;
        }
        if (apiResult.results != null && apiResult.results.length > 0
                && apiResult.results[0] instanceof Boolean) {
            return (Boolean) apiResult.results[0];
        }
        return false;
    }

    /**
     * 设置遮罩层的展示/隐藏
     */
    private void setMaskViewVisibility(boolean visibility) {
        if (mExpandedModuleParams == null || mExpandedModuleParams.shadowView == null) {
            return;
        }
        // GONE removes the mask from layout, and the listener is cleared when hiding so a hidden
        // mask holds no click handler.
        mExpandedModuleParams.shadowView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mExpandedModuleParams.shadowView.setOnClickListener(visibility ? mShadowClickListener : null);
    }

    @Override
    public void initNormalView(SubModule subModule) {
        super.initNormalView(subModule);
        // Depends on initData having filled mPackedUpToolboxParams.
        mPackedUpToolBoxView = new PackedUpToolBoxView(mViewContext.getActivity(), mPackedUpToolboxParams);
        mPackedUpToolBoxView.create();
    }

    public void showExpandedToolBox() {
        if (mExpandedToolboxView == null) {
            // The cast expects the expansion sub-module to be configured with ScreenModuleParams;
            // the same object also supplies the mask used by setMaskViewVisibility.
            mExpandedModuleParams = (ScreenModuleParams) getParams(SubModule.SUB_TOOLBOX_EXPANSION);
            // Makes sure the show, hide and dismiss listeners exist before they are handed to the
            // panel params below.
            initListener();
            ExpandedToolboxParams expandedToolboxParams = new ExpandedToolboxParams();
            expandedToolboxParams.setContainerView(mExpandedModuleParams.containerView);
            expandedToolboxParams.setRootView(mExpandedModuleParams.rootView);
            expandedToolboxParams.mShadowView = mExpandedModuleParams.shadowView;
            expandedToolboxParams.mToolboxModel = mToolboxModel;
            expandedToolboxParams.setOnOutClickListener(mToolboxClickListener);
            expandedToolboxParams.setOnShowListener(mShowListener);
            expandedToolboxParams.setOnHideListener(mHideListener);
            expandedToolboxParams.setOnDismissListener(mDismissListener);
            mExpandedToolboxView = new ExpandedToolboxView(mViewContext.getActivity(), expandedToolboxParams);
        }
        // Animated show; the onShow listener then makes the mask visible.
        mExpandedToolboxView.show(true);
    }

    /**
     * Keeps the panel instance, unlike dismissExpandedToolbox, so reopening does not rebuild it.
     */
    public void hideExpandedToolbox() {
        if (mExpandedToolboxView != null) {
            mExpandedToolboxView.hide(true);
            setMaskViewVisibility(false);
        }
    }

    /**
     * Dismisses without animation and drops the instance; the next showExpandedToolBox reads the
     * params again and builds a new panel.
     */
    public void dismissExpandedToolbox() {
        if (mExpandedToolboxView != null) {
            mExpandedToolboxView.dismiss(false);
            setMaskViewVisibility(false);
        }
        mExpandedToolboxView = null;
    }

    /**
     * Refreshes the location share item and redraws at once.
     */
    public void updateItemInfo(ItemInfo itemInfo) {
        updateLocationShareItem(true);
    }

    /**
     * Recomputes the items that can change while the user is away from this page: the setting red
     * point, traffic, charging entry and location share. Each is called with false, so there is a
     * single refreshToolbox at the end.
     */
    public void updateToolboxAfterShow() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateToolboxAfterShow!!!");
        }
        updateSettingItem(false);
        updateRoadConditionItem(false);
        updateChargingStationItem(false);
        updateLocationShareItem(false);
        // 从导航态返回时，不重新计算收藏路线按钮数据
        if (mViewContext != null && mViewContext.isBack() && !mViewContext.isBackFromNav()) {
            // The favorite state is recomputed only when returning to this page from somewhere
            // other than navigation. Its background task also redraws when it finishes.
            updateFavoriteRouteItem(false);
        }
        refreshToolbox();
    }

    @Override
    public void enterState(PageType type, PageState state) {
        // LOADING closes an open panel with animation. YAWING_SUCCESS and PART_SUCCESS recompute
        // all items, but updateAllItem checks mViewContext.getPageState(), not the state passed
        // here, and continues only for PART_SUCCESS or ALL_SUCCESS.
        switch (state) {
            case LOADING: {
                if (mExpandedToolboxView != null && mExpandedToolboxView.isShowing()) {
                    hideExpandedToolbox();
                }
            }
            break;
            case YAWING_SUCCESS:
            case PART_SUCCESS: {
                updateAllItem();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only while the expanded panel is showing; otherwise it falls through to
        // other handlers.
        if (mExpandedToolboxView != null && mExpandedToolboxView.isShowing()) {
            mExpandedToolboxView.hide(true);
            setMaskViewVisibility(false);
            // 处理掉此次返回事件
            return true;
        }
        return false;
    }

    private void onRoadBtnClick(ItemInfo itemInfo) {
        // Only navi type 0 supports the traffic toggle; any other type gets the not-supported
        // toast and nothing changes.
        if (RouteResultUtils.getRoutePlanNaviType() != 0) {
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), BNStyleManager.getString(R.string.nsdk_string_global_not_support));
            return;
        }
        // The current flag comes from NavMapManager and its opposite is written to both
        // MapViewConfig and the map view, so the two stay in step.
        boolean isTrafficOn = NavMapManager.getInstance().isMapConfigTrafficOn();
        isTrafficOn = !isTrafficOn;
        // 通过底图渲染设置路况
        MapViewConfig.getInstance().setTraffic(isTrafficOn);
        // 通过地图设置路况
        MapViewFactory.getInstance().getMapView().setTraffic(isTrafficOn);
        if (isTrafficOn) {
            UserOPController.getInstance().add("2.8", "1", null, null);
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), "当前路况已开启");
        } else {
            UserOPController.getInstance().add("2.8", "2", null, null);
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), "路况已关闭");
        }
        // Status follows the new flag. For example, if traffic was off, isTrafficOn becomes true,
        // the stat "2.8" is recorded with "1", and the status becomes 2.
        itemInfo.setStatus(isTrafficOn ? 2 : 1);
        if (mToolboxModel != null) {
            mToolboxModel.notifyDataChanged();
        }
    }

    /**
     * The path depends on the plate count: an unknown count (below 0) with a logged-in user is
     * fetched asynchronously first; a count below 1 opens the car-add page; exactly 1 toggles the
     * limit in place; more than 1 opens the plate-change page.
     */
    private void onLimitBtnClick(final ItemInfo itemInfo) {
        if(mViewContext == null){
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onLimitBtnClick --> mViewContext is null!!!");
            }
            return;
        }
        // Offline route plans and grayed items (status 0) only show a toast. The offline check
        // comes first, so it wins when both apply.
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_vehicle_limit_unusable_toast);
            return;
        }
        if (itemInfo.getStatus() == 0) {
            // 置灰禁用时，点击提示不支持
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), BNStyleManager.getString(R.string.nsdk_string_global_not_support));
            return;
        }
        // The cached count from the view context; -1 means unknown, which is what the failure path
        // below writes back.
        int plateCount = mViewContext.getCarPlateCount();
        final String bduss = BNMapProxy.getBduss();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "onLimitBtnClick,plateCount:" + plateCount);
            LogUtil.e(TAG, "onLimitBtnClick,hasBduss:" + !TextUtils.isEmpty(bduss));
        }
        // 未登录但设置了车牌，按单车牌处理
        if (TextUtils.isEmpty(bduss) && !TextUtils.isEmpty(BNaviModuleManager.getCarNum())) {
            plateCount = 1;
        }
        // 车牌数未知且已登录时，去请求车牌个数
        if (plateCount < 0 && !TextUtils.isEmpty(bduss)) {
            // Created once and reused; release frees it.
            if (mBNRRLimitController == null) {
                mBNRRLimitController = new BNRRLimitController();
            }
            // Checked before the request is sent; without network a toast is shown and the click
            // ends without changing any state.
            if (!NetworkUtils.isNetworkAvailable(mViewContext.getApplicationContext())) {
                LogUtil.e(TAG, "isNetworkAvailable = false!");
                TipTool.onCreateToastDialog(mViewContext.getApplicationContext(),
                        R.string.nsdk_route_result_vehicle_limit_no_net_toast);
                return;
            }
            // Runs later with the answer. On success the count is cached and this method is
            // entered again; with a known count of zero or more it takes one of the branches below
            // instead of requesting again.
            mBNRRLimitController.setRequestCarPlateInfoListener(new BNRRLimitController.OnRequestCarPlateInfoListener() {
                @Override
                public void onRequestCarPlateInfo(boolean request, List<BNRRLimitController.Car> carList) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "onLimitBtnClick,success:" + request + ",size:"
                                + (carList == null ? -1 : carList.size()));
                    }
                    if (mViewContext != null) {
                        if (request && carList != null) {
                            mViewContext.setCarPlateCount(carList.size());
                            onLimitBtnClick(itemInfo);
                        } else {
                            // On failure the cache goes back to -1, so the next click retries the
                            // request. If a single plate number is stored, that plate is still
                            // toggled; otherwise the user is sent to the car-add page.
                            mViewContext.setCarPlateCount(-1);
                            //接口请求失败，如果单车牌可以继续按照单车牌处理
                            if (!TextUtils.isEmpty(BNRRLimitController.getCarPlateNum())) {
                                onSinglePlateClick(itemInfo);
                            } else {
                                //否则跳转到车牌设置页
                                if (LogUtil.LOGGABLE) {
                                    LogUtil.e(TAG, "onLimitBtnClick --> all fail,go to car plate setting page!!!");
                                }
                                mViewContext.setExitNotChangeMapMode(true);
                                mViewContext.setCurPlateNum(BNaviModuleManager.getCarNum());
                                mViewContext.recordGoToCarPlateSettingPageState(true);
                                mViewContext.recordIsNewEnergy();
                                UserOPController.getInstance().add("2.n.5");
                                BNaviModuleManager.naviGotoCarAdd(mViewContext.getActivity());
                            }
                        }
                    }
                }
            }).requestCarPlateCount(mViewContext.getApplicationContext());
        } else if (plateCount < 1) {
            //车牌数<1，跳转到车牌设置界面
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onLimitBtnClick --> go to car plate setting page!!!");
            }
            // Before leaving the page, the exit map-mode flag, the current plate number and the
            // return-state markers are stored on the view context, then the car-add page is
            // opened.
            mViewContext.setExitNotChangeMapMode(true);
            mViewContext.setCurPlateNum(BNaviModuleManager.getCarNum());
            mViewContext.recordGoToCarPlateSettingPageState(true);
            mViewContext.recordIsNewEnergy();
            UserOPController.getInstance().add("2.n.5");
            BNaviModuleManager.naviGotoCarAdd(mViewContext.getActivity());
        } else if (plateCount == 1) {
            //车牌数==1，进行单车牌限行的操作
            onSinglePlateClick(itemInfo);
        } else {
            //多车牌跳转的车牌切换界面
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onLimitBtnClick --> go to car plate change page!!!");
            }
            // Same return-state setup as the car-add path, plus the change-page marker and the
            // current limit flag. Limit is switched on when it was off, so it is enabled after the
            // plate is changed.
            mViewContext.setExitNotChangeMapMode(true);
            mViewContext.setCurPlateNum(BNaviModuleManager.getCarNum());
            mViewContext.recordGoToCarPlateSettingPageState(true);
            mViewContext.recordGoToCarPlateChangePageState(true);
            mViewContext.recordIsNewEnergy();
            mViewContext.recordLimitState(BNRRLimitController.isLimitEnable());
            UserOPController.getInstance().add("2.n.3");
            BNaviModuleManager.naviGotoCarChange(mViewContext.getActivity());
            if (!BNRRLimitController.isLimitEnable()) {
                BNRRLimitController.enableLimit(true);
            }
        }
        // Reached by every branch that did not return early, including right after the
        // asynchronous request is sent and before its answer arrives.
        if (mToolboxModel != null) {
            mToolboxModel.notifyDataChanged();
        }
    }

    /**
     * 点击单车牌
     */
    private void onSinglePlateClick(ItemInfo itemInfo) {
        // Flips the limit flag and mirrors it into RouteCarYBannerUtils preference 32. Status
        // becomes 1 when turning off and 2 when turning on, and a toast reports the result.
        if (BNRRLimitController.isLimitEnable()) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onLimitBtnClick --> close car limit!!!");
            }
            UserOPController.getInstance().add("2.n.6");
            BNRRLimitController.enableLimit(false);
            RouteCarYBannerUtils.updatePreferValue(32, false);
            itemInfo.setStatus(1);
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_limit_disable);
        } else {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onLimitBtnClick --> open car limit!!!");
            }
            BNRRLimitController.enableLimit(true);
            RouteCarYBannerUtils.updatePreferValue(32, true);
            itemInfo.setStatus(2);
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_limit_enable);
        }
        // Runs for both directions, so the route is searched again with the new limit setting.
        mViewContext.searchRoute(24);
    }

    /**
     * 获取当前黄条个数
     */
    public int getYellowBannerCount() {
        // Returns -1 when the result is missing, empty or not an Integer. updateYellowMessageItem
        // then subtracts 1, which makes it negative and hides the item.
        ApiResult apiResult = mViewContext.requestApiWithCallback(new ViewApi(131074));
        if (apiResult == null || apiResult.results == null || apiResult.results.length <= 0) {
            return -1;
        }
        if (apiResult.results[0] instanceof Integer) {
            return (Integer) apiResult.results[0];
        }
        return -1;
    }

    private void onSettingBtnClick() {
        // The setting click sets its flags on the settings manager and view context before leaving
        // for page 10, so the state is in place when the user returns.
        BNSettingManager.setIsClickedSettingItemInToolBox(true);
        mViewContext.recordGoToCarPlateSettingPageState(true);
        mViewContext.recordIsNewEnergy();
        // 标识退出时不切换地图模式
        mViewContext.setExitNotChangeMapMode(true);

        // 打点
        RoutePlanModel routePlanModel = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        // The network model for the statistic comes from RoutePlanModel, with "online" used when
        // the model is not available.
        BNCoreStat.getInstance().sendNaviStatistics(null,
                null, "settings",
                routePlanModel != null ? routePlanModel.getCoreStatNetworkModel() : "online",
                "map_set");

        BNPageManager.getInstance().jumpTo(10, null, mViewContext.getActivity());
    }

    /**
     * 点击附近搜索
     */
    private void onNearbySearchClick(ItemInfo itemInfo) {
        // Same gate order as the charging station handler: offline plan first, then grayed status
        // 0; only an enabled item records a stat and sends its ViewApi request.
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_nearby_search_unusable_toast);
            return;
        }
        if (itemInfo.getStatus() == 0) {
            // 置灰禁用时，点击提示不支持
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), BNStyleManager.getString(R.string.nsdk_string_global_not_support));
            return;
        }
        UserOPController.getInstance().add("2.a.9");
        mViewContext.requestApi(new ViewApi(262159));
    }

    /**
     * 点击充电站
     */
    private void onChargingStationClick(ItemInfo itemInfo) {
        // Uses the nearby-search toast text for the offline case, as onNearbySearchClick does.
        if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), R.string.nsdk_route_result_nearby_search_unusable_toast);
            return;
        }
        if (itemInfo.getStatus() == 0) {
            // 置灰禁用时，点击提示不支持
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), BNStyleManager.getString(R.string.nsdk_string_global_not_support));
            return;
        }
        UserOPController.getInstance().add("2.a.5.2");
        mViewContext.requestApi(new ViewApi(262161));
    }

    /**
     * 点击了位置分享
     */
    private void onLocationShareClick(ItemInfo itemInfo) {
        // Only records a stat and shows a toast; no item state or request changes.
        UserOPController.getInstance().add("y.0", "2", null, null);
        TipTool.onCreateToastDialog(mViewContext.getActivity(), "服务暂不可用，敬请期待");
    }

    /**
     * 点击收藏路线
     */
    private void onFavoriteRouteClick(ItemInfo itemInfo, boolean isPackedBtnClick) {
        if (itemInfo == null) {
            return;
        }
        // Offline route plans refuse the favorite action with a toast.
        if (isOfflineCalcMode()) { // 离线算路
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(),
                    BNStyleManager.getString(R.string.nsdk_route_result_favorite_route_unusable_toast));
            return;
        }
        // Status 2 means the route is already saved, so the click asks the view context to remove
        // it, and any other status asks to add it. The item itself is not changed here; onEvent
        // updates it when a FavoritesMessageBean arrives.
        boolean hasCollect = itemInfo.getStatus() == 2;
        UserOPController.getInstance().add(
                "2.10.2", isPackedBtnClick ? "1" : "2", null, null);
        if (mViewContext != null) {
            mViewContext.addToFavorites(!hasCollect);
        }
    }

    /**
     * 是否策略显示限行黄条
     */
    public boolean isShowVehicleLimitYellowTips() {
        // True only when the packed-up bar allows exactly 3 buttons and either vehicle limit is
        // first, or the yellow message is first and vehicle limit second. With any other count it
        // returns false.
        if (mToolboxModel != null && mPackedUpToolBoxView != null) {
            if (mPackedUpToolBoxView.getMaxBtnShowCount() == 3) {
                if (mToolboxModel.isYellowMessageAtTop() && mToolboxModel.isVehicleLimitAtSecond()) {
                    //第一：有黄条、第二：车辆限行
                    return true;
                } else if (mToolboxModel.isVehicleLimitAtTop()) {
                    //第一位是车辆限行
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether vehicle limit is among the leading items of the packed-up bar: with 2 slots it must
     * be top, with 3 or more it may be top or second; any other count, or a missing model or view,
     * gives false.
     */
    public boolean isVehicleLimitExplored() {
        if (mToolboxModel != null && mPackedUpToolBoxView != null) {
            if (mPackedUpToolBoxView.getMaxBtnShowCount() == 2) {
                return mToolboxModel.isVehicleLimitAtTop();
            } else if (mPackedUpToolBoxView.getMaxBtnShowCount() >= 3) {
                return mToolboxModel.isVehicleLimitAtTop() || mToolboxModel.isVehicleLimitAtSecond();
            }
        }
        return false;
    }

    /**
     * Same slot rule as isVehicleLimitExplored, applied to the favorite route item.
     */
    public boolean isFavoriteRouteExplored() {
        if (mToolboxModel != null && mPackedUpToolBoxView != null) {
            if (mPackedUpToolBoxView.getMaxBtnShowCount() == 2) {
                return mToolboxModel.isFavoriteRouteAtTop();
            } else if (mPackedUpToolBoxView.getMaxBtnShowCount() >= 3) {
                return mToolboxModel.isFavoriteRouteAtTop() || mToolboxModel.isFavoriteRouteAtSecond();
            }
        }
        return false;
    }

    public boolean isOnlyShowMoreBtn() {
        // False while the packed-up view does not exist yet.
        return mPackedUpToolBoxView != null && mPackedUpToolBoxView.isOnlyShowMoreBtn();
    }

    /**
     * 是否选中了车牌
     */
    private boolean isVehicleLimitWithCarPlate() {
        // Same ViewApi-with-callback pattern as isCenterPanelDoingAnim; any missing or non-Boolean
        // result gives false.
        if (mViewContext != null) {
            ApiResult apiResult = mViewContext.requestApiWithCallback(new ViewApi(131106));
            if (apiResult != null && apiResult.results != null && apiResult.results.length > 0
                    && apiResult.results[0] instanceof Boolean) {
                return (Boolean) apiResult.results[0];
            }
        }
        return false;
    }

    public void setOnlyShowMoreBtn(boolean only) {
        if (mPackedUpToolBoxView != null) {
            mPackedUpToolBoxView.setOnlyShowMoreBtn(only);
        }
    }

    public void setMaxBtnShowCount(int count) {
        if (mPackedUpToolBoxView != null) {
            mPackedUpToolBoxView.setMaxBtnShowCount(count);
        }
    }

    /**
     * Falls back to 2 before the packed-up view is created.
     */
    public int getPackedUpToolBoxBtnCount() {
        if (mPackedUpToolBoxView != null) {
            return mPackedUpToolBoxView.getPackedToolboxVisibleBtnCount();
        }
        // 默认 2
        return 2;
    }

    public void updateAllItem() {
        // Skipped unless the page reports PART_SUCCESS or ALL_SUCCESS, so a partial or failed load
        // leaves item state as it was.
        if (mViewContext.getPageState() != PageState.PART_SUCCESS
                && mViewContext.getPageState() != PageState.ALL_SUCCESS) {
            return;
        }
        // Every update is called with false so the views redraw once at the end. The favorite task
        // redraws again when its background work completes.
        updateYellowMessageItem(false);
        updateVehicleLimit(false);
        updateRoadConditionItem(false);
        updateReportErrorItem(false);
        updateNearbySearchItem(false);
        updateSettingItem(false);
        updateChargingStationItem(false);
        updateLocationShareItem(false);
        updateFavoriteRouteItem(false);
        refreshToolbox();
    }

    private void updateYellowMessageItem(boolean needUpdate) {
        if (mToolboxModel == null) {
            return;
        }
        int yellowMessageCount = -1;
        // Stays -1 on TAB_SUCCESS pages, which hides the item; elsewhere it is one less than the
        // banner count.
        if (mViewContext.getPageState() != PageState.TAB_SUCCESS) {
            yellowMessageCount = getYellowBannerCount() - 1;
        }
        ItemInfo itemInfo = mToolboxModel.getItemInfo("yellow_message");
        if (itemInfo == null) {
            return;
        }
        // Worked values: 5 banners give 4, shown with label "3" (the badge is capped at 3); 2 give
        // 1 and label "1"; 1 gives 0, shown with no label; none, or an unknown count of -1, give a
        // negative value and the item is hidden. Offline or international plans also hide it.
        boolean shouldShow = yellowMessageCount >= 0 && !isOfflineCalcMode() && !isInternationalRP();
        itemInfo.setShouldShow(shouldShow);
        itemInfo.setShouldReveal(shouldShow);
        if (yellowMessageCount <= 0) {
            itemInfo.setLabel("");
        } else {
            itemInfo.setLabel(yellowMessageCount >= 3 ? "3" : String.valueOf(yellowMessageCount));
        }
        if (needUpdate) {
            refreshToolbox();
        }
    }

    private void updateVehicleLimit(boolean needUpdate) {
        if (mToolboxModel == null) {
            return;
        }
        ItemInfo itemInfo = mToolboxModel.getItemInfo("vehicle_limit");
        if (itemInfo == null) {
            return;
        }
        // Offline or international plans gray the entry (status 0) and leave its name unchanged.
        boolean isShowEntry = !isOfflineCalcMode() && !isInternationalRP();
        if (isShowEntry) {
            boolean limitEnable = BNRRLimitController.isLimitEnable();
            String plateNum = mViewContext.getCurPlateNum();
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "updateData--> isLimitEnable:" + limitEnable + ",plateNum:" + plateNum);
            }
            // When enabled the item shows status 2 with the car number from BNaviModuleManager.
            // When disabled it shows status 1, with the "close" text if the view context has a
            // plate number and the plain label otherwise.
            if (limitEnable) {
                itemInfo.setStatus(2);
                itemInfo.setShowName(BNaviModuleManager.getCarNum());
            } else {
                itemInfo.setStatus(1);
                if (!TextUtils.isEmpty(plateNum)) {
                    itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_vehicle_limit_close));
                } else {
                    itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_vehicle_limit));
                }
            }
        } else {
            itemInfo.setStatus(0);
        }
        if (needUpdate) {
            refreshToolbox();
        }
    }

    private void updateRoadConditionItem(boolean needUpdate) {
        if (mToolboxModel == null) {
            return;
        }
        ItemInfo itemInfo = mToolboxModel.getItemInfo("road_condition");
        if (itemInfo == null) {
            return;
        }
        boolean isTrafficOn = NavMapManager.getInstance().isMapConfigTrafficOn();
        // Status 2 when traffic is on and 1 when off, the same mapping that onRoadBtnClick uses.
        itemInfo.setStatus(isTrafficOn ? 2 : 1);
        if (needUpdate) {
            refreshToolbox();
        }
    }

    private void updateReportErrorItem(boolean needUpdate) {
        if (mToolboxModel == null) {
            return;
        }
        ItemInfo itemInfo = mToolboxModel.getItemInfo("report_error");
        if (itemInfo == null) {
            return;
        }
        // The report-error item has no state to recompute; it is only redrawn on request.
        if (needUpdate) {
            refreshToolbox();
        }
    }

    private void updateNearbySearchItem(boolean needUpdate) {
        if (mToolboxModel == null) {
            return;
        }
        ItemInfo itemInfo = mToolboxModel.getItemInfo("nearby_search");
        if (itemInfo == null) {
            return;
        }
        // Status 0 grays the item, and onNearbySearchClick then answers with the not-supported
        // toast.
        if (isOfflineCalcMode() || isInternationalRP()) {
            itemInfo.setStatus(0);
        } else {
            itemInfo.setStatus(1);
        }
        if (needUpdate) {
            refreshToolbox();
        }
    }

    private void updateSettingItem(boolean needUpdate) {
        if (mToolboxModel == null) {
            return;
        }
        ItemInfo itemInfo = mToolboxModel.getItemInfo("setting");
        if (itemInfo == null) {
            return;
        }
        // The red point follows BNDiySpeakSettingManager each time this runs.
        itemInfo.setHasRedPoint(BNDiySpeakSettingManager.checkShowBNRRSettingRedPoint());
        if (needUpdate) {
            refreshToolbox();
        }
    }

    private void updateChargingStationItem(boolean needUpdate) {
        if (mToolboxModel == null) {
            return;
        }
        ItemInfo itemInfo = mToolboxModel.getItemInfo("charging_station");
        if (itemInfo == null) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateChargingStationItem --> isNewEnergyCar = " + BNMapProxy.isNewEnergyCar()
                    + ", isNewEnergyCarOwner = " + isNewEnergyCarOwner);
        }
        // 只有新能源车或新能源车主才展示入口
        boolean showChargingStationEntry = (BNMapProxy.isNewEnergyCar() || isNewEnergyCarOwner) && !isOfflineCalcMode() && !isInternationalRP();
        itemInfo.setShouldShow(showChargingStationEntry);
        itemInfo.setShouldReveal(showChargingStationEntry);
        if (needUpdate) {
            refreshToolbox();
        }
    }

    private void updateFavoriteRouteItem(final boolean needUpdate) {
        // Cancels the previous task first, so a slower earlier result cannot overwrite a newer
        // one.
        if (mUpdateFavoriteTask != null) {
            BNWorkerCenter.getInstance().cancelTask(mUpdateFavoriteTask, true);
        }
        if (mToolboxModel == null || mViewContext == null) {
            return;
        }
        ItemInfo itemInfo = mToolboxModel.getItemInfo("favorite_route");
        // shouldReveal is set right away; the status and names are filled in later by the task
        // below.
        itemInfo.setShouldReveal(CarsUtils.hasThroughNode());
        if (needUpdate) {
            refreshToolbox();
        }
        // execute runs through BNWorkerCenter and computes the status: 0 for offline, 2 when the
        // view context reports the route saved, 1 otherwise. callback redraws on the main thread
        // because notifyOnMainThread returns true.
        mUpdateFavoriteTask = new BNWorkerCallbackTask<String, Boolean>("updateFavoriteRouteItem", null) {
            @Override
            protected Boolean execute() {
                ItemInfo itemInfo = mToolboxModel.getItemInfo("favorite_route");
                if (itemInfo == null) {
                    return false;
                }
                boolean curPageFavState = mViewContext.isFavoriteRoute();
                int showStatus = isOfflineCalcMode() ? 0
                        : (curPageFavState ? 2 : 1);
                // Only status 2 uses the saved text for both names; statuses 0 and 1 use the add
                // text and its short form.
                if (showStatus == 2) {
                    itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_already_favorite_route));
                    itemInfo.setShowNameSimple(BNStyleManager.getString(R.string.nsdk_route_result_already_favorite_route));
                } else {
                    itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_favorite_route));
                    itemInfo.setShowNameSimple(BNStyleManager.getString(R.string.nsdk_route_result_favorite_route_simple));
                }
                itemInfo.setStatus(showStatus);
                itemInfo.setShouldReveal(CarsUtils.hasThroughNode());
                return curPageFavState;
            }

            @Override
            public void callback(Boolean result) {
                refreshToolbox();
            }

            @Override
            public boolean notifyOnMainThread() {
                return true;
            }
        };
        BNWorkerCenter.getInstance().submitCallbackTask(mUpdateFavoriteTask,
                new BNWorkerConfig(0, 3));
    }

    private void updateLocationShareItem(boolean needUpdate) {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateLocationShareItem --> refreshUi = " + needUpdate);
        }
        if (mToolboxModel == null) {
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "updateLocationShareItem --> mToolboxModel is null!!!");
            }
            return;
        }
        ItemInfo itemInfo = mToolboxModel.getItemInfo("location_share");
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateLocationShareItem --> itemInfo = " + itemInfo);
        }
        if (itemInfo == null) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "updateLocationShareItem --> userIsLogin = " + BNMapProxy.userIsLogin()
                    + ", mGroupMemberCount = " + GroupInfoManager.getInstance().getGroupMemberCount());
        }
        // Needs a non-empty member count, a logged-in user and a created or joined group. For
        // example, a count of "3" gives status 2 and name "3人"; anything else gives status 1 with
        // the default label.
        if (!TextUtils.isEmpty(GroupInfoManager.getInstance().getGroupMemberCount())
                && BNMapProxy.userIsLogin()
                && GroupInfoManager.getInstance().hasCreateOrAddGroup()) {
            itemInfo.setStatus(2);
            itemInfo.setShowName(GroupInfoManager.getInstance().getGroupMemberCount() + "人");
        } else {
            itemInfo.setStatus(1);
            itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_location_share));
        }
        // Reveal depends only on group membership, not on login or member count.
        itemInfo.setShouldReveal(GroupInfoManager.getInstance().hasCreateOrAddGroup());
        if (needUpdate) {
            refreshToolbox();
        }
    }

    private void refreshToolbox() {
        // The single redraw point; every update path ends here and it does nothing before initData
        // creates the model.
        if (mToolboxModel != null) {
            mToolboxModel.notifyDataChanged();
        }
    }

    private boolean isOfflineCalcMode() {
        // Read fresh from BNRoutePlaner on each call, so item states follow the current plan.
        boolean isOfflineCalcMode = BNRoutePlaner.getInstance().isOfflineRoutePlan();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isOfflineCalcMode --> isOfflineCalcMode = " + isOfflineCalcMode);
        }
        return isOfflineCalcMode;
    }

    private boolean isInternationalRP() {
        boolean isInternationalRP = BNRoutePlaner.getInstance().isInternationalRP();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "isInternationalRP --> isInternationalRP = " + isInternationalRP);
        }
        return isInternationalRP;
    }

    /**
     * The two toggle-style items that keep the expanded panel open after a click.
     */
    private boolean isShouldNotHideExpandedToolboxView(@NonNull ItemInfo itemInfo) {
        return TextUtils.equals(itemInfo.getMark(), "road_condition")
                || TextUtils.equals(itemInfo.getMark(), "favorite_route");
    }

    @Override
    public void release() {
        // The superclass is released first, then the limit controller, model and packed-up view,
        // and the event subscriptions are dropped last.
        super.release();
        if (mBNRRLimitController != null) {
            mBNRRLimitController.release();
        }
        if (mToolboxModel != null) {
            mToolboxModel.unInit();
        }
        if (mPackedUpToolBoxView != null) {
            mPackedUpToolBoxView.release();
        }
        unregisterEventBus();
    }

    @Override
    public void onEvent(Object object) {
        // Ignored when the route-result page no longer exists. Result 1 sets status 2 with the
        // saved names and result 2 sets status 1 with the add names; any other value only triggers
        // a redraw.
        if (object instanceof FavoritesMessageBean) {
            FavoritesMessageBean favoritesMessageBean = (FavoritesMessageBean) object;
            if (!BNRouteResultPageModelManager.isPageExist() || mToolboxModel == null) {
                return;
            }
            ItemInfo itemInfo = mToolboxModel.getItemInfo("favorite_route");
            if (favoritesMessageBean.getResult() == 1) { // 添加
                itemInfo.setStatus(2);
                itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_already_favorite_route));
                itemInfo.setShowNameSimple(BNStyleManager.getString(R.string.nsdk_route_result_already_favorite_route));
            } else if (favoritesMessageBean.getResult() == 2) {//删除
                itemInfo.setStatus(1);
                itemInfo.setShowName(BNStyleManager.getString(R.string.nsdk_route_result_favorite_route));
                itemInfo.setShowNameSimple(BNStyleManager.getString(R.string.nsdk_route_result_favorite_route_simple));
            }
            mToolboxModel.notifyDataChanged();
        } else if (object instanceof NewEnergyCarOwnerBean) {
            NewEnergyCarOwnerBean newEnergyCarOwnerBean = (NewEnergyCarOwnerBean) object;
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "onEvent --> mNewEnergyCarOwnerState = " + newEnergyCarOwnerBean.getNewEnergyCarOwnerState());
            }
            // 状态为 1 表示是新能源车主
            isNewEnergyCarOwner = (newEnergyCarOwnerBean.getNewEnergyCarOwnerState() == 1);
            if (BNRouteResultPageModelManager.isPageExist()) {
                updateChargingStationItem(true);
            }
        }
    }

    @Override
    public String getName() {
        // The controller is identified by its log tag.
        return TAG;
    }
}
