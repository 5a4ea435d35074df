package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comapi.map.MapController;

/**
 * The guidance screens' way to the navigation map: level, zoom, view state and map observers all go to the one
 * navigation map controller ({@link BNMapController}), so what guidance sets is what the rest of navigation reads.
 */
public class NMapControlProxy {
    private static final NMapControlProxy INSTANCE = new NMapControlProxy();

    public static NMapControlProxy getInstance() {
        return INSTANCE;
    }

    private BNMapController map() {
        return BNMapController.getInstance();
    }

    public int getZoomLevel() {
        return map().getZoomLevel();
    }

    public void setLevel(float level) {
        map().setLevel(level);
    }

    public boolean zoomIn() {
        return map().zoomIn();
    }

    public boolean zoomOut() {
        return map().zoomOut();
    }

    public MapStatus getMapStatus() {
        return map().getMapStatus();
    }

    public void setMapStatus(MapStatus status, MapController.AnimationType animation) {
        map().setMapStatus(status, animation);
    }

    public void addMapObserver(BNMapObserver observer) {
        map().addObserver(observer);
    }

    public void deleteMapObserver(BNMapObserver observer) {
        map().deleteObserver(observer);
    }
}
