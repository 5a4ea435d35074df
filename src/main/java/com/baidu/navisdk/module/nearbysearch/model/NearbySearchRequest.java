/*
 * Sends one nearby-search request for one category and routes its reply. The constructor fixes the
 * page source, category info and callback, and derives a POI source from them. request validates
 * its inputs, records statistics, resets the previous search, and registers the callback. It then
 * either reports failure through the callback or starts an asynchronous search whose reply arrives
 * through an internal handler.
 */
package com.baidu.navisdk.module.nearbysearch.model;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.statistics.BNStatisticsManager;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy;
import com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel;
import com.baidu.navisdk.module.nearbysearch.resultcallbackimpl.CarResultNearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.resultcallbackimpl.LightNaviNearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.resultcallbackimpl.NaviNearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.resultcallbackimpl.VoiceNearbySearchResultCallback;
import com.baidu.navisdk.module.nearbysearch.utils.NearbySearchResultProcess;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.worker.loop.BNMainLooperHandler;

/**
 * 搜索请求
 */
public class NearbySearchRequest {
    private static final String TAG = "NearbySearchRequest";
    private int mPageSource;
    private int mPoiSource;
    private NearbySearchResultCallback mNearbySearchResultCallback;
    private NearbySearchInfo mNearbySearchInfo;
    /**
     * Number of results asked for: 20 unless setPoiCount changes it before request.
     */
    private int mPoiCount = 20;

    // 使用内部Handler处理周边搜结果
    private SearchHandler mSearchHandler = new SearchHandler(TAG);

    public NearbySearchRequest(int pageSource, NearbySearchInfo nearbySearchInfo, NearbySearchResultCallback nearbySearchResultCallback) {
        this.mPageSource = pageSource;
        this.mNearbySearchInfo = nearbySearchInfo;
        this.mNearbySearchResultCallback = nearbySearchResultCallback;
        initPoiSource();
    }

    /**
     * Runs only from the constructor. Page source 10 maps to POI source 1 and every other value
     * maps to 0. setPageSource does not recompute it, so a later change of page source leaves
     * getPoiSource as it was.
     */
    private void initPoiSource() {
        // 语音场景(10)使用单独的poi来源
        if (mPageSource == 10) {
            mPoiSource = 1;
        } else {
            mPoiSource = 0;
        }
    }

    /**
     * Declared static, so it holds no reference to the enclosing request. Only message 1005 is
     * handled, forwarded whole to NearbySearchResultProcess; any other what is ignored.
     */
    private static class SearchHandler extends BNMainLooperHandler {
        SearchHandler(String name) {
            super(name);
        }

        @Override
        public void onMessage(Message msg) {
            switch (msg.what) {
                case 1005:
                    NearbySearchResultProcess.processNearbySearchResult(msg);
                    break;
            }
        }
    }

    /**
     * Returns a new callback for page sources 10, 0, 1 and 2 and null for any other value. request
     * uses the callback given to the constructor instead.
     */
    private NearbySearchResultCallback getNearbySearchCallback(int pageSource) {
        switch (pageSource) {
            case 10:
                return new VoiceNearbySearchResultCallback();
            case 0:
                return new CarResultNearbySearchResultCallback();
            case 1:
                return new LightNaviNearbySearchResultCallback();
            case 2:
                return new NaviNearbySearchResultCallback();
        }
        return null;
    }

    /**
     * 发送请求
     */
    public boolean request(Context context) {
        if (mNearbySearchInfo != null && mNearbySearchResultCallback != null) {
            if (TextUtils.isEmpty(mNearbySearchInfo.getCategory())) {
                return false;
            }

            BNStatisticsManager.getInstance().onEvent(context, "410308", "410308");
            BNStatisticsManager.getInstance().onEvent(context, "410309", mNearbySearchInfo.getCategory());

            resetNearbySearch();
            BNNearbySearchModel.getInstance().setNearbySearchResultCallback(mNearbySearchResultCallback);
            // With no network, or with an offline route plan, the callback receives
            // handleFailurePoi(null, false) and no search is sent. The callback was already
            // registered on the model just before this check.
            if (!(NetworkUtils.isNetworkAvailable(context)) || BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                mNearbySearchResultCallback.handleFailurePoi(null, false);
                return false;
            }
            NearbySearchResultProcess.resetForceCancelNearbySearch();
            // The progress dialog appears only after the proxy accepts the search; a refused
            // search reports the same failure as the offline path.
            if (BNPoiSearchProxy.asyncRouteSearchPoiByType(mNearbySearchInfo, mPoiCount, mPoiSource, mPageSource, mSearchHandler)) {
                mNearbySearchResultCallback.showProgressDialog();
                return true;
            } else {
                mNearbySearchResultCallback.handleFailurePoi(null, false);
                return false;
            }
        }
        return false;
    }

    private void resetNearbySearch() {
        BNPoiSearchProxy.resetRouteSearch(false);
        // 恢复列表页
        mNearbySearchResultCallback.resetNearbySearchView();
    }

    public int getPageSource() {
        return mPageSource;
    }

    public void setPageSource(int pageSource) {
        this.mPageSource = pageSource;
    }

    public int getPoiSource() {
        return this.mPoiSource;
    }

    public int getPoiCount() {
        return mPoiCount;
    }

    public void setPoiCount(int mPoiCount) {
        this.mPoiCount = mPoiCount;
    }

    public NearbySearchInfo getNearbySearchInfo() {
        return mNearbySearchInfo;
    }

    public void setNearbySearchInfo(NearbySearchInfo nearbySearchInfo) {
        this.mNearbySearchInfo = nearbySearchInfo;
    }
}
