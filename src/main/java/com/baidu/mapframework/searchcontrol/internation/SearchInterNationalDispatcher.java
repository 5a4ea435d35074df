/*
 * Dispatcher for international searches: every request goes straight to
 * SearchOfflineInternational, and dispatchResponse does nothing, because that class receives its
 * results through its own offline-engine callback.
 */
package com.baidu.mapframework.searchcontrol.internation;

import com.baidu.mapframework.searchcontrol.SearchDispatcher;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

public class SearchInterNationalDispatcher implements SearchDispatcher {

    public static SearchInterNationalDispatcher getInstance() {
        return SearchInterNationalDispatcherHolder.sINSTANCE;
    }

    private SearchInterNationalDispatcher() {}

    @Override
    public int dispatchRequest(SearchRequest request,SearchResponse response) {
        // The returned id is the offline engine's id, or 0 when the request is null or starting
        // the search throws.
        return SearchOfflineInternational.getInstance().sendRequest(request,response);
    }

    @Override
    public void dispatchResponse(AbstractSearchResult result) {
    }

    private static class SearchInterNationalDispatcherHolder {
        static final SearchInterNationalDispatcher sINSTANCE = new SearchInterNationalDispatcher();
    }
}
