/*
 * Holds shared state for one along-route search during guidance: query key parameters, page and
 * search source, mode and searching flags, the last tapped item, the result count and page, and
 * the result callback. One lazily created instance is shared by every caller through getInstance.
 * Plain getters and setters read and write the fields, and reset returns the search fields to
 * their idle values between searches.
 */
package com.baidu.navisdk.module.nearbysearch.poisearch.model;

import com.baidu.navisdk.model.datastruct.SearchPoiPager;
import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * 导航中沿途搜Model
 *
 */
public class BNNearbySearchModel {
    private static final String TAG = "BNNearbySearchModel";
    private static BNNearbySearchModel mInstance = null;

    /**
     * Created on the first call and returned unchanged afterwards, so state set by one caller is
     * seen by all others until reset.
     */
    public static BNNearbySearchModel getInstance() {
        if (mInstance == null) {
            mInstance = new BNNearbySearchModel();
        }
        return mInstance;
    }

    /**
     * 页面来源
     */
    private int mPageSource;
    //沿途搜索来源类型
    private int mPoiSearchSource = 0;
    //是否在路线搜索模式
    private boolean mRouteSearchMode = false;
    /**
     * Public and written directly by callers rather than through a setter; reset puts it back to
     * false.
     */
    public boolean isSearching = false;
    //上次点击按钮的图标
    private int mLastBkgItemId = -1;
    private String mCurKey = "";
    private String mCurSubKey = "";
    /**
     * Key type and city start at -1 to mark them as unset, and reset restores -1.
     */
    private int mCurKeyType = -1;
    private int mCurCityId = -1;
    //当前搜索结果数量
    private int mSearchResultCount = -1;
    //当前背景分页数据.
    public SearchPoiPager mSearchPoiPager;
    private NearbySearchResultCallback mNearbySearchResultCallback;

    public int getPageSource() {
        return mPageSource;
    }

    public void setPageSource(int pageSource) {
        mPageSource = pageSource;
    }

    public int getPoiSearchSource() {
        return mPoiSearchSource;
    }

    public void setPoiSearchSource(int poiSearchSource) {
        mPoiSearchSource = poiSearchSource;
    }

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

    public int getCurKeyType() {
        return mCurKeyType;
    }

    public void setCurKeyType(int keyType) {
        this.mCurKeyType = keyType;
    }

    public int getCurCityId() {
        return mCurCityId;
    }

    public void setCurCityId(int cityid) {
        this.mCurCityId = cityid;
    }

    public int getSearchResultCount() {
        return mSearchResultCount;
    }

    public void setSearchResultCount(int searchCount) {
        mSearchResultCount = searchCount;
    }


    public NearbySearchResultCallback getNearbySearchResultCallback() {
        return mNearbySearchResultCallback;
    }

    public void setNearbySearchResultCallback(NearbySearchResultCallback callback) {
        this.mNearbySearchResultCallback = callback;
    }

    /**
     * Clears the query, the flags, the result count, the result page and the callback for the next
     * search. It leaves mPageSource and mPoiSearchSource as they were, so callers must set those
     * themselves. Nulling the pager and callback drops the references this singleton held to the
     * last search's results and listener.
     */
    public void reset() {
        LogUtil.e(TAG, "reset");
        mRouteSearchMode = false;
        isSearching = false;
        mLastBkgItemId = -1;
        mCurKey = "";
        mCurSubKey = "";
        mSearchResultCount = -1;
        mCurKeyType = -1;
        mCurCityId = -1;
        mSearchPoiPager = null;
        mNearbySearchResultCallback = null;
    }
}
