/*
 * Holds the inputs of a suggestion query and turns them into a request description. Callers set
 * fields through the setters, then call formJsonData. It reads each field once, builds an
 * EngineParams on the suggest URL taken from the UrlProvider, adds the query parameters and
 * request flags, and returns its string form. The offline flag is kept here only to be passed on
 * to EngineParams.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;

public class SuggestionSearchParams implements OfflineableSearchParams {

    private int level;
    private MapBound mapBound;
    private int cityId;
    private Point pt;
    private String keyword;
    private int type;
    private boolean offlineSearch;
    /**
     * Starts at -1, and that value is sent as the st parameter when setNewSearchType is never
     * called.
     */
    private int newSearchType = -1;
    /**
     * Defaults to PROTOBUF. formJsonData uses it twice: to add rp_format=pb and to set the
     * EngineParams format. Any other format leaves rp_format out.
     */
    private EngineParams.DataFormat dataFormat = EngineParams.DataFormat.PROTOBUF;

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

    @Override
    public boolean isOfflineSearch() {
        return offlineSearch;
    }

    @Override
    public void setOfflineSearch(boolean offlineSearch) {
        this.offlineSearch = offlineSearch;
    }

    public int getNewSearchType() {
        return newSearchType;
    }

    public void setNewSearchType(int newSearchType) {
        this.newSearchType = newSearchType;
    }

    public void setDataFormat(EngineParams.DataFormat dataFormat) {
        this.dataFormat = dataFormat;
    }

    @Override
    public String formJsonData(UrlProvider up) {
        EngineParams ep = new EngineParams(up.getSuggestSearchUrl());
        ep.addQueryParam("qt", "sug");
        ep.addQueryParam("wd", keyword);
        ep.addQueryParam("cid", cityId);
        ep.addQueryParam("type", type);
        ep.addQueryParam("st", newSearchType);
        // The level goes out only together with a bound: setLevel(12) with no MapBound adds
        // neither l nor b.
        if (mapBound != null) {
            ep.addQueryParam("l", level);
            ep.addQueryParam("b", mapBound.toQuery());
        }
        // loc is added only when a point was set; a null pt sends no location.
        if (pt != null) {
            ep.addQueryParam("loc", pt.toQuery());
        }
        if (dataFormat == EngineParams.DataFormat.PROTOBUF) {
            ep.addQueryParam("rp_format", "pb");
        }
        ep.addQueryParam("highlight_flag", "2");
        // Transport settings come after the query parameters: no mmproxy, caching on, GET, and
        // fixed monitor and result type codes.
        ep.setMmproxy(false);

        ep.setCached(true);
        ep.setDataFormat(dataFormat);
        ep.setMethod(EngineParams.HttpMethod.GET);
        ep.setMonitorAction(0xca);
        ep.setResultType(0x1fa);
        ep.setOfflineSearch(offlineSearch);

        return ep.toString();

    }

    @Override
    public SearchType getSearchType() {
        return SearchType.SUGGESTION_SEARCH;
    }
}
