package com.baidu.platform.comapi.newsearch.result;

/**
 * A search result or error, identified by its request id and result type.
 */
public interface AbstractSearchResult {
    int getResultType();

    int getRequestId();
}
