/*
 * Holds the inputs of a one-box keyword search and builds its request description. Besides the
 * usual word, city, page, bound, level and location, it carries a bus result count, a suggestion
 * type, a route-traffic flag, an offline flag and an optional bduss value. formJsonData copies the
 * current fields into a new EngineParams aimed at the provider's one-search URL, sending the word
 * URL-encoded and bduss through addPostParam, and returns its string form; addRequestUrl writes
 * the same fields as JSON keys. Setters only store values, so the state at the time formJsonData
 * runs decides the request.
 */
package com.baidu.platform.comapi.newsearch.params.poi;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.ExtraSearchParams;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;
import com.baidu.platform.comapi.newsearch.params.SearchParamConst;
import com.baidu.platform.comapi.newsearch.params.SearchParamUtils;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.URLEncodeUtils;

import java.util.Map;

public class OneSearchParams implements ExtraSearchParams, OfflineableSearchParams, PoiSearchParams {

    private String word;
    private String cityId;
    private int pageNum;
    private int resultNum;
    private int busResultNum;
    private MapBound mapBound;
    private Point location;
    private Map<String, String> extraParams;
    /**
     * Set to 1 in the constructor, and no setter changes it, so every request sends req=1.
     */
    private int requestType;
    private boolean isOfflineSearch;
    private SearchParamConst.SuggestionType suggestionType;
    private int level;

    private int extInfo;

    private int routeTraffic;

    /**
     * Empty by default; formJsonData sends it only when it is non-empty.
     */
    private String bduss;

    /**
     * Defaults: city "0", ten results, twenty bus results, suggestion type USER, req 1, extinfo 32
     * and route_traffic 1; extraParams starts null.
     */
    public OneSearchParams(
            String word, MapBound mapBound, int level, Point location, int pageNum) {
        this.routeTraffic = 1;
        this.word = word;
        this.level = level;
        this.mapBound = mapBound;
        this.pageNum = pageNum;
        this.location = location;
        this.cityId = "0";
        this.resultNum = 10;
        this.busResultNum = 20;
        this.suggestionType = SearchParamConst.SuggestionType.USER;
        this.extraParams = null;
        this.requestType = 1;
        this.extInfo = 32;
    }

    /**
     * Unlike the force search, "sug" and "param" are skipped when their fields are null, while "b"
     * and "loc" are always handed to the converters.
     */
    protected void addRequestUrl(JsonBuilder jsonBuilder) {
        jsonBuilder.key("l").value(level);
        jsonBuilder.key("req").value(requestType);
        if (suggestionType != null) {
            jsonBuilder.key("sug").value(suggestionType.getNativeType());
        }
        jsonBuilder.key("pn").value(pageNum);
        jsonBuilder.key("rn").value(resultNum);
        jsonBuilder.key("lrn").value(busResultNum);
        jsonBuilder.key("extinfo").value(extInfo);
        jsonBuilder.putStringValue("c", cityId);
        jsonBuilder.putStringValue("wd", word);
        jsonBuilder.putObjectValue("b", SearchParamUtils.convertMapBoundToJson(mapBound));
        jsonBuilder.putObjectValue("loc", SearchParamUtils.convertPointToJson(location));
        if (extraParams != null) {
            jsonBuilder.putObjectValue("param", SearchParamUtils.convertMapToJson(extraParams));
        }
        jsonBuilder.key("route_traffic").value(routeTraffic);

    }

    @Override
    public SearchType getSearchType() {
        return SearchType.ONE_SEARCH;
    }

    @Override
    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    @Override
    public boolean isOfflineSearch() {
        return this.isOfflineSearch;
    }

    @Override
    public void setOfflineSearch(boolean isOffline) {
        this.isOfflineSearch = isOffline;
    }

    /**
     * Null is accepted here. A null type leaves "sug" out in both addRequestUrl and
     * formJsonData.
     */
    public void setSuggestionType(SearchParamConst.SuggestionType type) {
        this.suggestionType = type;
    }

