/*
 * Offline baseline singleton. Requests go through the shared registration, and a returned id of 0
 * is turned at once into an offline error with code 19. Results are matched first against this
 * instance's own requests, and then against ids that SearchOnlineToOffiline recorded when it
 * resent a failed online request. A forwarded result is delivered to the original entity in
 * SearchOnline's map under the label "ONLINETOOFFLINE".
 */
package com.baidu.mapframework.searchcontrol.baseline;

import com.baidu.mapframework.searchcontrol.SearchEntity;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;

import java.util.Map;

public class SearchOffline extends SearchBaseLineImpl {

    public static SearchOffline getInstance() {
        return SearchOfflineHolder.sINSTANCE;
    }

    private SearchOffline() {}

    @Override
    public int sendRequest(SearchRequest request, SearchResponse response) {
        if (request == null) {
            // A null request returns 0, the same value as a failed send.
            return 0;
        }

        int requestId = super.sendRequest(request, response);

        // An id of 0 is treated as a failed offline send: the caller gets the error, and the id-0
        // and address entries just made are removed so later requests do not find them.
        if (requestId == 0) {
            if (response != null) {
                response.onSearchError(new SearchError(
                        0, request.searchType, "OFFLINE", 19));
            }
            if (requestMap != null && requestMap.containsKey(requestId)) {
                requestMap.remove(requestId);
            }
            if (responseAddrMap != null && response != null &&
                    responseAddrMap.containsKey(response.toString())) {
                responseAddrMap.remove(response.toString());
            }
        }

        return requestId;
    }

    @Override
    public void response(AbstractSearchResult result) {
        if (result == null) {
            return;
        }
        int requestId = result.getRequestId();

        // This instance's own request: it is answered under the "OFFLINE" label.
        if (this.requestMap != null && this.requestMap.containsKey(requestId)) {
            onResponse(result, this.requestMap, requestId, "OFFLINE");
        } else {
            // Otherwise the id may be an offline resend of an online request. For example, online
            // request 5 fails and is resent offline as -3; onToOffId holds -3 → 5, so result -3 is
            // delivered to SearchOnline's entity 5, and then -3 is removed from both maps.
            Map<Integer, Integer> onToOffId =
                    SearchOnlineToOffiline.getInstance().getOnToOffId();
            if (onToOffId != null && onToOffId.containsKey(requestId)) {
                int oldId = onToOffId.get(requestId);
                Map<Integer, SearchEntity> requestMap = SearchOnline.getInstance().getRequestMap();
                if (requestMap != null && requestMap.containsKey(oldId)) {
                    onResponse(result, requestMap, oldId, "ONLINETOOFFLINE");
                    if (onToOffId != null && onToOffId.containsKey(requestId)) {
                        onToOffId.remove(requestId);
                    }
                    if (this.requestMap != null && this.requestMap.containsKey(requestId)) {
                        this.requestMap.remove(requestId);
                    }
                }
            }
        }
    }

    private static class SearchOfflineHolder {
        static final SearchOffline sINSTANCE = new SearchOffline();
    }
}
