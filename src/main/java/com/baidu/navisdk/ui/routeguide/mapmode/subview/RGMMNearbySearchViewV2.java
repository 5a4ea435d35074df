/*
 * Builds the in-navigation nearby-search panel and its filter bar by finding the panel views in
 * the root group and inflating the filter layout from a ViewStub. It then packs those views,
 * layout ids and click listeners into panel and filter parameter objects, wraps both in one
 * NearbySearchParams, and hands that to the BNNearbySearchController singleton. After construction
 * the same three parameter objects are kept and reused. An orientation change re-reads the views,
 * points the objects at them, and passes them back to the controller. Style changes are forwarded
 * to the controller, and clicks from either view go through the inner listener.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.nearbysearch.controller.BNNearbySearchController;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchFilterParams;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfoFactory;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchPanelParams;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchParams;
import com.baidu.navisdk.module.nearbysearch.poisearch.PoiSearchUtil;
import com.baidu.navisdk.module.nearbysearch.resultcallbackimpl.NaviNearbySearchResultCallback;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.ui.routeguide.model.RGControlPanelModel;
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.BNBaseView;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class RGMMNearbySearchViewV2 extends BNBaseView {

    private ViewGroup mPanelRootView;
    private ViewGroup mPanelContainerView;

    private ViewGroup mFilterRootView;
    private ViewGroup mFilterContainerView;

    private NearbySearchPanelParams mNearbySearchPanelParams;
    private NearbySearchFilterParams mNearbySearchFilterParams;

    private NearbySearchParams mNearbySearchParams;

    /**
     * initView must run before initData, because the parameter builders copy the view fields,
     * which would still be null if the order were swapped.
     */
    public RGMMNearbySearchViewV2(Context context, ViewGroup rootViewGroup,
                                  OnRGSubViewListener subViewListener) {
        super(context, rootViewGroup, subViewListener);
        initView();
        initData();
    }

    private void initView() {
        // The panel root and container already exist in the root group and are only looked up,
        // while the filter views come from a ViewStub.
        mPanelRootView = (ViewGroup) mRootViewGroup.findViewById(R.id.bnav_rg_route_search_panel);
        mPanelContainerView =
                (ViewGroup) mRootViewGroup.findViewById(R.id.bnav_rg_route_search_container);

        ViewStub stub = (ViewStub) mRootViewGroup.findViewById(R.id.bnav_rg_nearby_search_stub);
        // inflate swaps the stub out of the hierarchy and returns the inflated layout, which
        // becomes the filter root.
        mFilterRootView = (ViewGroup) stub.inflate();
        mFilterContainerView =
                (ViewGroup) mFilterRootView.findViewById(R.id.bnav_rg_nearby_search_filter_container);
    }

    private void initData() {
        // Both sub-parameter objects must exist before initNearbySearchParams runs, since it
        // stores references to them.
        initNearbySearchPanelParams();
        initNearbySearchFilterParams();

        initNearbySearchParams();

        // The cast requires the context given to the constructor to be an Activity; any other
        // Context throws ClassCastException here.
        BNNearbySearchController.INSTANCE.init((Activity) mContext, mNearbySearchParams);
    }

    private void initListener() {

    }

    private void initNearbySearchParams() {
        mNearbySearchParams = new NearbySearchParams();
        // The same value 2 is passed as page source here and as source in both sub-parameter
        // objects.
        mNearbySearchParams.setPageSource(2);
        mNearbySearchParams.setResultCallback(new NaviNearbySearchResultCallback());

        mNearbySearchParams.setPanelParams(mNearbySearchPanelParams);
        mNearbySearchParams.setFilterParams(mNearbySearchFilterParams);
    }

    private void initNearbySearchPanelParams() {
        mNearbySearchPanelParams = new NearbySearchPanelParams();

        mNearbySearchPanelParams.setSource(2);
        mNearbySearchPanelParams.setHasDayAndNightStyle(true);
        mNearbySearchPanelParams.setShowSelectPointTv(false);
        mNearbySearchPanelParams.setVerticalLayoutId(R.layout.nsdk_layout_cr_nearby_search_view);
        mNearbySearchPanelParams.setVerticalRecyclerItemLayoutId(R.layout.nsdk_layout_cr_nearby_search_view_item_for_professional_navi);
        mNearbySearchPanelParams.setRootView(mPanelRootView);
        mNearbySearchPanelParams.setContainerView(mPanelContainerView);
        mNearbySearchPanelParams.setUseInnerAnimation(true);
        mNearbySearchPanelParams.setOnOutClickListener(new NaviNearbySearchOutListener());

        // The navi_dimens_10dp dimension is passed through dip2px and used as the top and bottom
        // padding of the panel's list lines.
        int dp10 = ScreenUtil.getInstance()
                .dip2px(BNStyleManager.getDimension(R.dimen.navi_dimens_10dp));
        mNearbySearchPanelParams.setLinePaddingTopAndBottom(dp10);
    }

    private void initNearbySearchFilterParams() {
        mNearbySearchFilterParams = new NearbySearchFilterParams();

        mNearbySearchFilterParams.setSource(2);
        mNearbySearchFilterParams.setHasDayAndNightStyle(true);
        mNearbySearchFilterParams.setVerticalLayoutId(R.layout.nsdk_layout_nearby_search_filter_in_navi_view);
        mNearbySearchFilterParams.setVerticalRecyclerItemLayoutId(R.layout.nsdk_layout_route_search_filter_brand_in_navi_recycler_item);
        mNearbySearchFilterParams.setHorizontalLayoutId(R.layout.nsdk_layout_nearby_search_filter_in_navi_view_land);
        mNearbySearchFilterParams.setHorizontalRecyclerItemLayoutId(R.layout.nsdk_layout_route_search_filter_brand_in_navi_recycler_item_land);
        mNearbySearchFilterParams.setRootView(mFilterRootView);
        mNearbySearchFilterParams.setContainerView(mFilterContainerView);
        mNearbySearchFilterParams.setUseInnerAnimation(true);
        // The panel and the filter each get their own listener instance, but both are the same
        // class, so their clicks are handled alike.
        mNearbySearchFilterParams.setOnOutClickListener(new NaviNearbySearchOutListener());
    }

    public void moveRightViews() {
    }

    public void moveLeftViews() {
    }

    @Override
    public void updateStyle(boolean isDayStyle) {
        // This override does not call super; only the controller restyles the views it manages.
        BNNearbySearchController.INSTANCE.updateStyle(isDayStyle);
    }

    /**
     * params[0] must be a String tag: null, empty or missing params return early, and a non-String
     * first element throws ClassCastException in the cast.
     */
    private class NaviNearbySearchOutListener implements BaseViewInterface.OnClickListener {
        @Override
        public void onClick(BaseViewInterface viewInterface, int actionType, Object... params) {
            if (params == null || params.length == 0 || TextUtils.isEmpty((String) params[0])) {
                return;
            }
            String clickTag = (String) params[0];
            // The info object this returns is not kept.
            NearbySearchInfoFactory.getNearbySearchInfo(clickTag, mContext);

            // Only action type 1 records a user operation with the tag's category type and clears
            // the static route-search-visible flag.
            if (actionType == 1) {
                UserOPController.getInstance().add("3.5.3", PoiSearchUtil.getCategoryTypeByName(clickTag), null,"1");
                RGControlPanelModel.mIsRouteSearchVisible = false;
            }
        }
    }

    @Override
    public void orientationChanged(ViewGroup container, int orientation) {
        super.orientationChanged(container, orientation);

        // The views are found again after the base class has handled the change, so the parameter
        // objects point at the views that are present now.
        initView();

        mNearbySearchPanelParams.setRootView(mPanelRootView);
        mNearbySearchPanelParams.setContainerView(mPanelContainerView);

        mNearbySearchFilterParams.setRootView(mFilterRootView);
        mNearbySearchFilterParams.setContainerView(mFilterContainerView);

        // The same sub-parameter objects are set again, so the controller gets updated view
        // references and keeps the original layout ids and listeners.
        mNearbySearchParams.setPanelParams(mNearbySearchPanelParams);
        mNearbySearchParams.setFilterParams(mNearbySearchFilterParams);

        BNNearbySearchController.INSTANCE.onConfigurationChanged(mNearbySearchParams, orientation);
    }

    @Override
    public boolean show() {
        return super.show();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

}
