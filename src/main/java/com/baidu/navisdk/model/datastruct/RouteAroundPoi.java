package com.baidu.navisdk.model.datastruct;

/**
 * A point of interest along the planned route that the user picked on the map (the pick model keeps the latest
 * one). Nothing reads its contents yet.
 */
public class RouteAroundPoi {
}
