package com.baidu.navisdk.ui.routedetails;

/**
 * The parking details view of a route's destination (the route guide holds one; its count-down is BNavigator's).
 */
public class ParkDetailView {
}
