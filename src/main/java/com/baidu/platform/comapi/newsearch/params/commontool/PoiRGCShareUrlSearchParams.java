package com.baidu.platform.comapi.newsearch.params.commontool;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.EngineParams.DataFormat;
import com.baidu.platform.comapi.newsearch.EngineParams.HttpMethod;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

/**
 * The class <code>PoiRGCShareUrlSearchParams</code> serves to poi rgc share url search.
 * <p/>
 * A poi rgc share url search params
 */
public class PoiRGCShareUrlSearchParams implements SearchParams {
    /**
     * Defines tag for supports logging.
     */
    static final String TAG = "PoiRGCShareUrlSearchParams";
    /**
     * Share name.
     */
    private String name;

    /**
     * Share addr.
     */
    private String addr;

    /**
     * Share point.
     */
    private Point point;

    /**
     * Argument order is name, point, addr, which differs from the field order.
     */
    public PoiRGCShareUrlSearchParams(String name, Point point, String addr) {
        this.name = name;
        this.point = point;
        this.addr = addr;
    }

    /**
     * Gets the point of rgc point.
     *
     * @return the point of rgc point.
     */
    public Point getPoint() {
        return point;
    }

    /**
     * Sets the point of rgc point.
     */
    public void setPoint(Point point) {
        this.point = point;
    }

    /**
     * Gets the name of rgc point.
     *
     * @return the name of rgc point.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of rgc point.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Gets the addr of rgc point.
     *
     * @return the addr of rgc point.
     */
    public String getAddr() {
        return addr;
    }

    /**
     * Sets the addr of rgc point.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }


    /**
     * Forms request params json data.
     *
     * @param provider the url provider.
     * @return the params of the point rgc search handle.
     */
    @Override
    public String formJsonData(UrlProvider provider) {
        // Unlike the other share params, this one uses GET, qt=cs and query parameters only, with
        // no "url" post value.
        EngineParams params = new EngineParams(
                provider.getPoiRgcShareUrlSearchUrl());

        // Appends extra requested params
        params.addQueryParam("qt", "cs");
        // point must be non-null. For example, (1000,2000) becomes "1000|2000".
        params.addQueryParam("geo", String.format("%d|%d", point.getIntX(), point.getIntY()));
        // name and addr are passed as given, and no null check is made here.
        params.addQueryParam("t", name);
        params.addQueryParam("cnt", addr);

        params.setCached(false);
        params.setDataFormat(DataFormat.JSON);
        params.setMethod(HttpMethod.GET);
        params.setResultType(500);
        return params.toString();
    }

    @Override
    public SearchType getSearchType() {

        return SearchType.POIRGC_SHAREURL_SEARCH;
    }

}
