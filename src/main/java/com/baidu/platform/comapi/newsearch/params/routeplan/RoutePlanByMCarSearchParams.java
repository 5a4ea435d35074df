/*
 * Holds the parameters of a car route-plan request and turns them into either an EngineParams
 * query string through formJsonData or JsonBuilder fields through addRequestUrl. Setters fill
 * shared state such as the strategy, city ids, bound, zoom, page size, via nodes, tick, extinfo
 * and route traffic. setExtParams also pulls tick, extinfo and route_traffic out of the caller's
 * map into those fields alongside copying the rest. Zero or unset values are left out of both
 * outputs.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**汽车算路检索参数
 */
public class RoutePlanByMCarSearchParams extends AbstractRoutePlanSearchParams {

    public static final int CAR_VERSION = 6;
    private static final String DEFAULT_FILTER = "mobile";
    private static final int DEFAULT_FLAG = 1;
    private RoutePlanByCarStrategy carStrategy;
    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    private MapBound mapBound;
    private int zoomLevel;
    /**
     * Defaults to 20 results. setCountPerPage keeps only positive values, so lrn is always sent.
     */
    private int countPerPage = 20;
    private String currentCityId;
    private String startCityId;
    private String endCityId;
    /**
     * Zero means no tick. setExtParams replaces zero with the current time, but if neither it nor
     * setTick is called, no tick is sent.
     */
    private long tick;
    private int extInfo;
    private int routeTraffic;
    /**
     * Passed to setCached in formJsonData. Defaults to true, and setbCache can turn caching off
     * for this request object.
     */
    private boolean cacheEnabled = true;
    private List<RouteNodeInfo> viaNodes = new LinkedList<RouteNodeInfo>();
    private Map<String, Object> extParams = new HashMap<String, Object>();

