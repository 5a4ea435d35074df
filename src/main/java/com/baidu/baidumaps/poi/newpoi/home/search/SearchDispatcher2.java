/*
 * Turns a keyword plus map and page state into one of three SearchControl requests: a whole-map
 * search, an area search inside a given bound, or a suggestion search. Before sending, each
 * request cancels any request still pending for the same response object, so only the latest query
 * answers it. searchArea falls back to searchAll when searchArgs carries no bound.
 * searchSuggestion builds a MapState from the live map when none is passed in.
 */
package com.baidu.baidumaps.poi.newpoi.home.search;

import android.text.TextUtils;

import com.baidu.baidumaps.route.util.RouteHelper;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.provider.search.controller.AreaSearchWrapper;
import com.baidu.mapframework.provider.search.controller.OneSearchWrapper;
import com.baidu.mapframework.provider.search.controller.SuggestionSearchWrapper;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;

import java.util.Map;

/**
 * searchcontrol的框内多类型搜索封装
 */
public class SearchDispatcher2 {

    public static void searchAll(String key, MapState mapState, Map<String, Object> indoorParam, SearchResponse response) {
        String cityId = String.valueOf(mapState.mapCityId);
        MapBound mapBound = mapState.mapBound;
        int mapLevel = mapState.zoomLevel;
        Point centerPoint = mapState.centerPoint;

        SearchControl.cancelRequest(response);
        OneSearchWrapper wrapper = new OneSearchWrapper(key, cityId, 0, mapBound, mapLevel, centerPoint, indoorParam);
        SearchControl.searchRequest(wrapper, response);
    }

    public static void searchArea(String newKey, SearchArgs searchArgs, MapState mapState, Map<String, Object> indoorParam, SearchResponse response) {
        // A non-empty cityName is parsed as a numeric city id. Otherwise the map's current city id
        // is used.
        int newCityId = !TextUtils.isEmpty(searchArgs.cityName) ? Integer.parseInt(searchArgs.cityName) : mapState.mapCityId;
        MapBound newMapBound = mapState.mapBound;
        int mapLevel = mapState.zoomLevel;
        Point centerPoint = mapState.centerPoint;

        if(searchArgs.mapBound == null) {
            searchAll(newKey, mapState, indoorParam, response);
            return;
        }
        SearchControl.cancelRequest(response);
        // The request carries two bounds: the requested area from searchArgs and the current map
        // bound from mapState.
        AreaSearchWrapper wrapper = new AreaSearchWrapper(newKey, newCityId, 0, mapLevel, searchArgs.mapBound, newMapBound, centerPoint, indoorParam);
        SearchControl.searchRequest(wrapper, response);
    }

    public static void searchSuggestion(String keyword, MapState mapState, SearchResponse response) {
        keyword = keyword.trim();
        // A keyword that is empty after trimming, or longer than 99 characters, is dropped without
        // sending a request or cancelling an earlier one.
        if (keyword.length() == 0 || keyword.length() > 99) {
            return;
        }

        if(mapState == null) {
            mapState = currentMapState();
        }

        MapBound mapBound = mapState.mapBound;
        int mapCityId = mapState.mapCityId;
        Point centerPoint = mapState.centerPoint;

        SearchControl.cancelRequest(response);
        SuggestionSearchWrapper wrapper = new SuggestionSearchWrapper(keyword, 0, mapCityId, mapBound, mapState.zoomLevel, centerPoint, mapState.suggestionFlag);
        SearchControl.searchRequest(wrapper, response);
    }

    /**
     * Takes a snapshot of the live map at call time: centre city, visible bound, zoom level
     * truncated to an int, current location as the centre point, and the map centre in E6
     * coordinates. The suggestion flag is set to 0.
     */
    private static MapState currentMapState(){
        MapState mapState = new MapState();
        mapState.mapCityId = MapInfoProvider.getMapInfo().getMapCenterCity();
        mapState.mapBound = MapInfoProvider.getMapInfo().getMapBound();
        mapState.zoomLevel = (int) MapInfoProvider.getMapInfo().getMapLevel();
        mapState.centerPoint = new Point(RouteHelper.getCurrentLocationPoint());
        mapState.mapCenter = new Point(MapInfoProvider.getMapInfo().getMapCenter().getLongitudeE6(), MapInfoProvider.getMapInfo().getMapCenter().getLatitudeE6());
        mapState.suggestionFlag = 0;
        return mapState;
    }
}
