package com.baidu.platform.comapi.map.provider;

import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Path helpers of the route render providers (a path is an spath: [x, y] pairs in map units).
 */
public class ProviderUtils {

    /** How a route is drawn: as one line, or cut into its sections (roads). */
    public enum RouteState {
        ENTIRE,
        SEGMENT
    }

    /** The path as a JSON array of its values; "[]" for none. */
    public static String pathToJson(List<Integer> path) {
        JsonBuilder builder = new JsonBuilder();
        builder.arrayValue();
        if (path != null) {
            for (Integer v : path) {
                builder.value(v == null ? 0 : v);
            }
        }
        builder.endArrayValue();
        return builder.getJson();
    }

    /** A start (type 1) or end (type 2) node of a route: its mark, name and point. */
    static void addNode(JsonBuilder builder, int type, int style, String uid, String text, int index, List<Integer> spt) {
        builder.object();
        builder.key("ud").value(uid);
        builder.key("ty").value(type);
        builder.key("nst").value(style);
        builder.key("fst").value(style);
        builder.key("tx").value(text);
        builder.key("in").value(index);
        builder.key("align").value(2);
        builder.key("path").objectValue(pathToJson(spt));
        builder.endObject();
    }

    /** The current path led by the last point of the previous one, so the two lines join; the current path alone without one. */
    public static List<Integer> connectPath(List<Integer> prePath, List<Integer> curPath) {
        List<Integer> path = new ArrayList<>();
        if (prePath != null && prePath.size() >= 2) {
            path.add(prePath.get(prePath.size() - 2));
            path.add(prePath.get(prePath.size() - 1));
        }
        if (curPath != null) {
            path.addAll(curPath);
        }
        return path;
    }
}