    @Override
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Sent as "lrn" in both outputs; it stays 20 unless changed here.
     */
    public void setBusResultNum(int busResultNum) {
        this.busResultNum = busResultNum;
    }

    @Override
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Sent as "route_traffic" in both outputs; it stays 1 unless changed here.
     */
    public void setRouteTraffic(int traffic) {
        this.routeTraffic = traffic;
    }

    @Override
    public String getWord() {
        return this.word;
    }

    @Override
    public MapBound getMapBound() {
        return this.mapBound;
    }

    @Override
    public int getPageNum() {
        return this.pageNum;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return this.extraParams;
    }

    @Override
    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public void setPageNum(int n) {
        this.pageNum = n;
    }

    @Override
    public int getResultNum() {
        return this.resultNum;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public void setLevel(int n) {
        this.level = n;
    }

    @Override
    public void setMapBound(MapBound mapBound) {
        this.mapBound = mapBound;
    }

    @Override
    public Point getLocation() {
        return this.location;
    }

    @Override
    public void setLocation(Point location) {
        this.location = location;
    }

    @Override
    public String getCityId() {
        return this.cityId;
    }

    public String getBduss() {
        return bduss;
    }

    public void setBduss(String bduss) {
        this.bduss = bduss;
    }

    @Override
    public String formJsonData(UrlProvider provider) {
        // Query parameters go in a fixed order: type, encoding, optional sug, level, word, city,
        // paging, traffic and the numeric flags, then bound, extras and location.
        EngineParams engineParams = new EngineParams(provider.getOneSearchUrl());
        engineParams.addQueryParam("qt", "s");
        engineParams.addQueryParam("ie", "utf-8");
        if (this.suggestionType != null) {
            engineParams.addQueryParam("sug", this.suggestionType.getNativeType());
        }
        engineParams.addQueryParam("l", this.level);

        // The word is URL-encoded before it is added, so "wd" carries the encoded form, while
        // addRequestUrl writes the raw word.
        engineParams.addQueryParam("wd", URLEncodeUtils.urlEncode(this.word));

        engineParams.addQueryParam("c", this.cityId);
        engineParams.addQueryParam("pn", this.pageNum);
        engineParams.addQueryParam("rn", this.resultNum);

        engineParams.addQueryParam("route_traffic", routeTraffic);

        engineParams.addQueryParam("req", this.requestType);
        engineParams.addQueryParam("lrn", this.busResultNum);
        engineParams.addQueryParam("extinfo", extInfo);
        // Always 1; no field or setter controls this parameter.
        engineParams.addQueryParam("sgeo_control", 1);
        // TextUtils.isEmpty treats both null and "" as empty, so bduss is added through
        // addPostParam, not as a query parameter, only when it has at least one character.
        if (!TextUtils.isEmpty(bduss)) {
            engineParams.addPostParam("bduss", bduss);
        }
        if (this.mapBound != null) { engineParams.addQueryParam("b", mapBound.toQuery()); }
        // Caller-supplied pairs are added after "b" and before "loc", without checking them
        // against the names already added.
        if (this.extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                engineParams.addQueryParam(entry.getKey(), entry.getValue());
            }
        }
        if (this.location != null) {
            engineParams.addQueryParam("loc", location.toQuery());
        }
        engineParams.addQueryParam("rp_format", "pb");
        // Constant settings follow: business id SBOX, cached protobuf reply over POST, monitor
        // action 201, result type 11 and the new-sign flag; only the offline flag comes from a
        // field.
        engineParams.setBusinessid(SearchBusinessId.SBOX);
        engineParams.setCached(true);
        engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        engineParams.setMethod(EngineParams.HttpMethod.POST);
        engineParams.setMonitorAction(201);
        engineParams.setResultType(11);
        engineParams.setOfflineSearch(isOfflineSearch);
        engineParams.setMmproxy(false);
        engineParams.setHasNewSign(true);
        return engineParams.toString();
    }
}
