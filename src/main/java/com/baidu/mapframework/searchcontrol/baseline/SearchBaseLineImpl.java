/*
 * Common bookkeeping for the search baselines. sendRequest hands a request to searcher and then
 * records a request/response pair under the request id. It also records the id under the
 * response's toString, in a map taken from the analyser singleton. onResponse delivers a result or
 * error to the stored response, labelled with a source string, and then drops both map entries.
 * Every subclass instance gets its own requestMap, but the address map object is whichever one the
 * analyser holds.
 */
package com.baidu.mapframework.searchcontrol.baseline;

import com.baidu.mapframework.searchcontrol.SearchDispatchAnalysiser;
import com.baidu.mapframework.searchcontrol.SearchEntity;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SearchBaseLineImpl implements SearchBaseLine {

    /**
     * Pending requests keyed by request id; an entry lives from sendRequest until onResponse
     * removes it.
     */
    public ConcurrentHashMap<Integer, SearchEntity> requestMap;
    /**
     * Response toString to request id; the map object comes from the analyser, so every instance
     * built by this constructor writes to the same map.
     */
    public ConcurrentHashMap<String, Integer> responseAddrMap;

    public SearchBaseLineImpl() {
        requestMap = new ConcurrentHashMap<>();
        responseAddrMap = SearchDispatchAnalysiser.getInstance().responseAddrMap;
        // Results from searcher are reported to the analyser singleton rather than to this
        // instance.
        searcher.setSearchDispatcher(SearchDispatchAnalysiser.getInstance());
    }

    public Map<Integer, SearchEntity> getRequestMap() {
        return this.requestMap;
    }

    @Override
    public int sendRequest(SearchRequest request, SearchResponse response) {
        searcher.sendRequest(request);
        // The id is read only after the request has been handed to searcher.
        int requestId = request.getRequestId();
        SearchEntity searchEntity = new SearchEntity(request, response);
        // An existing id is not overwritten, except id 0, which is replaced each time; for
        // example, two requests that both end up with id 0 leave only the second entity stored.
        if (requestMap != null && (!requestMap.containsKey(requestId) || request.getRequestId() == 0)) {
            requestMap.put(request.getRequestId(), searchEntity);
        }
        // With a null response the entity is still stored with a null response, but no address
        // entry is made.
        if (null == response) {
            return requestId;
        }
        // The first request seen for a given response key keeps the entry; a later request with
        // the same response does not replace its id.
        if (null != responseAddrMap && !responseAddrMap.containsKey(response.toString())) {
            responseAddrMap.put(response.toString(), request.getRequestId());
        }
        return request.getRequestId();
    }

    public void onResponse(AbstractSearchResult result, Map<Integer, SearchEntity> map, int requestId,
                           String resultDataType) {
        SearchResponse response;
        SearchError error;

        SearchEntity entity = map.get(requestId);
        if (entity != null) {
            response = entity.searchResponse;
            if (result instanceof SearchError) {
                error = (SearchError) result;
                // Errors are tagged with the caller's source label, such as "ONLINE" or "OFFLINE",
                // before reaching the response.
                error.resultDataType = resultDataType;
                error.setResultType(result.getResultType());
                response.onSearchError(error);
            } else {
                // Successful results are not passed through directly; the response gets a
                // SearchResponseResult built from the type, the id and the label.
                SearchResponseResult mResult = new SearchResponseResult
                        (result.getResultType(), requestId, resultDataType);
                response.onSearchComplete(mResult);
            }
            // The address entry is dropped once the response has been answered, so it can no
            // longer be used to look up this id.
            if (responseAddrMap != null && responseAddrMap.containsKey(response.toString())) {
                responseAddrMap.remove(response.toString());
            }
        }

        if (map != null && map.containsKey(requestId)) {
            SearchEntity removedEntity = map.get(requestId);

            // Both names refer to the map entry for requestId; the request and response references
            // are cleared before the entry is removed.
            if (removedEntity != null && entity != null) {
                removedEntity.searchRequest = null;
                entity.searchResponse = null;
            }
            map.remove(requestId);
        }
    }

    @Override
    public void response(AbstractSearchResult result) {
    }
}
