package com.baidu.baidunavis.map;

import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.navisdk.module.routeresult.logic.longdistance.NavLongDistanceController;
import com.baidu.nplatform.comapi.basestruct.Point;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.platform.comapi.map.OverlayItem;

/**
 * The route page's overlay of tappable map items (the long-distance layer's cities, roads and services), one list on
 * the map view; taps name an item by its index.
 */
public class NavOverlayManager {
    private static final NavOverlayManager INSTANCE = new NavOverlayManager();
    private OverlayItemList mItems;

    public static NavOverlayManager getInstance() {
        return INSTANCE;
    }

    private synchronized OverlayItemList items() {
        if (mItems == null) {
            mItems = new OverlayItemList();
        }
        return mItems;
    }

    /** The item at a tapped index, or null. */
    public NavOverlayItem getItem(int index) {
        OverlayItemList items = items();
        if (index < 0 || index >= items.size()) {
            return null;
        }
        OverlayItem item = items.getItem(index);
        return item instanceof NavOverlayItem ? (NavOverlayItem) item : null;
    }

    /** Closes every item's detail bubble. */
    public void clearFocus() {
        for (Object item : items().getAllItem()) {
            if (item instanceof DetailOverlayItem) {
                ((DetailOverlayItem) item).setDetail(false);
            }
        }
    }

    public boolean isDetailBubbleShowing() {
        return items().hasDetailItem();
    }

    public boolean isLongDistanceLayerShowing() {
        return NavLongDistanceController.getInstance().isLongDistanceLayerShown();
    }

    /** The map point (map units) under a screen pixel, or null without a map view. */
    public Point screenToMapPoint(int x, int y) {
        MapGLSurfaceView mapView = MapViewFactory.getInstance().getMapView();
        GeoPoint p = mapView == null ? null : mapView.getProjection().fromPixels(x, y);
        return p == null ? null : new Point(p.getLongitude(), p.getLatitude());
    }
}
