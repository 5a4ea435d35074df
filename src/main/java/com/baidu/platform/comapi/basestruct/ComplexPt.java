package com.baidu.platform.comapi.basestruct;

import com.baidu.platform.comapi.location.CoordinateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The geometry of a route path: its parts (lists of points, map units), the bound that holds them
 * (mLL lower left, mRu upper right) and its type (a point or a line). Route messages carry it as
 * "spath": [x, y] pairs of one part, the form the search engine writes.
 */
public class ComplexPt {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_POINT = 1;
    public static final int TYPE_LINE = 2;

    public Point mLL;
    public Point mRu;
    public int eType = TYPE_NONE;
    public ArrayList<ArrayList<Point>> mGeoPt = new ArrayList<>();

    /** The geometry of an spath; empty when it holds no whole [x, y] pair (a trailing half is left out). */
    public static ComplexPt createComplexPt(List<Integer> spath) {
        ComplexPt cpt = new ComplexPt();
        if (spath == null || spath.size() < 2) {
            return cpt;
        }
        ArrayList<Point> part = new ArrayList<>();
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (int i = 0; i + 1 < spath.size(); i += 2) {
            int x = spath.get(i), y = spath.get(i + 1);
            part.add(new Point(x, y));
            minX = Math.min(minX, x);
            minY = Math.min(minY, y);
            maxX = Math.max(maxX, x);
            maxY = Math.max(maxY, y);
        }
        cpt.mGeoPt.add(part);
        cpt.mLL = new Point(minX, minY);
        cpt.mRu = new Point(maxX, maxY);
        cpt.eType = part.size() == 1 ? TYPE_POINT : TYPE_LINE;
        return cpt;
    }

    public boolean isEmpty() {
        if (mGeoPt == null) {
            return true;
        }
        for (ArrayList<Point> part : mGeoPt) {
            if (part != null && !part.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /** This geometry with its GCJ02 points (degrees x 100000) turned into map units (BD09 Mercator). */
    public ComplexPt toComplexPtGCJ2MC() {
        ArrayList<Point> all = new ArrayList<>();
        for (ArrayList<Point> part : mGeoPt) {
            if (part != null) {
                all.addAll(part);
            }
        }
        List<Integer> spath = new ArrayList<>();
        for (Point p : all) {
            Point mc = CoordinateUtil.gcj02Tobd09mc(p.getIntX() / 100000.0, p.getIntY() / 100000.0);
            spath.add(mc.getIntX());
            spath.add(mc.getIntY());
        }
        return createComplexPt(spath);
    }

    /** The spath of this geometry: the [x, y] pairs of all its parts, in order. */
    public List<Integer> toIntArray() {
        List<Integer> spath = new ArrayList<>();
        if (mGeoPt == null) {
            return spath;
        }
        for (ArrayList<Point> part : mGeoPt) {
            if (part == null) {
                continue;
            }
            for (Point p : part) {
                spath.add(p.getIntX());
                spath.add(p.getIntY());
            }
        }
        return spath;
    }
}
