/*
 * Static entry points that turn a SearchWrapper's parameters into a SearchRequest and hand it to a
 * search backend: the analyser-chosen dispatcher, the online singleton, or one of the offline
 * singletons. Cancellation and result lookup key on the request id and on the result's
 * resultDataType string. That string decides whether the international offline singleton is
 * touched, or the baseline searcher with its online, offline and online-to-offline request maps.
 * typeToResultKey translates numeric search types into result keys and returns 0 for unknown
 * types.
 */
package com.baidu.mapframework.searchcontrol;

import com.baidu.mapframework.provider.search.controller.SearchWrapper;
import com.baidu.mapframework.searchcontrol.baseline.SearchBaseLine;
import com.baidu.mapframework.searchcontrol.baseline.SearchOffline;
import com.baidu.mapframework.searchcontrol.baseline.SearchOnline;
import com.baidu.mapframework.searchcontrol.baseline.SearchOnlineToOffiline;
import com.baidu.mapframework.searchcontrol.internation.SearchOfflineInternational;
import com.baidu.mapframework.searchcontrol.internation.SearchOnlineToOfflineInternational;
import com.baidu.platform.comapi.exception.ComapiCheckedException;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.exception.JsonResultException;
import com.baidu.platform.comapi.newsearch.exception.ProtobufResultException;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.google.protobuf.micro.MessageMicro;

public final class SearchControl {
    /**
     * Returns whatever the chosen dispatcher's dispatchRequest returns. The dispatcher is the
     * international one only when SearchDispatchAnalysiser judges the request an international
     * offline search; otherwise it is the baseline one.
     */
    public static int searchRequest(SearchWrapper searchWrapper, SearchResponse response) {
        SearchParams params = searchWrapper.getSearchParams();
        SearchRequest request = new SearchRequest(params);
        SearchDispatcher dispatcher = SearchDispatcherFactory.createSearchDispatcher(request);
        return dispatcher.dispatchRequest(request, response);
    }

    /**
     * Bypasses the analyser and always sends through SearchOnline, whatever the network state.
     */
    public static void searchOnlineRequest(SearchWrapper searchWrapper, SearchResponse response) {
        SearchParams params = searchWrapper.getSearchParams();
        SearchRequest request = new SearchRequest(params);
        SearchOnline.getInstance().sendRequest(request, response);
    }

    public static void searchOfflineRequest(SearchWrapper searchWrapper, SearchResponse response) {
        SearchParams params = searchWrapper.getSearchParams();
        SearchRequest request = new SearchRequest(params);
        // International offline is tested first. If neither check passes, the request is sent
        // nowhere and the method simply returns.
        if (SearchDispatchAnalysiser.getInstance().analysisOfflineInternation(request)) {
            SearchOfflineInternational.getInstance().sendRequest(request, response);
        } else if (SearchDispatchAnalysiser.getInstance().analysisOfflineBaseline(request)) {
            SearchOffline.getInstance().sendRequest(request, response);
        }
    }

    /**
     * Cancels by response object through the analyser's address maps; cancleResponse decides which
     * maps are consulted.
     */
    public static boolean cancelRequest(SearchResponse response) {
        return SearchDispatchAnalysiser.getInstance().cancleResponse(response);
    }

