package com.baidu.platform.comapi.newsearch.params;

import java.util.Map;

/**
 * Search parameters that carry extra key/value pairs for the request.
 */
public interface ExtraSearchParams extends SearchParams {
    Map<String, String> getExtraParams();

    void setExtraParams(Map<String, String> extraParams);
}
