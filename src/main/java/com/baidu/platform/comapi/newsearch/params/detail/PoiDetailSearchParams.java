/*
 * Builds the GET request for one POI's details, keyed by uid. It can add extension pairs, a
 * scene=click marker and a geoname, and it passes an offline flag on to the engine. Extension
 * pairs live in an internal map that is filled by copying. setExtraParams and getExtraParams
 * delegate to the deprecated setExtParams and getExtParams, so both routes share that one map.
 * formJsonData reads every field when it is called, so setters must run before it.
 */
package com.baidu.platform.comapi.newsearch.params.detail;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.ExtraSearchParams;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class PoiDetailSearchParams implements ExtraSearchParams,
        OfflineableSearchParams {

    static final String TAG = "PoiDetailSearchParams";
    /**
     * When true, formJsonData adds scene=click; it stays false unless setShouldAddScene changes
     * it.
     */
    private boolean shouldAddScene = false;
    /**
     * Defaults to false and is forwarded unchanged to EngineParams.setOfflineSearch.
     */
    private boolean isOfflineSearch;
    private String uid;
    /**
     * Never reassigned, so it is never null; the constructor and setExtParams copy entries into it
     * instead of keeping the caller's map.
     */
    private Map<String, String> extParams = new HashMap<String, String>();
    /**
     * Passed to EngineParams.setGeoname even if never set, in which case it is null.
     */
    private String geoname;

    public boolean getShouldAddScene() {
        return shouldAddScene;
    }

    /**
     * 设置是否需要添加scene字段,标识发起了点击marker。
     * 默认为（false）
     * @param shouldAddScene
     */
    public void setShouldAddScene(boolean shouldAddScene) {
        this.shouldAddScene = shouldAddScene;
    }

    public PoiDetailSearchParams(String uid, Map<String, String> extParams) {
        this.uid = uid;

        if (extParams != null && !extParams.isEmpty()) {
            this.extParams.putAll(extParams);
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 获取扩展参数的副本，扩展参数会原样附加到检索请求中。
     */
    @Deprecated
    public Map<String, String> getExtParams() {
        return new HashMap<String, String>(extParams);
    }

    /**
     * 替换扩展参数，传入null或空表时清空。
     */
    @Deprecated
    public void setExtParams(Map<String, String> extParams) {
        // Both branches clear first, so the call replaces rather than merges: passing {a=1} after
        // {b=2} leaves only a=1, and null or an empty map leaves nothing.
        if (extParams != null && !extParams.isEmpty()) {
            this.extParams.clear();
            this.extParams.putAll(extParams);
        } else {
            this.extParams.clear();
        }
    }

    @Override
    public void setExtraParams(Map<String, String> params) {
        // Goes through setExtParams, so the copy-and-replace rule holds on both routes.
        setExtParams(params);
    }

    @Override
    public Map<String, String> getExtraParams(){
        return getExtParams();
    }
    @Override
    public boolean isOfflineSearch() {
        return isOfflineSearch;
    }

    @Override
    public void setOfflineSearch(boolean isOfflineSearch) {
        this.isOfflineSearch = isOfflineSearch;
    }

    /**
     * 设置geoname
     * 
     * @param geoname
     */
    public void setGeoname(String geoname) {
        this.geoname = geoname;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams params = new EngineParams(urlProvider.getPoiDetailSearchUrl());

        params.addQueryParam("qt", "infp");
        params.addQueryParam("rt_info", 1);
        params.addQueryParam("ie", "utf-8");
        params.addQueryParam("uid", uid);
        // A millisecond timestamp is added on each call, so repeated calls produce different query
        // strings.
        params.addQueryParam("t", System.currentTimeMillis());
        if(shouldAddScene) {
            params.addQueryParam("scene", "click");
        }

        // 附带扩展参数
        if (!extParams.isEmpty()) {
            // Extension pairs go after uid and scene and before rp_format, in HashMap iteration
            // order.
            Set<Entry<String, String>> entrySet = extParams.entrySet();
            for (Entry<String, String> entry : entrySet) {
                params.addQueryParam(entry.getKey(), entry.getValue());
            }
        }

        params.addQueryParam("rp_format", "pb");
        // Unlike the bus line request, this one is cached, tagged with business id INF, and
        // carries the geoname and offline flag to the engine.
        params.setBusinessid(SearchBusinessId.INF);
        params.setCached(true);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setMonitorAction(211);
        params.setResultType(6);
        params.setOfflineSearch(isOfflineSearch);
        params.setGeoname(geoname);
        return params.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.POI_DETAIL_SEARCH;
    }
}
