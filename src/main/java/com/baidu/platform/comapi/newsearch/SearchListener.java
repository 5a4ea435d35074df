package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

/**
 * Receives the results of a searcher's requests.
 */
public interface SearchListener {
    void onGetResult(AbstractSearchResult result);
}
