/*
 * Turns a finished route nearby-search response into what the map and the result callback show.
 * processNearbySearchResult takes the handler message, drops it when no callback is registered or
 * the search was already cancelled, and hands the pager to showRouteSearchPoiList. That method
 * sorts each result into success, around-success, no-result or failure. Each branch updates the
 * shared BNNearbySearchModel singleton and the map's route-search status, then notifies the
 * callback. Success also draws result markers and, for search source 1, trims the list first.
 */
package com.baidu.navisdk.module.nearbysearch.utils;

import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.logic.RspData;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.model.BNApproachPoiManager;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;
import com.baidu.navisdk.module.nearbysearch.poisearch.PoiSearchUtil;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrProxy;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.XDUtils;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.widget.routesearchfilterview.BNRouteNearbySearchUtils;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import java.util.ArrayList;

/**
 * 沿途搜结果处理类，该类会显示沿途搜结果返回时明细信息
 */
public class NearbySearchResultProcess {

    private static final String TAG = "NearbySearchResultProcess";

    /**
     * Static and volatile so any thread can raise it. While it is true, showRouteSearchPoiList
     * shows nothing until resetForceCancelNearbySearch clears it.
     */
    private static volatile boolean isForceCancelNearbySearch = false;

    /**
     * 处理路线搜索，显示搜索结果
     */
    public static void processNearbySearchResult(Message msg) {
        // Without a callback the message is ignored, and isSearching is left as it was.
        NearbySearchResultCallback callback = BNNearbySearchModel.getInstance().getNearbySearchResultCallback();
        if (callback == null) {
            return;
        }
        callback.dismissProgressDialog();
        // isSearching false means the search was cancelled, so this late response is dropped.
        if (!BNNearbySearchModel.getInstance().isSearching) {
            LogUtil.e(TAG, "handleRouteSearch has been cancel");
            if (BNNearbySearchModel.getInstance().getPoiSearchSource() == 1) {
                RGAsrProxy.getInstance().stop();
            }
            return;
        }
        // Cleared before dispatch, so a second response for the same search is dropped by the
        // check above.
        BNNearbySearchModel.getInstance().isSearching = false;
        // msg.obj must be an RspData whose mData is a SearchPoiPager, or this cast throws.
        SearchPoiPager mSearchPoiPager = (SearchPoiPager) ((RspData) msg.obj).mData;
        // A nonzero arg1 goes straight to the callback's failure handler. It skips the local
        // handleFailurePoi, so the map status and result count are not reset here.
        if (msg.arg1 != 0) {
            callback.handleFailurePoi(mSearchPoiPager, false);
            return;
        }
        showRouteSearchPoiList(mSearchPoiPager, false);
    }

    /**
     * 显示沿途搜结果列表，分为成功、失败、无结果3种情况
     */
    public static void showRouteSearchPoiList(final SearchPoiPager mSearchPoiPager, final boolean isByOrientationChange) {
        LogUtil.e(TAG, "showRouteSearchPoiList: --> isByOrientationChange" + isByOrientationChange);
        NearbySearchResultCallback callback = BNNearbySearchModel.getInstance().getNearbySearchResultCallback();
        if (callback == null) {
            LogUtil.e(TAG, "showRouteSearchPoiList --> callback is null!!!");
            return;
        }
        // Both gates must pass. Otherwise the result is only logged and no state changes.
        if (callback.isShouldShowNearbySearchResult() && !isForceCancelNearbySearch) {
            // Only search type 6 is treated as a route nearby search. A null pager or any other
            // type falls to failure.
            if ((mSearchPoiPager != null) && (6 == mSearchPoiPager.getSearchType())) {
                int result = mSearchPoiPager.getSearchResult();
                int status = mSearchPoiPager.getSearchStatus();
                int enType = mSearchPoiPager.getEnType();
                LogUtil.e(TAG, "showRouteSearchPoiList: --> result: " + result + ", status: " + status + ", enType: " + enType);
                // Example: result 0 with enType 1 goes to around-success whatever the list holds.
                // Result 0 with an empty list otherwise fails. A nonzero result with status 11
                // means no result, and anything else fails.
                if (result == 0) {
                    if (enType == 1) {
                        handleAroundSuccessPoi(callback, mSearchPoiPager, isByOrientationChange);
                    } else {
                        ArrayList<SearchPoi> poiList = mSearchPoiPager.getPoiList();
                        if ((poiList != null) && (poiList.size() > 0)) {
                            handleSuccessPoi(callback, mSearchPoiPager, isByOrientationChange);
                        } else {
                            handleFailurePoi(callback, mSearchPoiPager, isByOrientationChange);
                        }
                    }
                } else if (status == 11) {
                    handleNoResultPoi(callback, mSearchPoiPager, isByOrientationChange);
                } else {
                    handleFailurePoi(callback, mSearchPoiPager, isByOrientationChange);
                }
            } else {
                handleFailurePoi(callback, mSearchPoiPager, isByOrientationChange);
            }
        } else {
            LogUtil.e(TAG, "showRouteSearchPoiList --> should not show nearby search result!!!");
        }
    }

