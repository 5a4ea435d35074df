package com.baidu.platform.comapi.newsearch.params.commontool;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.EngineParams.DataFormat;
import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * The class <code>PoiRGCShortUrlSearchParams</code> serves to poi rgc short url search.
 * <p/>
 * A poi rgc short url search params
 */
public class PoiRGCShortUrlSearchParams implements SearchParams {
    /**
     * Defines tag for supports logging.
     */
    static final String TAG = "PoiRGCShortUrlSearchParams";
    /**
     * Share id.
     */
    private String id;


    public PoiRGCShortUrlSearchParams(String id) {
        this.id = id;
    }

    /**
     * Gets the id of rgc short point.
     *
     * @return the id of rgc short  point.
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the id of rgc short point.
     */
    public void setId(String id) {
        this.id = id;
    }


    /**
     * Forms request params json data.
     *
     * @param provider the url provider.
     * @return the params of the poi rgc short url search.
     */
    @Override
    public String formJsonData(UrlProvider provider) {
        EngineParams params = new EngineParams(
                provider.getPoiRgcShortUrlSearchUrl());

        // Adds request params
        params.addPostParam("act", "read_share");
        params.addPostParam("shareId", id);
        // Appends extra requested params
        params.addQueryParam("qt", "share");
        params.setCached(false);
        params.setDataFormat(DataFormat.JSON);
        params.setMethod(HttpMethod.POST);
        // Result type 33 differs from the 500 used by the other share params.
        params.setResultType(33);
        return params.toString();
    }

    @Override
    public SearchType getSearchType() {

        return SearchType.POIRGC_BY_SHORTURL_SEARCH;
    }

}
