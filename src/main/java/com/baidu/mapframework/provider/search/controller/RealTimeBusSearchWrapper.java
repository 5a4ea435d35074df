/*
 * Packages a real-time bus query (a city, one station, that station's line uids and next-station
 * uids) into a RealTimeBusSearchParams stored in the inherited searchParams field. Constructors
 * either accept a ready params object or build one from RealTimeBusParams plus optional extra
 * parameters.
 */
package com.baidu.mapframework.provider.search.controller;

import com.baidu.platform.comapi.newsearch.params.routeplan.RealTimeBusSearchParams;

import java.util.List;
import java.util.Map;

public class RealTimeBusSearchWrapper extends SearchWrapper {

    private RealTimeBusParams busParams;
    private Map<String, Object> extParams;

    public RealTimeBusSearchWrapper(RealTimeBusParams busParams) {
        this(busParams, null);
    }
    
    /**
     * Stores the given params as they are; a null argument is ignored, so this constructor then
     * leaves searchParams unset.
     */
    public RealTimeBusSearchWrapper(RealTimeBusSearchParams params) {
        if(params != null) {
            this.searchParams = params;
        }
    }
    
    public RealTimeBusSearchWrapper(RealTimeBusParams busParams,
                                    Map<String, Object> extParams) {
        
        this.busParams = busParams;
        this.extParams = extParams;
        // Runs last because it reads both busParams and extParams.
        createSearchParams();
    }

    @Override
    public void createSearchParams() {
        
        RealTimeBusSearchParams params = new RealTimeBusSearchParams(busParams.stationUid, busParams.stationUids,
                busParams.lineUids, busParams.cityId);
        // Extra parameters are attached only when the map has at least one entry.
        if (extParams != null && !extParams.isEmpty()) {
            params.setExtParams(extParams);
        }
        this.searchParams = params;
    }

    @Override
    int executeSearch() {
        // Always throws a RuntimeException.
        throw new RuntimeException("SearchWrapper#executeSearch is deprecated!");
    }
    
    public static class RealTimeBusParams {
        public String cityId;
        // 站点uid
        public String stationUid;
        // 站点所含公交线路uid列表
        public List<String> lineUids;
        // 线路所含下一站站点uid列表
        public List<String> stationUids;
    }
}
