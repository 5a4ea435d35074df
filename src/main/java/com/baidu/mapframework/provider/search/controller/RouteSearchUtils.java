/*
 * Converts route nodes from the app's search node types into RouteNodeInfo objects for route-plan
 * request parameters. Each converter copies location, keyword, uid, city id, floor id and building
 * id unchanged. It derives the node type from the source's integer type code, and every converter
 * uses the same mapping. The two list converters repeat this per element and keep input order.
 * RoutePlanByCarSearchWrapper uses the single-node converters for its start, end and via nodes.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.mapframework.common.search.CommonSearchNode;
import com.baidu.mapframework.common.search.RouteSearchNode;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeType;
import com.baidu.platform.comapi.search.PlanNodeInfo;

import java.util.ArrayList;

public class RouteSearchUtils {

    @Deprecated
    public static RouteNodeInfo createRouteNodeInfo(PlanNodeInfo sNode) {

        RouteNodeInfo nodeInfo = new RouteNodeInfo();
        nodeInfo.setLocation(sNode.pt);
        nodeInfo.setKeyword(sNode.keyword);
        nodeInfo.setUid(sNode.uid);
        nodeInfo.setCity(sNode.cityID);
        nodeInfo.setFloorID(sNode.floorId);
        nodeInfo.setBuildingID(sNode.buildingId);

        // Type codes map as follows: 0 to UID, 1 and 3 to LOCATION, and 2 or any unlisted code to
        // KEYWORD through this default. For example, type 3 yields LOCATION and type 7 yields
        // KEYWORD.
        RouteNodeType nodeType = RouteNodeType.KEYWORD;
        switch (sNode.type) {
            case 1:
                nodeType = RouteNodeType.LOCATION;
                break;
            case 0:
                nodeType = RouteNodeType.UID;
                break;
            case 3:
                nodeType = RouteNodeType.LOCATION;
                break;
            case 2:
                nodeType = RouteNodeType.KEYWORD;
                break;
        }
        nodeInfo.setType(nodeType);
        return nodeInfo;
    }

    /**
     * Applies the same field copy and type mapping as the PlanNodeInfo overload to a
     * CommonSearchNode; a null node throws NullPointerException.
     */
    public static RouteNodeInfo createRouteNodeInfo(CommonSearchNode sNode) {

        RouteNodeInfo nodeInfo = new RouteNodeInfo();
        nodeInfo.setLocation(sNode.pt);
        nodeInfo.setKeyword(sNode.keyword);
        nodeInfo.setUid(sNode.uid);
        nodeInfo.setCity(sNode.cityID);
        nodeInfo.setFloorID(sNode.floorId);
        nodeInfo.setBuildingID(sNode.buildingId);

        RouteNodeType nodeType = RouteNodeType.KEYWORD;
        switch (sNode.type) {
            case 1:
                nodeType = RouteNodeType.LOCATION;
                break;
            case 0:
                nodeType = RouteNodeType.UID;
                break;
            case 3:
                nodeType = RouteNodeType.LOCATION;
                break;
            case 2:
                nodeType = RouteNodeType.KEYWORD;
                break;
        }
        nodeInfo.setType(nodeType);
        return nodeInfo;
    }

    @Deprecated
    public static ArrayList<RouteNodeInfo> createListRouteNodeInfo(ArrayList<RouteSearchNode> searchNodes) {
        // A null list returns null rather than an empty list, so callers must check for it; an
        // empty list returns a new empty list.
        if (searchNodes == null) {
            return null;
        }
        ArrayList<RouteNodeInfo> nodeInfos = new ArrayList<RouteNodeInfo>();
        // Converts each element inline, using the same field copy and type mapping as
        // createRouteNodeInfo; a null element throws NullPointerException.
        for (int i = 0; i < searchNodes.size(); i++) {
            RouteNodeInfo nodeInfo = new RouteNodeInfo();
            nodeInfo.setLocation(searchNodes.get(i).pt);
            nodeInfo.setKeyword(searchNodes.get(i).keyword);
            nodeInfo.setUid(searchNodes.get(i).uid);
            nodeInfo.setCity(searchNodes.get(i).cityID);
            nodeInfo.setFloorID(searchNodes.get(i).floorId);
            nodeInfo.setBuildingID(searchNodes.get(i).buildingId);

            RouteNodeType nodeType = RouteNodeType.KEYWORD;
            switch (searchNodes.get(i).type) {
                case 1:
                    nodeType = RouteNodeType.LOCATION;
                    break;
                case 0:
                    nodeType = RouteNodeType.UID;
                    break;
                case 3:
                    nodeType = RouteNodeType.LOCATION;
                    break;
                case 2:
                    nodeType = RouteNodeType.KEYWORD;
                    break;
            }
            nodeInfo.setType(nodeType);
            nodeInfos.add(nodeInfo);
        }
        return nodeInfos;
    }

    /**
     * Mirrors createListRouteNodeInfo for CommonSearchNode, with the same handling of null and
     * empty input; output index i always comes from input index i.
     */
    public static ArrayList<RouteNodeInfo> createNewListRouteNodeInfo(ArrayList<CommonSearchNode> searchNodes) {
        if (searchNodes == null) {
            return null;
        }
        ArrayList<RouteNodeInfo> nodeInfos = new ArrayList<RouteNodeInfo>();
        for (int i = 0; i < searchNodes.size(); i++) {
            RouteNodeInfo nodeInfo = new RouteNodeInfo();
            nodeInfo.setLocation(searchNodes.get(i).pt);
            nodeInfo.setKeyword(searchNodes.get(i).keyword);
            nodeInfo.setUid(searchNodes.get(i).uid);
            nodeInfo.setCity(searchNodes.get(i).cityID);
            nodeInfo.setFloorID(searchNodes.get(i).floorId);
            nodeInfo.setBuildingID(searchNodes.get(i).buildingId);

            RouteNodeType nodeType = RouteNodeType.KEYWORD;
            switch (searchNodes.get(i).type) {
                case 1:
                    nodeType = RouteNodeType.LOCATION;
                    break;
                case 0:
                    nodeType = RouteNodeType.UID;
                    break;
                case 3:
                    nodeType = RouteNodeType.LOCATION;
                    break;
                case 2:
                    nodeType = RouteNodeType.KEYWORD;
                    break;
            }
            nodeInfo.setType(nodeType);
            nodeInfos.add(nodeInfo);
        }
        return nodeInfos;
    }

}
