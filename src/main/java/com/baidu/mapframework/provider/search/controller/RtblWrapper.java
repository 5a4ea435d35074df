/*
 * Wraps an already built RtblSearchParams and exposes it unchanged through the inherited
 * searchParams field; executeSearch throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.platform.comapi.newsearch.params.routeplan.RtblSearchParams;

public class RtblWrapper extends SearchWrapper {

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    private RtblSearchParams keywordParams;

    public RtblWrapper(RtblSearchParams params) {
        keywordParams = params;
        createSearchParams();
    }

    @Override
    public void createSearchParams() {
        // Stores the same reference, so later changes to the caller's object show through
        // getSearchParams.
        searchParams = keywordParams;
    }
}
