package com.baidu.platform.comapi.newsearch.params.commontool;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.EngineParams.DataFormat;
import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * The class <code>LongUrlSearchParams</code> serves to long url search.
 * <p/>
 * A long url search params
 */
public class LongUrlSearchParams implements SearchParams {
    /**
     * Defines tag for supports logging.
     */
    static final String TAG = "LongUrlSearchParams";
    /**
     * longurl.
     */
    private String url;

    /**
     * The url is used as the request target itself, not wrapped as a post value.
     */
    public LongUrlSearchParams(String url) {
        this.url = url;
    }

    /**
     * Gets the longurl.
     *
     * @return the longurl.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the longurl.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Forms request params json data.
     *
     * @param provider the url provider.
     * @return the params of the long url search.
     */
    @Override
    public String formJsonData(UrlProvider provider) {
        // No provider url, query parameter or post parameter is added. Only the stored url and
        // flags are sent.
        EngineParams params = new EngineParams(url);

        // Appends extra requested params
        params.setCached(false);
        params.setDataFormat(DataFormat.JSON);
        params.setMethod(HttpMethod.POST);
        // Result type 508 differs from the 500 used by the share-url params.
        params.setResultType(508);

        return params.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.LONGURL_SEARCH;
    }

}
