/*
 * Gathers station, line and city ids for a real-time bus query and renders them as a request
 * description through EngineParams. The constructor keeps only non-empty arguments and joins id
 * lists into comma-separated strings; setters can fill or change fields afterwards. formJsonData
 * adds every field under a fixed query key, asks for an uncached protobuf GET request, and returns
 * the EngineParams string. The inherited param map can be replaced with setParam, but formJsonData
 * does not read it.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;

import java.util.List;
import java.util.Map;

public class RealTimeBusSearchParams extends AbstractRoutePlanSearchParams {

    private String stationUid; // 搜索站点id
    private String stationUids; // 站点id列表，逗号分隔
    private String lineUids; // 公交线路id列表，逗号分隔
    private String cityId; // 公交城市id
    /**
     * scene, needGeo and geoType stay 0 unless their setters are called, and formJsonData passes
     * them through unchanged.
     */
    private int scene; // 请求场景
    private int needGeo; // 是否需要GEO信息
    private int geoType; // GEO信息的类型

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getStationUid() {
        return stationUid;
    }

    public void setStationUid(String stationUid) {
        this.stationUid = stationUid;
    }

    public void setStationUids(String stationUids) {
        this.stationUids = stationUids;
    }

    public void setLineUids(String lineUids) {
        this.lineUids = lineUids;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setNeedgeo(int needGeo) {
        this.needGeo = needGeo;
    }

    public void setGeotype(int geoType) {
        this.geoType = geoType;
    }

    public RealTimeBusSearchParams(String stationId, List<String> stationIds, List<String> lineIds,
                                   String cityId) {
        // A null or empty argument is skipped, so the matching field stays null and is handed to
        // addQueryParam as null.
        if(!TextUtils.isEmpty(stationId)) {
            setStationUid(stationId);
        }
        if(stationIds != null && !stationIds.isEmpty()) {
            setStationUids(joinUids(stationIds));
        }
        if(lineIds != null && !lineIds.isEmpty()) {
            setLineUids(joinUids(lineIds));
        }
        if(!TextUtils.isEmpty(cityId)) setCityId(cityId);
    }

    /**
     * Appends a comma after each id and then deletes the last one, so ["a", "b"] becomes "a,b,",
     * then "a,b". A null or empty list returns an empty string.
     */
    private String joinUids(List<String> ids) {
        if(ids == null || ids.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for(String id : ids) {
            sb.append(id);
            sb.append(",");
        }
        // The early return guarantees at least one id, so there is always a trailing comma to
        // remove.
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    public void setParam(Map<String, Object> param) {
        this.param = param;
    }

    @Override
    public String formJsonData(UrlProvider p) {
        EngineParams params = new EngineParams(p.getRealTimeBusSearchUrl());
        params.addQueryParam("qt", "rtbus");
        params.addQueryParam("ie", "utf-8");
        params.addQueryParam("type", "station");
        params.addQueryParam("station_uid", stationUid);
        params.addQueryParam("station_uids", stationUids);
        params.addQueryParam("line_uids", lineUids);
        params.addQueryParam("c", cityId);
        params.addQueryParam("scene", scene);
        params.addQueryParam("need_geo", needGeo);
        params.addQueryParam("geo_type", geoType);
        params.addQueryParam("rp_format", "pb");

        params.setCached(false);
        params.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        params.setMethod(EngineParams.HttpMethod.GET);
        params.setResultType(943);

        return params.toString();
    }

    @Override
    public SearchType getSearchType() {
        return null;
    }

    /**
     * Extra parameters are ignored for this request type.
     */
    @Override
    public void setExtParams(Map<String, Object> param) {

    }
}
