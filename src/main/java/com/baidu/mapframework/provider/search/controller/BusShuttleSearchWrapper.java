/*
 * Prepares a bus shuttle route plan request from start and end plan nodes, a city id, a map bound,
 * a zoom level and extras. The constructor stores these and builds RoutePlanByBusShuttleParams at
 * once. Unlike the area and bd wrappers, it adds no se id and no indoor parameters. It also passes
 * the extras map as is, without converting values to strings. executeSearch always throws, and
 * sendRequest only delegates to the parent.
 */
package com.baidu.mapframework.provider.search.controller;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.SearchRequest;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;
import com.baidu.platform.comapi.newsearch.params.routeplan.RoutePlanByBusShuttleParams;
import com.baidu.platform.comapi.search.PlanNodeInfo;

import java.util.Map;

/**
 * com.baidu.mapframework.provider.search.controller.BusShuttleSearchWrapper
 * bus shuttle line plan
 */
public class BusShuttleSearchWrapper extends SearchWrapper {
    private PlanNodeInfo startNode;
    private PlanNodeInfo endNode;
    private MapBound mapBound;
    private int zoomLevel;
    private String cityId;
    private Map<String, Object> extParams;
    private Map<String, Object> shuttleExtParams;

    public BusShuttleSearchWrapper(PlanNodeInfo startNode, PlanNodeInfo endNode, String cityId, MapBound mapBound, int zoomLevel,
                                   Map<String, Object> extParams) {
        this.startNode = startNode;
        this.endNode = endNode;
        this.cityId = cityId;
        this.mapBound = mapBound;
        this.zoomLevel = zoomLevel;
        this.extParams = extParams;
        createSearchParams();
    }

    @Override
    protected int sendRequest(SearchRequest request) {
        return super.sendRequest(request);
    }

    @Override
    public void createSearchParams() {
        RouteNodeInfo routeNodeInfo1 = RouteSearchUtils.createRouteNodeInfo(startNode);
        RouteNodeInfo routeNodeInfo2 = RouteSearchUtils.createRouteNodeInfo(endNode);
        // For a non-null type-2 node with non-empty extra text, the keyword is set to its own
        // value and left unchanged. The extra goes into the sug field instead of being appended to
        // the keyword as the nearby wrapper does.
        if(startNode!=null && !TextUtils.isEmpty(startNode.extra) && startNode.type == 2) {
            routeNodeInfo1.setKeyword(routeNodeInfo1.getKeyword());
            routeNodeInfo1.setSug(startNode.extra);
        }
        if(endNode!=null && !TextUtils.isEmpty(endNode.extra) && endNode.type == 2) {
            routeNodeInfo2.setKeyword(routeNodeInfo2.getKeyword());
            routeNodeInfo2.setSug(endNode.extra);
        }
        RoutePlanByBusShuttleParams params = new RoutePlanByBusShuttleParams(routeNodeInfo1, routeNodeInfo2);
        // Map bound, city, zoom and extras are all set unconditionally, so null values reach the
        // params as they are.
        params.setMapBound(mapBound);
        params.setCurrentCityId(cityId);
        params.setZoomLevel(zoomLevel);
        params.setExtParams(extParams);
        searchParams = params;
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

}
