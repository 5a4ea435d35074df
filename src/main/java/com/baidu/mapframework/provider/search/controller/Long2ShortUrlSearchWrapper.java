/*
 * Stores a link and a parameter map for turning a shared place link into a short one. The
 * constructor only stores them and does not call createSearchParams, and executeSearch always
 * throws.
 */
package com.baidu.mapframework.provider.search.controller;

import java.util.Map;

/**
 * 分享地点转短串检索
 */
public class Long2ShortUrlSearchWrapper extends SearchWrapper {

    private String mLink;
    private Map<String, String> mParams;

    public Long2ShortUrlSearchWrapper(String link, Map<String, String> params) {
        this.mLink = link;
        this.mParams = params;
    }


    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

}
