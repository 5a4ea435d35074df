package com.baidu.navisdk.module.routeresult.logic.calcroute.model;

/** Whether the engine has built the planned routes for drawing (route-plan messages 18 / 19). */
public enum BuildRouteState {
    BUILD_ROUTE_NOT_READY,
    BUILD_ROUTE_READY,
    BUILD_ROUTE_FAILED
}
