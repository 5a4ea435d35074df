package com.baidu.platform.comapi.newsearch;

/**
 * Sends search requests to the search engine and reports results to its listeners.
 */
public interface Searcher {
    void setSearchDispatcher(SearchAnalysiser searchAnalysiser);

    void setUrlProvider(UrlProvider urlProvider);

    void sendRequest(SearchRequest request);

    void cancelRequest(int requestId);

    void addSearchListener(SearchListener listener);

    void removeSearchListener(SearchListener listener);
}
