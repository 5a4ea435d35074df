// Stand-in for the map engine's polyline overlay element: it holds its style and points; nothing is drawn.
package com.baidu.platform.comapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class PolyLine {
    public final Style style;
    public final List<GeoPoint> points = new ArrayList<>();

    public PolyLine(Style style) {
        this.style = style;
    }

    public void setPoints(List<GeoPoint> list) {
        points.clear();
        points.addAll(list);
    }
}
