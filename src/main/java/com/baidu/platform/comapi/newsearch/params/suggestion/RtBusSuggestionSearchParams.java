/*
 * Builds a cached GET request for real-time bus suggestions from a keyword, city id and type, with
 * an optional map view, location and search city. The data format starts as protobuf and can be
 * changed with setDataFormat. That one value decides both the format handed to EngineParams and
 * whether "rp_format=pb" is added. The fields are set through setters, and formJsonData reads them
 * with no checks on keyword.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

public class RtBusSuggestionSearchParams implements SearchParams {
    /**
     * Only PROTOBUF adds the rp_format key; any other format is passed to EngineParams without it.
     */
    private EngineParams.DataFormat dataFormat = EngineParams.DataFormat.PROTOBUF;
    private String keyword;
    private int cityId;
    private MapBound mapBound;
    private int level;
    private Point pt;
    private int type;
    private int searchCity;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public MapBound getMapBound() {
        return mapBound;
    }

    public void setMapBound(MapBound mapBound) {
        this.mapBound = mapBound;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public Point getPt() {
        return pt;
    }

    public void setPt(Point pt) {
        this.pt = pt;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    
    public int getSearchCity() {
        return searchCity;
    }

    public void setSearchCity(int searchCity) {
        this.searchCity = searchCity;
    }

    public void setDataFormat(EngineParams.DataFormat dataFormat) {
        this.dataFormat = dataFormat;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {

        EngineParams engineParams = new EngineParams(urlProvider.getRtBusSuggestSearchUrl());
        // Keyword, city id and type are always sent, and the two numbers are 0 when never set.
        engineParams.addQueryParam("wd", keyword);
        engineParams.addQueryParam("cid", cityId);
        engineParams.addQueryParam("type", type);

        // The level goes out only along with bounds, so a level set with no mapBound is dropped.
        if (mapBound != null) {
            engineParams.addQueryParam("l", level);
            engineParams.addQueryParam("b", mapBound.toQuery());
        }
        // The location is sent in the form produced by the point's own toQuery.
        if (pt != null) {
            engineParams.addQueryParam("loc", pt.toQuery());
        }

        if (dataFormat == EngineParams.DataFormat.PROTOBUF) {
            engineParams.addQueryParam("rp_format", "pb");
        }
        // Zero means no search city, so the key is left out.
        if (searchCity != 0) {
            engineParams.addQueryParam("searchCity", searchCity);
        }

        // A fixed highlight flag is sent on every request.
        engineParams.addQueryParam("highlight_flag", "2");
        engineParams.setCached(true);
        engineParams.setDataFormat(dataFormat);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setMonitorAction(202);
        engineParams.setResultType(506);

        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.SUGGESTION_SEARCH;
    }
}
