/*
 * Builds the query string for a bus route-plan request between two route nodes. Callers set an
 * optional city id, map bound, zoom level and extra parameters on the instance. formJsonData then
 * reads all of that state into an EngineParams, adds fixed protocol keys and a timestamp, and
 * returns its string form. Extra parameters reach the request through setExtParams, which places
 * them in the inherited param map.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.EngineParams.DataFormat;
import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.carlife.core.LogUtil2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class RoutePlanByBusShuttleParams extends AbstractRoutePlanSearchParams {
    /**
     * Formats phone_time in the device's local time to minute precision, with no seconds or time
     * zone.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * formJsonData writes version and sub_version as literals, and they hold the same values as
     * BUS_VERSION and BUS_SUB_VERSION.
     */
    public static final int BUS_SUB_VERSION = 10120;
    public static final int BUS_VERSION = 5;
    private static final String DEFAULT_FILTER = "simplified";
    private String cityId;
    private RouteNodeInfo startNode;
    private RouteNodeInfo endNode;
    private int zoomLevel;
    private MapBound mapBound;
    private String target = "";

    public RoutePlanByBusShuttleParams(RouteNodeInfo startNode, RouteNodeInfo endNode) {
        this.startNode = startNode;
        this.endNode = endNode;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setZoomLevel(int zoomLevel) {
        // Only 1 to 20 are accepted. Any other value is ignored and the previous level is kept, so
        // 0 still means no level was set.
        if(zoomLevel > 0 && zoomLevel < 21) {
            this.zoomLevel = zoomLevel;
        }

    }

    public void setMapBound(MapBound mapBound) {
        this.mapBound = mapBound;
    }

    @Override
    public void setExtParams(Map<String, Object> extParams) {
        if(extParams == null) {
            return;
        }

        // The superclass pre-processing runs on the caller's map first. The map is then changed in
        // place when tick is added.
        super.preProcessExtParams(extParams);
        // A tick supplied by the caller is kept. Otherwise the current time in milliseconds is
        // stored as a string, so every map passed here ends up carrying a tick.
        if(!extParams.containsKey("tick")) {
            extParams.put("tick", "" + System.currentTimeMillis());
        }

        this.param.putAll(extParams);
    }

    public void setCurrentCityId(String cityId) {
        this.cityId = cityId;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams eParams = new EngineParams(urlProvider.getRoutePlanByBusUrl());
        eParams.addQueryParam("qt", "blg");
        eParams.addQueryParam("ie", "utf-8");
        eParams.addQueryParam("sn", this.startNode.toQuery());
        eParams.addQueryParam("en", this.endNode.toQuery());
        // A city id takes precedence. When it is non-empty, the bound and the zoom level are left
        // out even if they were set.
        if(!TextUtils.isEmpty(this.cityId)) {
            eParams.addQueryParam("c", this.cityId);
        } else {
            if(this.mapBound != null) {
                eParams.addQueryParam("b", this.mapBound.toQuery());
            }

            if(this.zoomLevel > 0) {
                eParams.addQueryParam("l", this.zoomLevel);
            }
        }

        eParams.addQueryParam("phone_time", DATE_FORMAT.format(Calendar.getInstance().getTime()));
        // Extra parameters are added after the location keys and the timestamp, and before the
        // fixed version keys.
        if(!this.param.isEmpty()) {
            Iterator iterator = this.param.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry entry = (Entry)iterator.next();
                eParams.addQueryParam((String)entry.getKey(), entry.getValue());
            }
        }

        eParams.addQueryParam("version", Integer.valueOf(5));
        eParams.addQueryParam("sub_version", Integer.valueOf(10120));
        eParams.addQueryParam("rp_version", Integer.valueOf(1));
        eParams.addQueryParam("rp_format", "pb");
        // An rp_filter supplied through the extra parameters is kept. The default simplified
        // filter is used only when none is present.
        if(TextUtils.isEmpty(eParams.getQueryParam("rp_filter"))) {
            eParams.addQueryParam("rp_filter", "simplified");
        }

        eParams.addQueryParam("rp_oue", Integer.valueOf(1));
        // protocol is the only value sent as a post parameter; every other key goes into the
        // query.
        eParams.addPostParam("protocol", Integer.valueOf(1));
        // Results are never cached here and are decoded as protobuf with result type 944.
        eParams.setCached(false);
        eParams.setDataFormat(DataFormat.PROTOBUF);
        eParams.setResultType(944);
        eParams.setMethod(HttpMethod.GET);
        eParams.setMmproxy(false);
        LogUtil2.debug("BaiduMap++", "BaiduMap++ url = " + eParams.toString());
        return eParams.toString();
    }

    @Override
    public SearchType getSearchType() {
        return null;
    }
}
