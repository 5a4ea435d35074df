package com.baidu.mapframework.common.mapview;

import android.content.Context;
import android.view.ViewGroup;

import com.baidu.platform.comapi.map.MapController;
import com.baidu.platform.comapi.map.MapGLSurfaceView;
import com.baidu.mapframework.common.beans.map.MapViewEvent;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.SysOSAPIv2;

/**
 * Holds the app's one main map view (made on first use from the platform context) and the map
 * view of the second screen, when one is made.
 */
public final class MapViewFactory {
    private static final MapViewFactory INSTANCE = new MapViewFactory();

    private MapGLSurfaceView mapView;
    private MapGLSurfaceView duplicateMapView;

    private MapViewFactory() {
    }

    public static MapViewFactory getInstance() {
        return INSTANCE;
    }

    /** Makes the main map view now if a context is known. */
    public synchronized void preCreateMapViewInstance() {
        if (mapView == null) {
            Context ctx = SysOSAPIv2.getInstance().getCachedContext();
            if (ctx != null) {
                mapView = new MapGLSurfaceView(ctx);
            }
        }
    }

    public synchronized MapGLSurfaceView getMapView() {
        preCreateMapViewInstance();
        return mapView;
    }

    /** The main map view if it was made already, else null. */
    public synchronized MapGLSurfaceView getCachedMapView() {
        return mapView;
    }

    /** Waits until the main map view is made (it is made at once when a context is known). */
    public MapGLSurfaceView waitforMapViewInit() {
        return getMapView();
    }

    /** The controller of the main map view, or null until that view is made. */
    public synchronized MapController getMainMapController() {
        return mapView == null ? null : mapView.getController();
    }

    public synchronized MapGLSurfaceView getDuplicateMapView() {
        if (duplicateMapView == null) {
            Context ctx = SysOSAPIv2.getInstance().getCachedContext();
            if (ctx != null) {
                duplicateMapView = new MapGLSurfaceView(ctx);
            }
        }
        return duplicateMapView;
    }

    public synchronized boolean isHaveDuplicateMapView() {
        return duplicateMapView != null;
    }

    /**
     * Moves the main map view into (type 0) or out of (type 1) a map container: the view leaves the
     * parent it has, and the container does the rest when it hears the (sticky) MapViewEvent.
     */
    public void relayoutMapView(ViewGroup container, int type) {
        MapGLSurfaceView view = getMapView();
        if (view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (type == 0 && parent != null) {
            parent.removeView(view);
        }
        BMEventBus.getInstance().postSticky(new MapViewEvent(type));
    }
}
