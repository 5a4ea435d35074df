package com.baidu.mapframework.searchcontrol;

import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

/**
 * Sends a request the way it chose (online, offline, international) and routes its results back.
 */
public interface SearchDispatcher {
    int dispatchRequest(SearchRequest request, SearchResponse response);

    void dispatchResponse(AbstractSearchResult result);
}
