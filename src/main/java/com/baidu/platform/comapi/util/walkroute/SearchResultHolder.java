/*
 * Wraps a single search result so it can be passed around and read back through the getter.
 */
package com.baidu.platform.comapi.util.walkroute;

import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

public class SearchResultHolder {
    AbstractSearchResult result;

    public SearchResultHolder(AbstractSearchResult result) {
        this.result = result;
    }

    public AbstractSearchResult getResult() {
        return this.result;
    }
}
