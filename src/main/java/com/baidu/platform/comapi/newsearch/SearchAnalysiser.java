package com.baidu.platform.comapi.newsearch;

import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

/**
 * Takes every result of the baseline searcher to route it to the request's response.
 */
public interface SearchAnalysiser {
    void analysisBaseLineNotifier(AbstractSearchResult result);
}
