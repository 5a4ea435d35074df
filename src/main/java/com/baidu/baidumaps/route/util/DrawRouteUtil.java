/*
 * Shows or hides a map overlay, looked up by its integer id on a given GL map view, through one
 * lazily built shared instance.
 */
package com.baidu.baidumaps.route.util;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.platform.comapi.map.InnerOverlay;
import com.baidu.platform.comapi.map.MapGLSurfaceView;

public class DrawRouteUtil {
    private MapGLSurfaceView mMapView = null;

    private DrawRouteUtil() {
        init();
    }

    private void init() {
        mMapView = MapViewFactory.getInstance().getMapView();
    }


    public static DrawRouteUtil getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the constructor and its
     * map view lookup run once at that point without explicit locking.
     */
    private static class InstanceHolder {
        private static final DrawRouteUtil instance = new DrawRouteUtil();
    }

    /**
     * 设置覆盖物是否显示
     */
    public void setDuplicateOverlayShow(final MapGLSurfaceView mapView, int overlayType, boolean show) {
        LogUtil2.e("DrawRouteUtil", "setDuplicateMapOverlayShow show : " + show);
        InnerOverlay overlay = getOverlay(mapView, overlayType);
        if (overlay != null) {
            overlay.setOverlayShow(show);
            overlay.updateOverlay();
        }
    }

    /**
     * Any exception from the lookup or the cast is swallowed and yields null, including one thrown
     * for a null view. setDuplicateOverlayShow then skips both setOverlayShow and updateOverlay.
     */
    private InnerOverlay getOverlay(final MapGLSurfaceView glSurfaceView, final int overlayId) {
        InnerOverlay overlay = null;
        try {
            overlay = (InnerOverlay) glSurfaceView.getOverlay(overlayId);
        } catch (Exception e) {

        }
        return overlay;
    }

}
