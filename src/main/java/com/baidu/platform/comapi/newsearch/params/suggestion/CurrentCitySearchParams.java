/*
 * Builds a JSON-format GET request asking which city covers a map view, using the view's bounds,
 * the zoom level and two city ids. The fields are filled through setters, and formJsonData reads
 * them all. mapBound must be set first, because both of its corners are read without a null check.
 * The offline flag is handed through to EngineParams, and phone info is requested on every call.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;

/**
 * 获取当前城市SearchParams
 * 
 * @deprecated 统一使用NewCurrentCitySearchParams
 */
@Deprecated
public class CurrentCitySearchParams implements OfflineableSearchParams {

    private MapBound mapBound;
    private int level;
    
    /**
     * Read by formJsonData and passed to EngineParams.setOfflineSearch.
     */
    private boolean offlineSearch;
    private int mapCityId;
    private int locCityId;
    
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
    
    @Override
    public boolean isOfflineSearch() {
        return offlineSearch;
    }

    @Override
    public void setOfflineSearch(boolean offlineSearch) {
        this.offlineSearch = offlineSearch;
    }

    public int getMapCityId() {
        return mapCityId;
    }

    public void setMapCityId(int mapCityId) {
        this.mapCityId = mapCityId;
    }

    public int getLocCityId() {
        return locCityId;
    }

    public void setLocCityId(int locCityId) {
        this.locCityId = locCityId;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams engineParams = new EngineParams(urlProvider.getCurrentCitySearchUrl());
        engineParams.addQueryParam("qt", "cen");
        // The bounds go out as "left,bottom;right,top" in integer coordinates. For example,
        // corners (10,20) and (30,40) give "10,20;30,40". A null mapBound throws a
        // NullPointerException here.
        engineParams.addQueryParam("b", String.format("%d,%d;%d,%d", mapBound.leftBottomPt.getIntX(),
                mapBound.leftBottomPt.getIntY(), mapBound.rightTopPt.getIntX(), mapBound.rightTopPt.getIntY()));
        engineParams.addQueryParam("l", level);
        engineParams.addQueryParam("ie", "utf-8");
        engineParams.addQueryParam("tn", "wl01");
        engineParams.addQueryParam("oue", 0);
        // Both city ids are always sent, as 0 when never set.
        engineParams.addQueryParam("city_id", locCityId);
        engineParams.addQueryParam("mcid", mapCityId);
        engineParams.setCached(false);
        // JSON is the response format; no rp_format key is added.
        engineParams.setDataFormat(EngineParams.DataFormat.JSON);
        engineParams.setMethod(EngineParams.HttpMethod.GET);        
        engineParams.setResultType(4);
        engineParams.setOfflineSearch(offlineSearch);
        engineParams.setPhoneInfo(true);
        return engineParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.CURRENT_CITY_SEARCH;
    }

}
