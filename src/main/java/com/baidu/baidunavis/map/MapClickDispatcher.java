/*
 * Turns map framework callbacks into calls on one MapClickListener. Each click handler reads the
 * clicked MapObj (or the GeoPoint, pixel pair or MotionEvent), copies its coordinates into an
 * nplatform Point and passes selected fields on. The constructor pulls the shared map view, its
 * controller and the dynamic POI overlay from MapViewFactory, so an instance must be created once
 * the map view exists. MapViewManager.setMapClickListener creates one and installs it as the
 * map-view, engine-message and long-press listener. Until setListener is called, every event is
 * dropped after any base-class work has run.
 */
package com.baidu.baidunavis.map;

import android.view.MotionEvent;

import com.baidu.mapframework.common.mapview.BaseMapViewListener;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.favorite.FavoritePois;
import com.baidu.nplatform.comapi.basestruct.Point;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.favorite.FavSyncPoi;
import com.baidu.platform.comapi.map.MapObj;
import com.baidu.platform.comapi.map.PoiDynamicMapOverlay;

import java.util.List;

class MapClickDispatcher extends BaseMapViewListener {
    /**
     * Target of every forwarded event; each handler checks it for null, so a null value silently
     * discards clicks.
     */
    private MapClickListener listener;
    private PoiDynamicMapOverlay poiOverlay;

