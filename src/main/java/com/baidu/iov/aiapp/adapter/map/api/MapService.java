package com.baidu.iov.aiapp.adapter.map.api;

import com.baidu.iov.aiapp.adapter.map.AnimateCallback;
import com.baidu.iov.aiapp.adapter.map.listener.MapSearchService;

/**
 * The host's map (ServiceProvider.provideMapService): nearby search, the location pointer icon, the map
 * style background and the map's own location on screen.
 */
public interface MapService {

    void getNearby(String key, double latitude, double longitude, int radius, int pageIndex,
            MapSearchService.PoiSearchListener listener);

    void setLocationPointer(String locationPointer);

    void saveStyleBg(String url);

    void setCurrentLocation(int x, int y);

    void setScreenLocation(int x, int y, AnimateCallback animateCallback);
}
