/*
 * Callback that applies an OverlayDataEvent to a map view; BaseMapViewModel looks one up by event
 * class.
 */
package com.baidu.baidumaps.common.c;

import com.baidu.baidumaps.common.b.OverlayDataEvent;
import com.baidu.platform.comapi.map.MapGLSurfaceView;

interface OverlayEventHandler {

    void handle(MapGLSurfaceView mapView, OverlayDataEvent event);
}
