/*
 * Prepares a BNearSearchParams request from start and end plan nodes, optional via nodes and a
 * search type string. The constructor stores the inputs and immediately builds searchParams. It
 * converts each node with RouteSearchUtils, and for type-2 nodes it widens the keyword with the
 * node's extra text. executeSearch always throws, so only the prepared params are used.
 */
package com.baidu.mapframework.provider.search.controller;

import android.text.TextUtils;

import com.baidu.mapframework.common.search.RouteSearchNode;
import com.baidu.platform.comapi.newsearch.params.poi.BNearSearchParams;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;
import com.baidu.platform.comapi.search.PlanNodeInfo;

import java.util.ArrayList;

/**
 * com.baidu.mapframework.provider.search.controller-->BNearSearchWrapper Search for bd nearby
 */
public class BNearSearchWrapper extends SearchWrapper {

	private String searchType;
	private PlanNodeInfo startNode;
	private PlanNodeInfo endNode;
	private ArrayList<RouteSearchNode> viaNodes;
	
	public BNearSearchWrapper(PlanNodeInfo startNode, PlanNodeInfo endNode, ArrayList<RouteSearchNode> viaNodes, String searchType) {
		this.startNode = startNode;
		this.endNode = endNode;
		this.viaNodes = viaNodes;
		this.searchType = searchType;
		
		createSearchParams();
	}
	
	@Override
	public void createSearchParams() {
		RouteNodeInfo routeNodeInfo1 = RouteSearchUtils.createRouteNodeInfo(startNode);
		RouteNodeInfo routeNodeInfo2 = RouteSearchUtils.createRouteNodeInfo(endNode);
		
		// Applies only to a non-null type-2 start node with non-empty extra text. The extra is
		// appended after a space, e.g. keyword "A" and extra "B" become "A B". The end node gets
		// the same treatment below.
		if(startNode!=null && !TextUtils.isEmpty(startNode.extra) && startNode.type == 2) {
			routeNodeInfo1.setKeyword(routeNodeInfo1.getKeyword()+" "+startNode.extra);
		}
		
		if(endNode!=null && !TextUtils.isEmpty(endNode.extra) && endNode.type == 2) {
			routeNodeInfo2.setKeyword(routeNodeInfo2.getKeyword()+" "+endNode.extra);
		}
		
		ArrayList<RouteNodeInfo> vias = RouteSearchUtils.createListRouteNodeInfo(viaNodes);
		BNearSearchParams params = new BNearSearchParams(routeNodeInfo1, routeNodeInfo2, searchType);
		// Via nodes are set only when the conversion returns a list; otherwise the params keep
		// whatever default they have.
		if (vias != null) {
			params.setViaNodes(vias);
		}
		this.searchParams = params;
	}
	
	@Override
	int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
	}
}
