/*
 * Holds the inputs of a real-time bus line query and turns them into a protobuf GET request
 * through formJsonData. The deprecated constructor takes the paging values from the caller and
 * leaves version at -1, so no version key is sent. The other two constructors fix return_all at 1,
 * page 0 and 10000 per page, and set version 1. Only the six-argument constructor sets sourceType,
 * choosing one of two values from isMapPanel; otherwise sourceType stays null. Merge type and card
 * setters take effect if called before formJsonData.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

public class RtblSearchParams implements SearchParams {
    private String cityId;
    private int returnAll;
    private int pageNum;
    private int numPerPage;
    private String pos;
    /**
     * -1 marks the version as unset, and formJsonData then leaves it out of the query.
     */
    private int version = -1;
    private int isRecommend;
    private String subLines;
    private String subStations;

    private int unionType;
    private String unionName;
    private int mergeType;
    private String sourceType;

    @Deprecated
    public RtblSearchParams(String cityId, int returnAll, int pageNum, int numPerPage, String pos) {
        this.cityId = cityId;
        this.returnAll = returnAll;
        this.pageNum = pageNum;
        this.numPerPage = numPerPage;
        this.pos = pos;
    }

    public RtblSearchParams(String cityId, String pos, int is_recommend, String subline, String subsub) {
        this.returnAll = 1;
        this.pageNum = 0;
        this.numPerPage = 10000;
        this.version = 1;
        this.cityId = cityId;
        this.pos = pos;
        this.isRecommend = is_recommend;
        this.subLines = subline;
        this.subStations = subsub;
    }

    /**
     * Same fixed paging as the five-argument constructor, plus a source type that depends on
     * whether the call comes from the map panel.
     */
    public RtblSearchParams(String cityId, String pos, int is_recommend, String subline, String subsub, boolean isMapPanel) {
        this.returnAll = 1;
        this.pageNum = 0;
        this.numPerPage = 10000;
        this.version = 1;
        this.cityId = cityId;
        this.pos = pos;
        this.isRecommend = is_recommend;
        this.subLines = subline;
        this.subStations = subsub;

        if(isMapPanel){
            this.sourceType = "xiaodupanel.map";
        }else{
            this.sourceType = "xiaodupanel.bus";
        }
    }

    
    /**
     * 设置是否合并多候选, 放入query参数里
     * @param mergeType int
     */
    public void setMergeType(int mergeType) {
        this.mergeType = mergeType;
    }

    /**
     * 设置公交卡类型
     * @param uniontype int
     */
    public void setUniontype(int uniontype) {
        this.unionType = uniontype;
    }

    /**
     * 设置公交卡名称
     * @param unionname String
     */
    public void setUnionname(String unionname) {
        this.unionName = unionname;
    }

    @Override
    public String formJsonData(UrlProvider urlProvider) {
        EngineParams engineParams = new EngineParams(urlProvider.getRealTimeBusLineRecommendSearchUrl());
        engineParams.addQueryParam("qt", "rtbl");
        engineParams.addQueryParam("ie", "utf-8");

        // A null or empty city id falls back to "1", and the fallback is stored in the field, so
        // getCityId returns "1" afterwards.
        if (TextUtils.isEmpty(this.cityId)) {
            this.cityId = "1";
        }
        engineParams.addQueryParam("c", this.cityId);

        // All three paging values are always sent, even when they are zero.
        engineParams.addQueryParam("return_all", this.returnAll);
        engineParams.addQueryParam("pn", this.pageNum);
        engineParams.addQueryParam("num_per_page", this.numPerPage);

        if (!TextUtils.isEmpty(this.subLines))
            engineParams.addQueryParam("sub_lines", this.subLines);
        if (!TextUtils.isEmpty(this.subStations))
            engineParams.addQueryParam("sub_stations", this.subStations);

        if (!TextUtils.isEmpty(this.pos))
            engineParams.addQueryParam("pos", this.pos);
        if (this.version != -1) {
            engineParams.addQueryParam("version", this.version);
        }

        engineParams.addQueryParam("rp_format", "pb");
        // is_recommend and merge_type are always sent, as 0 when never set.
        engineParams.addQueryParam("is_recommend", this.isRecommend);
        engineParams.addQueryParam("merge_type", this.mergeType);
        // The card type is sent only together with a non-empty card name; a type set on its own
        // never reaches the query.
        if(!TextUtils.isEmpty(this.unionName)){
            engineParams.addQueryParam("union_type", this.unionType);
            engineParams.addQueryParam("union_name", this.unionName);
        }
        // Added unconditionally, so it is null unless the six-argument constructor ran.
        engineParams.addQueryParam("source_type", this.sourceType);
        engineParams.setCached(false);
        engineParams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        engineParams.setMethod(EngineParams.HttpMethod.GET);
        engineParams.setMonitorAction(916);
        return engineParams.toString();
    }

    public String getCityId() {
        return cityId;
    }

    public int getReturnAll() {
        return returnAll;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getNumPerPage() {
        return numPerPage;
    }

    public String getPos() {
        return pos;
    }

    @Override
    public SearchType getSearchType() {
        return null;
    }
}
