/*
 * Resends a failed online request through SearchOffline and remembers which online id each new
 * offline id stands for. SearchOffline.response reads that mapping to route the offline result
 * back to the original online entity.
 */
package com.baidu.mapframework.searchcontrol.baseline;

import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SearchOnlineToOffiline implements SearchBaseLine {
    /**
     * New offline request id to original online request id; SearchOffline.response removes an
     * entry once it has delivered the matching result.
     */
    private ConcurrentHashMap<Integer, Integer> onToOffId;

    public Map<Integer, Integer> getOnToOffId() {
        return this.onToOffId;
    }

    /**
     * Protected so the international subclass can extend it, while other callers use getInstance.
     */
    protected SearchOnlineToOffiline() {
        this.onToOffId = new ConcurrentHashMap<Integer, Integer>();
    }

    public static SearchOnlineToOffiline getInstance() {
        return SearchOnlineHolder.sINSTANCE;
    }

    public void sendOnToOffRequest(int originalId, SearchRequest request, SearchResponse response) {
        int requestId = sendRequest(request, response);
        if (null != onToOffId && !onToOffId.containsKey(originalId)) {
            // Stored under the new offline id, since that is the id the offline result carries.
            onToOffId.put(requestId, originalId);
        }
    }

    @Override
    public int sendRequest(SearchRequest request, SearchResponse response) {
        // SearchOffline.sendRequest also registers the request in its own requestMap, and on id 0
        // it has already sent the error to the response.
        return SearchOffline.getInstance().sendRequest(request, response);
    }

    @Override
    public void response(AbstractSearchResult result) {

    }

    private static class SearchOnlineHolder {
        static final SearchOnlineToOffiline sINSTANCE = new SearchOnlineToOffiline();
    }

}
