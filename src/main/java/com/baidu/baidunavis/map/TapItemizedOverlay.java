/*
 * Wraps the platform ItemizedOverlay so it can be attached to or detached from the shared map
 * view, and so taps are offered to an optional OnTapListener first. Each of the three onTap
 * overrides converts any GeoPoint into a Point (longitude as x, latitude as y). It then asks the
 * listener and falls back to the base behaviour when the listener is missing or returns false. The
 * overrides are final, so subclasses can change tap handling only through the listener.
 */
package com.baidu.baidunavis.map;

import android.graphics.drawable.Drawable;

import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.nplatform.comapi.basestruct.Point;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.ItemizedOverlay;
import com.baidu.platform.comapi.map.MapGLSurfaceView;

public class TapItemizedOverlay extends ItemizedOverlay {
    private OnTapListener tapListener;
    /**
     * Captured once at construction from the factory; show, hide and isShowing all act on this
     * same instance.
     */
    private MapGLSurfaceView mapView = MapViewFactory.getInstance().getMapView();


    public TapItemizedOverlay() {
        super(null, MapViewFactory.getInstance().getMapView());
    }

    public TapItemizedOverlay(Drawable marker) {
        super(marker, MapViewFactory.getInstance().getMapView());
    }

    public OnTapListener getTapListener() {
        return tapListener;
    }

    public void setTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void show() {

        // Removing first keeps the overlay from being added twice, so repeated show calls leave a
        // single copy on the map.
        if (mapView.getOverlays().contains(this)) {
            hide();
        }
        mapView.addOverlay(this);
    }

    public void hide() {
        if (mapView.getOverlays().contains(this)) {
            mapView.removeOverlay(this);
        }
    }

    public boolean isShowing() {
        // Being attached is not enough; an overlay whose item list is null counts as not showing.
        return mapView.getOverlays().contains(this) && getAllItem() != null;
    }

    @Override
    public final boolean onTap(int index) {
        if (tapListener != null) {
            boolean result = tapListener.onTap(index);
            if (result)
                return true;
        }
        return super.onTap(index);
    }

    @Override
    public final boolean onTap(GeoPoint geoPoint, MapGLSurfaceView view) {
        // A null geo point still yields a Point as constructed, so the listener is always
        // consulted.
        Point pt = new Point();
        if (geoPoint != null) {
            pt.setTo(geoPoint.getLongitude(), geoPoint.getLatitude());
        }

        if (tapListener != null) {
            boolean result = tapListener.onTap(pt);
            if (result)
                return true;
        }
        return super.onTap(geoPoint, view);
    }

    @Override
    public final boolean onTap(int x, int y, GeoPoint geoPoint) {
        Point pt = new Point();
        if (geoPoint != null) {
            pt.setTo(geoPoint.getLongitude(), geoPoint.getLatitude());
        }
        if (tapListener != null) {
            boolean result = tapListener.onTap(x, y, pt);
            if (result) {
                return true;
            }
        }
        return super.onTap(x, y, geoPoint);
    }

    @Override
    public String toString() {
        // Debug text listing the base overlay's layer, items and focus state plus the tap
        // listener.
        return "BMItemizedOverlay{" +
                "mLayerID=" + mLayerID +
                ", mType=" + mType +
                ", mItems=" + mItems +
                ", mMarker=" + mMarker +
                ", focusItem=" + focusItem +
                ", focusMarker=" + focusMarker +
                ", mOnTapListener" + tapListener +
                '}';
    }
}
