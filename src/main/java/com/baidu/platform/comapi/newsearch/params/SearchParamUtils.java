/*
 * Turns points, map bounds and string maps into JSON object strings with JsonBuilder for search
 * requests. Each converter returns null when its argument is null. The class also holds a
 * null-check helper and a helper that takes one key out of a parameter map.
 */
package com.baidu.platform.comapi.newsearch.params;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SearchParamUtils {

    public static String convertPointToJson(Point point) {

        if (!SearchParamUtils.checkParams(point)) {
            return null;
        }

        JsonBuilder builder = new JsonBuilder();
        builder.object();

        // Coordinates are written as integers, so a point at (12, 34) gives x 12 and y 34.
        builder.key("x").value(point.getIntX());
        builder.key("y").value(point.getIntY());

        builder.endObject();
        return builder.getJson();
    }

    public static String convertMapBoundToJson(MapBound mapBound) {

        if (!SearchParamUtils.checkParams(mapBound)) {
            return null;
        }

        JsonBuilder builder = new JsonBuilder();
        builder.object();

        // Integer corner coordinates are cast to double, so they go into the JSON as floating
        // values. leftBottomPt feeds the ll_ keys and rightTopPt feeds the ru_ keys.
        builder.key("ll_x").value((double) mapBound.leftBottomPt.getIntX());
        builder.key("ll_y").value((double) mapBound.leftBottomPt.getIntY());

        builder.key("ru_x").value((double) mapBound.rightTopPt.getIntX());
        builder.key("ru_y").value((double) mapBound.rightTopPt.getIntY());

        builder.endObject();

        return builder.getJson();
    }

    public static String convertMapToJson(Map<String, String> map) {

        if (!SearchParamUtils.checkParams(map)) {
            return null;
        }

        JsonBuilder builder = new JsonBuilder();
        builder.object();

        Set<Entry<String, String>> entrys = map.entrySet();
        // Entries are written in the map's own iteration order, and each value stays a string.
        for (Entry<String, String> entry : entrys) {
            builder.key(entry.getKey()).value(entry.getValue());
        }

        builder.endObject();

        return builder.getJson();
    }

    /**
     * Returns false at the first null argument. With no arguments at all, the loop never runs and
     * the result is true.
     */
    public static boolean checkParams(Object... params) {

        for (Object param : params) {
            if (param == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * <p>对 params 中的 key 值的 value 进行获取。</p><p>如果不存在，则使用
     * default。</p><p>如果存在，则返回 value，并从 params 中将该 key 值对象清除</p>
     *
     * @param defaultValue 不存在时则返回此
     * @param key          键值
     * @param params       值列表
     * @return 用户输入的默认值或获取到的值
     */
    public static String filterParam(String defaultValue, String key, Map<String, String>
            params) {

        String tempVal = defaultValue;

        // A key that is present with a null value returns null, not the default.
        if (params.containsKey(key)) {
            tempVal = params.get(key);
            // Removing the key changes the caller's map, so params must be non-null and
            // modifiable. If two calls use the same key, the second one returns the default.
            params.remove(key);
        }

        return tempVal;
    }
}
