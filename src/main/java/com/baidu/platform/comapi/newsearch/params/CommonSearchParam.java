package com.baidu.platform.comapi.newsearch.params;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.EngineParams.DataFormat;
import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * A common search param
 */
public class CommonSearchParam implements SearchParams {

    /**
     * Result type used for common search requests.
     */
    public static final int RESULT_TYPE = -1000;

    /**
     * Search url.
     */
    private String url;

    /**
     * Post params.
     */
    private Map<String, String> postParams = new HashMap<String, String>(16);

    /**
     * Request method. GET or POST.
     */
    private HttpMethod httpMethod = HttpMethod.GET;

    /**
     * Whether to cache the request or not.
     */
    private boolean cached = false;

    /**
     * These fields default to false and 0. formJsonData forwards them unchanged to EngineParams.
     */
    private boolean hasPhoneInfo;
    private boolean hasSign;
    private boolean doEncode;
    private int action;
    private int businessId;

    /**
     * Creates a common {@code SearchParams} which can be used to search.
     *
     * @param url         the request url.
     * @param method      the http method.
     * @param invalidable whether the request result could be cached or not.
     */
    public CommonSearchParam(String url, HttpMethod method, Map<String, String> params,
                             boolean invalidable, int businessId) {
        // A null method keeps the GET default. A null map leaves postParams empty. Entries are
        // copied, so later changes to the caller's map do not reach this object.
        this.url = url;
        if (method != null) {
            this.httpMethod = method;
        }
        if (params != null) {
            postParams.putAll(params);
        }
        cached = invalidable;
        this.businessId = businessId;

    }

    /**
     * This overload never sets businessId, so it stays 0 and formJsonData sends 0.
     */
    public CommonSearchParam(String url, HttpMethod method, Map<String, String> params,
                             boolean invalidable) {
        this.url = url;
        if (method != null) {
            this.httpMethod = method;
        }
        if (params != null) {
            postParams.putAll(params);
        }
        cached = invalidable;
    }

    /**
     * Creates a common {@code SearchParams} which can be used to search.
     *
     * @param url    the request url.
     * @param method the http method.
     */
    public CommonSearchParam(String url, HttpMethod method, Map<String, String> params) {
        // Defaults cached to false.
        this(url, method, params, false);
    }

    /**
     * Creates a common {@code SearchParams} which can be used to search.
     *
     * @param url the request url.
     */
    public CommonSearchParam(String url, Map<String, String> params) {
        this(url, null, params);
    }

    /**
     * Creates a common {@code SearchParams} which can be used to search.
     *
     * @param url        the request url.
     */
    public CommonSearchParam(String url) {
        this(url, null, null);
    }

    /**
     * Adds all the query params.
     *
     * @param params the query params.
     * @return the common single search handle after adding query params.
     */
    public CommonSearchParam addAllQueryParams(Map<String, String> params) {
        if (params != null) {
            // Keys already present are overwritten by the new values. A null map is ignored, and
            // the call returns this for chaining.
            postParams.putAll(params);
        }
        return this;
    }

    /**
     * Adds a query param.
     *
     * @param key   the key of the query param.
     * @param value the value of the query param.
     * @return the common single search handle after adding single query param.
     */
    public CommonSearchParam addQueryParam(String key, String value) {
        // A null key or value is skipped without error, and the call still returns this for
        // chaining.
        if (key != null && value != null) {
            postParams.put(key, value);
        }
        return this;
    }

    /**
     * Removes a query param.
     *
     * @param key the key of the query param.
     * @return the common single search handle after removing single query param.
     */
    public CommonSearchParam removeQueryParam(String key) {
        if (key != null) {
            postParams.remove(key);
        }
        return this;
    }

    /**
     * Gets a query param by the query param key.
     *
     * @param key the key of the query param.
     * @return the query param value if it exists. {@code null} if it does not exist.
     */
    public String getQueryParam(String key) {
        if (key != null) {
            return postParams.get(key);
        }
        return null;
    }

    /**
     * Whether the query param exists or not.
     *
     * @param key the key of the query param.
     * @return {@code true} if it exists. {@code false} if it does not exist.
     */
    public boolean containQueryParam(String key) {
        // A null key returns false without touching the map.
        return key != null && postParams.containsKey(key);
    }

    /**
     * Gets the search url of the search handle.
     *
     * @return the search url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Gets the http method of the search handle.
     *
     * @return the http method.
     */
    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    /**
     * Sets the http method of the search handle.
     */
    public void setHttpMethod(HttpMethod method) {
        // Unlike the constructors, this stores null as given instead of keeping GET.
        httpMethod = method;
    }

    /**
     * Whether the search handle request result could be cached or not.
     *
     * @return {@code true} if the request result could be cached. {@code false} if the request result
     * could be not be cached.
     */
    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean isCache) {
        this.cached = isCache;
    }

    public boolean isHasPhoneInfo() {
        return hasPhoneInfo;
    }

    public void setHasPhoneInfo(boolean hasPhoneInfo) {
        this.hasPhoneInfo = hasPhoneInfo;
    }

    public boolean isHasSign() {
        return hasSign;
    }

    public void setHasSign(boolean hasSign) {
        this.hasSign = hasSign;
    }

    public boolean isEncoded() {
        return doEncode;
    }

    public void setEncode(boolean doEncode) {
        this.doEncode = doEncode;
    }

    /**
     * Stays 0 unless setMonitorAction is called.
     */
    public int getMonitorAction() {
        return action;
    }

    public void setMonitorAction(int action) {
        this.action = action;
    }

    @Override
    public String formJsonData(UrlProvider provider) {
        // A fresh EngineParams is built on every call, so the string reflects the current fields.
        // The result type is always RESULT_TYPE, which is -1000.
        EngineParams params = new EngineParams(url);
        // Adds request params
        params.addPostParam(postParams);
        // Appends extra requested params
        params.setCached(cached);
        params.setDataFormat(DataFormat.UNKNOWN);
        params.setMethod(httpMethod);
        params.setResultType(RESULT_TYPE);
        params.setPhoneInfo(hasPhoneInfo);
        params.setSign(hasSign);
        params.setEncode(doEncode);
        params.setBusinessid(businessId);
        params.setMonitorAction(action);
        return params.toString();
    }

    @Override
    public SearchType getSearchType() {
        // No SearchType is tied to a common search, so callers get null here.
        return null;
    }

}
