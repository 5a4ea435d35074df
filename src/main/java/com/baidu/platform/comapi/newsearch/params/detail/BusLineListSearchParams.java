/*
 * Holds the inputs of a bus line list search and turns them into a GET request description for the
 * search engine. The constructor stores the city, keyword, point, paging counts and real-time
 * flag. formJsonData adds fixed query parameters, then any extra ones merged earlier through
 * setExtParams, and returns the string form of the built EngineParams.
 */
package com.baidu.platform.comapi.newsearch.params.detail;

import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.newsearch.EngineParams;
import com.baidu.platform.comapi.newsearch.SearchType;
import com.baidu.platform.comapi.newsearch.UrlProvider;
import com.baidu.platform.comapi.newsearch.params.SearchParams;

import java.util.HashMap;
import java.util.Map;

public class BusLineListSearchParams
    implements SearchParams
{

    /**
     * Arguments map to fields in a different order: s goes to cityId, s1 to keyWord, i to pn, j to
     * rn, k to rtBusOnly, and the point comes first.
     */
    public BusLineListSearchParams(GeoPoint geopoint, String s, String s1, int i, int j, int k)
    {
        extParams = new HashMap<String, String>();
        cityId = s;
        keyWord = s1;
        pn = i;
        rn = j;
        geoPoint = geopoint;
        rtBusOnly = k;
    }

    public String formJsonData(UrlProvider urlprovider)
    {
        EngineParams engineparams = new EngineParams(urlprovider.getBuslineListSearchUrl());
        engineparams.addQueryParam("qt", "bl");
        engineparams.addQueryParam("ie", "utf-8");
        engineparams.addQueryParam("city", cityId);
        // Longitude comes before latitude, each as the point's E6 integer, so a point at 116.4,
        // 39.9 yields "116400000,39900000"; a null geoPoint throws here.
        engineparams.addQueryParam("pos", String.format("%d,%d", new Object[] {
            Integer.valueOf(geoPoint.getLongitudeE6()), Integer.valueOf(geoPoint.getLatitudeE6())
        }));
        engineparams.addQueryParam("word", keyWord);
        engineparams.addQueryParam("pn", Integer.valueOf(pn));
        engineparams.addQueryParam("rn", Integer.valueOf(rn));
        engineparams.addQueryParam("rt_info", Integer.valueOf(1));
        engineparams.addQueryParam("rtbus_only", Integer.valueOf(rtBusOnly));
        engineparams.addQueryParam("rp_format", "pb");
        // Extra parameters are added after all fixed ones.
        for (Map.Entry<String, String> entry : extParams.entrySet())
        {
            engineparams.addQueryParam(entry.getKey(), entry.getValue());
        }

        engineparams.setCached(false);
        engineparams.setDataFormat(EngineParams.DataFormat.PROTOBUF);
        engineparams.setMethod(EngineParams.HttpMethod.GET);
        return engineparams.toString();
    }

    public String getCityId()
    {
        return cityId;
    }

    public Map<String, String> getExtParams()
    {
        // Returns a copy, so caller edits never reach the stored map.
        return new HashMap<String, String>(extParams);
    }

    public GeoPoint getGeoPoint()
    {
        return geoPoint;
    }

    public String getKeyWord()
    {
        return keyWord;
    }

    public int getPn()
    {
        return pn;
    }

    public int getRn()
    {
        return rn;
    }

    public int getRtBusOnly()
    {
        return rtBusOnly;
    }

    public SearchType getSearchType()
    {
        return null;
    }

    public void setExtParams(Map<String, String> map)
    {
        // Merges rather than replaces: earlier entries stay, equal keys are overwritten, and null
        // or empty maps are ignored.
        if (map != null && !map.isEmpty())
            extParams.putAll(map);
    }

    public static final int RT_INFO = 1;
    static final String TAG = "BusLineListSearchParams";
    private String cityId;
    private Map<String, String> extParams;
    private GeoPoint geoPoint;
    private String keyWord;
    private int pn;
    private int rn;
    private int rtBusOnly;
}
