package com.baidu.platform.comapi.newsearch.params.commontool;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.EngineParams.DataFormat;
import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * The class <code>MapShareUrlSearchParams</code> serves to map share url search.
 * <p/>
 * A map share url search params
 */
public class MapShareUrlSearchParams implements SearchParams {
    /**
     * Defines tag for supports logging.
     */
    static final String TAG = "MapShareUrlSearchParams";
    /**
     * Share url point.
     */
    private Point point;

    /**
     * Share url level.
     */
    private int level;


    /**
     * point must be non-null before formJsonData runs, because its coordinates are read directly.
     */
    public MapShareUrlSearchParams(Point point, int level) {
        this.point = point;
        this.level = level;
    }

    /**
     * Gets the point of share url.
     *
     * @return the point of share url.
     */
    public Point getPoint() {
        return point;
    }

    /**
     * Sets the point of share url.
     */
    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * Gets the level of share url.
     *
     * @return the level of share url.
     */
    public int getLevel() {
        return level;
    }

    /**
     * Sets the level of share url.
     */
    public void setLevel(int level) {
        this.level = level;
    }


    /**
     * Forms request params json data.
     *
     * @param provider the url provider.
     * @return the params of the map share url search.
     */
    @Override
    public String formJsonData(UrlProvider provider) {
        EngineParams params = new EngineParams(
                provider.getMapShareUrlSearchUrl());

        // Adds request params
        StringBuilder makeUrl = new StringBuilder("http://wapmap.example/s");
        // The same point fills both x/y and x1/y1. For example, level 15 and point (1000,2000)
        // give "?tn=Pic&level=15&x=1000&y=2000&x1=1000&y1=2000&height=150&width=128&smsf=2".
        makeUrl.append(String.format("?tn=Pic&level=%d&x=%d&y=%d&x1=%d&y1=%d&height=150&width=128&smsf=2",
                level, point.getIntX(), point.getIntY(), point.getIntX(), point.getIntY()));

        // Appends extra requested params
        params.addQueryParam("qt", "share");

        // The built url becomes the post value "url", next to qt=share in the query.
        params.addPostParam("url", makeUrl);

        params.setCached(false);
        params.setDataFormat(DataFormat.JSON);
        params.setMethod(HttpMethod.POST);
        params.setResultType(500);
        return params.toString();
    }

    @Override
    public SearchType getSearchType() {

        return SearchType.MAP_SHAREURL_SEARCH;
    }

}
