package com.baidu.platform.comapi.newsearch.result;

/**
 * A search result carrying its data.
 */
public interface SearchResult<T> extends AbstractSearchResult {
    T getResult();
}
