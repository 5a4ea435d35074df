/*
 * Builds a reverse geocoding request for one point, with an optional floor and integer parameters
 * from the caller. An online request is built once and cached: the first formJsonData call with
 * offlineSearch false stores the string, and later online calls return it as is. Point, floor or
 * extParams set after that do not change online calls. Offline calls always rebuild and neither
 * read nor write the cache.
 */
package com.baidu.platform.comapi.newsearch.params.suggestion;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.OfflineableSearchParams;
import com.baidu.platform.comapi.newsearch.util.SearchBusinessId;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class ReverseGeoCodeSearchParams implements OfflineableSearchParams {

    private Point pt;
    private String floorId;

    private boolean offlineSearch;
    /**
     * Holds the last online request string; it is written only when offlineSearch is false.
     */
    private String cachedResult;

    /**
     * Owned by the instance: getExtParams hands out a copy, and setExtParams replaces the contents
     * rather than the map itself.
     */
    private Map<String, Integer> extParams = new HashMap<String, Integer>();

    public Point getPt() {
        return pt;
    }

    public void setPt(Point pt) {
        this.pt = pt;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public Map<String, Integer> getExtParams() {
        return new HashMap<String, Integer>(extParams);
    }

    /**
     * A null argument keeps the current entries, while an empty map clears them.
     */
    public void setExtParams(Map<String, Integer> params) {
        if (params == null) {
            return;
        }
        extParams.clear();
        extParams.putAll(params);
    }

    @Override
    public boolean isOfflineSearch() {
        return offlineSearch;
    }

    @Override
    public void setOfflineSearch(boolean offlineSearch) {
        this.offlineSearch = offlineSearch;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        // Only an online call can reuse the stored string; an offline call skips this and builds a
        // new one.
        if (!offlineSearch && !TextUtils.isEmpty(cachedResult)) {
            return cachedResult;
        }

        EngineParams params = new EngineParams(urlProvider.getReverseGeoCodeSearchUrl());

        // Locale.US keeps a dot as the decimal separator, and %f gives six decimals. For example,
        // 116.4 becomes "116.400000". A null pt throws here.
        params.addQueryParam("x", String.format(Locale.US, "%f", pt.getDoubleX()));
        params.addQueryParam("y", String.format(Locale.US, "%f", pt.getDoubleY()));
        // The floor key is added even when floorId is null.
        params.addQueryParam("floor", floorId);
        params.addQueryParam("qt", "rgc");

        if (extParams != null) {
            Iterator<Map.Entry<String, Integer>> iter = extParams.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Integer> entry = iter.next();
                params.addQueryParam(entry.getKey(), entry.getValue());
            }
            // extf defaults to 0 unless the caller supplied it. For example, {"extf": 1} sends 1
            // and no default is added.
            if (!extParams.containsKey("extf")) {
                params.addQueryParam("extf", 0);
            }
        }

        params.addQueryParam("rp_format", "pb");

        params.setBusinessid(SearchBusinessId.RGCID);
        params.setCached(false);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setMonitorAction(203);
        params.setResultType(932);
        params.setOfflineSearch(offlineSearch);

        // Stores the string so that later online calls return it without rebuilding.
        if (!offlineSearch) {
            cachedResult = params.toString();
            return cachedResult;
        } else {
            return params.toString();
        }
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.REVERSE_GEO_CODE_SEARCH;
    }

}
