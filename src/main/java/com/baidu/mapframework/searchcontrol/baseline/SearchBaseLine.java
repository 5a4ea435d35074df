package com.baidu.mapframework.searchcontrol.baseline;

import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.newsearch.ControlSearcherImpl;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.SearcherCreator;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

/**
 * A baseline (non-international) way of searching; all of them share one control searcher.
 */
public interface SearchBaseLine {
    ControlSearcherImpl searcher = SearcherCreator.getControlSearcher();

    int sendRequest(SearchRequest request, SearchResponse response);

    void response(AbstractSearchResult result);
}
