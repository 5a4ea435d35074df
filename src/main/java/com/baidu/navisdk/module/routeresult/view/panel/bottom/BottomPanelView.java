/*
 * Runs the bottom panel of the route result page. It takes a cached root and loading view from
 * RouteResultCacheView when the bottom panel is preloaded, and otherwise finds them in the
 * inflated layout. It then moves between three states by toggling the loading view and the bottom
 * collection: loading, success and failure. In the failure state the calc error code, GPS,
 * location and network status together decide the error text and the toast, and whether a retry
 * button is shown. The presenter must be set before initDelayView runs, because that method calls
 * it to build the card layout.
 */
package com.baidu.navisdk.module.routeresult.view.panel.bottom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mapframework.widget.MToast;
import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.routeresult.model.BNRouteResultPageModelManager;
import com.baidu.navisdk.module.routeresult.view.RouteResultCacheView;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.panel.bottom.bottompanel.CardRecyclerViewV2;
import com.baidu.navisdk.module.routeresult.view.panel.interfaces.PanelContract;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.widget.BNLoadingView;
import com.baidu.navisdk.ui.widget.BNResultErrorView;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.RoutePlanTimeUtil;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.logic.BNFusedLocationManager;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

public class BottomPanelView extends BottomPanelContract.View {
    private static final String TAG = "BottomPanelView";

    private LinearLayout mBottomCollection;

    private FrameLayout mRouteTabContainer;
    
    private View mPanelRootView;
    
    private CardRecyclerViewV2 mCardRecyclerView;

    private BNLoadingView mLoadingView;

    private BNResultErrorView mErrorView;

    /**
     * Set as a side effect of getDetailErrorTip and read right after it in enterFailureState, so
     * that call must come before the check.
     */
    private boolean isShowCalcRouteErrorToast;

    public static final int BOTTOM_HEIGHT = 160;

    /**
     * Typed copy of the presenter given to setPresenter; the cast throws ClassCastException if the
     * presenter is of another kind.
     */
    private BottomPanelContract.Presenter mPresenter;

    public BottomPanelView(ViewContext viewContext) {
        super(viewContext);
    }

    @Override
    public void setPresenter(PanelContract.Presenter presenter) {
        super.setPresenter(presenter);
        this.mPresenter = (BottomPanelContract.Presenter) presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nsdk_layout_route_result_page_bottom;
    }
    
    @Override
    protected void initPreLoadView() {
        // Without preloading, mParentView and mLoadingView are left as they are, so
        // initLoadingView falls back to a lookup by id.
        if (!RouteResultCacheView.isPreLoadBottomPanel()) {
            return;
        }
        mParentView = (ViewGroup) RouteResultCacheView.sBottomPanelRootView;
        // The cached loading view is taken only together with a non-null cached root, so the two
        // come from the same preloaded tree.
        if (mParentView != null) {
            mLoadingView = RouteResultCacheView.sLoadingView;
        }
    }

    @Override
    public void initLoadingView() {
        super.initLoadingView();
        if (mLoadingView == null) {
            mLoadingView = (BNLoadingView) findViewById(R.id.route_loading_view);
        }
        // The error view is found inside the loading view, so mLoadingView must be non-null by
        // now.
        mErrorView = (BNResultErrorView) mLoadingView.findViewById(R.id.route_error_view);

        mErrorView.setRepeatButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e("LoadingView", "click repeat btn,mViewContext.getFutureTripTime():" + mViewContext.getFutureTripTime());
                }

