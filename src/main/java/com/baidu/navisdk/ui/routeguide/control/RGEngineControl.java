package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/** The guidance engine's view of the car: where it is now, and the length of the route it guides along. */
public class RGEngineControl {
    private static final RGEngineControl INSTANCE = new RGEngineControl();

    public static RGEngineControl getInstance() {
        return INSTANCE;
    }

    /** The car's last valid position (an empty point before the first fix). */
    public GeoPoint getCurrentGeoPoint() {
        GeoPoint p = BNLocationManagerProxy.getInstance().getNavingLastValidLocation();
        return p == null ? new GeoPoint() : p;
    }

    /** The selected planned route's length in metres (0 when nothing is planned). */
    public int getTotalDistance() {
        JNIGuidanceControl engine = JNIGuidanceControl.getInstance();
        JNIGuidanceControl.Route route = engine.getRoute(engine.getSelectRouteIdx());
        return route == null ? 0 : route.totalDistance;
    }
}
