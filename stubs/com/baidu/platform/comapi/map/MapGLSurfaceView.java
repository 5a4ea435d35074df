// Stand-in for the map engine's GL map view: a plain view that keeps the map status (center, level,
// traffic layer) its callers set, and its list of layers (Overlay); it starts with the SDK's own
// layers (location, user places, POI result, POI area, POI children) as the engine's view does.
// The native renderer draws nothing here; a screenshot saves the plain view as a PNG file.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.platform.comapi.basestruct.MapBound;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapGLSurfaceView extends View {
    private final MapController controller = new MapController();
    private boolean traffic;
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private List<OverlayLocationData> defaultLocationLayerData;
    private OnLongPressListener longPressListener;

    public MapGLSurfaceView(Context context) {
        super(context);
        addOverlay(new LocationOverlay(controller.getBaseMap()));
        addOverlay(new MyMapOverlay(controller.getBaseMap()));
        addOverlay(new PoiDynamicMapOverlay(controller.getBaseMap()));
        addOverlay(new PoiBkgOverlay(controller.getBaseMap()));
        addOverlay(new PoiChildItemOverlay(controller.getBaseMap()));
        addOverlay(new PoiOverlay(controller.getBaseMap()));
        addOverlay(new BusLineOverlay(controller.getBaseMap()));
    }

    /** Takes a layer (once); an inner layer made without a base map gets this view's. */
    public boolean addOverlay(Overlay overlay) {
        if (overlay == null || overlays.contains(overlay)) {
            return false;
        }
        if (overlay instanceof InnerOverlay && ((InnerOverlay) overlay).mBaseMap == null) {
            ((InnerOverlay) overlay).mBaseMap = controller.getBaseMap();
        }
        if (!overlay.addedToMapView()) {
            return false;
        }
        overlays.add(overlay);
        return true;
    }

    public boolean removeOverlay(Overlay overlay) {
        if (overlay == null || !overlays.remove(overlay)) {
            return false;
        }
        controller.getBaseMap().RemoveLayer(overlay.mLayerID);
        overlay.removedFromMapView();
        return true;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    /** The first layer of the class (or a subclass of it), or null. */
    public Overlay getOverlay(Class<?> overlayClass) {
        for (Overlay o : overlays) {
            if (overlayClass.isInstance(o)) {
                return o;
            }
        }
        return null;
    }

    /** The first layer of the type number, or null. */
    public Overlay getOverlay(int type) {
        for (Overlay o : overlays) {
            if (o.getType() == type) {
                return o;
            }
        }
        return null;
    }

    /** Redraws a layer of this view. */
    public void refresh(Overlay overlay) {
        if (overlay != null && overlays.contains(overlay)) {
            controller.getBaseMap().UpdateLayers(overlay.mLayerID);
        }
    }

    /** The images the location layer draws the position with. */
    public void setDefaultLocationLayerData(List<OverlayLocationData> data) {
        defaultLocationLayerData = data;
    }

    public MapController getController() {
        return controller;
    }

    public MapStatus getMapStatus() {
        return controller.getMapStatus();
    }

    public void setMapStatus(MapStatus status) {
        controller.setMapStatus(status);
    }

    /** Moves the map to the status over durationMs (the stand-in draws nothing: it is there at once). */
    public void animateTo(MapStatus status, int durationMs) {
        controller.setMapStatusWithAnimation(status, durationMs);
    }

    /** As above; animType picks the renderer's animation curve (the stand-in has none). */
    public void animateTo(MapStatus status, int animType, int durationMs) {
        animateTo(status, durationMs);
    }

    public float getCurrentZoomLevel() {
        return getZoomLevel();
    }

    public float getZoomToBoundF(MapBound bound) {
        return getZoomToBound(bound, getWidth(), getHeight());
    }

    public OnLongPressListener getOnLongPressListener() {
        return longPressListener;
    }

    public void setOnLongPressListener(OnLongPressListener listener) {
        longPressListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        MapStatus s = controller.getMapStatus();
        s.winRound.left = 0;
        s.winRound.top = 0;
        s.winRound.right = w;
        s.winRound.bottom = h;
        controller.setMapStatus(s);
    }

    /** Pixels and map units at the current status: the map's center sits in the window's middle, y grows north. */
    public Projection getProjection() {
        return new Projection() {
            @Override
            public com.baidu.platform.comapi.basestruct.Point world2Screen(float x, float y, float z) {
                MapStatus s = controller.getMapStatus();
                double upp = controller.getAdapterZoomUnitsEx();
                return new com.baidu.platform.comapi.basestruct.Point(
                        (s.winRound.right - s.winRound.left) / 2.0 + (x - s.centerPtX) / upp,
                        (s.winRound.bottom - s.winRound.top) / 2.0 - (y - s.centerPtY) / upp);
            }

            @Override
            public com.baidu.platform.comapi.basestruct.GeoPoint fromPixels(int x, int y) {
                MapStatus s = controller.getMapStatus();
                double upp = controller.getAdapterZoomUnitsEx();
                com.baidu.platform.comapi.basestruct.GeoPoint p = new com.baidu.platform.comapi.basestruct.GeoPoint();
                p.setTo(s.centerPtX + (x - (s.winRound.right - s.winRound.left) / 2.0) * upp,
                        s.centerPtY - (y - (s.winRound.bottom - s.winRound.top) / 2.0) * upp);
                return p;
            }
        };
    }

    public float getZoomLevel() {
        return controller.getMapStatus().level;
    }

    public void setZoomLevel(float level) {
        MapStatus s = controller.getMapStatus();
        s.level = level;
        controller.setMapStatus(s);
    }

    /** The largest level (3..21) at which the bound fits width x height pixels (1 unit/pixel at 18). */
    public float getZoomToBound(MapBound bound, int width, int height) {
        if (bound == null || width <= 0 || height <= 0) {
            return getZoomLevel();
        }
        double w = Math.abs(bound.rightTopPt.getDoubleX() - bound.leftBottomPt.getDoubleX());
        double h = Math.abs(bound.rightTopPt.getDoubleY() - bound.leftBottomPt.getDoubleY());
        double need = Math.max(w / width, h / height);
        if (need <= 0) {
            return 21f;
        }
        return (float) Math.max(3, Math.min(21, Math.floor(18 - Math.log(need) / Math.log(2))));
    }

    /** The level at which the bound fits this view. */
    public float getZoomToBound(MapBound bound) {
        return getZoomToBound(bound, getWidth(), getHeight());
    }

    /** Writes what the view shows as a PNG file and tells the controller's capture listener. */
    public void saveScreenToLocal(String path) {
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                    Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            saved = false;
        }
        if (controller.getCaptureMapListener() != null) {
            controller.getCaptureMapListener().onGetCaptureMap(saved);
        }
    }

    /** The level at which the bound fits the screen rectangle (in pixels) given as the second bound. */
    public float GetFZoomToBoundF(MapBound bound, MapBound screen) {
        if (screen == null) {
            return getZoomLevel();
        }
        int w = Math.abs(screen.rightTopPt.getIntX() - screen.leftBottomPt.getIntX());
        int h = Math.abs(screen.leftBottomPt.getIntY() - screen.rightTopPt.getIntY());
        return getZoomToBound(bound, w, h);
    }

    public boolean isTraffic() {
        return traffic;
    }

    /** The engine's satellite and street-road layers are never shown here. */
    public boolean isSatellite() {
        return false;
    }

    public boolean isStreetRoad() {
        return false;
    }

    public void setTraffic(boolean on) {
        traffic = on;
    }

    public void forceSetTraffic(boolean on) {
        traffic = on;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onForeground() {
    }

    public void onBackground() {
    }
}
