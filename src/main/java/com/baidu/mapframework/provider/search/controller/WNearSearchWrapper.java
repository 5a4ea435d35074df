/*
 * Turns a start node, an end node, optional via nodes and a city into a WNearSearchParams object,
 * stored in the inherited searchParams field during construction. The end points and via list are
 * converted through RouteSearchUtils. Type-2 end points with extra text get that text appended to
 * their keyword.
 */
package com.baidu.mapframework.provider.search.controller;

import android.text.TextUtils;

import com.baidu.mapframework.common.search.RouteSearchNode;
import com.baidu.platform.comapi.newsearch.params.poi.WNearSearchParams;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;
import com.baidu.platform.comapi.search.PlanNodeInfo;

import java.util.ArrayList;

public class WNearSearchWrapper extends SearchWrapper {
	private PlanNodeInfo start;
	private PlanNodeInfo end;
	private ArrayList<RouteSearchNode> viaNodes;
	private String city;

	public WNearSearchWrapper(PlanNodeInfo mStart, PlanNodeInfo mEnd, ArrayList<RouteSearchNode> nodes, String city2) {
		start = mStart;
		end = mEnd;
		viaNodes = nodes;
		city = city2;
		// Runs only after all four fields are assigned, because createSearchParams reads them;
		// moving it earlier would build params from nulls.
		createSearchParams();
	}

	@Override
	int executeSearch() {
		// Always throws, so callers must use the prepared searchParams instead of this method.
		throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
	}

	@Override
	public void createSearchParams() {
		RouteNodeInfo mStart = RouteSearchUtils.createRouteNodeInfo(start);
		RouteNodeInfo mEnd = RouteSearchUtils.createRouteNodeInfo(end);

		// For a type-2 node with keyword "A" and extra "B", the keyword becomes "A B"; null or
		// empty extra leaves it unchanged.
		if (start != null && !TextUtils.isEmpty(start.extra) && start.type == 2) {
			mStart.setKeyword(mStart.getKeyword() + " " + start.extra);
		}

		if (end != null && !TextUtils.isEmpty(end.extra) && end.type == 2) {
			mEnd.setKeyword(mEnd.getKeyword() + " " + end.extra);
		}

		ArrayList<RouteNodeInfo> vias = RouteSearchUtils.createListRouteNodeInfo(viaNodes);

		WNearSearchParams params = new WNearSearchParams(mStart, mEnd, city);
		// A null via list leaves the params without via nodes rather than setting null.
		if (vias != null) {
			params.setViaNodes(vias);
		}
		this.searchParams = params;
	}

}
