package com.baidu.navisdk.module.nearbysearch.model;

import com.baidu.navisdk.module.nearbysearch.interfaces.NearbySearchResultCallback;

/**
 * Bundles what a nearby search needs from a page: the page source number, the panel layout
 * parameters, the filter parameters and the result callback. It is a plain holder. Every reference
 * starts null and the source starts at 0 until set, and nothing is checked or copied on set or
 * get.
 */
public class NearbySearchParams {
    /**
     * 页面场景
     */
    private int mPageSource;

    /**
     * PanelView初始化参数
     */
    private NearbySearchPanelParams mPanelParams;

    /**
     * 过滤条件参数
     */
    private NearbySearchFilterParams mFilterParams;

    /**
     * 搜索结果回调
     */
    private NearbySearchResultCallback mResultCallback;

    public int getPageSource() {
        return mPageSource;
    }

    public void setPageSource(int pageSource) {
        this.mPageSource = pageSource;
    }

    public NearbySearchPanelParams getPanelParams() {
        return mPanelParams;
    }

    public void setPanelParams(NearbySearchPanelParams panelParams) {
        this.mPanelParams = panelParams;
    }

    public NearbySearchFilterParams getFilterParams() {
        return mFilterParams;
    }

    public void setFilterParams(NearbySearchFilterParams filterParams) {
        this.mFilterParams = filterParams;
    }

    public NearbySearchResultCallback getResultCallback() {
        return mResultCallback;
    }

    public void setResultCallback(NearbySearchResultCallback resultCallback) {
        this.mResultCallback = resultCallback;
    }
}