    public static void cancelRequest(SearchResponseResult data) {
        if (data == null) {
            return;
        }
        int requestId = data.getRequestId();
        String curType = data.resultDataType;
        // Both international types are cancelled on SearchOfflineInternational and their id is
        // dropped from its request map. The online-to-offline international type also drops the id
        // from the on-to-off map. The early returns keep these types away from the baseline
        // searcher below.
        if ("OFFLINEINTERNATION".equals(curType) || "ONLINETOOFFLINEINTERNATION".equals(curType)) {
            SearchOfflineInternational.getInstance().cancelRequest(requestId);
            if ("OFFLINEINTERNATION".equals(curType) && SearchOfflineInternational.getInstance().getRequestMap().containsKey(Integer.valueOf(requestId))) {
                SearchOfflineInternational.getInstance().getRequestMap().remove(Integer.valueOf(requestId));
            }
            if ("ONLINETOOFFLINEINTERNATION".equals(curType)) {
                if (SearchOfflineInternational.getInstance().getRequestMap().containsKey(Integer.valueOf(requestId))) {
                    SearchOfflineInternational.getInstance().getRequestMap().remove(Integer.valueOf(requestId));
                }
                if (SearchOnlineToOfflineInternational.getInstance().getOnToOffId().containsKey(Integer.valueOf(requestId))) {
                    SearchOnlineToOfflineInternational.getInstance().getOnToOffId().remove(Integer.valueOf(requestId));
                    return;
                }
                return;
            }
            return;
        }
        // Every non-international type, including an unrecognised one, is cancelled on the
        // baseline searcher; an unrecognised type then clears no map.
        SearchBaseLine.searcher.cancelRequest(requestId);
        if ("ONLINE".equals(curType)) {
            if (SearchOnline.getInstance().getRequestMap().containsKey(Integer.valueOf(requestId))) {
                SearchOnline.getInstance().getRequestMap().remove(Integer.valueOf(requestId));
            }
        } else if ("OFFLINE".equals(curType)) {
            if (SearchOffline.getInstance().getRequestMap().containsKey(Integer.valueOf(requestId))) {
                SearchOffline.getInstance().getRequestMap().remove(Integer.valueOf(requestId));
            }
        } else if ("ONLINETOOFFLINE".equals(curType)) {
            if (SearchOnlineToOffiline.getInstance().getOnToOffId().containsKey(Integer.valueOf(requestId))) {
                SearchOnlineToOffiline.getInstance().getOnToOffId().remove(Integer.valueOf(requestId));
            }
            if (SearchOnline.getInstance().getRequestMap().containsKey(Integer.valueOf(requestId))) {
                SearchOnline.getInstance().getRequestMap().remove(Integer.valueOf(requestId));
            }
            if (SearchOffline.getInstance().getRequestMap().containsKey(Integer.valueOf(requestId))) {
                SearchOffline.getInstance().getRequestMap().remove(Integer.valueOf(requestId));
            }
        }
    }

    /**
     * Returns null for null input, or when the baseline searcher throws ProtobufResultException.
     */
    public static MessageMicro getPBData(SearchResponseResult data) {
        if (data == null) {
            return null;
        }
        try {
            int requestId = data.getRequestId();
            String type = data.resultDataType;
            // For international types the shared SearchOfflineInternational.data field is returned
            // and requestId is not used. Other types look up the protobuf result by id.
            return ("OFFLINEINTERNATION".equals(type) || "ONLINETOOFFLINEINTERNATION".equals(type)) ? SearchOfflineInternational.getInstance().data : SearchBaseLine.searcher.getPBResult(requestId);
        } catch (ProtobufResultException e) {
            return null;
        }
    }

    /**
     * Any JSON or checked API failure yields an empty string rather than null, unlike
     * getByteArrayData.
     */
    public static String getJSONData(int requestId) {
        try {
            return SearchBaseLine.searcher.getJSONResult(requestId);
        } catch (JsonResultException e) {
            return "";
        } catch (ComapiCheckedException e2) {
            return "";
        }
    }

    /**
     * A ComapiCheckedException yields null.
     */
    public static byte[] getByteArrayData(int requestId) {
        try {
            return SearchBaseLine.searcher.getByteArrayResult(requestId);
        } catch (ComapiCheckedException e) {
            return null;
        }
    }

    /**
     * Several types share a key. For example, 11, 12, 21, 302, 923 and 927 all give 1, and 49 and
     * 943 both give 23; a type not listed, such as 3, gives 0.
     */
    public static int typeToResultKey(int type) {
        switch (type) {
            case 2:
                return 5;
            case 4:
                return 38;
            case 6:
                return 6;
            case 7:
                return 2;
            case 11:
            case 12:
            case 21:
            case 302:
            case 923:
            case 927:
                return 1;
            case 14:
                return 10;
            case 15:
                return 21;
            case 23:
                return 3;
            case 26:
            case 28:
                return 4;
            case 31:
                return 9;
            case 33:
                return 14;
            case 48:
                return 19;
            case 49:
            case 943:
                return 23;
            case 300:
                return 17;
            case 500:
            case 508:
                return 7;
            case 506:
                return 13;
            case 510:
                return 15;
            case 801:
                return 18;
            case 916:
                return 33;
            case 926:
                return 25;
            case 928:
                return 35;
            case 932:
                return 11;
            case 941:
                return 12;
            default:
                return 0;
        }
    }
}
