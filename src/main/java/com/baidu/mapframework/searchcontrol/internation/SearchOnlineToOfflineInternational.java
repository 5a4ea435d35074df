/*
 * International variant of the online-to-offline resend: it sends through
 * SearchOfflineInternational and records new id → original online id in its own map.
 * SearchOfflineInternational reads that map to send the offline result back to the original
 * SearchOnline entity.
 */
package com.baidu.mapframework.searchcontrol.internation;

import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.mapframework.searchcontrol.baseline.SearchOnlineToOffiline;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SearchOnlineToOfflineInternational extends SearchOnlineToOffiline {
    /**
     * A separate map from the superclass's private one; getOnToOffId is overridden, so callers of
     * this singleton see only this map.
     */
    private ConcurrentHashMap<Integer, Integer> onToOffId;

    @Override
    public Map<Integer, Integer> getOnToOffId() {
        return this.onToOffId;
    }

    /**
     * Private constructor: the single instance is reached through getInstance.
     */
    private SearchOnlineToOfflineInternational() {
        this.onToOffId = new ConcurrentHashMap<Integer, Integer>();
    }

    public static SearchOnlineToOfflineInternational getInstance() {
        return SearchOfflineHolder.sINSTANCE;
    }

    @Override
    public void sendOnToOffRequest(int originalId, SearchRequest request, SearchResponse response) {
        int requestId = sendRequest(request, response);
        if (null != onToOffId && !onToOffId.containsKey(originalId)) {
            // Keyed by the new international offline id, which is the id the callback's result
            // carries; a failed start stores 0 as the key.
            onToOffId.put(requestId, originalId);
        }
    }

    @Override
    public int sendRequest(SearchRequest request, SearchResponse response) {
        // Registration in SearchOfflineInternational's requestMap happens inside this call.
        return SearchOfflineInternational.getInstance().sendRequest(request, response);
    }

    @Override
    public void response(AbstractSearchResult result) {

    }

    private static class SearchOfflineHolder {
        static final SearchOnlineToOfflineInternational sINSTANCE =
                new SearchOnlineToOfflineInternational();
    }

}
