package com.baidu.mapframework.searchcontrol;

import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * Something that holds the parameters of a search.
 */
public interface SearchParamWrapper {
    SearchParams getSearchParams();
}
