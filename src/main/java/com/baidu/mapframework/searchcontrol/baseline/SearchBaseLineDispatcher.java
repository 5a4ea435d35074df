/*
 * Routes each search request to a baseline chosen by the analyser singleton and routes each result
 * back to the baseline that owns its id. Results with a negative id go to SearchOffline, and the
 * rest go to SearchOnline. An online error whose code the analyser accepts is resent offline,
 * through the international path or the plain offline path. The original online id is handed
 * along, so the offline answer can later reach the original SearchResponse. Each result with a
 * non-negative id that reaches delivery or a resend is also logged through BussinesSuccessRate.
 */
package com.baidu.mapframework.searchcontrol.baseline;

import com.baidu.mapframework.searchcontrol.BussinesSuccessRate;
import com.baidu.mapframework.searchcontrol.SearchDispatchAnalysiser;
import com.baidu.mapframework.searchcontrol.SearchDispatcher;
import com.baidu.mapframework.searchcontrol.SearchEntity;
import com.baidu.mapframework.searchcontrol.SearchParamAnalysiser;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.mapframework.searchcontrol.internation.SearchOnlineToOfflineInternational;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;

public class SearchBaseLineDispatcher implements SearchDispatcher {

    /**
     * Lazily created singleton: the holder class is initialised, and the instance built, on the
     * first call, and JVM class initialisation makes that happen once.
     */
    public static SearchBaseLineDispatcher getInstance() {
        return SearchBaseLineDispatcherHolder.sINSTANCE;
    }

    private SearchBaseLineDispatcher() {}

    @Override
    public int dispatchRequest(SearchRequest request, SearchResponse response) {
        // The analyser decides which SearchBaseLine handles the request; the returned id is
        // whatever that baseline's sendRequest produces.
        SearchBaseLine mInstance = SearchDispatchAnalysiser.getInstance().
                analysisBaseLine(request);
        return mInstance.sendRequest(request, response);
    }

    @Override
    public void dispatchResponse(AbstractSearchResult result) {
        if (result == null) {
            return;
        }
        int requestId = result.getRequestId();
        int resultType = result.getResultType();
        if (result instanceof SearchError) {
            // Negative ids are routed to SearchOffline, which looks them up in its own maps;
            // nothing is logged on this branch.
            if (requestId < 0) {
                SearchOffline.getInstance().response(result);
            } else {
                SearchEntity entity;
                SearchRequest request = null;
                SearchResponse response = null;
                // If no online entity exists for the id, request and response stay null and the
                // error is dropped with no delivery and no log entry.
                entity = SearchOnline.getInstance().getRequestMap().get(result.getRequestId());
                if (entity != null) {
                    request = entity.searchRequest;
                    response = entity.searchResponse;
                }
                if (request != null && response != null) {
                    SearchError searchError = (SearchError) result;
                    // Only errors whose code the analyser accepts are resent offline; the
                    // international check runs first, so a request matching both goes
                    // international.
                    if (SearchDispatchAnalysiser.getInstance().isOffLineForErrorCode(searchError)) {
                        if (SearchDispatchAnalysiser.getInstance().analysisOfflineInternation(request)) {
                            SearchOnlineToOfflineInternational.getInstance().sendOnToOffRequest
                                    (requestId, request, response);
                            BussinesSuccessRate.addQTSInternationControlLog
                                    (resultType, 2, 0, searchError.getErrorCode(), 0, 1, true);
                        } else if (SearchDispatchAnalysiser.getInstance().analysisOfflineBaseline(request)) {
                            SearchParamAnalysiser searchParamAnalysiser = new SearchParamAnalysiser();
                            // Offline parameters are packed into the same request object before it
                            // is resent under a new offline id.
                            searchParamAnalysiser.packOfflineSearchParams(request, true);
                            SearchOnlineToOffiline.getInstance().sendOnToOffRequest(requestId, request, response);
                            BussinesSuccessRate.addQTSControlLog
                                    (resultType, 2, 0, searchError.getErrorCode(), 0, 1);
                        } else {
                            // The error code qualified but neither offline path accepts the
                            // request, so the error goes to the original response.
                            SearchOnline.getInstance().response(result);
                            BussinesSuccessRate.addQTSControlLog
                                    (resultType, 2, 0, searchError.getErrorCode(), 0, 1);
                        }
                    } else {
                        // The error code does not qualify for an offline resend, so the error is
                        // delivered as is and logged with status 3 instead of 2.
                        SearchOnline.getInstance().response(result);
                        BussinesSuccessRate.addQTSControlLog
                                (resultType, 3, 0, searchError.getErrorCode(), 0, 1);
                    }
                }
            }
        } else {
            if (requestId < 0) {
                SearchOffline.getInstance().response(result);
            } else {
                // Successful online result: delivered to the stored response and logged with
                // status 1 and error code 0.
                SearchOnline.getInstance().response(result);
                BussinesSuccessRate.addQTSControlLog(resultType, 1, 0, 0, 0, 1);
            }
        }
    }

    private static class SearchBaseLineDispatcherHolder {
        static final SearchBaseLineDispatcher sINSTANCE = new SearchBaseLineDispatcher();
    }
}
