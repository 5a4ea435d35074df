/*
 * Static helpers for route search. They look up the map-centre and current city ids, pull a title
 * suffix and a geo point out of result item maps, read the current location as an integer point,
 * and add a result message with its entity to the shared ResultCache.
 */
package com.baidu.baidumaps.route.util;

import com.baidu.baidumaps.common.event.CityChangeEvent;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.mapframework.common.mapview.MapInfoProvider;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.baidu.platform.comapi.search.AddrListResult;
import com.baidu.platform.comapi.search.convert.ResultCache;
import com.baidu.platform.comapi.util.BMEventBus;
import com.google.protobuf.micro.MessageMicro;

import java.util.ArrayList;
import java.util.HashMap;

public class RouteHelper {

    public static final int TIMEOUT_MS = 3000;
    public static final int MAX_COUNT = 30;
    private final static int RETRY_COUNT = 5;

    static int nodeType = -1;
    static ArrayList<AddrListResult.Citys> cityList = new ArrayList<AddrListResult.Citys>();
    public static final int MODE_ID_2 = 2;
    public static final int MODE_ID_6 = 6;
    public static final int MODE_ID_7 = 7;
    public static final int MODE_ID_8 = 8;
    public static final int MODE_ID_9 = 9;
    public static final int MODE_ID_10 = 10;
    public static final int MODE_ID_30 = 30;

    private RouteHelper(){}

    public static int getBackMapCityId() {
        int cityId = MapInfoProvider.getMapInfo().getMapCenterCity();
        return cityId;
    }

    public static int getCurrentLocalCityId() {
        // A sticky CityChangeEvent, if one has been posted, takes priority over the last located
        // city code kept in GlobalConfig.
        CityChangeEvent cityChangeEvent = (CityChangeEvent) BMEventBus.getInstance().getStickyEvent(CityChangeEvent.class);
        int cityId;
        if (cityChangeEvent != null) {
            cityId = cityChangeEvent.getCityCode();
        } else {
            cityId = GlobalConfig.getInstance().getLastLocationCityCode();
        }
        return cityId;
    }

    /**
     * Trims the title, splits it on single spaces, and returns the words after the first joined by
     * single spaces. "A B C" gives "B C"; a one-word or missing title gives an empty string; "A
     * B" gives " B" because the double space yields an empty token. ItemTitle must be a String or
     * absent, since the cast throws otherwise.
     */
    public static String extractTitleSuffix(final HashMap<String, Object> item) {
        String itemTitles = "";
        final StringBuilder tempTitleSuffix = new StringBuilder("");

        if (item != null) {
            itemTitles = (String) item.get("ItemTitle");
            if (itemTitles != null) {
                itemTitles = itemTitles.trim();
            }
        }
        if (itemTitles == null) {
            return tempTitleSuffix.toString();
        }

        String[] splitStrings = itemTitles.split(" ");
        if (splitStrings != null && splitStrings.length > 1) {
            for (int i = 1; i < splitStrings.length; i++) {
                tempTitleSuffix.append(splitStrings[i]);
                if (i < splitStrings.length - 1) {
                    tempTitleSuffix.append(" ");
                }
            }
        }

        return tempTitleSuffix.toString();
    }

    /**
     * Returns null when the item is null or its geo entry is missing or empty; otherwise
     * CoordinateUtil converts the string.
     */
    public static Point parseGeoPoint(final HashMap<String, Object> item) {
        String geoString = "";
        if (item != null) {
            geoString = (String) item.get("geo");
        }
        if (geoString != null && geoString.length() > 0) {
            return CoordinateUtil.geoStringToPoint(geoString);
        } else {
            return null;
        }
    }

    /**
     * Falls back to (0, 0) when the location is not valid. Longitude becomes x and latitude
     * becomes y, and the int cast drops any fractional part.
     */
    public static Point getCurrentLocationPoint() {
        Point point = new Point(0.0, 0.0);
        if (LocationManager.getInstance().isLocationValid()) {
            point.setIntX((int) LocationManager.getInstance().getCurLocation(null).longitude);
            point.setIntY((int) LocationManager.getInstance().getCurLocation(null).latitude);
        }
        return point;
    }

    /**
     * The item is added to the cache even when resultMessage is null. The return value is the
     * message's canonical class name, or an empty string for a null message.
     */
    public static String cacheResult(final MessageMicro resultMessage, Object resultObject) {
        ResultCache.Item item = new ResultCache.Item();
        item.messageLite = resultMessage;
        item.entity = resultObject;
        ResultCache.getInstance().add(item);

        if (resultMessage == null) {
            return "";
        }
        return resultMessage.getClass().getCanonicalName();
    }
}
