/*
 * Turns walking route endpoints, optional via nodes and map state into a
 * RoutePlanByFootSearchParams held in the inherited searchParams field. Every constructor stores
 * its arguments and then calls createSearchParams. That method converts each PlanNodeInfo into a
 * WalkRouteNodeInfo through createRouteNodeInfo or createListWalkRouteNodeInfo; both map the node
 * type and then let redirectNodeType override it. Type-2 endpoints get their extra text appended
 * to the keyword, and the walk search type chooses which params constructor is used. executeSearch
 * throws.
 */
package com.baidu.mapframework.provider.search.controller;

import android.text.TextUtils;

import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.common.search.CommonSearchNode;
import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.params.routeplan.RouteNodeInfo;
import com.baidu.platform.comapi.newsearch.params.routeplan.RoutePlanByFootSearchParams;
import com.baidu.platform.comapi.newsearch.params.routeplan.WalkRouteNodeInfo;
import com.baidu.platform.comapi.search.PlanNodeInfo;

import java.util.ArrayList;
import java.util.Map;

public class RoutePlanByFootSearchWrapper extends SearchWrapper {

    private PlanNodeInfo mStartInfo;
    private PlanNodeInfo mEndInfo;
    private String mCurrentCityName;
    private String mStartCityName;
    private String mEndCityName;
    private ArrayList<CommonSearchNode> mViaRoute;
    private int mMapLevel;
    private MapBound mMapBound;
    private Map<String, Object> mExtParam;
    /**
     * Defaults to WALK for the first constructor, which takes no type.
     */
    private RoutePlanByFootSearchParams.WalkSearchType mType = RoutePlanByFootSearchParams.WalkSearchType.WALK;
    /**
     * Run distance and run index are only passed on when mType is RUNNING; otherwise they keep
     * their default 0.
     */
    private int mRunDis;
    private int mRunIndex;

    public RoutePlanByFootSearchWrapper(PlanNodeInfo startInfo, PlanNodeInfo endInfo, ArrayList<CommonSearchNode> viaRoute,
                                        String currentCityName, String startCityName, String endCityName, MapBound mapBound,
                                        int mapLevel, Map<String, Object> extParam) {
        mStartInfo = startInfo;
        mEndInfo = endInfo;
        mViaRoute = viaRoute;
        mCurrentCityName = currentCityName;
        mStartCityName = startCityName;
        mEndCityName = endCityName;
        mMapBound = mapBound;
        mMapLevel = mapLevel;
        mExtParam = extParam;
        createSearchParams();
    }

    public RoutePlanByFootSearchWrapper(PlanNodeInfo startInfo, PlanNodeInfo endInfo, ArrayList<CommonSearchNode> viaRoute,
                                        String currentCityName, String startCityName, String endCityName, MapBound mapBound,
                                        int mapLevel, Map<String, Object> extParam, RoutePlanByFootSearchParams.WalkSearchType type) {
        mStartInfo = startInfo;
        mEndInfo = endInfo;
        mViaRoute = viaRoute;
        mCurrentCityName = currentCityName;
        mStartCityName = startCityName;
        mEndCityName = endCityName;
        mMapBound = mapBound;
        mMapLevel = mapLevel;
        mExtParam = extParam;
        mType = type;
        createSearchParams();
    }

    public RoutePlanByFootSearchWrapper(PlanNodeInfo startInfo, PlanNodeInfo endInfo, ArrayList<CommonSearchNode> viaRoute,
                                        String currentCityName, String startCityName, String endCityName, MapBound mapBound, int mapLevel,
                                        Map<String, Object> extParam, RoutePlanByFootSearchParams.WalkSearchType type, int runDis, int runIndex) {
        mStartInfo = startInfo;
        mEndInfo = endInfo;
        mViaRoute = viaRoute;
        mCurrentCityName = currentCityName;
        mStartCityName = startCityName;
        mEndCityName = endCityName;
        mMapBound = mapBound;
        mMapLevel = mapLevel;
        mExtParam = extParam;
        mType = type;
        mRunDis = runDis;
        mRunIndex = runIndex;
        createSearchParams();
    }

    @Override
    int executeSearch() {
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }

    /**
     * Reads info's fields directly, so info must not be null. Type 0 maps to node type 0, 1 and 3
     * map to 1, and any other value, including 2, maps to 2; for example type 3 gives 1.
     */
    private RouteNodeInfo createRouteNodeInfo(PlanNodeInfo info) {
        int nodeType = -1;
        WalkRouteNodeInfo routeNodeInfo = new WalkRouteNodeInfo();

        routeNodeInfo.setLocation(info.pt);
        routeNodeInfo.setKeyword(info.keyword);
        routeNodeInfo.setUid(info.uid);
        routeNodeInfo.setCity(info.cityID);
        routeNodeInfo.setFloorID(info.floorId);
        routeNodeInfo.setBuildingID(info.buildingId);

        switch (info.type) {
            case 0:
                nodeType = 0;
                break;
            case 1:
            case 3:
                nodeType = 1;
                break;
            default:
                nodeType = 2;
                break;
        }
        routeNodeInfo.setNodeType(nodeType);
        // Runs after setNodeType so its special codes replace the mapped type.
        redirectNodeType(info, routeNodeInfo);
        return routeNodeInfo;
    }

