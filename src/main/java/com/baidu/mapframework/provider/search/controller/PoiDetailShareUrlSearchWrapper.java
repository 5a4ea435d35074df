/*
 * Wraps a POI uid in PoiDetailShareUrlSearchParams to request the detail page's share link.
 * searchParams is built in the constructor, and executeSearch always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.platform.comapi.newsearch.params.commontool.PoiDetailShareUrlSearchParams;

/**
 * 获取详情页分享链接
 */
public class PoiDetailShareUrlSearchWrapper extends SearchWrapper {
    private String mUid;

    public PoiDetailShareUrlSearchWrapper(String uid) {
        this.mUid = uid;
        createSearchParams();
    }

    @Override
    public void createSearchParams() {
        searchParams = new PoiDetailShareUrlSearchParams(mUid);
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

}
