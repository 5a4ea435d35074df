/*
 * Chooses a dispatcher for a request by delegating to the analyser singleton's analysisRequest; no
 * instances are created.
 */
package com.baidu.mapframework.searchcontrol;

import com.baidu.platform.comapi.newsearch.SearchRequest;

public class SearchDispatcherFactory {
    private SearchDispatcherFactory() {
    }

    public static SearchDispatcher createSearchDispatcher(SearchRequest request) {
        return SearchDispatchAnalysiser.getInstance().analysisRequest(request);
    }
}
