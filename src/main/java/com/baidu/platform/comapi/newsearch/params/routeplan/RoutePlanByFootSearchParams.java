/*
 * Holds the parameters of a walking, running or multi-route walking plan between two nodes and
 * turns them into a request. Constructors and setters fill shared state: the nodes, city ids,
 * bound, zoom, page size, via nodes and extra params. formJsonData then builds an EngineParams
 * query string for protobuf results, and addRequestUrl writes a similar set of fields into a
 * JsonBuilder. The walk search type decides which running or multi-route keys are added.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.carlife.core.LogUtil2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutePlanByFootSearchParams extends AbstractRoutePlanSearchParams {

    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    private MapBound mapBound;
    private int zoomLevel;
    /**
     * Defaults to 15 results per page. setCountPerPage replaces it only with a positive value, so
     * lrn is always sent.
     */
    private int countPerPage = 15;
    private String currentCityId;
    private String startCityId;
    private String endCityId;
    /**
     * A null type can be passed through the constructors. In that case no run, run_dis, run_index
     * or mt_rt key is added.
     */
    private WalkSearchType walkSearchType = WalkSearchType.WALK;
    private int runDistance;
    private int runIndex;
    private List<RouteNodeInfo> viaNodes = new LinkedList<RouteNodeInfo>();
    /**
     * Filled by setExtParams. Because it is a HashMap, a later entry replaces an earlier one with
     * the same key.
     */
    private Map<String, Object> extParams = new HashMap<String, Object>();

    /**
     * 基于起终点路径规划检索
     *
     * @param startNode 起点
     * @param endNode   终点
     */
    public RoutePlanByFootSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode) {
        super();
        // Both end nodes are required because both request builders dereference them.
        if (startNode == null || endNode == null) {
            throw new NullPointerException();
        }
        this.startNode = startNode;
        this.endNode = endNode;
    }

    /**
     * 基于起终点路径规划检索
     *
     * @param startNode      起点
     * @param endNode        终点
     * @param walkSearchType 检索类型（步行、跑步、多路由）
     */
    public RoutePlanByFootSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode,
                                       WalkSearchType walkSearchType) {
        super();
        if (startNode == null || endNode == null) {
            throw new NullPointerException();
        }
        this.startNode = startNode;
        this.endNode = endNode;
        this.walkSearchType = walkSearchType;
    }

    /**
     * 基于起终点路径规划检索
     *
     * @param startNode      起点
     * @param endNode        终点
     * @param walkSearchType 检索类型（步行、跑步、多路由）
     * @param runDistance    跑步距离
     * @param runIndex       跑步指数
     */
    public RoutePlanByFootSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode,
                                       WalkSearchType walkSearchType, int runDistance, int runIndex) {
        super();
        if (startNode == null || endNode == null) {
            throw new NullPointerException();
        }
        this.startNode = startNode;
        this.endNode = endNode;
        this.walkSearchType = walkSearchType;
        this.runDistance = runDistance;
        this.runIndex = runIndex;
    }

    /**
     * 基于起终点路径规划检索
     *
     * @param startNode 起点
     * @param endNode   终点
     * @param extParams 扩展参数
     */
    public RoutePlanByFootSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode,
                                       Map<String, Object> extParams) {
        // Null checking of the nodes is left to the two-argument constructor, which runs before
        // the extra params are merged.
        this(startNode, endNode);
        if (extParams != null) {
            setExtParams(extParams);
        }
    }

    /**
     * 基于起终点路径规划检索
     *
     * @param startNode      起点
     * @param endNode        终点
     * @param extParams      扩展参数
     * @param walkSearchType 检索类型（步行、跑步、多路由）
     * @param runDistance    跑步距离
     * @param runIndex       跑步指数
     */

    public RoutePlanByFootSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode,
                                       Map<String, Object> extParams, RoutePlanByFootSearchParams.WalkSearchType walkSearchType,
                                       int runDistance, int runIndex) {
        this(startNode, endNode, walkSearchType, runDistance, runIndex);
        if (extParams != null) {
            setExtParams(extParams);
        }
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    public void setStartCityId(String startCityId) {
        this.startCityId = startCityId;
    }

    public void setCurrentCityId(String currentCityId) {
        this.currentCityId = currentCityId;
    }

    /**
     * 扩展参数
     */
    @Override
    public void setExtParams(Map<String, Object> extParams) {
        if (extParams == null) {
            return;
        }
        // Unlike the bus shuttle params, this copies the map into its own field with no superclass
        // pre-processing and no added tick.
        this.extParams.putAll(extParams);
    }

    public void setMapBound(MapBound mapBound) {
        // The first call keeps the given object itself. Later calls copy their corner points into
        // that stored object, so the first caller's bound is changed, and later arguments must be
        // non-null.
        if (this.mapBound == null) {
            this.mapBound = mapBound;
        } else {
            this.mapBound.leftBottomPt.setTo(mapBound.leftBottomPt);
            this.mapBound.rightTopPt.setTo(mapBound.rightTopPt);
        }
    }

    /**
     * 设置缩放级别
     *
     * @param zoomLevel 缩放级别取值范围[1-20]
     */
    public void setZoomLevel(int zoomLevel) {
        // Values outside 1 to 20 are ignored and the previous level is kept. A level of 0 means
        // unset.
        if (zoomLevel > 0 && zoomLevel < 21) {
            this.zoomLevel = zoomLevel;
        }
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.ROUTE_PLAN_BY_FOOT;
    }

    public void setCountPerPage(int countPerPage) {
        if (countPerPage > 0) {
            this.countPerPage = countPerPage;
        }
    }

    public void setViaNodes(List<RouteNodeInfo> viaNodes) {
        // Appends rather than replaces, so repeated calls accumulate nodes. A null list throws
        // from addAll.
        this.viaNodes.addAll(viaNodes);
    }

    /**
     * Writes the start and end nodes as nested JSON, then the optional city ids, page size, zoom
     * level and bound. Unlike formJsonData, the city id does not suppress the bound or the zoom
     * here.
     */
    protected void addRequestUrl(JsonBuilder urlBuilder) {
        urlBuilder.key("sn");
        this.startNode.appendJsonBuilder(urlBuilder);
        urlBuilder.key("en");
        this.endNode.appendJsonBuilder(urlBuilder);

        if (!TextUtils.isEmpty(currentCityId)) {
            urlBuilder.key("c").value(currentCityId);
        }

        if (!TextUtils.isEmpty(startCityId)) {
            urlBuilder.key("sc").value(startCityId);
        }

        if (!TextUtils.isEmpty(endCityId)) {
            urlBuilder.key("ec").value(endCityId);
        }

        if (countPerPage > 0) {
            urlBuilder.key("lrn").value(countPerPage);
        }

        if (zoomLevel > 0) {
            urlBuilder.key("l").value(this.zoomLevel);
        }
        if (mapBound != null) {
            urlBuilder.key("b").object();
            // Each bound corner is written as integer coordinates widened to double.
            urlBuilder.key("ll_x").value((double) this.mapBound.leftBottomPt.getIntX());
            urlBuilder.key("ll_y").value((double) this.mapBound.leftBottomPt.getIntY());
            urlBuilder.key("ru_x").value((double) this.mapBound.rightTopPt.getIntX());
            urlBuilder.key("ru_y").value((double) this.mapBound.rightTopPt.getIntY());
            urlBuilder.endObject();
        }

        // Extra params are written as strings inside a param object that always ends with version
        // "4". For example, an Integer 3 becomes "3".
        urlBuilder.key("param").object();
        if (!extParams.isEmpty()) {
            for (Map.Entry<String, Object> e : extParams.entrySet()) {
                Object value = e.getValue();
                urlBuilder.putStringValue(e.getKey(), String.valueOf(value));
            }
        }

        urlBuilder.putStringValue("version", "4");
        urlBuilder.endObject();
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams eParams = new EngineParams(urlProvider.getRoutePlanByFootUrl());
        eParams.addQueryParam("qt", "walkplan");
        eParams.addQueryParam("ie", "utf-8");
        eParams.addQueryParam("sn", this.startNode.toQuery());
        eParams.addQueryParam("en", this.endNode.toQuery());
        // 默认为步行路线0,跑步路线参数1
        if (walkSearchType == WalkSearchType.WALK) {
            eParams.addQueryParam("run", 0);
        } else if (walkSearchType == WalkSearchType.RUNNING) {
            eParams.addQueryParam("run", 1);
        }

        // The running distance and index are sent only for RUNNING. The other types ignore any
        // values given to the constructor.
        if (walkSearchType == WalkSearchType.RUNNING) {
            eParams.addQueryParam("run_dis", this.runDistance);
            eParams.addQueryParam("run_index", this.runIndex);
        }
        if (walkSearchType == WalkSearchType.MULTI_WALK) {
            eParams.addQueryParam("mt_rt", MultiRouteFlags.MULTI);
        }
        JSONArray jsonArray = new JSONArray();
        // Each via node's query string is parsed as a JSON object. If a node's string is not valid
        // JSON, its stack trace is printed and that node is skipped while the rest still go in.
        for (int i = 0; i < viaNodes.size(); i++) {
            try {
                JSONObject jsonObj = new JSONObject(viaNodes.get(i).toQuery());
                if (jsonObj != null) {
                    jsonArray.put(jsonObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonArray != null) {
            // wp is added on every call. With no via nodes its value is "[]".
            eParams.addQueryParam("wp", jsonArray.toString());
        }
        // A current city id takes precedence over the bound and zoom level, which are sent only
        // when the city id is empty.
        if (!TextUtils.isEmpty(currentCityId)) {
            eParams.addQueryParam("c", currentCityId);
        } else {
            if (this.mapBound != null) {
                eParams.addQueryParam("b", this.mapBound.toQuery());
            }
            if (this.zoomLevel > 0) {
                eParams.addQueryParam("l", this.zoomLevel);
            }
        }
        if (!TextUtils.isEmpty(startCityId)) {
            eParams.addQueryParam("sc", startCityId);
        }

        if (!TextUtils.isEmpty(endCityId)) {
            eParams.addQueryParam("ec", endCityId);
        }

        // Extra params follow the location and city keys and come before version 6 and the
        // protobuf keys.
        if (!extParams.isEmpty()) {
            for (Map.Entry<String, Object> e : extParams.entrySet()) {
                eParams.addQueryParam(e.getKey(), e.getValue());
            }
        }
        eParams.addQueryParam("version", 6);
        if (countPerPage > 0) {
            eParams.addQueryParam("lrn", this.countPerPage);
        }
        eParams.addQueryParam("rp_version", 1);
        eParams.addQueryParam("rp_format", "pb");
        eParams.addQueryParam("rp_oue", 1);
        eParams.addQueryParam("spath_type", 1);

        // The request is tagged with the walk-plan business id. The settings below make it a
        // cached protobuf GET reported under monitor action 208.
        eParams.setBusinessid(SearchBusinessId.WALKPLAN);
        //设置缓存策略
        eParams.setCached(true);
        //设置不走mmproxy
        eParams.setMmproxy(false);
        //设置返回结果类型为protobuf
        eParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        eParams.setMethod(EngineParams.HttpMethod.GET);
        //设置统计动作
        eParams.setMonitorAction(208);
        LogUtil2.e("tag", "formJsonData:" + eParams.toString());
        return eParams.toString();
    }

    /**
     * Selects which walking request formJsonData builds: a plain walk, a run with distance and
     * index, or multiple walking routes.
     */
    public enum WalkSearchType {
        WALK,
        RUNNING,
        MULTI_WALK
    }

    /**
     * Holds values for mt_rt. Only MULTI is sent by this class.
     */
    private class MultiRouteFlags {
        public static final int FOR_WALKNAVI = 0;
        public static final int BEST_ONE_MULTI = -2;
        public static final int MULTI = -1;
    }
}
