/*
 * Holds one search result, given at construction and returned unchanged by getResult.
 */
package com.baidu.platform.comapi.util.walknavi;

import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

public class WalkNaviYawEvent {
    AbstractSearchResult result;

    public WalkNaviYawEvent(AbstractSearchResult result) {
        this.result = result;
    }

    public AbstractSearchResult getResult() {
        return result;
    }
}
