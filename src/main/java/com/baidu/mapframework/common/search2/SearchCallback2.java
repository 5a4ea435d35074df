package com.baidu.mapframework.common.search2;

import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

/**
 * 搜索结果监听
 */
public interface SearchCallback2 {

    /**
     * 搜索结果监听
     */
    void onSearchResult(AbstractSearchResult result);
}
