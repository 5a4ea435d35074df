/*
 * Holds a cycling route request: the required start and end nodes, optional via nodes, city ids,
 * map bound, zoom, page size and extra parameters. It renders the request either as a query string
 * for the cycling URL (formJsonData) or as JSON keys in a caller's builder (addRequestUrl).
 * formJsonData also reads the vehicle mode from shared preferences, and for MULTI_BIKE it sends
 * the multi-route mt_rt value. A setter only affects calls made after it.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.MapSdk;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.carlife.core.LogUtil2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoutePlanByBikeSearchParams extends AbstractRoutePlanSearchParams {
    /** 默认每页展示的路线条数 */
    private int countPerPage = 15;
    private String currentCityId;
    private String startCityId;
    private String endCityId;
    private MapBound mapBound;
    /**
     * Stays 0 until it is set to a value from 1 to 20; while it is 0, the l key stays out of both
     * outputs.
     */
    private int zoomLevel;
    private Map<String, Object> extParams;
    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    /**
     * setViaNodes appends rather than replaces, so repeated calls accumulate nodes.
     */
    private List<RouteNodeInfo> viaNodes;
    /**
     * Null unless the constructor that takes it is used; only MULTI_BIKE changes the request.
     */
    private BikeSearchType bikeSearchType;

    /**
     * MULTI is the value sent as mt_rt when MULTI_BIKE is chosen.
     */
    private class Mtrt {
        public static final int FOR_WALKNAVI = 0;
        /** 多路线类型 */
        public static final int MULTI = -1;

        public static final int BEST_ONE_MULTI = -2;
    }

    /**
     * Preference key read from "walknavi_preference" on every formJsonData call, defaulting to 0,
     * and sent as vehicle.
     */
    public static final String BIKE_ROUTE_PLAN_MODE = "bike_route_plan_mode";

    public enum BikeSearchType{
        /** 单车路线规划*/
        BIKE,
        /** 多车路线规划*/
        MULTI_BIKE;
    }

    public RoutePlanByBikeSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode) {
        this.extParams = new HashMap<>();
        this.viaNodes = new LinkedList<>();

        // A null start or end throws NullPointerException. Both nodes are dereferenced without
        // further checks when a request is built.
        if (null == startNode || null == endNode) {
            throw new NullPointerException();
        }
        this.startNode = startNode;
        this.endNode = endNode;
    }

    public RoutePlanByBikeSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode,
                                       BikeSearchType bikeSearchType) {
        this.extParams = new HashMap<>();
        this.viaNodes = new LinkedList<>();

        if (null == startNode || null == endNode) {
            throw new NullPointerException();
        }
        this.startNode = startNode;
        this.endNode = endNode;
        this.bikeSearchType = bikeSearchType;
    }

    public RoutePlanByBikeSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode,
                                       Map<String, Object> extParams) {
        // Delegates to the two-argument constructor, so bikeSearchType stays null on this path. A
        // null map is skipped.
        this(startNode, endNode);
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

    @Override
    public void setExtParams(Map<String, Object> param) {
        if (param == null)
            return;
        // Unlike the bus class, no defaults are filled in. putAll lets a later value replace an
        // earlier one for the same key.
        this.extParams.putAll(param);
    }

    public void setMapBound(MapBound bound) {
        // The first call keeps the caller's MapBound, and later calls copy both corners into it,
        // so that object is changed in place. A null bound passed after the first call throws
        // NullPointerException.
        if (null == mapBound) {
            mapBound = bound;
        } else {
            mapBound.leftBottomPt.setTo(bound.leftBottomPt);
            mapBound.rightTopPt.setTo(bound.rightTopPt);
        }
    }

    public void setZoomLevel(int zoomLevel) {
        // Only 1 to 20 is accepted; for example, 0 or 21 leaves the previous value in place.
        if (zoomLevel > 0 && zoomLevel < 21) {
            this.zoomLevel = zoomLevel;
        }
    }

    public void setCountPerPage(int countPerPage) {
        if (countPerPage > 0) {
            this.countPerPage = countPerPage;
        }
    }

    public void setViaNodes(List<RouteNodeInfo> nodes) {
        this.viaNodes.addAll(nodes);
    }

    /**
     * Writes the request as JSON keys into the caller's builder: the node objects, the optional
     * city ids, lrn, zoom, and the bound's four corner coordinates. It then writes a param object
     * holding every extra plus version "4". Via nodes and the bike type are not written here.
     */
    protected void addRequestUrl(JsonBuilder builder) {
        builder.key("sn");
        startNode.appendJsonBuilder(builder);
        builder.key("en");
        endNode.appendJsonBuilder(builder);

        if (!TextUtils.isEmpty(currentCityId)) {
            builder.key("c").value(currentCityId);
        }
        if (!TextUtils.isEmpty(startCityId)) {
            builder.key("sc").value(startCityId);
        }
        if (!TextUtils.isEmpty(endCityId)) {
            builder.key("ec").value(endCityId);
        }
        if (countPerPage > 0) {
            builder.key("lrn").value(countPerPage);
        }
        if (zoomLevel > 0) {
            builder.key("l").value(zoomLevel);
        }
        if (null != mapBound) {
            builder.key("b").object();
            builder.key("ll_x").value((double) mapBound.leftBottomPt.getIntX());
            builder.key("ll_y").value((double) mapBound.leftBottomPt.getIntY());
            builder.key("ru_x").value((double) mapBound.rightTopPt.getIntX());
            builder.key("ru_y").value((double) mapBound.rightTopPt.getIntY());
            builder.endObject();
        }

        builder.key("param").object();
        if (!extParams.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = extParams.entrySet().iterator();
            Map.Entry<String, Object> entry;
            Object value;
            while (it.hasNext()) {
                entry = it.next();
                value = entry.getValue();
                // Values are stringified with String.valueOf, so a null value becomes "null".
                builder.putStringValue(entry.getKey(), String.valueOf(value));
            }
        }
        builder.putStringValue("version", "4");
        builder.endObject();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.ROUTE_PLAN_BY_BIKE;
    }

    @Override
    public String formJsonData(UrlProvider p) {
        EngineParams params = new EngineParams(p.getRoutePlanByBikeUrl());
        params.addQueryParam("qt", "cycleplan");
        params.addQueryParam("ie", "utf-8");
        params.addQueryParam("sn", startNode.toQuery());
        params.addQueryParam("en", endNode.toQuery());
        // Read on each call, so a changed preference affects the next request.
        int mode = MapSdk.getAppContext()
                .getSharedPreferences("walknavi_preference", Context.MODE_PRIVATE)
                .getInt(BIKE_ROUTE_PLAN_MODE, 0);
        params.addQueryParam("vehicle", mode);
        JSONArray array = new JSONArray();
        // Each via node's query JSON is parsed back into an object, so wp holds nested objects
        // rather than quoted strings. A node that fails to parse is logged and skipped.
        for (int i = 0; i < viaNodes.size();i++) {
            try {
                JSONObject js = new JSONObject(viaNodes.get(i).toQuery());
                if (null != js) {
                    array.put(js);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if(bikeSearchType == BikeSearchType.MULTI_BIKE) {
            params.addQueryParam("mt_rt", Mtrt.MULTI);
        }

        // The array is never null here, so wp is sent even when there are no via nodes, as "[]".
        if (null != array) {
            params.addQueryParam("wp", array.toString());
        }

        // A current city id takes precedence: when it is set, bounds and zoom are left out of the
        // query.
        if (!TextUtils.isEmpty(currentCityId)) {
            params.addQueryParam("c", currentCityId);
        } else {
            if (null != mapBound) {
                params.addQueryParam("b", mapBound.toQuery());
            }
            if (zoomLevel > 0) {
                params.addQueryParam("l", zoomLevel);
            }
        }

        if (!TextUtils.isEmpty(startCityId)) {
            params.addQueryParam("sc", startCityId);
        }
        if (!TextUtils.isEmpty(endCityId)) {
            params.addQueryParam("ec", endCityId);
        }

        if (!extParams.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = extParams.entrySet().iterator();
            Map.Entry<String, Object> entry;
            while (it.hasNext()) {
                entry = it.next();
                // Extras go in after the fixed keys, with their values passed unconverted.
                params.addQueryParam(entry.getKey(), entry.getValue());
            }
        }

        // The query form sends version 6, while addRequestUrl writes "4".
        params.addQueryParam("version", 6);
        if (countPerPage > 0) {
            params.addQueryParam("lrn", countPerPage);
        }

        params.addQueryParam("rp_version",
                1);
        params.addQueryParam("rp_format", "pb");
        params.addQueryParam("rp_oue", 1);
        params.addQueryParam("spath_type", 1);

        params.setBusinessid(SearchBusinessId.CYCLEPLAN);
        // Cached, unlike the bus and real-time requests, which turn caching off.
        params.setCached(true);
        params.setMmproxy(false);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setMonitorAction(208);
        params.setBusinessid(SearchBusinessId.CYCLEPLAN);
        // Logs the full request at error level, then returns the same string.
        LogUtil2.e("tag", "formJsonData:"+params.toString());
        return params.toString();
    }
}
