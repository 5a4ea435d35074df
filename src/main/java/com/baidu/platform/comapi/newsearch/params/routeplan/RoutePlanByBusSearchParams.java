/*
 * Holds a transit route request: start and end nodes, strategy, cross-city options, paging, date
 * and time filters, station filters and extra parameters. It renders the request either as a query
 * string for the bus URL (formJsonData) or as JSON keys in a caller's builder (addRequestUrl). The
 * constructor seeds the extras with exptype, and setExtParams fills in defaults and a tick before
 * merging. formJsonData also stamps the device's current time, and it adds sub-tab parameters when
 * tab is 1. The two static formatters are shared by every instance, so each use locks the
 * formatter.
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class RoutePlanByBusSearchParams extends AbstractRoutePlanSearchParams {
    private static final String LOG_TAG = "RoutePlanByBusSearchParams";

    /**
     * 是否对返回结果进行过滤，取值为simplified，可以返回线路详情简版信息。
     */
    private static final String SIMPLIFIED_FILTER = "simplified";

    /*
     * 版本号
     */
    public static final int BUS_VERSION = 5;

    /*
     *  子版本号
     */
    public static final int BUS_SUB_VERSION = 10120;

    /**
     * SimpleDateFormat is not thread-safe, so each shared formatter is locked on itself while in
     * use.
     */
    private static final DateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Used for phone_time. No locale is given, so the default locale applies.
     */
    private static final DateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /** 默认每页展示的公交路线条数 */
    private int rn = 5;
    /** 公交搜索策略 */
    private RoutePlanByBusStrategy strategy;
    /**
     * Sent as fy on every query; it stays 0 unless setFy is called.
     */
    private int fy = 0;
    /** 跨城公交策略 */
    private RoutePlanByCityCrossBusStrategy crossBusStrategy = null;
    /** 跨城公交类型 */
    private RoutePlanByCityCrossBusType crossBusType = null;

    /** 当前页码 */
    private int pageNumber = 0;

    /** 附加参数键值列表 */
    private Map<String, Object> extParams = new HashMap<>();
    /** 公交搜索起始节点 */
    private RouteNodeInfo startNode;
    private String startCityId;
    /** 公交搜索终点节点 */
    private RouteNodeInfo endNode;
    private String endCityId;

    private MapBound mapBound;
    private int zoomLevel;
    private String currentCityId;
    /**
     * lrn goes into the query only when positive, but addRequestUrl writes it unconditionally.
     */
    private int lrn = 20;
    /**
     * Always sent as rt_info, in both outputs.
     */
    private int rtInfo = 1;
    private String startTimes;
    private String endTimes;
    /**
     * While it is 0, no separate tick query key is sent. setExtParams also puts its own tick entry
     * into the extras.
     */
    private long tick;
    private String date;
    /**
     * Sent on every query as mix_riding, with the value 1 or 0.
     */
    private boolean mixRide = false;

    private String startStations;
    private String endStations;
    /**
     * Only tab 1 makes formJsonData add ic_info, fy_sub, and the end time and station filters.
     */
    private int tab;
    private int icInfo;
    private String fySub;
    /**
     * Only the value "bubble" changes the query. setTarget(null) makes formJsonData throw
     * NullPointerException at the equals call.
     */
    private String target = "";

    public int getFy() {
        return fy;
    }

    public void setFy(int fy) {
        this.fy = fy;
    }

    public String getStartStations() {
        return startStations;
    }

    public void setStartStations(String startStations) {
        this.startStations = startStations;
    }

    public String getEndStations() {
        return endStations;
    }

    public void setEndStations(String endStations) {
        this.endStations = endStations;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setMixRide(boolean bMix) {
        mixRide = bMix;
    }

    public void setEndTimes(String endTimes) {
        this.endTimes = endTimes;
    }

    /**
     * 设置子 tab，为1时附带 ic_info、fy_sub 等参数
     * @param tab
     */
    public void setTab(int tab) {
        this.tab = tab;
    }

    /**
     * 设置 ic_info 参数
     * @param icInfo
     */
    public void setIcInfo(int icInfo) {
        this.icInfo = icInfo;
    }

    /**
     * 设置 fy_sub 参数
     * @param fySub
     */
    public void setFySub(String fySub) {
        this.fySub = fySub;
    }

    /*
     * 对extParams内容进行预处理
     */
    @Override
    public void setExtParams(Map<String, Object> param) {
        if (param == null)
            return;
        // Writes into the caller's map: each of the four preprocessed keys gets "0" if absent, and
        // tick gets the current epoch milliseconds as a string. All entries are then merged,
        // replacing earlier values key by key.
        preProcessExtParams(param);
        if (!param.containsKey("tick")) {
            param.put("tick", "" + System.currentTimeMillis());
        }

        this.extParams.putAll(param);
    }

    public RoutePlanByBusSearchParams(RouteNodeInfo startNode, RouteNodeInfo endNode) {
        if (null == startNode || null == endNode) {
            try {
                throw new NullPointerException();
            } catch (NullPointerException e) {
            }
        }
        this.startNode = startNode;
        this.endNode = endNode;
        // Seeds exptype=depall; a later setExtParams entry with the same key replaces it.
        this.extParams.put("exptype","depall");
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

    public void setRoutePlanByBusStrategy(RoutePlanByBusStrategy strategy) {
        this.strategy = strategy;
    }

    public void setZoomLevel(int zoomLevel) {
        if (zoomLevel > 0 && zoomLevel < 21) {
            this.zoomLevel = zoomLevel;
        }
    }

    /**
     * Stored by reference, unlike the bike class, which copies the corners into a bound it already
     * holds.
     */
    public void setMapBound(MapBound mapBound) {
        this.mapBound = mapBound;
    }

    public void setLrn(int lrn) {
        this.lrn = lrn;
    }

    public void setRtInfo(int rtInfo) {
        this.rtInfo = rtInfo;
    }

    /**
     * 设置跨城公交策略。
     * @param crossBusStrategy
     */
    public void setRoutePlanByCityCrossBusStrategy(RoutePlanByCityCrossBusStrategy crossBusStrategy) {
        this.crossBusStrategy = crossBusStrategy;
    }

    /**
     * 设置跨城公交类型。
     * @param crossBusType
     */
    public void setRoutePlanByCityCrossBusType(RoutePlanByCityCrossBusType crossBusType) {
        this.crossBusType = crossBusType;
    }

    /**
     * 设置请求页码，返回对应页数的结果，不设置默认为0
     * @param pageNumber
     */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * 设置每页显示公交路线规划方案条数，默认5条
     * @param number
     */
    public void setRn(int number) {
        this.rn = number;
    }

    /**
     * 设置用户筛选日期
     * @param date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 设置用户筛选日期，按 yyyyMMdd 格式化
     * @param date
     */
    public void setDate(Date date) {
        // A null date is ignored and keeps the previous value. Otherwise the date becomes an
        // eight-digit yyyyMMdd string in the default locale.
        if (date == null) {
            return;
        }
        synchronized (DATE_FORMAT) {
            this.date = DATE_FORMAT.format(date);
        }
    }

    public String getStartTimes() {
        return startTimes;
    }

    public void setStartTimes(String startTimes) {
        this.startTimes = startTimes;
    }

    public void setTick(long tick) {
        this.tick = tick;
    }

    /**
     * Writes the request as JSON keys into the caller's builder. lrn, rt_info, pn and rn are
     * always written, and the param object ends with version "5" after the stringified extras.
     * Dates, times, tab and station filters are not written here.
     */
    protected void addRequestUrl(JsonBuilder builder) {
        builder.key("sn");
        startNode.appendJsonBuilder(builder);
        builder.key("en");
        endNode.appendJsonBuilder(builder);

        if (!TextUtils.isEmpty(currentCityId)) {
            builder.key("c").value(currentCityId);
        }
        if (null != strategy) {
            builder.key("sy").value(strategy.getNativeValue());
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
        builder.key("lrn").value(lrn);
        builder.key("rt_info").value(rtInfo);

        if (null != crossBusStrategy) {
            builder.key("csy").value(crossBusStrategy.getNativeValue());
        }
        if (null != crossBusType) {
            builder.key("cty").value(crossBusType.getNativeValue());
        }
        builder.key("pn").value(pageNumber);
        builder.key("rn").value(rn);

        builder.key("param").object();
        if (!extParams.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = extParams.entrySet().iterator();
            Map.Entry<String, Object> entry;
            Object value;
            while (it.hasNext()) {
                entry = it.next();
                value = entry.getValue();
                // A null extra value becomes the string "null".
                builder.putStringValue(entry.getKey(), String.valueOf(value));
            }
        }
        builder.putStringValue("version", "5");
        builder.endObject();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.ROUTE_PLAN_BY_CITY_CROSS_BUS;
    }

    @Override
    public String formJsonData(UrlProvider p) {
        EngineParams params = new EngineParams(p.getRoutePlanByBusUrl());
        params.addQueryParam("qt", "bus");
        params.addQueryParam("ie", "utf-8");
        if (strategy != null) {
            params.addQueryParam("sy", strategy.getNativeValue());
        }

        // The nodes are read without a null check, so a null start or end node throws
        // NullPointerException here.
        params.addQueryParam("sn", startNode.toQuery());
        params.addQueryParam("en", endNode.toQuery());

        params.addQueryParam("mix_riding", mixRide ? 1:0);

        // A current city id takes precedence; bounds and zoom are sent only when it is absent.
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

        if ((null != strategy) && (4 == strategy.getNativeValue())) {
            params.addQueryParam("f", "[0,2,3,4,7,5,6,8,9,10,11]");
        }

        if (null != crossBusStrategy) {
            params.addQueryParam("csy", crossBusStrategy.getNativeValue());
        }
        if (null != crossBusType) {
            params.addQueryParam("cty", crossBusType.getNativeValue());
        }
        if (!TextUtils.isEmpty(date)) {
            params.addQueryParam("date", date);
        }

        if (!TextUtils.isEmpty(startTimes)) {
            params.addQueryParam("start_times", startTimes);
        }

        params.addQueryParam("tab", tab);
        // With tab 1, ic_info and fy_sub are sent even if they were never set; the other three
        // keys are sent only when non-empty.
        if (tab == 1) {
            params.addQueryParam("ic_info", icInfo);
            params.addQueryParam("fy_sub", fySub);

            if (!TextUtils.isEmpty(endTimes)) {
                params.addQueryParam("end_times", endTimes);
            }

            if (!TextUtils.isEmpty(startStations)) {
                params.addQueryParam("start_stations", startStations);
            }

            if (!TextUtils.isEmpty(endStations)) {
                params.addQueryParam("end_stations", endStations);
            }
        }

        String phoneTime;
        // Takes the device's current local time on each call, formatted as yyyy-MM-dd HH:mm.
        synchronized (DATE_TIME_FORMAT) {
            phoneTime = DATE_TIME_FORMAT.format(Calendar.getInstance().getTime());
        }
        params.addQueryParam("phone_time", phoneTime);

        params.addQueryParam("rt_info", rtInfo);
        params.addQueryParam("pn", pageNumber);
        params.addQueryParam("rn", rn);
        params.addQueryParam("fy", fy);
        params.addQueryParam("fy_ex", 1);
        if (lrn > 0) {
            params.addQueryParam("lrn", lrn);
        }

        // Set only through setTick. The extras may also carry a tick key added by setExtParams.
        if (tick != 0) {
            params.addQueryParam("tick", tick);
        }

        if (!extParams.isEmpty()) {
            Iterator<Map.Entry<String, Object>> it = extParams.entrySet().iterator();
            Map.Entry<String, Object> entry;
            while (it.hasNext()) {
                entry = it.next();
                // Extras follow the fixed keys and are passed unconverted.
                params.addQueryParam(entry.getKey(), entry.getValue());
            }
        }

        params.addQueryParam("version", BUS_VERSION);
        params.addQueryParam("sub_version", BUS_SUB_VERSION);

        params.addQueryParam("need_shuttle", 1);

        params.addQueryParam("rp_version",
                1);
        params.addQueryParam("rp_format", "pb");

        // rp_filter defaults to simplified only when nothing, such as an extra entry, has already
        // set it. A bubble target then adds rp_filter again with that value.
        if (TextUtils.isEmpty(params.getQueryParam("rp_filter"))) {
            params.addQueryParam("rp_filter", SIMPLIFIED_FILTER);
        }

        if (target.equals("bubble")) {
            params.addQueryParam("rp_filter", target);
        }

        params.addQueryParam("rp_oue", 1);

        params.setBusinessid(SearchBusinessId.BUS);
        // Not cached, unlike the bike request.
        params.setCached(false);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setMonitorAction(206);
        params.setMmproxy(false);

        // Logs the full request at debug level, then returns the same string.
        LogUtil2.debug(LOG_TAG, "BaiduMap++ url = " + params.toString());
        return params.toString();
    }
}
