package com.baidu.mapframework.searchcontrol;

import com.baidu.platform.comapi.newsearch.SearchRequest;

/**
 * A sent request with the response that waits for it.
 */
public class SearchEntity {
    public SearchRequest searchRequest;
    public SearchResponse searchResponse;

    public SearchEntity(SearchRequest searchRequest, SearchResponse searchResponse) {
        this.searchRequest = searchRequest;
        this.searchResponse = searchResponse;
    }
}