    /**
     * 基于起终点的汽车路径规划检索
     *
     * @param startNode 起点
     * @param endNode   终点
     */
    public RoutePlanByMCarSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode) {
        super();
        if (startNode == null || endNode == null) {
            throw new NullPointerException();
        }
        this.startNode = startNode;
        this.endNode = endNode;
    }

    /**
     * 设置汽车路线规划策略
     */
    public void setRoutePlanByCarStrategy(RoutePlanByCarStrategy strategy) {
        this.carStrategy = strategy;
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

    public void setRouteTraffic(int routeTraffic) {
        this.routeTraffic = routeTraffic;
    }

    public void setMapBound(MapBound mapBound) {
        // The first call stores the object itself. Later calls copy their corner points into it,
        // so the first argument is changed, and later arguments must be non-null.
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
        // Values outside 1 to 20 are ignored and the previous level is kept.
        if (zoomLevel > 0 && zoomLevel < 21) {
            this.zoomLevel = zoomLevel;
        }
    }

    public void setCountPerPage(int countPerPage) {
        if (countPerPage > 0) {
            this.countPerPage = countPerPage;
        }
    }

    public void setbCache(boolean bCache) {
        this.cacheEnabled = bCache;
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.ROUTE_PLAN_BY_MCAR;
    }

    public void setTick(long tick) {
        this.tick = tick;
    }

    public void setExtinfo(int extInfo) {
        this.extInfo = extInfo;
    }

    public void addViaNodes(List<RouteNodeInfo> viaNodes) {
        // Appends, so repeated calls accumulate nodes. A null list throws from addAll.
        this.viaNodes.addAll(viaNodes);
    }

    @Override
    public void setExtParams(Map<String, Object> extParams) {
        if (extParams == null) {
            return;
        }
        // The caller's map is changed in place: tick and extinfo, and route_traffic when present,
        // are removed from it.
        super.preProcessExtParams(extParams);
        if (extParams.containsKey("tick")) {
            // tick must be a Long. An Integer, a String or a null value throws inside the try and
            // leaves tick unchanged, but the key is still removed.
            try {
                setTick((Long) extParams.get("tick"));
            } catch (Exception e) {
            }
            extParams.remove("tick");
        }
        // This runs even when no tick key was given. A supplied 0 is replaced too, so after any
        // call with a non-null map the tick is set.
        if (this.tick == 0) {
            setTick(System.currentTimeMillis());
        }
        if (extParams.containsKey("extinfo")) {
            // Follows the same pattern as tick: only an Integer is taken, and any other value is
            // dropped silently.
            try {
                setExtinfo((Integer) extParams.get("extinfo"));
            } catch (Exception e) {
            }
            extParams.remove("extinfo");
        }

        this.extParams.putAll(extParams);
        // route_traffic must be an Integer. Unlike tick, a wrong type is not caught here and
        // throws ClassCastException, and a null value fails on unboxing.
        if (extParams.containsKey("route_traffic")) {
            setRouteTraffic((Integer) extParams.remove("route_traffic"));
        }
    }

    protected void addRequestUrl(JsonBuilder urlBuilder) {
        urlBuilder.key("sn");
        this.startNode.appendJsonBuilder(urlBuilder);
        urlBuilder.key("en");
        this.endNode.appendJsonBuilder(urlBuilder);
        // The strategy is written only when one is set. For example, LESS_HIGHWAY gives sy 2.
        if (carStrategy != null)
            urlBuilder.key("sy").value(carStrategy.getNativeValue());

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
            urlBuilder.key("ll_x").value((double) this.mapBound.leftBottomPt.getIntX());
            urlBuilder.key("ll_y").value((double) this.mapBound.leftBottomPt.getIntY());
            urlBuilder.key("ru_x").value((double) this.mapBound.rightTopPt.getIntX());
            urlBuilder.key("ru_y").value((double) this.mapBound.rightTopPt.getIntY());
            urlBuilder.endObject();
        }

        // Here tick is written as a string, while formJsonData adds it as a number.
        if (tick != 0) {
            urlBuilder.key("tick").value(String.valueOf(tick));
        }

        // Via nodes form the wp array, and null entries are skipped.
        if (!viaNodes.isEmpty()) {
            urlBuilder.key("wp").arrayValue();
            for (RouteNodeInfo nodeInfo : viaNodes) {
                if (nodeInfo != null) {
                    nodeInfo.appendJsonBuilder(urlBuilder);
                }
            }
            urlBuilder.endArrayValue();
        }

        // Extra params become strings inside param, which always ends with version "5".
        urlBuilder.key("param").object();
        if (!extParams.isEmpty()) {
            for (Map.Entry<String, Object> e : extParams.entrySet()) {
                Object value = e.getValue();
                urlBuilder.putStringValue(e.getKey(), String.valueOf(value));
            }
        }
        urlBuilder.putStringValue("version", "5");
        urlBuilder.endObject();

        if (extInfo != 0) {
            urlBuilder.key("extinfo").value(extInfo);
        }

        // mrs is always 1. route_traffic follows only when it is non-zero.
        urlBuilder.key("mrs").value(DEFAULT_FLAG);
        if (routeTraffic != 0) {
            urlBuilder.key("route_traffic").value(routeTraffic);
        }
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams eParams = new EngineParams(urlProvider.getRoutePlanByMCarUrl());
        eParams.addQueryParam("qt", "cars");
        eParams.addQueryParam("ie", "utf-8");
        // When no strategy is set, no sy key is sent.
        if (carStrategy != null)
            eParams.addQueryParam("sy", carStrategy.getNativeValue());
        eParams.addQueryParam("sn", this.startNode.toQuery());
        eParams.addQueryParam("en", this.endNode.toQuery());
        // A non-empty current city id suppresses the bound and zoom keys.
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

        if (countPerPage > 0) {
            eParams.addQueryParam("lrn", this.countPerPage);
        }

        if (tick != 0) {
            eParams.addQueryParam("tick", tick);
        }

        if (routeTraffic != 0) {
            eParams.addQueryParam("route_traffic", routeTraffic);
        }

        // mrs=1 is sent on every request.
        eParams.addQueryParam("mrs", DEFAULT_FLAG);

        viaNodes.isEmpty();

        // Extra params come after the fixed location and flag keys and before version 6 and the
        // protobuf keys.
        if (!extParams.isEmpty()) {
            for (Map.Entry<String, Object> e : extParams.entrySet()) {
                eParams.addQueryParam(e.getKey(), e.getValue());
            }
        }
        eParams.addQueryParam("version", CAR_VERSION);
        eParams.addQueryParam("rp_version", 1);
        eParams.addQueryParam("rp_format", "pb");
        eParams.addQueryParam("rp_oue", 1);

        // An rp_filter supplied through the extra params is kept. mobile is used only when none is
        // present.
        if (TextUtils.isEmpty(eParams.getQueryParam("rp_filter"))) {
            eParams.addQueryParam("rp_filter", DEFAULT_FILTER);
        }

        // The request is tagged with SearchBusinessId.MULTINAVI and reported under monitor action
        // 207. Caching follows cacheEnabled, so it is on unless setbCache(false) was called.
        eParams.setBusinessid(SearchBusinessId.MULTINAVI);
        //自定义的cache控制
        eParams.setCached(cacheEnabled);
        //设置不走mmproxy
        eParams.setMmproxy(false);
        //设置返回结果类型为protobuf
        eParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        //设置使用get的请求方式
        eParams.setMethod(EngineParams.HttpMethod.GET);
        //设置统计动作
        eParams.setMonitorAction(207);

        return eParams.toString();
    }

}
