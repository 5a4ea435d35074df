/*
 * Implements MapService for mini-app maps. Address suggestions are delegated to
 * SuggestionSearch.INSTANCE with the caller's listener, distances are computed locally from
 * converted coordinates, and map views are built as SwanMapView. The remaining methods only log,
 * do nothing, or return null.
 */
package com.weltedex.aiapps.miniappimpl.navi;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.iov.aiapp.adapter.map.AnimateCallback;
import com.baidu.iov.aiapp.adapter.map.api.MapService;
import com.baidu.iov.aiapp.adapter.map.api.MapView;
import com.baidu.iov.aiapp.adapter.map.listener.MapSearchService.PoiSearchListener;
import com.baidu.iov.aiapp.adapter.map.model.MapOptions;
import com.baidu.iov.aiapp.adapter.map.model.PoiInfo;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.map.view.SwanMapView;

import java.text.DecimalFormat;

/**
 * 地图相关扩展能力
 */
@Keep
@Service
@Singleton
public class IOVMap implements MapService {
    private static final String TAG = "IOVMap";
    private final int FIRST_REQ_DELAY_TIME = 2000;

    private boolean isFirstRequest = false;

    @Override
    public void doSuggestionAddress(String keyword, PoiSearchListener suggestAddrListener) {
        LogUtil2.debug(TAG, "doSuggestionAddress >>> keyword = " + keyword);
        // The one-argument form passes an empty string as the city. In both forms the results
        // reach the caller only through the listener.
        doSuggestion(keyword, "", suggestAddrListener);
    }

    @Override
    public void doSuggestionAddress(String keyword, String location, PoiSearchListener suggestAddrListener) {
        LogUtil2.debug(TAG, "doSuggestionAddress >>> keyword = " + keyword + ", city >>> " + location);
        doSuggestion(keyword, location, suggestAddrListener);
    }

    /**
     * Returns true in every case, and neither caller reads the value. Results are delivered to
     * suggestAddrListener, not returned.
     */
    private boolean doSuggestion(String query, String city, PoiSearchListener suggestAddrListener) {
        LogUtil2.debug(TAG, "doSuggestion");
        SuggestionSearch.INSTANCE
                .requestSuggestion(query, city, suggestAddrListener);
        return true;
    }

    @Override
    public String getDistance(PoiInfo poi, double currentLatitude, double currentLongitude) {
        LogUtil2.debug(TAG, "getDistance >>> poi = " + poi.poiName);
        // Both points are converted from gcj02 longitude/latitude to bd09 Mercator before
        // measuring. The converter takes longitude first, so the arguments are swapped relative to
        // this method's latitude-first parameters.
        Point poiPoint = CoordinateUtil.gcj02Tobd09mc(poi.longitude, poi.latitude);
        Point locationPoint = CoordinateUtil.gcj02Tobd09mc(currentLongitude, currentLatitude);
        // A failed conversion of the current location yields the fixed string "-2.0" instead of a
        // measured value, so callers cannot tell it from a number without checking.
        if (null == locationPoint) {
            return "-2.0";
        }
        double distance = CoordinateUtil.getDistanceByMc(
                locationPoint.getDoubleX(), locationPoint.getDoubleY(),
                poiPoint.getDoubleX(), poiPoint.getDoubleY());

        // The result is rounded to two decimals, for example 1234.567 becomes "1234.57".
        // DecimalFormat uses the default locale's symbols, so the separator can be a comma.
        return new DecimalFormat("0.00").format(distance);
    }

    @Override
    public void getNearby(String key, double latitude, double longitude, int pageIndex, int pageSize, PoiSearchListener suggestAddrListener) {

    }

    @Override
    public MapView makeOne(@NonNull Context context, @NonNull MapOptions mapOptions) {
        LogUtil2.debug(TAG, "makeOne");
        // A new view is built on every call and nothing here keeps a reference to it.
        return new SwanMapView(context, mapOptions);
    }

    @Override
    public void onMapStatusChange(double lat, double lon) {

    }

    @Override
    public void setLocationPointer(String locationPointer) {
        LogUtil2.debug(TAG, "setLocationPointer");
    }

    @Override
    public String getLocationPointer() {
        LogUtil2.debug(TAG, "getLocationPointer");
        return null;
    }

    @Override
    public void saveStyleBg(String url) {
    }

    @Override
    public Pair<Integer, Integer> getCurrentLocation() {
        return null;
    }

    @Override
    public void setCurrentLocation(int x, int y) {

    }

    @Override
    public void setScreenLocation(int x, int y, AnimateCallback animateCallback) {

    }

    @Override
    public Pair<Integer, Integer> getScreenLocation() {
        return null;
    }
}
