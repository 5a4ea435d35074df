/*
 * Wraps a share short URL in LongUrlSearchParams so that it can be expanded to the long form. The
 * constructor stores the URL and builds searchParams immediately, while executeSearch always
 * throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.platform.comapi.newsearch.params.commontool.LongUrlSearchParams;

/**
 * 分享地点短串转长串
 */
public class LongUrlSearchWrapper extends SearchWrapper{

    private String mShortURL;

    public LongUrlSearchWrapper(String shortURL) {
        this.mShortURL = shortURL;
        createSearchParams();
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {
        searchParams = new LongUrlSearchParams(mShortURL);
    }
}
