package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * What the map view tells about taps on it: the objects under the tap by kind (POIs, routes, route labels,
 * layer events), an item of a layer (its bound and index), the background (pixel point), and the end of an
 * animation.
 */
public interface MapViewListener {
    void onClickedPoiObj(List<MapObj> mapObjs);

    void onClickedRouteObj(List<MapObj> mapObjs);

    void onClickedRouteLabelObj(List<MapObj> mapObjs);

    void onClickedUniversalLayerPoiEventMapObj(List<MapObj> mapObjs);

    void onClickedOPPoiEventMapObj(MapObj mapObj);

    void onClickedTrafficUgcEventMapObj(MapObj mapObj, boolean hasThumb);

    void onClickedItem(int bound, GeoPoint point, int index);

    void onClickedBackground(int x, int y);

    void onMapAnimationFinish();
}
