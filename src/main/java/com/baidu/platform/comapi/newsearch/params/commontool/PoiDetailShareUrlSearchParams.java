package com.baidu.platform.comapi.newsearch.params.commontool;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.EngineParams.DataFormat;
import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * The class <code>PoiDetailShareUrlSearchParams</code> serves to poi detail share url search.
 * <p/>
 * A poi detail share url search params
 */
public class PoiDetailShareUrlSearchParams implements SearchParams {
    /**
     * Defines tag for supports logging.
     */
    static final String TAG = "PoiDetailShareUrlSearchParams";
    /**
     * uid.
     */
    private String uid;

    public PoiDetailShareUrlSearchParams(String uid) {
        this.uid = uid;
    }

    /**
     * Gets the uid.
     *
     * @return the uid.
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets the uid.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Forms request params json data.
     *
     * @param provider the url provider.
     * @return the params of the poi detail share url search.
     */
    @Override
    public String formJsonData(UrlProvider provider) {
        EngineParams params = new EngineParams(
                provider.getPoiDetailShareUrlSearchUrl());

        // Adds request params
        StringBuilder makeUrl = new StringBuilder("http://wapmap.example/s");
        // The uid is inserted by %s without encoding. A null uid becomes the text "null". For
        // example, uid "abc" gives "?tn=Detail&pid=abc&smsf=2&sharecallbackflag=poiDetailPage".
        makeUrl.append(String.format("?tn=Detail&pid=%s&smsf=2&sharecallbackflag=poiDetailPage", uid));

        // The request goes to the provider's url with qt=share, and this url is the post value.
        params.addPostParam("url", makeUrl);

        // Appends extra requested params
        params.addQueryParam("qt", "share");
        params.setCached(false);
        params.setDataFormat(DataFormat.JSON);
        params.setMethod(HttpMethod.POST);
        params.setResultType(500);
        return params.toString();
    }

    @Override
    public SearchType getSearchType() {

        return SearchType.POIDETAIL_SHAREURL_SEARCH;
    }

}