                // For app entry 43 the future trip time held by the view context is pushed into
                // RoutePlanTimeUtil before searching again with 43; any other entry retries with
                // 4.
                if (BNRoutePlaner.getInstance().getRoutePlanModel().getAppEntry() == 43) {
                    RoutePlanTime calFutureTripTime = mViewContext.getFutureTripTime();
                    RoutePlanTimeUtil.getInstance().setRoutePlanTime(calFutureTripTime);
                    mViewContext.searchRoute(43);
                } else {
                    mViewContext.searchRoute(4);
                }
            }
        });
    }

    @Override
    public void initNormalView() {
        mBottomCollection = (LinearLayout) findViewById(R.id.route_bottom_collection);
        mRouteTabContainer = (FrameLayout) findViewById(R.id.route_tabs_container);
        mPanelRootView = findViewById(R.id.page_bottom_panel_view);
        mCardRecyclerView = (CardRecyclerViewV2) findViewById(R.id.card_recyclerView);
        //解决cardView第一个item默认获取焦点的问题
        mCardRecyclerView.setFocusableInTouchMode(false);
    }

    @Override
    public void initDelayView() {
        // Needs mPresenter, so setPresenter must have run first.
        mPresenter.initCardLayoutView();
    }

    @Override
    FrameLayout getRouteTabContainer() {
        return mRouteTabContainer;
    }

    @Override
    CardRecyclerViewV2 getCardRecyclerView() {
        return mCardRecyclerView;
    }

    @Override
    View getPanelRootView() {
        return mPanelRootView;
    }

    @Override
    void enterLoadingState(PageType pageType) {
        changeLoadingViewLayout();
        //退出底图模式
        if (mViewContext != null && mViewContext.isInBaseMapMode()) {
            mViewContext.hideBaseMap();
            mViewContext.setInBaseMapMode(false);
        }
        setVisibility(mBottomCollection, View.GONE);
    }

    private void changeLoadingViewLayout() {
        if (mLoadingView != null) {
            // RESET, SUCCESS and FAILURE (1, 2, 3) are the mode values passed to
            // resetBottomLoadtab.
            final int RESET = 1;
            int mHeight = 0;
            // Height is the tab height plus 1 dp, then converted to pixels; e.g. a 50 dp tab on a
            // density-2 screen gives 51 dp, about 102 px.
            if (mViewContext.isMultiRoute()) {
                mHeight = BNRouteResultPageModelManager.MULTI_TAB_HEIGHT + 1;
            } else {
                mHeight = BNRouteResultPageModelManager.SINGLE_TAB_HEIGHT + 1;
            }
            mHeight = ScreenUtil.getInstance().dip2px(mHeight);
            mLoadingView.resetBottomLoadtab(RESET);
            // Assumes the loading view already has layout params, or setting the height throws.
            ViewGroup.LayoutParams lp = mLoadingView.getLayoutParams();
            lp.height = mHeight;
            mLoadingView.setLayoutParams(lp);
            setVisibility(mLoadingView, View.VISIBLE);
        }
    }

    @Override
    void enterSuccessState(PageType pageType) {
        if (mLoadingView != null) {
            final int SUCCESS = 2;
            mLoadingView.resetBottomLoadtab(SUCCESS);
            setVisibility(mLoadingView, View.GONE);
        }
        setVisibility(mBottomCollection, View.VISIBLE);
    }

    private String getDetailErrorTip(int calcErrorCode) {
        // Defaults to true; only the GPS-off and location-failure branches clear it, so network
        // and generic failures still toast.
        isShowCalcRouteErrorToast = true;

        //定位不可用
        if (!BNFusedLocationManager.getInstance().isGpsEnabled(BNContextManager.getInstance().getApplicationContext())) {
            isShowCalcRouteErrorToast = false;
            return "定位服务未开启,";
        }

        //定位不可用
        if (calcErrorCode == 572
                && !isLocationValid()) {
            isShowCalcRouteErrorToast = false;
            return "定位失败,";
        }

        if (!NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext())) {
            return "网络不畅,";
        } else {
            return "路线规划失败,";
        }

    }

    private boolean isLocationValid() {
        LocData locData = BNLocationManagerProxy.getInstance().getNavingCurLocation();

        // Null, zero or negative longitude or latitude all count as invalid; only strictly
        // positive coordinates pass.
        return !(locData == null || locData.longitude <= 0 || locData.latitude <= 0);
    }

    /**
     * 进入失败状态
     */
    @Override
    void enterFailureState(PageType pageType) {
        if (mLoadingView != null) {
            final int FAILURE = 3;
            mLoadingView.resetBottomLoadtab(FAILURE);
            setVisibility(mLoadingView, View.VISIBLE);
            // For error code 3 the error text is left unchanged; the loading view is only switched
            // to failure mode and shown.
            int errorCode = mViewContext.getCalcErrorCode();
            String errorDesc = RouteResultUtils.getNaviErrorInfo(errorCode);
            if (errorCode != 3) {
                // Keeps the last four digits, e.g. 10572 becomes 572; the reduced code drives
                // filtering, the tip and the retry choice, while errorDesc came from the full
                // code.
                errorCode = errorCode % 10000;
                // Codes 419, 530 and 531 get no toast and no detailed prefix, only errorDesc
                // without a retry button.
                if (isShowCalErrorToast(errorCode)) {

                    String errorDescPre = getDetailErrorTip(errorCode);

                    if (isShowCalcRouteErrorToast) {
                        //路由引擎路线规划错误toast
                        MToast.show(mViewContext.getApplicationContext(), errorDesc);
                    }

                    if (mLoadingView != null) {
                        //路线规划失败时错误文案修改
                        mLoadingView.setErrorViewText(errorDescPre, isShowRepeatButton(errorCode));
                    }
                } else {
                    if (mLoadingView != null) {
                        mLoadingView.setErrorViewText(errorDesc, false);
                    }
                }
            }
        }
        // The collection is hidden even when there is no loading view.
        setVisibility(mBottomCollection, View.GONE);
    }

    /**
     * 页面销毁时回收资源
     */
    @Override
    public void onDestroy() {
        // Resets to the loading state while mLoadingView and the views are still set, which is why
        // it runs before they are nulled.
        enterLoadingState(PageType.NORMAL);
        if (null != mErrorView) {
            // Drops the anonymous listener, which holds a reference to this panel.
            mErrorView.setRepeatButtonListener(null);
        }
        mCardRecyclerView = null;
        mLoadingView = null;
        super.onDestroy();
    }

    /**
     * 在指定的 errorCode 中不显示 toast
     */
    private boolean isShowCalErrorToast(int errorCode) {
        return errorCode != 419
                && errorCode != 530
                && errorCode != 531;
    }

    /**
     * 在指定的 errorCode 中不显示重试按钮
     */
    private boolean isShowRepeatButton(int calcErrorCode) {
        return calcErrorCode != 9000;
    }

    @Override
    int getBottomHeight() {
        return BOTTOM_HEIGHT;
    }

    @Override
    protected void updateView(Object viewModel) {

    }
}
