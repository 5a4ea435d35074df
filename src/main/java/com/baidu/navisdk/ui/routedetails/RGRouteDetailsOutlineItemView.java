package com.baidu.navisdk.ui.routedetails;

/** A row of the route detail outline (the route's steps); the route detail page keeps a list of them. */
public class RGRouteDetailsOutlineItemView {
}
