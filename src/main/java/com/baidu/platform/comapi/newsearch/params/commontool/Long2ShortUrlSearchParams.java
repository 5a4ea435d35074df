/*
 * Turns a base link and a parameter map into one long URL in the constructor. That URL is then
 * sent as the "url" post field of an uncached JSON POST request with qt=share and result type 500.
 * mUrl is computed only once, so later changes to the map do not reach the request.
 */
package com.baidu.platform.comapi.newsearch.params.commontool;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.EngineParams.DataFormat;
import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;
import com.baidu.platform.comapi.util.URLEncodeUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Long2ShortUrlSearchParams implements SearchParams {

    private String mUrl;
    private String mLink;
    private Map<String, String> mParams;

    public Long2ShortUrlSearchParams(String link, Map<String, String> params) {
        mLink = link;
        mParams = params;
        mUrl = buildLink();
    }

    private String buildLink() {
        String link;
        // Each pair is appended as key=encodedValue& straight after mLink, with no separator
        // inserted, in the map's iteration order. Only values are URL-encoded, and a null map
        // fails at keySet.
        StringBuilder linkBuilder = new StringBuilder(mLink);
        Set<String> keys = mParams.keySet();
        Iterator<String> lt = keys.iterator();
        String key;
        String value;
        while (lt.hasNext()) {
            key = lt.next();
            value = mParams.get(key);
            linkBuilder.append(key).append("=").append(URLEncodeUtils.urlEncode(value)).append("&");
        }
        link = linkBuilder.toString();
        // Drops the final '&' when pairs were added: link "s?" with {a:"1"} gives "s?a=1&", then
        // "s?a=1". An empty map returns mLink unchanged.
        return mParams.isEmpty() ? link : link.substring(0, link.length() - 1);

    }


    @Override
    public SearchType getSearchType() {
        return SearchType.LONG_TO_SHORT_URL;
    }

    @Override
    public String formJsonData(UrlProvider provider) {
        EngineParams params = new EngineParams(
                provider.getLong2ShortUrlSearchUrl());
        // Appends extra requested params
        params.addQueryParam("qt", "share");

        params.addPostParam("url", mUrl);
        params.setCached(false);
        params.setDataFormat(DataFormat.JSON);
        params.setMethod(HttpMethod.POST);
        params.setResultType(500);
        return params.toString();
    }

}
