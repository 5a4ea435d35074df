/*
 * Callback contract that MapClickDispatcher fills from map clicks, long presses and animation
 * ends. Geo positions arrive as nplatform Points. onMapClickedBackground gets screen pixels
 * instead, and onMapReGeoPoiClick gets the long-pressed position already converted from pixels.
 */
package com.baidu.baidunavis.map;

import com.baidu.nplatform.comapi.basestruct.Point;

public interface MapClickListener {
    void onMapAnimationFinish();

    void onMapClickedRouteObj(String routeType, int routeId);

    void onMapClickedRouteLabelObj(String routeType, int routeId);

    void onMapClickedPoiObj(int dynamicSrc, int styleId, int nType, int mapNIndex, String strUid, String strName, Point ptGeo);

    void onMapReGeoPoiClick(Point ptGeo);

    void onMapClickedItem(int nBound, Point ptGeo, int nIndex);

    void onMapClickedBackground(int x, int y);

    void onMapFavouritePoiClick(String strUid, String strText, Point ptGeo);

    void onMapPoiMarkerClick(String strUid, String strText, Point ptGeo);

    void onMapClickedOPPoiEventMapObj(String strUid, Point ptGeo);

    void onMapClickedTrafficUgcEventMapObj(String strUid, boolean hasCover);
}
