/*
 * Wraps a share id in PoiRGCShortUrlSearchParams for a lookup driven by a share short string. The
 * constructor builds searchParams immediately, and executeSearch always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.platform.comapi.newsearch.params.commontool.PoiRGCShortUrlSearchParams;

/**
 * 根据分享短串检索
 */
public class PoiRGCByShortUrlSearchWrapper extends SearchWrapper {
    private String mShareId;

    public PoiRGCByShortUrlSearchWrapper(String shareId) {
        this.mShareId = shareId;
        createSearchParams();
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {
        searchParams = new PoiRGCShortUrlSearchParams(mShareId);
    }

}