    /**
     * Both checks run in order, so a CommonSearchNode from "MapSelect" ends with 105 even if it
     * also matched the 101 case. The 101 case needs a non-null point as well as the keyword.
     */
    private void redirectNodeType(PlanNodeInfo info, WalkRouteNodeInfo routeNodeInfo) {
        if (TextUtils.equals("我的位置", info.keyword) && info.pt != null) {
            routeNodeInfo.setNodeType(101);
        }
        if(info instanceof CommonSearchNode && TextUtils.equals("MapSelect", ((CommonSearchNode)info).mFrom)) {
            routeNodeInfo.setNodeType(105);
        }
    }

    @Override
    public void createSearchParams() {
        // Start and end must be non-null, since createRouteNodeInfo dereferences them.
        final RouteNodeInfo start = createRouteNodeInfo(mStartInfo);
        final RouteNodeInfo end = createRouteNodeInfo(mEndInfo);
        final ArrayList<RouteNodeInfo> via = createListWalkRouteNodeInfo(mViaRoute);

        // For a type-2 endpoint with non-empty extra, keyword "A" and extra "B" become "A B".
        if (mStartInfo != null &&
                !TextUtils.isEmpty(mStartInfo.extra) &&
                mStartInfo.type == 2) {
            start.setKeyword(start.getKeyword() + " " + mStartInfo.extra);
        }

        if (mEndInfo != null && !TextUtils.isEmpty(mEndInfo.extra) && mEndInfo.type == 2) {
            end.setKeyword(end.getKeyword() + " " + mEndInfo.extra);
        }

        // If mType is none of the three handled values, params stays null and searchParams keeps
        // its previous value, which is null on a new wrapper.
        RoutePlanByFootSearchParams params = null;

        if (mType == RoutePlanByFootSearchParams.WalkSearchType.WALK) {
            params = new RoutePlanByFootSearchParams(start, end);
        } else if (mType == RoutePlanByFootSearchParams.WalkSearchType.RUNNING) {
            params = new RoutePlanByFootSearchParams(start, end, RoutePlanByFootSearchParams.WalkSearchType.RUNNING, mRunDis, mRunIndex);
        } else if (mType == RoutePlanByFootSearchParams.WalkSearchType.MULTI_WALK) {
            params = new RoutePlanByFootSearchParams(start, end, RoutePlanByFootSearchParams.WalkSearchType.MULTI_WALK);
        }
        if (params != null) {
            // The current city id is the map center city at build time, turned into a String by
            // concatenation.
            params.setCurrentCityId(MapInfoProvider.getMapInfo().getMapCenterCity() + "");
            if (!TextUtils.isEmpty(mStartCityName)) {
                // City names are passed only when non-empty; otherwise the params keep whatever
                // default they have.
                params.setStartCityId(mStartCityName);
            }
            if (!TextUtils.isEmpty(mEndCityName)) {
                params.setEndCityId(mEndCityName);
            }
            if (mMapBound != null) {
                params.setMapBound(mMapBound);
            }
            
            // via is null only when mViaRoute is null; an empty list is still set.
            if(via != null) {
                params.setViaNodes(via);
            }
            params.setZoomLevel(mMapLevel);
            // The extra map is passed as given and may be null.
            params.setExtParams(mExtParam);
            searchParams = params;
        }

    }

    /**
     * Converts via nodes in order with the same type mapping and override as createRouteNodeInfo.
     * A null list gives null and an empty list gives an empty list.
     */
    private ArrayList<RouteNodeInfo> createListWalkRouteNodeInfo(ArrayList<CommonSearchNode> routeNodeInfo) {
        int nodeType = -1;
        if (routeNodeInfo == null) {
            return null;
        }
        ArrayList<RouteNodeInfo> list = new ArrayList<>();
        for (int i = 0; i < routeNodeInfo.size(); i++) {
            WalkRouteNodeInfo info = new WalkRouteNodeInfo();

            info.setLocation(routeNodeInfo.get(i).pt);
            info.setKeyword(routeNodeInfo.get(i).keyword);
            info.setUid(routeNodeInfo.get(i).uid);
            info.setCity(routeNodeInfo.get(i).cityID);
            info.setFloorID(routeNodeInfo.get(i).floorId);
            info.setBuildingID(routeNodeInfo.get(i).buildingId);

            switch (routeNodeInfo.get(i).type) {
                case 0:
                    nodeType = 0;
                    break;
                case 1:
                case 3:
                    nodeType = 1;
                    break;
                default:
                    nodeType = 2;
                    break;
            }
            info.setNodeType(nodeType);
            redirectNodeType(routeNodeInfo.get(i), info);
            list.add(info);
        }
        return list;
    }

}
