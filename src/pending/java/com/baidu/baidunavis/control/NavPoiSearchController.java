/*
 * Adapts the map app's general search service to the navigation SDK's POI searcher interface. Each
 * keyword or voice search stores the caller's callback, cancels what is pending on the shared
 * response object, and submits a OneSearchWrapper built from the map bound, map level and current
 * location point. When a search finishes, the result type picks the path: a city result becomes a
 * single NavPoiResult, a POI-list result is read from the resolver cache and converted entry by
 * entry, and other types report null. Errors are forwarded as an error code plus the result data
 * type.
 */
package com.baidu.baidunavis.control;

import com.baidu.baidumaps.poi.newpoi.home.util.HistoryInfoEnricher;
import com.baidu.baidumaps.route.util.RouteHelper;
import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.model.NaviGeoPoint;
import com.baidu.baidunavis.model.RoutePlanNodeConverter;
import com.baidu.entity.pb.CurrentCity;
import com.baidu.entity.pb.PoiResult;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.provider.search.controller.OneSearchWrapper;
import com.baidu.mapframework.provider.search.model.SearchResolver;
import com.baidu.mapframework.searchcontrol.SearchControl;
import com.baidu.mapframework.searchcontrol.SearchResponse;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.search.INavPoiSearcher;
import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.model.NavPoiResult;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.aime.AimeControl;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.baidu.platform.comapi.location.CoordinateUtilEx;
import com.baidu.platform.comapi.newsearch.SearchResponseResult;
import com.baidu.platform.comapi.newsearch.result.SearchError;
import com.baidu.platform.comapi.search.CityInfo;
import com.baidu.platform.comapi.search.convert.ResultCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavPoiSearchController implements INavPoiSearcher {
    /**
     * Callback from the latest search call. Each search overwrites it, so only the most recent
     * caller gets results; every delivery checks it for null first.
     */
    private INavSearchResponse callback;

    /**
     * The same instance goes to both cancelRequest and searchRequest, so each new search first
     * cancels the request still pending on this object.
     */
    private SearchResponse response = new SearchResponse() {
        @Override
        public void onSearchComplete(SearchResponseResult responseResult) {
            // A null result maps to type 0, which falls to the default branch and reports a null
            // list.
            int resultType = responseResult != null ? responseResult.getResultType() : 0;
            switch (resultType) {
                case 2:
                    // Type 2 is handled as a city answer and goes to onCityInfoComplete, which
                    // reports null if the resolver returns no CityInfo.
                    onCityInfoComplete((CityInfo) SearchResolver.getInstance().querySearchResult(5, 1));
                    break;
                case 11:
                case 12:
                case 21:
                    // Types 11, 12 and 21 read the PoiResult from the resolver cache. If the cache
                    // item is null, no callback is made for this response.
                    ResultCache.Item cacheItem = SearchResolver.getInstance().querySearchResultCache(1);
                    if (cacheItem != null) {
                        onPoiListComplete((PoiResult) cacheItem.messageLite);
                    }
                    break;
                default:
                    onPoiListComplete(null);
                    break;
            }
        }

        @Override
        public void onSearchError(SearchError searchError) {
            if (callback != null) {
                callback.onSearchError(searchError.getErrorCode(), searchError.resultDataType);
            }
        }

        // Reports null both for a missing result and for one whose offline flag equals 1;
        // otherwise it builds a list with one entry per content item.
        private void onPoiListComplete(PoiResult poiResult) {

            if (poiResult == null) {
                if (callback != null) {
                    callback.onSearchComplete(null);
                }
                return;
            }

            if (poiResult.getOffline() == 1) {
                if (callback != null) {
                    callback.onSearchComplete(null);
                }
                return;
            }

            CurrentCity currentCity = poiResult.getCurrentCity();
            RGEngineControl.getInstance().getCurrentGeoPoint();
            List<NavPoiResult> results = new ArrayList<>();

            // Entry order follows the contents order. With zero contents the callback receives an
            // empty list, not null.
            for (int i = 0; i < poiResult.getContentsCount(); i++) {
                PoiResult.Contents content = poiResult.getContents(i);

                NavPoiResult navPoiResult = new NavPoiResult();
                navPoiResult.uid = content.getUid();
                navPoiResult.name = content.getName();
                navPoiResult.addr = content.getAddr();
                navPoiResult.poiType = content.getPoiType();
                navPoiResult.newCatalogId = content.getNewCatalogId();
                navPoiResult.stdTag = content.getStdTag();
                navPoiResult.distance = content.getDistance();
                // The geo string is parsed once; the point feeds both the converted navigation geo
                // point and the distance below.
                Point point = CoordinateUtil.geoStringToPoint(content.getGeo());
                navPoiResult.geoPoint = RoutePlanNodeConverter.toGeoPoint(NaviManager.getInstance().toNaviGeoPoint(point));
                navPoiResult.accFlag = content.getAccFlag();

                // City id and name come from the result's current city, so every entry in one
                // response carries the same city.
                navPoiResult.cityId = currentCity.getCode();
                navPoiResult.cityName = currentCity.getName();
                // Measured from the device location; 0 when the location is not valid.
                navPoiResult.distanceValue = distanceFromCurrent(point);
                results.add(navPoiResult);
            }

            if (callback != null) {
                callback.onSearchComplete(results);
            }
        }
    };

    /**
     * Returns the distance from the device location to the point, using Mercator coordinates. If
     * the location is not valid, 0 is returned.
     */
    private double distanceFromCurrent(Point point) {
        Point currentPoint = new Point();
        int x = 0;
        int y = 0;
        boolean isAvailable = LocationManager.getInstance().isLocationValid();
        if (isAvailable) {
            // Longitude and latitude are cast to int before becoming the point's x and y, so any
            // fractional part is dropped.
            x = (int) LocationManager.getInstance().getCurLocation(null).longitude;
            y = (int) LocationManager.getInstance().getCurLocation(null).latitude;
        } else {
            return 0;
        }
        currentPoint.setIntX(x);
        currentPoint.setIntY(y);
        return CoordinateUtilEx.getDistanceByMc(currentPoint, point);
    }

    /**
     * Builds a one-element list for a city answer. The distance is measured from the route
     * guidance engine's current geo point rather than the device location used for POI lists.
     */
    private void onCityInfoComplete(CityInfo cityInfo) {
        if (cityInfo == null) {
            if (callback != null) {
                callback.onSearchComplete(null);
            }
            return;
        }

        NavPoiResult navPoiResult = new NavPoiResult();
        navPoiResult.uid = cityInfo.mCityUid;
        navPoiResult.name = cityInfo.mcName;
        NaviGeoPoint naviGeoPoint = NaviManager.getInstance().toNaviGeoPoint(cityInfo.mCityGeo);
        navPoiResult.geoPoint = RoutePlanNodeConverter.toGeoPoint(naviGeoPoint);
        navPoiResult.cityName = cityInfo.mCityName;
        navPoiResult.cityId = cityInfo.mCityCode;

        GeoPoint currentPoint = RGEngineControl.getInstance().getCurrentGeoPoint();
        // Both points are passed as E6 longitude and latitude values.
        double distance = CoordinateUtil.getDistanceByMc(currentPoint.getLongitudeE6(), currentPoint.getLatitudeE6(),
                naviGeoPoint.getLongitudeE6(), naviGeoPoint.getLatitudeE6());
        navPoiResult.distanceValue = distance;
        List<NavPoiResult> results = new ArrayList<>();
        results.add(navPoiResult);


        if (callback != null) {
            callback.onSearchComplete(results);
        }
    }

    @Override
    public void search(String keyword, INavSearchResponse response) {
        // Stored before the request is sent, so the response handlers deliver to this caller.
        callback = response;
        // The keyword is passed through HistoryInfoEnricher before it is sent.
        String search = HistoryInfoEnricher.enrich(keyword);
        // The city argument is the map center city as a string. Voice search instead uses the
        // cityId it is given.
        String query = String.valueOf(MapInfoProvider.getMapInfo().getMapCenterCity());
        MapBound mapBound = MapInfoProvider.getMapInfo().getMapBound();
        int mapLevel = (int) MapInfoProvider.getMapInfo().getMapLevel();
        // The point passed to the wrapper is the current location from RouteHelper.
        Point mapCenter = RouteHelper.getCurrentLocationPoint();

        // Cancelling first keeps a slower earlier request from answering through the shared
        // response after this one.
        SearchControl.cancelRequest(this.response);
        SearchControl.searchRequest(
                new OneSearchWrapper(
                        search,
                        query,
                        0,
                        mapBound,
                        mapLevel,
                        mapCenter,
                        null
                ),
                this.response
        );
    }

    @Override
    public void searchByVoice(String voiceFrom, String voiceQuery, String queryGrammarId, int cityId, INavSearchResponse response) {
        callback = response;
        String search = HistoryInfoEnricher.enrich(voiceFrom);
        MapBound mapBound = MapInfoProvider.getMapInfo().getMapBound();
        int mapLevel = (int) MapInfoProvider.getMapInfo().getMapLevel();
        Point mapCenter = RouteHelper.getCurrentLocationPoint();

        // Same cancel-then-send order as the keyword search.
        SearchControl.cancelRequest(this.response);

        // Only voice search sends extra parameters: the voice query, the grammar id as speechid,
        // and the current posture. mapvoice and isNavi are fixed at 1 and connectedBluetooth at 0.
        Map<String, Object> extParams = new HashMap<>();
        extParams.put("voice_query", voiceQuery);
        extParams.put("speechid", queryGrammarId);
        extParams.put("mapvoice", 1);
        extParams.put("isNavi", 1);
        extParams.put("connectedBluetooth", 0);
        extParams.put("currentPosture", AimeControl.getInstance().getCurrentPosture());

        // Apart from the city, which comes from cityId, and the extra parameters, the request is
        // built the same way as in the keyword search.
        SearchControl.searchRequest(
                new OneSearchWrapper(
                        search,
                        String.valueOf(cityId),
                        0,
                        mapBound,
                        mapLevel,
                        mapCenter,
                        extParams
                ),
                this.response
        );
    }
}
