package com.baidu.navi.controller;

import com.baidu.baidunavis.control.NaviRouteController;
import com.baidu.navi.route.SearchCallback;
import com.baidu.navisdk.model.datastruct.SearchPoi;

import java.util.List;

/**
 * Route planning to places the screens and the voice assistant picked (search places): from a start (none: the
 * car's position) through vias to a destination, with the planner's current preference. The callback hears how it
 * ended. The trailing flags of the voice assistant's calls change nothing here: no caller tells what they are for.
 */
public class PoiController {
    private static final PoiController INSTANCE = new PoiController();

    private com.baidu.nplatform.comapi.map.ItemizedOverlayUtil.OnTapListener mTapListener;
    /** Taps on the POI layer (map layer event 265) go to the tap listener by the tapped item's index. */
    private final com.baidu.navisdk.comapi.mapcontrol.BNMapObserver mLayerObserver = (subject, type, event, arg) -> {
        com.baidu.nplatform.comapi.map.ItemizedOverlayUtil.OnTapListener listener = mTapListener;
        if (type == 1 && event == 265 && arg instanceof com.baidu.nplatform.comapi.MapItem && listener != null) {
            listener.onTap(((com.baidu.nplatform.comapi.MapItem) arg).mItemID);
        }
    };

    public static PoiController getInstance() {
        return INSTANCE;
    }

    public boolean startCalcRoute(SearchPoi end) {
        return startCalcRoute(null, end);
    }

    /** Without a callback, a planned route opens its details (52), as PoiRouteController does. */
    public boolean startCalcRoute(SearchPoi start, SearchPoi end) {
        boolean planned = NaviRouteController.getInstance().calcRoute(start, null, end, 0, null);
        if (planned) {
            com.baidu.baidunavis.NavController.getInstance().showFragment(52, null);
        }
        return planned;
    }

    public boolean startCalcRoute(SearchPoi end, SearchCallback callback, boolean flag1, boolean flag2,
            boolean flag3) {
        return NaviRouteController.getInstance().calcRoute(null, null, end, 0, callback);
    }

    public boolean startCalcRoute(SearchPoi start, SearchPoi end, SearchCallback callback, boolean flag1,
            boolean flag2) {
        return NaviRouteController.getInstance().calcRoute(start, null, end, 0, callback);
    }

    public boolean startCalcRoute(SearchPoi start, List<SearchPoi> vias, SearchPoi end, boolean flag1,
            SearchCallback callback, boolean flag2) {
        return NaviRouteController.getInstance().calcRoute(start, vias, end, 0, callback);
    }

    /** Forgets the place last found at a point (reverse geocoding). */
    public void clearPoiCache() {
        ((com.baidu.navisdk.model.modelfactory.PoiSearchModel) com.baidu.navisdk.model.modelfactory.NaviDataEngine
                .getInstance().getModel("PoiSearchModel")).setAntiGeoPoi(null);
    }

    /** How a point can be looked up: -1 no valid point, 1 online (network up), 0 offline data. */
    public int getAntiPoiNetMode(com.baidu.nplatform.comapi.basestruct.GeoPoint point) {
        if (point == null || !point.isValid()) {
            return -1;
        }
        android.content.Context ctx = com.baidu.navisdk.framework.BNContextManager.getInstance().getApplicationContext();
        return com.baidu.navisdk.util.common.NetworkUtils.isNetworkAvailable(ctx) ? 1 : 0;
    }

    /**
     * Looks up the place at the POI's point (net mode as getAntiPoiNetMode tells); the handler hears 1003, arg1 0 when
     * found (the place is then the PoiSearchModel's anti-geo POI).
     */
    public void antiGeo(SearchPoi poi, int netMode, android.os.Handler handler) {
        com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher.asynGetPoiByPoint(poi.mGuidePoint, netMode, 10000,
                handler);
    }

    /**
     * Moves the main map's centre by the given offset from the screen centre (the home page's map card is not in the
     * middle of the screen), so the car shows in the card's window.
     */
    public void updateMapStatus(int xOffset, int yOffset) {
        com.baidu.platform.comapi.map.MapGLSurfaceView mapView =
                com.baidu.mapframework.common.mapview.MapViewFactory.getInstance().getMapView();
        com.baidu.platform.comapi.map.MapStatus status = mapView == null ? null : mapView.getMapStatus();
        if (status != null) {
            status.xOffset = xOffset;
            status.yOffset = yOffset;
            mapView.setMapStatus(status);
        }
    }

    /** Sets how the main map follows the car's position (e.g. FOLLOWING keeps the car centred). */
    public void changeLocationMode(com.baidu.mapframework.common.mapview.MapViewConfig.PositionStatus status) {
        com.baidu.mapframework.common.mapview.MapViewConfig.getInstance().setPositionStatus(status);
    }

    /** Who hears taps on the POI layer (null: nobody). */
    public void setTapListener(com.baidu.nplatform.comapi.map.ItemizedOverlayUtil.OnTapListener listener) {
        mTapListener = listener;
        com.baidu.navisdk.comapi.mapcontrol.BNMapController map =
                com.baidu.navisdk.comapi.mapcontrol.BNMapController.getInstance();
        map.deleteObserver(mLayerObserver);
        if (listener != null) {
            map.addObserver(mLayerObserver);
        }
    }

    /** Shows the places on the map's POI layer (an item's index is its place in the list); the current one leads. */
    public void updatePoiBkgLayer(java.util.ArrayList<SearchPoi> pois, SearchPoi current) {
        com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearchProxy.updatePoiBkgLayer(pois, -1, 0, true, null,
                false);
        if (pois != null && current != null) {
            com.baidu.navisdk.module.nearbysearch.poisearch.model.BNNearbySearchModel.getInstance()
                    .setLastBkgItemId(pois.indexOf(current));
        }
    }

    /** Centres the map on the place at the level, shifted by the offsets (pixels) from the screen centre. */
    public void animationTo(SearchPoi poi, int yOffset, int xOffset, int level) {
        com.baidu.nplatform.comapi.basestruct.GeoPoint point = poi == null ? null : poi.mViewPoint;
        if (point == null || !point.isValid()) {
            return;
        }
        android.os.Bundle mc = com.baidu.navisdk.util.common.CoordinateTransformUtil.LLE62MC(point.getLongitudeE6(),
                point.getLatitudeE6());
        com.baidu.navisdk.comapi.mapcontrol.BNMapController map =
                com.baidu.navisdk.comapi.mapcontrol.BNMapController.getInstance();
        com.baidu.nplatform.comapi.basestruct.MapStatus status = map.getMapStatus();
        status._CenterPtX = mc.getInt("MCx");
        status._CenterPtY = mc.getInt("MCy");
        status._Xoffset = xOffset;
        status._Yoffset = yOffset;
        status._Level = level;
        map.setMapStatus(status, com.baidu.nplatform.comapi.map.MapController.AnimationType.eAnimationNone);
    }
}
