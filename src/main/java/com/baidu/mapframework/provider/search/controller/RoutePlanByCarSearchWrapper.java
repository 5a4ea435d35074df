/*
 * Builds the parameter object for a car route-planning request from start and end nodes, city ids,
 * map view state, a strategy code, a traffic flag and extra parameters. Both constructors store
 * these values in fields and then call createSearchParams. That method converts the nodes through
 * RouteSearchUtils, maps the strategy code to an enum and decides whether a cached result may be
 * used. It leaves the finished RoutePlanByMCarSearchParams in the inherited searchParams field,
 * since executeSearch always throws.
 */
package com.baidu.mapframework.provider.search.controller;

import android.text.TextUtils;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.common.search.RouteSearchNode;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;
import com.baidu.platform.comapi.newsearch.params.routeplan.RoutePlanByCarStrategy;
import com.baidu.platform.comapi.newsearch.params.routeplan.RoutePlanByMCarSearchParams;
import com.baidu.platform.comapi.search.PlanNodeInfo;

import java.util.ArrayList;
import java.util.Map;

public class RoutePlanByCarSearchWrapper extends SearchWrapper {
    private PlanNodeInfo endNode;
    private PlanNodeInfo startNode;
    private String startCityId;
    private String endCityId;
    private String currentCityId;
    private int routeTraffic;
    private int routeStrategy;
    private MapBound mapBound;
    private int zoomLevel;
    private Map<String, Object> extParams;
    private ArrayList<RouteSearchNode> viaNodes;

    public RoutePlanByCarSearchWrapper(PlanNodeInfo startNode, PlanNodeInfo endNode, String startCityId, String endCityId, int routeStrategy, int routeTraffic, Map<String, Object> extParams) {
        // Reads the current city, map bound and zoom level from MapInfoProvider at construction
        // time and passes null for via nodes.
        this(startNode, null, endNode, String.valueOf(MapInfoProvider.getMapInfo().getMapCenterCity()), startCityId, endCityId, MapInfoProvider.getMapInfo().getMapBound(), (int) MapInfoProvider.getMapInfo().getMapLevel(), routeStrategy, routeTraffic, extParams);
    }

    public RoutePlanByCarSearchWrapper(PlanNodeInfo startNode, ArrayList<RouteSearchNode> viaNodes, PlanNodeInfo endNode, String currentCityId, String startCityId, String endCityId, MapBound mapBound, int zoomLevel, int routeStrategy, int routeTraffic, Map<String, Object> extParams) {
        this.startNode = startNode;
        this.endNode = endNode;
        this.currentCityId = currentCityId;
        this.startCityId = startCityId;
        this.endCityId = endCityId;
        this.mapBound = mapBound;
        this.zoomLevel = zoomLevel;
        this.routeStrategy = routeStrategy;
        this.routeTraffic = routeTraffic;
        this.extParams = extParams;
        this.viaNodes = viaNodes;
        // Must run last, because createSearchParams reads every field assigned above.
        createSearchParams();
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    @Override
    public void createSearchParams() {
        RouteNodeInfo startNodeInfo = RouteSearchUtils.createRouteNodeInfo(startNode);
        RouteNodeInfo endNodeInfo = RouteSearchUtils.createRouteNodeInfo(endNode);
        ArrayList<RouteNodeInfo> viaNodeInfos = null;
        // A null or empty via list leaves viaNodeInfos null; otherwise each node is converted in
        // list order.
        if (viaNodes != null && viaNodes.size() > 0) {
            viaNodeInfos = new ArrayList<>();
            for (RouteSearchNode searchNode : viaNodes) {
                viaNodeInfos.add(RouteSearchUtils.createRouteNodeInfo(searchNode));
            }
        }

        RoutePlanByMCarSearchParams searchParams = new RoutePlanByMCarSearchParams(startNodeInfo, endNodeInfo);
        searchParams.setRouteTraffic(routeTraffic);

        // LESS_TIME is the fallback for 0, negative values or any code other than 1, 2 or 3; for
        // example, routeStrategy 2 selects LESS_HIGHWAY.
        RoutePlanByCarStrategy planByCarStrategy = RoutePlanByCarStrategy.LESS_TIME;
        switch (routeStrategy) {
            case 1:
                planByCarStrategy = RoutePlanByCarStrategy.LESS_WAY;
                break;
            case 2:
                planByCarStrategy = RoutePlanByCarStrategy.LESS_HIGHWAY;
                break;
            case 3:
                planByCarStrategy = RoutePlanByCarStrategy.LESS_BLOCK;
                break;
            default:
                break;
        }
        searchParams.setRoutePlanByCarStrategy(planByCarStrategy);

        // TextUtils.isEmpty is true for both null and "", so such city ids are left unset instead
        // of being sent blank.
        if (!TextUtils.isEmpty(currentCityId)) {
            searchParams.setCurrentCityId(currentCityId);
        }
        if (!TextUtils.isEmpty(startCityId)) {
            searchParams.setStartCityId(startCityId);
        }
        if (!TextUtils.isEmpty(endCityId)) {
            searchParams.setEndCityId(endCityId);
        }
        if (mapBound != null) {
            searchParams.setMapBound(mapBound);
        }
        searchParams.setZoomLevel(zoomLevel);
        // Stored as given, null included; the checks below only derive the cache flag from it.
        searchParams.setExtParams(extParams);
        if (extParams != null) {
            if (extParams.containsKey("prefer")) {
                // The value must be an Integer: another type throws ClassCastException, and a null
                // value throws NullPointerException on unboxing. For example, prefer 0x12 (18) AND
                // 0x10 gives 0x10, so caching is turned off; prefer 3 gives 0, so caching stays
                // on.
                int preferVal = (Integer) extParams.get("prefer");
                // prefer 中 0x10 位表示不走缓存
                if ((preferVal & 0x10) != 0) {
                    searchParams.setbCache(false);
                }
                else {
                    searchParams.setbCache(true);
                }
            }
            else { //有extParams但是没有prefer，默认走缓存
                searchParams.setbCache(true);
            }
        } else { //没有extParams默认走缓存
            searchParams.setbCache(true);
        }
        // Checked after the prefer logic, so traffic mode 2 turns caching off even when prefer
        // allowed it.
        if (routeTraffic == 2) {
            searchParams.setbCache(false);
        }
        this.searchParams = searchParams;
    }
}
