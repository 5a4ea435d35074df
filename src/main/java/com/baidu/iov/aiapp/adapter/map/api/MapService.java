package com.baidu.iov.aiapp.adapter.map.api;

import android.content.Context;
import android.util.Pair;

import com.baidu.iov.aiapp.adapter.map.AnimateCallback;
import com.baidu.iov.aiapp.adapter.map.listener.MapSearchService;
import com.baidu.iov.aiapp.adapter.map.model.MapOptions;
import com.baidu.iov.aiapp.adapter.map.model.PoiInfo;

/**
 * The host's map (ServiceProvider.provideMapService): place suggestions, nearby search, distances, the mini
 * app's map views, the location pointer icon, the map style background and the map's own location on screen.
 */
public interface MapService {

    void getNearby(String key, double latitude, double longitude, int radius, int pageIndex,
            MapSearchService.PoiSearchListener listener);

    void doSuggestionAddress(String keyword, MapSearchService.PoiSearchListener listener);

    void doSuggestionAddress(String keyword, String location, MapSearchService.PoiSearchListener listener);

    String getDistance(PoiInfo poi, double currentLatitude, double currentLongitude);

    MapView makeOne(Context context, MapOptions mapOptions);

    void onMapStatusChange(double lat, double lon);

    void setLocationPointer(String locationPointer);

    String getLocationPointer();

    Pair<Integer, Integer> getCurrentLocation();

    Pair<Integer, Integer> getScreenLocation();

    void saveStyleBg(String url);

    void setCurrentLocation(int x, int y);

    void setScreenLocation(int x, int y, AnimateCallback animateCallback);
}
