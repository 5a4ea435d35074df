/*
 * Builds a protobuf GET request asking which city covers a map view, using the view's bounds, the
 * zoom level, the city id from location and the city id of the map. The fields are filled through
 * setters before formJsonData. mapBound is required, because its corners are read with no null
 * check. The offline flag set here is handed to EngineParams unchanged.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;

public class NewCurrentCitySearchParams implements OfflineableSearchParams {

    private MapBound mapBound;
    private int level;

    private boolean offlineSearch;
    private int mapCityId;
    /**
     * Sent as "city_id"; mapCityId is sent as "mcid". Both default to 0.
     */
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
        EngineParams engineParams = new EngineParams(urlProvider.getNewCurrentCitySearchUrl());
        engineParams.addQueryParam("qt", "cen");
        // Written as "left,bottom;right,top" in integers. For example, corners (5,6) and (7,8)
        // give "5,6;7,8". A null mapBound throws a NullPointerException.
        engineParams.addQueryParam("b",
                String.format("%d,%d;%d,%d", mapBound.leftBottomPt.getIntX(),
                        mapBound.leftBottomPt.getIntY(), mapBound.rightTopPt.getIntX(),
                        mapBound.rightTopPt.getIntY()));
        engineParams.addQueryParam("l", level);
        engineParams.addQueryParam("ie", "utf-8");
        engineParams.addQueryParam("tn", "wl01");
        engineParams.addQueryParam("oue", 0);

        engineParams.addQueryParam("city_id", locCityId);
        engineParams.addQueryParam("mcid", mapCityId);
        // The "pb" format key goes with the PROTOBUF data format set below, and both are fixed.
        engineParams.addQueryParam("rp_format", "pb");
        engineParams.setCached(false);
        engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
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
