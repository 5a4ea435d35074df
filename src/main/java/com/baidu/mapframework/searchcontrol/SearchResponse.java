package com.baidu.mapframework.searchcontrol;

import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;

/**
 * The caller's side of a search request: told when the result is ready or the search failed.
 */
public interface SearchResponse {
    void onSearchComplete(SearchResponseResult result);

    default void onSearchError(SearchError error) {
    }
}
