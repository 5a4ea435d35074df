package com.baidu.platform.comapi.newsearch.params.commontool;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.EngineParams.DataFormat;
import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * The class <code>BusRouteShareUrlSearchParams</code> serves to bus route share url search.
 * <p/>
 * A bus route share url search params
 */
public class BusRouteShareUrlSearchParams implements SearchParams {
    /**
     * Defines tag for supports logging.
     */
    static final String TAG = "BusRouteShareUrlSearchParams";
    /**
     * City ID.
     */
    private int cityid;
    /**
     * Stored and exposed through the getter and setter, but formJsonData does not read it.
     */
    private int index;

    /**
     * Start point of bus route.
     */
    private Point startPoint;

    /**
     * Start name of bus route.
     */
    private String startName;

    /**
     * End point of bus route.
     */
    private Point endPoint;

    /**
     * End name of bus route.
     */
    private String endName;

    /**
     * Optional. When null or empty, the &type parameter is left out of the inner url.
     */
    private String busType;

    public BusRouteShareUrlSearchParams(int cityid, int index,
                                        Point startPoint, String startName, Point endPoint,
                                        String endName, String busType) {
        this.cityid = cityid;
        this.index = index;
        this.startPoint = startPoint;
        this.startName = startName;
        this.endPoint = endPoint;
        this.endName = endName;
        this.busType = busType;
    }

    public String getBusType() {
        return busType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    /**
     * Gets the city ID.
     *
     * @return the city ID.
     */
    public int getCityid() {
        return cityid;
    }

    /**
     * Sets the city ID.
     */
    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    /**
     * Gets the start point of bus route.
     *
     * @return the start point of bus route.
     */
    public Point getStartPoint() {
        return startPoint;
    }

    /**
     * Sets the start point of bus route.
     *
     * @param startPoint the start point of bus route.
     */
    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * Gets the start name of bus route.
     *
     * @return the start name of bus route.
     */
    public String getStartName() {
        return startName;
    }

    /**
     * Sets the start name of bus route.
     */
    public void setStartName(String startName) {
        this.startName = startName;
    }

    /**
     * Gets the end point of bus route.
     *
     * @return the end point of bus route.
     */
    public Point getEndPoint() {
        return endPoint;
    }

    /**
     * Sets the end point of bus route.
     *
     * @param endPoint the end point of bus route.
     */
    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Gets the end name of bus route.
     *
     * @return the end name of bus route.
     */
    public String getEndName() {
        return endName;
    }

    /**
     * Sets the end name of bus route.
     */
    public void setEndName(String endName) {
        this.endName = endName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Forms request params json data.
     *
     * @param provider the url provider.
     * @return the params of the bus route share url search.
     */
    @Override
    public String formJsonData(UrlProvider provider) {
        // startPoint and endPoint must be non-null, because getIntX and getIntY are called on them
        // directly.
        EngineParams params = new EngineParams(provider.getBusRouteShareUrlSearchUrl());

        // Adds request params
        StringBuilder makeUrl = new StringBuilder();
        // For example, cityid 131, start (100,200) and end (300,400) give
        // "city_code=131&tn=Line&sx=100&sy=200&ex1=300&ey=400&brn=1&info=1&smsf=2" after the fixed
        // prefix.
        makeUrl.append(String.format("http://wapmap.example/s?city_code=%d&tn=Line&sx=%d&sy=%d&ex1=%d&ey=%d&brn=1&info=1&smsf=2",
                cityid, startPoint.getIntX(), startPoint.getIntY(), endPoint.getIntX(), endPoint.getIntY()));

        // Names are encoded before joining, since the whole inner url later travels as one post
        // value.
        makeUrl.append("&start=").append(EngineParams
                .urlencode(startName));

        makeUrl.append("&end=").append(EngineParams
                .urlencode(endName));

        if (!TextUtils.isEmpty(busType)) {
            makeUrl.append("&type=").append(EngineParams
                    .urlencode(busType));
        }
        // This flag is always appended last, after the optional type.
        makeUrl.append("&sharecallbackflag=busRoute");
        // Appends extra requested params
        params.addQueryParam("qt", "share");

        // The built url is sent as the post value "url". The request itself goes to the provider's
        // url with qt=share.
        params.addPostParam("url", makeUrl);
        params.setCached(false);
        params.setDataFormat(DataFormat.JSON);
        params.setMethod(HttpMethod.POST);
        params.setResultType(500);
        return params.toString();
    }

    @Override
    public SearchType getSearchType() {
        return SearchType.BUSROUTE_SHAREURL_SEARCH;
    }

}
