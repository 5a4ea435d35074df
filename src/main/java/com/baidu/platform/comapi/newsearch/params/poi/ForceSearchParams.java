/*
 * Holds the inputs of a forced keyword search (word, city, page, page size, map bound, level,
 * location and extra key/value pairs) and turns them into a request description. formJsonData is
 * the main path: it reads the current field values into a new EngineParams aimed at the provider's
 * force-search URL, adds fixed protobuf and GET settings, and returns its string form.
 * addRequestUrl writes the same values as JSON keys instead. All fields are plain mutable state
 * set by the constructor and setters, so any setter called before formJsonData changes the next
 * request built.
 */
package com.baidu.platform.comapi.newsearch.params.poi;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.ExtraSearchParams;
import com.baidu.platform.comapi.newsearch.params.SearchParamUtils;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.Map;

public class ForceSearchParams implements ExtraSearchParams, PoiSearchParams {

    private String word;
    private String cityId;
    private int pageNum;
    private int resultNum;
    private MapBound mapBound;
    private Point location;
    private Map<String, String> extraParams;
    private int level;

    /**
     * Starts with city "-1", ten results per page and no extra parameters; mapBound and location
     * may be null, and formJsonData then leaves out "b" and "loc".
     */
    public ForceSearchParams(
            String word, MapBound mapBound, int level, Point location, int pageNum) {
        this.word = word;
        this.level = level;
        this.mapBound = mapBound;
        this.pageNum = pageNum;
        this.location = location;
        this.cityId = "-1";
        this.resultNum = 10;
        this.extraParams = null;
    }

    /**
     * Writes every field as a JSON key; mapBound, location and extraParams are passed to the
     * SearchParamUtils converters whatever their value, including null.
     */
    protected void addRequestUrl(JsonBuilder jsonBuilder) {
        jsonBuilder.key("l").value(level);
        jsonBuilder.key("pn").value(pageNum);
        jsonBuilder.key("rn").value(resultNum);
        jsonBuilder.putStringValue("wd", word);
        jsonBuilder.putStringValue("c", cityId);
        jsonBuilder.putObjectValue("b", SearchParamUtils.convertMapBoundToJson(mapBound));
        jsonBuilder.putObjectValue("loc", SearchParamUtils.convertPointToJson(location));
        jsonBuilder.putObjectValue("param", SearchParamUtils.convertMapToJson(extraParams));
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.FORCE_SEARCH;
    }

    @Override
    public void setResultNum(int resultNum) {
        this.resultNum = resultNum;
    }

    @Override
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    @Override
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public Map<String, String> getExtraParams() {
        return this.extraParams;
    }

    @Override
    public String getWord() {
        return this.word;
    }

    @Override
    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public int getPageNum() {
        return this.pageNum;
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
        return this.cityId;
    }

    @Override
    public String formJsonData(UrlProvider provider) {
        // Word and cityId are added exactly as stored, with no encoding step here, unlike the
        // one-box search, which URL-encodes the word.
        EngineParams engineParams = new EngineParams(provider.getForceSearchUrl());
        engineParams.addQueryParam("qt", "con");
        engineParams.addQueryParam("ie", "utf-8");
        engineParams.addQueryParam("wd", this.word);
        engineParams.addQueryParam("c", this.cityId);
        engineParams.addQueryParam("l", this.level);
        engineParams.addQueryParam("pn", this.pageNum);
        engineParams.addQueryParam("rn", this.resultNum);
        if (this.mapBound != null) { engineParams.addQueryParam("b", mapBound.toQuery()); }
        // Each caller-supplied pair becomes its own query parameter, added after "b" and before
        // "loc"; this loop does not check keys against the names already added above.
        if (this.extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                engineParams.addQueryParam(entry.getKey(), entry.getValue());
            }
        }
        if (this.location != null) {
            engineParams.addQueryParam("loc", location.toQuery());
        }
        // The remaining settings are constant: protobuf reply, cached, GET, monitor action 205 and
        // mmproxy off, none of them taken from a field.
        engineParams.addQueryParam("rp_format", "pb");
        engineParams.setCached(true);
        engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setMonitorAction(205);
        engineParams.setMmproxy(false);
        return engineParams.toString();
    }
}
