package com.baidu.platform.comapi.newsearch.params;

/**
 * Search parameters that can be answered from offline data.
 */
public interface OfflineableSearchParams extends SearchParams {
    boolean isOfflineSearch();

    void setOfflineSearch(boolean offlineSearch);
}
