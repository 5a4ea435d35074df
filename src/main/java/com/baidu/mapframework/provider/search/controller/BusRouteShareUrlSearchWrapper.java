/*
 * Prepares a request for a shareable bus route link from a city id, the start and end points with
 * their names, a route type and an extra string. The inputs are stored and passed unchanged to
 * BusRouteShareUrlSearchParams during construction. executeSearch always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.params.commontool.BusRouteShareUrlSearchParams;

/**
 * com.baidu.mapframework.provider.search.controller.BusRouteShareUrlSearchWrapper
 * bus path url search, for share or else
 */
public class BusRouteShareUrlSearchWrapper extends SearchWrapper {
	private int cityId;
	private Point startPoint;
	private String startName;
	private Point endPoint;
	private String endName;
	private int routeType;
	private String extra;
	
	public BusRouteShareUrlSearchWrapper(int cityId, Point startPoint, String startName, Point endPoint, String endName, int routeType, String extra) {
		this.cityId = cityId;
		this.startPoint = startPoint;
		this.startName = startName;
		this.endPoint = endPoint;
		this.endName = endName;
		this.routeType = routeType;
		this.extra = extra;
		
		createSearchParams();
	}
	@Override
	int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
	}

	@Override
	public void createSearchParams() {
		// Argument order differs from the constructor: routeType comes right after cityId, and
		// extra comes last.
		searchParams = new BusRouteShareUrlSearchParams(cityId, routeType, startPoint, startName, endPoint, endName, extra);
	}
}
