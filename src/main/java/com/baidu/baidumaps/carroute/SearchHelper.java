/*
 * Static helpers for search code. They read the current city code, parse a POI item map for its
 * subtitle and coordinates, read the device location as an integer point, and put a result into
 * the shared ResultCache. The constants give the search type codes and a 30-second timeout.
 */
package com.baidu.baidumaps.carroute;

import com.baidu.baidumaps.common.b.ErrorEvent;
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

public class SearchHelper {

    public static final int TYPE_SUGGEST = 2;
    public static final int TYPE_BUS = 6;
    public static final int TYPE_WALK = 7;
    public static final int TYPE_DRIVE = 8;
    public static final int TYPE_TRANSIT = 9;
    public static final int TYPE_INDOOR = 10;
    public static final int TIMEOUT_SECONDS = 30;
    /**
     * 30 * 1000 evaluates to 30000.
     */
    public static final int TIMEOUT_MILLIS = TIMEOUT_SECONDS * 1000;
    public static final int TIMEOUT_SECONDS_MAX = 30;

    static int lastCityCode = -1;

    private static final int LOCATION_STICKY_CODE = 5;

    static ArrayList<AddrListResult.Citys> cityCache = new ArrayList<>();

    /**
     * The private constructor means the class is only used through its static members.
     */
    private SearchHelper() {

    }

    public static int getMapCenterCity2() {
        return MapInfoProvider.getMapInfo().getMapCenterCity();
    }

    public static int getCurrentCityCode() {
        // A sticky ErrorEvent on the event bus takes priority, and its code is returned as the
        // city code. Only when there is none does the method fall back to the last located city.
        ErrorEvent mapCenterCityEvent = (ErrorEvent) BMEventBus.getInstance().getStickyEvent(ErrorEvent.class);
        if (mapCenterCityEvent != null) {
            return mapCenterCityEvent.getCode();
        }
        return GlobalConfig.getInstance().getLastLocationCityCode();
    }

    /**
     * <p>注意，此函数不可单独使用</p>
     * item名称样式为 " xxx1 xxx2" <br/>
     * xxx1为主标题 <br/>
     * xxx2为副标题
     * @param item poi 子item
     * @return item的副标题
     */
    public static String extractItemSubtitle(HashMap<String, Object> item) {
        // ItemTitle is trimmed, split on single spaces, and every word after the first is rejoined
        // with single spaces. For example, "Park East Gate" gives "East Gate", while a one-word
        // title or a null item gives an empty string.
        String name = "";
        StringBuilder preStr = new StringBuilder("");
        if (item != null) {
            name = ((String) (item.get("ItemTitle"))).trim();
        }
        if (name != null) {
            String[] nameStr;
            nameStr = name.split(" ");
            if (nameStr != null && nameStr.length > 1) {
                for (int i = 1; i < nameStr.length; i++) {
                    preStr.append(nameStr[i]);
                    if (i < nameStr.length - 1) {
                        preStr.append(" ");
                    }
                }
            }
        }
        return preStr.toString();
    }

    /**
     * 根据item获取经纬度，注意，该函数不可单独使用
     * @param item poi的子item
     * @return 解析出来的经纬度结果
     */
    public static Point parseGeoPoint(HashMap<String, Object> item) {
        // Returns null when the item is null or its geo entry is missing or empty; otherwise
        // CoordinateUtil converts the string.
        String geoPoint = "";
        Point geo;
        if (item != null) {
            geoPoint = (String) (item.get("geo"));
        }
        if (geoPoint != null && geoPoint.length() > 0) {
            geo = CoordinateUtil.geoStringToPoint(geoPoint);
        } else {
            return null;
        }
        return geo;
    }

    public static Point getCurrentLocationPoint() {
        // Starts at (0, 0), and that value is returned unchanged when the location is not valid.
        Point target = new Point(0.0, 0.0);
        if (LocationManager.getInstance().isLocationValid()) {
            // The casts truncate longitude and latitude to whole numbers before they are stored as
            // integer coordinates.
            target.setIntX((int) LocationManager.getInstance().getCurLocation(null).longitude);
            target.setIntY((int) LocationManager.getInstance().getCurLocation(null).latitude);
        }
        return target;
    }

    public static String cacheResult(MessageMicro messageLite, Object result) {
        ResultCache.Item item = new ResultCache.Item();
        item.messageLite = messageLite;
        item.entity = result;
        ResultCache.getInstance().add(item);
        // The returned key is the message's canonical class name, or an empty string when the
        // message is null. The item is added to the cache in either case.
        return messageLite == null ? "" : messageLite.getClass().getCanonicalName();
    }
}