    public MapClickDispatcher() {
        // Looked up once here; focusPoiOverlay null-checks it, so a map view without this overlay
        // simply skips refocusing.
        this.poiOverlay = (PoiDynamicMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
        // mMapController and mMapView are fields inherited from BaseMapViewListener; onLongPress
        // needs both, one for the popup test and one for the pixel-to-geo projection.
        this.mMapController = MapViewFactory.getInstance().getMapView().getController();
        this.mMapView = MapViewFactory.getInstance().getMapView();
    }

    @Override
    protected void onPoiMarkerClick(MapObj obj) {
        if (obj != null) {
            // When geoPt is null the Point keeps its default coordinates, so the listener still
            // receives a non-null Point.
            Point point = new Point();
            if (obj.geoPt != null) {
                point.setTo(obj.geoPt.getDoubleX(), obj.geoPt.getDoubleY());
            }

            if (this.listener != null) {
                this.listener.onMapPoiMarkerClick(obj.strUid, obj.strText, point);
            }

        }
    }

    @Override
    public void onClickedPoiObj(List<MapObj> mapObjList) {
        if (mapObjList != null && !mapObjList.isEmpty()) {
            // Only the first object is reported and the rest of the list is ignored; a null or
            // empty list produces no callback.
            MapObj mapObj = mapObjList.get(0);
            if (mapObj != null) {
                Point point = new Point();
                if (mapObj.geoPt != null) {
                    point.setTo(mapObj.geoPt.getDoubleX(), mapObj.geoPt.getDoubleY());
                }

                if (this.listener != null) {
                    this.listener.onMapClickedPoiObj(mapObj.dynamicSrc, mapObj.style_id, mapObj.nType, mapObj.nIndex, mapObj.strUid, mapObj.strText, point);
                }

            }
        }
    }

    @Override
    protected void onFavouritePoiClick(MapObj obj) {
        if (obj != null) {
            // The favourite is found by the map object's text, not its uid. If none matches,
            // nothing is forwarded; otherwise the listener receives the stored favourite's id and
            // name rather than the map object's.
            FavSyncPoi poi = FavoritePois.getPoiInstance().getFavPoiInfo(obj.strText);
            if (poi != null) {
                Point point = new Point();
                if (obj.geoPt != null) {
                    point.setTo(obj.geoPt.getDoubleX(), obj.geoPt.getDoubleY());
                }

                if (this.listener != null) {
                    this.listener.onMapFavouritePoiClick(poi.poiId, poi.poiName, point);
                }

            }
        }
    }

    @Override
    public void onClickedRouteObj(List<MapObj> mapObjes) {
        if (mapObjes != null && !mapObjes.isEmpty()) {
            MapObj obj = mapObjes.get(0);
            if (obj != null) {
                if (this.listener != null) {
                    this.listener.onMapClickedRouteObj(obj.routeType, obj.routeId);
                }

            }
        }
    }

    @Override
    public void onClickedRouteLabelObj(List<MapObj> mapObjes) {
        if (mapObjes != null && !mapObjes.isEmpty()) {
            MapObj obj = mapObjes.get(0);
            if (obj != null) {
                if (this.listener != null) {
                    this.listener.onMapClickedRouteLabelObj(obj.routeType, obj.routeId);
                }

            }
        }
    }

    /**
     * Universal-layer POI clicks are not forwarded.
     */
    @Override
    public void onClickedUniversalLayerPoiEventMapObj(List<MapObj> list) {
    }

    @Override
    public void onMapAnimationFinish() {
        super.onMapAnimationFinish();
        if (this.listener != null) {
            this.listener.onMapAnimationFinish();
        }
    }

    @Override
    public void onClickedItem(int bound, GeoPoint point, int nIndex) {
        // The base handler runs first, then the POI overlay focus is reset to index 0 before the
        // listener hears of the click.
        super.onClickedItem(bound, point, nIndex);
        this.focusPoiOverlay();
        Point pt = new Point();
        if (point != null) {
            // Longitude becomes x and latitude becomes y, the same order onLongPress uses.
            pt.setTo(point.getLongitude(), point.getLatitude());
        }

        if (this.listener != null) {
            this.listener.onMapClickedItem(bound, pt, nIndex);
        }

    }

    @Override
    public void onClickedBackground(int x, int y) {
        // Unlike the other callbacks, this one passes raw screen pixels rather than a geo
        // position.
        if (this.listener != null) {
            this.listener.onMapClickedBackground(x, y);
        }

    }

    @Override
    public void onLongPress(MotionEvent event) {
        // Only a single-pointer ACTION_DOWN that is not on a popup counts.
        // Pixel coordinates are truncated to int.
        if (this.mMapController != null && !this.mMapController.isPressedOnPopup((int) event.getX(), (int) event.getY()) && event.getPointerCount() <= 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The truncated pixel is projected to a geo point; a press that cannot be projected is
            // ignored.
            GeoPoint ptGeo = this.mMapView.getProjection().fromPixels(x, y);
            if (ptGeo == null) {
                return;
            }

            Point point = new Point();
            point.setTo(ptGeo.getLongitude(), ptGeo.getLatitude());
            if (this.listener != null) {
                this.listener.onMapReGeoPoiClick(point);
            }

        }
    }

    @Override
    protected void onCompassClick(MapObj mapObj) {
    }

    @Override
    protected void onLocationPointClick(MapObj mapObj) {
    }

    @Override
    public void onClickedOPPoiEventMapObj(MapObj obj) {
        if (obj != null) {
            Point point = new Point();
            if (obj.geoPt != null) {
                point.setTo(obj.geoPt.getDoubleX(), obj.geoPt.getDoubleY());
            }

            if (this.listener != null) {
                this.listener.onMapClickedOPPoiEventMapObj(obj.strUid, point);
            }

        }
    }

    @Override
    public void onClickedTrafficUgcEventMapObj(MapObj obj, boolean isHasThumb) {
        if (obj != null) {
            if (this.listener != null) {
                // No position is sent; isHasThumb reaches the listener as its hasCover argument.
                this.listener.onMapClickedTrafficUgcEventMapObj(obj.strUid, isHasThumb);
            }

        }
    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setListener(MapClickListener listener) {
        this.listener = listener;
    }

    /**
     * Also called by onClickedItem on every item click.
     */
    public void focusPoiOverlay() {
        if (this.poiOverlay != null) {
            this.poiOverlay.setFocus(0, true);
        }

    }
}
