/*
 * Bridges the shared map view's listener callbacks to a single MapClickListener. Each handler
 * checks its input, turns the clicked object's geo coordinates into a Point (first coordinate as
 * x, second as y) and forwards selected MapObj fields. The constructor pulls the POI overlay,
 * controller and view from the MapViewFactory singleton, so the map view must exist before an
 * adapter is built. Until setClickListener is given a listener, every event is checked and then
 * dropped. Compass and location-point clicks are swallowed without being forwarded.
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

class MapEventAdapter extends BaseMapViewListener {
    private MapClickListener clickListener;
    /**
     * Held only so clearFocus can reset focus on it; clearFocus guards against it being null.
     */
    private PoiDynamicMapOverlay poiOverlay;

    public MapEventAdapter() {
        poiOverlay = (PoiDynamicMapOverlay) MapViewFactory.getInstance().getMapView().getOverlay(PoiDynamicMapOverlay.class);
        // Fills the controller and view fields inherited from BaseMapViewListener; onLongPress
        // reads both and returns early when the controller is null.
        mMapController = MapViewFactory.getInstance().getMapView().getController();
        mMapView = MapViewFactory.getInstance().getMapView();
    }

    @Override
    protected void onFavouritePoiClick(MapObj mapObj) {
        if (mapObj == null) {
            return;
        }
        // The favourite is looked up by the object's display text, not by a uid; text with no
        // matching favourite ends the handler with no callback.
        FavSyncPoi pi = FavoritePois.getPoiInstance().getFavPoiInfo(mapObj.strText);

        if (pi == null) {
            return;
        }
        // When the object carries no geo point, the Point is still forwarded as constructed rather
        // than the click being skipped.
        Point pt = new Point();
        if (mapObj.geoPt != null) {
            pt.setTo(mapObj.geoPt.getDoubleX(), mapObj.geoPt.getDoubleY());
        }

        if (clickListener != null) {
            clickListener.onMapFavouritePoiClick(pi.poiId, pi.poiName, pt);
        }
    }

    @Override
    protected void onCompassClick(MapObj mapObj) {
    }

    @Override
    protected void onLocationPointClick(MapObj mapObj) {
    }

    @Override
    protected void onPoiMarkerClick(MapObj mapObj) {
        if (mapObj == null) {
            return;
        }

        Point pt = new Point();
        if (mapObj.geoPt != null) {
            pt.setTo(mapObj.geoPt.getDoubleX(), mapObj.geoPt.getDoubleY());
        }

        if (clickListener != null) {
            clickListener.onMapPoiMarkerClick(mapObj.strUid, mapObj.strText, pt);
        }
    }

    @Override
    public void onClickedPoiObj(List<MapObj> objs) {
        if (objs == null || objs.isEmpty()) {
            return;
        }
        // Only the first hit is reported; any further overlapping objects in the list are ignored.
        MapObj mapObj = objs.get(0);
        if (mapObj == null) {
            return;
        }
        Point pt = new Point();
        if (mapObj.geoPt != null) {
            pt.setTo(mapObj.geoPt.getDoubleX(), mapObj.geoPt.getDoubleY());

        }
        if (clickListener != null) {
            clickListener.onMapClickedPoiObj(mapObj.dynamicSrc, mapObj.style_id, mapObj.nType, mapObj.nIndex, mapObj.strUid, mapObj.strText, pt);
        }
    }

    @Override
    public void onClickedRouteObj(List<MapObj> objs) {
        if (objs == null || objs.isEmpty()) {
            return;
        }
        // Same first-element rule as for POI objects; only the route type and id reach the
        // listener.
        MapObj mapObj = objs.get(0);
        if (mapObj == null) {
            return;
        }
        if (clickListener != null) {
            clickListener.onMapClickedRouteObj(mapObj.routeType, mapObj.routeId);
        }
    }

    @Override
    public void onMapAnimationFinish() {
        super.onMapAnimationFinish();
        if (clickListener != null) {
            clickListener.onMapAnimationFinish();
        }
    }

    @Override
    public void onClickedItem(int index, GeoPoint geoPoint, int id) {
        super.onClickedItem(index, geoPoint, id);
        // Focus on the POI overlay is reset before the listener hears of the click, so focus the
        // listener sets in its callback is not undone here.
        clearFocus();
        Point pt = new Point();
        if (geoPoint != null) {
            // Longitude goes to x and latitude to y, the same order used for MapObj geo points
            // elsewhere in this class.
            pt.setTo(geoPoint.getLongitude(), geoPoint.getLatitude());
        }

        if (clickListener != null) {
            clickListener.onMapClickedItem(index, pt, id);
        }
    }

    @Override
    public void onClickedBackground(int x, int y) {
        if (clickListener != null) {
            clickListener.onMapClickedBackground(x, y);
        }
    }

    @Override
    public void onLongPress(MotionEvent event) {

        if (mMapController == null) {
            return;
        }
        // 判断是否在弹泡上
        boolean nResult = mMapController.isPressedOnPopup((int) event.getX(), (int) event.getY());
        // A long press that lands on a popup belongs to the popup and never reaches the listener.
        if (nResult) {
            return;
        }
        //添加地图長按回調
        if (event.getPointerCount() <= 1 && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a single-pointer press in its DOWN phase qualifies; multi-touch presses and
            // other action phases are ignored.
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The screen pixel is projected to geo coordinates, and a failed projection ends the
            // handler without a callback.
            GeoPoint geoPoint = mMapView.getProjection().fromPixels(x, y);
            if (geoPoint == null) {
                return;
            }
            Point pt = new Point();
            pt.setTo(geoPoint.getLongitude(), geoPoint.getLatitude());
            if (clickListener != null) {
                clickListener.onMapReGeoPoiClick(pt);
            }
        }
    }

    @Override
    public void onClickedRouteLabelObj(List<MapObj> objs) {
        if (objs == null || objs.isEmpty()) {
            return;
        }
        // As with route objects, only the first label in the list is forwarded.
        MapObj attrObj = objs.get(0);
        if (attrObj == null) {
            return;
        }
        if (clickListener != null) {
            clickListener.onMapClickedRouteLabelObj(attrObj.routeType, attrObj.routeId);
        }
    }

    @Override
    public void onClickedOPPoiEventMapObj(MapObj mapObj) {
        if (mapObj == null) {
            return;
        }
        Point pt = new Point();
        if (mapObj.geoPt != null) {
            pt.setTo(mapObj.geoPt.getDoubleX(), mapObj.geoPt.getDoubleY());
        }

        if (clickListener != null) {
            clickListener.onMapClickedOPPoiEventMapObj(mapObj.strUid, pt);
        }
    }

    @Override
    public void onClickedTrafficUgcEventMapObj(MapObj mapObj, boolean isDenseArea) {
        if (mapObj == null) {
            return;
        }

        if (clickListener != null) {
            // Only the uid and the dense-area flag are passed on; the object's position is not.
            clickListener.onMapClickedTrafficUgcEventMapObj(mapObj.strUid, isDenseArea);
        }
    }

    public void setClickListener(MapClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Called by onClickedItem and also open to outside callers; it sends index 0 with true to the
     * POI overlay's setFocus.
     */
    public void clearFocus() {
        if (poiOverlay != null) {
            poiOverlay.setFocus(0, true);
        }
    }

}
