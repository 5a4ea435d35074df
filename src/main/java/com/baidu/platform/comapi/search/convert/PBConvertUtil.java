package com.baidu.platform.comapi.search.convert;

import com.baidu.platform.comapi.basestruct.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Points in search messages: a geo string is "x,y" in map units (an optional "type|" prefix and
 * trailing ";" are allowed); a point array is [x, y].
 */
public final class PBConvertUtil {
    private PBConvertUtil() {
    }

    /** The point of a geo string, or null when it has no "x,y" pair. */
    public static Point decryptPoint(String geo) {
        if (geo == null) {
            return null;
        }
        String s = geo.trim();
        int bar = s.indexOf('|');
        if (bar >= 0) {
            s = s.substring(bar + 1);
        }
        int semi = s.indexOf(';');
        if (semi >= 0) {
            s = s.substring(0, semi);
        }
        String[] xy = s.split(",");
        if (xy.length < 2) {
            return null;
        }
        try {
            return new Point(Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The point of an [x, y] array; (0, 0) when it has fewer than two values. */
    public static Point decryptPointFromArray(List<Integer> xy) {
        if (xy == null || xy.size() < 2) {
            return new Point(0, 0);
        }
        return new Point(xy.get(0), xy.get(1));
    }

    public static List<Integer> encodePoint(Point p) {
        List<Integer> xy = new ArrayList<>();
        xy.add(p == null ? 0 : p.getIntX());
        xy.add(p == null ? 0 : p.getIntY());
        return xy;
    }

    public static String encodeGeo(Point p) {
        return p == null ? "" : p.getIntX() + "," + p.getIntY();
    }
}
