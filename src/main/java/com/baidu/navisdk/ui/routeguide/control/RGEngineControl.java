package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.module.lightnav.controller.BNLightCalRouteController;
import com.baidu.navisdk.module.locationshare.model.GroupDestination;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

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

    /** The car's position as the guidance engine holds it (= getCurrentGeoPoint). */
    public GeoPoint getCarGeoPoint() {
        return getCurrentGeoPoint();
    }

    /** The selected planned route's length in metres (0 when nothing is planned). */
    public int getTotalDistance() {
        JNIGuidanceControl engine = JNIGuidanceControl.getInstance();
        JNIGuidanceControl.Route route = engine.getRoute(engine.getSelectRouteIdx());
        return route == null ? 0 : route.totalDistance;
    }

    /**
     * Guides to a new destination (a team's changed one): plans again from the car's position to it. Its location
     * is "longitudeE6,latitudeE6"; its poi type becomes the node type (2: a place without a point of its own).
     */
    public boolean modifyDestination(GroupDestination destination) {
        GeoPoint point = new GeoPoint();
        String[] lngLat = destination.getLocation() == null ? new String[0] : destination.getLocation().split(",");
        if (lngLat.length == 2) {
            point = new GeoPoint(Integer.parseInt(lngLat[0].trim()), Integer.parseInt(lngLat[1].trim()));
        }
        RoutePlanNode end = new RoutePlanNode(point, 0, destination.getName(), null, destination.getUid());
        end.mNodeType = destination.getPoiType();
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(new RoutePlanNode(getCurrentGeoPoint(), 0, null, null));
        nodes.add(end);
        return BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes);
    }

    /** Plans again from the car's position to the latest plan's destination. */
    public boolean reCalcRoute() {
        ArrayList<RoutePlanNode> nodes = new ArrayList<>();
        nodes.add(new RoutePlanNode(getCurrentGeoPoint(), 0, null, null));
        nodes.add(BNRoutePlaner.currentDesNode);
        return BNRoutePlaner.getInstance().setPointsToCalcRoute(nodes);
    }

    /** Plans the guided route again through a new via point (ahead of the ones not passed yet). */
    public boolean addViaPtToCalcRoute(GeoPoint point, String name) {
        return BNLightCalRouteController.addViaPtToCalcRoute(point, name, 0);
    }
}
