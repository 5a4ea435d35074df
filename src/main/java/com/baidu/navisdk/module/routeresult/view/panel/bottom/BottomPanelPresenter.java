/*
 * Drives the route result bottom panel. It looks up the route tab, ETA, route detail and footer
 * module controllers, builds a card RecyclerView engine from them, and feeds it the bottom card
 * list held by the view context. Page state changes arrive through enterState, which switches the
 * view between loading, success and failure; once all routes arrive or after a yaw recalculation,
 * it refreshes the list and notifies the sub-modules. Scroll and status callbacks from the sliding
 * panel update the background, the tab and the ETA controller. initData must run before
 * initCardLayoutView, because the latter registers view holders and the click listener that the
 * former sets up.
 */
package com.baidu.navisdk.module.routeresult.view.panel.bottom;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapframework.widget.PageScrollStatus;
import com.baidu.navisdk.module.page.BNPageManager;
import com.baidu.navisdk.module.perform.BNPerformMonitor;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.module.routeresult.framework.apirequest.Api;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiResult;
import com.baidu.navisdk.module.routeresult.framework.apirequest.IApiExecutor;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.IMsgHandler;
import com.baidu.navisdk.module.routeresult.framework.msgdispatch.RouteResultMessage;
import com.baidu.navisdk.module.routeresult.interfaces.IRouteBaseScrollCallback;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.DetailPageStepsWrapper;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.bottom.bottompanel.RouteResultCardSupport;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.module.eta.BNRREtaCell;
import com.baidu.navisdk.module.routeresult.view.support.module.eta.BNRREtaController;
import com.baidu.navisdk.module.routeresult.view.support.module.footer.BNRRFooterCell;
import com.baidu.navisdk.module.routeresult.view.support.module.footer.BNRRFooterController;
import com.baidu.navisdk.module.routeresult.view.support.module.interfaces.IBNRRModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.routedetail.BNRRRouteDetailController;
import com.baidu.navisdk.module.routeresult.view.support.module.routedetail.RouteDetailCellData;
import com.baidu.navisdk.module.routeresult.view.support.module.routedetail.RouteDetailContentView;
import com.baidu.navisdk.module.routeresult.view.support.module.routedetail.RouteDetailTaxiView;
import com.baidu.navisdk.module.routeresult.view.support.module.routedetail.RouteDetailTitleView;
import com.baidu.navisdk.module.routeresult.view.support.module.routetab.BNRRRouteTabController;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.widget.recyclerview.BaseCardData;
import com.baidu.navisdk.ui.widget.recyclerview.OnCellClickListener;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewBuilder;
import com.baidu.navisdk.ui.widget.recyclerview.RecyclerViewEngine;
import com.baidu.navisdk.ui.widget.recyclerview.structure.BaseCell;
import com.baidu.navisdk.ui.widget.recyclerview.support.CardSupport;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.PerformStatItem;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class BottomPanelPresenter extends BottomPanelContract.Presenter {

    private static final String TAG = "BottomPanelPresenter";

    /**
     * Set in initCardLayoutView and cleared in onDestroy; it produces the engine that renders the
     * card list.
     */
    private RecyclerViewBuilder.InnerBuilder mRecyclerViewBuilder;
    private RecyclerViewEngine mRecyclerViewEngine;

    // 路线tab Controller
    private BNRRRouteTabController mRouteTabController;
    // eta Controller
    private BNRREtaController mEtaController;
    // 指定路线详情Controller
    private BNRRRouteDetailController mRouteDetailController;
    // 底部控件Controller
    private BNRRFooterController mFooterController;

    /**
     * Holds the constructor's view typed as the bottom-panel view, for state changes, height,
     * containers and the card list.
     */
    private BottomPanelContract.View mRootView;

    private OnCellClickListener mCellClickListener;

    /**
     * The card list last handed to the engine, compared by reference in refreshRecyclerView so the
     * same list object is not set twice.
     */
    private ArrayList<BaseCardData> mLastCardDataList;

    public BottomPanelPresenter(PanelContract.View view, ConcurrentHashMap<BNRRModule, IBNRRModuleController> moduleMap) {
        super(view, moduleMap);
        // The cast throws ClassCastException if the view is not a BottomPanelContract.View.
        mRootView = (BottomPanelContract.View) view;
    }

    @Override
    public void onShow() {
        super.onShow();
        if (mViewContext != null) {
            if (mViewContext.isBack() && !mViewContext.isBackFromNav() && null != mFooterController) {
                //从非导航页面返回之后，需要更新收藏按钮的状态
                mFooterController.updateFavoriteButton();
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
    }

    @Override
    protected IApiExecutor getApiExecutor() {
        // A new executor is created on each call. executeApiWithCallback returns the route tab's
        // buttons for two API type codes and null for a null api or any other type.
        return new IApiExecutor() {
            @Override
            public String getName() {
                return "BottomPanelPresenter_ApiExecutor";
            }

            @Override
            public void executeApi(Api api) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, getName() + ".executeApi --> api = " + api);
                }
                if (api == null) {
                    return;
                }
                int apiType = api.getApiType();
                switch (apiType) {
                    default:
                        break;
                }
            }

            @Override
            public ApiResult executeApiWithCallback(Api api) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, getName() + ".executeApi --> api = " + api);
                }
                if (api == null) {
                    return null;
                }
                int apiType = api.getApiType();
                switch (apiType) {
                    // 获取轻导航按钮
                    case 196610:
                        // The result is null, not an empty ApiResult, when no route tab controller
                        // was found.
                        return getLightNaviButton();
                    // 获取未来出行按钮
                    case 196611:
                        return getFutureTripButton();
                    default:
                        break;
                }
                return null;
            }
        };
    }

    @Override
    protected IMsgHandler getMessageHandler() {
        return new IMsgHandler() {
            @Override
            public CopyOnWriteArraySet<Integer> messageSetCareAbout() {
                return null;
            }

            @Override
            public <T extends RouteResultMessage> void handleMessage(T message) {

            }
        };
    }

    @Override
    protected void initData() {
        // Each lookup may yield null. The methods below check these fields before use, except
        // initCardLayoutView, which calls the ETA and footer controllers directly.
        mRouteTabController = (BNRRRouteTabController) getModuleController(BNRRModule.ROUTE_TAB);
        mEtaController = (BNRREtaController) getModuleController(BNRRModule.ETA);
        mRouteDetailController = (BNRRRouteDetailController) getModuleController(BNRRModule.ROUTE_DETAIL);
        mFooterController = (BNRRFooterController) getModuleController(BNRRModule.FOOTER);
        // This listener is registered into the card engine in initCardLayoutView, so initData must
        // run first or a null listener is registered.
        mCellClickListener = new OnCellClickListener() {
            @Override
            public void onClick(View view, BaseCell cell, int extra) {
                if (cell == null) {
                    return;
                }
                // Cells not attached to a parent card are ignored.
                if (cell.parent == null) {
                    return;
                }
                // Only route detail content rows open the step page; title, taxi, ETA and footer
                // cells fall through with no action.
                if (TextUtils.equals(cell.stringType, "routeDetailContent") && cell.originalData instanceof RouteDetailCellData) {
                    // The click extra is shifted down by one to give the step index; for example,
                    // extra 3 gives index 2.
                    int index = extra - 1;
                    DetailPageStepsWrapper routeStep  = ((RouteDetailCellData) cell.originalData).getSteps();
                    List<HashMap<String, Object>> list = ((RouteDetailCellData) cell.originalData).getStepsInfoList();
                    List<HashMap<String, Object>> listVoice =((RouteDetailCellData) cell.originalData).getStepsInfoListFull();
                    // The steps wrapper and the short step list are both required; the full list
                    // is not checked and is passed on as is.
                    if (routeStep == null || list == null) {
                       return;
                    }
                    // 取得真实的起点在列表中的位置
                    int realIndex = routeStep.getRealIndex();

                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "route detail item click!!! index:" + index);
                    }
                    // 如果有俩起点，则跳转到最后一个起点的第一项
                    if (index == list.size() - 2) {
                        index += 1;
                    }
                    // Skips the jump when the index is past the end, for example extra 8 with a
                    // 6-entry list.
                    if (list.size() > index) {
                                    /*
                                     * 点击某一项以后，需要将该项到点传入步骤详情页，得到该点以后的所有点
                                     */
                        UserOPController.getInstance().add("2.3.1");

                        // The bundle carries the origin page name, the clicked index, the
                        // wrapper's real start index and a fixed routePlan value; both step lists
                        // go to jumpTo with it.
                        Bundle bundle = new Bundle();
                        bundle.putString("originPage", "route_result");

                        // 点击步骤所在的index
                        bundle.putInt("index", index);
                        bundle.putInt("real_index", realIndex);
                        bundle.putInt("routePlan", 18);
                        // The page model flag is set before the jump, so it is already in place
                        // when the route result page is left.
                        BNRouteResultPageController.getInstance().getPageModelManger().setExitNotChangeMapMode(true);

                        // 跳转到路线步骤详情页
                        BNPageManager.getInstance().jumpTo(
                                7,
                                bundle, list, listVoice);
                    }
                }
            }
        };
    }

    /**
     * 初始化底部recyclerView布局
     */
    @Override
    void initCardLayoutView() {
        // Times the whole setup for the log line at the end.
        long startTime = System.currentTimeMillis();

        // The builder library is initialised with the application context before a builder is made
        // from it.
        RecyclerViewBuilder.init(mViewContext.getApplicationContext());
        mRecyclerViewBuilder = RecyclerViewBuilder.newInnerBuilder(mViewContext.getApplicationContext());
        // The ETA and footer cells use view holders from their controllers, so both controllers
        // must be non-null here. The three route detail types are registered by class only. Each
        // string key must match a cell's stringType, which the click listener tests for
        // routeDetailContent.
        mRecyclerViewBuilder.registerCell("etaView", BNRREtaCell.class, mEtaController.createEtaViewHolder());
        mRecyclerViewBuilder.registerCell("footerView", BNRRFooterCell.class, mFooterController.createFootViewHolder());
        mRecyclerViewBuilder.registerCell("routeDetailTitle", RouteDetailTitleView.class);
        mRecyclerViewBuilder.registerCell("routeDetailContent", RouteDetailContentView.class);
        mRecyclerViewBuilder.registerCell("routeDetailTaxi", RouteDetailTaxiView.class);

        // All cells must be registered before build; the engine then gets the card support, the
        // click listener and the view context as services.
        mRecyclerViewEngine = mRecyclerViewBuilder.build();
        CardSupport cardSupport = new RouteResultCardSupport();
        mRecyclerViewEngine.register(CardSupport.class, cardSupport);
        mRecyclerViewEngine.register(OnCellClickListener.class, mCellClickListener);
        mRecyclerViewEngine.register(ViewContext.class, mViewContext);
        // Binding to the view's RecyclerView comes last, after every service is registered on the
        // engine.
        mRecyclerViewEngine.bindView(mRootView.getCardRecyclerView());

        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "initCardLayoutView end, cost "
                    + (System.currentTimeMillis() - startTime) + "ms");
        }
    }

    @Override
    protected void unInitModuleView() {

    }

    @Override
    public int getBottomHeight() {
        if (mRootView != null) {
            return mRootView.getBottomHeight();
        }
        // Fixed fallback used when no root view is set.
        return 160;
    }

    @Override
    public void setSubModulesParamShowInNormal() {
        // Each sub-module gets its own params object. Only the route tab's params carry a
        // container, the view's tab FrameLayout; ETA, route detail and footer get empty params.
        BaseModuleParams baseModuleParams = new BaseModuleParams();
        baseModuleParams.containerView = mRootView.getRouteTabContainer();
        setSubModuleParams(SubModule.SUB_ROUTE_TAB, baseModuleParams);

        baseModuleParams = new BaseModuleParams();
        setSubModuleParams(SubModule.SUB_ETA, baseModuleParams);

        baseModuleParams = new BaseModuleParams();
        setSubModuleParams(SubModule.SUB_ROUTE_DETAIL, baseModuleParams);

        baseModuleParams = new BaseModuleParams();
        setSubModuleParams(SubModule.SUB_FOOTER, baseModuleParams);
    }

    @Override
    public void setSubModulesParamShowInLoading() {

    }

    @Override
    public void setSubModulesParamShowInDelay() {

    }

    @Override
    public void updateDataByIndex(int index) {
        //重新设置recyclerView焦点，以便下次进入时可见项是显示指定路线的头部
        scrollToTop();
        //刷新recyclerView数据
        refreshRecyclerView();
        //更新tab状态
        if (mRouteTabController != null) {
            // The list refresh above only takes effect in ALL_SUCCESS or YAWING_SUCCESS, while the
            // tab index and favorite button update in any state.
            mRouteTabController.setCurrentIndex(index);
        }
        //更新底部收藏按钮状态
        if (mFooterController != null) {
            mFooterController.updateFavoriteButton();
        }
    }

    /**
     * 设置滑动回调
     */
    public void setScrollCallback(IRouteBaseScrollCallback callback) {
        // Does nothing until the view and its card list exist.
        if (mRootView != null && mRootView.getCardRecyclerView() != null) {
            mRootView.getCardRecyclerView().setScrollCallback(callback);
        }
    }

    /**
     * Wraps whatever the tab controller returns as its light navigation button, or returns null
     * when there is no tab controller.
     */
    private ApiResult getLightNaviButton() {
        if (mRouteTabController != null) {
            return new ApiResult(mRouteTabController.getLightNavBtn());
        }
        return null;
    }

    private ApiResult getFutureTripButton() {
        if (mRouteTabController != null) {
            return new ApiResult(mRouteTabController.getFutureTripBtn());
        }
        return null;
    }


    @Override
    public void onStatusChanged(PageScrollStatus preStatus, PageScrollStatus curStatus) {
        super.onStatusChanged(preStatus, curStatus);
        // BOTTOM only records a user operation code. TOP also passes true to notifyEtaPanelStatus
        // and hands the current route index to onPullUpAction. Other statuses only reach the base
        // class.
        switch (curStatus) {
            case BOTTOM:
                UserOPController.getInstance().add("2.3.z");
                break;
            case TOP:
                if (mEtaController != null) {
                    mEtaController.notifyEtaPanelStatus(true);
                    mEtaController.onPullUpAction(mViewContext.getCurRouteIndex());
                }
                UserOPController.getInstance().add("2.3");
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(float percent) {
        super.onScroll(percent);
        if (mRootView != null && mRootView.getPanelRootView()!= null) {
            // The background is transparent light grey while percent is at most 1 and opaque above
            // it; for example, 0.5 gives alpha 0 and 1.2 gives alpha 255.
            int color = percent <= 1
                    ? Color.argb(0, 0xf7, 0xf7, 0xf7)
                    : Color.argb(255, 0xf7, 0xf7, 0xf7);
            mRootView.getPanelRootView().setBackgroundColor(color);
        }
        if (mRouteTabController != null) {
            mRouteTabController.onScroll(percent);
        }
        // Only at exactly 0 is the list scrolled back to its first item.
        if (percent == 0) {
            scrollToTop();
        }
    }

    @Override
    public void onSizeChanged() {
        super.onSizeChanged();
        // Forwards the size change to the card list view after the base class handles it.
        if (mRootView != null && mRootView.getCardRecyclerView() != null) {
            mRootView.getCardRecyclerView().onSizeChanged();
        }
    }

    @Override
    public void enterState(PageType pageType, PageState pageState) {
        super.enterState(pageType, pageState);
        // In ALL_SUCCESS the order is fixed: the view shows success, the ETA controller learns the
        // route plan arrived, the list is refreshed, and only then are ETA, route detail and
        // footer notified.
        switch (pageState) {
            case LOADING:
                //进入路线加载状态
                if (mRootView != null) {
                    mRootView.enterLoadingState(pageType);
                }
                break;
            case TAB_SUCCESS:
                //进入路线Tab获取成功状态
                if (mRootView != null) {
                    mRootView.enterSuccessState(pageType);
                }
                //通知路线tab成功（不刷新列表）
                notifySubModulesState(pageType, pageState, SubModule.SUB_ROUTE_TAB);
                break;
            case ALL_SUCCESS:
                //进入路线全部获取成功状态
                if (mRootView != null) {
                    mRootView.enterSuccessState(pageType);
                }
                //通知路线后续成功
                onRoutePlanArrive();
                //刷新列表数据
                refreshRecyclerView();
                //通知所有模块成功（刷新列表数据）
                notifySubModulesState(pageType, pageState,
                        SubModule.SUB_ETA,
                        SubModule.SUB_ROUTE_DETAIL,
                        SubModule.SUB_FOOTER);
                if (PerformStatItem.sUserTest) {
                    //用户体验统计
                    BNPerformMonitor.getInstance().addTime("route_result_all_success");
                }
                break;
            case FAILURE:
                //进入失败状态
                if (mRootView != null) {
                    mRootView.enterFailureState(pageType);
                }
                break;
            // A yaw recalculation refreshes the list and notifies all four sub-modules, including
            // the tab, without changing the view's state display.
            case YAWING_SUCCESS:
                //算路过程偏离刷新列表
                refreshRecyclerView();
                notifySubModulesState(pageType, pageState,
                        SubModule.SUB_ROUTE_TAB,
                        SubModule.SUB_ETA,
                        SubModule.SUB_ROUTE_DETAIL,
                        SubModule.SUB_FOOTER);
                break;
            default:
                break;
        }
    }

    private void refreshRecyclerView() {
        // Does nothing when the engine is not built yet, the view context is missing or it holds
        // no bottom card data.
        if (mRecyclerViewEngine != null && mViewContext != null && mViewContext.getBottomRecyclerData() != null) {
            PageState pageState = mViewContext.getPageState();
            // The state is read from the view context, not passed in, so a call from
            // updateDataByIndex in any other state only logs.
            if (pageState == PageState.ALL_SUCCESS
                    || pageState == PageState.YAWING_SUCCESS) {
                //如果当前列表数据和上次列表数据一致，则无需重复刷新
                if (mLastCardDataList == mViewContext.getBottomRecyclerData().getCardList()) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "refreshRecyclerView --> cur list is equal to last list!!!");
                    }
                    return;
                }
                //刷新列表数据
                mRecyclerViewEngine.setData(mViewContext.getBottomRecyclerData().getCardList());
                // Recorded only after setData, so the next call can skip this same list.
                mLastCardDataList = mViewContext.getBottomRecyclerData().getCardList();
            } else {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "refreshRecyclerView --> page state is not ALL_SUCCESS or YAWING_SUCCESS!!!");
                }
            }
        }
    }

    public void onRoutePlanArrive() {
        if (mEtaController != null) {
            mEtaController.onRoutePlanArrive();
        }
    }

    /**
     * Returns the tab controller's result, or false when there is no tab controller.
     */
    public boolean performClickProNavBtn() {
        if (mRouteTabController != null) {
            return mRouteTabController.performClickToProNavBtn();
        }
        return false;
    }

    /**
     * recyclerView滚动到顶部
     */
    private void scrollToTop() {
        if (mRootView != null && mRootView.getCardRecyclerView() != null) {
            // Position 0 is the first card in the list.
            mRootView.getCardRecyclerView().scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        // After the base teardown it releases the ETA controller and the engine, drops the builder
        // and the last list, then destroys the view. With the engine null, refreshRecyclerView
        // does nothing afterwards.
        super.onDestroy();
        if (mEtaController != null) {
            mEtaController.destroy();
        }
        if (mRecyclerViewEngine != null) {
            mRecyclerViewEngine.destroy();
            mRecyclerViewEngine = null;
        }
        mRecyclerViewBuilder = null;
        mLastCardDataList = null;
        if (mRootView != null) {
            mRootView.onDestroy();
        }
    }
}
