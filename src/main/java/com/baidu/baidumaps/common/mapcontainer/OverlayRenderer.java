/*
 * Strategy for drawing one OverlayEvent type onto the map view it is given.
 */
package com.baidu.baidumaps.common.mapcontainer;

import com.baidu.baidumaps.common.event.OverlayEvent;
import com.baidu.platform.comapi.map.MapGLSurfaceView;

interface OverlayRenderer {
    void render(MapGLSurfaceView mapView, OverlayEvent event);
}
