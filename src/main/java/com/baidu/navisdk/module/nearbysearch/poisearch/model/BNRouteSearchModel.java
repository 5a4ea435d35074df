/*
 * Keeps search state of the same shape as BNNearbySearchModel in a separate singleton, so the two
 * searches don't overwrite each other. It has no page source, key type, city or callback. Callers
 * use getters, setters and two public fields, and reset returns them to idle.
 */
package com.baidu.navisdk.module.nearbysearch.poisearch.model;

import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * 导航期间算路后沿途搜Model(即重新规划线路后再次沿途搜)
 *
 */
public class BNRouteSearchModel {
    private static final String TAG = "BNRouteSearchModel";
    private static BNRouteSearchModel mInstance = null;
    // 沿途搜无操作自动退出的超时时长(毫秒)
    public static final int Control_Route_Search_Auto_Exit_Timeout = 6 * 10000;

    /**
     * Created on the first call and reused afterwards; its state is independent of
     * BNNearbySearchModel.
     */
    public static BNRouteSearchModel getInstance() {
        if (mInstance == null) {
            mInstance = new BNRouteSearchModel();
        }
        return mInstance;
    }

    //是否在路线搜索模式(算路后)
    private boolean mRouteSearchMode = false;
    public boolean isSearching = false;
    //上次点击按钮的图标
    private int mLastBkgItemId = -1;
    private String mCurKey = "";
    private String mCurSubKey = "";
    //当前搜索结果数量
    private int mSearchResultCount = -1;
    //当前背景分页数据.
    public SearchPoiPager mSearchPoiPager;

    public void setRouteSearchMode(boolean isRouteSearchMode) {
        mRouteSearchMode = isRouteSearchMode;
    }

    public boolean isRouteSearchMode() {
        return mRouteSearchMode;
    }

    public void setLastBkgItemId(int bkg_item_id) {
        mLastBkgItemId = bkg_item_id;
    }

    public int getLastBkgItemId() {
        return mLastBkgItemId;
    }

    public void resetLastBkgItemId() {
        mLastBkgItemId = -1;
    }

    public String getCurKey() {
        return mCurKey;
    }

    public void setCurKey(String curKey) {
        this.mCurKey = curKey;
    }

    public String getCurSubKey() {
        return mCurSubKey;
    }

    public void setCurSubKey(String subKey) {
        this.mCurSubKey = subKey;
    }

    public int getSearchResultCount() {
        return mSearchResultCount;
    }

    public void setSearchResultCount(int searchCount) {
        mSearchResultCount = searchCount;
    }

    /**
     * Restores the idle values: false flags, -1 for the last item and the result count, empty keys
     * and no result page.
     */
    public void reset() {
        LogUtil.e(TAG, "reset");
        mRouteSearchMode = false;
        isSearching = false;
        mLastBkgItemId = -1;
        mCurKey = "";
        mCurSubKey = "";
        mSearchResultCount = -1;
        mSearchPoiPager = null;
    }
}
