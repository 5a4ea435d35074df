// Stand-in for the map engine's GL map view: a plain view that keeps the map status (center, level,
// traffic layer) its callers set; the native renderer draws nothing here.
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.view.View;

import com.baidu.platform.comapi.basestruct.MapBound;

public class MapGLSurfaceView extends View {
    private final MapController controller = new MapController();
    private boolean traffic;

    public MapGLSurfaceView(Context context) {
        super(context);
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

    public boolean isTraffic() {
        return traffic;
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
