package com.baidu.baidumaps.route.car.model;

/** Posted when the plate tip of the route page is closed with its quick-close button. */
public class RouteCarCloseEvent {
}
