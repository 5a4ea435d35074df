package com.baidu.mapframework.common.mapview;

import android.view.MotionEvent;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.EngineMsgListener;
import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.MapObj;
import com.baidu.platform.comapi.map.MapViewListener;
import com.baidu.platform.comapi.map.OnLongPressListener;

import java.util.List;

/**
 * A base for a screen's map listener: it takes the map view's taps, long presses and engine messages and does
 * nothing with them, so a screen overrides only what it handles. The per-kind hooks (a POI marker, a favourite,
 * the compass, the position) are the screen's to fill; the map view and controller are the screen's to set.
 */
public class BaseMapViewListener implements MapViewListener, EngineMsgListener, OnLongPressListener {
    protected MapController mMapController;
    protected MapGLSurfaceView mMapView;

    @Override
    public void onClickedPoiObj(List<MapObj> mapObjs) {
    }

    @Override
    public void onClickedRouteObj(List<MapObj> mapObjs) {
    }

    @Override
    public void onClickedRouteLabelObj(List<MapObj> mapObjs) {
    }

    @Override
    public void onClickedUniversalLayerPoiEventMapObj(List<MapObj> mapObjs) {
    }

    @Override
    public void onClickedOPPoiEventMapObj(MapObj mapObj) {
    }

    @Override
    public void onClickedTrafficUgcEventMapObj(MapObj mapObj, boolean hasThumb) {
    }

    @Override
    public void onClickedItem(int bound, GeoPoint point, int index) {
    }

    @Override
    public void onClickedBackground(int x, int y) {
    }

    @Override
    public void onMapAnimationFinish() {
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    protected void onPoiMarkerClick(MapObj mapObj) {
    }

    protected void onFavouritePoiClick(MapObj mapObj) {
    }

    protected void onCompassClick(MapObj mapObj) {
    }

    protected void onLocationPointClick(MapObj mapObj) {
    }
}
