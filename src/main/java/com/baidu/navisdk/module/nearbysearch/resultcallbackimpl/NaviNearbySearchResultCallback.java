/*
 * Handles nearby-search outcomes during route guidance by moving the route-guide state, showing
 * notification messages and recording user-operation statistics. Success callbacks with a
 * non-empty POI list enter the nearby-search state through BNPoiSearchProxy. The no-result
 * callback also restarts the route-search timer. The failure callback leaves the state only when
 * the guidance FSM is currently in "NearbySearch". RGViewController holds a cancel flag:
 * isShouldShowNearbySearchResult reads it and resetNearbySearchView clears it, so a cancelled
 * search stays hidden until the reset runs.
 */
package com.baidu.navisdk.module.nearbysearch.resultcallbackimpl;

import android.graphics.Rect;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchController;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.widget.routesearchfilterview.BNRouteNearbySearchUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;

public class NaviNearbySearchResultCallback implements NearbySearchResultCallback {
    @Override
    public void zoomMapView() {

    }

    @Override
    public boolean isShouldShowNearbySearchResult() {
        // Results are shown unless the guide view controller has flagged the search as cancelled;
        // resetNearbySearchView clears that flag again.
        return !RGViewController.getInstance().isCancelNearbySearch();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {
        // Ends the route-search loading indicator; showProgressDialog has no counterpart, so the
        // loading view is started elsewhere.
        RGViewController.getInstance().hideRouteSearchLoading();
    }

    @Override
    public void handleSuccessPoi(SearchPoiPager pager, boolean isAround) {
        ArrayList<SearchPoi> searchPoiList = pager.getPoiList();
        // An empty or null POI list leaves the state untouched and logs nothing.
        if (searchPoiList != null && searchPoiList.size() > 0) {
            BNPoiSearchProxy.enterNearbySearchState();
            // The second argument is named isAround here; when it is true the state is still
            // entered but the statistic below is skipped.
            if (isAround) {
                return;
            }
            // The third value buckets the result count: 1 for a single POI, 2 for any larger
            // number. The fourth is the search source plus one, so for 5 POIs from source 0 the
            // call sends "1", "2", "1".
            UserOPController.getInstance().add("3.5.3.2", "1", "" + (searchPoiList.size() == 1 ? 1 : 2), "" + (BNNearbySearchModel.getInstance().getPoiSearchSource() + 1));
        }
    }

    @Override
    public void handleAroundSuccessPoi(SearchPoiPager pager, boolean isAround) {
        ArrayList<SearchPoi> searchPoiList = pager.getPoiList();
        if (searchPoiList != null && searchPoiList.size() > 0) {
            BNPoiSearchProxy.enterNearbySearchState();
            if (isAround) {
                return;
            }
            // The message is the "other results" string followed by the raw search key; it is only
            // shown when isAround is false.
            String showRelatedMessage = JarUtils.getResources().getString(R.string.nsdk_string_nearby_search_other_results) + pager.getSearchKey();
            RGNotificationController.getInstance().showCommonResultMsg(showRelatedMessage, false);

            // Same statistic as a direct success, but the second value is "2" to mark a result
            // from the surrounding area.
            UserOPController.getInstance().add("3.5.3.2", "2", "" + (searchPoiList.size() == 1 ? 1 : 2), "" + (BNNearbySearchModel.getInstance().getPoiSearchSource() + 1));
        }
    }

    @Override
    public void handleNoResultPoi(SearchPoiPager pager, boolean isNeedStopSift) {
        // A non-empty sub key means a category was given alongside the main key.
        boolean isContainsCategory = !TextUtils.isEmpty(pager.getSubSearchKey());
        // The nearby-search state is entered even when nothing was found, before the message is
        // chosen.
        BNPoiSearchProxy.enterNearbySearchState();
        String showMessage = "";

        if (!isContainsCategory) {
            showMessage = JarUtils.getResources().getString(R.string.nsdk_string_nearby_search_no_result);
        } else {
            // Only a category search whose main key is recognised as a category gets the "no
            // brand" text; every other case falls back to the plain no-result text.
            if (BNRouteNearbySearchUtils.INSTANCE.isContainCategory(pager.getSearchKey())) {
                showMessage = JarUtils.getResources().getString(R.string.nsdk_string_nearby_search_no_brand_result);
            } else {
                showMessage = JarUtils.getResources().getString(R.string.nsdk_string_nearby_search_no_result);
            }

        }
        // With isNeedStopSift set, the state change above still applies, but the timer restart,
        // the message and the statistic are all skipped.
        if (isNeedStopSift) {
            return;
        }
        BNPoiSearchController.getInstance().restartRouteSearchTimer();
        RGNotificationController.getInstance().showCommonResultMsg(showMessage, false);

        // The count bucket "0" records an empty result under the same event as a success.
        UserOPController.getInstance().add("3.5.3.2", "1", "0", "" + (BNNearbySearchModel.getInstance().getPoiSearchSource() + 1));
    }

    @Override
    public void handleFailurePoi(SearchPoiPager pager, boolean isNeedStopSift) {

        String errorMessage = JarUtils.getResources().getString(R.string.nsdk_string_nearby_search_fail);

        // Exits the POI search state only if the guidance FSM's top state is "NearbySearch", so a
        // failure arriving in another state leaves that state alone.
        if ("NearbySearch".equals(RouteGuideFSM.getInstance().getTopState())) {
            BNPoiSearchProxy.exitPoiSearchState();
        }
        if (isNeedStopSift) {
            return;
        }
        RGNotificationController.getInstance().showCommonResultMsg(errorMessage, false);

        // pager may be null on failure; in that case only the message is shown and no statistic is
        // logged.
        if (pager != null) {
            int searchStatus = pager.getSearchStatus();
            UserOPController.getInstance().add("3.5.3.3", "" + searchStatus, null, "" + (BNNearbySearchModel.getInstance().getPoiSearchSource() + 1));
        }
    }

    @Override
    public Rect setNearbySearchResultShowRect(boolean isFullView) {
        Rect rect = new Rect();

        // Full view spans the whole screen width. Top is the screen height minus the status bar
        // and the top panel, and bottom is the control-panel bottom height. Both dimensions are
        // rounded by adding 0.5 before truncating, so 120.6 px becomes 121.
        if (isFullView) {
            // 全览状态
            rect.left = 0;

            float panelTopHeight = JarUtils.getResources().getDimension(R.dimen.nsdk_rg_top_panel_height);
            rect.top = ScreenUtil.getInstance().getHeightPixels() - ScreenUtil.getInstance().getStatusBarHeight(BNRouteResultPageController.getInstance().getActivity()) - (int) (panelTopHeight + 0.5f);
            rect.right = ScreenUtil.getInstance().getWidthPixels();
            float bottomHeight = JarUtils.getResources().getDimension(R.dimen.nsdk_rg_cp_bottom_height);
            rect.bottom = (int) (bottomHeight + 0.5f);
        } else {
            // 比例尺状态
            rect.left = RGViewController.getInstance().getGuidePanelWidth();
            rect.top = ScreenUtil.getInstance().getWidthPixels() - ScreenUtil.getInstance().getStatusBarHeight(BNRouteResultPageController.getInstance().getActivity());
            rect.right = ScreenUtil.getInstance().getHeightPixels();
            float bottomHeight = JarUtils.getResources().getDimension(R.dimen.nsdk_rg_cp_bottom_height);
            rect.bottom = (int) (bottomHeight);
        }
        return rect;
    }

    @Override
    public void resetNearbySearchView() {
        // Refreshes the control panel first, then clears the cancel flag so later results pass
        // isShouldShowNearbySearchResult again.
        RGViewController.getInstance().updateControlPanelView();
        RGViewController.getInstance().setCancelNearbySearch(false);
    }
}
