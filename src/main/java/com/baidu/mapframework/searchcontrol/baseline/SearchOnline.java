/*
 * Online baseline singleton: it repacks a request's parameters for online search before the shared
 * registration, and it answers only results whose id it registered, under the "ONLINE" label.
 */
package com.baidu.mapframework.searchcontrol.baseline;

import com.baidu.mapframework.searchcontrol.SearchParamAnalysiser;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

public class SearchOnline extends SearchBaseLineImpl {
    public static SearchOnline getInstance() {
        return SearchOnlineHolder.sINSTANCE;
    }

    private SearchOnline() {}

    @Override
    public int sendRequest(SearchRequest request, SearchResponse response) {
        // 在线服务，参数模型需要重新设置；
        SearchParamAnalysiser searchParamAnalysiser = new SearchParamAnalysiser();
        searchParamAnalysiser.packOnlineSearchParams(request);
        // Packing must happen before super.sendRequest, because the base class hands the request
        // to searcher first.
        return super.sendRequest(request, response);
    }

    @Override
    public void response(AbstractSearchResult result) {
        if (result == null) {
            return;
        }
        int requestId = result.getRequestId();

        // Ids this instance never registered, or has already answered, are ignored without notice.
        if (requestMap != null && requestMap.containsKey(requestId)) {
            onResponse(result, requestMap, requestId, "ONLINE");
        }
    }

    private static class SearchOnlineHolder {
        static final SearchOnline sINSTANCE = new SearchOnline();
    }
}
