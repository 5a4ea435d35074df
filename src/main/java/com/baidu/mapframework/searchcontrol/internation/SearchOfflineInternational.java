/*
 * Offline international search singleton built on OfflineSearchManager. sendRequest turns the
 * request parameters into JSON, starts an engine search with a fresh callback, and records the
 * request and its response. The callback wraps engine messages or error numbers into results and
 * passes them to response. response notifies SearchModel and then routes the result to either a
 * direct request or one forwarded by SearchOnlineToOfflineInternational, whose result is delivered
 * to SearchOnline's original entity. Requests can be cancelled by id or by the response, through
 * the address map.
 */
package com.baidu.mapframework.searchcontrol.internation;

import com.baidu.mapframework.provider.search.model.SearchModel;
import com.baidu.mapframework.searchcontrol.SearchEntity;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.mapframework.searchcontrol.baseline.SearchBaseLineImpl;
import com.baidu.mapframework.searchcontrol.baseline.SearchOnline;
import com.baidu.offlineengine.OfflineSearchManager;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.UrlProviderFactory;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufListResult;
import com.baidu.platform.comapi.newsearch.result.ProtobufResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.google.protobuf.micro.MessageMicro;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SearchOfflineInternational extends SearchBaseLineImpl {
    private final UrlProvider urlProvider;
    /**
     * Hides the inherited field of the same name, so the lookups written in this class use this
     * per-instance map rather than the one taken from the analyser.
     */
    public ConcurrentHashMap<String, Integer> responseAddrMap;
    /**
     * Holds the latest engine message: the second element of a multi-message result, or else the
     * only one; every callback overwrites it, whichever request it belongs to.
     */
    public MessageMicro data;

    private SearchOfflineInternational() {
        urlProvider = UrlProviderFactory.getUrlProvider();
        responseAddrMap = new ConcurrentHashMap<>();
    }

    public static SearchOfflineInternational getInstance() {
        return SearchOfflineHolder.sINSTANCE;
    }

    @Override
    public int sendRequest(SearchRequest request, SearchResponse response) {
        if (request == null) {
            return 0;
        }

        // The search parameters are serialised to JSON using the URL provider captured at
        // construction.
        String searchData = request.getSearchParams().formJsonData(urlProvider);
        int requestId;
        try {
            // The engine assigns the request id, and each request gets its own callback instance.
            requestId = OfflineSearchManager.getInstance().startSearch(searchData, createCallback());
            SearchEntity searchEntity = new SearchEntity(request, response);
            if (requestMap != null && !requestMap.containsKey(requestId)) {
                requestMap.put(requestId, searchEntity);
            }
            //保存响应者的信息，用于取消请求
            if (responseAddrMap != null && !responseAddrMap.containsKey(response.toString())) {
                // Kept so that cancelRequest(SearchResponse) can find the engine id from the
                // response.
                responseAddrMap.put(response.toString(), requestId);
            }
            return requestId;
        } catch (Exception e) {
            // Any exception from serialising, starting the search or calling toString on a null
            // response lands here, and 0 is returned as for a null request.
            return 0;
        }
    }

    @Override
    public void response(AbstractSearchResult result) {
        if (result == null) {
            return;
        }
        // SearchModel is told about every non-null result before routing, including results the
        // next check stops.
        SearchModel.getInstance().onGetResult(result, true);
        // A result of type 932 goes only to SearchModel and is not delivered to any stored
        // response.
        if(result.getResultType() == 932) {
            return;
        } else {
            onIntetnationResponse(result);
        }
    }

    public void onIntetnationResponse(AbstractSearchResult result) {
        int requestId = result.getRequestId();
        SearchEntity entity;
        if (this.requestMap != null && this.requestMap.containsKey(requestId)) {
            // A request started directly through this class is answered under the
            // "OFFLINEINTERNATION" label.
            onResponse(result, this.requestMap, requestId, "OFFLINEINTERNATION");
            entity = this.requestMap.get(requestId);
            if (entity != null) {
                SearchResponse response = entity.searchResponse;
                if (responseAddrMap != null && responseAddrMap.containsKey(response.toString())) {
                    responseAddrMap.remove(response.toString());
                }
            }
        } else {
            // Otherwise the id may be an international offline resend of an online request; the
            // mapping gives the original online id, whose entity in SearchOnline receives the
            // result under the "ONLINETOOFFLINEINTERNATION" label.
            Map<Integer, Integer> onToOffId =
                    SearchOnlineToOfflineInternational.getInstance().getOnToOffId();
            if (onToOffId != null && onToOffId.containsKey(requestId)) {
                int oldId = onToOffId.get(requestId);
                Map<Integer, SearchEntity> requestMap = SearchOnline.getInstance().getRequestMap();
                if (requestMap != null && requestMap.containsKey(oldId)) {
                    onResponse(result, requestMap, oldId, "ONLINETOOFFLINEINTERNATION");
                    if (onToOffId != null && onToOffId.containsKey(requestId)) {
                        onToOffId.remove(requestId);
                    }
                    if (this.requestMap != null && this.requestMap.containsKey(requestId)) {
                        this.requestMap.remove(requestId);
                    }
                    entity = requestMap.get(requestId);
                    if (entity != null) {
                        SearchResponse response = entity.searchResponse;
                        if (responseAddrMap != null && responseAddrMap.containsKey(response.toString())) {
                            responseAddrMap.remove(response.toString());
                        }
                    }
                }
            }
        }
    }

    public void cancelRequest(int requestId) {
        // Cancels by engine request id; the map entries for that id are left unchanged here.
        OfflineSearchManager.getInstance().cancel(requestId);
    }

    public boolean cancelRequest(SearchResponse response) {
        // The key is the response's toString, matching what sendRequest stored; a response with no
        // entry cancels nothing.
        if (responseAddrMap != null && responseAddrMap.containsKey(response.toString())) {
            int id = responseAddrMap.get(response.toString());
            cancelRequest(id);
        }
        // Returns true whether or not a matching request was found.
        return true;
    }

    private OfflineSearchManager.SearchCallback2 createCallback() {
        return new OfflineSearchManager.SearchCallback2() {

            @Override
            public void onSuccess(int requestId, int type, List<MessageMicro> list) {
                // Several messages become a list result and a single message becomes a single
                // result; an empty list delivers nothing to the caller.
                if (list.size() > 1) {
                    SearchOfflineInternational.this.data = list.get(1);
                    AbstractSearchResult result = new ProtobufListResult(requestId, type, list);
                    SearchOfflineInternational.this.response(result);
                } else if(list.size() == 1) {
                    SearchOfflineInternational.this.data = list.get(0);
                    MessageMicro micro = list.get(0);
                    AbstractSearchResult result = new ProtobufResult(requestId, type, micro);
                    SearchOfflineInternational.this.response(result);
                }
            }

            @Override
            public void onFailed(int requestId, int type, int errno) {
                // Engine failures become a SearchError carrying the engine's error number and the
                // "OFFLINEINTERNATION" label.
                AbstractSearchResult result = new SearchError(requestId, type,
                        "OFFLINEINTERNATION", errno);
                SearchOfflineInternational.this.response(result);
            }
        };
    }

    private static class SearchOfflineHolder {
        static final SearchOfflineInternational sINSTANCE = new SearchOfflineInternational();
    }
}
