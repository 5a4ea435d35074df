package com.baidu.platform.comapi.newsearch.params.commontool;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.EngineParams.DataFormat;
import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * The class <code>CarRouteShareUrlSearchParams</code> serves to car route share url search.
 * <p/>
 * A car route share url search params
 */
public class CarRouteShareUrlSearchParams implements SearchParams {
    /**
     * Defines tag for supports logging.
     */
    static final String TAG = "CarRouteShareUrlSearchParams";
    /**
     * City ID.
     */
    private int cityid;

    /**
     * Start point of car route.
     */
    private Point startPoint;

    /**
     * Start name of car route.
     */
    private String startName;

    /**
     * Start city id.
     */
    private int startCityid;

    /**
     * End point of car route.
     */
    private Point endPoint;

    /**
     * End name of car route.
     */
    private String endName;

    /**
     * End city id.
     */
    private int endCityid;
    /**
     * Selects the route mode: 0 is drive, 1 is walk, 2 is cycle. Any other value adds neither
     * sharecallbackflag nor tn.
     */
    private int type;


    public CarRouteShareUrlSearchParams(int cityid, Point startPoint,
                                        String startName, int startCityid, Point endPoint, String endName,
                                        int endCityid, int type) {
        this.cityid = cityid;
        this.startPoint = startPoint;
        this.startName = startName;
        this.startCityid = startCityid;
        this.endPoint = endPoint;
        this.endName = endName;
        this.endCityid = endCityid;
        this.type = type;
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
     * Gets the start point of car route.
     *
     * @return the start point of car route.
     */
    public Point getStartPoint() {
        return startPoint;
    }

    /**
     * Sets the start point of car route.
     *
     * @param startPoint the start point of car route.
     */
    public void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * Gets the start name of car route.
     *
     * @return the start name of car route.
     */
    public String getStartName() {
        return startName;
    }

    /**
     * Sets the start name of car route.
     */
    public void setStartName(String startName) {
        this.startName = startName;
    }

    /**
     * Gets the start city id of car route.
     *
     * @return the start city id of car route.
     */
    public int getStartCityid() {
        return startCityid;
    }

    /**
     * Sets the start city id of car route.
     */
    public void setStartCityid(int startCityid) {
        this.startCityid = startCityid;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    /**
     * Sets the end point of car route.
     *
     * @param endPoint the end point of car route.
     */
    public void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Gets the end name of car route.
     *
     * @return the end name of car route.
     */
    public String getEndName() {
        return endName;
    }

    /**
     * Sets the end name of car route.
     */
    public void setEndName(String endName) {
        this.endName = endName;
    }

    /**
     * Gets the end city id of car route.
     *
     * @return the end city id of car route.
     */
    public int getEndCityid() {
        return endCityid;
    }

    /**
     * Sets the end city id of car route.
     */
    public void setEndCityid(int endCityid) {
        this.endCityid = endCityid;
    }

    /**
     * Forms request params json data.
     *
     * @param provider the url provider.
     * @return the params of the route share url search, or an empty string if a point is missing.
     */
    @Override
    public String formJsonData(UrlProvider provider) {
        // Returns an empty string instead of throwing when either point is null. The names are not
        // checked.
        if (startPoint == null || endPoint == null) {
            return "";
        }
        EngineParams params = new EngineParams(
                provider.getCarRouteShareUrlSearchUrl());

        StringBuilder makeUrl = new StringBuilder();
        // For example, cityid 131, start (100,200), end (300,400), startCityid 131 and endCityid
        // 289 give
        // "city_code=131&sx=100&sy=200&ex1=300&ey=400&sc=131&ec=289&info=1&refer=1&smsf=2".
        makeUrl.append(String.format("http://wapmap.example/s?city_code=%d&sx=%d&sy=%d&ex1=%d&ey=%d&sc=%d&ec=%d&info=1&refer=1&smsf=2",
                cityid, startPoint.getIntX(), startPoint.getIntY(), endPoint.getIntX(), endPoint.getIntY(), startCityid, endCityid));
        // Names are encoded before joining, since the whole inner url is later sent as one post
        // value.
        makeUrl.append("&start=").append(EngineParams
                .urlencode(startName));

        makeUrl.append("&end=").append(EngineParams
                .urlencode(endName));
        // The mode parameters are appended after the names, with sharecallbackflag before tn.
        if (type == 0) {
            makeUrl.append("&sharecallbackflag=carRoute");
            makeUrl.append("&tn=Drive");
        } else if (type == 1) {
            makeUrl.append("&sharecallbackflag=footRoute");
            makeUrl.append("&tn=walk");
        } else if (type == 2) {
            makeUrl.append("&sharecallbackflag=cycleRoute");
            makeUrl.append("&tn=cycle");
        }

        // Appends extra requested params
        params.addQueryParam("qt", "share");
        // The request goes to the provider's url with qt=share. The built route url is the post
        // value "url".
        params.addPostParam("url", makeUrl);
        params.setCached(false);
        params.setDataFormat(DataFormat.JSON);
        params.setMethod(HttpMethod.POST);
        params.setResultType(500);
        return params.toString();
    }

    @Override
    public SearchType getSearchType() {

        return SearchType.CARROUTE_SHAREURL_SEARCH;
    }

}
