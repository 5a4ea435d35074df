package com.baidu.platform.comapi.newsearch.params;

import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;

/**
 * Parameters of one search: its type, and the engine request text built from them.
 */
public interface SearchParams {
    SearchType getSearchType();

    String formJsonData(UrlProvider urlProvider);
}
