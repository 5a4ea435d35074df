/*
 * Runs the nearby-search part of the route result page. It builds a filter view controller and a
 * panel view controller from the sub-module parameters the base controller supplies, then shows,
 * hides or dismisses them on request. Both controllers and the charging-station request report
 * back through one shared result callback. That callback shows and dismisses a progress dialog,
 * records user-operation statistics, shows toasts for empty or failed results, and then either
 * shows the filter view or asks the view context to reset the route search. A shadow view behind
 * the panel is visible and clickable only while the panel is meant to show. Both controllers are
 * rebuilt on every show call, so hide and dismiss do nothing until a show call has run.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.nearbysearch;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapframework.widget.MProgressDialog;
import com.baidu.navisdk.R;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.module.nearbysearch.controller.NearbySearchFilterViewController;
import com.baidu.navisdk.module.nearbysearch.controller.NearbySearchPanelController;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchFilterParams;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchInfoFactory;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchPanelParams;
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchRequest;
import com.baidu.navisdk.module.nearbysearch.poisearch.PoiSearchUtil;
import com.baidu.navisdk.module.page.BNPageManager;
import com.baidu.navisdk.module.routeresult.framework.apirequest.ApiParam;
import com.baidu.navisdk.module.routeresult.interfaces.BaseViewInterface;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.config.BNRRModule;
import com.baidu.navisdk.module.routeresult.view.support.config.SubModule;
import com.baidu.navisdk.module.routeresult.view.support.config.apiconfig.ViewApi;
import com.baidu.navisdk.module.routeresult.view.support.module.BNRRAbsModuleController;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.BaseModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.module.moduleparams.ScreenModuleParams;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.routesearchfilterview.BNRouteNearbySearchUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class BNRRNearbySearchController extends BNRRAbsModuleController {

    /**
     * Filter view settings, rebuilt by initFilterParams each time showFilterView runs.
     */
    private NearbySearchFilterParams mNearbySearchFilterParams;

    /**
     * Panel view settings, rebuilt by initPanelParams each time showPanelView runs.
     */
    private NearbySearchPanelParams mNearbySearchPanelParams;

    /**
     * Stays null until the first showFilterView call, so hideFilterView does nothing before that.
     */
    private NearbySearchFilterViewController mFilterViewController;

    /**
     * Stays null until the first showPanelView call; hidePanelView, dismissPanelView and
     * onBackPressed check it for null.
     */
    private NearbySearchPanelController mPanelViewController;

    /**
     * Created by setShadowViewClickListener; setMaskViewVisibility attaches it to the shadow view
     * when showing and removes it when hiding.
     */
    private View.OnClickListener mShadowClickListener;

    // shadow view
    private View shadowView;

    /**
     * Passed to MProgressDialog.show in the shared callback; cancelling the dialog only logs and
     * dismisses it, and nothing here stops the running request.
     */
    public DialogInterface.OnCancelListener mSearchCancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            LogUtil.e(TAG, "mSearchCancelListener --> force cancel nearby search!!!");
            MProgressDialog.dismiss();
        }
    };

    /**
     * Holds no setup of its own: the controllers and listeners are created lazily by the show
     * methods.
     */
    public BNRRNearbySearchController(ViewContext viewContext, BNRRModule module) {
        super(viewContext, module);
    }

    /**
     * Page type and state changes are ignored by this module.
     */
    @Override
    public void enterState(PageType type, PageState state) {

    }

    /**
     * Reads the root and container views of the filter sub-module and sets source 0 with day/night
     * styling on. It then creates a new filter controller tied to the shared result callback,
     * replacing any earlier one.
     */
    private void initFilterParams() {
        BaseModuleParams params = getParams(SubModule.SUB_NEARBY_SEARCH_FILTER);
        mNearbySearchFilterParams = new NearbySearchFilterParams();
        mNearbySearchFilterParams.setRootView(params.rootView);
        mNearbySearchFilterParams.setContainerView(params.containerView);
        mNearbySearchFilterParams.setUseInnerAnimation(false);
        mNearbySearchFilterParams.setSource(0);
        mNearbySearchFilterParams.setHasDayAndNightStyle(true);
        mNearbySearchFilterParams.setVerticalLayoutId(R.layout.nsdk_layout_nearby_search_filter_in_route_result_view);
        mNearbySearchFilterParams.setVerticalRecyclerItemLayoutId(R.layout.nsdk_layout_route_search_filter_brand_in_route_result_recycler_item);
        mNearbySearchFilterParams.setUseInnerAnimation(false);
        // Only click type 3, a brand choice in the filter, is handled; every other type is
        // ignored.
        mNearbySearchFilterParams.setOnOutClickListener(new BaseViewInterface.OnClickListener() {

            @Override
            public void onClick(BaseViewInterface baseViewInterface, int clickListenerType, Object... extra) {
                switch (clickListenerType) {
                    case 3: // brand clicked in the filter view
                    {
                        // At least three extras are required, though only the first two are read;
                        // an extra that is not a String leaves that key or brand null.
                        if (extra != null && extra.length > 2) {
                            String mNearbySearchTypePrefKey = null;
                            if (extra[0] instanceof String) {
                                mNearbySearchTypePrefKey = (String) extra[0];
                            }
                            String mBrand = null;
                            if (extra[1] instanceof String) {
                                mBrand = (String) extra[1];
                            }
                            // compare with the brand stored under the preference key
                            String oldBrand = PreferenceHelper.getInstance(mViewContext.getApplicationContext()).getString(mNearbySearchTypePrefKey, "");
                            // The statistic's third field is "2" when the clicked brand equals the
                            // stored one and "1" otherwise. For example, a stored "A" and a click
                            // on "A" gives "2"; a null brand never equals, so it gives "1".
                            if (oldBrand.equals(mBrand)) {
                                UserOPController.getInstance().add("2.a.6", PoiSearchUtil.getBrandTypeByName(mBrand), "2", null);
                            } else {
                                UserOPController.getInstance().add("2.a.6", PoiSearchUtil.getBrandTypeByName(mBrand), "1", null);
                            }

                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        mFilterViewController = new NearbySearchFilterViewController(mViewContext.getActivity(), mNearbySearchFilterParams, mNearbySearchResultCallback);
    }


    /**
     * The panel sub-module's params are cast to ScreenModuleParams because only that type carries
     * the shadow view used as the mask.
     */
    private void initPanelParams() {
        ScreenModuleParams params = (ScreenModuleParams) getParams(SubModule.SUB_NEARBY_SEARCH_PANEL);
        // Must run before the listener is set on the shadow view, otherwise the field would still
        // be null on the first call.
        setShadowViewClickListener();
        shadowView = params.shadowView;
        shadowView.setOnClickListener(mShadowClickListener);
        mNearbySearchPanelParams = new NearbySearchPanelParams();
        // Unlike the filter view, the panel is built without day/night styling.
        mNearbySearchPanelParams.setHasDayAndNightStyle(false);
        mNearbySearchPanelParams.setSource(0);

        mNearbySearchPanelParams.setRootView(params.rootView);
        mNearbySearchPanelParams.setContainerView(params.containerView);
        mNearbySearchPanelParams.setShowSelectPointTv(true);
        // The dimension from the style manager is passed through dip2px to get the padding value
        // that is applied to the line's top and bottom.
        mNearbySearchPanelParams.setLinePaddingTopAndBottom(ScreenUtil.getInstance().dip2px(
                BNStyleManager.getDimension(R.dimen.navi_dimens_10dp)));

        mNearbySearchPanelParams.setVerticalLayoutId(R.layout.nsdk_light_navi_nearby_search_panel);
        mNearbySearchPanelParams.setVerticalRecyclerItemLayoutId(R.layout.nsdk_layout_cr_nearby_search_view_item_for_light_navi);
        // Type 1 records a category statistic and type 2 leaves for the via-point search page;
        // other types are ignored.
        mNearbySearchPanelParams.setOnOutClickListener(new BaseViewInterface.OnClickListener() {

            @Override
            public void onClick(BaseViewInterface baseViewInterface, int clickListenerType, Object... extra) {
                switch (clickListenerType) {
                    case 1: // category icon clicked
                    {
                        // Requires a String as the first extra, so a missing or non-string extra
                        // records nothing.
                        if (extra != null && extra.length >= 1 && extra[0] instanceof String) {
                            String mCategory = (String) extra[0];
                            String category = PoiSearchUtil.getCategoryTypeByName(mCategory);
                            // The report length parameter is turned into a string by concatenating
                            // it with an empty string.
                            UserOPController.getInstance().add("2.a.1", category, "" + PoiSearchUtil.getReportLengthParam(), "1");
                        }
                        break;
                    }
                    case 2: // open the poi search page to pick a via point
                    {
                        // The panel and mask are hidden before the view API request and the page
                        // jump, so they are not left visible behind the new page.
                        hidePanelView();
                        if (mViewContext != null) {
                            mViewContext.requestApi(new ViewApi(8));
                        }
                        final Bundle bundle = new Bundle();
                        // The new via point's index is one past the current approach POI count;
                        // with two via points already set, "TroughIndex" becomes 3.
                        int currentRoutePriority = BNApproachPoiManager.INSTANCE.getAllApproachPoiCount();
                        bundle.putInt("TroughIndex", currentRoutePriority + 1);
                        BNPageManager.getInstance().jumpTo(5, bundle);
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // A new panel controller replaces any earlier one, tied to the same shared callback as the
        // filter.
        mPanelViewController = new NearbySearchPanelController(mViewContext.getActivity(), mNearbySearchPanelParams,
                mNearbySearchResultCallback);
    }

    /**
     * Builds a fresh listener each call. A click on the shadow hides the panel and the mask.
     */
    public void setShadowViewClickListener() {
        mShadowClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hidePanelView();
                setMaskViewVisibility(false);
            }
        };
    }

    /**
     * Visibility and the click listener change together, so a gone mask never holds a listener.
     * Before the first showPanelView call the shadow view is null and this does nothing.
     */
    private void setMaskViewVisibility(boolean isVisibility) {
        if (shadowView != null) {
            shadowView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
            shadowView.setOnClickListener(isVisibility ? mShadowClickListener : null);
        }
    }

    /**
     * Rebuilds the panel params and controller on every call, then shows the mask before the
     * panel.
     */
    public void showPanelView() {
        initPanelParams();
        if (mPanelViewController == null) {
            return;
        }
        setMaskViewVisibility(true);
        mPanelViewController.showNearSearchPanelView();
    }

    /**
     * Hides the mask and the panel; it differs from dismissPanelView only in which panel
     * controller method it calls.
     */
    public void hidePanelView() {
        if (mPanelViewController == null) {
            return;
        }
        setMaskViewVisibility(false);
        mPanelViewController.hideNearSearchPanelView();
    }

    public void dismissPanelView() {
        if (mPanelViewController == null) {
            return;
        }
        setMaskViewVisibility(false);
        mPanelViewController.dismissNearSearchPanelView();
    }

    /**
     * Rebuilds the filter controller, shows it, then reports the filter's actual visibility to the
     * view context rather than assuming true.
     */
    public void showFilterView() {
        initFilterParams();
        if (mFilterViewController == null) {
            return;
        }
        mFilterViewController.showNearSearchFilterView();
        if (mViewContext != null) {
            mViewContext.requestApi(new ViewApi(131080, new ApiParam(mFilterViewController.isVisibility())));
        }
    }

    /**
     * Reports a fixed false to the view context after hiding the filter.
     */
    public void hideFilterView() {
        if (mFilterViewController == null) {
            return;
        }
        mFilterViewController.hideNearSearchFilterView();
        if (mViewContext != null) {
            mViewContext.requestApi(new ViewApi(131080, new ApiParam(false)));
        }
    }


    /**
     * Back is consumed only while the panel shows: the panel is hidden and true is returned.
     * Otherwise false lets other handlers process the key.
     */
    @Override
    public boolean onBackPressed() {
        if (mPanelViewController != null && mPanelViewController.isNearSearchPanelViewShow()) {
            hidePanelView();
            return true;
        }
        return false;
    }

    /**
     * Sends a request with a fixed search keyword built by the info factory; its results arrive
     * through the shared callback below, like the panel and filter searches.
     */
    public void searchNearbyChargingStation() {
        NearbySearchRequest request = new NearbySearchRequest(0,
                NearbySearchInfoFactory.getNearbySearchInfo("\u5145\u7535\u7ad9", mViewContext.getActivity()),
                mNearbySearchResultCallback);
        request.request(mViewContext.getActivity());
    }


    /**
     * Shared by the filter controller, the panel controller and the charging-station request, so
     * each search result takes the same path.
     */
    private NearbySearchResultCallback mNearbySearchResultCallback = new NearbySearchResultCallback() {

        @Override
        public void showProgressDialog() {
            // The mask is hidden before the progress dialog appears so the dialog is not drawn
            // over the shadow.
            setMaskViewVisibility(false);
            // The cast requires the host activity to be a FragmentActivity; any other activity
            // throws ClassCastException here.
            MProgressDialog.show((FragmentActivity) mViewContext.getActivity(), null /* title */, JarUtils.getResources().getString(R.string.nsdk_route_result_nearby_search_ing),
                    mSearchCancelListener);
        }

        @Override
        public void dismissProgressDialog() {
            MProgressDialog.dismiss();
        }

        @Override
        public void handleSuccessPoi(SearchPoiPager pager, boolean isUp) {
            LogUtil.e(TAG, "handleSuccessPoi");
            //category
            UserOPController.getInstance().add("2.a.2", "1", null, null);
            showFilterView();
            mViewContext.requestApi(new ViewApi(131078), new ViewApi(131081));
        }

        @Override
        public void handleAroundSuccessPoi(SearchPoiPager pager, boolean isUp) {
            LogUtil.e(TAG, "handleAroundSuccessPoi");
            //round
            UserOPController.getInstance().add("2.a.2", "2", null, null);
            mViewContext.requestApi(new ViewApi(131078), new ViewApi(131081));

            String mPoiName = "";
            // The null checks come first so getPoiList is never called on a null pager; a null or
            // empty list picks the plain no-result text.
            if (pager == null || pager.getPoiList() == null || pager.getPoiList().size() <= 0) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleAroundSuccessPoi no result");
                }
                mPoiName = JarUtils.getResources()
                        .getString(R.string.nsdk_route_result_nearby_search_no_result);
            } else {
                String category = pager.getSearchKey();
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleAroundSuccessPoi category = " + category);
                }
                // The search key is the format argument of the "around" text. For example, a key
                // "K" yields that string formatted with "K", while an empty key leaves the name
                // empty and no toast is shown.
                if (!TextUtils.isEmpty(category)) {
                    mPoiName = JarUtils.getResources().getString(R.string.nsdk_route_result_nearby_search_no_result_around, category);
                }
            }

            if (TextUtils.isEmpty(mPoiName) == false) {
                TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), mPoiName);
            }
            showFilterView();
        }

        @Override
        public void handleNoResultPoi(SearchPoiPager pager, boolean b) {
            LogUtil.e(TAG, "handleNoResultPoi");
            //error_code
            int errorCode = 0;
            if (pager != null) {
                errorCode = pager.getSearchStatus();
                UserOPController.getInstance().add("2.a.3", "" + errorCode, null, null);
            }
            mViewContext.requestApi(new ViewApi(131078), new ViewApi(131081));

            String mPoiName = "";
            // With no pager or an empty sub key the generic no-result text is used. Otherwise the
            // recommendation text is used when the search key is a known category, and the
            // route-result no-result text is used when it is not.
            if (pager == null || TextUtils.isEmpty(pager.getSubSearchKey())) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "handleNoResultPoi category , subKey empty");
                }
                mPoiName = JarUtils.getResources()
                        .getString(R.string.nsdk_string_nearby_search_no_result);
            } else {
                String key = pager.getSearchKey();
                if (BNRouteNearbySearchUtils.INSTANCE.isContainCategory(key)) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e(TAG, "handleNoResultPoi category ,select filter");
                    }
                    mPoiName = JarUtils.getResources()
                            .getString(R.string.nsdk_route_result_nearby_search_no_result_rec);
                } else {
                    mPoiName = JarUtils
                            .getResources()
                            .getString(R.string.nsdk_route_result_nearby_search_no_result);
                }
            }

            if (!TextUtils.isEmpty(mPoiName)) {
                TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), mPoiName);
            }

            showFilterView();
            resetRouteSearch(false);
        }

        @Override
        public void handleFailurePoi(SearchPoiPager pager, boolean isUp) {
            LogUtil.e(TAG, "handleFailurePoi");
            //error_code
            int errorCode = 0;
            if (pager != null) {
                errorCode = pager.getSearchStatus();
                UserOPController.getInstance().add("2.a.3", "" + errorCode, null, null);
            }
            setMaskViewVisibility(false);
            TipTool.onCreateToastDialog(mViewContext.getApplicationContext(), JarUtils.getResources().getString(R.string.nsdk_route_result_nearby_search_fail));
            resetRouteSearch(true);
        }

        @Override
        public void zoomMapView() {
            mViewContext.fullViewRoute();
        }

        @Override
        public void resetNearbySearchView() {
            resetRouteSearch(false);
        }


        @Override
        public boolean isShouldShowNearbySearchResult() {
            return true;
        }

        @Override
        public Rect setNearbySearchResultShowRect(boolean isForCar) {
            return null;
        }
    };

    /**
     * Sends view API 4 carrying the flag; it is true only after a failed search and false after a
     * no-result search or a view reset.
     */
    private void resetRouteSearch(boolean isReplan) {
        mViewContext.requestApi(new ViewApi(4, new ApiParam(isReplan)));
    }

    /**
     * Showing rebuilds the filter controller, while hiding works only if one already exists.
     */
    public void setNearbySearchFitlerAvailable(boolean isShow) {
        if (isShow) {
            showFilterView();
        } else {
            hideFilterView();
        }
    }
}
