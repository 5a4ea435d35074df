/*
 * Holds the inputs of an area search tied to one place uid, optionally narrowed to a floor, and
 * builds its request description. formJsonData copies the fields into a new EngineParams aimed at
 * the provider's SET search URL, packs uid and floor into one "scenic_parameters" value, adds the
 * caller's extra pairs and the bound values, then the fixed protobuf and GET settings.
 * setExtraParams also recomputes form through paramFilter, so the order of setForm and
 * setExtraParams matters. Both addRequestUrl and formJsonData can replace a null extraParams with
 * a new map, and addRequestUrl also writes a center_rank entry into it.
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

import java.util.HashMap;
import java.util.Map;

public class SetSearchParams implements ExtraSearchParams, OfflineableSearchParams, PoiSearchParams {
    private String word;
    private String uid;
    /**
     * Raw bound string taken from the constructor; formJsonData sends it as "b" after any value
     * built from mapBound.
     */
    private String bound;
    private String city;
    private String floorId;
    /**
     * Sent as "from" only when non-empty; starts null.
     */
    private String form;
    private int pageNum;
    private int resultNum;
    private MapBound mapBound;
    private Point location;
    private Map<String, String> extraParams;
    private int level;
    private boolean isOfflineSearch;
    private MapBound arBound;

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    /**
     * The caller supplies resultNum here instead of getting a default; city starts at "-1", and
     * form, floorId, mapBound, location and extraParams start null.
     */
    public SetSearchParams(
            String word, String uid, int level, String bound, int pageNum, int resultNum) {
        this.word = word;
        this.uid = uid;
        this.pageNum = pageNum;
        this.level = level;
        this.bound = bound;
        this.resultNum = resultNum;
        this.form = null;
        this.city = "-1";
    }

    /**
     * Changes extraParams as a side effect: creates a map when it is null and stores center_rank
     * "3" if the map has a "distance" key, else "2". For example, a map {distance=500} gets
     * center_rank=3. The entry stays in the same map object that setExtraParams stored.
     */
    protected void addRequestUrl(JsonBuilder jsonBuilder) {
        jsonBuilder.key("l").value(level);
        jsonBuilder.key("pn").value(pageNum);
        jsonBuilder.key("rn").value(resultNum);
        jsonBuilder.putStringValue("wd", word);
        jsonBuilder.putStringValue("from", form);
        jsonBuilder.putStringValue("c", city);
        jsonBuilder.putObjectValue("b", SearchParamUtils.convertMapBoundToJson(mapBound));
        jsonBuilder.putObjectValue("ar", SearchParamUtils.convertMapBoundToJson(arBound));
        jsonBuilder.putObjectValue("loc", SearchParamUtils.convertPointToJson(location));
        if (extraParams == null) {
            extraParams = new HashMap<String, String>();
        }
        extraParams.put("center_rank", extraParams.containsKey("distance") ? "3" : "2");
        jsonBuilder.putObjectValue("param", SearchParamUtils.convertMapToJson(extraParams));
    }

    /**
     * form becomes whatever SearchParamUtils.filterParam returns for the current form, the key
     * "from" and the current extraParams.
     */
    private void paramFilter() {
        form = SearchParamUtils.filterParam(form, "from", extraParams);
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.AREA_SEARCH;
    }

    @Override
    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    @Override
    public String getWord() {
        return this.word;
    }

    public MapBound getArBound() {
        return this.arBound;
    }

    @Override
    public int getPageNum() {
        return this.pageNum;
    }

    @Override
    public boolean isOfflineSearch() {
        return this.isOfflineSearch;
    }

    @Override
    public void setOfflineSearch(boolean isOffline) {
        this.isOfflineSearch = isOffline;
    }

    public void setForm(String form) {
        this.form = form;
    }

    /**
     * Writes the same field as setCityId, which getCityId returns.
     */
    @Deprecated
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The map is stored first so that paramFilter reads the new map; calling setForm afterwards
     * overrides the filtered form, while calling setForm before is subject to the filter.
     */
    @Override
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
        paramFilter();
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
    public MapBound getMapBound() {
        return this.mapBound;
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
        return this.city;
    }

    @Override
    public void setCityId(String cityId) {
        this.city = cityId;
    }

    @Override
    public String formJsonData(UrlProvider provider) {
        EngineParams engineParams = new EngineParams(provider.getSETSearchUrl());
        engineParams.addQueryParam("qt", "set");
        engineParams.addQueryParam("ie", "utf-8");
        engineParams.addQueryParam("l", this.level);
        engineParams.addQueryParam("wd", this.word);
        engineParams.addQueryParam("pn", this.pageNum);
        engineParams.addQueryParam("rn", this.resultNum);
        // Without a floor, uid "u1" yields "uid:u1,rule:filt"; with floorId "F2", it yields
        // "uid:u1,rule:filt,floor:F2". A null uid becomes the text "null" through string
        // concatenation.
        if (TextUtils.isEmpty(floorId)) {
            engineParams.addQueryParam("scenic_parameters", "uid:" + this.uid + ",rule:filt");
        } else {
            String scenicParams = "uid:" + this.uid + ",rule:filt" + ",floor:" + floorId;
            engineParams.addQueryParam("scenic_parameters", scenicParams);
        }
        if (!TextUtils.isEmpty(form)) {
            engineParams.addQueryParam("from", form);
        }
        // After this, extraParams is never null, so later getExtraParams calls return a map even
        // if none was set.
        if (extraParams == null) {
            extraParams = new HashMap<String, String>();
        }
        for (Map.Entry<String, String> entry : extraParams.entrySet()) {
            engineParams.addQueryParam(entry.getKey(), entry.getValue());
        }
        // When both mapBound and bound are set, "b" is added twice, first from mapBound and then
        // from bound, and mapBound is also sent as "mapbound".
        if (this.mapBound != null) { engineParams.addQueryParam("b", mapBound.toQuery()); }
        if (this.bound != null) { engineParams.addQueryParam("b", this.bound); }
        if (this.mapBound != null) { engineParams.addQueryParam("mapbound", mapBound.toQuery()); }
        // Always "2" here; no check for a "distance" key is made, unlike addRequestUrl.
        engineParams.addQueryParam("center_rank", "2");
        engineParams.addQueryParam("rp_format", "pb");
        engineParams.addQueryParam("rp_version", SearchParamConst.ReqEncodeType.USE_UNICODE.getNativeType());
        engineParams.addQueryParam("rp_oue", SearchParamConst.ReqEncodeType.USE_UNICODE.getNativeType());
        engineParams.addQueryParam("rp_filter", "simplified");
        // Constant settings: business id SET, cached protobuf reply over GET, monitor action 214
        // and result type 303; only the offline flag comes from a field.
        engineParams.setBusinessid(SearchBusinessId.SET);
        engineParams.setCached(true);
        engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setMonitorAction(214);
        engineParams.setResultType(303);
        engineParams.setOfflineSearch(isOfflineSearch);
        engineParams.setMmproxy(false);
        return engineParams.toString();
    }
}