    /**
     * 显示请求成功后结果列表
     */
    private static void handleSuccessPoi(final NearbySearchResultCallback callback, final SearchPoiPager mSearchPoiPager, final boolean isByOrientationChange) {
        // The callback hears about success only when handleSuccess returns true. On false, a
        // no-result has already been reported.
        if (handleSuccess(callback, mSearchPoiPager, isByOrientationChange, false)) {
            callback.handleSuccessPoi(mSearchPoiPager, isByOrientationChange);
        }
    }

    private static void handleAroundSuccessPoi(final NearbySearchResultCallback callback, final SearchPoiPager mSearchPoiPager, final boolean isByOrientationChange) {
        if (handleSuccess(callback, mSearchPoiPager, isByOrientationChange, true)) {
            callback.handleAroundSuccessPoi(mSearchPoiPager, isByOrientationChange);
        }
    }

    /**
     * Returns true once markers are drawn. Returns false when the callback is null or when
     * trimming for source 1 leaves nothing. The pager's list must be non-null, since it is read
     * without a check.
     */
    private static boolean handleSuccess(final NearbySearchResultCallback callback, final SearchPoiPager mSearchPoiPager, final boolean isByOrientationChange, final boolean isAroundSearch) {
        if (callback == null) {
            return false;
        }
        LogUtil.e(TAG, "route nearby search success");
        ArrayList<SearchPoi> poiList = mSearchPoiPager.getPoiList();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "handleSuccess --> poiList.size = " + poiList.size() + ", isAroundSearch = " + isAroundSearch);
            BNPoiSearchProxy.printSearchPoiList("handleSuccess", poiList);
        }
        if (BNNearbySearchModel.getInstance().getPoiSearchSource() == 1) {
            RoutePlanModel planModel = (RoutePlanModel) NaviDataEngine.getInstance()
                    .getModel("RoutePlanModel");
            // 去掉已在未经过途经点中的结果，最多保留前三个
            for (int i = 0; i < poiList.size(); i++) {
                SearchPoi poi = poiList.get(i);
                // Keeps the first three POIs and drops any already in the unpassed approach-point
                // list. Example: five POIs with none of them approach points leaves indices 0 to
                // 2. If index 0 is an approach point, the next POI shifts into index 0.
                if (BNApproachPoiManager.INSTANCE.isContainInUnPassedApproachPoiList(poi.mViewPoint) || i > 2) {
                    poiList.remove(i);
                    // Stepping back re-checks the element that shifted into slot i after the
                    // removal. Without it, that element would be skipped.
                    i--;
                }
            }
            XDUtils.log("route search. handleSuccessPoi ---> list:" + poiList.size());
            // If every POI was filtered out, the result is shown as no-result instead of as an
            // empty success.
            if (poiList.isEmpty()) {
                XDUtils.log("route search. --> no result");
                handleNoResultPoi(callback, mSearchPoiPager, isByOrientationChange);
                return false;
            }
        }

        // The marker background type comes from the search key, so markers reflect what was
        // searched for.
        int resType = PoiSearchUtil.getPoiBkgTypeByName(mSearchPoiPager.getSearchKey());

        // A redraw after an orientation change skips these updates, so the model keeps the values
        // stored by the first display.
        if (!isByOrientationChange) {
            // 1.设置图标搜索模式 2.标记搜索结果点的个数
            BNNearbySearchModel.getInstance().setRouteSearchMode(true);
            BNNearbySearchModel.getInstance().setSearchResultCount(poiList.size());
            BNNearbySearchModel.getInstance().mSearchPoiPager = mSearchPoiPager;
            // Saves the current subkey under the current key, or an empty string when the subkey
            // is empty. The same filter choice can then be restored later.
            if(BNRouteNearbySearchUtils.INSTANCE.isShowNearbySearchFilter(mSearchPoiPager.getSearchKey())){
                LogUtil.e(TAG,"handleNoResultPoi--> save nearby search key to phone: key = " + BNNearbySearchModel.getInstance().getCurKey() + ", subkey = " + BNNearbySearchModel.getInstance().getCurSubKey());
                PreferenceHelper.getInstance(BNContextManager.getInstance().getApplicationContext())
                        .putString(BNNearbySearchModel.getInstance().getCurKey(),
                                TextUtils.isEmpty(BNNearbySearchModel.getInstance().getCurSubKey()) ? "":BNNearbySearchModel.getInstance().getCurSubKey());
            }
        }

        // The route-search status is switched on before the markers are laid out.
        BNMapController.getInstance().setRouteSearchStatus(true);
        // The callback supplies the screen area for the results, based on the current orientation.
        Rect rect = callback.setNearbySearchResultShowRect(isVertical());
        BNPoiSearchProxy.updatePoiBkgLayer(poiList, resType,
                BNNearbySearchModel.getInstance().getPoiSearchSource(), isVertical(), rect, isAroundSearch);
        // A null rect gives no area to fit, so the callback's own zoom is used instead.
        if (rect == null) {
            callback.zoomMapView();
        }
        return true;
    }

    /**
     * 显示无结果时的列表
     */
    private static void handleNoResultPoi(final NearbySearchResultCallback callback, final SearchPoiPager mSearchPoiPager, final boolean isByOrientationChange) {
        if (callback == null) {
            return;
        }
        LogUtil.e(TAG, "route nearby search no result");
        // With a null pager, the model and map status stay untouched, but the callback is still
        // told, with null.
        if (mSearchPoiPager != null) {
            if (!isByOrientationChange) {
                BNNearbySearchModel.getInstance().setRouteSearchMode(true);
                BNNearbySearchModel.getInstance().setSearchResultCount(0);
                BNNearbySearchModel.getInstance().mSearchPoiPager = mSearchPoiPager;

                if(BNRouteNearbySearchUtils.INSTANCE.isShowNearbySearchFilter(mSearchPoiPager.getSearchKey())){
                    LogUtil.e(TAG,"handleNoResultPoi--> save nearby search key to phone: key = " + BNNearbySearchModel.getInstance().getCurKey() + ", subkey = " + BNNearbySearchModel.getInstance().getCurSubKey());
                    PreferenceHelper.getInstance(BNContextManager.getInstance().getApplicationContext())
                            .putString(BNNearbySearchModel.getInstance().getCurKey(),
                                    TextUtils.isEmpty(BNNearbySearchModel.getInstance().getCurSubKey()) ? "":BNNearbySearchModel.getInstance().getCurSubKey());
                }
            }
            // The map's route-search status is switched off because there are no markers to show.
            BNMapController.getInstance().setRouteSearchStatus(false);
        }
        callback.handleNoResultPoi(mSearchPoiPager, isByOrientationChange);
    }

    /**
     * 显示失败后结果列表
     */
    private static void handleFailurePoi(final NearbySearchResultCallback callback, final SearchPoiPager mSearchPoiPager, final boolean isByOrientationChange) {
        if (callback == null) {
            return;
        }
        LogUtil.e(TAG, "route nearby search fail");
        BNMapController.getInstance().setRouteSearchStatus(false);
        // -1 marks a failure, unlike the 0 stored for no result.
        BNNearbySearchModel.getInstance().setSearchResultCount(-1);
        callback.handleFailurePoi(mSearchPoiPager, isByOrientationChange);
    }

    private static void addNoResultOps(final SearchPoiPager mSearchPoiPager, final boolean isByOrientationChange) {

    }

    private static void addAroundSuccessOps(final SearchPoiPager mSearchPoiPager, final boolean isByOrientationChange) {

    }

    private static void addSuccessOps(final SearchPoiPager mSearchPoiPager, final boolean isByOrientationChange) {
        ArrayList<SearchPoi> poiList = mSearchPoiPager.getPoiList();
        if ((poiList != null) && (poiList.size() > 0)) {
            if (!isByOrientationChange) {
                // Records the operation with "1" when there is exactly one POI and "2" for more.
                // The last field is the search source plus one, so source 1 gives "2". Orientation
                // redraws are not recorded.
                UserOPController.getInstance().add("3.5.3.2", "1", (poiList.size() == 1) ? "" + 1
                        : "" + 2, "" + (BNNearbySearchModel.getInstance().getPoiSearchSource() + 1));
            }
        }
    }

    private static void addFaitureOps(final SearchPoiPager mSearchPoiPager, final boolean isByOrientationChange) {

    }

    /**
     * Returns the portrait flag reported by RGViewController. The string comparison never matches,
     * so that flag is what comes back.
     */
    private static boolean isVertical() {
        boolean isVertical = RGViewController.getInstance().isOrientationPortrait();
        return "pub".equals("litemap") ? false : isVertical;
    }

    public static void forceCancelNearbySearch() {
        isForceCancelNearbySearch = true;
    }

    public static void resetForceCancelNearbySearch() {
        isForceCancelNearbySearch = false;
    }
}
